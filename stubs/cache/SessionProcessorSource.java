// Stand-in for CameraX camera-pipe's session processor manager, written from its callers here.
package cache;

/** Where the use-case camera's session processor comes from. */
public class SessionProcessorSource {
}
