/*
 * Exit confirmation screen that also requests a native ad. onCreate builds a native ad loader in
 * steps. Each step sits in its own try, so a RemoteException in one is logged and the next still
 * runs. An ad is requested only if the loader itself was built. The yes button ends the process
 * and no returns to MainActivity. Back does not leave; it slides in the exit_lin panel, and
 * onDestroy releases adView.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Splashes;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;

import cyvobex.autocutpaste.autoerase.photoeditor.R;

import unnamed.ExitNativeAdLoadedListener;
import unnamed.ExitNativeAdListener;

public class Exit_Activity2 extends AppCompatActivity
{

    public Button no,yes;
    public LinearLayout exit_lin;
    public UnifiedNativeAd adView;






    /**
     * Overrides back without calling super, so the activity stays open; each further press replays
     * the right_to_left animation on the panel.
     */
    @Override
    public void onBackPressed()
    {

        exit_lin.setVisibility(View.VISIBLE);
        exit_lin.setAnimation(AnimationUtils.loadAnimation(this, R.anim.right_to_left));

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit_);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Preconditions.checkNotNull(this, "context cannot be null");
        // The loader is created for this activity with the Ad_mob_native_advance unit id from
        // resources.
        com.google.android.gms.internal.ads.zzwz adLoaderBuilder = com.google.android.gms.internal.ads.zzwq.zzqb().zzb(this, getString(R.string.Ad_mob_native_advance),
                new com.google.android.gms.internal.ads.zzanj());


        try {
            // The listener receives this activity so it can reach the screen when an ad arrives.
            adLoaderBuilder.zza(new com.google.android.gms.internal.ads.zzagx(new ExitNativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to add google native ad listener", e);
        }


        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        // Default VideoOptions are passed into the native ad options.
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            adLoaderBuilder.zza(new com.google.android.gms.internal.ads.zzadz(nativeAdOptions));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to specify native ad options", e);
        }



        try {
            adLoaderBuilder.zzb(new com.google.android.gms.internal.ads.zzvg(new ExitNativeAdListener(this)));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to set AdListener.", e);
        }

        // Stays null if building fails, and then no native ad is requested.
        AdLoader adLoader = null;

        try {
            adLoader = new AdLoader(this, adLoaderBuilder.zzqj());
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzc("Failed to build AdLoader.", e);
        }


        if (adLoader != null) {
            // A plain AdRequest with nothing added to it.
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        // exit_lin must be bound here because onBackPressed uses it without a null check.
        exit_lin = (LinearLayout) findViewById(R.id.exit_lin);
        yes = (Button) findViewById(R.id.btn_exit_yes);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {

                // Ends the whole process with status 0, not just this activity.
                System.exit(0);
                finish();
                finishAffinity();


            }
        });

        no = (Button) findViewById(R.id.btn_exit_no);

        no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {

                // Starts MainActivity again and finishes this screen, so back from MainActivity
                // leads through Exit_Activity once more.
                startActivity(new Intent(Exit_Activity2.this,MainActivity.class));
                finish();
            }
        });

    }




    @Override
    public void onDestroy()
    {
        // adView is only destroyed if a native ad loaded; ExitNativeAdLoadedListener assigns it.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }


}
