// Stand-in for Firebase messaging's RequestDeduplicator, written from its callers here.
package pc;

import java.util.Map;
import java.util.concurrent.Executor;

/** Token requests in flight, by key (b), so one request serves every caller; a runs their follow-up work. */
public class g {
    public final Executor a;
    public final Map b = new n1.e_2();

    public g(Executor executor) {
        this.a = executor;
    }
}
