// Stand-in for CameraX's BufferProvider.State, written from its callers here.
package e1;

/** Whether a buffer provider is active. */
public enum c_2 {
    ACTIVE,
    INACTIVE
}
