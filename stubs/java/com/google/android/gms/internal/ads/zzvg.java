// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

/** Wraps the ad listener of a native ad loader. */
public class zzvg {
    public final AdListener listener;

    public zzvg(AdListener listener) {
        this.listener = listener;
    }
}
