// Stand-in for a Tink key-template entry, written from its callers here.
package eb;

/** A named set of key parameters. */
public class j_2 {
    public final String a;
    public final Object b;

    public j_2(String name, Object parameters) {
        this.a = name;
        this.b = parameters;
    }
}
