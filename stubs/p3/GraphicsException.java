// Stand-in for Media3's GlUtil.GlException, written from its callers here.
package p3;

/** An EGL or OpenGL step failed. */
public class GraphicsException extends common.GlException {
    public GraphicsException(String message) {
        super(message);
    }
}
