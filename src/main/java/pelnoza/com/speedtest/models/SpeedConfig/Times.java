package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * The six values are independent Strings. Nothing keeps dl1, dl2 and dl3, or ul1, ul2 and ul3, in
 * any order, and each stays null until set.
 */
public class Times {

    @a_2
    @c_2("dl1")
    private String dl1;
    @a_2
    @c_2("dl2")
    private String dl2;
    @a_2
    @c_2("dl3")
    private String dl3;
    @a_2
    @c_2("ul1")
    private String ul1;
    @a_2
    @c_2("ul2")
    private String ul2;
    @a_2
    @c_2("ul3")
    private String ul3;

    public String getDl1() {
        return dl1;
    }

    public String getDl2() {
        return dl2;
    }

    public String getDl3() {
        return dl3;
    }

    public String getUl1() {
        return ul1;
    }

    public String getUl2() {
        return ul2;
    }

    public String getUl3() {
        return ul3;
    }

    public void setDl1(String dl1) {
        this.dl1 = dl1;
    }

    public void setDl2(String dl2) {
        this.dl2 = dl2;
    }

    public void setDl3(String dl3) {
        this.dl3 = dl3;
    }

    public void setUl1(String ul1) {
        this.ul1 = ul1;
    }

    public void setUl2(String ul2) {
        this.ul2 = ul2;
    }

    public void setUl3(String ul3) {
        this.ul3 = ul3;
    }

}
