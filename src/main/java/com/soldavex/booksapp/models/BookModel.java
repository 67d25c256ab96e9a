package com.soldavex.booksapp.models;

/**
 * One index entry. The tag names the entry's PDF file and url is its address; the other values
 * of an entry are not shown by the app.
 */
public class BookModel {
    public String book_id;
    public String book_name;
    public String book_tag;
    public String url;

    public BookModel(String book_id, String book_name, String url_prefix, String arabic_name, String english_name,
                     String revelation, String verses, String part, String book_tag, String url) {
        this.book_id = book_id;
        this.book_name = book_name;
        this.book_tag = book_tag;
        this.url = url;
    }
}
