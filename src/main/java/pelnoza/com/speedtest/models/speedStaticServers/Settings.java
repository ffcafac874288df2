package pelnoza.com.speedtest.models.speedStaticServers;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * The settings element of the server list, holding the servers element.
 */
public class Settings {

    @a_2
    @c_2("servers")
    private Servers servers;

    public Servers getServers() {
        return servers;
    }
}
