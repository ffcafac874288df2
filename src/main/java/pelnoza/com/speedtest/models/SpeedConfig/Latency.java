/*
 * Holds three text values of the latency object; SocketLatency has the same keys, but the two are
 * separate types bound to different keys in Settings.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Latency {

    /**
     * Values arrive as text even when the JSON holds numbers, because Gson writes a JSON number
     * into a String field as its text.
     */
    @Expose
    @SerializedName("testlength")
    private String testlength;
    @Expose
    @SerializedName("timeout")
    private String timeout;
    @Expose
    @SerializedName("waittime")
    private String waittime;

    public String getTestlength() {
        return testlength;
    }

    public String getTimeout() {
        return timeout;
    }

    public String getWaittime() {
        return waittime;
    }

    public void setTestlength(String testlength) {
        this.testlength = testlength;
    }

    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }


}
