// Stand-in for AndroidX core's IconCompat, written from its callers here.
package androidx.core.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/** An icon of type mType: 5 an adaptive bitmap (b), 2 a resource (resId of package resPackage). */
public class IconCompat {
    public final int mType;
    public Object b;
    public String resPackage;
    public int resId;

    public IconCompat(int type) {
        this.mType = type;
    }

    /**
     * Unlike AndroidX, which throws on a zero resId, this stub takes any resId.
     */
    public static IconCompat createWithResource(Resources resources, String pkg, int resId) {
        IconCompat icon = new IconCompat(2);
        icon.resPackage = pkg;
        icon.resId = resId;
        return icon;
    }

    /** The platform icon. */
    public Icon toIcon() {
        return mType == 5 ? Icon.createWithAdaptiveBitmap((Bitmap) b) : Icon.createWithResource(resPackage, resId);
    }
}
