package app.transfer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * The bytes of one upload part, read from start for length bytes of the channel. When the part has
 * been read, the file is checked to be unchanged. Closing closes the channel.
 */
public final class Closeables extends InputStream {
    public final FileChannel channel;
    public final long start;
    public final long length;
    public final FileStabilityCheck stability;
    private long read;
    private boolean verified;

    public Closeables(FileChannel channel, long start, long length, FileStabilityCheck stability) {
        this.channel = channel;
        this.start = start;
        this.length = length;
        this.stability = stability;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        int n = read(one, 0, 1);
        return n < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        long left = length - read;
        if (left <= 0) {
            verifyOnce();
            return -1;
        }
        ByteBuffer target = ByteBuffer.wrap(buffer, offset, (int) Math.min(count, left));
        int n = channel.read(target, start + read);
        if (n < 0) {
            throw new IOException("File ended inside an upload part");
        }
        read += n;
        if (read == length) {
            verifyOnce();
        }
        return n;
    }

    private void verifyOnce() {
        if (!verified) {
            verified = true;
            stability.invoke();
        }
    }

    @Override
    public void close() throws IOException {
        channel.close();
    }
}
