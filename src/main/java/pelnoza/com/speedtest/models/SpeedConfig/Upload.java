/*
 * Holds eight text values of the upload object; besides initialtest, mintestsize, testlength and
 * threadsperurl, which Download also has, it carries maxchunkcount, maxchunksize, ratio and
 * threads.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Upload and Download share four key names but no common type, so code that reads both needs
 * separate getter calls for each class.
 */
public class Upload {

    @Expose
    @SerializedName("initialtest")
    private String initialtest;
    /**
     * Integer.parseInt fails with NumberFormatException for text above 2147483647, so larger
     * values here need Long.parseLong.
     */
    @Expose
    @SerializedName("maxchunkcount")
    private String maxchunkcount;
    @Expose
    @SerializedName("maxchunksize")
    private String maxchunksize;
    @Expose
    @SerializedName("mintestsize")
    private String mintestsize;
    @Expose
    @SerializedName("ratio")
    private String ratio;
    @Expose
    @SerializedName("testlength")
    private String testlength;
    /**
     * threads and threadsperurl are independent strings, and neither is derived from the other
     * here.
     */
    @Expose
    @SerializedName("threads")
    private String threads;
    @Expose
    @SerializedName("threadsperurl")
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

    /**
     * Setters keep whatever reference they receive, null included.
     */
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
