package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Root of the config document: its settings element.
 */
public class SpeedTest {

    @a_2
    @c_2("settings")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
