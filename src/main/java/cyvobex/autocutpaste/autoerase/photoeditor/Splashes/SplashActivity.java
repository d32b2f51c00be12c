/*
 * Launch screen that stays up for a fixed delay while an interstitial loads. onCreate requests the
 * ad and posts a single delayed task on handler. After 6000 ms the task shows the interstitial if
 * it has loaded; otherwise it opens MainActivity and finishes.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Splashes;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.InterstitialAd;

import cyvobex.autocutpaste.autoerase.photoeditor.R;

import unnamed.SplashInterstitialListener;
import unnamed.AdUtils;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    /**
     * Created while the activity is being built on the UI thread, so the delayed task runs on that
     * thread.
     */
    public Handler handler = new Handler();

    /**
     * Back is ignored, so the user cannot leave during the delay.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        interstitialAd = new InterstitialAd(this);
        interstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new SplashInterstitialListener(this));
        interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);


        // After the 6000 ms wait, the loaded branch shows the ad but starts no activity itself;
        // only the else branch moves on to MainActivity.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd.isLoaded()) {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.delegate.show();
                    }

                } else {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    finish();


                }

            }
        }, 6000);


    }

    /**
     * A splash that is destroyed, as on rotation, drops its pending hand-off; a recreated one
     * posts its own.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
