/*
 * Runs one download per start on IntentService's worker thread. It reads the target from the
 * shared GlobalVariable fields rather than from the intent, so those fields must be set before the
 * service is started. onStartCommand marks the service as running and goes foreground with a
 * notification. onHandleIntent builds the output file and calls download; on failure it deletes
 * the file. It then clears the running flag and, only on success, sends a final 100 percent
 * broadcast. download streams the response into the file and sends a broadcast whenever the whole
 * percent changes below 100.
 */
package com.soldavex.booksapp.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.soldavex.booksapp.global.ConnectionClass;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.models.models.Download;

import islamicbooks.tafsiribnkathir.malay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the entry named by GlobalVariable.BOOK_TAG and BOOK_URL into
 * <external files dir>/<BOOK_TAG>.pdf on the service's worker thread, broadcasting its progress as
 * "message_progress" with a Download under "download"; the last broadcast has progress 100.
 */
public class DownloadService extends IntentService {
    private static final String TAG = "DownloadService";
    private static final String CHANNEL_ID = "download";
    /**
     * Bytes per megabyte, used to turn byte counts into the whole MB carried by Download.
     */
    private static final int MB = 1024 * 1024;

    public DownloadService() {
        super(TAG);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Set on the main thread before the intent is queued, so the flag is already true when
        // onStartCommand returns.
        GlobalVariable.isIntentServiceRunning = true;
        // The fragment may start this service with startForegroundService, which requires this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(GlobalVariable.BOOK_NAME)
                .build();
        // Comes after channel creation, because on O and later the notification is posted to that
        // channel.
        startForeground(1, notification);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File file = new File(getExternalFilesDir(null), GlobalVariable.BOOK_TAG + ".pdf");
        // -1 marks failure; a successful download, even one of zero bytes, gives 0 or more.
        long size = -1;
        try {
            size = download(file);
        } catch (IOException e) {
            Log.e(TAG, "Download failed", e);
            file.delete();
        } finally {
            // Cleared in finally, so the flag drops whether download returns or throws.
            GlobalVariable.isIntentServiceRunning = false;
        }
        // The 100 percent broadcast is sent only here, after the flag is cleared, so a receiver
        // handling it finds no download running.
        if (size >= 0) {
            sendProgress(100, size, size);
        }
    }

    /** Returns the number of bytes written; throws when the file could not be fetched whole. */
    private long download(File file) throws IOException {
        // The relative BOOK_URL is appended to the base as plain text, so the base must end with a
        // slash when the path does not start with one.
        URL url = new URL(ConnectionClass.downloadBaseUrl + GlobalVariable.BOOK_URL);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // -1 when the server sends no length; progress then stays 0 and the completeness check
            // below is skipped.
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastProgress = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    // Example: 150,000 of 300,000 bytes gives 150,000 * 100 / 300,000 = 50. The
                    // product is computed in long, so large files do not overflow int.
                    int progress = total > 0 ? (int) (done * 100 / total) : 0;
                    // 100 is held back for onHandleIntent, so completion is reported only after
                    // the size check passes; repeats of the same percent are dropped.
                    if (progress != lastProgress && progress < 100) {
                        sendProgress(progress, done, total);
                        lastProgress = progress;
                    }
                }
            }
            // A connection that ends early counts as a failure, so the truncated PDF is deleted
            // rather than kept.
            if (total > 0 && done != total) {
                throw new IOException("Got " + done + " of " + total + " bytes");
            }
            return done;
        } finally {
            connection.disconnect();
        }
    }

    private void sendProgress(int progress, long done, long total) {
        Download download = new Download();
        download.setProgress(progress);
        download.setCurrentFileSize((int) (done / MB));
        download.setTotalFileSize((int) (total / MB));
        Intent intent = new Intent("message_progress");
        intent.putExtra("download", download);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
