// Stand-in for the Flutter embedding's FlutterEngine, written from its callers here; no Dart VM runs.
package io.flutter.embedding.engine;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import activity.ActivityAttachable;
import engine.EngineBinding;
import host.HostActivityBinding;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.BinaryMessenger;

/**
 * The engine of one host activity: the messenger its channels use, a texture registry, and the
 * plugins it has attached to itself and to the activity.
 */
public class FlutterEngine {
    public final EngineBinding binding;
    public final HostActivityBinding activityBinding;
    public final PluginRegistry plugins = new PluginRegistry();

    public FlutterEngine(Activity activity, BinaryMessenger messenger) {
        binding = new EngineBinding(activity.getApplicationContext(), channels.Messenger.of(messenger),
                new io.flutter.embedding.engine.renderer.k_2());
        activityBinding = new HostActivityBinding(activity);
    }

    /** The messenger of the Dart side's channels. */
    public channels.Messenger getDartExecutor() {
        return binding.messenger;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    /** Detaches every plugin from the activity and the engine, last added first. */
    public void destroy() {
        for (int i = plugins.added.size() - 1; i >= 0; i--) {
            FlutterPlugin plugin = plugins.added.get(i);
            if (plugin instanceof ActivityAttachable) {
                ((ActivityAttachable) plugin).onDetachedFromActivity();
            }
            plugin.onDetachedFromEngine(binding);
        }
        plugins.added.clear();
    }

    /** Attaches each added plugin to the engine and, when it is activity-aware, to the activity. */
    public class PluginRegistry {
        public final List<FlutterPlugin> added = new ArrayList<>();

        /**
         * Adding a plugin a second time attaches it again here, unlike Flutter's registry, which
         * ignores a plugin whose class is already registered.
         */
        public void add(FlutterPlugin plugin) {
            added.add(plugin);
            plugin.onAttachedToEngine(binding);
            if (plugin instanceof ActivityAttachable) {
                ((ActivityAttachable) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }
}
