/*
 * Runs a full test against SpeedTestServer on localhost. The button is clicked and the main looper
 * runs until it reads Restart. The ISP, host, distance, ping and speed labels are checked, then
 * the saved history row is compared with them. The second test starts no server and expects the
 * Network Error toast with the button enabled again; @After stops the server only when one was
 * started.
 */
package pelnoza.com.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pelnoza.com.speedtest.AppTesting.offMainThread;
import static pelnoza.com.speedtest.AppTesting.runMainLooperUntil;

import android.location.Location;
import android.widget.Button;
import android.widget.TextView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;

import pelnoza.com.speedtest.activities.MainActivity;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.database.HistoryDao;
import speedtestserver.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedTestJobTest {
    private SpeedTestServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Text before the first space, e.g. 5.96 Mbps gives 5.96.
     */
    private static String number(CharSequence label) {
        return label.toString().split(" ")[0];
    }

    private static List<History> savedRows(HistoryDao dao) {
        try {
            // Queries on a worker thread and rethrows checked exceptions as AssertionError, so the
            // method can be called inside a BooleanSupplier.
            return offMainThread(dao::getAllHistory);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void beginTestMeasuresTheNearestServerAndSavesTheResult() throws Exception {
        server = SpeedTestServer.start();
        // A fresh database is what makes exactly one saved row the expected count.
        AppDatabase.resetInstance();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button go = main.findViewById(R.id.startButton);
        go.performClick();
        // The whole test run is allowed up to 120 s.
        runMainLooperUntil(() -> "Restart".contentEquals(go.getText()), 120_000);

        assertEquals("Loopback Networks", main.ispTextView.getText().toString());
        assertEquals("Berlin", main.hostLocTextView.getText().toString());
        float[] meters = new float[1];
        // Berlin's distance from the configured client position, in metres, formatted the same way
        // the label is expected to show it: kilometres with up to two decimals.
        Location.distanceBetween(52.3759, 9.7320, 52.52, 13.405, meters);
        assertEquals(new DecimalFormat("#.##").format(meters[0] / 1000.0) + " km", main.distanceTextView.getText().toString());
        CharSequence ping = ((TextView) main.findViewById(R.id.pingTextView)).getText();
        // Ping is expected as a whole number of milliseconds.
        assertTrue(ping.toString(), ping.toString().matches("\\d+ ms"));
        assertTrue(main.downloadTextView.getText().toString(), main.downloadTextView.getText().toString().matches("\\d+(\\.\\d+)? Mbps"));
        assertTrue(main.uploadTextView.getText().toString(), main.uploadTextView.getText().toString().matches("\\d+(\\.\\d+)? Mbps"));
        // The stand-in paces both directions to 50 Mbit/s, which the app shows as 50e6 / 8 / 2^20 = 5.96.
        for (TextView speed : new TextView[]{main.downloadTextView, main.uploadTextView}) {
            double shown = Double.parseDouble(number(speed.getText()));
            // The bounds leave room for the measured speed to fall below the server's pace.
            assertTrue(speed.getText().toString(), shown > 1 && shown < 6.5);
        }

        HistoryDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        // The row is inserted on the disk executor after the button reads "Restart".
        runMainLooperUntil(() -> !savedRows(dao).isEmpty(), 10_000);
        List<History> rows = savedRows(dao);
        assertEquals(1, rows.size());
        History saved = rows.get(0);
        // Each saved value is the label's number without its unit.
        assertEquals(number(ping), saved.getPing());
        assertEquals(number(main.downloadTextView.getText()), saved.getDownloadSpeed());
        assertEquals(number(main.uploadTextView.getText()), saved.getUploadSpeed());
        assertEquals("Berlin", saved.getHostLocation());
        assertEquals("Loopback Networks", saved.getIsp());
        // parse throws ParseException if the stored date does not fit DATE_FORMAT, which fails the
        // test without an assertion.
        new SimpleDateFormat(Constants.DATE_FORMAT).parse(saved.getDate());
    }

    @Test
    public void withTheServiceDownBeginTestEndsInTheNetworkErrorToast() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button go = main.findViewById(R.id.startButton);
        go.performClick();
        // The button text changes within the click itself, before the looper runs.
        assertEquals("Selecting Best Server", go.getText().toString());
        // Waits up to 30 s for the button to be enabled again after the failed load.
        runMainLooperUntil(go::isEnabled, 30_000);
        assertEquals("Begin Test", go.getText().toString());
        assertEquals("Network Error", ShadowToast.getTextOfLatestToast());
    }
}
