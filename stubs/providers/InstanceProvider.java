// Stand-in for the photo manager plugin's choice of media-store access, written from its callers here.
package providers;

import android.provider.MediaStore;

public final class InstanceProvider {
    private InstanceProvider() {
    }

    /** The uri of every file in external storage, under which all observed media lie. */
    public static Object get() {
        return MediaStore.Files.getContentUri("external");
    }
}
