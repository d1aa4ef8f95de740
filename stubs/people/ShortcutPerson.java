// Stand-in for AndroidX core's Person, written from its callers here.
package people;

import androidx.core.graphics.drawable.IconCompat;

/** A person of a shortcut: display name, icon and unique key. */
public class ShortcutPerson {
    public CharSequence name;
    public IconCompat icon;
    public String key;
}
