package pelnoza.com.speedtest.fbAdUtilities;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Starts the Facebook Audience Network SDK once for the application.
 */
public class FbAdsInitializer {
    public static final FbAdsInitializer INSTANCE = new FbAdsInitializer();

    public void initialize(Context context) {
        AudienceNetworkAds.initialize(context);
    }
}
