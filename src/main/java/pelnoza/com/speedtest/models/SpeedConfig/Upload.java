package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Every limit is a String, parsed only by callers. A null or non-numeric value is accepted here
 * and fails only at that later parse.
 */
public class Upload {

    @a_2
    @c_2("initialtest")
    private String initialtest;
    /**
     * maxchunkcount and maxchunksize are separate Strings. Any combined total is computed by the
     * caller after parsing both.
     */
    @a_2
    @c_2("maxchunkcount")
    private String maxchunkcount;
    @a_2
    @c_2("maxchunksize")
    private String maxchunksize;
    @a_2
    @c_2("mintestsize")
    private String mintestsize;
    /**
     * ratio is text, and nothing here checks for zero or a negative value.
     */
    @a_2
    @c_2("ratio")
    private String ratio;
    @a_2
    @c_2("testlength")
    private String testlength;
    /**
     * threads and threadsperurl are not checked against each other.
     */
    @a_2
    @c_2("threads")
    private String threads;
    @a_2
    @c_2("threadsperurl")
    private String threadsperurl;

    public String getInitialtest() {
        return initialtest;
    }

    public String getMaxchunkcount() {
        return maxchunkcount;
    }

    public String getMaxchunksize() {
        return maxchunksize;
    }

    public String getMintestsize() {
        return mintestsize;
    }

    public String getRatio() {
        return ratio;
    }

    public String getTestlength() {
        return testlength;
    }

    public String getThreads() {
        return threads;
    }

    public String getThreadsperurl() {
        return threadsperurl;
    }

    public void setInitialtest(String initialtest) {
        this.initialtest = initialtest;
    }

    public void setMaxchunkcount(String maxchunkcount) {
        this.maxchunkcount = maxchunkcount;
    }

    public void setMaxchunksize(String maxchunksize) {
        this.maxchunksize = maxchunksize;
    }

    public void setMintestsize(String mintestsize) {
        this.mintestsize = mintestsize;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setTestlength(String testlength) {
        this.testlength = testlength;
    }

    public void setThreads(String threads) {
        this.threads = threads;
    }

    public void setThreadsperurl(String threadsperurl) {
        this.threadsperurl = threadsperurl;
    }

}
