// Stand-in for the camera plugin's pigeon LiveDataSupportedType.
package app.core;

public enum LiveDataType {
    CAMERA_STATE, ZOOM_STATE
}
