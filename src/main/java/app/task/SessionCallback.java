package app.task;

/** Told about a session's progress by its {@link DrmSessionManager}. */
public interface SessionCallback {
}
