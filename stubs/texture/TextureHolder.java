// Stand-in for a Flutter texture holder, written from its callers here.
package texture;

/** The renderer that the texture is attached to, or null. */
public class TextureHolder {
    public io.flutter.embedding.engine.renderer.FlutterRenderer surface;
}
