/*
 * Stores the speed unit choice as one boolean under the key ISMBPS in the private preferences file
 * pref_db; isMbps defaults to true when nothing was saved, and setMbps writes with apply, which
 * does not block.
 */
package pelnoza.com.speedtest.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpeedUnitPrefs {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public SpeedUnitPrefs(Context context) {
        preferences = context.getSharedPreferences("pref_db", Context.MODE_PRIVATE);
    }

    public boolean isMbps(){
        return preferences.getBoolean("ISMBPS",true);
    }

    public void setMbps(boolean isMbps){
        editor = preferences.edit();
        editor.putBoolean("ISMBPS",isMbps);
        editor.apply();
    }
}
