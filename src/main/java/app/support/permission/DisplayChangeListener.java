/*
 * Drops CameraDisplayProvider's cached display info and display size whenever a display is added,
 * changed or removed. The callbacks ignore the display id, so an event for any display discards
 * the cache. Both fields are cleared together in one block synchronized on the provider's lock.
 */
package app.support.permission;

import android.hardware.display.DisplayManager;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {
    public final CameraDisplayProvider owner;

    public DisplayChangeListener(CameraDisplayProvider cameraDisplayProvider) {
        this.owner = cameraDisplayProvider;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        CameraDisplayProvider provider = this.owner;
        synchronized (provider.lock) {
            provider.cachedDisplayInfo = null;
            provider.cachedDisplaySize = null;
        }
    }

    @Override
    public final void onDisplayChanged(int i) {
        CameraDisplayProvider provider = this.owner;
        synchronized (provider.lock) {
            provider.cachedDisplayInfo = null;
            provider.cachedDisplaySize = null;
        }
    }

    @Override
    public final void onDisplayRemoved(int i) {
        CameraDisplayProvider provider = this.owner;
        synchronized (provider.lock) {
            provider.cachedDisplayInfo = null;
            provider.cachedDisplaySize = null;
        }
    }
}
