package app.camera.util;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import threads.PoolThreadFactory;

/**
 * priorityTable descends from 19 to -8, so a higher index means a lower niceness and thus a higher
 * Android thread priority.
 */
public abstract class ThreadPools {
  /** Thread priority values by index. */
  public static final int[] priorityTable;

  public static final ThreadFactory defaultThreadFactory;

  static {priorityTable = new int[] {19, 16, 13, 10, 0, -2, -4, -5, -6, -8};

    defaultThreadFactory = Executors.defaultThreadFactory();
  }

  /**
   * Creates a {@link ScheduledExecutorService} pool whose threads come from the given factory.
   *
   * @param factory factory for the pool's threads.
   * @param threads number of core threads.
   * @return a new {@link ScheduledExecutorService} pool, or
   * {@code null} if {@code threads} is not positive.
   */
  public static ScheduledExecutorService newScheduledExecutor(final PoolThreadFactory factory, final int threads) {
    // Zero is rejected here as well, though Executors would accept zero core threads; callers must
    // handle a null result.
    if (threads <= 0) {
      vc.a_2.b(
              io.flutter.view.g.l(
                      threads, "Threads (", ") must be > 0"));
      return null;
    }
    return Executors.newScheduledThreadPool(threads,
            factory);
  }

  /**
   * The prefix is used as given and the index is appended directly, so include any separator in
   * the prefix.
   */
  public static NamedThreadFactory newNamedThreadFactory(final ThreadFactory factory, final String prefixName) {
    return new NamedThreadFactory(factory, prefixName,
            u1.d_2.b(0));
  }
}
