package pelnoza.com.speedtest.models.speedStaticServers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The settings element of the server list, holding the servers element.
 */
public class Settings {

    @Expose
    @SerializedName("servers")
    private Servers servers;

    public Servers getServers() {
        return servers;
    }
}
