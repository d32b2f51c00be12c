package unnamed;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;

/**
 * Logs a native ad that failed to load, with its error code.
 */
public class MenuNativeAdListener extends AdListener {
    public final Menu_Activity activity;

    public MenuNativeAdListener(Menu_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only logs. A failed load leaves the activity's adView as it was.
        Log.w("Menu_Activity", "Native ad failed to load: " + errorCode);
    }
}
