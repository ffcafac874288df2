/*
 * Holds the testlength, timeout and waittime values of the socket-latency object as text.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has the same three keys as Latency but is bound to a different Settings key, so each block is
 * read and set separately.
 */
public class SocketLatency {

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

    /**
     * A missing timeout key leaves this null, and nothing substitutes a default.
     */
    public void setTimeout(String timeout) {
        this.timeout = timeout;
    }

    public void setWaittime(String waittime) {
        this.waittime = waittime;
    }

}
