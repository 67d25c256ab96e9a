/*
 * Shared base for the Robolectric tests. start builds MainActivity through its full lifecycle and
 * finds the index list. The helpers lay out and tap rows, read texts, strings and toasts, run the
 * main looper, and pick the reader out of the started activities. The app keeps its state in
 * static fields, so resetGlobals puts them back after each test; otherwise one test would leak
 * into the next.
 */
package com.soldavex.booksapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.activities.MainActivity;
import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.global.ConnectionClass;
import com.soldavex.booksapp.global.GlobalVariable;

import islamicbooks.tafsiribnkathir.malay.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Starts the app as a user does and reaches its screen; resets the app's globals after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity activity;
    protected RecyclerView list;

    @After
    public void resetGlobals() {
        GlobalVariable.downloadFileID = "-1";
        GlobalVariable.isIntentServiceRunning = false;
        GlobalVariable.isLastRead = false;
        ConnectionClass.premium = false;
    }

    /**
     * Must be called before the row, tap, string and nextReader helpers, which all use activity or
     * list.
     */
    protected void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.recycler_view);
    }

    protected File pdf(String tag) {
        return new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), tag + ".pdf");
    }

    /**
     * The explicit measure and layout pass binds the row that was scrolled to, so the holder
     * lookup below finds it.
     */
    protected View row(int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void tap(int position) {
        row(position).performClick();
    }

    protected String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected String string(int id) {
        return activity.getString(id);
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Runs all tasks currently due on the main looper, letting posted work such as local
     * broadcasts arrive.
     */
    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the index started, if it is the reader. */
    protected Intent nextReader() {
        // Consumes the next started activity, so a non-reader intent is dropped and a later call
        // sees the one after it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent != null && intent.getComponent() != null
                && intent.getComponent().getClassName().equals(PdfReaderActivity.class.getName()) ? intent : null;
    }
}
