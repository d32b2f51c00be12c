/*
 * Opens the screen that Menu_Activity's action field selects once its interstitial closes, then
 * loads the next interstitial. Action 0 opens CameraActivity, 1 opens the system image picker with
 * request code 2, and 2 opens My_Creation_Activity. The activity must set action before the ad
 * shows; any other value opens nothing.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.google.android.gms.ads.AdListener;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.CameraActivity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Activity.My_Creation_Activity;

/**
 * When the menu's interstitial closes, the screen that the tapped button set in action opens,
 * then the next ad is requested.
 */
public class MenuInterstitialListener extends AdListener {
    public final Menu_Activity activity;

    public MenuInterstitialListener(Menu_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        if (activity.action == 0) {
            activity.startActivity(new Intent(activity, CameraActivity.class));
        } else if (activity.action == 1) {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 2);
        } else if (activity.action == 2) {
            activity.startActivity(new Intent(activity, My_Creation_Activity.class));
        }
        // This runs after every branch, including an unmatched action, so a later tap can show an
        // ad again.
        activity.interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);
    }
}
