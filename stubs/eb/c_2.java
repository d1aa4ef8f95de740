// Stand-in for a Tink key template built from a registry entry, written from its callers here.
package eb;

/** Wraps a registry entry; kind tells how the key is to be output. */
public class c_2 {
    public final j_2 a;
    public final int b;

    public c_2(j_2 entry, int kind) {
        this.a = entry;
        this.b = kind;
    }

    public Object getParameters() {
        return a.b;
    }
}
