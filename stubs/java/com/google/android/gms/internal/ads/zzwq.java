// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

import android.content.Context;

/** Entry point that hands out native ad loader builders. */
public class zzwq {
    public static zzwq zzqb() {
        return new zzwq();
    }

    public zzwz zzb(Context context, String adUnitId, zzanj adapterCreator) {
        return new zzwz(context, adUnitId);
    }
}
