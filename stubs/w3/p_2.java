// Stand-in for Media3's AudioSink.InitializationException, written from its callers here.
package w3;

public class p_2 extends Exception {
    public p_2(String message) {
        super(message);
    }
}
