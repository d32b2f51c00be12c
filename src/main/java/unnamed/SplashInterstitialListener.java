package unnamed;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.MainActivity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.SplashActivity;

/**
 * When the splash's interstitial closes, the home screen opens and the splash finishes.
 */
public class SplashInterstitialListener extends AdListener {
    public final SplashActivity activity;

    public SplashInterstitialListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Home is started before finish(), so the splash is gone from the back stack and back from
        // home does not return to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
