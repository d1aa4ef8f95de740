// Stand-in for Media3's AudioCapabilitiesReceiver settings, written from its callers here.
package common;

import android.content.Context;

public final class CapabilitiesBuilder {
    public final Object context;
    public Object capabilities;
    public Object holder;
    public Object trackProvider;

    public CapabilitiesBuilder(Context context) {
        this.context = context;
    }
}
