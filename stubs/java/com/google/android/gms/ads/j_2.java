package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the Google Mobile Ads SDK entry point (ad service, not served here): initialising
 * does nothing.
 */
public class j_2 {
    public static void a(Context context, String appId) {
    }
}
