package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;

/**
 * Logs a native ad that failed to load, with its error code.
 */
public class Main2NativeAdListener extends AdListener {
    public final Main2Activity activity;

    public Main2NativeAdListener(Main2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only logs; whatever ad adView already holds, or none, stays as it is.
        Log.w("Main2Activity", "Native ad failed to load: " + errorCode);
    }
}
