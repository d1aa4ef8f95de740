// Stand-in for a renderer's connection to its surface, written from its callers here.
package renderer;

public interface RenderConnection {
    /** Makes the connection ready before a guarded run. */
    void prepare();
}
