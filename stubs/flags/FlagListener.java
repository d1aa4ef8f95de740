// Stand-in for a listener told when a flag changes, written from its callers here.
package flags;

/** Told the new value of a flag. */
public interface FlagListener {
    void onChanged(boolean enabled);
}
