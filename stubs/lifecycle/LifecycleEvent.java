// Stand-in for Media3's audio session id request (ExoPlayer's audio session generation), written from its callers here.
package lifecycle;

import android.content.Context;
import callstate.CallStateHolder;

public final class LifecycleEvent {
    public final CallStateHolder callState;
    public final Context context;

    public LifecycleEvent(CallStateHolder callState, Context context) {
        this.callState = callState;
        this.context = context;
    }
}
