package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * These are the same three fields as SocketLatency, but in a separate type. A change to one does
 * not reach the other.
 */
public class Latency {

    @a_2
    @c_2("testlength")
    private String testlength;
    /**
     * timeout and waittime are independent Strings. Nothing relates one to the other.
     */
    @a_2
    @c_2("timeout")
    private String timeout;
    @a_2
    @c_2("waittime")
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
