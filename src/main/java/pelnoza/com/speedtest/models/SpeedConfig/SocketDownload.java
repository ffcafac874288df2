/*
 * Holds twelve text values from the socket-download object; every field is a String, so each
 * numeric-looking value must be parsed before arithmetic, and Gson accepts either a JSON number or
 * a JSON string for each.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Shares most keys with SocketUpload but lacks disabled and adds readbuffer; the two are separate
 * types, so code handling both cannot pass one where the other is expected.
 */
public class SocketDownload {

    @Expose
    @SerializedName("bufferlength")
    private String bufferlength;
    /**
     * The min, initial and max values are independent strings; nothing here checks that minthreads
     * is at most maxthreads or that minsamplesize is at most maxsamplesize, so a caller relying on
     * that order must test it.
     */
    @Expose
    @SerializedName("initialthreads")
    private String initialthreads;
    @Expose
    @SerializedName("maxsamplesize")
    private String maxsamplesize;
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
    /**
     * readbuffer appears only in this class among the socket models.
     */
    @Expose
    @SerializedName("readbuffer")
    private String readbuffer;
    @Expose
    @SerializedName("startbuffersize")
    private String startbuffersize;
    @Expose
    @SerializedName("startsamplesize")
    private String startsamplesize;
    @Expose
    @SerializedName("testlength")
    private String testlength;
    /**
     * Integer.parseInt rejects text with a decimal point such as 1.5, so the parser chosen for
     * threadratio must fit the values actually received.
     */
    @Expose
    @SerializedName("threadratio")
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

    /**
     * Setters apply no check, so a value set here can be null, empty or non-numeric, and the
     * matching getter returns it unchanged.
     */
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
