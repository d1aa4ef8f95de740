// Stand-in for a render engine holding its current state, written from its callers here.
package renderer;

import java.util.concurrent.atomic.AtomicReference;

/** current is the engine's state, made by createState from a session and the config. */
public abstract class RenderEngine {
    public final AtomicReference<Object> current = new AtomicReference<>();
    public Object config;

    public abstract Object createState(Object session, Object config, int flags);
}
