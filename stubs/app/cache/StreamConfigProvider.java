// Stand-in for camera-pipe's Dagger module that provides the stream configuration map, written from its callers here.
package app.cache;

import metadata.CameraCharacteristicsWrapper;

/** Holds the camera metadata the stream configuration map is read from. */
public class StreamConfigProvider {
    public final CameraCharacteristicsWrapper metadata;

    public StreamConfigProvider(CameraCharacteristicsWrapper metadata) {
        this.metadata = metadata;
    }
}
