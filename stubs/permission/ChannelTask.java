// Stand-in for CameraX's type of the surface a surface config names, written from its callers here (they only name the type).
package permission;

public interface ChannelTask {
}
