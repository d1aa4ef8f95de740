// Stand-in for small bundled lambdas and providers merged under one name, chosen by kind, written from their callers here.
package oe;

/** A provider whose behaviour is chosen by {@link #kind}. */
public class k_2 {
    public final int kind;

    /** As a delegate provider: the provider get() hands on to. */
    public sd.b_2 delegate;

    public k_2(int kind) {
        this.kind = kind;
    }

    public Object get() {
        return delegate.get();
    }
}
