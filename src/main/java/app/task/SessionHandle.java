package app.task;

/** A media session handed out by a {@link DrmSessionManager}. */
public interface SessionHandle {
}
