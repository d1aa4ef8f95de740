/*
 * Pairs an owner with a flag object created from false. The owner's release step runs only when
 * the flag's a() returns true, and tryAcquire reports whether it ran. Kind 0 calls e(null) on an
 * hg.b_2, while kind 1 decrements a CallRunnable's counter p. isAcquirable only reports the flag's
 * b().
 */
package app.camera.util;

import java.util.Objects;

/**
 * Guards an owner's release step behind an atomic flag.
 */
public final class SemaphoreGuard {
  public final int kind;

  public final Object owner;

  public final xf.a_2 semaphore;

  public SemaphoreGuard(hg.b_2 owner) {
    this.kind = 0;
    this.owner = Objects.requireNonNull(owner);
    this.semaphore = u1.d_2.a(false);
  }

  public SemaphoreGuard(CallRunnable owner) {
    this.kind = 1;
    this.owner = owner;
    this.semaphore = u1.d_2.a(false);
  }

  public final boolean tryAcquire() {
    switch (kind) {
      case 0:
        boolean result;
        if (semaphore.a()) {
          ((hg.b_2)owner).e(null);
          result = true;
        } else {
          result = false;
        }
        return result;
      default:
        CallRunnable ownerX = (CallRunnable)owner;
        if (semaphore.a()) {
          // Holding ownerX.s makes the decrement and the zero check one step relative to other
          // code locking s.
          synchronized (ownerX.s) {
            ownerX.p -= 1;
            if (ownerX.p == 0L) {
              if (!ownerX.o) {
                // A new job is started only when p reaches 0 and o is false, and it is kept in t.
                // For example, p of 1 becomes 0 and starts it, while p of 2 becomes 1 and starts
                // nothing.
                ownerX.t = yf.a0_2.u((yf.y_2)ownerX.q, null, null, new ac.e_2(ownerX, null, 5), 3);
              }
            }
          }
          return true;
        } else {
          return false;
        }
    }
  }

  public final boolean isAcquirable() {
    switch (kind) {
      case 0:
        return semaphore.b();
      default:
        return semaphore.b();
    }
  }
}
