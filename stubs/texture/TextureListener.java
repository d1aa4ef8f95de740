// Stand-in for a Flutter texture's renderer attachment listener, written from its callers here.
package texture;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public interface TextureListener {
    void pause();

    void attach(FlutterRenderer renderer);

    void detach();
}
