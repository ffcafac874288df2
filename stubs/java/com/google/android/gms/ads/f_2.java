package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads interstitial (ad service, not served here): the lifecycle
 * calls that the activities make on it.
 */
public class f_2 {
    /** Destroys the ad. */
    public void a() {
    }

    /** Pauses the ad. */
    public void b() {
    }

    /** Resumes the ad. */
    public void c() {
    }
}
