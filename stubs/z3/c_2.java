// Stand-in for Media3's DrmSession.DrmSessionException, written from its callers here.
package z3;

public class c_2 extends java.io.IOException {
    public c_2(Throwable cause) {
        super(cause);
    }
}
