/*
 * Holds the rate and start values of the odometer object as unparsed text.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Odometer {

    @Expose
    @SerializedName("rate")
    private String rate;
    @Expose
    @SerializedName("start")
    private String start;

    public String getRate() {
        return rate;
    }

    public String getStart() {
        return start;
    }

    /**
     * Setters apply no format check, so any string, even an empty one, is accepted.
     */
    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
