/*
 * Wraps the cond JSON array as a list of Cond objects.
 */
package pelnoza.com.speedtest.models.SpeedConfig;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Conditions {

    /**
     * Stays null rather than empty when the key is missing, so iterate only after a null check.
     */
    @Expose
    @SerializedName("cond")
    private List<Cond> cond = null;

    public List<Cond> getCond() {
        return cond;
    }

    public void setCond(List<Cond> cond) {
        this.cond = cond;
    }

}
