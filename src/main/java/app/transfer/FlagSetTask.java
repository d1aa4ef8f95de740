/*
 * Callback that sets the n field of the holder given at construction to true; both kind values
 * have the same effect and return Unit.
 */
package app.transfer;

import io.polymorph.polymorph.MessengerUploadWorker;

import java.util.concurrent.ConcurrentHashMap;

public final class FlagSetTask implements of.a_2 {
    public final int kind;
    public final pf.n_2 holder;

    public FlagSetTask(pf.n_2 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                this.holder.n = true;
                return kotlin.Unit.INSTANCE;
            default:
                ConcurrentHashMap uploads = MessengerUploadWorker.activeUploads;
                this.holder.n = true;
                return kotlin.Unit.INSTANCE;
        }
    }
}
