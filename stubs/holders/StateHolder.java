// Stand-in for a state holder kept by the activity, written from its callers here.
package holders;

/** Holds one state value. */
public class StateHolder {
    public Object value;
}
