/*
 * Opens a downloaded PDF named by the intent's tag and renders one page at a time into an image
 * view, with previous and next buttons stepping through the pages. onCreate loads the document,
 * stores the intent's book details as the last read, then shows the start page. showPage renders a
 * page, updates the page field and stores it, so the preferences hold the last page that rendered
 * without error. The start page is 0 unless the last-read flag is set; then the intent's page
 * extra is used and the flag is cleared. The document stays open until onDestroy.
 */
package com.soldavex.booksapp.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import com.soldavex.booksapp.global.GlobalVariable;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import islamicbooks.tafsiribnkathir.malay.R;

import java.io.File;
import java.io.IOException;

/**
 * Shows <external files dir>/<BOOK_TAG_>.pdf one page at a time and records the book and the page
 * being read as the last read, in the preferences file that the index's last-read button reads.
 */
public class PdfReaderActivity extends Activity {
    private static final String TAG = "PdfReaderActivity";
    private PDDocument document;
    private PDFRenderer renderer;
    private ImageView pageImage;
    private SharedPreferences preferences;
    /**
     * Zero-based index of the shown page; it stays 0 at start unless the last-read flag supplies
     * one.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pdf_reader_activity);
        Intent intent = getIntent();
        setTitle(intent.getStringExtra(GlobalVariable.TOOLBAR_TITLE_));
        if (GlobalVariable.isLastRead) {
            page = intent.getIntExtra(GlobalVariable.BOOK_PAGE_, 0);
            // Clearing the flag makes the next ordinary open start at page 0 instead of reusing
            // this page.
            GlobalVariable.isLastRead = false;
        }
        // PDFBox needs its resources initialised before any document is loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        try {
            document = PDDocument.load(new File(getExternalFilesDir(null),
                    intent.getStringExtra(GlobalVariable.BOOK_TAG_) + ".pdf"));
        } catch (IOException e) {
            Log.e(TAG, "Cannot open the book", e);
            // Without a document nothing can be shown, so the activity closes; the return keeps
            // the rest of the setup from touching a null document.
            finish();
            return;
        }
        renderer = new PDFRenderer(document);
        pageImage = findViewById(R.id.page_image);
        findViewById(R.id.previous_page).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.next_page).setOnClickListener(v -> showPage(page + 1));
        preferences = getSharedPreferences("", Context.MODE_PRIVATE);
        // The book details are written before the first page is shown, so the page that showPage
        // stores joins a complete last-read record.
        preferences.edit()
                .putString(GlobalVariable.BOOK_ID_Prefs, intent.getStringExtra(GlobalVariable.BOOK_ID_))
                .putString(GlobalVariable.BOOK_NAME_Prefs, intent.getStringExtra(GlobalVariable.BOOK_NAME_))
                .putString(GlobalVariable.BOOK_TAG_Prefs, intent.getStringExtra(GlobalVariable.BOOK_TAG_))
                .putString(GlobalVariable.BOOK_URL_Prefs, intent.getStringExtra(GlobalVariable.BOOK_URL_))
                .putString(GlobalVariable.Toolbar_Title_Prefs, intent.getStringExtra(GlobalVariable.TOOLBAR_TITLE_))
                .apply();
        showPage(page);
    }

    private void showPage(int index) {
        // Out-of-range indexes, such as previous on page 0 or next on the last page, are ignored
        // and leave page unchanged; with 3 pages the valid indexes are 0 to 2.
        if (index < 0 || index >= document.getNumberOfPages()) {
            return;
        }
        try {
            pageImage.setImageBitmap(renderer.renderImage(index));
        } catch (IOException e) {
            Log.e(TAG, "Cannot render page " + index, e);
            // On a render failure the old page stays shown and stays recorded.
            return;
        }
        page = index;
        preferences.edit().putInt(GlobalVariable.BOOK_PAGE_Prefs, page).apply();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when loading failed and onCreate finished early.
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e(TAG, "Cannot close the book", e);
            }
        }
    }
}
