/*
 * Copies a byte range of an open file channel to an output stream in 256 KiB chunks. A stability
 * check runs before and after, so a file that changes during the copy ends in failure. The copier
 * owns the channel and closes it in close.
 */
package app.transfer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import callbacks.ValueSupplier;
import app.callback.ActionCallback;

public final class RangeCopier implements Closeable {
    public final FileChannel channel;
    public final long offset;
    public final long length;
    public final FileStabilityCheck check;

    public RangeCopier(FileChannel channel, long offset, long length, FileStabilityCheck check) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
        this.check = check;
    }

    public final void writeTo(OutputStream outputStream, ValueSupplier dispatchCallable, ActionCallback actionCallback)
            throws IOException, ShareException {
        this.check.invoke();
        this.channel.position(this.offset);
        // 262144 bytes is 256 KiB, and the limit shrinks for the last chunk. Example: length
        // 600000 reads 262144, 262144, then 75712.
        ByteBuffer buffer = ByteBuffer.allocate(262144);
        long copied = 0L;
        while (copied < this.length) {
            // Called before every chunk, so throwing from it stops the copy between chunks.
            dispatchCallable.invoke();
            ((Buffer) buffer).clear();
            ((Buffer) buffer).limit((int) Math.min((long) buffer.capacity(), this.length - copied));
            int read = this.channel.read(buffer);
            // A read of zero, or end of file, before length bytes are copied means the file is
            // shorter than the range. This is reported as INVALID.
            if (read <= 0) {
                throw new ShareException(FailureReason.INVALID);
            }
            outputStream.write(buffer.array(), 0, read);
            copied += read;
            // Receives the running total, not the size of this chunk.
            actionCallback.invoke(copied);
        }
        // A change detected here fails the whole write, even though every byte was already written
        // to the stream.
        this.check.invoke();
    }

    @Override
    public final void close() throws IOException {
        this.channel.close();
    }
}
