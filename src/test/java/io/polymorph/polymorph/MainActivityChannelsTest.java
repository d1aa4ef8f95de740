/*
 * Checks that each channel MainActivity dispatches reaches the behaviour behind it. The behaviours
 * are clipboard ownership by label, picture-in-picture, permission status across a request, audio
 * proximity state, the secure window flag, the privacy screen switch, media export, and image,
 * video and thumbnail handling. Every test sets up a fresh activity and sends messages through
 * call. It then inspects the activity's fields, shared preferences, window flags, or files in the
 * cache directory. call idles the main looper for up to about 5 s while the reply is unanswered.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.WindowManager;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The channels whose dispatch configureFlutterEngine writes: each method reaches its piece. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityChannelsTest {
    private MainActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        // Alternating key and value pairs, the same as in the other tests; an odd count throws on
        // the last key.
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    private MainActivityStartTest.Reply call(String channel, String method, Map<String, Object> args) throws InterruptedException {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send(channel, method, args, reply);
        for (int i = 0; i < 250 && reply.kind == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    @Test
    public void clipboardClearsOnlyItsOwnClip() throws Exception {
        assertEquals(true, call("polymorph/clipboard", "copy", args("label", "Polymorph text", "text", "hi")).value);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("hi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // clearImage, asked while the clip is the app's own text, answers notOurs and leaves the
        // clip alone.
        assertEquals("notOurs", call("polymorph/clipboard", "clearImage", null).value);
        // clear with a label other than the one copied answers false, and the clip stays in place.
        assertEquals(false, call("polymorph/clipboard", "clear", args("label", "Other")).value);
        assertTrue(clipboard.hasPrimaryClip());
        assertEquals(true, call("polymorph/clipboard", "clear", args("label", "Polymorph text")).value);
        // paste is not handled on this channel.
        assertEquals("notImplemented", call("polymorph/clipboard", "paste", null).kind);
    }

    @Test
    public void videoPipSetsTheCallSessionFlagAndEntersPip() throws Exception {
        // The answer is ignored; what counts is the flag set on the activity.
        call("polymorph/video_pip", "setCallSessionRequired", args("required", true));
        assertTrue(activity.callSessionRequired);
        // Width and height give a 16:9 shape; auto false makes this a direct request to enter.
        assertEquals("success", call("polymorph/video_pip", "enterPip", args("width", 16, "height", 9, "auto", false)).kind);
        assertEquals("notImplemented", call("polymorph/video_pip", "resize", null).kind);
    }

    @Test
    public void permissionsAreDeniedThenDeniedForeverOnceAskedWithoutRationale() throws Exception {
        // Before any request, a camera permission that has not been granted reads denied.
        assertEquals("denied", ((Map<?, ?>) call("polymorph/app_permissions", "status", args("kind", "camera")).value).get("status"));
        MainActivityStartTest.Reply answered = new MainActivityStartTest.Reply();
        // Sent without waiting, because the answer comes only when the permission result is
        // delivered.
        MethodChannel.send("polymorph/app_permissions", "request", args("kind", "camera"), answered);
        // The request records requested_camera in preferences. That record, with no rationale to
        // show, is what makes the later denial read as denied_forever.
        assertTrue(activity.getSharedPreferences("polymorph_app_permissions", 0).getBoolean("requested_camera", false));
        // Delivers the denial under request code 49282, which answers the request still pending
        // above.
        activity.onRequestPermissionsResult(49282, new String[]{"android.permission.CAMERA"}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("denied_forever", ((Map<?, ?>) answered.value).get("status"));
        // Once the system would show a rationale, status reads denied again, though the request
        // record remains.
        Shadows.shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.CAMERA", true);
        assertEquals("denied", ((Map<?, ?>) call("polymorph/app_permissions", "status", args("kind", "camera")).value).get("status"));
    }

    @Test
    public void audioProximityUpdatesTheActivityState() throws Exception {
        call("polymorph/audio_proximity", "setState", args("screenProximity", true, "audioProximity", true, "defaultSpeaker", false));
        // Idles once more so any work the handler posted to the main looper has run before the
        // fields are read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.proximityWanted);
        assertTrue(activity.audioProximityActive);
        assertFalse(activity.lastAudioProximityDefault);
    }

    @Test
    public void screenCaptureProtectionSetsFlagSecure() throws Exception {
        Map<?, ?> reply = (Map<?, ?>) call("polymorph/screen_capture_protection", "setEnabled", args("enabled", true)).value;
        assertEquals(true, reply.get("enforced"));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void onlyFalseDisablesThePrivacyScreen() throws Exception {
        // The string "no" leaves the screen enabled, because only the boolean false turns it off.
        call("polymorph/app_privacy_screen", "setEnabled", args("enabled", "no"));
        assertTrue(activity.featureEnabled);
        assertNull(call("polymorph/app_privacy_screen", "setEnabled", args("enabled", false)).value);
        assertFalse(activity.featureEnabled);
        // The off state is also written to preferences, so it outlasts the activity.
        assertFalse(activity.getSharedPreferences("polymorph_app_privacy_screen", 0).getBoolean("enabled", true));
    }

    @Test
    public void mediaExportWritesAContentUriToAPath() throws Exception {
        File source = new File(activity.getCacheDir(), "in.bin");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        File out = new File(activity.getCacheDir(), "out.bin");
        Map<?, ?> reply = (Map<?, ?>) call("polymorph/device_media_export", "writeToPath",
                args("uri", android.net.Uri.fromFile(source).toString(), "path", out.getPath())).value;
        assertEquals(3, Files.readAllBytes(out.toPath()).length);
        // The reply carries the byte count 3, boxed as a Long or an Integer. The reply's text
        // becomes the failure message.
        assertTrue(reply.toString(), reply.containsValue(3L) || reply.containsValue(3));
    }

    @Test
    public void captureMediaMirrorsAnImageAndChecksItsSource() throws Exception {
        File image = new File(activity.getCacheDir(), "in.jpg");
        // An 8x6 bitmap written as a JPEG at quality 90 gives a real image for the mirror step.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 6, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream stream = new java.io.FileOutputStream(image)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, stream);
        }
        File out = new File(activity.getCacheDir(), "mirror.jpg");
        Map<?, ?> mirrored = (Map<?, ?>) call("polymorph/capture_media", "mirrorImage", args("sourcePath", image.getPath(), "outputPath", out.getPath())).value;
        assertEquals("mirrored", mirrored.get("status"));
        assertTrue(out.length() > 0);
        Map<?, ?> missing = (Map<?, ?>) call("polymorph/capture_media", "muxVideoAudio",
                args("videoPath", "", "audioPath", image.getPath(), "outputPath", out.getPath())).value;
        assertEquals("missing_video", missing.get("status"));
    }

    @Test
    public void thumbnailOfAPortraitVideoKeepsTheRetrieversUprightFrame() throws Exception {
        File video = new File(activity.getCacheDir(), "portrait.mp4");
        Files.write(video.toPath(), new byte[]{0});
        // The retriever shadow is given a rotation of 90 and a 6x8 frame at time 0 for this path;
        // the one-byte file only has to exist.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(),
                android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0,
                android.graphics.Bitmap.createBitmap(6, 8, android.graphics.Bitmap.Config.ARGB_8888));
        Map<?, ?> thumbnail = (Map<?, ?>) call("polymorph/capture_media", "extractThumbnail",
                args("sourcePath", video.getPath(), "timeMs", 0, "maxDim", 64, "quality", 80)).value;
        assertEquals("thumbnail", thumbnail.get("status"));
        // The answer stays 6 wide and 8 high: the frame is treated as already upright, not turned
        // again for the rotation tag. Both sides are within maxDim 64, so nothing is scaled.
        assertEquals(6, thumbnail.get("width"));
        assertEquals(8, thumbnail.get("height"));
    }
}
