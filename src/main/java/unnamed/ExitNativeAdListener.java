package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity2;

/**
 * Logs a native ad that failed to load, with its error code.
 */
public class ExitNativeAdListener extends AdListener {
    public final Exit_Activity2 activity;

    public ExitNativeAdListener(Exit_Activity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only logs; whatever ad adView already holds, or none, stays as it is.
        Log.w("Exit_Activity2", "Native ad failed to load: " + errorCode);
    }
}
