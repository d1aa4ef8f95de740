/*
 * Immutable value describing the APK the caller asks to install: package name, version code,
 * expected signer digest, file SHA-256 digest and byte size. Every String field must be non-null,
 * because equals and hashCode dereference them without checks.
 */
package app.selfupdate;

import hashing.HashCodes;

import app.cache.EnumParsers;

/**
 * What the caller expects of the APK to install; checked against the file and
 * the installed app before anything is staged.
 */
public final class Expected {
    public final String packageName;
    public final long versionCode;
    public final String signerSha256;
    public final String sha256;
    public final long size;

    /**
     * The constructor takes its parameters in a different order from the fields, with the two
     * longs first and the three strings after them, and install builds it in exactly that order.
     */
    public Expected(long versionCode, long size, String packageName, String signerSha256, String sha256) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signerSha256 = signerSha256;
        this.sha256 = sha256;
        this.size = size;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Expected) {
                Expected other = (Expected) o;
                // Strings compare with equals, so digests that differ only in letter case count as
                // different.
                if (packageName.equals(other.packageName) && versionCode == other.versionCode
                        && signerSha256.equals(other.signerSha256) && sha256.equals(other.sha256)
                        && size == other.size) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = packageName.hashCode() * 31;
        int mixed = io.flutter.view.g.i(io.flutter.view.g.i(HashCodes.hashLong(versionCode, result, 31), 31, signerSha256), 31, sha256);
        // size is added last, without a further multiply by 31.
        return Long.hashCode(size) + mixed;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Expected(packageName=");
        builder.append(packageName);
        builder.append(", versionCode=");
        builder.append(versionCode);
        EnumParsers.appendFourStrings(builder, ", signerSha256=", signerSha256, ", sha256=", sha256);
        return builder.append(", size=").append(size).append(")").toString();
    }
}
