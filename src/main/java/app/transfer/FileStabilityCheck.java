/*
 * Checks that a file opened for reading has not changed since a snapshot was taken. After running
 * a gate step, it reads the path's attributes again and compares them, and the open channel's
 * size, with the values captured earlier. Any difference ends in ComponentHolder.throwInvalid.
 * Every throwable, checked or not, leaves invoke unchanged, and RangeCopier runs this check before
 * and after a copy.
 */
package app.transfer;

import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;

import callbacks.ValueSupplier;
import app.cloud.upload.ComponentHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FileStabilityCheck implements ValueSupplier {
    public final StepCheckAction gate;
    public final java.nio.file.Path path;
    public final BasicFileAttributes attributes;
    public final java.nio.channels.FileChannel channel;
    public final long size;
    public final ComponentHolder onMismatch;

    public FileStabilityCheck(StepCheckAction gate, java.nio.file.Path path, BasicFileAttributes attributes,
                              FileChannel channel, long size, ComponentHolder onMismatch) {
        this.gate = gate;
        this.path = path;
        this.attributes = attributes;
        this.channel = channel;
        this.size = size;
        this.onMismatch = onMismatch;
    }

    @Override
    public final Object invoke() {
        try {
            // The gate runs first, so its failure aborts the check before the file is examined.
            gate.invoke();
            // With NOFOLLOW_LINKS, a symlink placed at the path reads as a non-regular file and
            // fails the check.
            BasicFileAttributes after = Files.readAttributes(path, BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
            // Compares file identity, size and modification time with the snapshot, and the
            // channel size with size. Example: a file appended to since the snapshot has a
            // different size, so it mismatches.
            if (!after.isRegularFile() || !Intrinsics.areEqual(after.fileKey(), attributes.fileKey())
                    || after.size() != attributes.size()
                    || !Intrinsics.areEqual(after.lastModifiedTime(), attributes.lastModifiedTime())
                    || channel.size() != size) {
                onMismatch.getClass();
                // throwInvalid() is not expected to return
                ComponentHolder.throwInvalid();
                throw null;
            }
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // Checked exceptions such as IOException propagate as they are, without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
