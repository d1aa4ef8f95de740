// Stand-in for EmojiCompat's default config lookup (finds the system emoji font provider), written from its callers here.
package compat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import java.util.List;

public class Logger2 {
    public static final String ACTION_LOAD_EMOJI_FONT = "androidx.content.action.LOAD_EMOJI_FONT";

    /** The system-installed provider answering the emoji font action, or null when there is none. */
    public static fonts.Provider resolve(Context context) {
        PackageManager pm = context.getPackageManager();
        if (pm == null) return null;
        List<ResolveInfo> found = pm.queryIntentContentProviders(new Intent(ACTION_LOAD_EMOJI_FONT), 0);
        if (found == null) return null;
        for (ResolveInfo info : found) {
            ProviderInfo provider = info.providerInfo;
            if (provider != null && provider.applicationInfo != null
                    && (provider.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                return new fonts.Provider(provider);
            }
        }
        return null;
    }
}
