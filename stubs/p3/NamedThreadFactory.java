// Stand-in for Media3's named single-thread factory (Util.newSingleThreadExecutor), written from its callers here.
package p3;

import java.util.concurrent.ThreadFactory;

/** Makes threads with the given name. */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final int kind;

    public NamedThreadFactory(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, name);
    }
}
