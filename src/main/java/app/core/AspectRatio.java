/*
 * Lists the aspect ratio choices; ordinal() follows declaration order, so reordering changes it.
 */
package app.core;

/** The pigeon aspect ratio; CameraX codes 1, 0, -1 in this order. */
public enum AspectRatio {
    RATIO16TO9, RATIO4TO3, RATIO_DEFAULT, UNKNOWN
}
