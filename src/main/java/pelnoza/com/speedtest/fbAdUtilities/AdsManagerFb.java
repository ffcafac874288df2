/*
 * Loads and shows one interstitial ad for an activity and answers each show request through a
 * one-shot callback. loadInterstitial creates the ad and posts its load to the main thread.
 * showInterstitial stores the callback and reload flag in fields, then on the main thread either
 * shows a ready ad or answers at once. The shared listener reads those fields when the ad is
 * dismissed or fails, answers, and may reload. Registering as a lifecycle observer lets any ad
 * objects held be destroyed with the activity.
 */
package pelnoza.com.speedtest.fbAdUtilities;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class AdsManagerFb implements LifecycleObserver {

    private InterstitialAd interstitialAd;


    private AdView bannerView;
    /**
     * Receiver for the current show request; every path that answers it sets it to null, so each
     * request gets at most one answer.
     */
    private AdCallback callback;
    /**
     * Reload flag of the latest showInterstitial call; echoed to the callback and, on dismissal,
     * decides whether a new ad is loaded.
     */
    private boolean reloadAgain = true;
    private boolean reloadRewarded = true;
    private AdCallback rewardedCallback;
    private Activity activity;
    private RewardedVideoAd rewardedVideoAd;

    InterstitialAdListener interstitialListener = new InterstitialAdListener() {
        // Counts reloads made after NO_FILL errors across every ad this listener serves; once it
        // reaches three, NO_FILL no longer reloads.
        int retryCount=0;
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            Log.i("test", " reloadAgain : " + reloadAgain);
            if (callback != null) {
                callback.onResult(reloadAgain, false);
                callback = null;
                // The callback is cleared before reloading, so a load error from the new ad cannot
                // answer this request a second time.
                if (reloadAgain)
                    reloadInterstitial();
            }
        }

        @Override
        public void onError(Ad ad, AdError adError) {

            Log.i("test", "adError : " + adError.getErrorMessage() + " reloadAgain : " + reloadAgain);
            if (callback != null) {
                callback.onResult(reloadAgain, true);
                callback = null;
            }
            // Example: NO_FILL errors raise retryCount 0 to 1 to 2 to 3 with a reload each time; a
            // fourth finds 3 < 3 false and stops. Other error codes never reload.
            if (AdError.NO_FILL.getErrorCode()==adError.getErrorCode()&&retryCount<3){
                retryCount++;
                reloadInterstitial();

            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
        }

        @Override
        public void onAdClicked(Ad ad) {
        }

        @Override
        public void onLoggingImpression(Ad ad) {
        }
    };

    public AdsManagerFb(AppCompatActivity baseHomeActivity) {
        new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                if (rewardedCallback != null) {
                    rewardedCallback.onResult(reloadRewarded, true);
                    rewardedCallback = null;
                    if (reloadRewarded) {
                        destroyRewardedVideo();

                    }
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onRewardedVideoCompleted() {
                if (rewardedCallback != null) {
                    rewardedCallback.onResult(reloadRewarded, false);
                    rewardedCallback = null;
                    if (reloadRewarded) {
                        destroyRewardedVideo();

                    }
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                if (rewardedCallback != null) {
                    rewardedCallback.onResult(reloadRewarded, true);
                    rewardedCallback = null;
                    if (reloadRewarded) {
                        destroyRewardedVideo();

                    }
                }
            }
        };
        activity = baseHomeActivity;
        // Registering here makes destroyInterstitial run when the activity reaches ON_DESTROY.
        baseHomeActivity.getLifecycle().addObserver(this);

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroyInterstitial(LifecycleOwner lifecycle) {
        if (interstitialAd != null)
            interstitialAd.destroy();
        if (bannerView != null)
            bannerView.destroy();
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy();

    }

    public void destroyRewardedVideo() {
        if (rewardedVideoAd != null)
            rewardedVideoAd.destroy();
        rewardedVideoAd = null;
        // onAdsCleared is empty here; being public and non-final, a subclass can override it to
        // act after the rewarded ad is dropped.
        onAdsCleared();
    }

    public void onAdsCleared() {

    }

    public boolean isInterstitialReady() {
        if (interstitialAd != null)
            return interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated();
        else return false;
    }

    /**
     * The current ad is destroyed even if ready, because loadInterstitial returns early for a
     * ready ad.
     */
    public void reloadInterstitial() {
        if (interstitialAd != null)
            interstitialAd.destroy();

        interstitialAd = null;
        loadInterstitial();
    }

    public void loadInterstitial() {


        if (isInterstitialReady()) return;
        Log.i("test", "load ad requested " + isInterstitialReady());
        interstitialAd = new InterstitialAd(activity, activity.getString(R.string.fb_interistitial));
        InterstitialAd.InterstitialLoadAdConfig buildLoadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build();
        // The load call is posted to the main looper, so it runs on the main thread whatever
        // thread called this.
        new Handler(Looper.getMainLooper()).post(() -> interstitialAd.loadAd(buildLoadAdConfig));


    }

    /**
     * Any earlier pending callback is replaced without being called, so two calls before the
     * posted tasks run give one answer, to the newer callback.
     */
    public void showInterstitial(final boolean reload, AdCallback adCallback) {
        callback = adCallback;
        reloadAgain = reload;
        // Readiness is checked when the posted task runs on the main thread; a not-ready ad is
        // answered with onStop true and no load is started here.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isInterstitialReady()) {
                interstitialAd.show();

            } else if (callback != null) {
                callback.onResult(reload, true);
                callback = null;
            }
        });


    }

    /**
     * reloadAds echoes the request's reload flag; onStop is false only when a shown ad was
     * dismissed, and true on errors or when no ad was ready.
     */
    public interface AdCallback {
        void onResult(boolean reloadAds, boolean onStop);
    }
}
