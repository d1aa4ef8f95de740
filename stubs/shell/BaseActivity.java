// Stand-in for the Flutter embedding's FlutterActivity, written from its callers here.
package shell;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hosts the Flutter front end: a messenger for channels and the app lifecycle states it reports
 * on flutter/lifecycle. A background hold keeps the app reported as inactive, not paused, when
 * the activity stops.
 */
public class BaseActivity extends Activity {
    public static final String LIFECYCLE_CHANNEL = "flutter/lifecycle";
    public final Map<String, BinaryMessenger.BinaryMessageHandler> handlers = new ConcurrentHashMap<>();
    public final BinaryMessenger messenger = new BinaryMessenger() {
        @Override
        public void send(String channel, ByteBuffer message, BinaryMessenger.BinaryReply callback) {
            // Flutter's own messenger sends to the Dart side; this stub hands the message back to
            // a handler set on this same messenger, and a channel with no handler answers null.
            BinaryMessenger.BinaryMessageHandler handler = handlers.get(channel);
            if (handler != null) {
                handler.onMessage(message, callback != null ? callback : reply -> { });
            } else if (callback != null) {
                callback.reply(null);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessenger.BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
            } else {
                handlers.put(channel, handler);
            }
        }
    };
    /** Made when the activity is created, as FlutterActivity does; its plugins go when it is destroyed. */
    public FlutterEngine flutterEngine;
    public boolean backgroundHold;
    public String lifecycleState;

    public BinaryMessenger getBinaryMessenger() {
        return messenger;
    }

    /** While held, a stopped activity still counts as inactive rather than paused. */
    public void setBackgroundHold(boolean hold) {
        backgroundHold = hold;
    }

    /** Reports an app lifecycle state, such as "resumed", to the Dart side. */
    public void reportLifecycle(String state) {
        lifecycleState = state;
        messenger.send(LIFECYCLE_CHANNEL,
                ByteBuffer.wrap(("AppLifecycleState." + state).getBytes(StandardCharsets.UTF_8)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleState = "detached";
        flutterEngine = new FlutterEngine(this, messenger);
        configureFlutterEngine(flutterEngine);
    }

    /** Where the app sets up its plugins and channels on the engine. */
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    /** Hands an activity result to the plugins' listeners, as the engine does. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (flutterEngine != null) {
            flutterEngine.activityBinding.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        reportLifecycle("resumed");
    }

    @Override
    protected void onPause() {
        super.onPause();
        reportLifecycle("inactive");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // FlutterActivity reports paused when stopped; this stub reports inactive instead while a
        // background hold is set.
        reportLifecycle(backgroundHold ? "inactive" : "paused");
    }

    @Override
    protected void onDestroy() {
        reportLifecycle("detached");
        if (flutterEngine != null) {
            flutterEngine.destroy();
        }
        super.onDestroy();
    }
}
