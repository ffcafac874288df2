package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Every value is a String. Nothing checks that minthreads is at most maxthreads or that
 * minsamplesize is at most maxsamplesize, so callers must handle reversed pairs.
 */
public class SocketDownload {

    @a_2
    @c_2("bufferlength")
    private String bufferlength;
    /**
     * initialthreads is not tied to the min and max thread values here. Any clamping into that
     * range happens at the caller.
     */
    @a_2
    @c_2("initialthreads")
    private String initialthreads;
    @a_2
    @c_2("maxsamplesize")
    private String maxsamplesize;
    @a_2
    @c_2("maxthreads")
    private String maxthreads;
    @a_2
    @c_2("minsamplesize")
    private String minsamplesize;
    @a_2
    @c_2("minthreads")
    private String minthreads;
    @a_2
    @c_2("packetlength")
    private String packetlength;
    /**
     * Only the download side has readbuffer. SocketUpload has no counterpart.
     */
    @a_2
    @c_2("readbuffer")
    private String readbuffer;
    /**
     * startbuffersize and bufferlength are independent Strings. No relation between them is kept
     * here.
     */
    @a_2
    @c_2("startbuffersize")
    private String startbuffersize;
    @a_2
    @c_2("startsamplesize")
    private String startsamplesize;
    @a_2
    @c_2("testlength")
    private String testlength;
    /**
     * threadratio is stored as text. A caller turning it into a number must handle null, empty and
     * non-numeric input.
     */
    @a_2
    @c_2("threadratio")
    private String threadratio;

    public String getBufferlength() {
        return bufferlength;
    }

    public String getInitialthreads() {
        return initialthreads;
    }

    public String getMaxsamplesize() {
        return maxsamplesize;
    }

    public String getMaxthreads() {
        return maxthreads;
    }

    public String getMinsamplesize() {
        return minsamplesize;
    }

    public String getMinthreads() {
        return minthreads;
    }

    public String getPacketlength() {
        return packetlength;
    }

    public String getReadbuffer() {
        return readbuffer;
    }

    public String getStartbuffersize() {
        return startbuffersize;
    }

    public String getStartsamplesize() {
        return startsamplesize;
    }

    public String getTestlength() {
        return testlength;
    }

    public String getThreadratio() {
        return threadratio;
    }

    public void setBufferlength(String bufferlength) {
        this.bufferlength = bufferlength;
    }

    public void setInitialthreads(String initialthreads) {
        this.initialthreads = initialthreads;
    }

    public void setMaxsamplesize(String maxsamplesize) {
        this.maxsamplesize = maxsamplesize;
    }

    public void setMaxthreads(String maxthreads) {
        this.maxthreads = maxthreads;
    }

    public void setMinsamplesize(String minsamplesize) {
        this.minsamplesize = minsamplesize;
    }

    public void setMinthreads(String minthreads) {
        this.minthreads = minthreads;
    }

    public void setPacketlength(String packetlength) {
        this.packetlength = packetlength;
    }

    public void setReadbuffer(String readbuffer) {
        this.readbuffer = readbuffer;
    }

    public void setStartbuffersize(String startbuffersize) {
        this.startbuffersize = startbuffersize;
    }

    public void setStartsamplesize(String startsamplesize) {
        this.startsamplesize = startsamplesize;
    }

    public void setTestlength(String testlength) {
        this.testlength = testlength;
    }

    public void setThreadratio(String threadratio) {
        this.threadratio = threadratio;
    }

}
