// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.ads;

/** Video options of a native ad. */
public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
