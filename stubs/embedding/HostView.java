// Stand-in for the Flutter embedding's FlutterView, written from its callers here.
package embedding;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.editing.TextInputPlugin;

/** The view that shows the Flutter UI; it owns the messenger and the text input plugin. */
public class HostView extends FrameLayout implements ViewDelegate {
    public final BinaryMessenger messenger;
    public final TextInputPlugin textInputPlugin;

    public HostView(Context context, BinaryMessenger messenger) {
        super(context);
        this.messenger = messenger;
        this.textInputPlugin = new TextInputPlugin((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
    }

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }
}
