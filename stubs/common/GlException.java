// Stand-in for Media3's GlUtil.GlException, written from its callers here.
package common;

/** An EGL or OpenGL step failed. */
public class GlException extends Exception {
    public GlException(String message) {
        super(message);
    }
}
