// Stand-in for AndroidX DataStore's Message.Update, written from its callers here.
package t2;

import kotlin.coroutines.CoroutineContext;

/** An update: transform a (a callbacks.p_2), completed through ack b, asked for at state c in context d. */
public class k0_2 {
    public final callbacks.p_2 a;
    public final yf.q_2 b;
    public final r0_2 c;
    public final CoroutineContext d;

    public k0_2(callbacks.p_2 transform, yf.q_2 ack, r0_2 lastState, CoroutineContext context) {
        this.a = transform;
        this.b = ack;
        this.c = lastState;
        this.d = context;
    }
}
