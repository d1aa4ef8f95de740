// Stand-in for WorkManager's Data; one class with androidx.work.Data, written from its callers here.
package x6;

import java.util.Map;

public class h_2 extends androidx.work.Data {
    public h_2(Map values) {
        super(values);
    }
}
