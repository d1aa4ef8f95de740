// Stand-in for AndroidX DataStore's SharedPreferencesMigration MIGRATE_ALL_KEYS marker, written from its callers here.
package migration;

import java.util.LinkedHashSet;
import java.util.Set;

public final class MigrationKeys {
    /** Compared by identity: migrate every key. */
    public static final Set<String> ALL = new LinkedHashSet<>();

    private MigrationKeys() {
    }
}
