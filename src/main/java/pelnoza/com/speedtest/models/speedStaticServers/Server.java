/*
 * Model of one server element, filled by Gson through the SerializedName keys; with no setters,
 * values come only from deserialization, and an absent attribute leaves its field null.
 */
package pelnoza.com.speedtest.models.speedStaticServers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One server element. Every attribute is kept as text; lat and lon are parsed where the distance
 * is computed.
 */
public class Server {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("lat")
    private String lat;
    @Expose
    @SerializedName("lon")
    private String lon;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("cc")
    private String cc;
    @Expose
    @SerializedName("sponsor")
    private String sponsor;
    /**
     * In the tests this has the form name:port, e.g. berlin:8080.
     */
    @Expose
    @SerializedName("host")
    private String host;

    public String getUrl() {
        return url;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }

    public String getCc() {
        return cc;
    }

    public String getSponsor() {
        return sponsor;
    }

    public String getHost() {
        return host;
    }
}
