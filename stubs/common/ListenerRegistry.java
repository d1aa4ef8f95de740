// Stand-in for Play services' listener registry, written from its callers here.
package common;

import java.util.HashMap;

public final class ListenerRegistry {
    public final Object listeners = new HashMap<Object, Object>();
}
