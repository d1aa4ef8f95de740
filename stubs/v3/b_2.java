// Stand-in for Firebase common's library-version extractors (kind n: 26 target SDK, 27 minimum SDK, 28 device type, other installer), written from their callers here.
package v3;

public class b_2 {
    public final int n;

    public b_2(int kind) {
        this.n = kind;
    }
}
