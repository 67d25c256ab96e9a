/* Stand-in for Google Mobile Ads, which no registry serves: only what the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An ad that always loads. Loading answers later on the main thread; showing runs the content
 * callback as a user sees it: shown, impression, then dismissed.
 */
public class InterstitialAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        FullScreenContentCallback shown = callback;
        if (shown == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            shown.onAdShowedFullScreenContent();
            shown.onAdImpression();
            shown.onAdDismissedFullScreenContent();
        });
    }
}
