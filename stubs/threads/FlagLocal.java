// Stand-in for a thread-local flag, written from its callers here.
package threads;

/** A per-thread flag; unset reads false. */
public class FlagLocal extends ThreadLocal<Boolean> {
    @Override
    protected Boolean initialValue() {
        return Boolean.FALSE;
    }
}
