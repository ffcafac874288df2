package pelnoza.com.speedtest.models.speedStaticServers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the static server list document: its settings element.
 */
public class StaticServers {

    @Expose
    @SerializedName("settings")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
