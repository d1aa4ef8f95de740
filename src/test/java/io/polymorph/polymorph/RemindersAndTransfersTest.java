/*
 * Runs the reminder receivers and the background transfer channels against a MainActivity built
 * for each test, calling the components as Android would. Reminder tests store a list in the
 * polymorph_local_reminders preferences with CallTelemetry.saveReminders, call a receiver
 * directly, then check the stored JSON, the alarms and the notifications. Transfer tests start a
 * JDK HttpServer on a free loopback port, send download or upload on the method channel, and wait
 * with await for the reply and on the server for the requests the workers make. tearDown finishes
 * the activity and empties the shared dartSide map.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.transfer.LocalReminderNotification;

import com.sun.net.httpserver.HttpServer;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Reminders and background transfers, through the components as Android starts them. */
@RunWith(RobolectricTestRunner.class)
public class RemindersAndTransfersTest {
    private org.robolectric.android.controller.ActivityController<MainActivity> controller;
    private MainActivity activity;

    /** One call's answer: its kind, and the value or the error code and details. */
    static final class Reply implements MethodChannel.Result {
        volatile String kind;
        Object value;
        Object details;

        public void success(Object result) {
            value = result;
            kind = "success";
        }

        public void error(String code, String message, Object errorDetails) {
            value = code;
            details = errorDetails;
            kind = "error";
        }

        public void notImplemented() {
            kind = "notImplemented";
        }
    }

    @Before
    public void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // Leaving the foreground lifts the push suppression that a resumed MainActivity sets.
        controller.pause().stop().destroy();
        MethodChannel.dartSide.clear();
    }

    /** Idles the main looper until the reply comes or 20 s pass. */
    private static Reply await(Reply reply) {
        for (int i = 0; i < 1000 && reply.kind == null; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
        return reply;
    }

    private Reply call(String channel, String method, Map<String, Object> args) {
        Reply reply = new Reply();
        MethodChannel.send(channel, method, args, reply);
        return await(reply);
    }

    @Test
    public void rescheduleReceiverRunsOnlyOnItsActionsAndDropsPastReminders() {
        // The actions the receiver acts on: each one must drop the past reminder and leave the
        // store as "[]".
        String[] accepted = {Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_MY_PACKAGE_REPLACED, Intent.ACTION_TIME_CHANGED,
                Intent.ACTION_TIMEZONE_CHANGED, "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED",
                "android.intent.action.QUICKBOOT_POWERON"};
        // Due one minute ago, so rescheduling finds it past and drops it instead of setting an
        // alarm; the fields after the time are zero or empty.
        LocalReminderNotification past = new LocalReminderNotification("r1", "Call", "", System.currentTimeMillis() - 60000L,
                false, false, 0, 0, 0, 0, 0, "", "", "", "");
        // Other actions, including the reminder alarm's own action and a null action, must leave
        // the stored JSON exactly as written.
        for (String action : new String[] {Intent.ACTION_SCREEN_ON, "io.polymorph.polymorph.LOCAL_REMINDER", null}) {
            String stored = storeReminder(past);
            new LocalReminderRescheduleReceiver().onReceive(activity, new Intent(action));
            // The action is the assertion message, so a failure names the action; a null action
            // prints as "null".
            assertEquals(action, stored, storedReminders());
        }
        for (String action : accepted) {
            // Each round stores the reminder again and first checks the store is not already "[]",
            // so the next assertion proves the receiver emptied it.
            assertNotEquals("[]", storeReminder(past));
            new LocalReminderRescheduleReceiver().onReceive(activity, new Intent(action));
            assertEquals(action, "[]", storedReminders());
        }
        android.app.AlarmManager alarms = activity.getSystemService(android.app.AlarmManager.class);
        // No alarm was set for any action, since the only reminder was already past.
        assertEquals(0, Shadows.shadowOf(alarms).getScheduledAlarms().size());
    }

    private String storeReminder(LocalReminderNotification reminder) {
        // Replaces the whole stored list with this one reminder, so each loop round starts from
        // the same JSON.
        bridge.CallTelemetry.saveReminders(activity, Collections.singletonList(reminder));
        return storedReminders();
    }

    private String storedReminders() {
        return activity.getSharedPreferences("polymorph_local_reminders", Context.MODE_PRIVATE).getString("notifications", null);
    }

    @Test
    public void sendNativeAttachmentsRefusesMoreThan32PlansOrMoreThan4MiB() {
        // failure gives the simple name of the exception in the error details. 33 plans fail on
        // the count; 32 empty plans still fail, but with another exception, so the count alone
        // decides the first case.
        assertEquals("IllegalArgumentException", failure(plans(33, 0)));
        assertNotEquals("IllegalArgumentException", failure(plans(32, 0)));
        // plans(1, 0) is "[{}]", 4 chars, so padding with 4 MiB minus 4 spaces gives exactly
        // 4,194,304 ASCII chars, which passes the size check; one more space makes it fail.
        String oneFull = plans(1, 4 * 1024 * 1024 - plans(1, 0).length());
        assertEquals(4 * 1024 * 1024, oneFull.length());
        assertNotEquals("IllegalArgumentException", failure(oneFull));
        assertEquals("IllegalArgumentException", failure(oneFull + " "));
    }

    /** A JSON array of n empty plans, padded with spaces. */
    private static String plans(int n, int padding) {
        // For example plans(2, 3) gives "[{},{}   ]": the spaces go before the closing bracket, so
        // the JSON stays valid.
        char[] spaces = new char[padding];
        Arrays.fill(spaces, ' ');
        return "[" + String.join(",", Collections.nCopies(n, "{}")) + new String(spaces) + "]";
    }

    private String failure(String plans) {
        // Every call here is expected to fail: the error code must be native_attachments_failed,
        // and the "error" entry of the details map is returned.
        Reply reply = call("polymorph/mobile_background_transfer", "sendNativeAttachments", Collections.singletonMap("plans", plans));
        assertEquals("native_attachments_failed", reply.value);
        return (String) ((Map<?, ?>) reply.details).get("error");
    }

    @Test
    public void downloadRunsTheTransferWorkerAgainstALocalServer() throws Exception {
        byte[] body = "file body".getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the OS pick a free port, and backlog 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f", exchange -> {
            // The exact length, 9 bytes, tells the client where the body ends; the progress check
            // looks for receivedBytes=9.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            File target = new File(activity.getFilesDir(), "downloads/f.txt");
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f";
            Reply reply = new Reply();
            Map<String, Object> args = new HashMap<>();
            args.put("url", url);
            args.put("method", "GET");
            args.put("filePath", target.getPath());
            args.put("transferId", "t17");
            args.put("groupId", "g17");
            java.util.List<Object> progress = new java.util.concurrent.CopyOnWriteArrayList<>();
            // A CopyOnWriteArrayList, as the worker may report progress from another thread while
            // the test reads the list.
            MethodChannel.dartSide.put("polymorph/mobile_background_file_transfer", (c, r) -> progress.add(c.method + " " + c.arguments));
            MethodChannel.send("polymorph/mobile_background_file_transfer", "download", args, reply);
            // The file is read straight after the reply, so download must answer only once the
            // worker has written it.
            assertEquals("success", await(reply).kind);
            assertTrue(Arrays.equals(body, Files.readAllBytes(target.toPath())));
            // The worker's progress reaches the Dart side on the transfer's channel.
            assertTrue(progress.toString(), progress.toString().contains("downloadProgress {transferId=t17, receivedBytes=9"));
        } finally {
            server.stop(0);
        }
    }
    @Test
    public void uploadRunsTheTransferWorkerAndThenTheFinalizeWorkerAgainstALocalServer() throws Exception {
        java.util.concurrent.BlockingQueue<String> received = new java.util.concurrent.LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Records method, path and body of every request, answers 200 with no body (-1), and
        // closes the exchange.
        server.createContext("/", exchange -> {
            byte[] sent = exchange.getRequestBody().readAllBytes();
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + new String(sent, StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            File source = new File(activity.getFilesDir(), "upload.txt");
            Files.write(source.toPath(), "0123456789".getBytes(StandardCharsets.UTF_8));
            Map<String, Object> args = new HashMap<>();
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            args.put("url", base + "/u");
            args.put("method", "PUT");
            args.put("filePath", source.getPath());
            // Offset 2 and length 5 of "0123456789" select "23456", the body the PUT must carry.
            args.put("offset", 2);
            args.put("length", 5);
            args.put("transferId", "u17");
            args.put("mediaTransferName", "blob17");
            // The finalize worker's inputs: this server as the API base, a token, and the outbox,
            // attachment, media, access key and blob ids.
            args.put("finalizeJson", new org.json.JSONObject().put("apiBase", base).put("authToken", "t").put("outboxId", "o1")
                    .put("attachmentId", "a1").put("mediaId", "m1").put("accessKey", "k1").put("blobId", "blob17").toString());
            assertEquals("success", call("polymorph/mobile_background_file_transfer", "upload", args).kind);
            java.util.List<String> requests = new java.util.ArrayList<>();
            // Up to 500 polls of 20 ms each, idling the looper between them, until three requests
            // are in: the upload and the finalize worker's two calls.
            for (int i = 0; i < 500 && requests.size() < 3; i++) {
                ShadowLooper.idleMainLooper();
                String request = received.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
                if (request != null) requests.add(request);
            }
            // The file range, then the finalize worker's steps, chained after the transfer.
            assertEquals(Arrays.asList("PUT /u 23456", "POST /v1/messenger/media/finalize {\"media_id\":\"m1\",\"access_key\":\"k1\"}",
                    "POST /v1/messenger/outbox/o1/dependencies/mark-complete {\"dependency\":{\"kind\":\"messenger_media\","
                            + "\"attachment_id\":\"a1\",\"media_id\":\"m1\",\"blob_id\":\"blob17\",\"state\":\"complete\",\"complete\":true}}"),
                    requests);
            // The transfer-to-blob mapping may be written after the last request is answered, so
            // it is polled again before reading.
            for (int i = 0; i < 500 && !activity.getSharedPreferences("polymorph_background_file_transfers", 0).contains("u17"); i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // The worker maps the finished transfer to its blob once the server has taken it.
            assertEquals("blob17", activity.getSharedPreferences("polymorph_background_file_transfers", 0).getString("u17", null));
        } finally {
            server.stop(0);
        }
    }
    @Test
    public void uploadWithoutFinalizeOrTransferIdRunsTheTransferAlone() throws Exception {
        java.util.concurrent.BlockingQueue<String> received = new java.util.concurrent.LinkedBlockingQueue<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            File source = new File(activity.getFilesDir(), "plain.txt");
            Files.write(source.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
            Map<String, Object> args = new HashMap<>();
            args.put("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/p");
            args.put("method", "PUT");
            args.put("filePath", source.getPath());
            args.put("length", 3);
            assertEquals("success", call("polymorph/mobile_background_file_transfer", "upload", args).kind);
            String request = null;
            for (int i = 0; i < 500 && request == null; i++) {
                ShadowLooper.idleMainLooper();
                request = received.poll(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            }
            // The server got the file body unchanged; no further request is checked.
            assertEquals("PUT abc", request);
        } finally {
            server.stop(0);
        }
    }
    @Test
    public void reminderReceiverShowsItsNotificationAndTheReminderIntentSendsOpened() {
        // Granted first, so the receiver's notification can be posted.
        Shadows.shadowOf(activity.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Due in one minute, so the reminder is still pending when the alarm fires.
        LocalReminderNotification stored = new LocalReminderNotification("r1", "Call", "", System.currentTimeMillis() + 60000L,
                false, false, 0, 0, 0, 0, 0, "", "", "", "");
        storeReminder(stored);
        // The alarm's intent; the reminder's id goes under the key the code reads it from.
        Intent alarm = new Intent("io.polymorph.polymorph.LOCAL_REMINDER").putExtra("", "r1")
                .putExtra("title", "Call Ana").putExtra("conversation_id", "c9");
        new LocalReminderReceiver().onReceive(activity, alarm);
        android.app.NotificationManager manager = activity.getSystemService(android.app.NotificationManager.class);
        android.app.Notification shown = Shadows.shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Call Ana", shown.extras.getCharSequence(android.app.Notification.EXTRA_TITLE).toString());
        // Firing removes the reminder from the store, leaving "[]".
        assertEquals("[]", storedReminders());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        java.util.List<Object> opened = new java.util.ArrayList<>();
        MethodChannel.dartSide.put("polymorph/local_reminders", (call, reply) -> opened.add(call.method + " " + call.arguments));
        // The same alarm intent, marked with polymorph_local_notification=reminder, is handed to
        // the running activity; it must send one "opened" call with the intent's fields to Dart on
        // polymorph/local_reminders.
        controller.newIntent(new Intent(alarm).putExtra("polymorph_local_notification", "reminder"));
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened.size());
        assertTrue(String.valueOf(opened.get(0)), String.valueOf(opened.get(0)).startsWith("opened {"));
        assertTrue(String.valueOf(opened.get(0)).contains("conversation_id=c9"));
        // initialOpen answers the same payload, so Dart can still fetch the open after the fact.
        assertTrue(String.valueOf(call("polymorph/local_reminders", "initialOpen", null).value).contains("conversation_id=c9"));
    }
}
