// Stand-in for the lock a signalling session holds while it commits, written from its callers here.
package transport;

/** A monitor: holding it keeps other tasks waiting. */
public final class SignalingLock {
}
