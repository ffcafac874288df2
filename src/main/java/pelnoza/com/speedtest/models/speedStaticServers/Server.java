package pelnoza.com.speedtest.models.speedStaticServers;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * One server element. Every attribute is kept as text; lat and lon are parsed where the distance
 * is computed.
 */
public class Server {

    @a_2
    @c_2("url")
    private String url;
    @a_2
    @c_2("lat")
    private String lat;
    @a_2
    @c_2("lon")
    private String lon;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("country")
    private String country;
    @a_2
    @c_2("cc")
    private String cc;
    @a_2
    @c_2("sponsor")
    private String sponsor;
    @a_2
    @c_2("host")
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
