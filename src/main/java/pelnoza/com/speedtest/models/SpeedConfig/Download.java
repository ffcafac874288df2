/*
 * Holds four values from the download object, all kept as strings, with plain getters and setters
 * around them.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Download {

    /**
     * Gson matches these JSON keys exactly, so a renamed key in the incoming document leaves the
     * field null instead of raising an error.
     */
    @Expose
    @SerializedName("initialtest")
    private String initialtest;
    @Expose
    @SerializedName("mintestsize")
    private String mintestsize;
    @Expose
    @SerializedName("testlength")
    private String testlength;
    @Expose
    @SerializedName("threadsperurl")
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

    /**
     * Nothing here converts or checks the text; a caller that needs a number parses it and must
     * handle NumberFormatException itself.
     */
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
