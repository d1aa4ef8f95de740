/*
 * Passes the name and the kind straight to the parent constructor and adds nothing else.
 */
package app.call;

/** A work status query: kind 0 by tag, kind 1 by unique work name. */
public final class WorkNameQuery extends h7.k_2 {
    public WorkNameQuery(String name, int kind) {
        super(name, kind);
    }
}
