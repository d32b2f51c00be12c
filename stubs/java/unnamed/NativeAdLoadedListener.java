// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package unnamed;

/** Receives each native ad that a loader fills. */
public interface NativeAdLoadedListener {
    void onNativeAdLoaded(NativeAd ad);
}
