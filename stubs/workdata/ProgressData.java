// Stand-in for WorkManager's Data as the progress updater names it; one class with androidx.work.Data.
package workdata;

import java.util.Map;

public class ProgressData extends androidx.work.Data {
    public ProgressData(Map<String, ?> values) {
        super(values);
    }
}
