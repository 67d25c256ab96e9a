/*
 * Exercises downloads end to end against a local HTTP server. The server is started for each test
 * from a temporary folder holding the first book's bytes; the download base address is pointed at
 * it and restored afterwards. run drives the service that the fragment started through create and
 * startCommand, then waits for the worker thread. answer replays a permission result. The tests
 * cover a full download and the list's refresh, the progress display, refusals without a network
 * or during a download, a file the server lacks, and the storage permission flow below R.
 */
package com.soldavex.booksapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavex.booksapp.global.ConnectionClass;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.models.models.Download;
import com.soldavex.booksapp.services.DownloadService;
import com.sun.net.httpserver.HttpServer;

import downloadserver.DownloadServer;
import islamicbooks.tafsiribnkathir.malay.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

/** Downloads run against the download server stand-in on 127.0.0.1. */
public class DownloadServiceTest extends AppTest {
    private static final String FATIHA_FILE_ID = "1J0u-5VWpXeLeJnL4ZdMEAeabJoMNfBTT";
    /**
     * Read at construction, before serveTheFirstBook changes it, so stopServing can put the
     * original base back.
     */
    private final String baseUrl = ConnectionClass.downloadBaseUrl;
    /**
     * 300,000 bytes, enough to span many 8 KB reads and several progress broadcasts.
     */
    private final byte[] book = new byte[300_000];
    private HttpServer server;

    @Before
    public void serveTheFirstBook() throws Exception {
        // A fixed seed gives the same content on every run.
        new Random(1).nextBytes(book);
        Path folder = Files.createTempDirectory("served");
        // Only the first entry's file id is written; the test of a missing file relies on the
        // second entry having nothing served.
        Files.write(folder.resolve(FATIHA_FILE_ID), book);
        server = DownloadServer.start(folder, 0);
        // The base address uses whatever port the server ended up listening on.
        ConnectionClass.downloadBaseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServing() {
        server.stop(0);
        ConnectionClass.downloadBaseUrl = baseUrl;
    }

    /** Runs the started service as the platform would, until it stops itself. */
    private void run(Intent started) throws InterruptedException {
        assertEquals(DownloadService.class.getName(), started.getComponent().getClassName());
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, started);
        // startCommand runs onStartCommand, which queues the intent for the worker thread, while
        // this thread goes on to poll.
        service.create().startCommand(0, 1);
        // Polls every 10 ms for at most 1000 rounds, about 10 seconds, until IntentService stops
        // itself after handling the intent.
        for (int wait = 0; wait < 1000 && !shadowOf(service.get()).isStoppedBySelf(); wait++) {
            Thread.sleep(10);
        }
        // Delivers the broadcasts the worker posted to the main looper, so the index sees the
        // progress and the completion.
        idle();
    }

    /** Answers a permission request the way the platform does when the user has chosen. */
    private void answer(ShadowActivity.PermissionsRequest asked, int... results) {
        // Dispatches the result under the platform's internal permission-request key, which routes
        // it to the activity's permission callback with the given names and results.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
    }

    @Test
    public void tappingAMissingBookDownloadsItAndTheListShowsItDownloaded() throws Exception {
        start();
        tap(0);
        View bar = activity.findViewById(R.id.download_bar);
        // The bar appears as soon as the tap starts the download, before the service has run.
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("Al Fatiha", text(activity.getWindow().getDecorView(), R.id.book_name));

        // The started intent is taken from the activity and run here, because Robolectric does not
        // run started services on its own.
        run(shadowOf(activity).getNextStartedService());
        assertArrayEquals(book, Files.readAllBytes(pdf("surah_1").toPath()));
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals("-1", GlobalVariable.downloadFileID);
        assertFalse(GlobalVariable.isIntentServiceRunning);
        assertEquals(string(R.string.downloaded), text(row(0), R.id.row_status));
        assertEquals(string(R.string.download_completed), lastToast());
    }

    @Test
    public void progressBelowCompletionMovesTheBarAndTheSizeLabel() {
        start();
        Download download = new Download();
        download.setProgress(32);
        download.setCurrentFileSize(13);
        download.setTotalFileSize(40);
        // Sends progress straight through the local broadcast, with no service, to check only how
        // the index shows it; 13 of 40 MB must read as (13/40) MB.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("message_progress").putExtra("download", download));
        idle();
        assertEquals(32, ((ProgressBar) activity.findViewById(R.id.progress)).getProgress());
        assertEquals("(13/40) MB", text(activity.getWindow().getDecorView(), R.id.progress_text));
    }

    @Test
    public void noDownloadStartsWithoutNetworkOrWhileAnotherRuns() {
        start();
        // A null active network makes Helper report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        tap(0);
        assertEquals(string(R.string.no_internet), lastToast());
        assertNull(shadowOf(activity).getNextStartedService());

        // The running flag alone blocks the tap, even though no service was actually started.
        GlobalVariable.isIntentServiceRunning = true;
        tap(0);
        assertEquals(string(R.string.current_file_downloading), lastToast());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void aFileTheServerLacksLeavesNoPdfAndClearsTheRunningFlag() throws Exception {
        start();
        // Row 1 is the second entry, whose file the server lacks, so download throws and the
        // output file is deleted.
        tap(1);
        run(shadowOf(activity).getNextStartedService());
        assertFalse(pdf("surah_2").exists());
        assertFalse(GlobalVariable.isIntentServiceRunning);
    }

    @Test
    public void belowRTheStoragePermissionIsAskedAndItsResultStartsOrRefusesTheDownload() {
        int sdk = Build.VERSION.SDK_INT;
        // Below R, the index asks for storage permission before it downloads.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            start();
            tap(0);
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
            assertNull(shadowOf(activity).getNextStartedService());

            int granted = PackageManager.PERMISSION_GRANTED;
            // Denying the second requested permission is enough to refuse, with a toast and no
            // service.
            answer(asked, granted, PackageManager.PERMISSION_DENIED);
            assertEquals(string(R.string.permission_denied), lastToast());
            assertNull(shadowOf(activity).getNextStartedService());

            tap(0);
            asked = shadowOf(activity).getLastRequestedPermission();
            // With both permissions granted, the download starts without another tap.
            answer(asked, granted, granted);
            assertTrue(shadowOf(activity).getNextStartedService().getComponent().getClassName().endsWith("DownloadService"));
            assertEquals(View.VISIBLE, activity.findViewById(R.id.download_bar).getVisibility());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
