package unnamed;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity2;

/**
 * Keeps the loaded native ad in the screen's adView, destroying the one held before.
 */
public class ExitNativeAdLoadedListener implements NativeAdLoadedListener {
    public final Exit_Activity2 activity;

    public ExitNativeAdLoadedListener(Exit_Activity2 activity) {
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
