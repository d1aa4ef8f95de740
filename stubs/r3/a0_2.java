// Stand-in for Media3's UdpDataSource.UdpDataSourceException, written from its callers here.
package r3;

public class a0_2 extends java.io.IOException {
    public a0_2(Throwable cause) {
        super(cause);
    }
}
