package unnamed;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.MainActivity;

/**
 * The screen has already moved on when the interstitial shows; when it closes, the next ad is
 * requested.
 */
public class MainInterstitialListener extends AdListener {
    public final MainActivity activity;

    public MainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next request goes out only after the shown ad has been closed, each time with a
        // fresh default request.
        activity.interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
    }
}
