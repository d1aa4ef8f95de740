// Stand-in for CameraX's display info of a camera session, written from its callers here.
package config;

public class DisplaySettings {
}
