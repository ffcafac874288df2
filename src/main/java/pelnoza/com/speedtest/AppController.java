/*
 * Custom Application that keeps three process-wide objects in static or instance fields: the
 * application itself, a Retrofit-built ApiService and a SpeedUnitPrefs. onCreate fills all three,
 * and the two getters create their object on first use if it is still null. Activities reach the
 * unit preferences through getInstance().getSpeedUnitPrefs() rather than building their own.
 */
package pelnoza.com.speedtest;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.StrictMode;

import androidx.multidex.MultiDex;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;
import com.google.android.gms.ads.j_2;

import pelnoza.com.speedtest.fbAdUtilities.FbAdsInitializer;
import pelnoza.com.speedtest.network.ApiClient;
import pelnoza.com.speedtest.network.ApiService;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;

public class AppController extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static AppController sInstance;
    static ApiService component;
    private SpeedUnitPrefs speedUnitPrefs;

    public static ApiService getComponent() {

        // Checked without a lock, so the service is built on the first call that finds the field
        // empty.
        if (component == null) {

            component = ApiClient.getRetrofit().create(ApiService.class);
        }

        return component;
    }

    public static synchronized AppController getInstance() {
        return sInstance;
    }

    public SpeedUnitPrefs getSpeedUnitPrefs() {

        if (speedUnitPrefs == null) {

            speedUnitPrefs = new SpeedUnitPrefs(this);
        }

        return speedUnitPrefs;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Called straight after super.attachBaseContext so that classes in secondary dex files can
        // be loaded before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        super.onCreate();

        j_2.a(AppController.this, getResources().getString(R.string.admob_app_id));

        // From here on getInstance returns this object.
        sInstance = this;
        // Replaces any instance the lazy getter may have made before onCreate.
        speedUnitPrefs = new SpeedUnitPrefs(this);
        component = ApiClient.getRetrofit().create(ApiService.class);

        FbAdsInitializer.INSTANCE.initialize(this);

        // The check reads whether this app is a debug build. The policies only log violations and
        // never stop the app.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {

            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
        }
    }
}
