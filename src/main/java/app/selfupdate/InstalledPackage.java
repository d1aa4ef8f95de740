/*
 * Immutable value holder. signers is an untyped list stored as given, and its contents and order
 * are not checked here.
 */
package app.selfupdate;

import java.util.List;

/** The installed app as the updater compares it: package, version code, signer digests and SDK level. */
public final class InstalledPackage {
    public final String packageName;
    public final long versionCode;
    public final List signers;
    public final int sdk;

    public InstalledPackage(String packageName, long versionCode, List signers, int sdk) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signers = signers;
        this.sdk = sdk;
    }
}
