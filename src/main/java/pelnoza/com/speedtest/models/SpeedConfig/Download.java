package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Every limit here is a String. Callers parse it, so a null or non-numeric value fails at the
 * caller, not here.
 */
public class Download {

    @a_2
    @c_2("initialtest")
    private String initialtest;
    @a_2
    @c_2("mintestsize")
    private String mintestsize;
    @a_2
    @c_2("testlength")
    private String testlength;
    /**
     * No range is enforced. Zero or negative text is stored like any other value.
     */
    @a_2
    @c_2("threadsperurl")
    private String threadsperurl;

    public String getInitialtest() {
        return initialtest;
    }

    public String getMintestsize() {
        return mintestsize;
    }

    public String getTestlength() {
        return testlength;
    }

    public String getThreadsperurl() {
        return threadsperurl;
    }

    public void setInitialtest(String initialtest) {
        this.initialtest = initialtest;
    }

    public void setMintestsize(String mintestsize) {
        this.mintestsize = mintestsize;
    }

    public void setTestlength(String testlength) {
        this.testlength = testlength;
    }

    public void setThreadsperurl(String threadsperurl) {
        this.threadsperurl = threadsperurl;
    }

}
