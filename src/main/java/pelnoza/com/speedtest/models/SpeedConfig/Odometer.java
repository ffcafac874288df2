package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Both values are Strings, null until set. Any numeric use needs parsing by the caller.
 */
public class Odometer {

    @a_2
    @c_2("rate")
    private String rate;
    @a_2
    @c_2("start")
    private String start;

    public String getRate() {
        return rate;
    }

    public String getStart() {
        return start;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
