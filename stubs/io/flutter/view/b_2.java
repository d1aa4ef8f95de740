// Stand-in for a set of small functions of the app's bundled libraries, chosen by kind, written from its callers here.
package io.flutter.view;

import android.util.Log;
import captions.TimedCues;
import java.util.function.Function;

/** One of several small functions, chosen by kind: 3 and 4 key timed cues by start and duration. */
public final class b_2 implements Function<Object, Object>, app.media2.CaptureTask {
    public final int kind;

    public b_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 3:
                return ((TimedCues) value).startTimeUs;
            case 4:
                return ((TimedCues) value).durationUs;
            default:
                throw new UnsupportedOperationException("b_2 kind " + kind + " is not a key function");
        }
    }

    /** Kind 29 makes the chunked MAC of an AES-CMAC key, which must be 32 bytes. */
    @Override
    public Object createPrimitive(app.support.permission.PermissionCompat key) throws java.security.GeneralSecurityException {
        app.crypto.mac.AesCmacKey aesCmacKey = (app.crypto.mac.AesCmacKey) key;
        if (kind != 29) {
            throw new UnsupportedOperationException("b_2 kind " + kind + " makes no primitive");
        }
        if (aesCmacKey.parameters.keySizeBytes != 32) {
            throw new java.security.GeneralSecurityException("AesCmac key size is not 32 bytes");
        }
        return new app.keys.HmacKeyManager(aesCmacKey);
    }

    /**
     * Kind 23 is Media3's Cue.toSerializableBundle: a cue (a subtitle.Caption) as a bundle under
     * Media3's field keys (field numbers in base 36); a bitmap goes as PNG bytes.
     */
    public Object apply_2(Object value) {
        if (kind != 23) {
            throw new UnsupportedOperationException("b_2 kind " + kind + " makes no bundle");
        }
        subtitle.Caption cue = (subtitle.Caption) value;
        android.os.Bundle bundle = new android.os.Bundle();
        if (cue.text != null) {
            // Only the text itself goes in; Media3 also bundles the custom spans of Spanned text
            // under their own key, which this stub never writes.
            bundle.putCharSequence("0", cue.text);
        }
        bundle.putSerializable("1", cue.alignment);
        bundle.putSerializable("2", cue.multiRowAlignment);
        bundle.putFloat("4", cue.line);
        bundle.putInt("5", cue.lineType);
        bundle.putInt("6", cue.lineAnchor);
        bundle.putFloat("7", cue.position);
        bundle.putInt("8", cue.positionAnchor);
        bundle.putInt("d", cue.textSizeType);
        bundle.putFloat("e", cue.textSize);
        bundle.putFloat("9", cue.size);
        bundle.putFloat("a", cue.bitmapHeight);
        bundle.putBoolean("b", cue.windowColorSet);
        bundle.putInt("c", cue.windowColor);
        bundle.putInt("f", cue.verticalType);
        bundle.putFloat("g", cue.shearDegrees);
        if (cue.bitmap != null) {
            java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
            cue.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 0, png);
            bundle.putByteArray("i", png.toByteArray());
        }
        return bundle;
    }

    /** Reports a failure that the caller then turns into an empty result. */
    public static void n(Throwable failure) {
        Log.e("b_2", "Operation failed", failure);
    }
}
