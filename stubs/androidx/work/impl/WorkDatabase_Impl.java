// Stand-in for Room's generated implementation of WorkManager's database.
package androidx.work.impl;

import java.util.ArrayList;

public final class WorkDatabase_Impl extends WorkDatabase {
    public WorkDatabase_Impl(i6.c_2 database, d6.o tracker) {
        this.a = database;
        this.e = tracker;
        this.g = new ArrayList();
    }
}
