/*
 * Shows a grid of other apps before leaving, built from a JSON list cached in AppPreferences and
 * refreshed by a background loader. onCreate binds the grid and calls loadExitData, which works
 * out how many hours have passed since the timestamp stored under time_of_get_app_EXIT. If that is
 * under 12 hours, or the device is offline, populateExitGrid draws from the cached exit_json;
 * otherwise ExitAppListLoader runs on a new thread. populateExitGrid fills three parallel lists,
 * gives them to an AppListAdapter on the UI thread, and sets a click listener that opens the
 * tapped entry's link. Pressing back moves on to Exit_Activity2.
 */
package cyvobex.autocutpaste.autoerase.photoeditor.Splashes;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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
import unnamed.ExitAppListLoader;

public class Exit_Activity extends AppCompatActivity
{

    public GridView appGrid;
    /**
     * These three lists run in parallel: index i in each describes the same app, and the click
     * listener reads links by grid position, so all three must be filled in the same order.
     */
    public ArrayList<String> icons = new ArrayList<>();
    public ArrayList<String> names = new ArrayList<>();
    public ArrayList<String> links = new ArrayList<>();
    public AppPreferences prefs;
    public int hoursElapsed;

    /**
     * Does not call super; it replaces this screen with the confirmation in Exit_Activity2 and
     * finishes, so back never returns here.
     */
    @TargetApi(21)
    @Override
    public void onBackPressed() {

        startActivity(new Intent(this,Exit_Activity2.class));
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);


        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // prefs must be set before loadExitData runs, because that method reads from it straight
        // away.
        prefs = AppPreferences.getInstance(Exit_Activity.this);



        icons.clear();
        names.clear();
        links.clear();

        appGrid = (GridView) findViewById(R.id.gvAppList);



        loadExitData();

    }


    public final void loadExitData() {


        // hours since the app list was stored; it is reused for 12 hours
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        final String current_time = dateFormat.format(calendar.getTime());


        String time_of_store = prefs.getString("time_of_get_app_EXIT");

        try {
            // Formatting the current time and parsing it back drops the milliseconds, so both
            // dates are compared at whole-second precision.
            Date d1 = dateFormat.parse(current_time);
            Date d2 = dateFormat.parse(time_of_store);

            long diff = d1.getTime() - d2.getTime();

            // Integer division truncates toward zero: stored 10:00:00 and now 21:59:59 gives
            // 43,199,000 ms, which is 11 hours, so the cache is reused; at 22:00:00 the result is
            // 12 and a refresh is tried.
            long hours = diff / (60 * 60 * 1000);

            hoursElapsed = (int) hours;
        } catch (Exception e) {
            e.printStackTrace();

            // A missing or unparseable stored time ends up here, and 0 hours counts as fresh, so
            // the cached list is shown.
            hoursElapsed = 0;
        }

        // A stored time in the future gives a negative count and takes the refresh branch, except
        // when it is less than an hour ahead: that truncates to 0 and the cache is kept.
        if (hoursElapsed >= 0 && hoursElapsed < 12) {

            populateExitGrid();
        } else {


            ConnectivityManager connectivityManager
                    = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            boolean isConnected = activeNetworkInfo != null &&
                    activeNetworkInfo.isConnectedOrConnecting();

            // If the list is stale and the device is online, only the loader thread starts; this
            // method does not draw the grid itself.
            if (isConnected) {
                new Thread(new ExitAppListLoader(Exit_Activity.this)).start();
            } else {


                // If the device is offline, the stale cached list is still shown.
                populateExitGrid();

            }

        }
    }

    /**
     * setAdapter goes through runOnUiThread so this can be called from a worker thread; when
     * already on the UI thread, it runs immediately.
     */
    public final void populateExitGrid() {

        String exit_json = prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exit_json)) {


            try {

                JSONObject jsonObject = new JSONObject(exit_json);

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // The lists are cleared again because this method can run more than once; without
                // clearing, a refresh would append duplicates.
                icons.clear();
                names.clear();
                links.clear();
                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject app_object = jsonArray.getJSONObject(i);


                    // getString throws JSONException when a key is missing, which skips the rest
                    // of the loop and the adapter; entries read before that point stay in the
                    // lists.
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

                final AppListAdapter b = new AppListAdapter(Exit_Activity.this, links, icons, names);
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


            // With no cached JSON at all, the loader starts whatever the age or connectivity.
            new Thread(new ExitAppListLoader(this)).start();
        }



        // The listener is attached even when no adapter was set; position indexes links directly.
        appGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                Uri uri = Uri.parse(links.get(position));

                Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(likeIng);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(Exit_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


}
