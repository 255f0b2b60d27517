package app.rating2;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shares the "wrestler_wall" preferences file with RateTracker; each save writes to disk
 * asynchronously.
 */
public class PreferenceStore {

    public SharedPreferences prefs;

    public PreferenceStore(Context context) {
        this.prefs = context.getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE);

    }

    public void saveFbId(String fbId) {
        prefs.edit().putString("fbId", fbId).apply();
    }

    public void saveDownloadFlag(boolean flag) {
        prefs.edit().putBoolean("isDownload", flag).apply();

    }

    public void saveGbmrId(String gbmrId) {
        prefs.edit().putString("gbmrId", gbmrId).apply();

    }


}
