package unnamed;

import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity;

/**
 * Fetches the exit screen's promoted-app list into its own cache keys, then fills its grid.
 */
public class ExitAppListLoader implements Runnable {
    public final Exit_Activity activity;

    public ExitAppListLoader(Exit_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Its own keys keep this cache and its fetch time apart from the splash list's.
        if (SplashAppListLoader.fetch(activity, "exit_json", "time_of_get_app_EXIT")) {
            activity.populateExitGrid();
        }
    }
}
