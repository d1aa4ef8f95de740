// Stand-in for the Kotlin runtime's thread(name, block) helper, written from its callers here.
package threads;

/** Starts a named thread that runs a function value's invoke(). */
public class ThreadLauncher {
    public static Thread launch(String name, Object block) {
        Runnable body = block instanceof Runnable ? (Runnable) block : () -> {
            try {
                java.lang.reflect.Method invoke = block.getClass().getMethod("invoke");
                invoke.setAccessible(true);
                invoke.invoke(block);
            } catch (java.lang.reflect.InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Not a function value: " + block, e);
            }
        };
        Thread thread = new Thread(body, name);
        thread.start();
        return thread;
    }
}
