// Stand-in for EmojiCompat's downloadable-font provider of the device, written from its callers here.
package fonts;

import android.content.pm.ProviderInfo;

/** The font provider found on the device, and the font loaded through it. */
public class Provider {
    public final ProviderInfo info;
    public final Font holder = new Font();

    public Provider(ProviderInfo info) {
        this.info = info;
    }
}
