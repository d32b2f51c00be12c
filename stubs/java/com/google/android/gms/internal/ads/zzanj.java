// Stand-in for the Google Mobile Ads SDK (not served here; no ad service is rebuilt): the members the app calls.
package com.google.android.gms.internal.ads;

/** Mediation adapter creator; the stand-in mediates nothing. */
public class zzanj {
}
