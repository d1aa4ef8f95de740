/*
 * Joins the device's numeric type and product name with a colon; a product name "X" of type 2
 * gives "2:X". kind is not consulted.
 */
package app.async;

import android.media.AudioDeviceInfo;
import callbacks.UnaryFunction;

/** Kind 14 describes an audio device as "type:productName", for route logs. */
public final class Transform implements UnaryFunction {
    public final int kind;

    public Transform(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object device) {
        AudioDeviceInfo info = (AudioDeviceInfo) device;
        return info.getType() + ":" + info.getProductName();
    }
}
