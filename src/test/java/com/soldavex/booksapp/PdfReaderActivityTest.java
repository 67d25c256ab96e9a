/*
 * Checks the reader against a real three-page PDF, saved as the first book before each test. The
 * reader opens on page 0 with the entry's title. The next button renders page 1 and records the
 * book and the page as the last read. The index's last-read button then reopens that book at that
 * page and clears the flag. With nothing recorded, the button only shows a toast.
 */
package com.soldavex.booksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.global.GlobalVariable;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;

import islamicbooks.tafsiribnkathir.malay.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class PdfReaderActivityTest extends AppTest {
    /** The first book has three pages, 100, 200 and 300 points wide, so a page tells its number. */
    @Before
    public void downloadTheFirstBook() throws Exception {
        try (PDDocument document = new PDDocument()) {
            // Widths of 100, 200 and 300 give three pages, so the rendered bitmap width, at
            // PDFBox's default of one pixel per point, identifies the page.
            for (int width = 100; width <= 300; width += 100) {
                document.addPage(new PDPage(new PDRectangle(width, 150)));
            }
            document.save(pdf("surah_1"));
        }
    }

    /**
     * setup drives create, start and resume, so onCreate has already rendered the first page when
     * this returns.
     */
    private PdfReaderActivity open(Intent intent) {
        return Robolectric.buildActivity(PdfReaderActivity.class, intent).setup().get();
    }

    private int shownPageWidth(PdfReaderActivity reader) {
        ImageView page = reader.findViewById(R.id.page_image);
        return ((BitmapDrawable) page.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void theReaderShowsTheBookFromItsFirstPageAndRecordsThePageTurnedTo() {
        start();
        tap(0);
        // idle lets the index start the reader, as in the index tests.
        idle();
        PdfReaderActivity reader = open(nextReader());
        assertEquals("Al Fatiha", reader.getTitle().toString());
        assertEquals(100, shownPageWidth(reader));

        reader.findViewById(R.id.next_page).performClick();
        assertEquals(200, shownPageWidth(reader));
        SharedPreferences last = reader.getSharedPreferences("", Context.MODE_PRIVATE);
        assertEquals("1", last.getString(GlobalVariable.BOOK_ID_Prefs, ""));
        assertEquals("surah_1", last.getString(GlobalVariable.BOOK_TAG_Prefs, ""));
        // 1 is the zero-based index of the second page, the one now shown.
        assertEquals(1, last.getInt(GlobalVariable.BOOK_PAGE_Prefs, -1));
    }

    @Test
    public void theLastReadButtonReopensTheRecordedBookAtTheRecordedPage() {
        start();
        tap(0);
        idle();
        // Turning to page 1 in the first reader records it for the last-read button below.
        open(nextReader()).findViewById(R.id.next_page).performClick();
        activity.findViewById(R.id.fab_full_btn).performClick();
        PdfReaderActivity reader = open(nextReader());
        assertEquals("Al Fatiha", reader.getTitle().toString());
        // A width of 200 points means page 1, the recorded page, not page 0.
        assertEquals(200, shownPageWidth(reader));
        assertFalse(GlobalVariable.isLastRead);
    }

    @Test
    public void withNothingRecordedTheLastReadButtonOnlySaysSo() {
        start();
        activity.findViewById(R.id.fab_full_btn).performClick();
        assertEquals(string(R.string.not_last_read), lastToast());
        // No activity is started, not even a reader with empty extras.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
