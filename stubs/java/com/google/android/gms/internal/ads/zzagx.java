// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

import unnamed.NativeAdLoadedListener;

/** Wraps the listener that receives a loaded native ad. */
public class zzagx {
    public final NativeAdLoadedListener listener;

    public zzagx(NativeAdLoadedListener listener) {
        this.listener = listener;
    }
}
