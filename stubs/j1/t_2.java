// Stand-in for CameraX encoder's ByteBufferInput, written from its callers here.
package j1;

import java.util.LinkedHashMap;
import java.util.Map;

/** An encoder input fed with buffers: its state observers n (with their executors) and its state o. */
public class t_2 {
    public final Map<Object, Object> n = new LinkedHashMap<>();
    public e1.c_2 o = e1.c_2.INACTIVE;
}
