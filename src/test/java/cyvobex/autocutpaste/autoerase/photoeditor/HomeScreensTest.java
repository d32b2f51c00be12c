/*
 * Robolectric tests for the splash, the two home screens and the exit screens. Before each test a
 * local server is started to answer the promoted-app list and its icons. AppPreferences holds a
 * cached list under splash1_json or exit_json, with its fetch time in dd-MM-yyyy HH:mm:ss. The
 * static flags AdRequest.noFill and zzwz.buildFails make ads come back with no fill or fail to
 * build. Tests build each screen, advance the looper clock or wait for background work, then check
 * started intents, toasts, grids and ads.
 */
package cyvobex.autocutpaste.autoerase.photoeditor;

import static cyvobex.autocutpaste.autoerase.photoeditor.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.zzwz;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import cyvobex.autocutpaste.autoerase.photoeditor.Activity.Menu_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Exit_Activity2;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.Main2Activity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.MainActivity;
import cyvobex.autocutpaste.autoerase.photoeditor.Splashes.SplashActivity;
import unnamed.AppPreferences;
import unnamed.Main2NativeAdLoadedListener;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {
    /**
     * A one-entry list named Cached. The server's list has three entries starting with Photo
     * Frames, so firstName tells a cached grid from a fetched one.
     */
    static final String CACHED = "{\"data\":[{\"name\":\"Cached\",\"link\":\"market://details?id=cached\",\"icon\":\"http://127.0.0.1:8642/icons/app1.png\"}]}";

    @Before
    public void serve() {
        startServer();
    }

    @After
    public void fill() {
        // These flags are static, so they are reset after every test to keep a no-fill or
        // build-failure case from carrying into the next.
        AdRequest.noFill = false;
        zzwz.buildFails = false;
    }

    static void store(String jsonKey, String timeKey, long hoursAgo) {
        AppPreferences prefs = AppPreferences.getInstance(app());
        prefs.putString(jsonKey, CACHED);
        // The time is written in the loader's format, backdated by hoursAgo plus one minute. With
        // 12 it is 12 h 1 min old, just past twelve hours; with 11 it is 11 h 1 min, still inside.
        prefs.putString(timeKey, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hoursAgo * 3600000 - 60000)));
    }

    /** Takes the network away; returns what gives it back. */
    static Runnable offline() {
        // Clearing the active network info makes the app see no connection; the returned Runnable
        // puts back the info saved here.
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return () -> shadowOf(connectivity).setActiveNetworkInfo(online);
    }

    static String firstName(GridView grid) {
        // Builds the first cell and reads the text of its second child, the app's name.
        return ((TextView) ((LinearLayout) grid.getAdapter().getView(0, null, grid)).getChildAt(1)).getText().toString();
    }

    @Test
    public void splashShowsTheAdAfterSixSecondsThenOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        int[] shows = countShows(splash.interstitialAd);
        // Back during the wait starts nothing. At 5 s no screen has opened; the sixth second shows
        // the ad once and then opens home.
        splash.onBackPressed();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(app()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, shows[0]);
        started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithoutAdOpensHomeDirectly() {
        // With no fill the ad never shows, and at 6 s the splash opens home itself.
        AdRequest.noFill = true;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        started(MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeFetchesTheAppGridAndRoutesItsButtons() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lacking the permissions, home asks for reading and writing storage and for the camera,
        // with request code 10.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(10, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, request.requestedPermissions);
        // The list is fetched off the main thread, so the test polls until the adapter is set; the
        // fetch also stores its time.
        waitFor(() -> home.appGrid.getAdapter() != null);
        assertEquals(3, home.appGrid.getAdapter().getCount());
        assertEquals("Photo Frames", firstName(home.appGrid));
        assertFalse(AppPreferences.getInstance(app()).getString("time_of_get_app_splash").isEmpty());
        // The icon arrives from the server off the main thread.
        waitFor(() -> home.appGrid.getChildCount() == 3
                && ((ImageView) ((LinearLayout) home.appGrid.getChildAt(1)).getChildAt(0)).getDrawable() != null);

        // Cell 1 opens its link with ACTION_VIEW. Once checkActivities(true) makes unresolvable
        // intents fail, cell 0's link cannot open and a toast says so.
        home.appGrid.performItemClick(null, 1, 1);
        Intent view = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=com.example.collage", view.getDataString());
        shadowOf(app()).checkActivities(true);
        home.appGrid.performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        // Start opens the second home and finishes this one.
        home.findViewById(R.id.start).performClick();
        started(Main2Activity.class);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeWithPermissionsAsksNothingAndBackOpensExit() {
        // With the permissions granted and a fresh cache, nothing is requested, and back opens the
        // exit screen.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        store("splash1_json", "time_of_get_app_splash", 0);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(home).getLastRequestedPermission());
        home.onBackPressed();
        started(Exit_Activity.class);
    }

    @Test
    public void gridCacheIsKeptTwelveHoursThenRefetchedOnlineOnly() throws Exception {
        // An 11-hour cache is shown as is. At 12 hours it is still shown while offline, since no
        // fetch can be made; back online, a new home refetches the three entries.
        store("splash1_json", "time_of_get_app_splash", 11);
        MainActivity fresh = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Cached", firstName(fresh.appGrid));

        store("splash1_json", "time_of_get_app_splash", 12);
        Runnable online = offline();
        MainActivity staleOffline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Cached", firstName(staleOffline.appGrid));

        online.run();
        MainActivity staleOnline = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> staleOnline.appGrid.getAdapter() != null && staleOnline.appGrid.getAdapter().getCount() == 3);
    }

    @Test
    public void exitScreenKeepsItsOwnCacheAndBackLeadsToTheExitPanel() throws Exception {
        store("splash1_json", "time_of_get_app_splash", 0);
        // Exit_Activity fetches into exit_json even with a fresh splash cache, leaving
        // splash1_json as stored.
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        waitFor(() -> exit.appGrid.getAdapter() != null);
        assertEquals(3, exit.appGrid.getAdapter().getCount());
        assertEquals(CACHED, AppPreferences.getInstance(app()).getString("splash1_json"));
        assertFalse(AppPreferences.getInstance(app()).getString("exit_json").isEmpty());
        exit.onBackPressed();
        started(Exit_Activity2.class);

        // Exit_Activity2 starts with its native ad loaded and the exit panel hidden. Back shows
        // the panel with an animation, and no opens home.
        Exit_Activity2 confirm = Robolectric.buildActivity(Exit_Activity2.class).setup().get();
        assertNotNull(confirm.adView);
        assertEquals(View.GONE, confirm.exit_lin.getVisibility());
        confirm.onBackPressed();
        assertEquals(View.VISIBLE, confirm.exit_lin.getVisibility());
        assertNotNull(confirm.exit_lin.getAnimation());
        confirm.no.performClick();
        started(MainActivity.class);

        // The manager lets every permission pass, so it can be removed later, but turns
        // System.exit into a SecurityException carrying the status. That lets yes be checked
        // without ending the test run.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            confirm.yes.performClick();
            fail("Yes did not end the process");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally restores normal exit handling for the other tests.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void secondHomeRoutesStartRateAndMoreAndKeepsTheNativeAd() {
        Main2Activity home2 = Robolectric.buildActivity(Main2Activity.class).setup().get();
        // The native ad loaded at setup is destroyed when a newer one arrives through the loaded
        // listener.
        UnifiedNativeAd first = home2.adView;
        assertNotNull(first);
        new Main2NativeAdLoadedListener(home2).onUnifiedNativeAdLoaded(new UnifiedNativeAd());
        assertTrue(first.destroyed);

        // Rate and more open store pages; offline, rate only shows a toast and starts nothing.
        home2.rateButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.photoeditor", shadowOf(app()).getNextStartedActivity().getDataString());
        home2.moreButton.performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps+Studio", shadowOf(app()).getNextStartedActivity().getDataString());
        offline();
        home2.rateButton.performClick();
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Start shows the interstitial once and opens the menu; back returns to the first home.
        int[] shows = countShows(home2.interstitialAd);
        home2.startButton.performClick();
        started(Menu_Activity.class);
        assertEquals(1, shows[0]);
        home2.onBackPressed();
        started(MainActivity.class);
    }

    @Test
    public void nativeAdThatFailsOrCannotBeBuiltLeavesNoAd() {
        // Both no fill and a failing ad build leave adView null, on the second home, on the menu
        // and on Exit_Activity2.
        AdRequest.noFill = true;
        assertNull(Robolectric.buildActivity(Main2Activity.class).setup().get().adView);
        AdRequest.noFill = false;
        zzwz.buildFails = true;
        assertNull(Robolectric.buildActivity(Main2Activity.class).setup().get().adView);
        assertNull(Robolectric.buildActivity(Menu_Activity.class).setup().get().adView);
        assertNull(Robolectric.buildActivity(Exit_Activity2.class).setup().get().adView);
    }
}
