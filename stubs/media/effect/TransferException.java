// Stand-in for Media3's debug trace of the effect pipeline, written from its callers here.
package media.effect;

import android.content.Context;

/** The trace settings of one pipeline: its context and whether it is HDR. */
public final class TransferException {
    public final Context context;
    public final boolean isHdr;

    public TransferException(Context context, boolean isHdr) {
        this.context = context;
        this.isHdr = isHdr;
    }
}
