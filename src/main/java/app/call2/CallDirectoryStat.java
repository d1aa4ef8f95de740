/*
 * Immutable record of device, inode, directory flag, owner and mode values, with equality, hashing
 * and text built from all five fields.
 */
package app.call2;

public final class CallDirectoryStat {
    public final long device;
    public final long inode;
    public final boolean directory;
    public final int owner;
    public final int mode;

    /**
     * Parameter order differs from field order: owner and mode come first, then device, inode and
     * directory, so positional callers must follow this order.
     */
    public CallDirectoryStat(int owner, int mode, long device, long inode, boolean directory) {
        this.device = device;
        this.inode = inode;
        this.directory = directory;
        this.owner = owner;
        this.mode = mode;
    }

    /**
     * Two stats are equal only when all five fields match; the check returns at the first
     * difference.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CallDirectoryStat)) {
            return false;
        } else {
            CallDirectoryStat stat = (CallDirectoryStat) other;
            if (stat.device != this.device) {
                return false;
            } else if (stat.inode != this.inode) {
                return false;
            } else if (stat.directory != this.directory) {
                return false;
            } else if (stat.owner != this.owner) {
                return false;
            } else if (stat.mode != this.mode) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Folds the fields in the order device, inode, directory, owner, mode with multiplier 31; it
     * uses exactly the fields equals compares, so equal stats hash alike.
     */
    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.device);
        result = result * 31 + Long.hashCode(this.inode);
        result = result * 31 + Boolean.hashCode(this.directory);
        result = result * 31 + Integer.hashCode(this.owner);
        return result * 31 + Integer.hashCode(this.mode);
    }

    @Override
    public final String toString() {
        return "CallV2DirectoryStat(device=" + this.device + ", inode=" + this.inode + ", directory=" + this
                .directory + ", owner=" + this.owner + ", mode=" + this.mode + ')';
    }
}
