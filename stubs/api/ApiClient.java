// Stand-in for CameraX's ExtendableBuilder, written from its callers here.
package api;

import cameraimpl.MutableOptions;

/** A builder whose options can be set directly. */
public interface ApiClient {
    MutableOptions getMutableOptions();
}
