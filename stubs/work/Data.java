// Stand-in for WorkManager's Data under a second name, written from its callers here.
package work;

import java.util.Map;

/** WorkManager's Data as the workers here name it. */
public class Data extends androidx.work.Data {
    public Data(Map<String, ?> values) {
        super(values);
    }
}
