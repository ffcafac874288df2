package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the config document: its settings element.
 */
public class SpeedTest {

    @Expose
    @SerializedName("settings")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
