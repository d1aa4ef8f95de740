// Stand-in for Google datatransport's SynchronizationGuard.CriticalSection, written from its callers here.
package n9;

/** Work run while the event store's guard is held; its result. */
public interface b_2 {
    Object f();
}
