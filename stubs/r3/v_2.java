// Stand-in for Media3's HttpDataSource.InvalidResponseCodeException, written from its callers here.
package r3;

public class v_2 extends t_2 {
    /** The HTTP response code. */
    public final int p;

    public v_2(int responseCode) {
        super("Response code: " + responseCode, null, 1);
        this.p = responseCode;
    }
}
