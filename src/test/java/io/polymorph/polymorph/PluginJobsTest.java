/*
 * Drives the self-update, voice-note and media_video method channels of a MainActivity started
 * under Robolectric, and asserts each reply. Every request goes through call, which sends on the
 * test MethodChannel and then pumps the main looper with short sleeps until the reply's kind is
 * set or about five seconds pass. launch registers a Dart-side handler on polymorph/media_video
 * before the activity is built, so calls the activity makes toward Dart are recorded in toDart;
 * tearDown empties the shared dartSide map. Robolectric shadows supply the package-manager
 * features, the microphone and the AAC encoder the activity sees.
 */
package io.polymorph.polymorph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/**
 * The plugin jobs that need no new channel: self-update, voice notes and media_video,
 * each sent as the Dart side sends it to MainActivity launched under Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {
    private MainActivity activity;
    /**
     * Filled by the handler registered in launch, in order of arrival: each entry is the method
     * name, a space, then the arguments' toString, so a map argument reads like "pip {id=1,
     * active=false, entering=true}". The media_video tests compare it exactly, so they clear it
     * just before the step they check.
     */
    private final List<String> toDart = new ArrayList<>();

    @Before
    public void launch() {
        // Registered before the activity is built, so any call the activity makes to Dart during
        // setup is already captured.
        MethodChannel.dartSide.put("polymorph/media_video", (c, r) -> toDart.add(c.method + " " + c.arguments));
        // setup() runs create, start and resume, so the activity is in the foreground when each
        // test begins.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // dartSide is static and shared by all tests; without clearing it, this test's handler
        // would go on recording into a discarded list during the next test.
        MethodChannel.dartSide.clear();
    }

    /**
     * Sends one method call and waits for its answer. Work may finish on another thread and post
     * back to the main looper, so after one 100 ms idle it loops up to 250 times, sleeping 20 ms
     * and idling each time (about 5 s in all). The reply is returned even if kind is still null,
     * so a timeout shows up as a failed assertion on kind or value.
     */
    private MainActivityStartTest.Reply call(String channel, String method, Map<String, Object> args) {
        MainActivityStartTest.Reply reply = new MainActivityStartTest.Reply();
        MethodChannel.send(channel, method, args, reply);
        // Advancing the looper clock by 100 ms also runs anything the activity posted with a delay
        // up to that long.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 250 && reply.kind == null; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
        return reply;
    }

    /**
     * Builds a map from alternating keys and values: args("id", 1, "playing", true) gives {id=1,
     * playing=true}. Keys must be Strings, and an odd count throws ArrayIndexOutOfBoundsException
     * on the last key. With no pairs it returns an empty map, not null, which the bad_arguments
     * cases rely on.
     */
    private static Map<String, Object> args(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    // Self-update on polymorph/self_update.

    /** A small zip named .apk under the app's data dir, as the app's downloader leaves one. */
    private File smallApk() throws IOException {
        // Placed under getFilesDir, the app's data dir that inspectApk and install accept;
        // /etc/hosts serves as the path outside it.
        File apk = new File(activity.getFilesDir(), "update.apk");
        // One three-byte entry and no manifest: the file opens as a zip but cannot be parsed as a
        // package.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            zip.write(new byte[] {1, 2, 3});
            zip.closeEntry();
        }
        return apk;
    }

    /**
     * Sends an install request for the activity's own package at versionCode 2 with a fixed signer
     * digest, plus the size and sha256 the caller passes, and returns reply.value, which these
     * tests compare with the refusal codes.
     */
    private Object install(File apk, long size, String sha256) {
        // 64 lower-case hex characters: "ab" followed by 31 copies of "cd".
        String hex = "ab" + String.join("", Collections.nCopies(31, "cd"));
        return call("polymorph/self_update", "install", args("path", apk.getPath(),
                "package", activity.getPackageName(), "versionCode", 2, "signerSha256", hex,
                "sha256", sha256, "size", size)).value;
    }

    @Test
    public void selfUpdateInspectApkReportsAnArchiveItCannotParseAsFailingEveryCheck() throws IOException {
        // Parsing fails, yet inspectApk still answers a map; each field carries a value no check
        // can accept: no package, versionCode -1, an empty signer list and minSdk
        // Integer.MAX_VALUE.
        MainActivityStartTest.Reply reply = call("polymorph/self_update", "inspectApk", args("path", smallApk().getPath()));
        Map<?, ?> info = (Map<?, ?>) reply.value;
        assertNull(info.get("package"));
        assertEquals(-1L, info.get("versionCode"));
        assertEquals(Collections.emptyList(), info.get("signers"));
        assertEquals(Integer.MAX_VALUE, info.get("minSdk"));
    }

    @Test
    public void selfUpdateInspectApkRefusesAPathOutsideTheDataDirAndAMissingPath() {
        assertEquals("unreadable", call("polymorph/self_update", "inspectApk", args("path", "/etc/hosts")).value);
        assertEquals("bad_arguments", call("polymorph/self_update", "inspectApk", args()).value);
    }

    @Test
    public void selfUpdateInstallRefusesAWrongSha256() throws IOException {
        // Each call is wrong in the field under test, and together they show the order of the
        // checks: the size first, then the digest's format, then the package, which is looked at
        // before the digest is compared.
        File apk = smallApk();
        // 32 copies of "00" give 64 lower-case hex digits, the shape a digest must have, so only
        // its value is wrong.
        String wrong = String.join("", Collections.nCopies(32, "00"));
        // A length other than the file's counts as a hash mismatch before anything is read.
        assertEquals("hash_mismatch", install(apk, apk.length() + 1, wrong));
        // A digest that is not 64 lower-case hex digits is a malformed manifest.
        assertEquals("rejected:manifest", install(apk, apk.length(), "not-a-digest"));
        // A well-formed but wrong digest on an archive whose package is unknown: refused on the package.
        assertEquals("rejected:package", install(apk, apk.length(), wrong));
    }

    @Test
    public void selfUpdateInstallRefusesAPathOutsideTheDataDirAndMissingArguments() throws IOException {
        // Size 1 and "00" are also malformed, but the path is refused first, so the answer is
        // rejected:path.
        assertEquals("rejected:path", install(new File("/etc/hosts"), 1, "00"));
        // Only the path is given; the missing package, versionCode, signer and digest arguments
        // answer bad_arguments.
        assertEquals("bad_arguments", call("polymorph/self_update", "install", args("path", smallApk().getPath())).value);
    }

    @Test
    public void selfUpdateCanRequestPackageInstallsFollowsThePackageManager() {
        // The shadow package manager starts by refusing install requests; after it is flipped, the
        // next call answers true, so the reply follows the package manager on every call.
        assertEquals(false, call("polymorph/self_update", "canRequestPackageInstalls", null).value);
        Shadows.shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        assertEquals(true, call("polymorph/self_update", "canRequestPackageInstalls", null).value);
    }

    // Voice notes on polymorph/voice_note.

    /** A microphone that gives 20 ms of samples a read, and an AAC encoder that copies its input. */
    static void microphoneAndEncoder() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                if (blocking) {
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        // An interrupted read returns 0 samples instead of propagating the
                        // interrupt.
                        return 0;
                    }
                }
                return blocking ? size : 0;
            }
        });
        MediaFormat aac = new MediaFormat();
        aac.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        aac.setString("sample-rate-ranges", "44100,48000");
        aac.setString("bitrate-range", "8000-960000");
        aac.setString("max-channel-count", "2");
        MediaCodecInfo.CodecProfileLevel lc = new MediaCodecInfo.CodecProfileLevel();
        lc.profile = MediaCodecInfo.CodecProfileLevel.AACObjectLC;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("aac.encoder").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(aac).setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[] {lc}).build()).build());
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC,
                new ShadowMediaCodec.CodecConfig(16384, 16384, (in, out) -> out.put(in)));
    }

    /**
     * Installs the microphone and encoder first, since start needs both; the note goes to note.m4a
     * in the cache dir at 64000 bit/s, stamped with the current time as the request time.
     */
    private Map<String, Object> startArgs() {
        microphoneAndEncoder();
        return args("path", new File(activity.getCacheDir(), "note.m4a").getPath(), "bitRate", 64000,
                "requestedAtEpochMs", System.currentTimeMillis());
    }

    @Test
    public void voiceNoteStartRecordsUntilStopAnswersTheFile() {
        // start answers success at once and recording goes on in the background until stop, which
        // answers the path it wrote.
        MainActivityStartTest.Reply start = call("polymorph/voice_note", "start", startArgs());
        assertEquals("success", start.kind);
        assertEquals(true, call("polymorph/voice_note", "isRecording", null).value);
        MainActivityStartTest.Reply stop = call("polymorph/voice_note", "stop", null);
        assertEquals(new File(activity.getCacheDir(), "note.m4a").getPath(), stop.value);
        assertEquals(false, call("polymorph/voice_note", "isRecording", null).value);
    }

    @Test
    public void voiceNoteStartWithoutPathIsRefusedAndASecondStartWhileRecording() {
        // An empty path is refused with the code "voice_note"; a second start while the first is
        // still recording is refused with the same code. The closing cancel ends the recording so
        // it does not outlive the test.
        assertEquals("voice_note", call("polymorph/voice_note", "start", args("path", "")).value);
        assertEquals("success", call("polymorph/voice_note", "start", startArgs()).kind);
        assertEquals("voice_note", call("polymorph/voice_note", "start", startArgs()).value);
        call("polymorph/voice_note", "cancel", null);
    }

    @Test
    public void voiceNoteStopWhenNotRecordingAnswersNothing() {
        // With nothing recording, stop still succeeds, with a null value in place of a path.
        MainActivityStartTest.Reply stop = call("polymorph/voice_note", "stop", null);
        assertEquals("success", stop.kind);
        assertNull(stop.value);
    }

    @Test
    public void voiceNotePauseAndResumeKeepTheRecordingAndCancelDeletesIt() {
        call("polymorph/voice_note", "start", startArgs());
        // isRecording stays true while paused: pause keeps the session rather than ending it.
        assertEquals("success", call("polymorph/voice_note", "pause", null).kind);
        assertEquals(true, call("polymorph/voice_note", "isRecording", null).value);
        assertEquals("success", call("polymorph/voice_note", "resume", null).kind);
        assertEquals(true, call("polymorph/voice_note", "isRecording", null).value);
        assertEquals("success", call("polymorph/voice_note", "cancel", null).kind);
        assertEquals(false, call("polymorph/voice_note", "isRecording", null).value);
        // cancel ends the session and deletes the partial file at the path given to start.
        assertFalse(new File(activity.getCacheDir(), "note.m4a").exists());
    }

    @Test
    public void voiceNotePauseAndResumeWithoutRecordingAnswerSuccess() {
        // With no session, pause and resume do nothing and still answer success.
        assertEquals("success", call("polymorph/voice_note", "pause", null).kind);
        assertEquals("success", call("polymorph/voice_note", "resume", null).kind);
    }

    // Picture-in-picture on polymorph/media_video.

    private void pipSupported() {
        // Every picture-in-picture test turns this feature on first; isSupported answers false
        // without it.
        Shadows.shadowOf(activity.getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
    }

    /**
     * Declares session id with its eligibility and playing state and a 1920x1080 video size;
     * enter, bounds and dispose then compare their id with this session.
     */
    private void configure(long id, boolean eligible, boolean playing) {
        call("polymorph/media_video", "configure", args("id", id, "eligible", eligible, "playing", playing,
                "width", 1920, "height", 1080));
    }

    @Test
    public void mediaVideoIsSupportedFollowsThePictureInPictureFeature() {
        assertEquals(false, call("polymorph/media_video", "isSupported", null).value);
        pipSupported();
        assertEquals(true, call("polymorph/media_video", "isSupported", null).value);
    }

    @Test
    public void mediaVideoEnterAfterConfigureEntersAndTellsTheDartSide() {
        pipSupported();
        configure(1, true, true);
        // Only the messages caused by enter are compared, not those from setup or configure.
        toDart.clear();
        assertEquals(true, call("polymorph/media_video", "enter", args("id", 1)).value);
        assertTrue(activity.isInPictureInPictureMode());
        // enter answers true and tells Dart, in this order, that the window is pinned and then the
        // session's state: active false, entering true, because onPictureInPictureModeChanged has
        // not been called yet.
        assertEquals(Arrays.asList("window {pinned=true}", "pip {id=1, active=false, entering=true}"), toDart);
    }

    @Test
    public void mediaVideoEnterIsRefusedWhenNotPlayingOrForAnotherId() {
        pipSupported();
        // Eligible but not playing cannot enter; once playing, an enter for id 2 is refused
        // because session 1 is the one configured.
        configure(1, true, false);
        assertEquals(false, call("polymorph/media_video", "enter", args("id", 1)).value);
        configure(1, true, true);
        assertEquals(false, call("polymorph/media_video", "enter", args("id", 2)).value);
        assertFalse(activity.isInPictureInPictureMode());
    }

    @Test
    public void mediaVideoConfigureIgnoresAnOlderIdAndDisposeEndsTheSession() {
        pipSupported();
        // Configuring id 4 after 5 is ignored as older, so session 5 stays eligible and playing
        // and disposing 4 leaves it alone; disposing 5 ends it, and the next enter for 5 answers
        // false.
        configure(5, true, true);
        configure(4, false, false);
        call("polymorph/media_video", "dispose", args("id", 4));
        assertEquals(true, call("polymorph/media_video", "enter", args("id", 5)).value);
        call("polymorph/media_video", "dispose", args("id", 5));
        assertEquals(false, call("polymorph/media_video", "enter", args("id", 5)).value);
    }

    @Test
    public void mediaVideoBoundsTakeOnlyANonEmptyRectangleOfTheSession() {
        pipSupported();
        configure(1, true, true);
        // bounds for the current session stores the rectangle (left, top, right, bottom) in
        // activity.pip.sourceRect.
        assertEquals("success", call("polymorph/media_video", "bounds",
                args("id", 1, "left", 10, "top", 20, "right", 110, "bottom", 80)).kind);
        assertEquals(new android.graphics.Rect(10, 20, 110, 80), activity.pip.sourceRect);
        // An empty rectangle (5,5,5,5) and a rectangle for session 2 are both ignored, so the
        // first rectangle is still in place.
        call("polymorph/media_video", "bounds", args("id", 1, "left", 5, "top", 5, "right", 5, "bottom", 5));
        call("polymorph/media_video", "bounds", args("id", 2, "left", 0, "top", 0, "right", 50, "bottom", 50));
        assertEquals(new android.graphics.Rect(10, 20, 110, 80), activity.pip.sourceRect);
    }

    /** Enters picture-in-picture for session 1 as the system does after enter. */
    private void inPictureInPicture() {
        pipSupported();
        configure(1, true, true);
        call("polymorph/media_video", "enter", args("id", 1));
        // Robolectric does not send the mode-change callback after enter, so it is invoked here as
        // the system would; toDart is then cleared so tests see only what follows.
        activity.onPictureInPictureModeChanged(true, new Configuration());
        toDart.clear();
    }

    @Test
    public void mediaVideoTellsTheDartSideOfHidingAndPauseOnStop() {
        inPictureInPicture();
        // onStop in picture-in-picture reports session 1 hidden and asks Dart to pause;
        // containsAll allows other messages and any order.
        activity.onStop();
        assertTrue(toDart.toString(), toDart.containsAll(Arrays.asList(
                "visibility {id=1, hidden=true}", "action {id=1, action=pause}")));
    }

    @Test
    public void mediaVideoTellsTheDartSideToRestoreWhenPictureInPictureIsExpanded() {
        inPictureInPicture();
        // The user expands the window: the system leaves picture-in-picture and resumes the activity.
        ReflectionHelpers.setField(Shadows.shadowOf(activity), "isInPictureInPictureMode", false);
        activity.onPictureInPictureModeChanged(false, new Configuration());
        activity.onResume();
        // The mode change sends the unpinned window and inactive pip state; onResume then reports
        // the session visible, sends the window and pip state again, and last asks Dart to
        // restore. The full order is asserted.
        assertEquals(Arrays.asList("window {pinned=false}", "pip {id=1, active=false, entering=false}",
                "visibility {id=1, hidden=false}", "window {pinned=false}", "pip {id=1, active=false, entering=false}",
                "action {id=1, action=restore}"), toDart);
    }

    @Test
    public void mediaVideoAnswersNotImplementedForAnUnknownMethod() {
        // A method this channel does not know answers notImplemented, not an error.
        assertEquals("notImplemented", call("polymorph/media_video", "zoom", args("id", 1)).kind);
    }
}
