// Stand-in for an outlined observer notification, written from its callers here.
package fd;

/** Kind 14 hands value to an observable's observer. */
public class e_2 implements Runnable {
    public final l0.s1_2 observer;
    public final int kind;
    public final Object value;

    public e_2(l0.s1_2 observer, int kind, Object value) {
        this.observer = observer;
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void run() {
        observer.a(value);
    }
}
