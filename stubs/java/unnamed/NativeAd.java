// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package unnamed;

/** A loaded native ad. */
public class NativeAd {
    public boolean destroyed;

    public void destroy() {
        destroyed = true;
    }
}
