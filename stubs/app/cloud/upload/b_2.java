// Stand-in for Room's insertion adapter of WorkManager's Preference table, written from its callers here.
package app.cloud.upload;

import androidx.work.impl.WorkDatabase;

public class b_2 {
    public final WorkDatabase database;

    public b_2(WorkDatabase database) {
        this.database = database;
    }

    /** Inserts the preference, replacing a row with the same key. */
    public void u(d_2 preference) {
        database.a.n.execSQL("INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)",
                new Object[]{preference.key, preference.value});
    }
}
