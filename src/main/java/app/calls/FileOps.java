/*
 * Collects lifecycle observers and file listeners in two lists, in the order they are handed in;
 * getRegistry returns this same object, not a copy.
 */
package app.calls;

import androidx.lifecycle.f0_2;

import java.util.ArrayList;
import java.util.List;

/** The registry that lifecycle observers and file listeners are handed to. */
public class FileOps {
    public final List<f0_2> observers = new ArrayList<>();
    public final List<FileListener> listeners = new ArrayList<>();

    public FileOps getRegistry() {
        return this;
    }

    public void handleLifecycle(f0_2 observer) {
        // There is no duplicate check, so handing in the same observer twice keeps both entries.
        observers.add(observer);
    }

    public void handleListener(FileListener listener) {
        listeners.add(listener);
    }
}
