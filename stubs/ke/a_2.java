// Stand-in for a small holder of the app's bundled libraries, chosen by kind, written from its callers here.
package ke;

/** Holds the object it was made for (o_2); kind says which role it plays for it. */
public class a_2 {
    public final Object o_2;
    public final int kind;

    public a_2(Object o_2, int kind) {
        this.o_2 = o_2;
        this.kind = kind;
    }
}
