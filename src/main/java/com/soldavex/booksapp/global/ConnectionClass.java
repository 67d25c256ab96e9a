package com.soldavex.booksapp.global;

public class ConnectionClass {
    /** Premium users see no ads. Nothing in the app sets it. */
    public static boolean premium = false;
    /**
     * The address the download paths are relative to. A run can point it at another server with
     * the system property booksapp.download.base.
     */
    public static String downloadBaseUrl = System.getProperty("booksapp.download.base", "https://drive.google.com/");
}
