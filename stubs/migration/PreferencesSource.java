// Stand-in for AndroidX DataStore's SharedPreferencesView (the shared preferences a migration reads), written from its callers here.
package migration;

import android.content.SharedPreferences;
import java.util.Set;

public final class PreferencesSource {
    public final SharedPreferences sharedPreferences;
    /** The keys to migrate; null migrates every key. */
    public final Set<String> keysToMigrate;

    public PreferencesSource(SharedPreferences sharedPreferences, Set<String> keysToMigrate) {
        this.sharedPreferences = sharedPreferences;
        this.keysToMigrate = keysToMigrate;
    }
}
