// Stand-in for Media3's HttpDataSource.HttpDataSourceException, written from its callers here.
package r3;

import java.io.IOException;

public class t_2 extends IOException {
    /** The operation that failed: 1 open, 2 read, 3 close. */
    public final int o;

    public t_2(String message, Throwable cause, int type) {
        super(message, cause);
        this.o = type;
    }
}
