/*
 * Immutable value holding the package name, version code, signer list and minimum SDK of one APK,
 * with value-based equals, hashCode and toString so that two results compare field by field.
 * packageName may be null, but signers must be non-null because equals and hashCode call it
 * directly.
 */
package app.selfupdate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import hashing.HashCodes;

/** Package name, version code, signers and min SDK read from an APK archive. */
public final class Archive {
    public final String packageName;
    public final long versionCode;
    public final List signers;
    public final int minSdk;

    public Archive(String packageName, long versionCode, List signers, int minSdk) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signers = signers;
        this.minSdk = minSdk;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Archive) {
                Archive other = (Archive) o;
                // packageName uses a null-safe comparison because an archive that cannot be parsed
                // carries a null name; versionCode and minSdk compare as primitives.
                if (Intrinsics.areEqual(packageName, other.packageName) && versionCode == other.versionCode
                        && signers.equals(other.signers) && minSdk == other.minSdk) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String name = packageName;
        // A null name contributes 0, and each later field is folded in by multiplying the running
        // total by 31 before adding it.
        int result = (name == null ? 0 : name.hashCode()) * 31;
        int withVersion = HashCodes.hashLong(versionCode, result, 31);
        int withSigners = (signers.hashCode() + withVersion) * 31;
        return Integer.hashCode(minSdk) + withSigners;
    }

    @Override
    public final String toString() {
        return "Archive(packageName=" + packageName + ", versionCode=" + versionCode + ", signers=" + signers
                + ", minSdk=" + minSdk + ")";
    }
}
