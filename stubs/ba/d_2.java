// Stand-in for Kotlin's closeFinally helper (kotlin.io), written from its callers here.
package ba;

/** Closes a resource after a block, keeping the block's failure as the primary one. */
public class d_2 {

    /** Closes {@code resource}; a close failure is added to {@code cause} when there is one. */
    public static void f(AutoCloseable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            try {
                resource.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                // A checked close failure is wrapped here, unlike Kotlin's closeFinally, which
                // rethrows it as is.
                throw new RuntimeException(e);
            }
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }
}
