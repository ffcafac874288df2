package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

import java.util.List;

/**
 * This holds only the list. Entries keep whatever order the list was given in, and duplicates are
 * not removed.
 */
public class Conditions {

    /**
     * The list is null, not empty, until set, so check it before iterating.
     */
    @a_2
    @c_2("cond")
    private List<Cond> cond = null;

    /**
     * This returns the stored list itself, so changes a caller makes to it show up here.
     */
    public List<Cond> getCond() {
        return cond;
    }

    /**
     * The caller's list is kept without copying.
     */
    public void setCond(List<Cond> cond) {
        this.cond = cond;
    }

}
