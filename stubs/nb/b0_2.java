// Stand-in for Tink's key parameters, written from its callers here.
package nb;

/** The parameters of a key; a() is the value a primitive factory takes. */
public class b0_2 {
    private final Object value;

    public b0_2(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
