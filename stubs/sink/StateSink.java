// Stand-in for the flow collector of constraint states, written from its callers here.
package sink;

public interface StateSink {
    void emit(constraint.ConstraintState state);
}
