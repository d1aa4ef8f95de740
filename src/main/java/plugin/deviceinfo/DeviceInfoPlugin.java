/*
 * Serves device information to Dart over the dev.fluttercommunity.plus/device_info method channel.
 * Attaching builds a PluginHandler from the package manager, activity manager and content resolver
 * and installs it on a new channel, and detaching removes that handler. Detach must follow attach,
 * because it reads the channel that attach stores.
 */
package plugin.deviceinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import app.plugin.PluginHandler;

public final class DeviceInfoPlugin implements FlutterPlugin {
    public MethodChannel methodChannel;

    @Override
    public final void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
        // The getClass calls work as null checks, so a missing binding, messenger or context
        // throws NullPointerException before any channel is created.
        flutterPluginBinding.getClass();
        BinaryMessenger binaryMessenger = flutterPluginBinding.getBinaryMessenger();
        binaryMessenger.getClass();
        Context context = flutterPluginBinding.getApplicationContext();
        context.getClass();
        MethodChannel channel = new MethodChannel(binaryMessenger, "dev.fluttercommunity.plus/device_info");
        this.methodChannel = channel;
        PackageManager packageManager = context.getPackageManager();
        packageManager.getClass();
        // "activity" is the Context.ACTIVITY_SERVICE name, which yields the ActivityManager cast
        // below.
        Object systemService = context.getSystemService("activity");
        systemService.getClass();
        PluginHandler pluginHandler = new PluginHandler(packageManager, (ActivityManager) systemService, Objects.requireNonNull(context.getContentResolver()), 5);
        if(channel != null) {
            channel.setMethodCallHandler(pluginHandler);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
            throw null;
        }
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding flutterPluginBinding) {
        flutterPluginBinding.getClass();
        MethodChannel channel = this.methodChannel;
        // Calling detach before attach finds no channel and throws the uninitialized-property
        // exception.
        if(channel != null) {
            channel.setMethodCallHandler(null);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
            throw null;
        }
    }
}
