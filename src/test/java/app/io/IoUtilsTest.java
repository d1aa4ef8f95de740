/*
 * Checks the stream helpers. IoUtils.copy moves every byte, returns the count and rejects null
 * streams. closeQuietly ignores null, swallows exceptions thrown by close and lets Errors escape.
 * ThreadLocalBuffer hands each thread its own buffer made by BufferFactory, whose argument chooses
 * between a byte array and a char array.
 */
package app.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.Random;
import org.junit.Test;

public class IoUtilsTest {

    @Test
    public void copyMovesEveryByteAcrossBufferBoundariesAndCountsThem() throws IOException {
        // Sized to span two 8192-byte chunks plus a 17-byte tail, so a short final read is
        // exercised; the fixed seed keeps the data repeatable.
        byte[] data = new byte[8192 * 2 + 17];
        new Random(7).nextBytes(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        assertEquals(data.length, IoUtils.copy(new ByteArrayInputStream(data), out));
        assertArrayEquals(data, out.toByteArray());
        // An empty input copies nothing and returns 0 rather than failing.
        assertEquals(0, IoUtils.copy(new ByteArrayInputStream(new byte[0]), new ByteArrayOutputStream()));
    }

    @Test
    public void copyRejectsNullStreams() {
        assertThrows(NullPointerException.class, () -> IoUtils.copy(null, new ByteArrayOutputStream()));
        assertThrows(NullPointerException.class, () -> IoUtils.copy(new ByteArrayInputStream(new byte[1]), null));
    }

    @Test
    public void closeQuietlyClosesSwallowsExceptionsButNotErrors() {
        boolean[] closed = {false};
        IoUtils.closeQuietly(() -> closed[0] = true);
        assertTrue(closed[0]);
        IoUtils.closeQuietly(null);
        IoUtils.closeQuietly(() -> { throw new IOException("boom"); });
        // AssertionError is an Error, not an Exception, so closeQuietly must let it through
        // instead of swallowing it.
        Closeable failing = () -> { throw new AssertionError("fatal"); };
        assertThrows(AssertionError.class, () -> IoUtils.closeQuietly(failing));
    }

    @Test
    public void threadLocalBufferGivesEachThreadItsOwnBuffer() throws Exception {
        ThreadLocalBuffer buffers = new ThreadLocalBuffer(new BufferFactory(0), 0);
        Object mine = buffers.get();
        assertEquals(8192, ((byte[]) mine).length);
        // Repeated get on the same thread returns the identical instance, checked by reference,
        // not by content.
        assertTrue(mine == buffers.get());
        Object[] other = new Object[1];
        Thread t = new Thread(() -> other[0] = buffers.get());
        t.start();
        t.join();
        assertTrue(other[0] != mine);
        // Factory kind 1 yields a char array of the same 8192 length.
        assertEquals(8192, ((char[]) new ThreadLocalBuffer(new BufferFactory(1), 1).get()).length);
    }
}
