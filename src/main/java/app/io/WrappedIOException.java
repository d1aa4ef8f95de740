/*
 * An IOException that wraps another IOException, keeping its message and cause and carrying a
 * Serializable payload; getCause returns it typed as IOException.
 */
package app.io;

import java.io.IOException;
import java.io.Serializable;

public final class WrappedIOException
  extends IOException
{

  public final Serializable payload;

  public WrappedIOException(IOException cause, Serializable payload) {
    super(cause.getMessage(), cause);
    this.payload = payload;
  }

  @Override
  public final synchronized IOException getCause() {
    return (IOException)super.getCause();
  }

}
