/*
 * Runs one of two file-system steps on a directory path through android.system.Os. The
 * one-argument constructor creates the directory with mode 0700 and treats an existing entry as
 * success. The two-argument constructor lstats the path and returns its owner uid, mode, device,
 * inode and directory flag, or null when the path does not exist. The context argument is not
 * stored. Checked ErrnoException and other throwables leave a() unchanged through rethrow.
 */
package app.call2;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;

import tracing.CallContext;

public final class DirectoryTask implements of.a_2 {
    public final int mode;
    public final File dir;
    public DirectoryTask(File dir) {
        mode = 0;
        this.dir = dir;
    }

    public DirectoryTask(CallContext context, File dir) {
        mode = 1;
        this.dir = dir;
    }

    @Override
    public final Object a() {
        try {
            switch (mode) {
                case 0 -> {
                    try {
                        Os.mkdir(dir.getPath(), 0700);
                    } catch (ErrnoException error) {
                        // Any existing entry at the path counts as success; every other errno
                        // propagates.
                        if (error.errno != OsConstants.EEXIST) throw error;
                    }
                    return kotlin.Unit.INSTANCE;
                }
                default -> {
                    try {
                        // lstat does not follow symbolic links, so a link is reported as itself
                        // and S_ISDIR is false for it.
                        StructStat stat = Os.lstat(dir.getPath());
                        return new CallDirectoryStat(
                                stat.st_uid,
                                stat.st_mode,
                                stat.st_dev,
                                stat.st_ino,
                                OsConstants.S_ISDIR(stat.st_mode));
                    } catch (ErrnoException error) {
                        if (error.errno == OsConstants.ENOENT) return null;
                        throw error;
                    }
                }
            }
        } catch (Throwable failure) {
            throw rethrow(failure);
        }
    }

    /** Rethrows a checked exception without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
