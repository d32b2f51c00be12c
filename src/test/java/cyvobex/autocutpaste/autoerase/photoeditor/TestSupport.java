package cyvobex.autocutpaste.autoerase.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Shared by the tests: the stub server, waiting for worker threads, touches and started screens. */
public class TestSupport {
    public static void startServer() {
        try {
            // A second start fails on the port in use; that is taken as the server already
            // running, so one server serves every test in the JVM.
            StubServer.start(StubServer.PORT);
        } catch (IOException alreadyRunning) {
            // Started by an earlier test.
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, for 10 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once 10 s have passed.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives worker threads time to finish and post back to the main looper.
            Thread.sleep(20);
        }
    }

    /** Asserts that the next started activity is of the given class, and returns its intent. */
    public static Intent started(Class<?> activity) {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Comparing names makes a missing start fail the assert instead of throwing on null.
        assertEquals(activity.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    public static void touch(View view, int action, float x, float y) {
        // Down and event time 0 and no meta keys; only the action and position matter to the views
        // touched.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Recycled only after dispatch has returned.
        event.recycle();
    }

    public static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        // Ten equal steps; from x = 10 to 90 each move is 8 px.
        for (int i = 1; i <= 10; i++) {
            touch(view, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
        }
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    /** Counts the times the interstitial closes after showing. */
    public static int[] countShows(InterstitialAd ad) {
        final int[] shows = {0};
        // The old listener is kept and called on close, so the app's own close handling still
        // runs; it must not be null when the ad closes.
        final AdListener listener = ad.listener;
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                shows[0]++;
                listener.onAdClosed();
            }
        });
        return shows;
    }
}
