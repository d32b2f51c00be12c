package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity2;

/**
 * Keeps the loaded native ad in the screen's adView, destroying the one held before.
 */
public class ExitNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Exit_Activity2 activity;

    public ExitNativeAdLoadedListener(Exit_Activity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        if (activity.adView != null) {
            // The previous ad is destroyed before its reference is dropped, so its resources are
            // released.
            activity.adView.destroy();
        }
        activity.adView = ad;
    }
}
