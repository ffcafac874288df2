/*
 * Lists the saved History entries from AppDatabase under unit headers taken from SpeedUnitPrefs,
 * and offers a confirmation dialog that wipes all of them. Database reads and deletes run on plain
 * background threads and hand results back to the UI thread. Tapping an entry first asks
 * AdsManagerFb to show an interstitial, and the details screen opens from that callback. onCreate
 * fetches the preferences before setupViews reads them, and setupViews creates the adapter before
 * loadHistory fills it.
 */
package pelnoza.com.speedtest.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import io.reactivex.disposables.CompositeDisposable;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.history.HistoryAdapter;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.fbAdUtilities.AdsManagerFb;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends AppCompatActivity {


    HistoryAdapter historyAdapter;
    RecyclerView historyList;
    ImageView expandMenu;

    TextView downloadUnitText;
    TextView uploadUnitText;

    private SpeedUnitPrefs speedUnitPrefs;

    /**
     * Assigned in initInterstitialAds during onCreate; the click handler built in setupViews
     * dereferences it only when an entry is tapped, not when the handler is created.
     */
    AdsManagerFb fbAdsManager = null;
    private com.google.android.gms.ads.f_2 interstitialAd;
    private com.facebook.ads.AdView bannerAd;
    private CompositeDisposable disposables;



    //region Load history
    private void loadHistory() {
        // The DAO query runs off the main thread, since it blocks until the rows are read.
        new Thread(() -> {

            List<History> allHistory = AppDatabase.getInstance(this).historyDao().getAllHistory();

            // The result goes back through the UI thread and historyList.post, so setEntries
            // changes the adapter on the main thread.
            runOnUiThread(() -> historyList.post(() -> historyAdapter.setEntries(allHistory)));
        }).start();
    }
//endregion

    private void initInterstitialAds() {

        fbAdsManager = new AdsManagerFb(this);
        fbAdsManager.loadInterstitial();
    }





    private void setupBannerAd() {

        bannerAd = new AdView(this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);

        // Add the ad view to your activity layout
        LinearLayout adContainer = findViewById(R.id.fb_banner_container);
        adContainer.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();
        // Starts loading the interstitial that the entry click handler later asks to show.
        initInterstitialAds();



    }

    private void setupViews() {
        downloadUnitText = findViewById(R.id.downloadIsKb);
        // Header labels are fixed when the screen opens; changing the unit setting elsewhere does
        // not update them until the activity is recreated.
        downloadUnitText.setText(speedUnitPrefs.isMbps() ? "Mbps" : "Kb/s");
        uploadUnitText = findViewById(R.id.uploadIsKb);
        uploadUnitText.setText(!speedUnitPrefs.isMbps() ? "Kb/s" : "Mbps");

        // The click callback ignores its show and ad arguments, so openDetails runs whenever
        // showInterstitial invokes it, whatever those values are.
        historyList = findViewById(R.id.history_);
        // Opening an entry goes through the interstitial first
        historyAdapter = new HistoryAdapter(this,
                item -> fbAdsManager.showInterstitial(false, (show, ad) -> historyAdapter.openDetails(item)));
        historyList.setHasFixedSize(true);
        historyList.setLayoutManager(new LinearLayoutManager(this));
        historyList.setAdapter(historyAdapter);

        expandMenu = findViewById(R.id.expandMenu);
        // The clicked view is handed on, but showClearHistoryDialog never reads it.
        expandMenu.setOnClickListener(view -> showClearHistoryDialog(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        disposables = new CompositeDisposable();

        speedUnitPrefs = AppController.getInstance().getSpeedUnitPrefs();

        setupViews();
        loadHistory();
        setupBannerAd();
    }

    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd.a();
        }

        if(bannerAd != null)
        {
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

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Clearing the bundle after super discards all saved state, view hierarchy state included,
        // so a recreated activity rebuilds entirely through onCreate and reloads the list from the
        // database.
        outState.clear();
    }

    private void showClearHistoryDialog(View view){
        AlertDialog.Builder builder;
        // From Lollipop on, the dialog uses the platform Material alert theme; older versions fall
        // back to the activity's own theme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert);

        } else  {
            builder = new AlertDialog.Builder(this);


        }

        builder.setTitle("Empty History");
        builder.setMessage("Are you sure you want to delete the history ?");

        builder.setPositiveButton(android.R.string.yes, (dialog, which) -> {

            // deleteAll runs on a background thread, and the toast is shown only after it returns.
            new Thread(() -> {

                final AppDatabase db = AppDatabase.getInstance(HistoryActivity.this);
               db.historyDao().deleteAll();

                runOnUiThread(() -> {
                    Toast.makeText(
                            HistoryActivity.this,
                            "History Reset",
                            Toast.LENGTH_SHORT)
                            .show();
                });
            }).start();
            // Empties the list at once on the UI thread without waiting for the delete, so the
            // screen is already blank while rows may still be in the database.
            historyAdapter.setEntries(new ArrayList<>());
        });
        builder.setNegativeButton(android.R.string.no, (dialog, which) -> dialog.dismiss());
        builder.setIcon(android.R.drawable.ic_dialog_alert);

        builder.show();

    }
}
