/*
 * Second home screen with four image buttons and two ad formats. onCreate starts loading an
 * interstitial and builds a native ad loader. As on the exit screen, each builder step is guarded
 * by its own try. The activity itself is the click listener for all four buttons, and onClick
 * dispatches on view id. start opens Menu_Activity and shows the interstitial if it is ready. rate
 * and more open store pages only when isNetworkAvailable reports a connection. Back returns to
 * MainActivity, and onDestroy releases the native ad.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Splashes;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.common.internal.Preconditions;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.R;

import unnamed.AdUtils;
import unnamed.Main2InterstitialListener;
import unnamed.Main2NativeAdLoadedListener;
import unnamed.Main2NativeAdListener;

public class Main2Activity extends AppCompatActivity implements View.OnClickListener {

    public ImageView moreButton, rateButton, albumButton, startButton;

    /**
     * This field is not assigned in this class and starts as null, which is why onDestroy checks
     * it.
     */
    public UnifiedNativeAd adView;

    public InterstitialAd interstitialAd;



    /**
     * super runs the default back handling, which finishes this activity; MainActivity is then
     * started in its place.
     */
    public void onBackPressed() {

        super.onBackPressed();
        startActivity(new Intent(Main2Activity.this,MainActivity.class));
        finish();


    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // The load starts now so the ad may be ready by the time start is tapped; the request
        // comes from AdUtils.buildAdRequest.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new Main2InterstitialListener(this));
        interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);


        Preconditions.checkNotNull(this, "context cannot be null");
        com.google.android.gms.internal.ads.zzwz adLoaderBuilder = com.google.android.gms.internal.ads.zzwq.zzqb().zzb(this, getString(R.string.Ad_mob_native_advance),
                new com.google.android.gms.internal.ads.zzanj());


        try {
            // The listener gets this activity so the loaded ad can be handed back to the screen.
            adLoaderBuilder.zza(new com.google.android.gms.internal.ads.zzagx(new Main2NativeAdLoadedListener(this)));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to add google native ad listener", e);
        }


        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
        optionsBuilder.videoOptions = videoOptions;
        NativeAdOptions nativeAdOptions = optionsBuilder.build();
        try {
            adLoaderBuilder.zza(new com.google.android.gms.internal.ads.zzadz(nativeAdOptions));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to specify native ad options", e);
        }



        try {
            adLoaderBuilder.zzb(new com.google.android.gms.internal.ads.zzvg(new Main2NativeAdListener(this)));
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzd("Failed to set AdListener.", e);
        }

        AdLoader adLoader = null;

        try {
            adLoader = new AdLoader(this, adLoaderBuilder.zzqj());
        } catch (RemoteException e) {
            com.google.android.gms.internal.ads.zzaza.zzc("Failed to build AdLoader.", e);
        }


        // If the builder failed above, adLoader is still null and no native ad is requested.
        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        startButton = (ImageView) findViewById(R.id.start_btn);
        // Every button routes to onClick below, which tells them apart by view id.
        startButton.setOnClickListener(this);

        albumButton = (ImageView) findViewById(R.id.album_btn);
        albumButton.setOnClickListener(this);

        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);

        rateButton = (ImageView) findViewById(R.id.rate_btn);
        rateButton.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.start_btn:


                // Menu_Activity is started and this screen finished first; the interstitial shows
                // only if it has loaded, and otherwise navigation simply goes ahead with no ad.
                startActivity(new Intent(this, Menu_Activity.class));
                finish();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                }
                break;

            case R.id.rate_btn:


                // Without a connection the store page is not opened, and a short toast explains
                // why.
                if (isNetworkAvailable()) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoeditor"));
                    startActivity(browserIntent);
                }else {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                }


                break;

            case R.id.more_btn:


                // Same connectivity gate as the rate button, here for the store listing of more
                // apps.
                if (isNetworkAvailable()) {
                    Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps+Studio"));
                    startActivity(browser);
                }else
                {
                    Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();

                }


                break;
        }
    }


    @Override
    public void onDestroy() {
        // adView stays null if no native ad arrived, so destroy is called only on a real ad.
        if (adView != null) {
            adView.destroy();
        }

        super.onDestroy();
    }



    /**
     * Returns true only when there is an active network that is connected or connecting; a null
     * active network info gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }








}
