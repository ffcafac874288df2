package pelnoza.com.speedtest.models.SpeedConfig;

import c.a.d.x.a_2;
import c.a.d.x.c_2;

/**
 * Two text fields, both null until set. Neither value is checked or interpreted here.
 */
public class Interface {

    @a_2
    @c_2("colortcp")
    private String colortcp;
    @a_2
    @c_2("template")
    private String template;

    public String getColortcp() {
        return colortcp;
    }

    public String getTemplate() {
        return template;
    }

    public void setColortcp(String colortcp) {
        this.colortcp = colortcp;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

}
