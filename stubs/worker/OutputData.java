// Stand-in for WorkManager's Data as a worker's output, written from its callers here.
package worker;

import java.util.Map;

/** Output data of a finished worker. */
public class OutputData extends work.Data {
    public OutputData(Map<String, ?> values) {
        super(values);
    }

    /** The same values as an OutputData. */
    public static OutputData of(androidx.work.Data data) {
        return data instanceof OutputData ? (OutputData) data : new OutputData(data.values);
    }
}
