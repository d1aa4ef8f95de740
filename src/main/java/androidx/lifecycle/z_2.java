/*
 * Ties an observer of the value holder s to the lifecycle of owner r: it counts as active only
 * while r's state is at least STARTED. Once r reaches DESTROYED, it passes n to s.j() instead of
 * updating the active flag.
 */
package androidx.lifecycle;

public final class z_2 extends a0_2 implements q_2 {
    public final b0_2 s;
    public final s_2 r;

    public z_2(b0_2 liveData, s_2 owner, f0_2 observer) {
        super(liveData, observer);
        this.s = liveData;
        this.r = owner;
    }

    @Override
    public final void b() {
        r.g().b(this);
    }

    @Override
    public final boolean c(s_2 source) {
        return r == source;
    }

    @Override
    public final void d(s_2 source, l_2 event) {
        s_2 owner = this.r;
        m_2 state = owner.g().c;
        if (state == m_2.DESTROYED) {
            s.j(n);
        } else {
            m_2 previousState = null;
            // Re-reads the owner's state after each a(e()) call and repeats until it stops
            // changing, so a state change made during a() is applied too.
            while (previousState != state) {
                a(e());
                previousState = state;
                state = owner.g().c;
            }
        }
    }

    @Override
    public final boolean e() {
        return r.g().c.compareTo(m_2.STARTED) >= 0;
    }
}
