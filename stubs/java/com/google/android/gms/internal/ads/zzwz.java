// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

/** Native ad loader builder: collects the loaded listener, options and ad listener. */
public class zzwz {
    /** Set only by tests: building the loader then fails, as a remote call can. */
    public static boolean buildFails;

    public final Context context;
    public final String adUnitId;
    public zzagx loadedListener;
    public zzadz options;
    public zzvg adListener;

    zzwz(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void zza(zzagx listener) throws RemoteException {
        loadedListener = listener;
    }

    public void zza(zzadz options) throws RemoteException {
        this.options = options;
    }

    public void zzb(zzvg listener) throws RemoteException {
        adListener = listener;
    }

    public zzwz zzqj() throws RemoteException {
        if (buildFails) {
            throw new RemoteException("Failed to build AdLoader.");
        }
        return this;
    }
}
