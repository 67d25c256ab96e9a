/* Stand-in for Google Mobile Ads, which no registry serves: only what the app calls. */
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
