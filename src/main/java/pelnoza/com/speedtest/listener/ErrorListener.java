package pelnoza.com.speedtest.listener;

import d.b.b.f.b_2;
import d.b.b.g.c_2;

/**
 * Only a(c_2, String) reaches the callback, and its text argument is dropped.
 */
public class ErrorListener  implements b_2 {
    public interface Callback{
        void onResult(c_2 info);
    }
    Callback callback;

    public ErrorListener(Callback callback)
    {
        // A null callback is accepted here but makes a(c_2, String) throw NullPointerException.
        this.callback=callback;
    }
    @Override
    public void a(c_2 c_2, String text) {

        callback.onResult(c_2);
    }

    @Override
    public void a(float v, d.b.b.c_2 c_2) {

    }

    /**
     * Nothing is forwarded for this event.
     */
    @Override
    public void a(d.b.b.c_2 c_2) {

    }
}
