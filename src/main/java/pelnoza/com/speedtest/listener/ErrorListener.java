package pelnoza.com.speedtest.listener;

import fr.bmartel.speedtest.SpeedTestReport;
import fr.bmartel.speedtest.inter.ISpeedTestListener;
import fr.bmartel.speedtest.model.SpeedTestError;

/**
 * Only onError reaches the callback, and its text argument is dropped.
 */
public class ErrorListener  implements ISpeedTestListener {
    public interface Callback{
        void onResult(SpeedTestError info);
    }
    Callback callback;

    public ErrorListener(Callback callback)
    {
        // A null callback is accepted here but makes onError throw NullPointerException.
        this.callback=callback;
    }
    @Override
    public void onError(SpeedTestError speedTestError, String text) {

        callback.onResult(speedTestError);
    }

    @Override
    public void onProgress(float percent, SpeedTestReport report) {

    }

    /**
     * Nothing is forwarded for this event.
     */
    @Override
    public void onCompletion(SpeedTestReport report) {

    }
}
