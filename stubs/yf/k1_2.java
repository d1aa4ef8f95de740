// Stand-in for kotlinx-coroutines' NonDisposableHandle, written from its callers here.
package yf;

/** A handle whose dispose does nothing; u is the one instance. */
public final class k1_2 {
    /**
     * Unlike kotlinx's NonDisposableHandle, this stub has no dispose method and implements no
     * handle interface.
     */
    public static final k1_2 u = new k1_2();

    private k1_2() {
    }

    @Override
    public String toString() {
        return "NonDisposableHandle";
    }
}
