// Stand-in for the Flutter embedding's numbered thread factory, written from its callers here.
package threading;

import java.util.concurrent.ThreadFactory;

/** Makes threads named "flutter-worker-N", counting from threadCount. */
public class NamedThreadFactory implements ThreadFactory {
    public int threadCount;

    @Override
    public synchronized Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("flutter-worker-" + threadCount++);
        return thread;
    }
}
