// Stand-in for CameraX's ReadableConfig; one type with cameraimpl.Config.
package cameraimpl;

public interface ReadableConfig extends Config {
}
