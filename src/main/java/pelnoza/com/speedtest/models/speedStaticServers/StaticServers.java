package pelnoza.com.speedtest.models.speedStaticServers;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Root of the static server list document: its settings element.
 */
public class StaticServers {

    @a_2
    @c_2("settings")
    private Settings settings;

    public Settings getSettings() {
        return settings;
    }
}
