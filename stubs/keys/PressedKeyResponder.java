// Stand-in for the Flutter embedding's responder that tracks pressed keys, written from its callers here.
package keys;

import java.util.HashMap;
import java.util.Map;

/** The keys held down now: physical key (scan code) to logical key (key code). */
public class PressedKeyResponder {
    public final Map<Long, Long> pressedKeys = new HashMap<>();
}
