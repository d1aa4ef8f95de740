/*
 * Three plain flags, all false at creation, neither volatile nor guarded by a lock.
 */
package app.core;

/**
 * Per-call notification state shared by the call's listeners: whether the incoming alert was
 * silenced, whether listeners were already notified of acceptance, and whether alerts are muted.
 */
public class ListenerList {
    public boolean silenced;
    public boolean notified;
    public boolean muted;
}
