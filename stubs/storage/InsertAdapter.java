// Stand-in for Room's EntityInsertionAdapter of the WorkProgress table, written from its callers here.
package storage;

import java.util.LinkedHashMap;
import java.util.Map;

/** Inserts progress rows; a row replaces the one of the same work. */
public class InsertAdapter {
    public final Map<String, UploadProgress> rows = new LinkedHashMap<>();

    public void insert(UploadProgress row) {
        synchronized (rows) {
            // Kept in memory here, where Room writes the database table.
            rows.put(row.workSpecId, row);
        }
    }
}
