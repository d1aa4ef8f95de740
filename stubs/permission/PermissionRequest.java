// Stand-in for a library's permission request as ConnectionStatus's holder resolves it, written from its callers here.
package permission;

import java.util.Map;

/** Resolves the request with the token mode (0 or 1), the token state and the holder's two maps. */
public interface PermissionRequest {
    Object resolve(int mode, state.TokenState state, boolean flag, cache.CacheEntry entry, Object extra, Map primary, Map secondary);
}
