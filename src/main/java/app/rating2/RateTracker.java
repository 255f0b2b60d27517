/*
 * Tracks rating-prompt state in the shared "wrestler_wall" preferences file. loadState counts the
 * launch, records the first install time and resets "rate_review". It then copies the stored
 * values into the static fields. Until loadState runs, those fields keep their defaults: the
 * current time, zero launches and not opted out.
 */
package app.rating2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class RateTracker {
    public static Date installDate = new Date();

    public static int launchTimes = 0;

    public static boolean optedOut = false;

    public static class Thresholds {
        public int launchThreshold;
        public int reminderThreshold;

        public Thresholds() {
            // Both thresholds default to 2.
            launchThreshold = 2;
            reminderThreshold = 2;
        }
    }

    public static Thresholds thresholds = new Thresholds();

    /**
     * Only writes the preference; the static optedOut field is refreshed at the next loadState.
     */
    public static void setOptOut(Context context, boolean optOut) {
        SharedPreferences.Editor sharedPreferencesEditor =
                context.getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE).edit();

        sharedPreferencesEditor.putBoolean("rta_opt_out", optOut);
        sharedPreferencesEditor.apply();
    }

    public static void loadState(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("wrestler_wall", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // Zero marks a missing install date, so the time of the first call is stored and never
        // overwritten afterwards.
        if (sharedPreferences.getLong("rta_install_date", 0) == 0L) {
            editor.putLong("rta_install_date", new Date().getTime());
        }

        // Adds one on every call, so calling loadState more than once per launch inflates the
        // count; on a first run the count goes from 0 to 1.
        editor.putInt("rta_launch_times", sharedPreferences.getInt("rta_launch_times", 0) + 1);
        editor.putBoolean("rate_review", false);
        editor.apply();

        // apply updates the in-memory preferences at once, so these reads already see the values
        // just written above.
        installDate = new Date(sharedPreferences.getLong("rta_install_date", 0));
        launchTimes = sharedPreferences.getInt("rta_launch_times", 0);
        optedOut = sharedPreferences.getBoolean("rta_opt_out", false);


    }
}
