/*
 * An immutable SessionHandle that joins a DrmConfig with a request's init data and holds nothing
 * else.
 */
package app.task;

/** A session over a stored config and the request's init data. */
public final class SessionWrapper implements SessionHandle {
    public final DrmConfig config;
    public final Object data;

    public SessionWrapper(DrmConfig config, Object data) {
        this.config = config;
        this.data = data;
    }
}
