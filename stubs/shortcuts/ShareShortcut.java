// Stand-in for AndroidX core's ShortcutInfoCompat, written from its callers here.
package shortcuts;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import androidx.core.graphics.drawable.IconCompat;
import java.util.Set;
import locus.LocusKey;
import people.ShortcutPerson;

/** A dynamic or sharing shortcut, as its builder fills it. */
public class ShareShortcut {
    public Context context;
    public String id;
    public CharSequence label;
    public CharSequence longLabel;
    public Intent[] intents;
    public ComponentName activity;
    public Set<String> categories;
    public IconCompat icon;
    public boolean longLived;
    public int rank;
    public ShortcutPerson[] persons;
    public LocusKey locusId;
}
