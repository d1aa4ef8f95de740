// Stand-in for the Kotlin runtime's closeFinally helpers of use {}, written from its callers here.
package streams;

public class Closeables {
    /**
     * Closes the resource after a use block: with no failure a close failure is thrown, after a
     * failure a close failure is added to it as suppressed.
     */
    public static void closeFinally(AutoCloseable resource, Throwable cause) {
        if (resource == null) return;
        if (cause == null) {
            try {
                resource.close();
            } catch (Exception e) {
                throw Closeables.<RuntimeException>sneaky(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            if (closeFailure != cause) cause.addSuppressed(closeFailure);
        }
    }

    public static void closeQuietly(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    public static void closeSuppressed(AutoCloseable resource, Throwable cause) {
        closeFinally(resource, cause);
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> E sneaky(Throwable error) throws E {
        throw (E) error;
    }
}
