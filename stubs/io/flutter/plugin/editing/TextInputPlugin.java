// Stand-in for the Flutter embedding's TextInputPlugin, written from its callers here.
package io.flutter.plugin.editing;

import android.view.inputmethod.InputMethodManager;

/** The text input state of a host view: b its input method manager, j the active connection. */
public class TextInputPlugin {
    public final InputMethodManager b;
    public InputConnectionAdaptor j;

    public TextInputPlugin(InputMethodManager manager) {
        this.b = manager;
    }
}
