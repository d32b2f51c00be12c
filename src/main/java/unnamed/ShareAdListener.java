package unnamed;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.ShareActivity;

/**
 * The screen has already moved on when the interstitial shows; when it closes, the next ad is
 * requested.
 */
public class ShareAdListener extends AdListener {
    public final ShareActivity activity;

    public ShareAdListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Nothing opens here. A fresh request is built each time the ad closes.
        activity.interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
    }
}
