// Stand-in for the Flutter embedding's message reply handler, written from its callers here.
package app.renderer;

public interface RendererListener {
    void handleResponse(Object reply);
}
