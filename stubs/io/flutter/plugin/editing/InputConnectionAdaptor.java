// Stand-in for the Flutter embedding's InputConnectionAdaptor, written from its callers here.
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

/** The input connection of a text field: d is its text, e its editor info. */
public class InputConnectionAdaptor extends BaseInputConnection {
    public final SpannableStringBuilder d;
    public final EditorInfo e;
    public int lastEditorAction = -1;

    public InputConnectionAdaptor(View view, SpannableStringBuilder text, EditorInfo info) {
        super(view, true);
        this.d = text;
        this.e = info;
    }

    @Override
    public SpannableStringBuilder getEditable() {
        return d;
    }

    /** Moves the caret (or extends the selection) one character left or right; false when it cannot move. */
    public boolean d(boolean left, boolean extend) {
        int start = Selection.getSelectionStart(d);
        int end = Selection.getSelectionEnd(d);
        if (start < 0 || end < 0) {
            return false;
        }
        int target = Math.max(0, Math.min(d.length(), end + (left ? -1 : 1)));
        if (!extend && start != end) {
            target = left ? Math.min(start, end) : Math.max(start, end);
        }
        setSelection(extend ? start : target, target);
        return true;
    }

    /** Moves the caret to the start (up) or end (down) of the text; false when it cannot move. */
    public boolean e(boolean up, boolean extend) {
        int start = Selection.getSelectionStart(d);
        if (start < 0) {
            return false;
        }
        int target = up ? 0 : d.length();
        setSelection(extend ? start : target, target);
        return true;
    }

    @Override
    public boolean performEditorAction(int action) {
        // Only records the action and returns true, unlike Flutter's adaptor, which sends the
        // action to the framework over the text input channel.
        lastEditorAction = action;
        return true;
    }
}
