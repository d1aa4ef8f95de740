/*
 * Wraps one of three static device-type tests of AudioRouteManager as a one-argument function;
 * only kind chooses the test, while receiver and name are only stored.
 */
package refs;

import app.transfer.AudioRouteManager;
import callbacks.UnaryFunction;

/**
 * A reference to one of AudioRouteManager's device-type tests, called with a device type: kinds
 * 2 and 5 the Bluetooth test, 3 and 6 the wired-headset test, others the other-external test.
 */
public final class MethodReference implements UnaryFunction {
    public final Object receiver;
    public final String name;
    public final int kind;

    public MethodReference(int arity, Object receiver, Class owner, String name, String signature, int flags,
            int extraFlags, int kind) {
        this.receiver = receiver;
        this.name = name;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object type) {
        // The argument must be a Number; intValue narrows it, so a Long device type keeps only its
        // low 32 bits.
        int deviceType = ((Number) type).intValue();
        switch (kind) {
            case 2:
            case 5:
                return AudioRouteManager.isBluetoothDeviceType(deviceType);
            case 3:
            case 6:
                return AudioRouteManager.isWiredHeadsetDeviceType(deviceType);
            // Every kind other than 2, 3, 5 and 6, including unexpected ones, falls to the
            // other-external test.
            default:
                return AudioRouteManager.isOtherExternalDeviceType(deviceType);
        }
    }
}
