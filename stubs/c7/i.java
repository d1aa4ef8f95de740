// Stand-in for WorkManager's OnConstraintsStateChangedListener, written from its callers here.
package c7;

/** Told each new constraints state (a_2 met, b_2 not met) of a work spec. */
public interface i {
    void e(Object workSpec, Object state);
}
