/*
 * Supplies a freshly allocated 8192-element buffer on every get call: a byte array for kind 0, a
 * char array for kind 1, otherwise Boolean.FALSE.
 */
package app.io;

import java.util.function.Supplier;

public final class BufferFactory
  implements Supplier
{

  /** 0: byte buffer, 1: char buffer, anything else: {@link Boolean#FALSE}. */
  public final int kind;


  public BufferFactory(int kind) {
    this.kind = kind;
  }


  @Override
  public final Object get() {
    return switch (kind) {
      case 0 -> new byte[8192];
      case 1 -> new char[8192];
      default -> Boolean.FALSE;
    };
  }

}
