// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Wraps the listener that receives a loaded native ad. */
public class zzagx {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    public zzagx(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
