// Stand-in for WorkManager's statement that clears a work's stored progress, written from its callers here.
package workdata;

import androidx.work.impl.WorkDatabase;

import storage.SegmentHandler;

/** The shared statement deleting one work's progress row; parameter 1 is the work id. */
public class ClearStatement extends SegmentHandler {
    public ClearStatement(WorkDatabase database) {
        super(database);
    }

    public String createQuery() {
        return "DELETE from WorkProgress where work_spec_id=?";
    }
}
