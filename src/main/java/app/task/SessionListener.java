package app.task;

/** Listens to events of sessions a {@link DrmSessionManager} hands out. */
public interface SessionListener {
}
