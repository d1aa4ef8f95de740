// Stand-in for a renderer's guard whose lock serialises its resets, written from its callers here.
package renderer;

public abstract class RenderGuard {
    public final Object lock = new Object();

    public abstract void reset();
}
