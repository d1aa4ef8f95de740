// Stand-in for Media3 transformer's listener of an export run, written from its callers here.
package transform;

import android.support.v4.media.session.v_2;
import holder.ValueHolder;

/** Holds the exporter (in holder) and the encoder names found (labels p and q_3). */
public final class ExportCallback {
    public final ValueHolder holder;
    public final v_2 labels;

    public ExportCallback(ValueHolder holder, v_2 labels) {
        this.holder = holder;
        this.labels = labels;
    }
}
