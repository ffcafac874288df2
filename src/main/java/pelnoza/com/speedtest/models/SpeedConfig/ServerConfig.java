/*
 * Holds five text values of the JSON object that Settings reads from the hyphenated server-config
 * key.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServerConfig {

    @Expose
    @SerializedName("forcepingid")
    private String forcepingid;
    /**
     * Each field is a single String, so a JSON array or object under one of these keys makes Gson
     * fail with a syntax error instead of storing it.
     */
    @Expose
    @SerializedName("ignoreids")
    private String ignoreids;
    @Expose
    @SerializedName("notonmap")
    private String notonmap;
    @Expose
    @SerializedName("preferredserverid")
    private String preferredserverid;
    /**
     * threadcount stays text; a caller that needs a count parses it, and a null left by a missing
     * key makes Integer.parseInt throw NumberFormatException.
     */
    @Expose
    @SerializedName("threadcount")
    private String threadcount;

    public String getForcepingid() {
        return forcepingid;
    }

    public String getIgnoreids() {
        return ignoreids;
    }

    public String getNotonmap() {
        return notonmap;
    }

    public String getPreferredserverid() {
        return preferredserverid;
    }

    public String getThreadcount() {
        return threadcount;
    }

    public void setForcepingid(String forcepingid) {
        this.forcepingid = forcepingid;
    }

    public void setIgnoreids(String ignoreids) {
        this.ignoreids = ignoreids;
    }

    public void setNotonmap(String notonmap) {
        this.notonmap = notonmap;
    }

    public void setPreferredserverid(String preferredserverid) {
        this.preferredserverid = preferredserverid;
    }

    public void setThreadcount(String threadcount) {
        this.threadcount = threadcount;
    }

}
