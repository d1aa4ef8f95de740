// Stand-in for the Flutter embedding's plugin interface, written from its callers here.
package fe;

/**
 * A plugin the engine attaches and detaches. A plugin overrides either the engine's
 * FlutterPluginBinding form or the PluginBinding form; by default the engine's call hands on to
 * the PluginBinding form.
 */
public interface FlutterPlugin extends io.flutter.embedding.engine.plugins.FlutterPlugin {
    /**
     * The Flutter interface leaves both methods abstract; here they default to hand on to the
     * PluginBinding hooks.
     */
    @Override
    default void onAttachedToEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
        onAttachedToEngine((PluginBinding) fe.FlutterPluginBinding.of(binding));
    }

    @Override
    default void onDetachedFromEngine(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
        onDetachedFromEngine((PluginBinding) fe.FlutterPluginBinding.of(binding));
    }

    /** Hook of plugins that take the short binding; nothing to do for the others. */
    default void onAttachedToEngine(PluginBinding binding) {
    }

    /** Hook of plugins that take the short binding; nothing to do for the others. */
    default void onDetachedFromEngine(PluginBinding binding) {
    }
}
