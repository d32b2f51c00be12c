// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

/** Ad events; every callback does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
