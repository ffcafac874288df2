package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Every value is a String, with no ordering kept between the min and max pairs. Reversed or
 * missing values pass through unchanged.
 */
public class SocketUpload {

    @a_2
    @c_2("bufferlength")
    private String bufferlength;
    /**
     * disabled is text, not a boolean. Which strings count as true is decided by whoever reads it.
     */
    @a_2
    @c_2("disabled")
    private String disabled;
    /**
     * initialthreads is not checked against minthreads or maxthreads here.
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
     * startbuffersize and bufferlength are kept separately, with no relation between them checked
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
     * threadratio is stored as text. Parsing, and handling null or malformed input, is left to the
     * caller.
     */
    @a_2
    @c_2("threadratio")
    private String threadratio;

    public String getBufferlength() {
        return bufferlength;
    }

    public String getDisabled() {
        return disabled;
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

    public void setDisabled(String disabled) {
        this.disabled = disabled;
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
