// Stand-in for the Kotlin runtime's Ref.ObjectRef (a captured, mutable local), written from its callers here.
package refs;

public class LeaseHolder {
    public Object value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
