// Stand-in for WindowManager's layout consumer of its callbackFlow, written from its callers here.
package c1;

import java.util.function.Consumer;

/** Sends each layout info into the producer scope. */
public class b0_2 implements Consumer<Object> {
    public final ag.x_2 scope;

    public b0_2(ag.x_2 scope, int kind) {
        this.scope = scope;
    }

    @Override
    public void accept(Object info) {
        scope.l(info);
    }
}
