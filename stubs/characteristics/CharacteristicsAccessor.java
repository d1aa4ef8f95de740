// Stand-in for camera-camera2-pipe's metadata reader interface; one type with access.CharacteristicsAccessor.
package characteristics;

public interface CharacteristicsAccessor extends access.CharacteristicsAccessor {
}
