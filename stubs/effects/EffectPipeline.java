// Stand-in for Media3's effect frame queue, written from its callers here.
package effects;

import java.util.ArrayDeque;

/** Queued frames; once released and drained, the finisher is told. */
public abstract class EffectPipeline {
    public boolean released;
    public final ArrayDeque<Object> queue = new ArrayDeque<>();
    public Finisher finisher;

    /** Processes the queued frames. */
    public abstract void drain();
}
