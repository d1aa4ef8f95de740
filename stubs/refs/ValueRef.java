// Stand-in for Kotlin's ObjectRef, written from its callers here.
package refs;

public class ValueRef {
    public Object value;
}
