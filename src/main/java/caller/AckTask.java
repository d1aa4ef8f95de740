package caller;

/** A task whose outcome is acknowledged to a listener once it has run. */
public interface AckTask {
    /** Runs the task and returns its outcome. */
    Object run() throws Exception;
}
