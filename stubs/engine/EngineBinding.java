// Stand-in for the Flutter embedding's plugin binding (context, messenger, texture registry), written from its callers here.
package engine;

import android.content.Context;
import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** What a plugin gets from the engine: application context, messenger and texture registry. */
public class EngineBinding extends FlutterPlugin.FlutterPluginBinding {
    public final channels.Messenger messenger;
    public final io.flutter.view.d0_2 textures;

    public EngineBinding(Context applicationContext, channels.Messenger messenger, io.flutter.view.d0_2 textures) {
        super(applicationContext, messenger);
        this.messenger = messenger;
        this.textures = textures;
    }

    /**
     * The binding itself when it already is one of these, else one with its context and messenger
     * and a texture registry of its own (no engine renders its textures here).
     */
    public static EngineBinding of(FlutterPlugin.FlutterPluginBinding binding) {
        if (binding instanceof EngineBinding) return (EngineBinding) binding;
        return new EngineBinding(binding.applicationContext, channels.Messenger.of(binding.binaryMessenger),
                new io.flutter.embedding.engine.renderer.k_2());
    }
}
