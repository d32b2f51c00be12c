// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad: loaded by a request, shown once, then unloaded until the next request. */
public class InterstitialAd {
    public final Delegate delegate = new Delegate();
    public AdListener listener = new AdListener();
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public class Delegate {
        public String adUnitId;

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public void zza(Object request) {
            loaded = !AdRequest.noFill;
            if (loaded) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(3);
            }
        }

        public void show() {
            if (loaded) {
                loaded = false;
                // Closes at once; a real ad closes when dismissed.
                listener.onAdOpened();
                listener.onAdClosed();
            }
        }
    }
}
