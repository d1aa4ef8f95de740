// Stand-in for the Flutter embedding's platform view wrapper, written from its callers here.
package io.flutter.plugin.platform;

public interface i {
    /** Sets whether the view takes focus. */
    void d(boolean focusable);
}
