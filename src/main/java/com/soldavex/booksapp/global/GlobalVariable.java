package com.soldavex.booksapp.global;

/**
 * App-wide state shared by the index, the download service and the reader, and the keys of the
 * reader's intent extras and of the last-read preferences.
 */
public class GlobalVariable {
    /** The entry being downloaded: its tag names the PDF, its relative address is fetched. */
    public static String BOOK_TAG = "";
    public static String BOOK_URL = "";
    public static String BOOK_NAME = "";
    /** The id of the entry in flight, "-1" when no file is downloading. */
    public static String downloadFileID = "-1";
    public static boolean isIntentServiceRunning = false;
    /** Set by the last-read button: the reader then opens at BOOK_PAGE_. */
    public static boolean isLastRead = false;

    public static final String MORE_ISLAMIC_APPS = "More Islamic Apps";
    public static final String MORE_ISLAMIC_APPS2 = "More Islamic Apps 2";
    public static final String EMPTY_URL = "";
    public static final String TAFSIR_IBN_KATHIR_SURA = "Store link 3";
    public static final String TAFHIM_2 = "Store link 4";
    public static final String TAFHIM_COMPLETE = "Store link 5";
    public static final String TAFHIM2_URL = "https://play.google.com/store/apps/developer?id=Example+Publisher";
    public static final String TAFHIM_COMPLETE_URL = "https://play.google.com/store/apps/developer?id=Sample+Studio";

    public static final String BOOK_ID_ = "book_id";
    public static final String BOOK_NAME_ = "book_name";
    public static final String BOOK_TAG_ = "book_tag";
    public static final String BOOK_URL_ = "book_url";
    public static final String TOOLBAR_TITLE_ = "toolbar_title";
    public static final String BOOK_PAGE_ = "book_page";

    public static final String BOOK_ID_Prefs = "book_id_prefs";
    public static final String BOOK_NAME_Prefs = "book_name_prefs";
    public static final String BOOK_TAG_Prefs = "book_tag_prefs";
    public static final String BOOK_URL_Prefs = "book_url_prefs";
    public static final String Toolbar_Title_Prefs = "toolbar_title_prefs";
    public static final String BOOK_PAGE_Prefs = "book_page_prefs";
}
