// Stand-in for kotlinx-coroutines' select ClauseData (the state of a select whose clause is chosen), written from its callers here.
package gg;

/** The clause a select has chosen, with the block that handles its value. */
public final class a_2 {
    public final Object clause;
    public final Object block;

    public a_2(Object clause, Object block) {
        this.clause = clause;
        this.block = block;
    }
}
