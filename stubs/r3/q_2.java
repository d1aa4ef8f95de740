// Stand-in for Media3's FileDataSource.FileDataSourceException, written from its callers here.
package r3;

public class q_2 extends java.io.IOException {
    public q_2(Throwable cause) {
        super(cause);
    }
}
