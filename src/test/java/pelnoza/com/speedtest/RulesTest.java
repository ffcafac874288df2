/*
 * Checks three rules directly. The speed-to-angle table is tested on MainActivity. PingThread's
 * reports and a zero-average failure are tested through PingListening. Server choice is tested
 * through a fake ApiService placed in AppController.component. loadUntilServersOrError installs
 * that fake, records every ApiResult from a new SpeedTestViewModel, and runs the main looper until
 * code 3 or 0 appears. The @After method clears the component so a fake never outlives its test.
 */
package pelnoza.com.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelnoza.com.speedtest.AppTesting.runMainLooperUntil;

import android.widget.TextView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import okhttp3.ResponseBody;
import pelnoza.com.speedtest.activities.MainActivity;
import pelnoza.com.speedtest.network.ApiService;
import pelnoza.com.speedtest.ping.PingThread;
import pelnoza.com.speedtest.viewmodel.ApiResult;
import pelnoza.com.speedtest.viewmodel.SpeedTestViewModel;
import retrofit2.Response;

/** The rules that the speed test rests on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Client position used for every distance here; Berlin's server lies about 250 km from it,
     * which sets the bounds checked below.
     */
    private static final String CONFIG = "<settings><client ip=\"127.0.0.1\" lat=\"52.3759\" lon=\"9.7320\" isp=\"Loopback\"/></settings>";

    @After
    public void realService() {
        AppController.component = null;
    }

    @Test
    public void speedToAngleFollowsItsSegments() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pairs checked in order: 0.5 is expected at 15, halfway to the 30 of 1, and both 100 and
        // 100.5 at 240, so speeds above 100 stay at the top.
        double[] speeds = {0, 0.5, 1, 2.55, 10, 20, 30, 40, 50, 75, 100, 100.5};
        int[] angles = {0, 15, 30, 45, 90, 120, 150, 165, 180, 210, 240, 240};
        for (int i = 0; i < speeds.length; i++) {
            assertEquals("speed " + speeds[i], angles[i], main.speedToAngle(speeds[i]));
        }
    }

    @Test
    public void pingReportsEachReplyThenTheAverageAndAZeroAverageFails() throws Exception {
        List<double[]> reports = new ArrayList<>();
        PingListening listening = new PingListening(reports);
        // Pings localhost with 2 as the second argument; reports go to the list through
        // PingListening.
        PingThread ping = new PingThread("localhost", 2, listening, "upload");
        ping.start();
        // The join is bounded at 15 s; if the thread has sent no report by then, get(size - 1)
        // throws.
        ping.join(15_000);
        double[] last = reports.get(reports.size() - 1);
        assertEquals("finished", 1, last[0], 0);
        assertTrue("average " + last[2], last[2] > 0);
        // The report before the last is expected to carry a positive reply time, so at least two
        // reports are needed.
        assertTrue("reply time", reports.get(reports.size() - 2)[1] > 0);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A finished result with a 0.0 average is fed straight to the activity; it is expected to
        // show Ping Failed and offer Restart.
        main.onPingResult(true, 0.0, 0.0, "http://localhost:8080/speedtest/upload.php");
        runMainLooperUntil(() -> "Ping Failed".equals(ShadowToast.getTextOfLatestToast()), 5_000);
        assertEquals("Restart", ((TextView) main.findViewById(R.id.startButton)).getText().toString());
    }

    /** A context that takes PingThread's reports: finished (1 or 0), last reply time, average. */
    static class PingListening extends android.content.ContextWrapper implements PingThread.PingListener {
        final List<double[]> reports;

        PingListening(List<double[]> reports) {
            // Wraps the Robolectric application, so the listener can also be passed where a
            // Context is wanted.
            super(RuntimeEnvironment.getApplication());
            this.reports = reports;
        }

        @Override
        public void onPingResult(boolean finished, Double lastTimeMs, Double avgRttMs, String uploadAddr) {
            // Unboxing the Double arguments throws NullPointerException if either is null.
            reports.add(new double[]{finished ? 1 : 0, lastTimeMs, avgRttMs});
        }
    }

    private static ApiService serving(String config, String servers) {
        return new ApiService() {
            @Override
            public Flowable<Response<ResponseBody>> getConfig(String url) {
                // Each call gives one successful response with the fixed text, so no network is
                // used.
                return Flowable.just(Response.success(ResponseBody.create(null, config)));
            }

            @Override
            public Flowable<Response<ResponseBody>> getServers(String url) {
                return Flowable.just(Response.success(ResponseBody.create(null, servers)));
            }
        };
    }

    private static List<ApiResult> loadUntilServersOrError(String servers) throws Exception {
        AppController.component = serving(CONFIG, servers);
        SpeedTestViewModel viewModel = new SpeedTestViewModel(RuntimeEnvironment.getApplication());
        List<ApiResult> results = new ArrayList<>();
        viewModel.getResult().observeForever(results::add);
        viewModel.loadConfig("config");
        // Stops at the first code 3 or 0; results holds everything emitted up to then, and the run
        // fails after 10 s.
        runMainLooperUntil(() -> results.stream().anyMatch(r -> r.getCode() == 3 || r.getCode() == 0), 10_000);
        return results;
    }

    private static String server(String name, String lat, String lon) {
        // Builds one server element whose url and host both use the name, e.g. berlin gives host
        // berlin:8080.
        return "<server url=\"http://" + name + ":8080/speedtest/upload.php\" lat=\"" + lat + "\" lon=\"" + lon
                + "\" name=\"" + name + "\" country=\"c\" cc=\"cc\" sponsor=\"s\" id=\"1\" host=\"" + name + ":8080\"/>";
    }

    @Test
    public void nearestServerWinsWhateverItsPlaceAndABadListEndsInAnError() throws Exception {
        // Berlin comes last, so picking it shows the choice is by distance and not by list
        // position.
        List<ApiResult> results = loadUntilServersOrError("<settings><servers>" + server("munich", "48.1351", "11.5820")
                + server("newyork", "40.7128", "-74.0060") + server("berlin", "52.52", "13.405") + "</servers></settings>");
        ApiResult nearest = results.stream().filter(r -> r.getCode() == 2).findFirst().get();
        // A code 2 result is expected to carry the distance in metres first and the server name
        // second.
        assertEquals("berlin", nearest.getArgs()[1]);
        double meters = (double) nearest.getArgs()[0];
        assertTrue("distance " + meters, meters > 240_000 && meters < 260_000);
        // The last result carries a map whose info list has the host at index 6.
        Map<?, ?> ready = (Map<?, ?>) results.get(results.size() - 1).getArgs()[0];
        assertEquals("http://berlin:8080/speedtest/upload.php", ready.get("uploadAddress"));
        assertEquals("berlin:8080", ((List<?>) ready.get("info")).get(6));

        // A non-numeric latitude on the first server is expected to end the whole load in code 0,
        // even though munich is valid.
        List<ApiResult> failed = loadUntilServersOrError("<settings><servers>" + server("bad", "north", "11")
                + server("munich", "48.1351", "11.5820") + "</servers></settings>");
        assertEquals(0, failed.get(failed.size() - 1).getCode());
    }
}
