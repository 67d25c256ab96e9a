/*
 * Checks the index screen. It covers the 116 rows (entries first, then two store links) with their
 * names and download states, and checks that reattaching the fragment does not duplicate rows. It
 * checks that store rows open a view intent and start no service, and when the reader opens around
 * ads, with its extras. It also covers the premium path, the path below R, and the last-read label
 * that hides on scroll.
 */
package com.soldavex.booksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.soldavex.booksapp.global.ConnectionClass;
import com.soldavex.booksapp.global.GlobalVariable;

import islamicbooks.tafsiribnkathir.malay.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

public class BookIndexPageFragmentTest extends AppTest {
    /**
     * The address the first entry's reader intent is expected to carry as its URL extra.
     */
    private static final String FATIHA_URL = "https://drive.google.com/file/d/1J0u-5VWpXeLeJnL4ZdMEAeabJoMNfBTT/preview";

    @Test
    public void listsTheEntriesInOrderWithTheirStateThenTheStoreLinks() throws IOException {
        // An empty file is enough, because the adapter checks only that the PDF exists.
        pdf("surah_1").createNewFile();
        // Marks entry id 2, shown in the second row, as in flight, so that row must read
        // downloading.
        GlobalVariable.downloadFileID = "2";
        start();

        assertEquals(116, list.getAdapter().getItemCount());
        assertEquals("Al Fatiha", text(row(0), R.id.row_name));
        assertEquals("An Nas", text(row(113), R.id.row_name));
        assertEquals(GlobalVariable.MORE_ISLAMIC_APPS, text(row(114), R.id.row_name));
        assertEquals(GlobalVariable.MORE_ISLAMIC_APPS2, text(row(115), R.id.row_name));
        assertEquals(string(R.string.downloaded), text(row(0), R.id.row_status));
        assertEquals(string(R.string.downloading), text(row(1), R.id.row_status));
        assertEquals(string(R.string.not_downloaded), text(row(2), R.id.row_status));
        // No download was started by this test, so the bar stays hidden even though downloadFileID
        // is set.
        assertEquals(View.GONE, activity.findViewById(R.id.download_bar).getVisibility());
    }

    @Test
    public void returningToTheIndexListsEachEntryOnce() {
        start();
        FragmentManager fragments = activity.getSupportFragmentManager();
        Fragment index = fragments.getFragments().get(0);
        // Detach and attach destroy and recreate the fragment's view while keeping the instance,
        // so the count check shows the entries are not added a second time.
        fragments.beginTransaction().detach(index).commitNow();
        fragments.beginTransaction().attach(index).commitNow();

        list = activity.findViewById(R.id.recycler_view);
        assertEquals(116, list.getAdapter().getItemCount());
    }

    @Test
    public void storeLinkRowsOpenTheirStorePagesAndNeverDownload() {
        start();
        tap(114);
        // getNextStartedActivity consumes each intent, so the two reads return the intents of the
        // two taps in order.
        Intent first = shadowOf(activity).getNextStartedActivity();
        tap(115);
        Intent second = shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, first.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Publisher", first.getDataString());
        assertEquals(Intent.ACTION_VIEW, second.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Studio", second.getDataString());
        // Store rows have no tag, so they must never reach the download service.
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void aDownloadedBookOpensTheReaderWhenTheLoadedAdIsDismissed() throws IOException {
        pdf("surah_1").createNewFile();
        start();
        tap(0);
        // Right after the tap the reader is not open yet; it is started only once queued
        // main-thread work runs.
        assertNull(nextReader());

        idle();
        Intent reader = nextReader();
        assertEquals("1", reader.getStringExtra(GlobalVariable.BOOK_ID_));
        assertEquals(string(R.string.app_name) + " Al Fatiha", reader.getStringExtra(GlobalVariable.BOOK_NAME_));
        assertEquals("surah_1", reader.getStringExtra(GlobalVariable.BOOK_TAG_));
        assertEquals(FATIHA_URL, reader.getStringExtra(GlobalVariable.BOOK_URL_));
        assertEquals("Al Fatiha", reader.getStringExtra(GlobalVariable.TOOLBAR_TITLE_));
    }

    @Test
    public void withNoAdLoadedTheReaderOpensAtOnceAndAnAdIsLoaded() throws IOException {
        pdf("surah_1").createNewFile();
        start();
        tap(0);
        // The ad is shown and dismissed, which opens the reader; the new ads it asks for are still due.
        Intent reader = null;
        // Runs queued tasks one at a time, up to ten, and stops as soon as the reader is started,
        // so tasks queued after that stay pending.
        for (int task = 0; task < 10 && reader == null; task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            reader = nextReader();
        }
        assertNotNull(reader);

        // While the new ad is still pending, a tap opens the reader at once; after idle lets the
        // pending work finish, a tap no longer opens the reader immediately.
        tap(0);
        assertNotNull(nextReader());
        idle();
        tap(0);
        assertNull(nextReader());
    }

    @Test
    public void belowRTheAdIsShownAndTheReaderOpensAtOnce() throws IOException {
        pdf("surah_1").createNewFile();
        int sdk = Build.VERSION.SDK_INT;
        // Pretends to run on Android 10 (Q), below R; the finally block restores the real level so
        // other tests are unaffected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            start();
            tap(0);
            assertNotNull(nextReader());
            idle();
            assertNull(nextReader());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void premiumOpensTheReaderAtOnceWithoutAds() throws IOException {
        pdf("surah_1").createNewFile();
        // Reset by resetGlobals after the test.
        ConnectionClass.premium = true;
        start();
        tap(0);
        assertNotNull(nextReader());
        idle();
        assertNull(nextReader());
    }

    @Test
    public void scrollingDownHidesTheLastReadLabelAndScrollingUpShowsIt() {
        start();
        View label = activity.findViewById(R.id.chat_fab_text);
        // Scrolls 300 pixels down, then 100 up, so the label must come back on any upward scroll,
        // not only on a return to the top.
        list.scrollBy(0, 300);
        assertEquals(View.GONE, label.getVisibility());
        list.scrollBy(0, -100);
        assertEquals(View.VISIBLE, label.getVisibility());
    }
}
