// Stand-in for AndroidX lifecycle's Lifecycle.Event, written from its callers here.
package androidx.lifecycle;

/** A lifecycle event; each moves the owner to the state it names. */
public enum l_2 {
    ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY;

    /** The state the owner is in after this event. */
    public final m_2 a() {
        switch (this) {
            case ON_CREATE:
            case ON_STOP:
                return m_2.CREATED;
            case ON_START:
            case ON_PAUSE:
                return m_2.STARTED;
            case ON_RESUME:
                return m_2.RESUMED;
            case ON_DESTROY:
                return m_2.DESTROYED;
            default:
                throw new IllegalArgumentException(this + " has no target state");
        }
    }
}
