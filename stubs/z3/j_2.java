// Stand-in for Media3's UnsupportedDrmException, written from its callers here.
package z3;

public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}
