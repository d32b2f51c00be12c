package unnamed;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Image_Editing;

/**
 * The screen has already moved on when the interstitial shows; when it closes, the next ad is
 * requested.
 */
public class EditingInterstitialListener extends AdListener {
    public final Image_Editing activity;

    public EditingInterstitialListener(Image_Editing activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next request goes out only after the shown ad has been closed, each time with a
        // fresh default request.
        activity.mInterstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
    }
}
