package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;

/**
 * Keeps the loaded native ad in the screen's adView, destroying the one held before.
 */
public class Main2NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Main2Activity activity;

    public Main2NativeAdLoadedListener(Main2Activity activity) {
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
