/*
 * Immutable set of four display permissions derived from a caller's notification settings.
 * toString logs only the four source flags.
 */
package app.call2;

/**
 * What a caller's notification settings allow to be shown: notifications at all, the caller's
 * name, the avatar, and the call type or message preview. Each flag is also kept under the
 * names the call screen and the missed-call notifier read.
 */
public class CallerDisplayFlags {
    public final boolean enabled;
    public final boolean showName;
    public final boolean showPhoto;
    public final boolean showPreview;
    public final boolean showCallerName;
    public final boolean showAvatar;
    public final boolean showCallType;

    public CallerDisplayFlags(boolean enabled, boolean showName, boolean showPhoto, boolean showPreview) {
        this.enabled = enabled;
        this.showName = showName;
        this.showPhoto = showPhoto;
        this.showPreview = showPreview;
        // The alias fields copy the same three arguments, so showCallerName, showAvatar and
        // showCallType always equal showName, showPhoto and showPreview.
        this.showCallerName = showName;
        this.showAvatar = showPhoto;
        this.showCallType = showPreview;
    }

    @Override
    public String toString() {
        return "CallerDisplayFlags(enabled=" + enabled + ", name=" + showName + ", photo=" + showPhoto
                + ", preview=" + showPreview + ")";
    }
}
