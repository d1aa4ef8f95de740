/*
 * A plain HashMap, so a listener added twice keeps only its latest registration.
 */
package app.camera2;

import java.util.HashMap;
import java.util.Map;

/** Listeners of a capture, each with its registration. */
public class CaptureTask {
    public final Map<Object, Object> map = new HashMap<>();
}
