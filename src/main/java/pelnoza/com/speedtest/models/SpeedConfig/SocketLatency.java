package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

public class SocketLatency {

    @a_2
    @c_2("testlength")
    private String testlength;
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
