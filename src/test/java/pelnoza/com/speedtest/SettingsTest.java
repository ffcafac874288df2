/*
 * Works the settings dialog opened from the gear on the main screen. A unit choice is saved in the
 * unit prefs, swaps the dial drawable and converts the shown download and upload labels. Clearing
 * the choice only shows a toast, decimal-comma labels under a German locale convert the same way,
 * and Clear History empties the Room table. Each test starts from a reset database and a fresh
 * activity.
 */
package pelnoza.com.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnoza.com.speedtest.AppTesting.offMainThread;
import static pelnoza.com.speedtest.AppTesting.runMainLooperUntil;

import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import pelnoza.com.speedtest.activities.MainActivity;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.database.HistoryDao;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private MainActivity main;

    @Before
    public void openMainScreen() {
        // Resetting the database singleton keeps rows from other tests out of the history checks.
        AppDatabase.resetInstance();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The settings dialog, opened by a click on the gear. */
    private View openSettings() {
        main.findViewById(R.id.settings_).performClick();
        // Idling runs the pending fragment transaction; before that, findFragmentByTag may not
        // find the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentByTag("st").getView();
    }

    private void choose(int unit) {
        View dialog = openSettings();
        RadioGroup group = dialog.findViewById(R.id.radioGroup);
        // 0 stands for no option, which leaves the radio group with nothing checked.
        if (unit == 0) group.clearCheck();
        else ((RadioButton) dialog.findViewById(unit)).performClick();
        dialog.findViewById(R.id.ok_).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unitIsSavedAndSwapsTheDialAndConvertsTheLabels() {
        // The labels are set by hand, so the conversion can be checked without running a test.
        main.downloadTextView.setText("2.4 Mbps");
        main.uploadTextView.setText("0.5 Mbps");
        assertTrue(((RadioButton) openSettings().findViewById(R.id.mbps)).isChecked());
        // Pressing OK with Mbps still checked closes the dialog without a change.
        main.getSupportFragmentManager().findFragmentByTag("st").getView().findViewById(R.id.ok_).performClick();

        choose(R.id.kbps);
        assertFalse(AppController.getInstance().getSpeedUnitPrefs().isMbps());
        assertEquals(R.drawable.main_kb, shadowOf(main.speedoMeterView.getDrawable()).getCreatedFromResId());
        // Fits 2.4 × 1000 / 8 = 300 and 0.5 × 1000 / 8 = 62.5, which is expected to show as 62.
        assertEquals("300 Kb/s", main.downloadTextView.getText().toString());
        assertEquals("62 Kb/s", main.uploadTextView.getText().toString());
        assertTrue(((RadioButton) openSettings().findViewById(R.id.kbps)).isChecked());

        choose(R.id.mbps);
        assertTrue(AppController.getInstance().getSpeedUnitPrefs().isMbps());
        assertEquals(R.drawable.main_mb, shadowOf(main.speedoMeterView.getDrawable()).getCreatedFromResId());
        // Going back fits 300 × 8 / 1000 = 2.4 and 62 × 8 / 1000 = 0.496, which is expected to
        // show as 0.5.
        assertEquals("2.4 Mbps", main.downloadTextView.getText().toString());
        assertEquals("0.5 Mbps", main.uploadTextView.getText().toString());

        choose(0);
        assertEquals("Please Select Option", ShadowToast.getTextOfLatestToast());
        // With nothing chosen, the unit and the labels are expected to stay as they were.
        assertTrue(AppController.getInstance().getSpeedUnitPrefs().isMbps());
        assertEquals("2.4 Mbps", main.downloadTextView.getText().toString());
    }

    @Test
    @Config(qualifiers = "de")
    public void labelsWithADecimalCommaConvertToo() {
        main.downloadTextView.setText("2,4 Mbps");
        main.uploadTextView.setText("0,5 Mbps");
        choose(R.id.kbps);
        assertEquals("300 Kb/s", main.downloadTextView.getText().toString());
        choose(R.id.mbps);
        // The same 0.496 is expected to show with a comma, as 0,5.
        assertEquals("2,4 Mbps", main.downloadTextView.getText().toString());
        assertEquals("0,5 Mbps", main.uploadTextView.getText().toString());
    }

    @Test
    public void clearHistoryDeletesEverySavedTest() throws Exception {
        HistoryDao dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        // Room refuses main-thread queries, so both rows are inserted on a worker thread.
        offMainThread(() -> {
            dao.insert(new History("20", "12.5", "3.1", "2026-12-01 10:00:00", "Berlin", "Loopback Networks", "250 km"),
                    new History("22", "11", "2.9", "2026-12-02 10:00:00", "Berlin", "Loopback Networks", "250 km"));
            return null;
        });
        openSettings().findViewById(R.id.clearHistory).performClick();
        // Deletion completes asynchronously, so the looper runs until the History Reset toast
        // appears, for at most 10 s.
        runMainLooperUntil(() -> "History Reset".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(0, (int) offMainThread(() -> dao.getAllHistory().size()));
    }
}
