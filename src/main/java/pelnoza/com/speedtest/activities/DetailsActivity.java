/*
 * Shows one saved speed test result and a Facebook banner ad below it. The launching intent must
 * carry a History under the key "data", and the download and upload suffixes follow the unit
 * chosen in SpeedUnitPrefs. onCreate reads the preferences before showResults, because showResults
 * uses them to choose those suffixes. onDestroy destroys the banner, calls
 * AppDatabase.resetInstance and disposes the composite disposable.
 */
package pelnoza.com.speedtest.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;
import com.google.android.gms.ads.f_2;

import io.reactivex.disposables.CompositeDisposable;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;

public class DetailsActivity extends AppCompatActivity {


    TextView downloadText;
    TextView uploadText;
    TextView pingText;
    TextView ispText;
    TextView hostText;
    TextView locationText;

    private SpeedUnitPrefs speedUnitPrefs;

    private f_2 interstitialAd;

    private com.facebook.ads.AdView bannerAd;
    private CompositeDisposable disposables;


    private void loadBannerAd() {
        // The banner is added to fb_banner_container, so activity_details must contain a
        // LinearLayout with that id.
        bannerAd = new com.facebook.ads.AdView(this, getString(R.string.fb_banner_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.fb_banner_container);
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
    }

    private void showResults() {

        // Neither the extras nor the parcel are checked for null, so opening this screen without a
        // "data" entry throws here or at the first getter below.
        History history = getIntent().getExtras().getParcelable("data");

        pingText = findViewById(R.id.pingTextView);
        downloadText = findViewById(R.id.downloadText);
        uploadText = findViewById(R.id.uploadTextView);
        hostText = findViewById(R.id.hostTextView);
        locationText = findViewById(R.id.locationTextView);
        ispText = findViewById(R.id.ispTextView);

        pingText.setText(history.getPing() + " ms");
        // The stored number is appended as getDownload returns it, and the unit flag only picks
        // the suffix, so 12.5 is shown as "12.5mbps" or "12.5kb/s".
        downloadText.setText(history.getDownload() + (
                speedUnitPrefs.isMbps() ? "mbps" : "kb/s"));
        // The condition is inverted but the branches are swapped too, so upload always gets the
        // same suffix as download.
        uploadText.setText(history.getUpload() + (
                !speedUnitPrefs.isMbps() ? "kb/s" : "mbps"));
        hostText.setText(history.getHost());
        locationText.setText(history.getLocation());
        ispText.setText(history.getIsp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        disposables = new CompositeDisposable();

        // Must run before showResults, which dereferences speedUnitPrefs.
        speedUnitPrefs = AppController.getInstance().getSpeedUnitPrefs();
        showResults();
        loadBannerAd();

    }

    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.a();
        }

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        AppDatabase.resetInstance();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    protected void onPause() {

        if (interstitialAd != null) {
            interstitialAd.b();
        }

        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (interstitialAd != null) {
            interstitialAd.c();
        }

    }
}
