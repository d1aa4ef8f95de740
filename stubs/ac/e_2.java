// Stand-in for a bundled suspend lambda: kind 5 releases an idle shared resource, written from its callers here.
package ac;

import app.camera.util.CallRunnable;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class e_2 implements Function2<Object, Continuation<? super Object>, Object> {
    public final Object owner;
    public final int kind;

    public e_2(Object owner, cf.d_2 completion, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Continuation<? super Object> continuation) {
        ((CallRunnable) owner).run();
        return kotlin.Unit.INSTANCE;
    }
}
