package unnamed;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;

/**
 * Keeps the loaded native ad in the screen's adView, destroying the one held before.
 */
public class Main2NativeAdLoadedListener implements NativeAdLoadedListener {
    public final Main2Activity activity;

    public Main2NativeAdLoadedListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        activity.adView = ad;
    }
}
