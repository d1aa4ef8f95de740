// Stand-in for WorkManager's Data; one class with work.WorkData, written from its callers here.
package workstate;

import java.util.Map;

public class WorkData extends work.WorkData {
    public WorkData(Map<String, ?> values) {
        super(values);
    }
}
