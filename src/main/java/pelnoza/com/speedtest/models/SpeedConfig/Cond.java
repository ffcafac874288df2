/*
 * Holds one entry of the cond list as three text values read from the download, name and value
 * keys, each left null when its key is absent.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Each element of the JSON array under cond in Conditions becomes one instance.
 */
public class Cond {

    @Expose
    @SerializedName("download")
    private String download;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("value")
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
