package pelnoza.com.speedtest.models.speedStaticServers;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

import java.util.List;

/**
 * The servers element: one entry for each server element.
 */
public class Servers {

    @a_2
    @c_2("server")
    private List<Server> server;

    public List<Server> getServer() {
        return server;
    }
}
