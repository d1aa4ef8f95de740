// Stand-in for camera-camera2-pipe's metadata reader interface; one type with access.CharacteristicsAccessor, written from its callers here.
package compat;

public interface CharacteristicsAccessor extends access.CharacteristicsAccessor {
}
