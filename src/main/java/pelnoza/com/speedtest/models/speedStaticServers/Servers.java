package pelnoza.com.speedtest.models.speedStaticServers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The servers element: one entry for each server element.
 */
public class Servers {

    @Expose
    @SerializedName("server")
    private List<Server> server;

    public List<Server> getServer() {
        return server;
    }
}
