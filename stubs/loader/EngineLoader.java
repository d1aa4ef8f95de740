// Stand-in for the Flutter embedding's engine loader, written from its callers here.
package loader;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.concurrent.ExecutorService;

/** Starts the engine's one-time setup on its executor; the native engine is absent here, so setup prepares its fonts. */
public class EngineLoader {
    public boolean initialized;
    public boolean started;
    public FlutterJNI flutterJni;
    public ExecutorService executor;
    public Context appContext;

    /** Starts setup once; later calls do nothing. initialized turns true when setup is done. */
    public synchronized void initialize(Context context) {
        // Any thread may start setup here, unlike Flutter's FlutterLoader, which throws
        // IllegalStateException unless startInitialization runs on the main thread.
        if (started) {
            return;
        }
        started = true;
        appContext = context.getApplicationContext();
        executor.execute(() -> {
            flutterJni.prefetchDefaultFontManager();
            synchronized (this) {
                initialized = true;
            }
        });
    }
}
