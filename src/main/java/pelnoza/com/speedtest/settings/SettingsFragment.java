/*
 * Shows a dialog for choosing between Mbps and KB/s and for clearing the saved history.
 * onCreateView sets up the two number formats and the shared SpeedUnitPrefs before bindViews,
 * which uses the preference to check the matching radio button. Pressing OK stores the choice,
 * switches the speedometer image on the host activity, which must be MainActivity, and rewrites
 * that activity's download and upload labels into the new unit before dismissing. Clearing deletes
 * every history row on a background thread and confirms with a toast.
 */
package pelnoza.com.speedtest.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

import pelnoza.com.speedtest.AppController;
import pelnoza.com.speedtest.activities.MainActivity;
import pelnoza.com.speedtest.database.AppDatabase;
import pelnoza.com.speedtest.prefs.SpeedUnitPrefs;

import java.text.DecimalFormat;
import java.text.ParseException;

public class SettingsFragment extends AppCompatDialogFragment {
    TextView downloadText, uploadText;
    private Button okButton, clearButton;
    private RadioGroup unitGroup;
    private RadioButton mbpsButton, kbpsButton;
    private DecimalFormat mbpsFormat, kbpsFormat;
    SpeedUnitPrefs prefs;

    public SettingsFragment() {

    }

    /**
     * One megabit is 125 kilobytes, so 8 Mbps becomes 1000.
     */
    private Double mbpsToKbytes(Double mbpsValue) {
        try {
            return mbpsValue * 125;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /**
     * Needs prefs already set, which onCreateView does before calling this.
     */
    private void bindViews(View view) {
        okButton = view.findViewById(R.id.ok_);
        unitGroup = view.findViewById(R.id.radioGroup);
        clearButton = view.findViewById(R.id.clearHistory);
        clearButton.setOnClickListener(view1 -> clearHistory(view1));
        // These labels are found through getActivity(), not in this dialog's view.
        downloadText = getActivity().findViewById(R.id.downloadTextView);
        uploadText = getActivity().findViewById(R.id.uploadTextView);
        okButton.setOnClickListener(view1 -> applyUnitSelection(view1));
        mbpsButton = view.findViewById(R.id.mbps);
        kbpsButton = view.findViewById(R.id.kbps);
        if (prefs.isMbps()) {
            mbpsButton.setChecked(true);
        } else {
            kbpsButton.setChecked(true);
        }
    }

    private void applyUnitSelection(View view) {
        // Each label must read as number, space, unit. Index 0 is parsed in the format that wrote
        // it and index 1 is the unit.
        String dwnld[] = downloadText.getText().toString().split(" ");
        String upld[] = uploadText.getText().toString().split(" ");
        if (unitGroup.getCheckedRadioButtonId() == R.id.mbps) {
            prefs.setMbps(true);
            ((MainActivity) getActivity()).speedoMeterView.setImageResource(R.drawable.main_mb);
            // Labels are converted only when their unit differs from the chosen one, so pressing
            // OK twice does not scale twice; the upload label follows the download label's unit.
            if (dwnld[1].contains("Kb/s")) {
                // Example: "1062 Kb/s" gives 1062 / 125 = 8.496, formatted with at most two
                // decimals as "8.5 Mbps".
                downloadText.setText(String.format("%s Mbps", mbpsFormat.format(kbytesToMbps(parseLabel(dwnld[0])))));
                uploadText.setText(String.format("%s Mbps", mbpsFormat.format(kbytesToMbps(parseLabel(upld[0])))));
            }
        } else if (unitGroup.getCheckedRadioButtonId() == R.id.kbps) {
            prefs.setMbps(false);
            ((MainActivity) getActivity()).speedoMeterView.setImageResource(R.drawable.main_kb);
            if (dwnld[1].contains("Mbps")) {
                // Example: "8.5 Mbps" gives 8.5 × 125 = 1062.5, formatted with no decimals and
                // half-even rounding as "1062 Kb/s".
                downloadText.setText(String.format("%s Kb/s", kbpsFormat.format(mbpsToKbytes(parseLabel(dwnld[0])))));
                uploadText.setText(String.format("%s Kb/s", kbpsFormat.format(mbpsToKbytes(parseLabel(upld[0])))));
            }
        } else {
            // With nothing checked, the stored unit and the labels stay unchanged, but the dialog
            // is still dismissed.
            Toast.makeText(getActivity(), "Please Select Option", Toast.LENGTH_SHORT).show();
        }
        dismiss();
    }

    public static SettingsFragment newInstance() {
        Bundle args = new Bundle();
        SettingsFragment fragment = new SettingsFragment();
        // The arguments bundle is empty.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        // mbpsFormat keeps up to two decimals and kbpsFormat none; parseLabel reads both units'
        // numbers through mbpsFormat.
        mbpsFormat = new DecimalFormat("#.##");
        kbpsFormat = new DecimalFormat("#");
        prefs = AppController.getInstance().getSpeedUnitPrefs();
        bindViews(view);
        return view;
    }

    private void clearHistory(View view) {
        new Thread(()->{
            // getActivity supplies the database context from the worker thread; the toast is
            // posted back to the UI thread.
            AppDatabase.getInstance(getActivity()).historyDao().deleteAll();
            getActivity().runOnUiThread(()->{
                Toast.makeText(getActivity(), "History Reset", Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    private Double parseLabel(String number) {
        try {
            // Reads the leading number of the label text; text that does not start with a number
            // gives 0.0.
            return mbpsFormat.parse(number).doubleValue();
        } catch (ParseException e) {
            return 0.0;
        }
    }

    private Double kbytesToMbps(Double kbpsValue) {
        try {
            // Inverse of mbpsToKbytes: 1000 KB/s becomes 8 Mbps.
            return kbpsValue / 125;
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

}
