package app.io;

import java.util.function.Supplier;

public final class ThreadLocalBuffer
        extends ThreadLocal<Object> {


  /** 0: byte buffer, 1: char buffer, anything else: {@link Boolean#FALSE}. */
  public final int kind;

  /** Supplies the initial value of each thread's buffer. */
  public final Supplier factory;


  public ThreadLocalBuffer(Supplier factory, int kind) {
    this.kind = kind;
    this.factory = factory;
  }


  /**
   * Every branch calls the factory, so kind has no effect here. ThreadLocal calls this once per
   * thread, on that thread's first get().
   */
  @Override
  public final Object initialValue() {
    return switch (kind) {
      case 0 -> factory.get();
      case 1 -> factory.get();
      default -> factory.get();
    };
  }

}
