/*
 * Holds six text values read from the dl1 to dl3 and ul1 to ul3 keys of the times object.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Times {

    /**
     * The three dl keys and three ul keys are separate fields, not arrays, so code that walks them
     * in order must call each getter by name.
     */
    @Expose
    @SerializedName("dl1")
    private String dl1;
    @Expose
    @SerializedName("dl2")
    private String dl2;
    @Expose
    @SerializedName("dl3")
    private String dl3;
    @Expose
    @SerializedName("ul1")
    private String ul1;
    @Expose
    @SerializedName("ul2")
    private String ul2;
    @Expose
    @SerializedName("ul3")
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

    /**
     * Setters accept any string, and a key missing from the JSON leaves its field null.
     */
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
