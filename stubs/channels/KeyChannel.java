// Stand-in for the Flutter embedding's KeyEventChannel, written from its callers here.
package channels;

import io.flutter.plugin.common.BinaryMessenger;

/** Holds the "flutter/keyevent" message channel in o. */
public class KeyChannel extends rc.c_2 {
    public KeyChannel(BinaryMessenger messenger) {
        o = new ie.a_2(messenger, "flutter/keyevent", "json", 0);
    }
}
