// Stand-in for camera-pipe's camera-availability unregistering steps, written from their callers here.
package app.call2;

import android.hardware.camera2.CameraManager;
import kotlin.jvm.functions.Function0;

/** Unregisters availability callback c when run: kinds 18 and 20 from manager a (a CameraManager), 19 from a's camera manager (a z.k0_2). */
public class a4_2 implements Function0<Object> {
    public final Object a;
    public final int kind;
    public final CameraManager.AvailabilityCallback c;

    public a4_2(Object a, int kind, CameraManager.AvailabilityCallback callback) {
        this.a = a;
        this.kind = kind;
        this.c = callback;
    }

    @Override
    public Object invoke() {
        CameraManager manager = kind == 19 ? ((z.k0_2) a).p : (CameraManager) a;
        manager.unregisterAvailabilityCallback(c);
        return kotlin.Unit.INSTANCE;
    }
}
