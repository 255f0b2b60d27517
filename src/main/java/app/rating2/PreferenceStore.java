/*
 * Saves single values in the private "wrestler_wall" preferences file, the same file RateTracker
 * uses. Each save uses apply, which updates memory at once and writes to disk in the background.
 */
package app.rating2;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {

    public SharedPreferences sharedPreferences;

    public PreferenceStore(Context context) {
        this.sharedPreferences = context.getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE);

    }

    public void saveFbId(String fbId) {
        sharedPreferences.edit().putString("fbId", fbId).apply();
    }

    public void saveDownloadFlag(boolean flag) {
        sharedPreferences.edit().putBoolean("isDownload", flag).apply();

    }

    public void saveGbmrId(String gbmrId) {
        sharedPreferences.edit().putString("gbmrId", gbmrId).apply();

    }


}
