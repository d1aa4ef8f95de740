// Stand-in for AndroidX media's MediaSessionCompat facade, written from its callers here.
package session;

import android.content.Context;

/** A media session of the context, driven through its controller. */
public final class MediaSessionFacade {
    public final Context context;
    public final android.support.v4.media.session.v_2 controller;

    public MediaSessionFacade(Context context, android.support.v4.media.session.v_2 controller) {
        this.context = context;
        this.controller = controller;
    }
}
