// Stand-in for a function of a long value (as CameraX's functions of a timestamp are), written from its callers here.
package app.camera2;

public interface LongMapper {
    Object map(Long value);
}
