/*
 * Replays a script of Dart-side actions against the app inside Robolectric and prints every reply,
 * event, notification and outgoing Dart call. play prepares the emulated device and builds one
 * MainActivity. It then reads the script line by line: it substitutes the placeholders, splits the
 * line into a verb and up to three fields, hands it to run, idles the main looper about 50 ms and
 * calls release. Static state carries over between lines: replies feeds later substitutions,
 * server is set by a serve line and stopped when the run ends, and startedServices lets release
 * destroy services that stopped themselves.
 */
package io.polymorph.polymorph;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches MainActivity under Robolectric and plays the Dart side from the script that
 * -Dscript names (README). Not a test; surefire runs it only when asked by name.
 * A line is one of:
 *   call CHANNEL METHOD [JSON]       a method call as the Dart side sends it
 *   listen CHANNEL [JSON]            a listen on an event channel
 *   intent ACTION [JSON extras]      an intent delivered to MainActivity ("type" sets its MIME type)
 *   broadcast CLASS ACTION [JSON]    a broadcast to one of the app's receivers
 *   service CLASS ACTION [JSON]      a service start with an action and extras
 *   push [JSON data]                 a push message to the messaging service (prints the notifications
 *                                    shown and the state of each unique work: 3 succeeded, 4 failed)
 *   pause                            MainActivity leaves the foreground
 *   tap                              the newest notification with a content intent is tapped: it opens its activity
 *   wait MS                          runs the main looper and the in-process WorkManager for MS
 *   serve                            starts a transfer server on this machine; $SERVER stands for its address
 *   message CHANNEL JSON             a message on a basic message channel as the Dart side sends it
 *   grant PERMISSION                 the user grants the app a permission
 * $PWD in a line stands for the folder the command runs in; $FILES for the app's files folder; $IN30S
 * for the instant 30 seconds ahead. Each key of a map reply stands as $key in later lines, and a
 * plain reply as $reply.
 * An extra whose value starts with content: is a Uri that another app serves: the file at its path.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = CallComponentsTest.OwnTelecomAccounts.class)
public class StartScript {
    /**
     * Names of the channels on which the app calls into Dart; play gives each one a printing
     * handler.
     */
    static final String[] DART_CHANNELS = {"polymorph/video_pip", "polymorph/external_share",
            "polymorph/local_reminders", "polymorph/calls_v2_account", "polymorph/cloud_upload_account",
            "polymorph/media_video", "polymorph/calendar_event", "polymorph/voice_note",
            "polymorph/mobile_background_file_transfer"};

    /**
     * Stays null until a serve line runs; until then $SERVER becomes an empty string, and run's
     * finally has nothing to stop.
     */
    static com.sun.net.httpserver.HttpServer server;
    /** The replies' values by key, longest key first, for $key in later lines. */
    static final Map<String, String> replies = new java.util.TreeMap<>((a, b) -> a.length() != b.length() ? b.length() - a.length() : a.compareTo(b));

    /**
     * The finally stops the server even when play itself throws, for example when the script file
     * cannot be read; an error inside one line never reaches it, because play catches errors line
     * by line.
     */
    @Test
    public void run() throws Exception {
        try {
            play();
        } finally {
            if (server != null) server.stop(0);
        }
    }

    void play() throws Exception {
        // Features, permissions, the telecom mode and the Dart-side handlers are all set up before
        // MainActivity is built below, so they are in place from the activity's first lifecycle
        // call.
        Context context = RuntimeEnvironment.getApplication();
        // The host's feature list, which a device always has.
        FeatureInfo touch = new FeatureInfo();
        touch.name = PackageManager.FEATURE_TOUCHSCREEN;
        Shadows.shadowOf(context.getPackageManager()).addSystemAvailableFeature(touch);
        DeviceKeyStore.install();
        // The user has allowed the app's notifications.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // A microphone and an AAC encoder, for the voice notes.
        PluginJobsTest.microphoneAndEncoder();
        // The telecom service places the app's own calls, as the host's does; the permission comes with the install.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_OWN_CALLS");
        ((org.robolectric.shadows.ShadowTelecomManager) org.robolectric.shadow.api.Shadow.extract(context.getSystemService(android.telecom.TelecomManager.class)))
                .setCallRequestMode(org.robolectric.shadows.ShadowTelecomManager.CallRequestMode.ALLOW_ALL);
        for (String name : DART_CHANNELS) {
            // Answers every method at once with success(null), after printing the call.
            MethodChannel.dartSide.put(name, (call, reply) -> {
                System.out.println("to dart " + name + " " + call.method + " " + call.arguments);
                reply.success(null);
            });
        }
        // setup() takes the activity through create, start and resume; this one controller then
        // serves every intent, pause and tap line of the script.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // A relative script path, including the default, is resolved against the folder the
        // command runs in.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "examples/start.txt")))) {
            line = line.trim();
            // Lines are trimmed first, so indented comments and lines holding only spaces are
            // skipped too.
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // $PWD stands for the folder the command runs in, so a script can name its files.
            line = line.replace("$PWD", System.getProperty("user.dir"));
            // $IN30S stands for the instant 30 seconds ahead (UTC), for a call wake hint's expiry.
            line = line.replace("$IN30S", java.time.Instant.now().plusSeconds(30).toString());
            // serve binds port 0, so the system picks the port and it is read back here from the
            // running server.
            line = line.replace("$SERVER", server == null ? "" : "http://127.0.0.1:" + server.getAddress().getPort());
            line = line.replace("$FILES", context.getFilesDir().getPath());
            // replies orders longer keys first: with keys id and idx, $idx is replaced whole
            // before $id could turn it into the id value followed by x. The substitution is plain
            // text replacement anywhere in the line.
            for (Map.Entry<String, String> reply : replies.entrySet()) {
                line = line.replace("$" + reply.getKey(), reply.getValue());
            }
            // The limit of 4 keeps JSON with spaces in one field: call ch m {"a": 1, "b": 2}
            // splits into call, ch, m and the whole object. For verbs whose JSON starts at an
            // earlier index, json rejoins the fields from that index with single spaces.
            String[] part = line.split("\\s+", 4);
            try {
                // Any exception, such as a missing field (ArrayIndexOutOfBoundsException) or an
                // unknown class name, is printed, and the next line still runs.
                run(controller, context, part);
            } catch (Exception e) {
                System.out.println("failed: " + e);
            }
            // Lets work that the line posted to the main looper run before release inspects
            // services and connections.
            idle(50);
            release();
        }
    }

    /**
     * Chooses the action by part[0]; part[1] to part[3] hold the fields, the last of them holding
     * the rest of the line.
     */
    static void run(ActivityController<MainActivity> controller, Context context, String[] part) throws Exception {
        switch (part[0]) {
            case "call":
                // json(part, 3) is null when the line ends after the method name, so the call then
                // carries no arguments.
                MethodChannel.send(part[1], part[2], json(part, 3), new MethodChannel.Result() {
                    public void success(Object result) {
                        System.out.println("success " + result);
                        // A map reply stores each entry as text, so a reply {id=7} makes $id stand
                        // for 7 in later lines. Any other reply becomes $reply, and a null reply
                        // is stored as the text null. Keys from earlier replies remain until a
                        // later reply reuses them.
                        if (result instanceof Map) {
                            ((Map<?, ?>) result).forEach((key, value) -> replies.put(String.valueOf(key), String.valueOf(value)));
                        } else {
                            replies.put("reply", String.valueOf(result));
                        }
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("error " + code + " " + message);
                    }

                    public void notImplemented() {
                        System.out.println("not implemented");
                    }
                });
                break;
            case "listen":
                // Prints no stream handler when listen returns false; events are printed with the
                // channel name whenever they arrive, which can be during later lines.
                boolean taken = EventChannel.listen(part[1], json(part, 2), new EventChannel.EventSink() {
                    public void success(Object event) {
                        System.out.println("event " + part[1] + " " + event);
                    }

                    public void error(String code, String message, Object details) {
                        System.out.println("event error " + part[1] + " " + code + " " + message);
                    }

                    public void endOfStream() {
                        System.out.println("end of stream " + part[1]);
                    }
                });
                System.out.println(taken ? "listening" : "no stream handler");
                break;
            case "intent":
                // Delivers the intent to the existing MainActivity through the controller instead
                // of building a second activity.
                controller.newIntent(extras(new Intent(part[1]), json(part, 2)));
                break;
            case "broadcast":
                // The receiver is created by reflection from the fully qualified name in part[1],
                // so it needs a no-argument constructor. Its onReceive runs directly on this
                // thread. The component is set so that the intent names its receiver, as an
                // explicit intent would.
                Intent broadcast = extras(new Intent(part[2]), json(part, 3));
                broadcast.setComponent(new ComponentName(context, part[1]));
                Object receiver = Class.forName(part[1]).getDeclaredConstructor().newInstance();
                ((android.content.BroadcastReceiver) receiver).onReceive(context, broadcast);
                break;
            case "service":
                // Each service line builds and creates a new instance, then calls onStartCommand
                // with flags 0 and start id 1. The printed start mode is the returned int, for
                // example 2 for START_NOT_STICKY.
                Class<? extends android.app.Service> type = Class.forName(part[1]).asSubclass(android.app.Service.class);
                org.robolectric.android.controller.ServiceController<? extends android.app.Service> started = Robolectric.buildService(type).create();
                // Kept so release can destroy the instance once it has stopped itself.
                startedServices.add(started);
                android.app.Service service = started.get();
                System.out.println("start mode " + service.onStartCommand(extras(new Intent(part[2]), json(part, 3)), 0, 1));
                break;
            case "push":
                // Each push builds a fresh messaging service and passes the data, as extras of a
                // RECEIVE intent, to its method b. The following second of idling gives the
                // resulting work time to run before the notifications are listed.
                AndroidFirebaseMessagingService messaging = Robolectric.buildService(AndroidFirebaseMessagingService.class).create().get();
                messaging.b(extras(new Intent("com.google.android.c2dm.intent.RECEIVE"), json(part, 1)));
                idle(1000);
                android.app.NotificationManager notifications = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                for (android.app.Notification shown : Shadows.shadowOf(notifications).getAllNotifications()) {
                    System.out.println("notification " + shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE));
                }
                scheduling.WorkManager work = scheduling.WorkManager.getInstance(context);
                for (Map.Entry<String, List<String>> unique : work.uniqueWork.entrySet()) {
                    List<String> ids = unique.getValue();
                    // Prints the state of the last id in each unique name's list.
                    System.out.println("work " + unique.getKey() + " state " + work.getState(ids.get(ids.size() - 1)));
                }
                break;
            case "message":
                io.flutter.plugin.common.BasicMessageChannel.deliver(part[1], json(part, 2), reply -> System.out.println("reply " + reply));
                break;
            case "grant":
                Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(part[1]);
                break;
            case "pause":
                // Only pauses: the activity is not stopped, and a later tap that opens
                // MainActivity resumes it.
                controller.pause();
                break;
            case "tap":
                android.app.NotificationManager manager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // If no notification has a content intent, get() throws NoSuchElementException. If
                // sending it starts no activity, getNextStartedActivity gives null and
                // getComponent throws. play prints either failure.
                List<android.app.Notification> all = Shadows.shadowOf(manager).getAllNotifications();
                // The newest is the last posted: the app's notifications stamp their time on different clocks.
                all.stream().filter(n -> n.contentIntent != null).reduce((older, newer) -> newer).get().contentIntent.send();
                Intent opened = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                System.out.println("opens " + opened.getComponent().getShortClassName());
                // MainActivity is reused through the controller, and resume brings it back after a
                // pause line. Any other screen is built fresh with the opened intent, and the line
                // reports whether it finished during setup and which activity it started next.
                if (opened.getComponent().getClassName().equals(MainActivity.class.getName())) {
                    controller.newIntent(opened).resume();
                } else {
                    Class<? extends android.app.Activity> screen = Class.forName(opened.getComponent().getClassName()).asSubclass(android.app.Activity.class);
                    android.app.Activity shown = Robolectric.buildActivity(screen, opened).setup().get();
                    Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    System.out.println((shown.isFinishing() ? "finished" : "shown") + (next == null ? "" : ", opens " + next.getComponent().getShortClassName()));
                }
                break;
            case "wait":
                idle(Long.parseLong(part[1]));
                break;
            case "serve":
                // A transfer server on this machine: GET answers the file at the path under the folder the
                // command runs in, or else the path; other methods print what came.
                server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
                server.createContext("/", exchange -> {
                    byte[] body = exchange.getRequestBody().readAllBytes();
                    if (!exchange.getRequestMethod().equals("GET")) {
                        System.out.println("server got " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
                                + new String(body, java.nio.charset.StandardCharsets.UTF_8));
                    }
                    java.nio.file.Path file = Paths.get("." + exchange.getRequestURI().getPath());
                    byte[] answer = !exchange.getRequestMethod().equals("GET") ? new byte[0]
                            : Files.isRegularFile(file) ? Files.readAllBytes(file) : exchange.getRequestURI().getPath().getBytes();
                    // A length of -1 tells HttpServer there is no body, whereas 0 would announce a
                    // chunked body of unknown length.
                    exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
                    exchange.getResponseBody().write(answer);
                    exchange.close();
                });
                server.start();
                break;
            default:
                System.out.println("unknown line");
        }
    }

    /** The services that service lines started and that the host has not destroyed. */
    static final List<org.robolectric.android.controller.ServiceController<? extends android.app.Service>> startedServices = new ArrayList<>();

    /**
     * The host's release, which Robolectric lacks: once the app's telecom connection service holds a
     * disconnected connection, Android's telecom unbinds it (onUnbind, then onDestroy) and binds a new
     * instance for the next call; a started service that has stopped itself is destroyed.
     */
    static void release() {
        Object telecom = org.robolectric.util.ReflectionHelpers.getStaticField(org.robolectric.shadows.ShadowTelecomManager.class, "connectionService");
        if (telecom instanceof io.polymorph.polymorph.callsv2.CallV2TelecomService) {
            io.polymorph.polymorph.callsv2.CallV2TelecomService bound = (io.polymorph.polymorph.callsv2.CallV2TelecomService) telecom;
            // A connection that is still live, or no connection at all, leaves the service bound.
            if (bound.connection != null && bound.connection.getState() == android.telecom.Connection.STATE_DISCONNECTED) {
                bound.onUnbind(new Intent());
                bound.onDestroy();
                // Clearing the field also keeps this instance from being torn down a second time
                // on the next line.
                org.robolectric.util.ReflectionHelpers.setStaticField(org.robolectric.shadows.ShadowTelecomManager.class, "connectionService", null);
            }
        }
        // destroy() returns its controller, which is not null, so the && serves only to destroy
        // services that stopped themselves and drop them from the list; running ones stay.
        startedServices.removeIf(started -> Shadows.shadowOf(started.get()).isStoppedBySelf() && started.destroy() != null);
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits in wall-clock time and runs the main looper every 10 ms, so work from other threads
     * can post back and be handled. It always makes at least one pass, even for 0; idle(50) makes
     * about five passes plus the final one.
     */
    static void idle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
    }

    /** Another app's content Uri, which serves the file at the Uri's path. */
    static android.net.Uri sent(android.net.Uri uri) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(uri.getPath());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return uri;
    }

    static Intent extras(Intent intent, Object extras) {
        // Extras that are not a map, such as null, a list or a bare string, leave the intent
        // unchanged.
        if (extras instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) extras).entrySet()) {
                Object v = e.getValue();
                // The key type sets the MIME type and is not added as an extra.
                if (e.getKey().equals("type")) {
                    intent.setType(String.valueOf(v));
                    continue;
                }
                // Booleans, Integers and Longs keep their type. Everything else goes in as text:
                // 1.5 arrives as the String 1.5, a nested object as its toString, and a JSON null
                // as the text null. A value starting with content: becomes a Uri served by sent.
                if (v instanceof Boolean) intent.putExtra((String) e.getKey(), (Boolean) v);
                else if (v instanceof Integer) intent.putExtra((String) e.getKey(), (Integer) v);
                else if (v instanceof Long) intent.putExtra((String) e.getKey(), (Long) v);
                else if (String.valueOf(v).startsWith("content:")) intent.putExtra((String) e.getKey(), sent(android.net.Uri.parse((String) v)));
                else intent.putExtra((String) e.getKey(), String.valueOf(v));
            }
        }
        return intent;
    }

    /** The JSON at part[index] (the rest of the line) as maps, lists and values; null when absent. */
    static Object json(String[] part, int index) throws Exception {
        // An index past the last field means the line carried no JSON, and the caller passes null
        // on.
        if (part.length <= index) {
            return null;
        }
        String rest = String.join(" ", java.util.Arrays.copyOfRange(part, index, part.length));
        // nextValue reads one value and ignores any text after it.
        return plain(new JSONTokener(rest).nextValue());
    }

    /**
     * Converts recursively, so nested objects and arrays become LinkedHashMap and ArrayList at
     * every depth, with keys in the order JSONObject yields them. JSONObject.NULL becomes a real
     * null.
     */
    static Object plain(Object value) throws Exception {
        if (value instanceof JSONObject) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, plain(((JSONObject) value).get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) value).length(); i++) list.add(plain(((JSONArray) value).get(i)));
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }
}
