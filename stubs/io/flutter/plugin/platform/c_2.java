// Stand-in for the Flutter embedding's PlatformPlugin system-UI visibility listener, written from its callers here.
package io.flutter.plugin.platform;

import android.view.View;

/** Reports system UI visibility changes of {@code view} to plugin {@code b}'s channel, on the view's thread. */
public class c_2 implements View.OnSystemUiVisibilityChangeListener {
    public final PlatformPlugin b;
    public final View view;

    public c_2(PlatformPlugin plugin, View view) {
        this.b = plugin;
        this.view = view;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        view.post(new app.camera.util.TaskRunner(this, visibility, 3));
    }

    /** The platform plugin: {@code r} holds its platform channel. */
    public static class PlatformPlugin {
        public final Object r;

        public PlatformPlugin(Object platformChannel) {
            this.r = platformChannel;
        }
    }
}
