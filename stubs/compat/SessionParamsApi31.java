// Stand-in for the bundled API-31 package-installer helper, written from its callers here.
package compat;

import android.content.pm.PackageInstaller;

public final class SessionParamsApi31 {
    private SessionParamsApi31() {
    }

    /** Lets an update of this app install without asking the user again. */
    public static void apply(PackageInstaller.SessionParams params) {
        params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_NOT_REQUIRED);
    }
}
