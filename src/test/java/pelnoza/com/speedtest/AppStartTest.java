/*
 * Launches the main screen and checks its first state: the button text, the dial drawable for the
 * saved unit, and hidden ping, download and upload labels. Then it stores Kbps and launches the
 * screen again to see the other dial.
 */
package pelnoza.com.speedtest;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pelnoza.com.speedtest.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void mainScreenOpensWithTheDialOfTheSavedUnit() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Begin Test", ((TextView) main.findViewById(R.id.startButton)).getText().toString());
        assertEquals(R.drawable.main_mb, shadowOf(main.speedoMeterView.getDrawable()).getCreatedFromResId());
        for (int id : new int[]{R.id.pingTextView, R.id.downloadTextView, R.id.uploadTextView}) {
            assertEquals(View.GONE, main.findViewById(id).getVisibility());
        }

        // The first activity is not checked again; only an activity set up after this change is
        // expected to read the new unit and show main_kb.
        AppController.getInstance().getSpeedUnitPrefs().setMbps(false);
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.main_kb, shadowOf(again.speedoMeterView.getDrawable()).getCreatedFromResId());
    }
}
