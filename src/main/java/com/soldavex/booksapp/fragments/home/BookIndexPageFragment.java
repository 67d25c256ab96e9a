/*
 * Shows the book list and sends each tap to one of three outcomes: open a store page, open the PDF
 * reader on a file already in the app's external files directory, or start DownloadService for a
 * missing file. onCreateView sets things up in a fixed order: it finds the views, fills the list,
 * attaches the adapter that handles taps, prepares the progress receiver, and for non-premium
 * users starts the ads SDK and loads an interstitial. The tap handler writes the chosen item's id,
 * name, tag and download path into GlobalVariable fields. It also reads the global running flag,
 * which the lifecycle methods use to show or hide the download bar. Progress arrives as local
 * broadcasts, which the fragment receives only between onResume and onPause. The interstitialAds
 * field holds a ready ad or null, and that decides whether opening a saved file shows an ad first.
 */
package com.soldavex.booksapp.fragments.home;

import static android.content.ContentValues.TAG;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavex.booksapp.activities.PdfReaderActivity;
import com.soldavex.booksapp.adapters.BooksAdapter;
import com.soldavex.booksapp.global.ConnectionClass;
import com.soldavex.booksapp.global.GlobalVariable;
import com.soldavex.booksapp.global.Helper;
import com.soldavex.booksapp.models.BookModel;
import com.soldavex.booksapp.models.models.Download;
import com.soldavex.booksapp.services.DownloadService;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import islamicbooks.tafsiribnkathir.malay.R;

import java.io.File;
import java.util.ArrayList;

/**
 * A Fragment whose view fields, adapter and context are all filled during onCreateView. Every
 * click handler, receiver and lifecycle method below assumes that method has already run.
 */
public class BookIndexPageFragment extends Fragment {
    /**
     * The single list that both adapters in updateEvents are built over. updateData clears and
     * refills it in place, so any other change to it must be followed by a notify on mAdapter
     * before the screen shows it.
     */
    ArrayList<BookModel> bookModelArrayList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * After updateEvents this points at the adapter actually attached to recyclerView. The
     * progress receiver notifies this adapter when a download completes.
     */
    private BooksAdapter mAdapter;
    /**
     * Taken from the inflated view in onCreateView and used for toasts, file lookups, preferences,
     * intents and ad loading. It is null until onCreateView runs.
     */
    Context context;
    /**
     * appName is the label on the download bar. It is set to GlobalVariable.BOOK_NAME whenever the
     * bar is shown.
     */
    TextView appName, appTitle;
    /**
     * lastReadFab reopens the stored last-read book. downloadLayout is the progress area: it is
     * shown while a download runs and hidden on completion, in onPause and in onDestroy.
     */
    LinearLayout lastReadFab, downloadLayout;
    /**
     * The label is hidden while the list scrolls down and shown again on any other scroll change.
     */
    private TextView fabText;
    /**
     * Holds a loaded interstitial that has not yet been dismissed or failed to show, and is null
     * otherwise. The tap handler treats null as "open the reader without an ad". Any non-null
     * value is replaced whenever a later load succeeds.
     */
    private InterstitialAd interstitialAds;
    /**
     * permission constant, response id of permission request
     */
    private static final int PERMISSION_REQUEST_CODE = 1;
    /**
     * bManager and intentFilter are built by registerReceiver during onCreateView. onResume and
     * onPause use them to attach and detach the receiver, so they must exist before the first
     * onResume.
     */
    LocalBroadcastManager bManager;
    IntentFilter intentFilter;
    BooksAdapter.OnItemClickListener itemClickListener;
    /**
     * mProgressBar and mProgressText are written only by the broadcast receiver, from the Download
     * carried in each progress broadcast.
     */
    ProgressBar mProgressBar;
    TextView mProgressText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself. Attaching it here as well would add it twice.
        View view = inflater.inflate(R.layout.book_index_fragment, container,
                false);

        // Every helper called below reads this field, so it has to be assigned before any of them
        // run.
        context = view.getContext();
        setupUI(view);
        // Must come before handleClickEvents, which attaches the scroll listener to recyclerView,
        // and before updateEvents, which sets the adapters on it.
        setupRecyclerView(view);
        handleClickEvents();
        // Fills the list before updateEvents builds the adapters over it. Reversing the two would
        // leave the adapters showing an empty list until something notified them.
        updateData();
        updateEvents(view);
        // Only creates the manager and the action filter. The receiver itself is attached in
        // onResume, after this method has returned.
        registerReceiver(view);
        // Premium users skip both ad setup and the first load, so interstitialAds stays null for
        // them. Every ad path in the tap handler also checks ConnectionClass.premium on its own.
        if (!ConnectionClass.premium) {
            setupAds(view);
            loadAd();
        }

        return view;
    }
    private void setupUI(View view) {
        // Each id must exist in the book_index_fragment layout. A missing one leaves its field
        // null, and that field then fails at its first use.
        lastReadFab = view.findViewById(R.id.fab_full_btn);
        fabText = view.findViewById(R.id.chat_fab_text);
        appName = view.findViewById(R.id.book_name);
        appTitle = view.findViewById(R.id.app_title);
        downloadLayout = view.findViewById(R.id.download_bar);
        mProgressBar = view.findViewById(R.id.progress);
        mProgressText = view.findViewById(R.id.progress_text);
        // A download started from an earlier view may still be running. In that case the bar is
        // shown again and labelled with the stored name; otherwise it starts hidden.
        if (GlobalVariable.isIntentServiceRunning) {
            downloadLayout.setVisibility(View.VISIBLE);
            appName.setText(GlobalVariable.BOOK_NAME);
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
    }
    private void setupAds(View view) {
        // Starts the Mobile Ads SDK. The completion callback is empty, and onCreateView calls
        // loadAd straight after this without waiting for initialization to finish.
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {

            }
        });
    }

    private void setupRecyclerView(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        // Not fixed size, so the RecyclerView remeasures itself when its adapter content changes.
        recyclerView.setHasFixedSize(false);
        // LinearLayoutManager defaults to a vertical list, one book per row.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
    }
    private void registerReceiver(View view) {
        // Uses the in-process LocalBroadcastManager. Only broadcasts sent through that manager
        // inside this app can reach broadcastReceiver.
        bManager = LocalBroadcastManager.getInstance(view.getContext());
        intentFilter = new IntentFilter();
        // Only the "message_progress" action is accepted. onReceive compares against the same
        // string, so changing one means changing the other.
        intentFilter.addAction("message_progress");
    }
    /**
     * Created with the fragment and reused for every register and unregister, so onPause removes
     * exactly the instance that onResume added.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Repeats the filter's action check, so a broadcast with any other action is ignored
            // here as well.
            if (intent.getAction().equals("message_progress")) {

                Download download = intent.getParcelableExtra("download");
                // The bar shows the percentage the sender computed. Completion is decided from
                // the same getProgress() value below.
                mProgressBar.setProgress(download.getProgress());
                // Only exactly 100 counts as finished. Every other value, 99 or anything above 100
                // alike, takes the size-label branch instead.
                if(download.getProgress() == 100){

                    // Hides the bar at once. onResume would show it again only while
                    // GlobalVariable.isIntentServiceRunning is still true.
                    downloadLayout.setVisibility(View.GONE);
                    // Resets the downloading id to "-1", which matches no id added in updateData,
                    // from "0" to "114". After this no list entry's id equals it.
                    GlobalVariable.downloadFileID = "-1";
                    // The size-label branch is skipped on the final update, so the text is set to
                    // "100%" here instead.
                    mProgressText.setText("100%");
                    recyclerView.invalidate();
                    // Rebinding every row redraws the list now that the file exists and the id has
                    // been reset. mAdapter is the attached adapter only because updateEvents
                    // reassigns it.
                    mAdapter.notifyDataSetChanged();
                    // context here is the onReceive parameter, which shadows the fragment field of
                    // the same name.
                    Toast.makeText(context, context.getString(R.string.download_completed), Toast.LENGTH_SHORT).show();

                } else {
                    // The label shows the current size against the file's total. For example, 13
                    // of 40 renders as "(13/40) MB".
                    mProgressText.setText(String.format("(%d/%d) MB", download.getCurrentFileSize(), download.getTotalFileSize()));
                }
            }
        }
    };
    /**
     * Builds the path as the external files directory, a slash, the name and ".pdf", then checks
     * only that the file exists. For example, the tag "surah_2" is found only as surah_2.pdf
     * directly inside that directory. A partially written file also counts as present.
     */
    public boolean isFilePresent(String filename) {
        final File appFilesDir = context.getExternalFilesDir(null);

        File file = new File(appFilesDir.getPath() + "/" + filename + ".pdf");

        return file.exists();
    }

    public void downloadFile(){
        // Both download triggers call this after GlobalVariable.downloadFileID, BOOK_NAME,
        // BOOK_TAG and BOOK_URL have been set: the tap handler and the permission result handler.
        startDownload();

    }
    private void startDownload(){
        // The intent carries no extras. The only record of the chosen item is in the
        // GlobalVariable fields the tap handler set just before.
        Intent intent = new Intent(context, DownloadService.class);
        // startService is tried first. On Android 8.0 and later it can throw while the app is in
        // the background, and the catch then falls back to startForegroundService. The platform
        // expects a service started that way to call startForeground shortly after it starts.
        try {
            getActivity().startService(intent);
        }catch(Exception e)
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intent);
            } else {
                getActivity().startService(intent);
            }
        }
    }
    private boolean checkPermission() {
        // Only the write permission is checked, not the read permission requested with it. The tap
        // handler calls this only on devices below Android 11.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Both permissions are requested by this fragment under PERMISSION_REQUEST_CODE, so their
     * result comes to the handler below, which matches on that code and reads the two results in
     * this order.
     */
    private void requestPermission() {
        requestPermissions(
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                PERMISSION_REQUEST_CODE);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only PERMISSION_REQUEST_CODE is handled. Results for any other code fall through without
        // effect.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the two
                // results is 0 only when both were granted. For example, granted plus denied gives
                // 0 + -1 = -1 and takes the denied branch.
                if (grantResults.length > 0
                        && grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // downloadFileID was set before the permission request, so the tapped item is
                    // downloaded without a second tap.
                    downloadFile();
                    // The label shows the name of the last tapped item, which was stored in
                    // BOOK_NAME by the tap handler, as on the other download paths.
                    appName.setText(GlobalVariable.BOOK_NAME);
                    // Shows the bar at once. Its progress then comes from broadcastReceiver while
                    // the fragment is resumed.
                    downloadLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), getActivity().getString(R.string.permission_granted),
                            Toast.LENGTH_SHORT).show();

                } else {
                    // On denial nothing else changes, but downloadFileID keeps the id of the item
                    // that was tapped.
                    Toast.makeText(getActivity(), getActivity().getString(R.string.permission_denied),
                            Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the full list in display order. Each call clears the field first, so a recreated view
     * lists every entry once. The first string of each entry is the id that is later stored in
     * downloadFileID while that item downloads.
     */
    private void updateData() {
        bookModelArrayList.clear();
        // Each entry's first argument is its position number as text, which is also its id. The
        // last argument has the Drive preview-link form that the tap handler rewrites into a
        // download path.
        bookModelArrayList.add(new BookModel("1", "Al Fatiha", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629", "The Opening", "Makki", "7", "1", "surah_1", "https://drive.google.com/file/d/1J0u-5VWpXeLeJnL4ZdMEAeabJoMNfBTT/preview"));
        bookModelArrayList.add(new BookModel("2", "Al Baqarah", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u0642\u064e\u0631\u064e\u0629", "The Cow", "Madani", "286", "1", "surah_2", "https://drive.google.com/file/d/174sMwlooQNmRBvUj8t_KUIjy5ZL_UGQA/preview"));
        bookModelArrayList.add(new BookModel("3", "Aal E-Imran", "uc?export=download&id=", "\u0622\u0644\u0650 \u0639\u0650\u0645\u0652\u0631\u064e\u0627\u0646", "The Family Of Imran", "Madani", "200", "3", "surah_3", "https://drive.google.com/file/d/1HLE-1tTuGS3bmmNR4XNXuuT8Qkse8wNo/preview"));
        bookModelArrayList.add(new BookModel("4", "An Nisa", "uc?export=download&id=", "\u0671\u0644\u0646\u0650\u0651\u0633\u064e\u0627\u0621", "Women", "Madani", "176", "4", "surah_4", "https://drive.google.com/file/d/1GQUfbUOXapvTHceCEJ6wQUEk0piIK7zT/preview"));
        bookModelArrayList.add(new BookModel("5", "Al Mai'dah", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0627\u0626\u0650\u062f\u064e\u0629", "The Food", "Madani", "120", "6", "surah_5", "https://drive.google.com/file/d/1WhXO4dBd6PflkVYipuK_2t_KdBdafCgX/preview"));
        bookModelArrayList.add(new BookModel("6", "Al An'am", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0639\u064e\u0627\u0645", "The Cattle", "Makki", "165", "7", "surah_6", "https://drive.google.com/file/d/1iKRdR96U0I-r-pqOiUQpDLw2MNuL8VLk/preview"));
        bookModelArrayList.add(new BookModel("7", "Al Araf", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0639\u0652\u0631\u064e\u0627\u0641", "The Elevated Places", "Makki", "206", "8", "surah_7", "https://drive.google.com/file/d/1lEFl6TE6RdeIK4r9WJAeEviTAtR-fZAG/preview"));
        bookModelArrayList.add(new BookModel("8", "Al Anfal", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0641\u064e\u0627\u0644", "The Spoils Of War", "Madani", "75", "9", "surah_8", "https://drive.google.com/file/d/1vHTJcOFd6QD-bhieN9geADqsJoY-NuG7/preview"));
        bookModelArrayList.add(new BookModel("9", "At Tawbah", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0648\u0652\u0628\u064e\u0629", "Repentance", "Madani", "129", "10", "surah_9", "https://drive.google.com/file/d/1WziQya4OimPMIH6JS3fWvQ-0bm8WJdKB/preview"));
        bookModelArrayList.add(new BookModel("10", "Yunus", "uc?export=download&id=", "\u064a\u064f\u0648\u0646\u064f\u0633", "Jonah", "Makki", "109", "11", "surah_10", "https://drive.google.com/file/d/1QyJmEdcDwt0D-WmCeb4BwfmGQb_t6f3H/preview"));
        bookModelArrayList.add(new BookModel("11", "Hud", "uc?export=download&id=", "\u0647\u064f\u0648\u062f", "Hud", "Makki", "123", "11", "surah_11", "https://drive.google.com/file/d/12sLSbHvbrbMeeWtnkWrIoq-5-yg-NpX4/preview"));
        bookModelArrayList.add(new BookModel("12", "Yusuf", "uc?export=download&id=", "\u064a\u064f\u0648\u0633\u064f\u0641", "Joseph", "Makki", "111", "12", "surah_12", "https://drive.google.com/file/d/14cN9LwFDWzw6sN3rRpe1LLrSLrmqurWd/preview"));
        bookModelArrayList.add(new BookModel("13", "Ar Rad", "uc?export=download&id=", "\u0671\u0644\u0631\u064e\u0651\u0639\u0652\u062f", "The Thunder", "Madani", "43", "13", "surah_13", "https://drive.google.com/file/d/17kkFaIwsTswR6dtEYkB3qDR6PxL2Bt0N/preview"));
        bookModelArrayList.add(new BookModel("14", "Ibrahim", "uc?export=download&id=", "\u0625\u0650\u0628\u0652\u0631\u064e\u0627\u0647\u0650\u064a\u0645", "Abraham", "Madani", "52", "13", "surah_14", "https://drive.google.com/file/d/1XXXkJFGVt4qdn57_E_3-5jwwgEmrzjUG/preview"));
        bookModelArrayList.add(new BookModel("15", "Al Hizr", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u0650\u062c\u0652\u0631", "The Rock", "Makki", "99", "14", "surah_15", "https://drive.google.com/file/d/1xqpXX9GcUBja14nYcJrop1OivqvFHz1W/preview"));
        bookModelArrayList.add(new BookModel("16", "An Nahl", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u062d\u0652\u0644", "The Bee", "Makki", "", "14", "surah_16", "https://drive.google.com/file/d/16oYeuREAHCGyPH-M_HwPZM4wX2BkRB-D/preview"));
        bookModelArrayList.add(new BookModel("17", "Al Isra(Bani Israil)", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0633\u0652\u0631\u064e\u0627\u0621", "The Night Journey", "Makki", "128", "15", "surah_17", "https://drive.google.com/file/d/1mOG3nmU7OxLazpzxlnE9f6d9R4zXNrV3/preview"));
        bookModelArrayList.add(new BookModel("18", "Al Kahaf", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0647\u0652\u0641", "The Cave", "Makki", "111", "15", "surah_18", "https://drive.google.com/file/d/1wuNkEH6mLU86DusmkUkaxXAkk4XdfE_6/preview"));
        bookModelArrayList.add(new BookModel("19", "Maryam", "uc?export=download&id=", "\u0645\u064e\u0631\u0652\u064a\u064e\u0645", "Mary", "Makki", "98", "16", "surah_19", "https://drive.google.com/file/d/1iylOAku6ID4nifAUl4h5NlVZR9dZ1LEr/preview"));
        bookModelArrayList.add(new BookModel("20", "Ta'Ha", "uc?export=download&id=", "\u0637\u0647", "Ta Ha", "Makki", "135", "16", "surah_20", "https://drive.google.com/file/d/1-Xpg1zbiWniuxjXqbchYZtAL_-BQgV8E/preview"));
        bookModelArrayList.add(new BookModel("21", "Al Ambia", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0646\u0652\u0628\u0650\u064a\u064e\u0627\u0621", "The Prophets", "Madani", "112", "17", "surah_21", "https://drive.google.com/file/d/1CdLVSxCfv_JQ5dsGa6fuskOVrlWgz3Xw/preview"));
        bookModelArrayList.add(new BookModel("22", "Al Hajj", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u062c\u0651", "The Pilgrimage", "Madani", "78", "17", "surah_22", "https://drive.google.com/file/d/1olu0y49tAtVCriUCsMd6N0l2oVa5LBLC/preview"));
        bookModelArrayList.add(new BookModel("23", "Al Mu'minun", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646", "The Believers", "Madani", "118", "18", "surah_23", "https://drive.google.com/file/d/1pP60mh2aPq1YlD4cX9a2K58a_laFvRM0/preview"));
        bookModelArrayList.add(new BookModel("24", "An Nur", "uc?export=download&id=", "\u0671\u0644\u0646\u064f\u0651\u0648\u0631", "The Light", "Madani", "64", "18", "surah_24", "https://drive.google.com/file/d/1DWzlFyuiPJQwq8NCQbFXZ9szbcktLt8v/preview"));
        bookModelArrayList.add(new BookModel("25", "Al Furqan", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064f\u0631\u0652\u0642\u064e\u0627\u0646", "The Criterion", "Makki", "77", "18", "surah_25", "https://drive.google.com/file/d/1PvMIAma60jgToB0jDeWX7SWhK6OzgGpx/preview"));
        bookModelArrayList.add(new BookModel("26", "Ash Shura", "uc?export=download&id=", "\u0671\u0644\u0634\u064f\u0651\u0639\u064e\u0631\u064e\u0627\u0621", "The Poets", "Makki", "227", "19", "surah_26", "https://drive.google.com/file/d/1s_lmrZ9AVVELtdwx_SZ8UxhiRXyD2_fa/preview"));
        bookModelArrayList.add(new BookModel("27", "An Naml", "uc?export=download&id=", "\u0627\u0644\u0646\u0645\u0644", "The Ant", "Makki", "93", "19", "surah_27", "https://drive.google.com/file/d/1NIACHwNGgV9Pv_NWLx9gU-11cBfF9xrO/preview"));
        bookModelArrayList.add(new BookModel("28", "Al Qasas", "uc?export=download&id=", "\u0627\u0644\u0642\u0635\u0635", "The Narrative", "Makki", "88", "20", "surah_28", "https://drive.google.com/file/d/15btcWk15Kl34SfdrFDqTML2fYabx6Ar4/preview"));
        bookModelArrayList.add(new BookModel("29", "Al Ankabut", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0646\u0652\u0643\u064e\u0628\u064f\u0648\u062a", "The Spider", "Madani", "69", "20", "surah_29", "https://drive.google.com/file/d/1W95q4mL9wwN6IHRXhxnyss0U1zN78oll/preview"));
        bookModelArrayList.add(new BookModel("30", "Ar Rum", "uc?export=download&id=", "\u0671\u0644\u0631\u064f\u0651\u0648\u0645", "The Romans", "Madani", "60", "21", "surah_30", "https://drive.google.com/file/d/1pg-I5UqvgdK5NZZW6Vol7xlMUTO_uFRe/preview"));
        bookModelArrayList.add(new BookModel("31", "Luqman", "uc?export=download&id=", "\u0644\u064f\u0642\u0652\u0645\u064e\u0627\u0646", "Lukman", "Makki", "34", "21", "surah_31", "https://drive.google.com/file/d/1KKq7QaX0az9fFKg39DO1fkXfEIwykmcI/preview"));
        bookModelArrayList.add(new BookModel("32", "As Sajdah", "uc?export=download&id=", "\u0671\u0644\u0633\u064e\u0651\u062c\u0652\u062f\u064e\u0629", "The Adoration", "Madani", "30", "21", "surah_32", "https://drive.google.com/file/d/1qLZ92F41YBQRgZPlS0AavOsQzuYIIb2G/preview"));
        bookModelArrayList.add(new BookModel("33", "Al Ahzab", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u062d\u0652\u0632\u064e\u0627\u0628", "The Allies", "Madani", "73", "21", "surah_33", "https://drive.google.com/file/d/1QZSAs0YRzh5i1Zad-vluFwHodn6fNwgQ/preview"));
        bookModelArrayList.add(new BookModel("34", "Saba", "uc?export=download&id=", "\u0633\u064e\u0628\u064e\u0623", "Sheba", "Makki", "54", "22", "surah_34", "https://drive.google.com/file/d/1aIEv4nwIGHwH9ao8dP_M7cDOvKPsdG_q/preview"));
        bookModelArrayList.add(new BookModel("35", "Fatir", "uc?export=download&id=", "\u0641\u064e\u0627\u0637\u0650\u0631", "The Creator", "Makki", "45", "22", "surah_35", "https://drive.google.com/file/d/1X2fJWLwM3FP0v5R-ExnuxHmMmYcwePxo/preview"));
        bookModelArrayList.add(new BookModel("36", "Ya-Seen", "uc?export=download&id=", "\u064a\u0633", "Ya Sin", "Makki", "83", "22", "surah_36", "https://drive.google.com/file/d/13kDQMzhEjrmL-kMX9SwWwDUpsjjfPec0/preview"));
        bookModelArrayList.add(new BookModel("37", "As Saffat", "uc?export=download&id=", "\u0671\u0644\u0635\u064e\u0651\u0627\u0641\u064e\u0651\u0627\u062a", "The Rangers", "Makki", "182", "23", "surah_37", "https://drive.google.com/file/d/1M3ih_0bfr7aFWvAj128YLiyeW9voYYt2/preview"));
        bookModelArrayList.add(new BookModel("38", "As Sa'd", "uc?export=download&id=", "\u0635", "Saad", "Makki", "88", "23", "surah_38", "https://drive.google.com/file/d/1dUE5_vSf6fbOZJvcQNEKZWUThWXSH5_a/preview"));
        bookModelArrayList.add(new BookModel("39", "Az Zumar", "uc?export=download&id=", "\u0671\u0644\u0632\u064f\u0651\u0645\u064e\u0631", "The Companies", "Makki", "75", "23", "surah_39", "https://drive.google.com/file/d/13SiJj6xZSBGole4rhAGY_mkkhqXQuw_0/preview"));
        bookModelArrayList.add(new BookModel("40", "Al Mu'min/Gafir", "uc?export=download&id=", "\u063a\u064e\u0627\u0641\u0650\u0631", "The Forgiving One", "Makki", "85", "24", "surah_40", "https://drive.google.com/file/d/1rvuZV2jCHZOSKKFRO29JDr-rfISK6dV7/preview"));
        bookModelArrayList.add(new BookModel("41", "Fussilat", "uc?export=download&id=", "\u0641\u064f\u0635\u0650\u0651\u0644\u064e\u062a", "Revelations Well Expounded", "Makki", "54", "24", "surah_41", "https://drive.google.com/file/d/1ezMnj1BjuR2gEzxNNpoeFIsk5dUnP2C8/preview"));
        bookModelArrayList.add(new BookModel("42", "Ash Shura", "uc?export=download&id=", "\u0671\u0644\u0634\u064f\u0651\u0648\u0631\u0649\u0670", "The Counsel", "Makki", "53", "25", "surah_42", "https://drive.google.com/file/d/1bu8Fam2gUtrs6msM0BMwAhu-frRC1SHt/preview"));
        bookModelArrayList.add(new BookModel("43", "Az Zukhruf", "uc?export=download&id=", "\u0671\u0644\u0652\u0632\u064f\u0651\u062e\u0652\u0631\u064f\u0641", "The Embellishment", "Makki", "89", "25", "surah_43", "https://drive.google.com/file/d/18iIqiBQ2rhiBOuVEwp07SHvjo7BxyWBZ/preview"));
        bookModelArrayList.add(new BookModel("44", "Ad Dukhan", "uc?export=download&id=", "\u0671\u0644\u062f\u064f\u0651\u062e\u064e\u0627\u0646", "The Evident Smoke", "Makki", "59", "25", "surah_44", "https://drive.google.com/file/d/13nwlZ5MiBVek3XJg6aBnMH5qlOg97W-k/preview"));
        bookModelArrayList.add(new BookModel("45", "Al Jathiya", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u064e\u0627\u062b\u0650\u064a\u064e\u0629", "The Kneeling", "Makki", "37", "25", "surah_45", "https://drive.google.com/file/d/1lL6AZWxE4pEfz79DV4DokjXryYT_tifs/preview"));
        bookModelArrayList.add(new BookModel("46", "Al Ahqaf", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u062d\u0652\u0642\u064e\u0627\u0641", "The Sandhills", "Makki", "35", "26", "surah_46", "https://drive.google.com/file/d/1PCBqDa2fHBmgbOxSfeVoB8fHaBr5ep2y/preview"));
        bookModelArrayList.add(new BookModel("47", "Muhammad", "uc?export=download&id=", "\u0645\u064f\u062d\u064e\u0645\u064e\u0651\u062f", "Muhammad", "Madani", "38", "26", "surah_47", "https://drive.google.com/file/d/1YzbmdGOoF1KhYFOJveNlPBc2AZZQADjJ/preview"));
        bookModelArrayList.add(new BookModel("48", "Al Fath", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u062a\u0652\u062d", "The Victory", "Madani", "29", "26", "surah_48", "https://drive.google.com/file/d/18TVeMTUx_2GSCjP2P6mNqFLN7wF3II6x/preview"));
        bookModelArrayList.add(new BookModel("49", "Al Hujurat", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064f\u062c\u064f\u0631\u064e\u0627\u062a", "The Chambers", "Madani", "18", "26", "surah_49", "https://drive.google.com/file/d/1heTjVlVJRRUNjOMlFHeqw60BDwJFWhYL/preview"));
        bookModelArrayList.add(new BookModel("50", "Qaf", "uc?export=download&id=", "\u0642", "Qaf", "Makki", "45", "26", "surah_50", "https://drive.google.com/file/d/1HyBsRrtoMLz66lHzoM3TmH0bfFq-K8Hy/preview"));
        bookModelArrayList.add(new BookModel("51", "Az Zariat", "uc?export=download&id=", "\u0671\u0644\u0630\u064e\u0651\u0627\u0631\u0650\u064a\u064e\u0627\u062a", "The Scatterers", "Makki", "6", "26", "surah_51", "https://drive.google.com/file/d/1-W8RKi2d38o25cVoVY6z5_opJq4mb2Dn/preview"));
        bookModelArrayList.add(new BookModel("52", "At'Tur", "uc?export=download&id=", "\u0671\u0644\u0637\u064f\u0651\u0648\u0631", "The Mountain", "Makki", "49", "27", "surah_52", "https://drive.google.com/file/d/1YYerC867TY_wPaoTEq6tGJA6dKy7Kq4i/preview"));
        bookModelArrayList.add(new BookModel("53", "An Nazm", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u062c\u0652\u0645", "The Star", "Makki", "62", "27", "surah_53", "https://drive.google.com/file/d/1OPdQVPUykPt8eo1MZPxdqRqKOxcvbm_O/preview"));
        bookModelArrayList.add(new BookModel("54", "Al Qamar", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0645\u064e\u0631", "The Moon", "Makki", "55", "27", "surah_54", "https://drive.google.com/file/d/1OaQ3tA7UA-zO21BssGAaOeTbRFpEIXEw/preview"));
        bookModelArrayList.add(new BookModel("55", "Ar Rahman", "uc?export=download&id=", "\u0671\u0644\u0631\u064e\u0651\u062d\u0652\u0645\u064e\u0670\u0646", "The Merciful", "Madani", "78", "27", "surah_55", "https://drive.google.com/file/d/1hR5Ei9PWbCe9eT6fl6ZzW0aahY_VFjXq/preview"));
        bookModelArrayList.add(new BookModel("56", "Al Waqiah", "uc?export=download&id=", "\u0671\u0644\u0652\u0648\u064e\u0627\u0642\u0650\u0639\u064e\u0629", "That Which is Coming", "Makki", "96", "27", "surah_56", "https://drive.google.com/file/d/1llRd1hjI1p-FjkfSevEkvttiDYrfqDAV/preview"));
        bookModelArrayList.add(new BookModel("57", "Al Hadid", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u062f\u0650\u064a\u062f", "The Iron", "Madani", "29", "27", "surah_57", "https://drive.google.com/file/d/1b4XRQnJSbJjlKt9FMsjTi3aJ9Z2AsRln/preview"));
        bookModelArrayList.add(new BookModel("58", "Al Mujadalah", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u062c\u064e\u0627\u062f\u0650\u0644\u064e\u0629", "She Who Pleaded", "Madani", "22", "28", "surah_58", "https://drive.google.com/file/d/1ox0dKoL57huU77gQwyWp15Noy1HQV7I8/preview"));
        bookModelArrayList.add(new BookModel("59", "Al Hasr", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u0634\u0652\u0631", "The Exile", "Madani", "24", "28", "surah_59", "https://drive.google.com/file/d/1keFyaW3S7kBPwPpdfF7-rhdJhQwlG-fu/preview"));
        bookModelArrayList.add(new BookModel("60", "Al Mumtahina", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0645\u0652\u062a\u064e\u062d\u064e\u0646\u064e\u0629", "She Who is Tested", "Madani", "13", "28", "surah_60", "https://drive.google.com/file/d/1u_ef91os8E3ojpLup2mE0mYguvfhzdu8/preview"));
        bookModelArrayList.add(new BookModel("61", "As Saf", "uc?export=download&id=", "\u0671\u0644\u0635\u064e\u0651\u0641\u0651", "The Ranks", "Madani", "14", "28", "surah_61", "https://drive.google.com/file/d/1ttCZ6ICKMoQB7qkwk3sXA_Nc_BdgscUh/preview"));
        bookModelArrayList.add(new BookModel("62", "Al Jumu'ah", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u064f\u0645\u064f\u0639\u064e\u0629", "The Day of Congregation", "Madani", "11", "28", "surah_62", "https://drive.google.com/file/d/1WKF625no5VJvrEwuiGNOpy-Wua9TZvg2/preview"));
        bookModelArrayList.add(new BookModel("63", "Al Munafiqun", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0646\u064e\u0627\u0641\u0650\u0642\u064f\u0648\u0646", "The Hypocrites", "Madani", "11", "28", "surah_63", "https://drive.google.com/file/d/1FQxwGLYUhYmqAztbC5TR02-1MZ5gZdV4/preview"));
        bookModelArrayList.add(new BookModel("64", "At Taghabun", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u063a\u064e\u0627\u0628\u064f\u0646", "The Cheating", "Madani", "18", "28", "surah_64", "https://drive.google.com/file/d/1lbOv9G8OFvSY6deqk-tD_Eb6GcqvxseB/preview"));
        bookModelArrayList.add(new BookModel("65", "At Talaq", "uc?export=download&id=", "\u0671\u0644\u0637\u064e\u0651\u0644\u064e\u0627\u0642", "The Divorce", "Madani", "12", "28", "surah_65", "https://drive.google.com/file/d/14cp3COkoyoczSE35IuPsSw1bQe8xFbpl/preview"));
        bookModelArrayList.add(new BookModel("66", "At Tahrim", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u062d\u0652\u0631\u0650\u064a\u0645", "The Prohibition", "Madani", "12", "29", "surah_66", "https://drive.google.com/file/d/1MMszO3I1AJ5Te-ClEFJCqhAnO9jAvazp/preview"));
        bookModelArrayList.add(new BookModel("67", "Al Mulk", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0644\u0652\u0643", "The Kingdom", "Makka", "30", "29", "surah_67", "https://drive.google.com/file/d/1qb7tsphzvK2GQdTnip_JDucZlKOfpdUc/preview"));
        bookModelArrayList.add(new BookModel("68", "Al Qalam", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0644\u064e\u0645", "The Pen", "Makka", "52", "29", "surah_68", "https://drive.google.com/file/d/1c2BK7EV-CQBvLacHVOHsSv8jCDNUO104/preview"));
        bookModelArrayList.add(new BookModel("69", "Al Haqqah", "uc?export=download&id=", "\u0671\u0644\u0652\u062d\u064e\u0627\u0642\u064e\u0651\u0629", "The Inevitable", "Makka", "52", "29", "surah_69", "https://drive.google.com/file/d/15MnD3MK2XzBuF4rC9T-sOCIkFVuLOXG7/preview"));
        bookModelArrayList.add(new BookModel("70", "Al Ma'arij", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0639\u064e\u0627\u0631\u0650\u062c", "The Ladders", "Makka", "44", "29", "surah_70", "https://drive.google.com/file/d/11xKwLCWjuShdgj-ubcoCk-zAFA9szh-Q/preview"));
        bookModelArrayList.add(new BookModel("71", "Nuh", "uc?export=download&id=", "\u0646\u064f\u0648\u062d", "Noah", "Makka", "28", "29", "surah_71", "https://drive.google.com/file/d/1IPk06YX3JLktsB8XEomE2x-x4ty4R3o6/preview"));
        bookModelArrayList.add(new BookModel("72", "Jin", "uc?export=download&id=", "\u0671\u0644\u0652\u062c\u0650\u0646\u0651", "The Jinn", "Makka", "28", "29", "surah_72", "https://drive.google.com/file/d/1WQ6QXf6JEqrI-I7Kwu4YAI2Niy4JP68u/preview"));
        bookModelArrayList.add(new BookModel("73", "Al Mujammil", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0632\u064e\u0651\u0645\u0650\u0651\u0644", "The Mantled One", "Makka", "20", "29", "surah_73", "https://drive.google.com/file/d/1PIMDyshfJnH35AHcSDra6y9Hwa1HvDf-/preview"));
        bookModelArrayList.add(new BookModel("74", "Al Muddaththir", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u062f\u064e\u0651\u062b\u0650\u0651\u0631", "The Clothed One", "Makka", "56", "29", "surah_74", "https://drive.google.com/file/d/1ZpwWjhP1nq8ZXVBag8u_tXUm5utNsXT3/preview"));
        bookModelArrayList.add(new BookModel("75", "Al Qiyamah", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u0650\u064a\u064e\u0627\u0645\u064e\u0629", "The Resurrection", "Makka", "40", "29", "surah_75", "https://drive.google.com/file/d/1gTGY7CX_nvrLa6RTdx8khw5lIacbcOA5/preview"));
        bookModelArrayList.add(new BookModel("76", "Al Insan", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0633\u064e\u0627\u0646", "The Man", "Madani", "31", "29", "surah_76", "https://drive.google.com/file/d/1POHoxHKMXxgnTUlNGftelb-84Be9KVlp/preview"));
        bookModelArrayList.add(new BookModel("77", "Al Mursalat", "uc?export=download&id=", "\u0627\u0644\u0645\u0631\u0633\u0644\u0627\u062a", "The Emissaries", "Makki", "50", "30", "surah_77", "https://drive.google.com/file/d/12P6kinpnH9i681yjAIjT8enSR8yWhgAR/preview"));
        bookModelArrayList.add(new BookModel("78", "An Naba", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0628\u064e\u0623", "The Tidings", "Makki", "40", "30", "surah_78", "https://drive.google.com/file/d/1Zzz2zf1gE6D8PVQ1QuRNZu-q_YGZzQV5/preview"));
        bookModelArrayList.add(new BookModel("79", "An Naziat", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0627\u0632\u0650\u0639\u064e\u0627\u062a", "Those Who Pull Out", "Makki", "46", "30", "surah_79", "https://drive.google.com/file/d/1C4u0LOtpwN7owVxod5AWNVx6f5kYM9lV/preview"));
        bookModelArrayList.add(new BookModel("80", "Abasa", "uc?export=download&id=", "\u0639\u064e\u0628\u064e\u0633\u064e", "He Frowned", "Makki", "42", "30", "surah_80", "https://drive.google.com/file/d/16BhSjOM2e8KLqCtipleUWNLEsN54KhfN/preview"));
        bookModelArrayList.add(new BookModel("81", "At Takqir", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0643\u0652\u0648\u0650\u064a\u0631", "The Cessation", "Makki", "29", "30", "surah_81", "https://drive.google.com/file/d/1MQtD5td4fNK1EGYdHWboBl7APew2xfCR/preview"));
        bookModelArrayList.add(new BookModel("82", "Al Infitar", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0641\u0650\u0637\u064e\u0627\u0631", "The Cleaving Asunder", "Makki", "19", "30", "surah_82", "https://drive.google.com/file/d/1QS3oA21PYYoS8zAsj1g6R7fLYkV0cOAD/preview"));
        bookModelArrayList.add(new BookModel("83", "Al Mutaffifin", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064f\u0637\u064e\u0641\u0650\u0651\u0641\u0650\u064a\u0646", "The Defrauders", "Makki", "36", "30", "surah_83", "https://drive.google.com/file/d/1Q4INyqtilz7s8NC_FW7b4Sr_t0xz-85b/preview"));
        bookModelArrayList.add(new BookModel("84", "Al Inshiqaq", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u0646\u0652\u0634\u0650\u0642\u064e\u0627\u0642", "The Rending", "Makki", "25", "30", "surah_84", "https://drive.google.com/file/d/1ONCMcXCj0TS1WGH6oNXGcClgR0qJpFMo/preview"));
        bookModelArrayList.add(new BookModel("85", "Al Buruj", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064f\u0631\u064f\u0648\u062c", "the Constellations", "Makki", "22", "30", "surah_85", "https://drive.google.com/file/d/1f8sD3gUyZRfJURJGMRWwIOVImkg5lZ0E/preview"));
        bookModelArrayList.add(new BookModel("86", "At Tariq", "uc?export=download&id=", "\u0671\u0644\u0637\u064e\u0651\u0627\u0631\u0650\u0642", "The Night-Comer", "Makki", "17", "30", "surah_86", "https://drive.google.com/file/d/1NzUfUc8WgWUN0diFh60dRC5HTo--63CL/preview"));
        bookModelArrayList.add(new BookModel("87", "Al A'la", "uc?export=download&id=", "\u0671\u0644\u0652\u0623\u064e\u0639\u0652\u0644\u064e\u0649\u0670", "The Most High", "Makki", "19", "30", "surah_87", "https://drive.google.com/file/d/1rQ0RLrgK7KwlcjuaDJxKjI_F3CbbkicW/preview"));
        bookModelArrayList.add(new BookModel("88", "Al Ghashiyah", "uc?export=download&id=", "\u0671\u0644\u0652\u063a\u064e\u0627\u0634\u0650\u064a\u064e\u0629", "The Overwhelming Calamity", "Makki", "26", "30", "surah_88", "https://drive.google.com/file/d/1DNLkjyxKaMW9igWGLa1qDVJD4lMddUh1/preview"));
        bookModelArrayList.add(new BookModel("89", "Al Fajr", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u062c\u0652\u0631", "The Dawn", "Makki", "30", "30", "surah_89", "https://drive.google.com/file/d/1EJnTP7sHv0o053A9WY6O4ZFKII8jeSep/preview"));
        bookModelArrayList.add(new BookModel("90", "Al Balad", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u0644\u064e\u062f", "The City", "Makki", "20", "30", "surah_90", "https://drive.google.com/file/d/1E1n5jPsgkhHnnsBogVU8-lwwDuyghXey/preview"));
        bookModelArrayList.add(new BookModel("91", "Ash Shams", "uc?export=download&id=", "\u0671\u0644\u0634\u064e\u0651\u0645\u0652\u0633", "The Sun", "Makki", "15", "30", "surah_91", "https://drive.google.com/file/d/10kN2gUnDgbXlEK6DxvhUtj8viXbFKCTC/preview"));
        bookModelArrayList.add(new BookModel("92", "Al Layl", "uc?export=download&id=", "\u0671\u0644\u0644\u064e\u0651\u064a\u0652\u0644", "The Night", "Makki", "21", "30", "surah_92", "https://drive.google.com/file/d/1_tK4g1PpOTGrquUdJ5u33ReKjQ_J6eYp/preview"));
        bookModelArrayList.add(new BookModel("93", "Ad Duhaa", "uc?export=download&id=", "\u0671\u0644\u0636\u064f\u0651\u062d\u064e\u0649\u0670", "The Early Hours", "Makki", "11", "30", "surah_93", "https://drive.google.com/file/d/1Qq-kuXTTJtdsWxe2cm0PgC9sfHRXj0sR/preview"));
        bookModelArrayList.add(new BookModel("94", "Al Inshirah(Al Sharh)", "uc?export=download&id=", "\u0671\u0644\u0634\u064e\u0651\u0631\u0652\u062d", "The Expansion", "Makki", "8", "30", "surah_94", "https://drive.google.com/file/d/1lwIsRCorPGzYYn1FV-6ZFx8y3LSIaLtg/preview"));
        bookModelArrayList.add(new BookModel("95", "At'tin", "uc?export=download&id=", "\u0671\u0644\u062a\u0650\u0651\u064a\u0646", "The Fig", "Makki", "8", "30", "surah_95", "https://drive.google.com/file/d/1FXFXc4uy_rMCvttlsM0Jgarp8XCt8S0G/preview"));
        bookModelArrayList.add(new BookModel("96", "Al Alaq", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0644\u064e\u0642", "The Clot", "Makki", "19", "30", "surah_96", "https://drive.google.com/file/d/1qt4ocuZ5cReDwq7lqp7EOy0tpF58KJbG/preview"));
        bookModelArrayList.add(new BookModel("97", "Al Qadr", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u062f\u0652\u0631", "The Majesty", "Makki", "5", "30", "surah_97", "https://drive.google.com/file/d/1roJ44qMqlFRLLVQwCRcW5DkvcxOn3PTA/preview"));
        bookModelArrayList.add(new BookModel("98", "Al Bayyinah", "uc?export=download&id=", "\u0671\u0644\u0652\u0628\u064e\u064a\u0650\u0651\u0646\u064e\u0629", "The Proof", "Madani", "8", "30", "surah_98", "https://drive.google.com/file/d/1Xdjiyn46_S-ikV6v5_KqGE-66ICZlch3/preview"));
        bookModelArrayList.add(new BookModel("99", "Al Zalzalah", "uc?export=download&id=", "\u0671\u0644\u0632\u064e\u0651\u0644\u0652\u0632\u064e\u0644\u064e\u0629", "The Shaking", "Madani", "8", "30", "surah_99", "https://drive.google.com/file/d/11H_uOnKXoBhZQg0UXsbL_y7SkoKPb_1b/preview"));
        bookModelArrayList.add(new BookModel("100", "Al Adiyat", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0627\u062f\u0650\u064a\u064e\u0627\u062a", "The Assaulters", "Makki", "11", "30", "surah_100", "https://drive.google.com/file/d/1zP19GL-m4feAJKfFppijEJDu0tZJe1Dm/preview"));
        bookModelArrayList.add(new BookModel("101", "Al Qariyah", "uc?export=download&id=", "\u0671\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629", "The Terrible Calamity", "Makki", "11", "30", "surah_101", "https://drive.google.com/file/d/1a_2wFn8p983W_5_bophCc2eY_DxUQZ_O/preview"));
        bookModelArrayList.add(new BookModel("102", "At Taqasur", "uc?export=download&id=", "\u0671\u0644\u062a\u064e\u0651\u0643\u064e\u0627\u062b\u064f\u0631", "Worldly Gain", "Makki", "8", "30", "surah_102", "https://drive.google.com/file/d/1TvlQFbiSqaQvvm4wBELZ1RqXwPE0cVED/preview"));
        bookModelArrayList.add(new BookModel("103", "Al Asr", "uc?export=download&id=", "\u0671\u0644\u0652\u0639\u064e\u0635\u0652\u0631", "Time", "Makki", "3", "30", "surah_103", "https://drive.google.com/file/d/1srg2PEZAzxJORnh1HVqnmJb7LiGy--CB/preview"));
        bookModelArrayList.add(new BookModel("104", "Al Humajah", "uc?export=download&id=", "\u0671\u0644\u0652\u0647\u064f\u0645\u064e\u0632\u064e\u0629", "The Slanderer", "Makki", "9", "30", "surah_104", "https://drive.google.com/file/d/1BRQusdnvRneV8Y_CEGpIz7sYUq8fJlES/preview"));
        bookModelArrayList.add(new BookModel("105", "Al Fil", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u0650\u064a\u0644", "The Elephant", "Makki", "5", "30", "surah_105", "https://drive.google.com/file/d/1kQrNaM8_TByfYuXyZHJWBlZqiknMOuG9/preview"));
        bookModelArrayList.add(new BookModel("106", "Quraysh", "uc?export=download&id=", "\u0642\u064f\u0631\u064e\u064a\u0652\u0634", "The Quraish", "Makki", "4", "30", "surah_106", "https://drive.google.com/file/d/1wokgb5HSl8ayeAAqEGaPJuZvazRoLbjz/preview"));
        bookModelArrayList.add(new BookModel("107", "Al Ma'un", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0627\u0639\u064f\u0648\u0646", "The Daily Necessaries", "Makki", "7", "30", "surah_107", "https://drive.google.com/file/d/1UBGDeBzH0rLkGHhSdutYO1V__-mgMjHC/preview"));
        bookModelArrayList.add(new BookModel("108", "Al Kawthar", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0648\u0652\u062b\u064e\u0631", "Abundance", "Makki", "3", "30", "surah_108", "https://drive.google.com/file/d/1G57nzdYCjzOIGLoxh-x7vZyx1zgrEIt2/preview"));
        bookModelArrayList.add(new BookModel("109", "Al Kafirun", "uc?export=download&id=", "\u0671\u0644\u0652\u0643\u064e\u0627\u0641\u0650\u0631\u064f\u0648\u0646", "The Unbelievers", "Makki", "6", "30", "surah_109", "https://drive.google.com/file/d/1TCqRYufqBvPePwRR7zejUo4lfJ4hlSir/preview"));
        bookModelArrayList.add(new BookModel("110", "An Nasr", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0635\u0652\u0631", "The Help", "Madani", "3", "30", "surah_110", "https://drive.google.com/file/d/1EDck7tCGN03gl4gOICq8raQ_rzWkApFC/preview"));
        bookModelArrayList.add(new BookModel("111", "Lahab(Al Masad)", "uc?export=download&id=", "\u0671\u0644\u0652\u0645\u064e\u0633\u064e\u062f", "The Palm Fibre", "Makki", "5", "30", "surah_111", "https://drive.google.com/file/d/1OfCHeHkOkvYONAvKvTw4Z-x-EAHjDLaa/preview"));
        bookModelArrayList.add(new BookModel("112", "Al Ikhlas", "uc?export=download&id=", "\u0671\u0644\u0652\u0625\u0650\u062e\u0652\u0644\u064e\u0627\u0635", "The Unity", "Makki", "4", "30", "surah_112", "https://drive.google.com/file/d/1dg6izL3cXjCfDnXLRWpe78nd0hqQ8dZB/preview"));
        bookModelArrayList.add(new BookModel("113", "Al Falaq", "uc?export=download&id=", "\u0671\u0644\u0652\u0641\u064e\u0644\u064e\u0642", "The Daybreak", "Makki", "5", "30", "surah_113", "https://drive.google.com/file/d/1n0PK50j1wJ74E2RrcXt_tFvhYRwPnnGH/preview"));
        bookModelArrayList.add(new BookModel("114", "An Nas", "uc?export=download&id=", "\u0671\u0644\u0646\u064e\u0651\u0627\u0633", "The Men", "Makki", "6", "30", "surah_114", "https://drive.google.com/file/d/1TG18xw1OT7WUCQp7z4AA5UaZx5VsX_sI/preview"));

        // Two trailing entries with id "0" carry the MORE_ISLAMIC_APPS and MORE_ISLAMIC_APPS2
        // names. The tap handler compares item names against these, so a tap on either opens a
        // store listing instead of a file. Because they are added last, they show at the bottom.
        bookModelArrayList.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS, GlobalVariable.EMPTY_URL, "", "", "", "", "", "", ""));
        bookModelArrayList.add(new BookModel("0", GlobalVariable.MORE_ISLAMIC_APPS2, GlobalVariable.EMPTY_URL, "", "", "", "", "", "", ""));
    }

    private void updateEvents(View view) {

        // This first adapter receives the itemClickListener field as its listener. The refresh
        // calls right after it act on this adapter, before it is replaced.
        mAdapter = new BooksAdapter(bookModelArrayList, itemClickListener);
        recyclerView.setAdapter(mAdapter);
        recyclerView.invalidate();
        mAdapter.notifyDataSetChanged();
        // This second adapter is built over the same list and attached at the end of this method.
        // It replaces the one set just above, so it is the adapter whose taps are handled, and
        // mAdapter is pointed at it so that the receiver rebinds the list on screen.
        BooksAdapter adapter = new BooksAdapter(bookModelArrayList, (item, position) -> {
            // While a download runs, any tap, store entries included, is refused with a toast.
            // Otherwise the global writes below would overwrite the running download's name, tag
            // and URL.
            if (GlobalVariable.isIntentServiceRunning) {
                Toast.makeText(context, getString(R.string.current_file_downloading), Toast.LENGTH_SHORT).show();
            } else {
                // title is the app name, a space string and the item name. It is sent to the
                // reader as the book name, and the chain below compares it to the same prefix plus
                // each constant, so in effect item.book_name is compared with each constant.
                String title = getString(R.string.app_name) + getString(R.string.space) + item.book_name;
                String book_tag = item.book_tag;
                // Copied into locals and passed as arguments, so the ad callbacks in showPDF use
                // these values even if the global fields change before the ad closes.
                String book_id = item.book_id;
                String book_name = item.book_name;
                String url = item.url;
                // Stripping the Drive file prefix and the "/preview" suffix from the preview link
                // leaves just the file id. For example, an id ABC becomes the path
                // "uc?export=download&id=ABC".
                String bookUrl = "uc?export=download&id=" + item.url.replace("https://drive.google.com/file/d/", "").replace("/preview", "");
                // These globals are written before the entry type is known, so a store-entry tap
                // replaces them too. The download label and the permission result handler read
                // BOOK_NAME later.
                GlobalVariable.BOOK_TAG = item.book_tag;
                GlobalVariable.BOOK_URL = bookUrl;
                GlobalVariable.BOOK_NAME = item.book_name;
                // A name match on the first extra entry opens a developer listing in the store
                // through any app that handles ACTION_VIEW.
                if (title.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.MORE_ISLAMIC_APPS)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));

                    }
                } else if (title.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.MORE_ISLAMIC_APPS2)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio")));

                    }
                } else if (title.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.TAFSIR_IBN_KATHIR_SURA)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=islamicbooks.tafsiribnkathir")));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=islamicbooks.tafsiribnkathir")));
                    }
                } else if (title.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.TAFHIM_2)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalVariable.TAFHIM2_URL)));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalVariable.TAFHIM2_URL)));
                    }
                } else if (title.equals(getString(R.string.app_name) + getString(R.string.space) + GlobalVariable.TAFHIM_COMPLETE)) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalVariable.TAFHIM_COMPLETE_URL)));
                    } catch (android.content.ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(GlobalVariable.TAFHIM_COMPLETE_URL)));
                    }
                } else {
                    // Any other entry is treated as a book: a saved file is opened and a missing
                    // one is downloaded. The file is looked up by book_tag, the same tag that is
                    // later sent to the reader.
                    if (isFilePresent(item.book_tag)) {
                        // Premium users go straight to the reader without any ad check.
                        if (ConnectionClass.premium) {
                            showPDFNoAds(title, book_id, book_tag, book_name, url);
                        } else {

                            // On Android 11 and later with an ad ready, showPDF opens the reader
                            // only after the ad is dismissed. Below Android 11, showPDFBellow30
                            // starts the reader right after the ad is asked to show. For example,
                            // on API 29 with an ad loaded, the ad and the reader are launched in
                            // the same tap.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                                // Read at tap time. A load still in flight counts as no ad, and
                                // the reader opens without one.
                                if (interstitialAds != null) {
                                    showPDF(title, book_id, book_tag, book_name, url);
                                } else {
                                    // With no ad ready, the reader opens directly and a new load
                                    // starts, so a later tap may find an ad.
                                    showPDFNoAds(title, book_id, book_tag, book_name, url);
                                    if(!ConnectionClass.premium) {
                                        loadAd();
                                    }
                                }
                            } else {
                                if (interstitialAds != null) {
                                    showPDFBellow30(title, book_id, book_tag, book_name, url);
                                } else {
                                    showPDFNoAds(title, book_id, book_tag, book_name, url);
                                    if(!ConnectionClass.premium) {
                                        loadAd();
                                    }
                                }
                            }
                        }

                    } else {
                        // On Android 11 and later no storage permission is checked before the
                        // download starts. The older path below does check one.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                            if (GlobalVariable.isIntentServiceRunning) {
                                Toast.makeText(context, getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                            } else if (Helper.isNetworkAvailable(context)) {
                                GlobalVariable.downloadFileID = item.book_id;
                                downloadFile();
                                // Shows the bar at once with the tapped name. Later updates come
                                // from the broadcast receiver.
                                appName.setText(GlobalVariable.BOOK_NAME);
                                downloadLayout.setVisibility(View.VISIBLE);
                            }else {
                                // Without a network the tap only toasts. For non-premium users an
                                // ad load is still attempted.
                                Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                if(!ConnectionClass.premium) {
                                    loadAd();
                                }
                            }
                        }else {
                            if (GlobalVariable.isIntentServiceRunning) {
                                Toast.makeText(context, getString(R.string.file_downloading), Toast.LENGTH_SHORT).show();
                            } else {
                                // Set before the permission check so that
                                // onRequestPermissionsResult, which receives no item, can start
                                // the download for this entry.
                                GlobalVariable.downloadFileID = item.book_id;
                                if (checkPermission()) {
                                    if (Helper.isNetworkAvailable(context)) {
                                        downloadFile();
                                        appName.setText(GlobalVariable.BOOK_NAME);
                                        downloadLayout.setVisibility(View.VISIBLE);
                                    } else {
                                        Toast.makeText(context, getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                                        if(!ConnectionClass.premium) {
                                            loadAd();
                                        }
                                    }
                                } else {
                                    // The result arrives later in onRequestPermissionsResult. This
                                    // tap does nothing more.
                                    requestPermission();
                                }
                            }
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        mAdapter = adapter;
    }

    /**
     * Loads one interstitial asynchronously. The result lands in interstitialAds only later, so a
     * caller that checks the field right after calling this still sees the old value.
     */
    public void loadAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        // load InterstitialAd for Admob
        InterstitialAd.load(context, getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                interstitialAds = interstitialAd;
                Log.i(TAG, "onAdLoaded");
                // This default callback empties the field once the ad is gone. showPDF and
                // showPDFBellow30 replace it with their own callbacks, which clear the field in
                // the same two cases.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        interstitialAds = null;
                        Log.d("TAG", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        interstitialAds = null;
                        Log.d("TAG", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        Log.d("TAG", "The ad was shown.");
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // After a failed load there is no ad, so the next tap on a saved file opens the
                // reader directly and calls loadAd again.
                interstitialAds = null;
            }
        });
    }
    /**
     * Shows the stored ad over the host activity. If none is ready, it toasts and, for non-premium
     * users, starts a new load. Both callers reach it only after finding the field non-null.
     */
    private void showInterstitial() {
        if (interstitialAds != null) {
            interstitialAds.show(getActivity());
        } else {
            Toast.makeText(context, "Ad did not load", Toast.LENGTH_SHORT).show();
            if(!ConnectionClass.premium) {
                loadAd();
            }
        }
    }
    /**
     * Opens the reader with five extras: the id, the prefixed title as BOOK_NAME_, the tag, the
     * original preview url, and the plain name as TOOLBAR_TITLE_. showPDF and showPDFBellow30
     * build the same set.
     */
    private void showPDFNoAds(String title, String book_id, String book_tag, String book_name, String url) {
        Intent intent = new Intent(context, PdfReaderActivity.class);
        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation when the reader opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(GlobalVariable.BOOK_ID_, book_id);
        // BOOK_NAME_ carries the prefixed title, for example the app name, the space string and
        // "Al Baqarah". TOOLBAR_TITLE_ carries just "Al Baqarah".
        intent.putExtra(GlobalVariable.BOOK_NAME_, title);
        intent.putExtra(GlobalVariable.BOOK_TAG_, book_tag);
        // This is the item's preview link, not the rewritten download path stored in
        // GlobalVariable.BOOK_URL.
        intent.putExtra(GlobalVariable.BOOK_URL_, url);
        intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, book_name);

        startActivity(intent);
    }
    /**
     * The reader is started from onAdDismissedFullScreenContent, so it opens only once the user
     * closes the ad.
     */
    private void showPDF(String title, String book_id, String book_tag, String book_name, String url) {
        // Replaces the callback set in loadAd. This callback has to clear interstitialAds itself
        // in the dismiss and failure handlers.
        interstitialAds.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // Cleared before the reader opens, so a later tap does not reuse an ad that has
                // already been shown.
                interstitialAds = null;
                // Built from the method's arguments, which the anonymous callback captures, so the
                // values are the ones from the tap that showed this ad.
                Intent intent = new Intent(context, PdfReaderActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra(GlobalVariable.BOOK_ID_, book_id);
                intent.putExtra(GlobalVariable.BOOK_NAME_, title);
                intent.putExtra(GlobalVariable.BOOK_TAG_, book_tag);
                intent.putExtra(GlobalVariable.BOOK_URL_, url);
                intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, book_name);

                startActivity(intent);
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                // A failed showing clears the field and starts a fresh load for the next tap.
                interstitialAds = null;
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
                // Several of these callbacks call loadAd, so a single showing can start more than
                // one load. The last load to succeed ends up in interstitialAds.
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }
        });
        if(!ConnectionClass.premium) {
            // Shows the ad now. The reader follows from the dismiss callback above.
            showInterstitial();
        }

    }
    /**
     * Unlike showPDF, this starts the reader right after the ad is asked to show rather than from
     * the dismiss callback. The ad and the reader are therefore launched in the same call.
     */
    private void showPDFBellow30(String title, String book_id, String book_tag, String book_name, String url) {
        interstitialAds.setFullScreenContentCallback(new FullScreenContentCallback(){
            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
                Log.d(TAG, "Ad was clicked.");
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when ad is dismissed.
                Log.d(TAG, "Ad dismissed fullscreen content.");
                // Dismissal only clears the field here, because the reader was already started at
                // the end of this method.
                interstitialAds = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when ad fails to show.
                Log.e(TAG, "Ad failed to show fullscreen content.");
                interstitialAds = null;
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdImpression() {
                // Called when an impression is recorded for an ad.
                Log.d(TAG, "Ad recorded an impression.");
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when ad is shown.
                Log.d(TAG, "Ad showed fullscreen content.");
                if(!ConnectionClass.premium) {
                    loadAd();
                }
            }
        });
        if(!ConnectionClass.premium) {
            showInterstitial();
        }
        // Runs as soon as show returns, without waiting for any ad callback.
        Intent intent = new Intent(context, PdfReaderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra(GlobalVariable.BOOK_ID_, book_id);
        intent.putExtra(GlobalVariable.BOOK_NAME_, title);
        intent.putExtra(GlobalVariable.BOOK_TAG_, book_tag);
        intent.putExtra(GlobalVariable.BOOK_URL_, url);
        intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, book_name);
        startActivity(intent);

    }
    private void handleClickEvents() {
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down hides the label. Any other change, upward or sideways, shows it
                // again.
                if (scrollY > oldScrollY) {
                    fabText.setVisibility(View.GONE);
                } else if (scrollX == scrollY) {
                    fabText.setVisibility(View.VISIBLE);
                } else {
                    fabText.setVisibility(View.VISIBLE);
                }
            }
        });
        lastReadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the stored entry is checked, so it stays true even when nothing was
                // stored and only the toast appears.
                GlobalVariable.isLastRead = true;
                // Reads the stored last-read entry from private preferences. The keys mirror the
                // extras sent to the reader, plus a page number that defaults to 0.
                SharedPreferences sharedPreferences = context.getSharedPreferences("", Context.MODE_PRIVATE);
                String bookId = sharedPreferences.getString(GlobalVariable.BOOK_ID_Prefs, "");
                String bookName = sharedPreferences.getString(GlobalVariable.BOOK_NAME_Prefs, "");
                String bookTag = sharedPreferences.getString(GlobalVariable.BOOK_TAG_Prefs, "");
                String bookUrl = sharedPreferences.getString(GlobalVariable.BOOK_URL_Prefs, "");
                String toolbarTitle = sharedPreferences.getString(GlobalVariable.Toolbar_Title_Prefs, "");
                int bookPage = sharedPreferences.getInt(GlobalVariable.BOOK_PAGE_Prefs, 0);
                // An empty id means no entry was stored, because an empty string is the default
                // requested above.
                if (!bookId.isEmpty()) {
                    Intent intent = new Intent(context, PdfReaderActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    intent.putExtra(GlobalVariable.BOOK_ID_, bookId);
                    intent.putExtra(GlobalVariable.BOOK_NAME_, bookName);
                    intent.putExtra(GlobalVariable.BOOK_TAG_, bookTag);
                    intent.putExtra(GlobalVariable.BOOK_URL_, bookUrl);
                    intent.putExtra(GlobalVariable.TOOLBAR_TITLE_, toolbarTitle);
                    // Only this path passes BOOK_PAGE_. Taps from the list send no page extra.
                    intent.putExtra(GlobalVariable.BOOK_PAGE_, bookPage);

                    startActivity(intent);

                } else {
                    Toast.makeText(context, getString(R.string.not_last_read), Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Attached here and detached in onPause, so progress broadcasts sent while the fragment is
        // paused are not received. The flag check below resyncs the bar to cover that gap.
        bManager.registerReceiver(broadcastReceiver, intentFilter);
        if (GlobalVariable.isIntentServiceRunning) {
            downloadLayout.setVisibility(View.VISIBLE);
            appName.setText(GlobalVariable.BOOK_NAME);
        } else {
            downloadLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bManager.unregisterReceiver(broadcastReceiver);
        // Hiding the bar here is undone by the next onResume if
        // GlobalVariable.isIntentServiceRunning is still true.
        downloadLayout.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onPause runs before onDestroy in the fragment lifecycle, so the receiver was already
        // detached there before this call.
        bManager.unregisterReceiver(broadcastReceiver);
        downloadLayout.setVisibility(View.GONE);
    }

}
