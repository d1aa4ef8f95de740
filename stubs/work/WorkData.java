// Stand-in for WorkManager's Data; one class with work.Data, written from its callers here.
package work;

import java.util.Map;

public class WorkData extends Data {
    public WorkData(Map<String, ?> values) {
        super(values);
    }
}
