/*
 * Holds the client block of a JSON document as Gson maps it: each field takes the value of the key
 * named in its SerializedName annotation, and the getters and setters read and replace those
 * values with no checks.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson builds an instance through the implicit no-argument constructor, and a key missing from the
 * JSON leaves its field null, so callers should test a getter's result for null before using it.
 */
public class Client {

    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("ip")
    private String ip;
    @Expose
    @SerializedName("isp")
    private String isp;
    @Expose
    @SerializedName("ispdlavg")
    private String ispdlavg;
    @Expose
    @SerializedName("isprating")
    private String isprating;
    @Expose
    @SerializedName("ispulavg")
    private String ispulavg;
    /**
     * lat and lon are kept as text like every field here, so any numeric use needs parsing, and
     * malformed text only fails at that parse, not during deserialization.
     */
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("loggedin")
    private String loggedin;
    @Expose
    @SerializedName("lon")
    private String lon;
    @Expose
    @SerializedName("rating")
    private String rating;

    public String getCountry() {
        return country;
    }

    public String getIp() {
        return ip;
    }

    public String getIsp() {
        return isp;
    }

    public String getIspdlavg() {
        return ispdlavg;
    }

    public String getIsprating() {
        return isprating;
    }

    public String getIspulavg() {
        return ispulavg;
    }

    public String getLat() {
        return lat;
    }

    public String getLoggedin() {
        return loggedin;
    }

    public String getLon() {
        return lon;
    }

    public String getRating() {
        return rating;
    }

    /**
     * Setters store the reference as given, null or empty included, and the matching getter
     * returns exactly that.
     */
    public void setCountry(String country) {
        this.country = country;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public void setIspdlavg(String ispdlavg) {
        this.ispdlavg = ispdlavg;
    }

    public void setIsprating(String isprating) {
        this.isprating = isprating;
    }

    public void setIspulavg(String ispulavg) {
        this.ispulavg = ispulavg;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLoggedin(String loggedin) {
        this.loggedin = loggedin;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

}
