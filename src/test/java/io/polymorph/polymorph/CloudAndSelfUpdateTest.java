package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;


import app.transfer.CloudUploadPartTicket;
import app.transfer.CloudUploadPlan;
import app.transfer.CloudUploadPlugin;
import app.transfer.LeaseStore;
import app.transfer.ShareException;
import app.transfer.UploadUrlParser;
import channel.MessageChannel;
import io.flutter.plugin.common.MethodChannel;
import model.UploadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import scheduling.WorkManager;

/**
 * The cloud upload account on polymorph/cloud_upload_account, sent as the Dart side
 * sends it to MainActivity, and its worker as the code enqueues it.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudAndSelfUpdateTest {
    private static final String CLOUD = "polymorph/cloud_upload_account";
    private MainActivity activity;

    @Before
    public void launch() {
        DeviceKeyStore.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        MethodChannel.dartSide.clear();
    }

    private MainActivityStartTest.Reply call(String channel, String method, Map<String, Object> args) {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send(channel, method, args, reply);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 250 && reply.kind == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // Cloud upload account.

    /** Binds an account at origin under the revision the checkpoint answers. */
    private MainActivityStartTest.Reply bind(String origin) {
        Map<?, ?> checkpoint = (Map<?, ?>) call(CLOUD, "checkpoint", null).value;
        return call(CLOUD, "bind", args("revision", checkpoint.get("revision"), "user_id", "user-1",
                "device_id", "device-1", "origin", origin, "token", "secret-token"));
    }

    @Test
    public void cloudBindHoldsALeaseUntilRevoke() {
        Map<?, ?> bound = (Map<?, ?>) bind("https://upload.example").value;
        String lease = (String) bound.get("lease");
        assertEquals(true, bound.get("active"));
        assertEquals(bound, call(CLOUD, "checkpoint", null).value);
        // A second bind with the same account keeps the lease.
        assertEquals(lease, ((Map<?, ?>) bind("https://upload.example").value).get("lease"));
        assertEquals("success", call(CLOUD, "prepareBegin", args("lease", lease)).kind);
        assertEquals("success", call(CLOUD, "prepareEnd", args("lease", lease)).kind);
        assertTrue(call(CLOUD, "diskSpace", args("lease", lease)).value instanceof Long);
        assertEquals("success", call(CLOUD, "revoke", null).kind);
        // The revoked lease stays in the state, blocked: inactive under a new revision.
        Map<?, ?> revoked = (Map<?, ?>) call(CLOUD, "checkpoint", null).value;
        assertEquals(lease, revoked.get("lease"));
        assertEquals(false, revoked.get("active"));
        assertEquals("cloud_upload_unavailable", call(CLOUD, "diskSpace", args("lease", lease)).value);
        assertNotEquals(lease, ((Map<?, ?>) bind("https://upload.example").value).get("lease"));
    }

    /** A revoke writes the blocked marker first: a lease behind it reads as blocked, inactive. */
    @Test
    public void cloudLeaseBehindTheBlockedMarkerReadsInactive() {
        Map<?, ?> bound = (Map<?, ?>) bind("https://upload.example").value;
        LeaseStore store = CloudUploadPlugin.sessionHelper.getCache(activity);
        store.stateStore.writeAtomically("blocked", new byte[0]);
        assertEquals(true, store.loadState().active);
        Map<?, ?> blocked = (Map<?, ?>) call(CLOUD, "checkpoint", null).value;
        assertEquals(bound.get("revision"), blocked.get("revision"));
        assertEquals(bound.get("lease"), blocked.get("lease"));
        assertEquals(false, blocked.get("active"));
    }

    @Test
    public void cloudBindRefusesAStaleRevisionAndAnOriginThatIsNotHttps() {
        assertEquals("cloud_upload_conflict", call(CLOUD, "bind", args("revision", UUID.randomUUID().toString(),
                "user_id", "user-1", "device_id", "device-1", "origin", "https://upload.example", "token", "t")).value);
        assertEquals("cloud_upload_unavailable", bind("http://127.0.0.1:8080").value);
        assertEquals("cloud_upload_unavailable", bind("https://upload.example:8443").value);
    }

    @Test
    public void cloudOperationsOfAnUploadNeverSubmittedAreRefused() {
        String lease = (String) ((Map<?, ?>) bind("https://upload.example").value).get("lease");
        String operation = UUID.randomUUID().toString();
        for (String method : new String[] {"query", "pause", "resume", "stop"}) {
            assertEquals(method, "cloud_upload_unavailable", call(CLOUD, method, args("lease", lease, "operation", operation)).value);
        }
        assertEquals("cloud_upload_unavailable", call(CLOUD, "query", args("lease", lease)).value);
    }

    @Test
    public void cloudUploadWorkerFailsForAnOperationWithNoUploadInTheJournal() throws InterruptedException {
        String lease = (String) ((Map<?, ?>) bind("https://upload.example").value).get("lease");
        String operation = UUID.randomUUID().toString();
        app.transfer.ReminderUploadHelpers.enqueueCloudUpload(activity, lease, operation, false);
        WorkManager work = WorkManager.getInstance(activity);
        List<String> ids = work.uniqueWork.get("cloud-upload-" + lease + "-" + operation);
        String id = ids.get(ids.size() - 1);
        for (int i = 0; i < 500 && !WorkManager.isFinished(work.getState(id)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(4, work.getState(id));
    }

    /** A part's upload URL must end in the blob id with no "." or ".." segment on the way. */
    @Test
    public void cloudPartTicketIsRefusedWhenItsUrlPathHasADotDotSegment() throws Exception {
        CloudUploadPlan plan = new CloudUploadPlan("lease", "handoff", "op-1", "s-1",
                "cloud/b1", "cv-1", 10L, 10L, "entry", "space", 0L, 10L, false, true,
                new ArrayList<>(Collections.singletonList("hash")), null);
        MessageChannel validator = new MessageChannel(null);
        validator.allowedHosts = Collections.singleton("https://upload.example");
        UploadRequest part = new UploadRequest();
        part.length = 10L;
        UploadUrlParser parser = new UploadUrlParser(validator, plan, 1, part);
        assertEquals(10L, ((CloudUploadPartTicket) parser.c(ticket("https://upload.example/up/cloud/b1?sig=1"))).length);
        try {
            parser.c(ticket("https://upload.example/up/../cloud/b1?sig=1"));
            throw new AssertionError("a URL with a .. segment was accepted");
        } catch (Exception refused) {
            assertTrue(refused instanceof ShareException);
        }
    }

    private static JSONObject ticket(String url) throws JSONException {
        JSONObject binding = new JSONObject().put("operation_id", "op-1").put("session_id", "s-1")
                .put("blob_id", "cloud/b1").put("content_version", "cv-1").put("cipher_bytes", 10).put("part_bytes", 10);
        JSONObject upload = new JSONObject().put("blob_id", "cloud/b1").put("url", url).put("method", "PUT")
                .put("headers", new JSONObject()).put("expires_in", 60).put("content_length", 10);
        return new JSONObject().put("", 1).put("binding", binding).put("number", 1).put("upload", upload);
    }
}
