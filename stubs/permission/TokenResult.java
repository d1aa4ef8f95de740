// Stand-in for CameraX's type of the stream a surface config is checked against, written from its callers here (they only name the type).
package permission;

public interface TokenResult {
}
