/*
 * Provides camera components: i returns the result of l0.q1_2.v(), j returns a new
 * CameraSettingsStore on each call, and getDisplayProvider creates one CameraDisplayProvider,
 * stores it in that class's static instance field and reuses it on later calls.
 */
package app.support.permission;

import android.content.Context;

import java.util.Objects;

public final class CameraComponentFactory implements l0.v2_2 {

    @Override
    public final l0.q1_2 i() {
        return l0.q1_2.v();
    }

    @Override
    public final l0.w2_2 j() {
        return new CameraSettingsStore();
    }

    public final CameraDisplayProvider getDisplayProvider(Context context) {
        context.getClass();
        CameraDisplayProvider cameraDisplayProvider = CameraDisplayProvider.instance;
        if (cameraDisplayProvider == null) {
            synchronized (this) {
                // Reading the field again inside the lock stops two threads that both saw null
                // from each building a provider.
                cameraDisplayProvider = CameraDisplayProvider.instance;
                if (cameraDisplayProvider == null) {
                    cameraDisplayProvider = new CameraDisplayProvider(Objects.requireNonNull(o0.f_2.a(context)));
                    CameraDisplayProvider.instance = cameraDisplayProvider;
                }
            }
        }
        return cameraDisplayProvider;
    }
}
