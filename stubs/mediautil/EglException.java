// Stand-in for Media3's GL error exception, written from its callers here.
package mediautil;

/** Thrown when an EGL or OpenGL step fails or is not supported. */
public class EglException extends p3.GraphicsException {
    public EglException(String message) {
        super(message);
    }
}
