package app.io;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public abstract class IoUtils {

  public static final byte[] EMPTY_BYTES;

  static {
    char separatorChar = File.separatorChar;
    // A zero-length array has no elements to change, so one instance can be shared.
    EMPTY_BYTES = new byte[0];
    System.lineSeparator();
    BufferFactory byteBufferFactory = new BufferFactory(0);
    new ThreadLocalBuffer(byteBufferFactory, 0);
    BufferFactory charBufferFactory = new BufferFactory(1);
    new ThreadLocalBuffer(charBufferFactory, 1);
  }


  /**
   * Closes an {@link Closeable} unconditionally. Equivalent to
   * {@link Closeable#close()}, except any exceptions will be ignored. This is
   * typically used in finally blocks.
   * <p>Example code:
   * <pre>
   * Closeable closeable = null;
   * try {
   *     closeable = new FileReader("foo.txt");
   *     // process closeable
   *     closeable.close();
   * } catch (Exception e) {
   *     // error handling
   * } finally {
   *     IoUtils.closeQuietly(closeable);
   * }
   * </pre>
   *
   * @param closeable the object to close, may be null or already closed
   */
  public static void closeQuietly(final Closeable closeable) {
    // Only Exception is caught, so an Error thrown by close() still propagates.
    try {
      if (closeable != null) {
        closeable.close();
      }
    } catch (final Exception ignore) {
      // Ignore
    }
  }

  /**
   * Copies bytes from an {@link InputStream} to an
   * {@link OutputStream} using an internal 8 KiB buffer.
   * <p>
   * Large streams (over 2GB) will return a bytes copied value of
   * <code>-1</code> after the copy has completed since the correct
   * number of bytes cannot be returned as an int.
   * </p>
   *
   * @param inputStream the <code>InputStream</code> to read from
   * @param outputStream the <code>OutputStream</code> to write to
   * @return the number of bytes copied, or -1 if &gt; Integer.MAX_VALUE
   * @throws NullPointerException if the input or output is null
   * @throws IOException if an I/O error occurs
   */
  public static int copy(final InputStream inputStream, final OutputStream outputStream)
          throws IOException {
    // A new buffer on each call keeps concurrent copies independent of each other.
    final byte[] buffer = new byte[8192];
    Objects.requireNonNull(inputStream, "inputStream");
    Objects.requireNonNull(outputStream, "outputStream");

    long count = 0;
    int read;
    // Each chunk is written before the next read, and the loop ends only when read() returns -1.
    while (-1 != (read = inputStream.read(buffer))) {
      outputStream.write(buffer, 0, read);
      count += read;
    }
    // The count is kept as a long so long copies still finish. For example, a 3 GiB copy completes
    // but returns -1.
    return (count > Integer.MAX_VALUE) ? -1 : (int) count;
  }

}
