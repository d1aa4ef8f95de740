// Stand-in for the Flutter embedding's bridge to the native engine, written from its callers here.
package io.flutter.embedding.engine;

/** The engine's native side is absent here; this keeps what the app asks of it. */
public class FlutterJNI {
    /** Whether the default font manager was asked to load ahead of first use. */
    public volatile boolean fontManagerPrefetched;

    /**
     * Only sets a flag here; Flutter's version asks the native engine to load the font manager.
     */
    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
