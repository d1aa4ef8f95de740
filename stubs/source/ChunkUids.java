// Stand-in for Media3's chunk uid counter, written from its callers here.
package source;

import java.util.concurrent.atomic.AtomicLong;

/** The process-wide counter that gives each media chunk its uid. */
public final class ChunkUids {
    public static final AtomicLong nextUid = new AtomicLong();
}
