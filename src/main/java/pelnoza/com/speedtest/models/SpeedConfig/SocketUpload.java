/*
 * Holds twelve text values from the socket-upload object, with getters and setters that store and
 * return them unchanged.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mirrors SocketDownload except that disabled exists only here and readbuffer is absent.
 */
public class SocketUpload {

    @Expose
    @SerializedName("bufferlength")
    private String bufferlength;
    /**
     * disabled is a String, not a boolean, so a JSON true arrives as the text true;
     * Boolean.parseBoolean then returns true only for that text, ignoring case, and false for null
     * or anything else.
     */
    @Expose
    @SerializedName("disabled")
    private String disabled;
    @Expose
    @SerializedName("initialthreads")
    private String initialthreads;
    @Expose
    @SerializedName("maxsamplesize")
    private String maxsamplesize;
    /**
     * No relation between minthreads, initialthreads and maxthreads is enforced; for example 4, 2
     * and 8 are stored as given even though the initial value falls below the minimum.
     */
    @Expose
    @SerializedName("maxthreads")
    private String maxthreads;
    @Expose
    @SerializedName("minsamplesize")
    private String minsamplesize;
    @Expose
    @SerializedName("minthreads")
    private String minthreads;
    @Expose
    @SerializedName("packetlength")
    private String packetlength;
    @Expose
    @SerializedName("startbuffersize")
    private String startbuffersize;
    /**
     * startsamplesize is not compared with minsamplesize or maxsamplesize here, so an out-of-range
     * start value passes through deserialization untouched.
     */
    @Expose
    @SerializedName("startsamplesize")
    private String startsamplesize;
    @Expose
    @SerializedName("testlength")
    private String testlength;
    @Expose
    @SerializedName("threadratio")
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

    /**
     * Each setter writes the field directly, so setting disabled to null makes a later
     * Boolean.parseBoolean on the getter's result return false.
     */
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
