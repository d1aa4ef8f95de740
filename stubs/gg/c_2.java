// Stand-in for kotlinx-coroutines' SelectImplementation, handing on to kotlinx-coroutines' select.
package gg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.selects.SelectClause1;
import kotlinx.coroutines.selects.SelectKt;

/** A select: {@link #f} registers a clause and its block, {@link #d} waits for the first clause and runs its block. */
public class c_2 {
    /** The select's state: an {@link a_2} once a clause is chosen. */
    public static final AtomicReferenceFieldUpdater<c_2, Object> s = AtomicReferenceFieldUpdater.newUpdater(c_2.class, Object.class, "state");

    public final CoroutineContext context;
    /**
     * Nothing in this stub ever sets state, so it stays null; the SelectImplementation in
     * kotlinx-coroutines moves it from registration to the chosen clause.
     */
    public volatile Object state;
    private final List<a_2> clauses = new ArrayList<>();

    public c_2(CoroutineContext context) {
        this.context = context;
    }

    /** Registers a receive-style clause (e.g. a channel's onReceive, a deferred's onAwait) and its block. */
    public void f(Object clause, Object block) {
        clauses.add(new a_2(clause, block));
    }

    /** Completes a select whose clause is already chosen: runs the same way as {@link #d}. */
    public Object c(Object continuation) {
        return d(continuation);
    }

    /** Waits for the first clause to be ready and gives its block's result. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object d(Object continuation) {
        return SelectKt.select(builder -> {
            for (a_2 clause : clauses) {
                builder.invoke((SelectClause1) clause.clause, (Function2) clause.block);
            }
            return Unit.INSTANCE;
        }, (Continuation) continuation);
    }
}
