// Stand-in for the Flutter embedding's renderer as a texture registry; no engine runs here, so it hands out numbered surface producers and keeps the live ones.
package io.flutter.embedding.engine.renderer;

import io.flutter.view.TextureRegistry;
import io.flutter.view.d0_2;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class k_2 implements d0_2 {
    private final AtomicLong nextTextureId = new AtomicLong();
    /** Producers not yet released, by texture id. */
    public final Map<Long, TextureRegistry.SurfaceProducer> producers = new ConcurrentHashMap<>();

    /** Creates a surface producer of the given surface type (0 automatic, 1 texture-backed). */
    public TextureRegistry.SurfaceProducer c(int type) {
        // The type argument is ignored and no surface backs the producer, unlike Flutter's
        // renderer, which registers a real texture with the engine.
        long id = nextTextureId.getAndIncrement();
        TextureRegistry.SurfaceProducer producer = new TextureRegistry.SurfaceProducer() {
            @Override
            public long id() {
                return id;
            }

            @Override
            public void release() {
                producers.remove(id);
            }
        };
        producers.put(id, producer);
        return producer;
    }
}
