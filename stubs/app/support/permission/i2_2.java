// Stand-in for camera-pipe's UseCaseCameraRequestControl.Type, written from its callers here.
package app.support.permission;

/** Which control a request's parameters belong to; b is zoom. */
public enum i2_2 {
    a,
    b
}
