// Stand-in for AndroidX DataStore's UnInitialized state.
package t2;

/** Nothing has been read yet. */
public class s0_2 extends r0_2 {
    public s0_2() {
        super(-1);
    }
}
