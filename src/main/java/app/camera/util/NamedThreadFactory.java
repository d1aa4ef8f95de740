package app.camera.util;

import java.util.concurrent.ThreadFactory;

/** Maps each newly-created {@link Thread} to a custom name for readability. */
public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;

  /**
   * Thread name prefix.
   *
   * <p>Each thread name built by this class will have this {@linkplain #namePrefix prefix}
   * thereafter followed by the {@linkplain #counter index} number of its creation.
   */
  public final String namePrefix;

  /** Atomic counter used to provide an index to number each newly-created thread name. */
  public final xf.b_2 counter;

  public NamedThreadFactory(final ThreadFactory delegate, final String namePrefix,
                     final xf.b_2 counter) {
    this.delegate = delegate;
    this.namePrefix = namePrefix;
    this.counter = counter;
  }

  // docs inherited from interface ThreadFactory
  @Override
  public Thread newThread(final Runnable r) {
    // The delegate creates the thread, so priority, daemon status and group come from it; this
    // class only sets the name.
    final Thread thread = delegate.newThread(r);
    // The counter is advanced once per created thread, so names follow creation order and no two
    // threads from one counter share an index.
    thread.setName(
        namePrefix +
            wf.g.c0(String.valueOf(xf.b_2.b.incrementAndGet(counter)), 2, '0'));
    return thread;
  }
}
