// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

import android.os.Bundle;

/** An ad request. Requests fill at once unless a test sets {@link #noFill}. */
public class AdRequest {
    /** Set only by tests: every request then fails with no fill (error code 3). */
    public static boolean noFill;

    public final Bundle request = new Bundle();

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
