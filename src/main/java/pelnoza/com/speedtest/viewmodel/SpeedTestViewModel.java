/*
 * Finds the speed-test server nearest the client and reports progress through one shared
 * MutableLiveData. loadConfig fetches the config on the io scheduler and posts the ISP as code 1.
 * loadStaticServers then fetches the server list, and findNearestServer picks the closest server
 * whose sponsor is not skipped, posting distance and name as code 2. The resulting map reaches
 * onServersReady on the main thread and is posted as code 3; any failure posts code 0 with an
 * "Error : " message.
 */
package pelnoza.com.speedtest.viewmodel;

import android.app.Application;
import android.location.Location;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;

import d.a.a.b_2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.models.SpeedConfig.SpeedTest;
import pelnoza.com.speedtest.models.speedStaticServers.Server;
import pelnoza.com.speedtest.models.speedStaticServers.StaticServers;
import pelnoza.com.speedtest.utils.DebugLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class SpeedTestViewModel extends AndroidViewModel {
    private MutableLiveData<ApiResult> resultLiveData;
    private String tag = "NameViewModel_test";
    /**
     * Sponsor names checked against each server's sponsor (details index 5); servers with a
     * matching sponsor are never chosen.
     */
    private HashSet<String> skippedSponsors = new HashSet<>();

    public SpeedTestViewModel(Application application) {
        super(application);
    }


    /**
     * Returns the LiveData at once; each call starts a new request whose results arrive later
     * through postValue.
     */
    public MutableLiveData<ApiResult> loadConfig(String url) {
        if (resultLiveData == null) {
            resultLiveData = new MutableLiveData<>();
        }
        AppController.getComponent().getConfig(url)
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    if (result.isSuccessful()) {
                        // An IOException from reading the body or a NumberFormatException from the
                        // coordinates is thrown inside onNext, which RxJava routes to the error
                        // consumer, posting code 0.
                        b_2 json = new b_2.b_3(result.body().string()).a();
                        SpeedTest speedTest = new Gson().fromJson(json.toString(), SpeedTest.class);
                        double lat = Double.valueOf(speedTest.getSettings().getClient().getLat()),
                                lon = Double.valueOf(speedTest.getSettings().getClient().getLon());
                        // Code 1 carries the ISP as args[0] and is posted before the server lookup
                        // starts.
                        resultLiveData.postValue(new ApiResult(null, null, null, 1, speedTest.getSettings().getClient().getIsp()));
                        loadStaticServers(lon, lat);
                        DebugLog.log(tag, "thread 2 : " + Thread.currentThread().getName());
                    } else {
                        // A non-success status posts code 0, e.g. "Error : 404".
                        resultLiveData.postValue(new ApiResult(null, null, "Error : " + result.code(), 0));
                    }
                }, e -> resultLiveData.postValue(new ApiResult(null, e, "Error : " + e, 0)), () -> {

                });
        return resultLiveData;
    }

    /**
     * Shares the LiveData with loadConfig, creating it if needed, so observers may attach before
     * loading starts.
     */
    public MutableLiveData<ApiResult> getResult() {
        if (resultLiveData == null)
            resultLiveData = new MutableLiveData<>();
        return resultLiveData;
    }

    /**
     * Runs on the main thread through observeOn and posts the map as args[0] of code 3.
     */
    private void onServersReady(HashMap<String, Object> hashMap) {

        // hashMap contains closest server url and its info like country, name, sponsor
        resultLiveData.postValue(new ApiResult(null, null, null, 3, hashMap));
        DebugLog.log(tag, "do after stuff : " + Thread.currentThread().getName());
    }

    private MutableLiveData<ApiResult> loadStaticServers(double lon, double lat) {
        AppController.getComponent().getServers("https://www.speedtest.net/speedtest-servers-static.php")
                .subscribeOn(Schedulers.io())
                .subscribe(result -> {
                    int httpCode = result.code();
                    DebugLog.log(tag, "thread 21 : " + httpCode + " : " + Thread.currentThread().getName());
                    if (result.isSuccessful()) {
                        try {

                            // findNearestServer runs right here on the io thread while the
                            // argument is built; only delivery of its map moves to the main
                            // thread, and its exceptions reach the catch blocks below.
                            Observable.just(findNearestServer(lon, lat, result.body().string()))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(hashMap -> onServersReady(hashMap), e -> {
                                        Log.i(tag, "odser : " + e);
                                    }, () ->
                                    {

                                    });
                        } catch (IOException e) {
                            DebugLog.log(tag, "thread exception : " + e);
                            resultLiveData.postValue(new ApiResult(null, null, "Error : " + e, 0));
                            e.printStackTrace();
                        } catch (Exception e) {
                            resultLiveData.postValue(new ApiResult(null, null, "Error : " + e, 0));
                        }

                    } else {
                        resultLiveData.postValue(new ApiResult(null, null, "Error : " + httpCode, 0));
                    }
                }, e -> resultLiveData.postValue(new ApiResult(null, e, "Error : " + e, 0)),
                        () -> {

                        });

        return resultLiveData;
    }

    private HashMap<String, Object> findNearestServer(double myLon, double myLat, String body) {

        DebugLog.log(tag, "calculate distance start : " + Thread.currentThread().getName());
        b_2 json = new b_2.b_3(body).a();


        StaticServers staticServers = new Gson().fromJson(json.toString(), StaticServers.class);
        List<Server> list = staticServers.getSettings().getServers().getServer();
        int counter = 0;
        // Both maps are keyed by list index; details hold lat, lon, name, country, cc, sponsor,
        // host at indices 0 to 6, and the search below reads 0, 1, 2 and 5.
        HashMap<Integer, String> map = new HashMap<>();
        HashMap<Integer, List<String>> allStaticServers = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i).getUrl(),
                    lat, lon, name, country, cc, sponsor, host;
            lat = list.get(i).getLat();
            lon = list.get(i).getLon();
            name = list.get(i).getName();
            country = list.get(i).getCountry();
            cc = list.get(i).getCc();
            sponsor = list.get(i).getSponsor();
            host = list.get(i).getHost();
            List<String> details = new ArrayList<>();
            details.add(lat);
            details.add(lon);
            details.add(name);
            details.add(country);
            details.add(cc);
            details.add(sponsor);

            details.add(host);
            map.put(counter, url);
            allStaticServers.put(counter, details);
            counter++;

        }
        // Location.distanceTo gives meters; a server replaces the best only if strictly closer, so
        // ties keep the first met in keySet order, and none at or beyond the starting 19349458 can
        // win.
        double distance = 0, tempDistance = 19349458;
        // If no server qualifies, shortestKey and distance stay 0, so the first listed server is
        // returned with distance 0; an empty list leaves info null, info.get(2) throws, and
        // loadStaticServers posts code 0.
        int shortestKey = 0;
        for (int selectedServer : map.keySet()) {
            if (skippedSponsors.contains(allStaticServers.get(selectedServer).get(5))) {
                // servers of skipped sponsors are ignored
            } else {
                Location source = new Location("Source");
                source.setLatitude(myLat);
                source.setLongitude(myLon);
                List<String> thisServer = allStaticServers.get(selectedServer);
                Location dest = new Location("Dest");
                // A non-numeric coordinate throws NumberFormatException here, ending the search;
                // loadStaticServers posts it as code 0.
                double destLat = Double.parseDouble(thisServer.get(0));
                double destLon = Double.parseDouble(thisServer.get(1));
                dest.setLatitude(destLat);
                dest.setLongitude(destLon);
                double newDistance = source.distanceTo(dest);
                // Example: distances 800, 300, 500 make the best 800, then 300; 500 is not
                // smaller, so 300 is kept.
                if (tempDistance > newDistance) {
                    distance = newDistance;
                    tempDistance = distance;
                    shortestKey = selectedServer;

                }
            }

        }

        String uploadAddress = map.get(shortestKey);
        List<String> info = allStaticServers.get(shortestKey);
        // info contains lat lon and sponserinfo of closest server

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("info", info);
        hashMap.put("uploadAddress", uploadAddress);
        // Code 2 carries the distance in meters as args[0] and the server name (details index 2)
        // as args[1], posted from the io thread before the map is returned.
        resultLiveData.postValue(new ApiResult(null, null, null, 2, distance, info.get(2)));
        DebugLog.log(tag, "calculate distance : " + Thread.currentThread().getName());
        return hashMap;
    }
}
