// Stand-in for the Flutter embedding's plugin interface, taking the engine binding, written from its callers here.
package engine;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/** A plugin the engine attaches and detaches; the engine's call hands on to the EngineBinding form. */
public interface EnginePlugin extends FlutterPlugin {
    void onAttachedToEngine(EngineBinding binding);

    void onDetachedFromEngine(EngineBinding binding);

    @Override
    default void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        onAttachedToEngine(EngineBinding.of(binding));
    }

    @Override
    default void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        onDetachedFromEngine(EngineBinding.of(binding));
    }
}
