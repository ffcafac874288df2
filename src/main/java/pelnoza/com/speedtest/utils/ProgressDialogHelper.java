/*
 * Keeps one shared progress dialog: showing first dismisses the previous one, and both methods
 * lock on the class; the context must be an Activity.
 */
package pelnoza.com.speedtest.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.etb.speedtest.internetspeed.internetspeedtest.speedcheck.fastspeedtest.internetspeedmeter.R;

public class ProgressDialogHelper {
    private static ProgressDialog dialog;


    public synchronized static void dismissDialog(Context context) {

        // Any exception here, including a failed cast for a non-Activity context, is caught and
        // ignored.
        try {
            if (!((Activity) context).isFinishing()) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

        } catch (Exception e) {

        }
    }

    public synchronized static void showDialog(Context context) {
        dismissDialog(context);
        dialog = new ProgressDialog(context, R.style.MyProgressDialogTheme);

        dialog.setMessage(context.getString(R.string.please_wait));
        dialog.setCanceledOnTouchOutside(false);
        // For a finishing activity the new dialog is dropped instead of shown.
        if (!((Activity) context).isFinishing()) {
            dialog.show();
        } else dialog = null;

    }
}
