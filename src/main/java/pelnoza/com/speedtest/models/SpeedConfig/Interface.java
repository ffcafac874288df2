/*
 * Holds the two text values of the JSON interface object.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Settings stores this in a field named _interface because interface is a reserved word in Java;
 * the JSON key itself keeps its plain spelling.
 */
public class Interface {

    @Expose
    @SerializedName("colortcp")
    private String colortcp;
    @Expose
    @SerializedName("template")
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
