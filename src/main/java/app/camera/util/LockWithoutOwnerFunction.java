package app.camera.util;

public final class LockWithoutOwnerFunction extends pf.g implements of.p_2 {
  /**
   * Shared instance with arity 2: the mutex and the continuation.
   */
  public static final LockWithoutOwnerFunction LOCK_WITHOUT_OWNER;

  static {LOCK_WITHOUT_OWNER = new LockWithoutOwnerFunction(2,
          MutexLocks.class, "lockWithoutOwner",
        "lockWithoutOwner(Lkotlinx/coroutines/sync/Mutex;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 1);}

  public LockWithoutOwnerFunction(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }

  @Override
  public final Object h(Object mutex, Object continuation) {
    Object result = ((hg.b_2)mutex).c((cf.d_2)continuation);
    // The suspend marker passes through; any other result becomes kotlin.Unit.INSTANCE, so c's own value never
    // reaches the caller.
    return result == df.a_2.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
  }
}
