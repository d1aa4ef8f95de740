/*
 * Mutable holder for the camera's AF modes; callers set it once the modes are read.
 */
package app.support.permission;

import java.util.List;

/** What the camera reports it supports for focus: its supported AF modes, null until known. */
public class PermissionState {
    public List supportedModes;
}
