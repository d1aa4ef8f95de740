// Stand-in for Media3's frame-processing task executor as the input switcher passes it on, written from its callers here (they only name the type).
package codecs;

public interface CameraSettingsStore {
}
