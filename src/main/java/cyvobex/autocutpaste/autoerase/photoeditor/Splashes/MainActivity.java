/*
 * Home screen reached from the splash. It starts an interstitial load, requests storage and camera
 * permissions on API 23 and later, and shows a grid of apps from a cached JSON list. The grid
 * logic matches the exit screen but uses the keys time_of_get_app_splash and splash1_json and the
 * SplashAppListLoader. loadSplashData reuses the cache when it is under 12 hours old or the device
 * is offline; otherwise it starts the loader thread. The start button opens Main2Activity and
 * shows the interstitial if ready, and back opens Exit_Activity.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Splashes;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.InterstitialAd;

import cyvobex.autocutpaste.autoerase.photoeditor.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppListAdapter;
import unnamed.AppPreferences;
import unnamed.AdUtils;
import unnamed.SplashAppListLoader;
import unnamed.MainInterstitialListener;

public class MainActivity extends AppCompatActivity
{
    public ImageView startButton;

    public GridView appGrid;
    /**
     * These lists are static, so all MainActivity instances share them and they outlive a single
     * screen; populateSplashGrid clears them before refilling, and index i in each describes the
     * same app.
     */
    public static ArrayList<String> icons = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> links = new ArrayList<>();
    public AppPreferences prefs;
    public int hoursElapsed = 0;
    public InterstitialAd interstitialAd;

    /**
     * Age of the stored list in milliseconds from the last successful parse in loadSplashData; it
     * keeps its previous value when parsing fails.
     */
    public long diff = 0;

    /**
     * Calls super, which finishes this activity by default, and then opens Exit_Activity in its
     * place.
     */
    @TargetApi(21)
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        startActivity(new Intent(this,Exit_Activity.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The load starts here so the ad may be ready by the time the start button is tapped.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.delegate.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new MainInterstitialListener(this));
        interstitialAd.delegate.zza(AdUtils.buildAdRequest().request);




        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Runtime permission checks apply only from API 23; earlier versions grant these
        // permissions at install.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // If any one of the three is missing, all three are requested together; 0x0a is
                // the request code passed back to the result callback.
                ActivityCompat.requestPermissions(this, new
                        String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA}, 0x0a);

            }
        }


        // prefs must be set before loadSplashData runs.
        prefs = AppPreferences.getInstance(MainActivity.this);



        appGrid = (GridView) findViewById(R.id.gvAppList);



        loadSplashData();

        startButton = (ImageView) findViewById(R.id.start);
        startButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                // Main2Activity is started and this screen finished before the interstitial is
                // checked; without a loaded ad the user just moves on.
                startActivity(new Intent(MainActivity.this, Main2Activity.class));
                finish();
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.delegate.show();
                }

            }
        });


    }



    public final void loadSplashData()
    {


        // hours since the app list was stored; it is reused for 12 hours
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        final String current_time = dateFormat.format(calendar.getTime());


        String time_of_store = prefs.getString("time_of_get_app_splash");

        try {
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // dates are compared to the whole second.
            Date d1 = dateFormat.parse(current_time);
            Date d2 = dateFormat.parse(time_of_store);

             diff = d1.getTime() - d2.getTime();

            // Stored at 08:30:00 with the time now 20:29:59 gives 43,199,000 ms, which truncates
            // to 11 hours, so the cache is reused; one second later the result is 12 and a refresh
            // is tried.
            long hours = diff / (60 * 60 * 1000);

            hoursElapsed = (int) hours;
        } catch (Exception e) {
            e.printStackTrace();

            // A missing or unparseable stored time counts as 0 hours, so the cached list is shown.
            hoursElapsed = 0;
        }

        // A negative count, from a stored time more than an hour in the future, fails this test
        // and takes the refresh branch.
        if (hoursElapsed >= 0 && hoursElapsed < 12) {

            populateSplashGrid();
        } else {


            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null &&
                    activeNetworkInfo.isConnectedOrConnecting();

            // If the list is stale and the device is online, only the background loader runs; the
            // old cache is not drawn here.
            if (isConnected) {
                new Thread(new SplashAppListLoader(MainActivity.this)).start();
            } else {


                // Offline with a stale list, the old cache is still shown.
                populateSplashGrid();

            }

        }

    }

    public final void populateSplashGrid()
    {


        String splash_json = prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(splash_json)) {


            try {

                JSONObject jsonObject = new JSONObject(splash_json);

                JSONArray jsonArray = jsonObject.getJSONArray("data");

                // Clearing the shared static lists first stops repeated calls from appending
                // duplicates.
                icons.clear();
                names.clear();
                links.clear();


                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject app_object = jsonArray.getJSONObject(i);


                    // A missing key throws JSONException, which ends the loop and skips the
                    // adapter; entries read before it stay in the lists.
                    String photo_name = app_object.getString("name");
                    String photo_link = app_object.getString("link");
                    String photo_url = app_object.getString("icon");

                    System.out.println("photo_url -" + photo_name);
                    System.out.println("photo_url -" + photo_link);
                    System.out.println("photo_url -" + photo_url);

                    icons.add(photo_url);
                    names.add(photo_name);
                    links.add(photo_link);


                }

                final AppListAdapter b = new AppListAdapter(MainActivity.this, links, icons, names);
                // runOnUiThread lets this method be called from a worker thread; on the UI thread
                // the task runs immediately.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        appGrid.setAdapter(b);
                    }
                });


                final Runnable r = new Runnable() {
                    int b = 4000;
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public void run() {

                        appGrid.postDelayed(this, b);
                    }
                };

                r.run();


            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {


            // With nothing cached, the loader starts whatever the age or connectivity.
            new Thread(new SplashAppListLoader(this)).start();
        }


        // position indexes the static links list directly, in the same order in which the adapter
        // received its entries.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Uri uri = Uri.parse(links.get(position));

                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    // This is shown when no installed app handles the view intent for the link.
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


}
