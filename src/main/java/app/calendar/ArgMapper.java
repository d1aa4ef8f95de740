/*
 * Returns "?" whatever the id, so three ids map to three placeholders. kind is ignored.
 */
package app.calendar;

import kotlin.jvm.functions.Function1;

/** Maps each calendar id of a query's IN list to its "?" placeholder; the id itself goes into the arguments. */
public class ArgMapper implements Function1<Object, String> {
    public final int kind;

    public ArgMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke(Object id) {
        return "?";
    }
}
