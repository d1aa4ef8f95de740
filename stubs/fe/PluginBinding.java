// Stand-in for the Flutter embedding's plugin binding; one class with FlutterPlugin.FlutterPluginBinding, written from its callers here.
package fe;

import android.content.Context;
import io.flutter.plugin.common.BinaryMessenger;

public class PluginBinding extends io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding {
    public PluginBinding(Context applicationContext, BinaryMessenger binaryMessenger) {
        super(applicationContext, binaryMessenger);
    }
}
