package unnamed;

import android.content.Context;

import cyvobex.autocutpaste.autoerase.photoeditor.R;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.MainActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

/**
 * Fetches the home screen's promoted-app list on its own thread, stores it with the time, then
 * fills the grid. A failed fetch stores nothing.
 */
public class SplashAppListLoader implements Runnable {
    public final MainActivity activity;

    public SplashAppListLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The grid is filled from here only after a successful fetch. A failure leaves the stored
        // list and the grid as they were.
        if (fetch(activity, "splash1_json", "time_of_get_app_splash")) {
            activity.populateSplashGrid();
        }
    }

    /** GETs the app_list_url; on a 200 answer stores the body and the time under the given keys. */
    static boolean fetch(Context context, String jsonKey, String timeKey) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(context.getString(R.string.app_list_url)).openConnection();
            // Any status other than 200 returns false before the body is read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            String body;
            try (InputStream in = connection.getInputStream()) {
                // The "\\A" delimiter makes next() return the whole stream as one token. An empty
                // body throws NoSuchElementException, which ends as a failed fetch below.
                body = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
            AppPreferences prefs = AppPreferences.getInstance(context);
            prefs.putString(jsonKey, body);
            // Readers of timeKey must parse this exact pattern, in local time. The tests' store()
            // writes the same one.
            prefs.putString(timeKey, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date()));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
