// Stand-in for the Flutter embedding's plugin binding; one class with fe.PluginBinding, written from its callers here.
package fe;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class FlutterPluginBinding extends PluginBinding {
    public FlutterPluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        super(applicationContext, binaryMessenger);
    }

    /** The binding itself when it already is one of these, else one with its context and messenger. */
    public static FlutterPluginBinding of(io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding binding) {
        return binding instanceof FlutterPluginBinding ? (FlutterPluginBinding) binding
                : new FlutterPluginBinding(binding.applicationContext, binding.binaryMessenger);
    }
}
