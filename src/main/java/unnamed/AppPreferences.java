package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance over the app's SharedPreferences, where the promoted-app lists are cached with the
 * time they were fetched.
 */
public class AppPreferences {
    public static AppPreferences instance;
    public final Context context;
    public final SharedPreferences preferences;

    AppPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppPreferences getInstance(Context context) {
        // Rebuilt when asked with another application context, so it only ever holds an
        // application context.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AppPreferences(context.getApplicationContext());
        }
        return instance;
    }

    /** The stored value, or "" when none is stored. */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // commit writes to storage before returning, on the calling thread.
        preferences.edit().putString(key, value).commit();
    }
}
