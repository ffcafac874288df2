/*
 * Robolectric tests of the history screen, each starting from a database that holds exactly two
 * saved results (Berlin, then Munich a day later). Every test opens the screen through the main
 * screen's history button, then checks row contents, speed unit conversion, clearing all, deleting
 * one entry, opening its details and how often the interstitial gate is passed. Database reads and
 * writes are wrapped in offMainThread, while screen work is driven by idling or stepping the main
 * looper.
 */
package pelnoza.com.speedtest.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelnoza.com.speedtest.AppTesting.offMainThread;
import static pelnoza.com.speedtest.AppTesting.runMainLooperUntil;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.database.History;
import pelnoza.com.speedtest.database.HistoryDao;
import pelnoza.com.speedtest.fbAdUtilities.AdsManagerFb;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Reassigned in every setup, after the database instance is reset, and shared by the setup,
     * rows() and the tests that change the table behind the screen.
     */
    private HistoryDao dao;

    @Before
    public void saveTwoTests() throws Exception {
        // Resetting before getInstance keeps rows from an earlier test out of this one, and every
        // assertion below counts on exactly these two rows.
        AppDatabase.resetInstance();
        dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).historyDao();
        offMainThread(() -> {
            // Arguments run ping, download, upload, date, host, ISP, distance, as the details test
            // confirms; the Munich row is the newer one and so appears at list position 0.
            dao.insert(new History("20", "12.5", "3.1", "2026-12-01 09:05:07", "Berlin", "Loopback Networks", "251.2 km"),
                    new History("23", "2.4", "0.5", "2026-12-02 14:05:09", "Munich", "Loopback Networks", "489 km"));
            // offMainThread takes a value-returning lambda, so this block that only inserts
            // returns null.
            return null;
        });
    }

    /**
     * Reads the table directly rather than through the adapter, so tests can tell what is stored
     * apart from what the list shows.
     */
    private List<History> rows() throws Exception {
        return offMainThread(dao::getAllHistory);
    }

    /** The history screen as the main screen's history button opens it, with its list laid out. */
    private HistoryActivity openHistory() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.history_).performClick();
        // Building HistoryActivity from the intent the button recorded passes on whatever extras
        // the main screen sets, as a real launch would.
        Intent started = shadowOf(main).getNextStartedActivity();
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
        // The adapter fills after the activity is set up, so this waits until both saved rows have
        // arrived, with a limit of 10_000.
        runMainLooperUntil(() -> history.historyAdapter.getItemCount() == 2, 10_000);
        // Row views exist only after a layout pass; without it historyList.getChildAt would find
        // no children.
        layOut();
        return history;
    }

    private static void layOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * The row index is a child index of the list, which matches the adapter position here because
     * both rows fit on screen and nothing is scrolled.
     */
    private static String text(HistoryActivity history, int row, int id) {
        return ((TextView) history.historyList.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** Opens the entry menu of a row and clicks one of its items. */
    private static void clickMenuItem(HistoryActivity history, int row, int item) {
        history.historyList.getChildAt(row).findViewById(R.id.expandMenu).performClick();
        // The row's menu is a PopupWindow, so it is found through the application shadow's latest
        // popup rather than in the activity's view tree.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(item).performClick();
        // Idling a full second lets the click's posted and delayed work run before the caller
        // checks results.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void listShowsSavedTestsNewestFirstInTheChosenUnit() throws Exception {
        HistoryActivity history = openHistory();
        assertEquals("Mbps", ((TextView) history.findViewById(R.id.downloadIsKb)).getText().toString());
        assertEquals("1", text(history, 0, R.id.counter_));
        assertEquals("23", text(history, 0, R.id.ping));
        assertEquals("2.4", text(history, 0, R.id.download));
        assertEquals("0.5", text(history, 0, R.id.upload));
        // The stored "2026-12-02 14:05:09" is shown as day/month/year and as a 12-hour time.
        assertEquals("02/12/2026", text(history, 0, R.id.date_));
        assertEquals("02:05:09 PM", text(history, 0, R.id.dateTime));
        assertEquals("2", text(history, 1, R.id.counter_));
        assertEquals("09:05:07 AM", text(history, 1, R.id.dateTime));

        // The unit preference is read when the screens are built, so a second openHistory is
        // needed to see the change.
        AppController.getInstance().getSpeedUnitPrefs().setMbps(false);
        HistoryActivity inKbps = openHistory();
        assertEquals("Kb/s", ((TextView) inKbps.findViewById(R.id.uploadIsKb)).getText().toString());
        // Kb/s values are the Mbps value times 125: 2.4 gives 300, and 0.5 gives 62.5, which is
        // shown as 62.
        assertEquals("300", text(inKbps, 0, R.id.download));
        assertEquals("62", text(inKbps, 0, R.id.upload));
    }

    @Test
    @Config(qualifiers = "de")
    public void speedsSavedWithADecimalCommaShowInKbps() throws Exception {
        // Replaces the setup rows with comma-decimal forms of the same speeds; the expected 300
        // and 62 then show that the conversion accepts a decimal comma in the German locale.
        offMainThread(() -> {
            dao.deleteAll();
            dao.insert(new History("20", "12,5", "3,1", "2026-12-01 09:05:07", "Berlin", "Loopback Networks", "251,2 km"),
                    new History("23", "2,4", "0,5", "2026-12-02 14:05:09", "Munich", "Loopback Networks", "489 km"));
            return null;
        });
        AppController.getInstance().getSpeedUnitPrefs().setMbps(false);
        HistoryActivity history = openHistory();
        assertEquals("300", text(history, 0, R.id.download));
        assertEquals("62", text(history, 0, R.id.upload));
    }

    private static void answer(int button) {
        // Checks that the latest dialog is the clear-history question before pressing a button,
        // then idles so the button's handler runs.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete the history ?",
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ask).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearAllAsksFirstThenEmptiesTheListAndTheTable() throws Exception {
        HistoryActivity history = openHistory();
        // Called on the activity, findViewById returns the first view with this id in the screen's
        // tree, and the test expects that to be the clear-all button rather than a row's menu
        // button.
        history.findViewById(R.id.expandMenu).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, history.historyAdapter.getItemCount());
        assertEquals(2, rows().size());

        history.findViewById(R.id.expandMenu).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        // The list is empty right after the click, while the table is checked only once the
        // "History Reset" toast has appeared.
        assertEquals(0, history.historyAdapter.getItemCount());
        runMainLooperUntil(() -> "History Reset".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(0, rows().size());
    }

    @Test
    public void deleteRemovesThatEntryByItsIdAndToastsWhenNothingWasDeleted() throws Exception {
        HistoryActivity history = openHistory();
        // Taken from the first stored row, and checked at the end to be the one that is gone.
        int newest = rows().get(0).getId();
        history.historyList.getChildAt(0).findViewById(R.id.expandMenu).performClick();
        layOut();
        // Inside the popup, the delete item carries the same expandMenu id as the row button that
        // opened it.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.expandMenu).performClick();
        // Runs only the click's own task, so the delete starts without the UI thread processing
        // any later notice.
        shadowOf(Looper.getMainLooper()).runOneTask();
        // The row goes on a worker thread; the list changes only with the UI thread's notice.
        for (int wait = 0; wait < 5000 && rows().size() != 1; wait++) Thread.sleep(2);
        Thread.sleep(100);
        // After the table already holds one row, the adapter still shows two, because the main
        // looper has not yet run the change notice.
        assertEquals(2, history.historyAdapter.getItemCount());
        runMainLooperUntil(() -> history.historyAdapter.getItemCount() == 1, 10_000);
        assertEquals(1, rows().size());
        assertTrue(rows().get(0).getId() != newest);

        // Emptying the table behind the screen leaves one row in the list whose delete then finds
        // nothing, which must toast "Error deleting..." and keep that row.
        offMainThread(dao::deleteAll);
        layOut();
        clickMenuItem(history, 0, R.id.expandMenu);
        runMainLooperUntil(() -> "Error deleting...".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertEquals(1, history.historyAdapter.getItemCount());
    }

    @Test
    public void moreInfoOpensTheDetailsOfThatEntry() throws Exception {
        HistoryActivity history = openHistory();
        // Row 1 is the older Berlin entry, so the details show its values, with " ms" after the
        // ping and "mbps" right after each speed.
        clickMenuItem(history, 1, R.id.moreInfo);
        Intent started = shadowOf(history).getNextStartedActivity();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, started).setup().get();
        assertEquals("20 ms", ((TextView) details.findViewById(R.id.pingTextView)).getText().toString());
        assertEquals("12.5mbps", ((TextView) details.findViewById(R.id.downloadText)).getText().toString());
        assertEquals("3.1mbps", ((TextView) details.findViewById(R.id.uploadTextView)).getText().toString());
        assertEquals("Berlin", ((TextView) details.findViewById(R.id.hostTextView)).getText().toString());
        assertEquals("251.2 km", ((TextView) details.findViewById(R.id.locationTextView)).getText().toString());
        assertEquals("Loopback Networks", ((TextView) details.findViewById(R.id.ispTextView)).getText().toString());
    }

    @Test
    public void everyThirdSelectionPassesTheInterstitialGateFirst() throws Exception {
        HistoryActivity history = openHistory();
        // A one-element array lets the anonymous subclass change the count, since captured locals
        // must be effectively final.
        int[] gated = {0};
        history.fbAdsManager = new AdsManagerFb(history) {
            @Override
            public void showInterstitial(boolean reload, AdCallback adCallback) {
                gated[0]++;
                // Calling super keeps the normal gate working, so each selection still reaches
                // DetailsActivity.
                super.showInterstitial(reload, adCallback);
            }
        };
        // Counts after each of four selections: the gate is passed on the first and fourth
        // selections only.
        int[] expected = {1, 1, 1, 2};
        for (int selection = 0; selection < 4; selection++) {
            clickMenuItem(history, 0, R.id.moreInfo);
            assertEquals(expected[selection], gated[0]);
            // getNextStartedActivity also removes the recorded intent, so each pass checks the
            // start made by its own selection.
            assertEquals(DetailsActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        }

        // Two gates asked for before the main thread runs: only the newer one answers.
        int[] answered = {0};
        // Adding 1 and 10 makes the sum show which callbacks ran: 10 means only the second, 1 only
        // the first, and 11 both.
        history.fbAdsManager.showInterstitial(false, (reload, stop) -> answered[0] += 1);
        history.fbAdsManager.showInterstitial(false, (reload, stop) -> answered[0] += 10);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10, answered[0]);
    }
}
