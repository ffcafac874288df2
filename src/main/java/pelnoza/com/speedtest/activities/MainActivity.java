/*
 * Runs a network speed test screen. Tapping the start button resets the readings and asks
 * SpeedTestViewModel to load a server config, and the result codes it publishes fill in ISP and
 * server details, then start a PingThread. PingThread reports through onPingResult, first with
 * each interim ping, which is charted, then with a completion call that starts a polled download
 * of a fixed image from the chosen server. When the download stream ends, startUpload runs a
 * repeated upload, and its completion averages the samples, shows the final figures and stores a
 * History row. The static angle fields and the three sample lists are shared by these callbacks
 * and their threads, and the lists are cleared only when a new test starts.
 */
package pelnoza.com.speedtest.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.gms.ads.f_2;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.SpeedTestSocket;
import fr.bmartel.speedtest.inter.IRepeatListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.Constants;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.fbAdUtilities.AdsManagerFb;
import pelnoza.com.speedtest.listener.ErrorListener;
import pelnoza.com.speedtest.ping.PingThread;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;
import pelnoza.com.speedtest.settings.SettingsFragment;
import pelnoza.com.speedtest.utils.AppExecutors;
import pelnoza.com.speedtest.utils.DebugLog;
import pelnoza.com.speedtest.utils.ProgressDialogHelper;
import pelnoza.com.speedtest.viewmodel.SpeedTestViewModel;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the PingThread listener: the observer passes this activity to the PingThread
 * constructor, and results come back through onPingResult.
 */
public class MainActivity extends AppCompatActivity implements PingThread.PingListener {

    /**
     * Needle angles in degrees from speedToAngle. Being static, they are shared by every instance
     * of the activity. speedAngle is the target of the next needle animation and previousAngle is
     * its start.
     */
    static int speedAngle;
    static int previousAngle;
    /**
     * Average download and upload speeds formatted with df. saveTestResult writes both into the
     * History row, so both must be set before it runs.
     */
    String downloadResultText;
    String uploadResultText;
    /**
     * Created in onCreate. saveTestResult uses its disk executor for the insert and its network
     * executor for the ad counting that follows.
     */
    AppExecutors appExecutors;
    private f_2 interstitialAd;
    /**
     * Holds the download polling subscription so that onDestroy can dispose it.
     */
    private CompositeDisposable disposables;
    private RotateAnimation needleRotation;
    private ImageView needleImageView;
    private TextView pingTextView;
    private Button goButton;
    private LinearLayout pingChart, downloadChart, uploadChart;
    /**
     * Samples of the current test. The start tap clears them, callbacks append to them, each chart
     * rebuild draws the whole list, and each phase's final figure is averageOf its list.
     */
    private List<Double> pingList, downloadList, uploadList;
    /**
     * Configured once in initViews and reused for every chart rebuild of the matching phase.
     */
    private i.a.h.d_2 pingRen, downRen, upRen;
    /**
     * df keeps up to two decimals and df1 none, so 3.146 shows as "3.15" with df and "3" with df1.
     */
    private DecimalFormat df, df1;
    public TextView hostLocTextView, ispTextView, distanceTextView;

    private ImageView settings_, history_;
    private SpeedUnitPrefs speedUnitPrefs;

    private AdView bannerAdView;
    public ImageView speedoMeterView;
    public TextView downloadTextView, uploadTextView;
    TextView centerChangeTextView;
    /**
     * Counts saved tests to pace interstitial ads; saveTestResult reads and increments it.
     */
    int testCount = 0;
    AdsManagerFb adsManager = null;

    /**
     * Creates the ads manager and starts loading the first interstitial, so one can be ready by
     * the time the first test is saved.
     */
    private void initAds() {
        adsManager = new AdsManagerFb(this);
        adsManager.loadInterstitial();
    }

    /**
     * The banner is built in code, added to the container from the layout and loaded. initAds runs
     * last, so adsManager is set only once onCreate has finished.
     */
    private void initBannerAd() {
        bannerAdView = new AdView(MainActivity.this, getString(R.string.fb_banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.fb_banner_container);
        adContainer.addView(bannerAdView);
        bannerAdView.loadAd();
        initAds();
    }

    /**
     * Must run after speedUnitPrefs is assigned in onCreate, because it reads it to pick the dial
     * image.
     */
    private void initViews() {
        hostLocTextView = findViewById(R.id.hostLocText);
        ispTextView = findViewById(R.id.ispText);
        distanceTextView = findViewById(R.id.distanceText);
        speedoMeterView = findViewById(R.id.imageViewSpeedoMeter);
        // The dial image is chosen only here, while the text readings check the unit again each
        // time they are written.
        if (speedUnitPrefs.isMbps()) {
            speedoMeterView.setImageResource(R.drawable.main_mb);
        } else {
            speedoMeterView.setImageResource(R.drawable.main_kb);
        }
        centerChangeTextView = findViewById(R.id.centerChangeText);
        settings_ = findViewById(R.id.settings_);
        // Removes any dialog already tagged "st" in the same transaction before showing a new one,
        // so repeated taps don't stack settings dialogs. addToBackStack lets the back key pop the
        // dialog.
        settings_.setOnClickListener(view -> {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            Fragment prev = fm.findFragmentByTag("st");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            SettingsFragment settingsFragment = SettingsFragment.newInstance();
            settingsFragment.show(ft, "st");
        });
        history_ = findViewById(R.id.history_);
        // Opens HistoryActivity, which is where the rows stored by saveTestResult can be seen.
        history_.setOnClickListener(v -> startActivity(new Intent(MainActivity.this, HistoryActivity.class)));
        needleImageView =  findViewById(R.id.barImageView);
        pingTextView =  findViewById(R.id.pingTextView);
        downloadTextView =   findViewById(R.id.downloadTextView);
        uploadTextView =  findViewById(R.id.uploadTextView);
        pingChart =  findViewById(R.id.chartPing);
        downloadChart = findViewById(R.id.chartDownload);
        uploadChart = findViewById(R.id.chartUpload);

        // The three chart setups below are the same calls with the same colors and widths. The one
        // difference is b(true, true) on pingRen against b(false, false) on downRen and upRen.
        i.a.h.e_2 pingLineRen = new i.a.h.e_2();
        i.a.h.e_2.a_2 pingFill = new i.a.h.e_2.a_2(i.a.h.e_2.a_2.a_3.BOUNDS_ALL);
        pingFill.a(Color.parseColor("#4d5a6a"));
        pingLineRen.a(pingFill);
         pingLineRen.b(false);
        pingLineRen.a(false);
        pingLineRen.a(Color.parseColor("#4d5a6a"));
        pingLineRen.a(5.0F);

        pingRen = new i.a.h.d_2();
         pingRen.x(0);
         pingRen.y(0);
         pingRen.f(false);
         pingRen.b(Color.parseColor("#647488"));
         pingRen.c(Color.parseColor("#2F3C4C"));
         pingRen.b(true, true);
         pingRen.e(false);
         pingRen.w(Color.argb(0, 255, 0, 0));
         pingRen.a(pingLineRen);

        i.a.h.e_2 downLineRen = new i.a.h.e_2();
        i.a.h.e_2.a_2 downFill = new i.a.h.e_2.a_2(i.a.h.e_2.a_2.a_3.BOUNDS_ALL);
        downFill.a(Color.parseColor("#4d5a6a"));
        downLineRen.a(downFill);
         downLineRen.b(false);
         downLineRen.a(Color.parseColor("#4d5a6a"));
         downLineRen.a(false);
         downLineRen.a(5.0F);

        downRen = new i.a.h.d_2();
         downRen.x(0);
         downRen.y(0);
         downRen.f(false);
         downRen.b(Color.parseColor("#647488"));
         downRen.c(Color.parseColor("#2F3C4C"));
         downRen.b(false, false);
         downRen.e(false);
         downRen.w(Color.argb(0, 255, 0, 0));
         downRen.a(downLineRen);

        i.a.h.e_2 upLineRen = new i.a.h.e_2();
        i.a.h.e_2.a_2 upFill = new i.a.h.e_2.a_2(i.a.h.e_2.a_2.a_3.BOUNDS_ALL);
        upFill.a(Color.parseColor("#4d5a6a"));
        upLineRen.a(upFill);
         upLineRen.b(false);
         upLineRen.a(Color.parseColor("#4d5a6a"));
         upLineRen.a(false);
         upLineRen.a(5.0F);

        upRen = new i.a.h.d_2();
         upRen.x(0);
         upRen.y(0);
         upRen.f(false);
         upRen.b(Color.parseColor("#647488"));
         upRen.c(Color.parseColor("#2F3C4C"));
         upRen.b(false, false);
         upRen.e(false);
         upRen.w(Color.argb(0, 255, 0, 0));
         upRen.a(upLineRen);
    }

    /**
     * Called at the end of the upload phase. The ping value comes from the text view rather than
     * from pingList, so the stored ping is whatever the screen shows at that moment.
     */
    private void saveTestResult() {
        String ping = pingTextView.getText().toString().trim();
        // Keeps the number before the first space: "23 ms" becomes "23".
        String ping2 = ping.split(" ")[0];
        // downloadResultText and uploadResultText hold the formatted averages, both filled in
        // earlier in the same run.
        History ht = new History(ping2, downloadResultText, uploadResultText, currentDate(), hostLocTextView.getText().toString(),
                ispTextView.getText().toString(), distanceTextView.getText().toString());
        // The insert runs on the disk executor, and the ad step is handed to the network executor
        // only after the insert returns, so ad logic follows the write.
        Executor disk = appExecutors.getDiskExecutor();
        disk.execute(() -> {
            AppDatabase.getInstance(MainActivity.this).historyDao().insert(new History[]{ht});
            Executor executor = appExecutors.getNetworkExecutor();
            executor.execute(() -> {
                // Cycles every three saved tests. With testCount 0 an ad is shown, 1 does nothing,
                // 2 starts a load, 3 shows again, and so on.
                if (testCount % 3 == 2) {
                    adsManager.loadInterstitial();
                }
                if (testCount % 3 == 0) {
                    showInterstitialAd();
                }
                testCount++;
            });
        });

    }

    private void showInterstitialAd() {
        // Passes false and a callback that ignores both flags, so nothing in this activity reacts
        // to how the ad went.
        adsManager.showInterstitial(false, (success, adDisplayed) -> {

        });
    }

    /**
     * Builds a new SimpleDateFormat on each call with Constants.DATE_FORMAT, using the device's
     * default locale and time zone.
     */
    public String currentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat(Constants.DATE_FORMAT);
        Date c = new Date();
        return sdf.format(c);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // ViewModelProviders.of(this) returns the same ViewModel for this activity across
        // configuration changes. The click listener and the observer below both capture it.
        SpeedTestViewModel viewModel = ViewModelProviders.of(this).get(SpeedTestViewModel.class);
        this.appExecutors = new AppExecutors();
        AppController.getComponent();
        // Must come before initViews, which reads these prefs.
        speedUnitPrefs = AppController.getInstance().getSpeedUnitPrefs();
        disposables = new CompositeDisposable();
        goButton = findViewById(R.id.startButton);
        df = new DecimalFormat("#.##");
        df1 = new DecimalFormat("#");
        // The button label tracks the phase of a test: selecting, pinging, downloading, uploading,
        // then Restart.
        goButton.setText("Begin Test");
        pingList = new ArrayList<>();
        downloadList = new ArrayList<>();
        uploadList = new ArrayList<>();
        initViews();


        // Readings stay hidden until a whole test completes. The upload completion makes them
        // visible again.
        pingTextView.setVisibility(View.GONE);
        downloadTextView.setVisibility(View.GONE);
        uploadTextView.setVisibility(View.GONE);


        // Each tap resets the texts, charts and sample lists before the config request, so a new
        // test starts from empty state.
        this.goButton.setOnClickListener(view -> {
            ProgressDialogHelper.showDialog(MainActivity.this);
            pingTextView.setVisibility(View.GONE);
            downloadTextView.setVisibility(View.GONE);
            uploadTextView.setVisibility(View.GONE);
            // The button stays disabled for the run. It is enabled again on a config error, a
            // failed ping, a download or upload failure, or upload completion.
            goButton.setEnabled(false);
            goButton.setText("Selecting Best Server");
            pingTextView.setText("0 ms");
            // Clearing the chart containers matters because each sample inserts a new chart view
            // without removing the older ones.
            pingChart.removeAllViews();
            downloadTextView.setText("0 Mbps");
            downloadChart.removeAllViews();
            uploadTextView.setText("0 Mbps");
            uploadChart.removeAllViews();
            pingList.clear();
            downloadList.clear();
            uploadList.clear();
            // Results of this request arrive through the getResult observer below, as codes 1, 2
            // and 3, or 0 on error.
            viewModel.loadConfig("https://www.speedtest.net/speedtest-config.php");
        });
        viewModel.getResult().observe(this, apiResult -> {
            // 0: error, 1: ISP, 2: closest server, 3: server ready for ping
            switch (apiResult.getCode()) {
                case 1:
                    ispTextView.setText(String.format("%s", apiResult.getArgs()[0]));
                    break;
                case 2:
                    // Expects a Double distance in the first argument and a String host label in
                    // the second. Other types would fail the casts.
                    double distance = (double) apiResult.getArgs()[0];
                    String hostLoc = (String) apiResult.getArgs()[1];
                    goButton.setTextSize(13.0f);
                    goButton.setText("Pinging..");

                    hostLocTextView.setText(String.format("%s", hostLoc));
                    // The distance is divided by 1000 before formatting, so 12340 shows as "12.34
                    // km" and 12300 as "12.3 km", since "#.##" drops trailing zeros.
                    distanceTextView.setText(String.format("%s km", df.format(distance / 1000.0)));
                    break;
                case 3:
                    // The progress dialog shown on the start tap closes here, as the ping phase
                    // begins.
                    ProgressDialogHelper.dismissDialog(MainActivity.this);
                    // Expects a map with "uploadAddress" and an "info" list. Element 6 of that
                    // list is taken as the ping host with ":8080" removed, so "speed.host:8080"
                    // becomes "speed.host".
                    HashMap data = (HashMap) apiResult.getArgs()[0];
                    String uploadAddr = (String) data.get("uploadAddress");
                    List serverInfo = (List) data.get("info");
                    centerChangeTextView.setText("0");
                    // uploadAddr is passed along so that PingThread can hand it back in
                    // onPingResult. The download URL and the upload target both come from it.
                    new PingThread(((String) serverInfo.get(6)).replace(":8080", ""),
                            6, MainActivity.this, uploadAddr).start();
                    break;
                case 0:
                    // A toast appears only when an error object is present, but the dialog and the
                    // button are reset in every case.
                    DebugLog.log("MainActivity_test", "error man here : "+apiResult.getMessage());
                    if (apiResult.getError() != null) {
                        handleError(apiResult.getError());
                    }
                    ProgressDialogHelper.dismissDialog(MainActivity.this);
                    goButton.setEnabled(true);
                    goButton.setText("Begin Test");
                    break;
            }
        });
        // Runs last, so ads are set up only after the views and the observer exist.
        initBannerAd();
    }


    @Override
    protected void onDestroy() {
        // Each resource is released only if it was created.
        if (interstitialAd != null) {
            interstitialAd.a();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        AppDatabase.resetInstance();
        // Disposing the composite stops the download polling, so its tick callbacks don't keep
        // touching this activity's views after destroy.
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
        // Clearing after super discards everything the framework saved, so a recreated activity
        // starts without restored view or fragment state.
        outState.clear();
    }

    private void startUpload(String uploadAddr) {
        // Posted to the UI thread because the toast must be shown there, whatever thread calls
        // this method.
        runOnUiThread(() -> Toast.makeText(this, "Uploading ...", Toast.LENGTH_SHORT).show());

        SpeedTestSocket uploadTestClient = new SpeedTestSocket();
        uploadTestClient.setUploadSetupTime(3000L);
        // On an upload error only the button is restored. No average is taken and nothing is
        // saved.
        uploadTestClient.addSpeedTestListener(new ErrorListener(error -> {
            runOnUiThread(() -> {
                Toast.makeText(MainActivity.this, "Upload Failed", Toast.LENGTH_SHORT).show();
                goButton.setEnabled(true);
                goButton.setText("Restart");
            });
        }));
        // Per the library's repeat API, this uploads to uploadAddr for a 20000 ms window, reports
        // every 100 ms and sends a 1000000-byte payload.
        uploadTestClient.startUploadRepeat(uploadAddr, 20000, 100, 1000000, new IRepeatListener() {

            @Override
            public void onCompletion(SpeedTestReport uploadReport) {
                // Averages every upload sample taken. If there were no reports, averageOf returns
                // 0.
                double uploadAverage = averageOf(uploadList);

                // Set before saveTestResult runs below, which reads it.
                uploadResultText = df.format(uploadAverage);

                runOnUiThread(() -> {
                    if (speedUnitPrefs.isMbps()) {
                        uploadTextView.setText(String.format("%s Mbps", df.format(uploadAverage)));
                    } else {
                        uploadTextView.setText(String.format("%s Kb/s", df1.format(toKbps(uploadAverage))));
                    }
                    goButton.setEnabled(true);
                    goButton.setText("Restart");
                    // Shows the readings that were hidden when the test started.
                    pingTextView.setVisibility(View.VISIBLE);
                    downloadTextView.setVisibility(View.VISIBLE);
                    uploadTextView.setVisibility(View.VISIBLE);
                });

                // Runs on this callback's thread right after the UI update is posted, so the
                // update may not have been applied yet when it reads pingTextView.
                saveTestResult();
            }

            @Override
            public void onReport(SpeedTestReport uploadSpeedReport) {
                // The bit rate is divided by 8, then by 1048576. A rate of 16777216 bits/s gives
                // 2097152, then 2.0.
                double uploadValue = uploadSpeedReport.getTransferRateBit()
                        .divide(BigDecimal.valueOf(8), RoundingMode.HALF_UP)
                        .divide(BigDecimal.valueOf(1048576), RoundingMode.HALF_UP)
                        .doubleValue();

                uploadList.add(uploadValue);
                // Converts the sample to an angle with the piecewise scale in speedToAngle.
                speedAngle = speedToAngle(uploadValue);

                runOnUiThread(() -> {
                    // Rotates the needle about its own center over 100 ms. The two static angles
                    // are read when this block runs on the UI thread.
                    needleRotation = new RotateAnimation(previousAngle, speedAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    needleRotation.setInterpolator(new LinearInterpolator());
                    needleRotation.setDuration(100);
                    needleImageView.startAnimation(needleRotation);
                    if (speedUnitPrefs.isMbps()) {
                        uploadTextView.setText(String.format("%s Mbps", df.format(uploadValue)));
                        centerChangeTextView.setText(df.format(uploadValue));
                    } else {
                        uploadTextView.setText(String.format("%s Kb/s", df1.format(toKbps(uploadValue))));
                        centerChangeTextView.setText(df1.format(toKbps(uploadValue)));
                    }
                });
                // Updated on the callback thread, after the animation block has been posted.
                previousAngle = speedAngle;
                runOnUiThread(() -> {
                    // Rebuilds the whole upload chart from a snapshot of uploadList taken on the
                    // UI thread.
                    i.a.g.d_2 s = new i.a.g.d_2("");
                    s.a("");
                    int count = 0;
                    ArrayList<Double> uploadListArray = new ArrayList<>(uploadList);
                    for (Double value : uploadListArray) {
                        // The first point is forced to 0, so the upload line starts from zero. The
                        // ping and download charts keep their first sample.
                        if (count == 0) {
                            value = 0.0;
                        }
                        s.a(count++, value);
                    }
                    i.a.g.c_2 dataset = new i.a.g.c_2();
                    dataset.a(s);
                    i.a.b_2 chart = i.a.a_2.a(getBaseContext(), dataset, upRen);
                    // Each rebuild is inserted at index 0 above the earlier charts, which stay
                    // until the next start tap.
                    uploadChart.addView(chart, 0);
                });
            }
        });
    }

    /**
     * Order matters: UnknownHostException and SocketTimeoutException are both IOException
     * subclasses, so they are tested before the general case. Errors that are not IOExceptions
     * show no toast.
     */
    private void handleError(Throwable error) {
        if (error instanceof UnknownHostException) {
            Toast.makeText(this, "Please check Internet Connection", Toast.LENGTH_SHORT).show();
        } else if (error instanceof SocketTimeoutException) {
            Toast.makeText(this, "Connection Timed Out", Toast.LENGTH_SHORT).show();
        } else if (error instanceof IOException) {
            Toast.makeText(this, "Network Error", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPingResult(boolean isWholeTestComplete, Double lowestPing, Double mAvg, String uploadAddr) {
        // Every branch touches views, so the whole body runs on the UI thread.
        runOnUiThread(() -> {
            if (isWholeTestComplete) {
                // An average of 0.0 counts as a failed ping. The button is restored and no
                // download starts.
                if (mAvg == 0.0) {
                    Toast.makeText(MainActivity.this, "Ping Failed", Toast.LENGTH_SHORT).show();
                    goButton.setEnabled(true);
                    goButton.setText("Restart");
                } else {
                    goButton.setText("Downloading");
                    Toast.makeText(MainActivity.this, "Downloading ...", Toast.LENGTH_SHORT).show();
                    pingTextView.setText(df1.format(mAvg) + " ms");
                    // One-element arrays let the lambdas below assign and read values, since
                    // captured locals must be effectively final.
                    SpeedTestSocket[] downloadTestClient = new SpeedTestSocket[1];
                    // Polling runs while the tick count stays below looper[0]; a download error sets it to 0
                    int[] looper = {200};

                    // The download socket is created and started on its own thread, while the
                    // polling below reads it from the main thread.
                    new Thread(() -> {
                        downloadTestClient[0] = new SpeedTestSocket();
                        downloadTestClient[0].setDownloadSetupTime(3000L);
                        downloadTestClient[0].startFixedDownload(uploadAddr.replace(uploadAddr.split("/")[uploadAddr.split("/").length - 1], "") + "random4000x4000.jpg", 20000);
                        downloadTestClient[0].addSpeedTestListener(new ErrorListener(error -> {
                            runOnUiThread(() -> {
                                Toast.makeText(MainActivity.this, "Download Test Failed", Toast.LENGTH_SHORT).show();
                                goButton.setEnabled(true);
                                goButton.setText("Restart");
                                looper[0] = 0;
                                Log.i("MainActivity_test", "va restart : ");
                            });
                        }));
                    }).start();

                    // Ticks every 100 ms. With looper[0] at 200 the stream completes after about
                    // 20 seconds. Once an error sets looper[0] to 0, the next tick fails the test
                    // and the stream completes at that point.
                    Disposable obs = Observable.interval(100, TimeUnit.MILLISECONDS)
                            .takeWhile(aLong -> aLong < looper[0])
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                // A sample is taken and charted only while the report's progress
                                // stays under 100 percent. Later ticks do nothing until the bound
                                // ends the stream.
                                if (downloadTestClient[0].getLiveReport().getProgressPercent() < 100) {
                                    // Divided by 8 and then by 1048576. divide(divisor, mode) keeps
                                    // the dividend's scale, so fractions survive only as far as
                                    // that scale allows. floatValue narrows the result before it
                                    // is widened back to double.
                                    double downloadValue = downloadTestClient[0].getLiveReport().getTransferRateBit()
                                            .divide(BigDecimal.valueOf(8), RoundingMode.HALF_UP)
                                            .divide(BigDecimal.valueOf(1048576), RoundingMode.HALF_UP)
                                            .floatValue();
                                    // Appended on the main thread because of observeOn.
                                    downloadList.add(downloadValue);
                                    speedAngle = speedToAngle(downloadValue);
                                    // This callback already runs on the main thread, so
                                    // runOnUiThread executes the block at once, before
                                    // previousAngle is updated below.
                                    runOnUiThread(() -> {
                                        needleRotation = new RotateAnimation(previousAngle, speedAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                        needleRotation.setInterpolator(new LinearInterpolator());
                                        needleRotation.setDuration(100);
                                        needleImageView.startAnimation(needleRotation);
                                        if (speedUnitPrefs.isMbps()) {
                                            downloadTextView.setText(String.format("%s Mbps", df.format(downloadValue)));
                                            centerChangeTextView.setText(df.format(downloadValue));
                                        } else {
                                            downloadTextView.setText(String.format("%s Kb/s", df1.format(toKbps(downloadValue))));
                                            centerChangeTextView.setText(df1.format(toKbps(downloadValue)));
                                        }
                                    });
                                    previousAngle = speedAngle;
                                    runOnUiThread(() -> {
                                        i.a.g.d_2 s = new i.a.g.d_2("");
                                        s.a("");
                                        int count = 0;
                                        ArrayList<Double> downloadListArray = new ArrayList<>(downloadList);
                                        // Unlike the upload chart, the first download point keeps
                                        // its sampled value.
                                        for (Double value : downloadListArray) {
                                            s.a(count++, value);
                                        }
                                        i.a.g.c_2 dataset = new i.a.g.c_2();
                                        dataset.a(s);
                                        i.a.b_2 chart = i.a.a_2.a(getBaseContext(), dataset, downRen);
                                        downloadChart.addView(chart, 0);
                                    });
                                }
                            }, throwable -> {
                                // Runs on the main thread because of observeOn, and only restores
                                // the button.
                                Toast.makeText(MainActivity.this, "Download Test Failed", Toast.LENGTH_SHORT).show();
                                goButton.setEnabled(true);
                                goButton.setText("Restart");
                            }, () -> {
                                // Runs when the stream completes. The posted block averages the
                                // download samples, and startUpload is then called outside that
                                // block.
                                runOnUiThread(() -> {
                                    goButton.setText("Uploading...");
                                    Toast.makeText(MainActivity.this, "Uploading ...", Toast.LENGTH_SHORT).show();
                                    // Averages every sample taken while progress stayed under 100
                                    // percent. An empty list gives 0.
                                    Double downloadAverage = averageOf(downloadList);
                                    downloadResultText = df.format(downloadAverage);
                                    if (speedUnitPrefs.isMbps()) {
                                        this.downloadTextView.setText(String.format("%s Mbps", df.format(downloadAverage)));
                                    } else {
                                        this.downloadTextView.setText(String.format("%s Kb/s", df1.format(toKbps(downloadAverage))));
                                    }
                                });

                                // Called on the main thread. The upload is started from here
                                // whenever the stream completes.
                                startUpload(uploadAddr);
                            });
                    // Added so that onDestroy can dispose the polling.
                    disposables.add(obs);
                }
            } else {
                // An interim ping: the value is shown, appended to pingList, and the ping chart is
                // rebuilt from all values so far.
                centerChangeTextView.setText(df1.format(lowestPing));
                pingList.add(lowestPing);
                pingTextView.setText(String.format("%s ms", df1.format(lowestPing)));
                i.a.g.d_2 s = new i.a.g.d_2("");
                s.a("");
                int count = 0;
                ArrayList<Double> pingListArray = new ArrayList<>(pingList);
                for (Double y : pingListArray) {
                    s.a(count++, y);
                }
                i.a.g.c_2 dataset = new i.a.g.c_2();
                dataset.a(s);
                i.a.b_2 chart = i.a.a_2.a(getBaseContext(), dataset, pingRen);
                // Inserted at index 0 above the earlier charts. The start tap clears them.
                pingChart.addView(chart, 0);
            }
        });
    }

    /**
     * Returns sum / size, so [2.0, 4.0, 6.0] gives 4.0. An empty list returns the initial sum of
     * 0. The block holds the activity's monitor while it reads the list.
     */
    private double averageOf(List<Double> list) {
        synchronized (this){
            Double sum = 0d;
            if(!list.isEmpty()) {
                for (Double value : list) {
                    sum += value;
                }

                return sum/list.size();
            }

            return sum;
        }
    }

    /**
     * Multiplies by 125, so 2.0 becomes 250.0, which df1 shows as "250".
     */
    private Double toKbps(Double mbits) {
        try {
            return mbits * 125;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    // Maps a speed in Mbps onto the needle angle of the speedometer
    public int speedToAngle(double speed) {
        // Piecewise-linear scale, steeper at low speeds. The segments meet at 1 Mbps = 30, 10 =
        // 90, 30 = 150, 50 = 180 and 100 = 240 degrees. For example, 20 Mbps gives (20 - 10) * 3 +
        // 90 = 120. The int cast truncates, so 2.55 Mbps gives 15.3 + 30, which becomes 45. Above
        // 100 Mbps the needle stays at 240, the top of the scale.
        if (speed <= 1) {
            return (int) (speed * 30);
        } else if (speed <= 10) {
            return (int) (speed * 6) + (30);
        } else if (speed <= 30) {
            return (int) ((speed - 10) * 3) + (90);
        } else if (speed <= 50) {
            return (int) ((speed - 30) * 1.5) + 150;
        } else if (speed <= 100) {
            return (int) ((speed - 50) * 1.2) + 180;
        }

        return 240;
    }
}
