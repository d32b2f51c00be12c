// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzwz;

/** Loads native ads for the listeners its builder collected. */
public class AdLoader {
    public final zzwz builder;

    public AdLoader(Context context, zzwz builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        AdListener adListener = builder.adListener == null ? new AdListener() : builder.adListener.listener;
        // Fills at once here; the real SDK loads asynchronously.
        if (AdRequest.noFill) {
            adListener.onAdFailedToLoad(3);
        } else {
            builder.loadedListener.listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd());
            adListener.onAdLoaded();
        }
    }
}
