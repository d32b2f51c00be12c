package unnamed;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;

/**
 * Keeps the loaded native ad in the screen's adView, destroying the one held before.
 */
public class MenuNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Menu_Activity activity;

    public MenuNativeAdLoadedListener(Menu_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        // The old ad is destroyed before it is replaced, so only one native ad is held. On the
        // first load adView is null.
        if (activity.adView != null) {
            activity.adView.destroy();
        }
        activity.adView = ad;
    }
}
