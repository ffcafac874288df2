package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * All three values are Strings kept unvalidated. Each stays null until set.
 */
public class Cond {

    @a_2
    @c_2("download")
    private String download;
    @a_2
    @c_2("name")
    private String name;
    @a_2
    @c_2("value")
    private String value;

    public String getDownload() {
        return download;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setDownload(String download) {
        this.download = download;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
