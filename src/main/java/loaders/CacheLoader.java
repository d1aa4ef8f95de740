package loaders;

import android.content.Context;
import f0.SegmentHandler;

/** Builds the cloud upload lease store of a context (as SegmentHandler's mode does), for a cache. */
public final class CacheLoader implements of.a_2 {
    public final Context context;
    public final int kind;

    public CacheLoader(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** The lease store; SegmentHandler gives it paired with the files it owns. */
    @Override
    public Object a() {
        Object built = new SegmentHandler(context, kind).a();
        return built instanceof xe.e_2 ? ((xe.e_2) built).n : built;
    }
}
