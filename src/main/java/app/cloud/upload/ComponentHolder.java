/*
 * Bundles many unrelated roles in one class: the constructor that is called sets kind and fills
 * primary and secondary with the objects that role needs, and each method casts those fields back
 * to the types it expects. Only a and f switch on kind. Kind 4 handles a recorder's encoder-setup
 * result, and every other kind goes to the capture processor held in secondary. The remaining
 * methods assume they are called on a holder built for their role. Roles include managing a wake
 * lock, serializing records into a reused buffer, bounding and applying camera zoom, forwarding
 * key events as maps over a channel, counting and pooling per-key locks, checking paths below a
 * root directory, and reading or writing preference rows in a WorkDatabase. Shared state is
 * guarded by the monitor of the holder, the cache, the recorder lock or the flag that a method
 * uses.
 */
package app.cloud.upload;

import android.content.Context;
import android.database.Cursor;
import android.graphics.ImageDecoder;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;
import android.util.Range;
import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.work.impl.WorkDatabase;

import b8.w_2;

import app.call.dispatch.c1_2;
import app.call.dispatch.j0_2;
import app.call.dispatch.k0_2;
import app.call.dispatch.l0_2;
import c1.y0_2;

import f0.b1_2;

import i4.l1_2;

import app.camera2.c0_2;
import app.camera2.x_2;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import l0.q0_2;

import app.media2.d0_2;

import q4.g0_2;

import app.transfer.PathUtils;
import app.transfer.FailureReason;
import app.transfer.ShareException;

import app.support.permission.i2_2;
import app.support.permission.k2_2;

import yf.k1_2;

import z.i0_2;

public final class ComponentHolder
        implements s7.l_2, q0.c_2, je.d_2, r.l_2, qb.c_2, yd.u_2 {
    public static l7.b_2 sharedState;

    /**
     * Only a and f branch on this value. Every other method casts primary and secondary directly,
     * so calling it on a holder built by a different constructor makes a cast fail.
     */
    public final int kind;

    public Object primary;

    public Object secondary;

    /** As a media sequence builder (kind 14): the items added. */
    public Object builder;

    // The kind selects which of the combined roles this instance plays.
    public ComponentHolder(int kind) {
        this.kind = kind;
        // Kinds 23, 25 and 29 get their own objects. Every other kind falls to the default, which
        // sets up the buffer pair that serialize uses.
        switch (kind) {
            case 23:
                {
                    v.i state = new v.i();
                    state.a = u1.d_2.c(ye.r_2.n);
                    primary = state;
                    secondary = new c_2(23);
                    return;
                }
            case 25:
                // The key-to-lock map and the pool that releaseLock reads and refills.
                primary = new HashMap<>();
                secondary = new f8.a_2(1);
                return;
            case 29:
                {
                    w9.d_2 availability = w9.d_2.d;
                    // The cache that obtainId reads and writes; availability is what it asks on a
                    // miss.
                    primary = new SparseIntArray();
                    secondary = availability;
                    return;
                }
            default:
                {
                    // The data stream writes into this same buffer, so serialize reads its result
                    // from primary after flushing. 512 is only the starting capacity, and the
                    // buffer grows as needed.
                    ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                    primary = stream;
                    secondary = new DataOutputStream(stream);
                    return;
                }
        }
    }

    /**
     * The lock is created lazily, from the Context in primary, on the first call with enabled
     * true; until then secondary is null. After that, (true, true) acquires the lock, while (true,
     * false) or (false, anything) releases it. The whole body synchronizes on the holder, so
     * creation, acquire and release don't interleave.
     */
    public static void updateWakeLock(ComponentHolder componentHolder, boolean enabled, boolean stayAwake) {
        synchronized (componentHolder) {
            if (enabled && componentHolder.secondary == null) {
                Context context = (Context) componentHolder.primary;
                // 0 is PackageManager.PERMISSION_GRANTED. Without the permission nothing is
                // created, and a later call tries again.
                if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                    p3.a_2.O("WAKE_LOCK permission not granted, can't acquire wake lock for playback");
                    return;
                }
                PowerManager powerManager = (PowerManager) context.getSystemService("power");
                if (powerManager == null) {
                    p3.a_2.O("PowerManager is null, therefore not creating the WakeLock.");
                    return;
                }
                // Level 1 is a partial wake lock. With reference counting off, one release undoes
                // any number of earlier acquire calls, so repeated enabled calls don't stack.
                PowerManager.WakeLock lock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
                componentHolder.secondary = lock;
                lock.setReferenceCounted(false);
            }
            boolean z3 = enabled && stayAwake;
            PowerManager.WakeLock wakeLock = (PowerManager.WakeLock) componentHolder.secondary;
            // Null here means creation was skipped above, or enabled was false before any lock
            // existed; the call then does nothing.
            if (wakeLock != null) {
                if (z3) {
                    wakeLock.acquire();
                } else {
                    wakeLock.release();
                }
            }
        }
    }

    /**
     * Decoding goes through an a8.d_2 built from size, strategy and options. Only an
     * AnimatedImageDrawable is wrapped and returned. Any other drawable is handed with a message
     * to pb.c_2.o, and null is returned if that call returns.
     */
    public static w_2 decodeAnimated(
            ImageDecoder.Source source, int size, int strategy, s7.i options) throws IOException {
        Drawable object = ImageDecoder.decodeDrawable(source, new a8.d_2(size, strategy, options));
        if (object instanceof AnimatedImageDrawable) {
            return new w_2((AnimatedImageDrawable) object, 2);
        }
        pb.c_2.o(object, "Received unexpected drawable type for animated image, failing: ");
        return null;
    }

    public static void requireDirectory(Path directory) {
        // NOFOLLOW_LINKS makes a symbolic link to a directory fail this test, as does a path that
        // doesn't exist.
        if (!Files.isDirectory(
                directory, new LinkOption[] {
                LinkOption.NOFOLLOW_LINKS })) {
            throwInvalid();
            // throwInvalid never returns, so this throw only marks that control cannot go on.
            throw null;
        }
    }

    /**
     * Always throws ShareException with INVALID. rethrowUnchecked lets it escape without being declared.
     */
    public static void throwInvalid() {
        try {
            throw new ShareException(FailureReason.INVALID);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * primary and secondary are parallel arrays: the type at index i of primary belongs to the
     * track at index i of secondary. The first match wins; for example, types {1, 2} with
     * trackType 2 return secondary[1]. With no match, the miss is logged and a new q4.m_2 is
     * returned instead of null.
     */
    public g0_2 getTrack(int trackType) {
        int i = 0;
        while (true) {
            int[] trackTypes = (int[]) this.primary;
            if (i >= trackTypes.length) {
                p3.a_2.r("Unmatched track of type: " + trackType);
                return new q4.m_2();
            }
            if (trackType == trackTypes[i]) {
                return ((l1_2[]) this.secondary)[i];
            }
            i++;
        }
    }

    /**
     * Results are cached in the SparseIntArray in primary under the key from apiKey.g(), with -1
     * meaning absent. On a miss, the scan looks for a cached key larger than this one whose value
     * is 0. If one exists, the result is 0 without asking secondary; otherwise secondary.b
     * computes it. Example: with cache {20: 0}, key 15 gives 0; with cache {10: 0}, key 15 asks b.
     * Either result is then stored under the key.
     */
    public int obtainId(Context context, com.google.android.gms.common.internal.a_2 apiKey) {
        z9.t_2.g(context);
        z9.t_2.g(apiKey);

        int versionKey = apiKey.g();
        SparseIntArray sparseIntArray = (SparseIntArray) this.primary;

        synchronized (sparseIntArray) {
            int cached = sparseIntArray.get(versionKey, -1);
            if (cached != -1) {
                return cached;
            }
        }

        SparseIntArray sparseIntArray2 = (SparseIntArray) this.primary;

        synchronized (sparseIntArray2) {
            // Stays 0 only if the loop breaks on a match; running off the end sets it to -1.
            int result = 0;

            int index = 0;
            while (true) {
                if (index >= sparseIntArray2.size()) {
                    result = -1;
                    break;
                }
                int keyAt = sparseIntArray2.keyAt(index);
                if (keyAt > versionKey && sparseIntArray2.get(keyAt) == 0) {
                    break;
                }
                index++;
            }

            if (result == -1) {
                result = ((w9.d_2) this.secondary).b(context, versionKey);
            }

            sparseIntArray2.put(versionKey, result);
            return result;
        }
    }

    @Override
    public void a(Object result) {
        switch (kind) {
            case 4:
                {
                    x_2 encoder = (x_2) result;
                    Objects.toString(encoder);
                    f0.d_2.G("Recorder");
                    // A null encoder ends the call with no change.
                    if (encoder != null) {
                        // primary holds the session this callback was created for. sameSession
                        // says whether the recorder still points at it, and the recorder's G must
                        // still be null; both facts are passed to c2.e_2.f.
                        boolean sameSession = ((j0_2) secondary).g.c0 == (y0_2) primary;
                        c1.g recordingToStart = null;
                        c2.e_2.f(null, sameSession);
                        c2.e_2.f(null, ((j0_2) secondary).g.G == null);
                        l0_2 recorder = ((j0_2) secondary).g;
                        y0_2 session = (y0_2) primary;
                        x_2 sessionEncoder = session.d;
                        Objects.requireNonNull(sessionEncoder);
                        // The session's encoder becomes the recorder's encoder; requireNonNull
                        // throws before the assignment if it is missing.
                        recorder.G = sessionEncoder;
                        recorder.k.C(((c0_2) sessionEncoder.g_2).c());
                        MediaFormat mediaFormat = recorder.G.d;
                        // The bitrate is only read when present, and the value is not kept.
                        if (mediaFormat.containsKey("bitrate")) {
                            mediaFormat.getInteger("bitrate");
                        }
                        int sessionState = session.g;
                        // Starts at 4 and is reset to 0 on every path except the pending path
                        // where m0 is 3, so only that path finalizes with code 4.
                        int errorCode = 4;
                        Surface surface;
                        // Only a session in state 4 supplies its surface; in any other state the
                        // recorder gets null.
                        if (sessionState != 4) {
                            surface = null;
                        } else {
                            surface = session.e;
                        }
                        recorder.C = surface;
                        recorder.F(surface);
                        // When session.j completes, a d0_2 holding the recorder and session runs
                        // on the recorder's d.
                        q0.g.a(q0.g.e(session.j), new d0_2(recorder, 3, session), recorder.d);
                        l0_2 target = ((j0_2) secondary).g;
                        c1.g recordingToFinalize;
                        boolean paused;
                        int startNow;
                        // State decisions are made under the recorder's lock i. Their effects,
                        // starting or finalizing a recording, run after the lock is released,
                        // driven by the values set inside it.
                        synchronized (target.i) {
                            resolved: {
                                skipped: {
                                    nothingToDo: {
                                        pendingRecording: {
                                            // Ordinal 0 moves to IDLING. 1 and 2 are pending
                                            // states, with paused false and true. 4 and 5 start at
                                            // once, with the same paused split. 3, 6 and 7 throw.
                                            // 8 and unlisted ordinals do nothing.
                                            switch (target.l.ordinal()) {
                                                case 0:
                                                    target.G(k0_2.IDLING);
                                                    break nothingToDo;
                                                case 1:
                                                    paused = false;
                                                    break pendingRecording;
                                                case 2:
                                                    paused = true;
                                                    break pendingRecording;
                                                case 3:
                                                case 7:
                                                    throw new AssertionError("Incorrectly invoke onConfigured() in state "
                                                            + target.l);
                                                case 4:
                                                    paused = false;
                                                    break;
                                                case 5:
                                                    paused = true;
                                                    break;
                                                case 6:
                                                    throw new AssertionError("Unexpectedly invoke onConfigured() in a STOPPING state when it's not waiting for a new surface.");
                                                case 8:
                                                    {
                                                        f0.d_2.G("Recorder");
                                                        break nothingToDo;
                                                    }
                                                default:
                                                    break nothingToDo;
                                            }
                                            // Only ordinals 4 and 5 reach here: startNow becomes 1
                                            // and nothing is finalized.
                                            c2.e_2.f("Unexpectedly invoke onConfigured() when there's a non-persistent in-progress recording",
                                                    target.s());
                                            recordingToFinalize = null;
                                            errorCode = 0;
                                            startNow = 1;
                                            break resolved;
                                        }
                                        // If a recording is already held in o, the pending one is
                                        // neither started nor finalized now.
                                        if (target.o != null) {
                                            recordingToFinalize = null;
                                            errorCode = 0;
                                            break skipped;
                                        }
                                        // When m0 is 3, the pending recording p is taken out and
                                        // finalized after the lock with the initial error code.
                                        // Example: ordinal 2, o null and m0 3 lead to target.l(p,
                                        // 4).
                                        if (target.m0 == 3) {
                                            recordingToFinalize = target.p;
                                            target.p = null;
                                            target.C();
                                            Set stateSet = l0_2.n0;
                                            startNow = 0;
                                            break resolved;
                                        }
                                        // Otherwise the pending recording is started from state l,
                                        // using the paused flag chosen in the switch.
                                        recordingToStart = target.u(target.l);
                                        recordingToFinalize = null;
                                        startNow = 0;
                                        errorCode = 0;
                                        break resolved;
                                    }
                                    // Reached from ordinal 0, 8 or an unlisted ordinal: every
                                    // output stays empty, so nothing runs after the lock.
                                    recordingToFinalize = null;
                                    paused = false;
                                    errorCode = 0;
                                }
                                startNow = 0;
                            }
                        }
                        // At most one branch runs, and startNow takes precedence over the other
                        // two.
                        if (startNow != 0) {
                            target.M(target.r, true);
                            target.G.l();
                            // g0 makes one c1_2 event, built from the current output and n(), go
                            // to recording r. The flag is then cleared so the event is not sent
                            // again.
                            if (target.g0) {
                                c1.g r = target.r;
                                c1.o output = r.u;
                                c1.h_2 h_2 = target.n();
                                r.g(new c1_2(output, h_2), true);
                                target.g0 = false;
                            }
                            // A recording that starts from state 5 is paused right after l().
                            if (paused) {
                                target.G.e();
                            }
                        } else if (recordingToStart != null) {
                            target.K(recordingToStart, paused);
                        } else if (recordingToFinalize != null) {
                            target.l(recordingToFinalize, errorCode);
                        }
                    }
                    return;
                }
            // Every other kind only notifies the processor in secondary.
            default:
                {
                    ((k0.s_2) secondary).o_2.u();
                    return;
                }
        }
    }

    @Override
    public float b() {
        // Upper end of the Range in secondary, as a float; g treats it as the inclusive maximum
        // ratio.
        Object upper = ((Range) secondary).getUpper();
        Objects.requireNonNull(upper);
        return ((Number) upper).floatValue();
    }

    @Override
    public float c() {
        // Lower end of the same Range; g treats it as the inclusive minimum ratio.
        Object lower = ((Range) secondary).getLower();
        Objects.requireNonNull(lower);
        return ((Number) lower).floatValue();
    }

    @Override
    public void d(KeyEvent event, j4.d_2 callback) {
        // Only ACTION_DOWN (0) and ACTION_UP (1) are forwarded. Any other action is reported to
        // the callback as false at once.
        int action = event.getAction();
        if (action != 0 && action != 1) {
            callback.f(false);
            return;
        }
        // The unicode char passes through the a1.d_2 in secondary, and the result is sent as the
        // character field.
        Character character = ((a1.d_2) this.secondary).a(event.getUnicodeChar());
        boolean isKeyUp = action != 0;
        rc.c_2 channelHolder = (rc.c_2) primary;
        yd.p_2 reply = new yd.p_2(callback);
        ie.a_2 channel = (ie.a_2) channelHolder.o;

        HashMap map = new HashMap<>();
        map.put("type", isKeyUp ? "keyup" : "keydown");
        map.put("keymap", "android");
        map.put("flags", event.getFlags());
        // The char is taken with meta state 0, so shift+a gives 'a' here while codePoint gives
        // 'A'.
        map.put("plainCodePoint", event.getUnicodeChar(0));
        map.put("codePoint", event.getUnicodeChar());
        map.put("keyCode", event.getKeyCode());
        map.put("scanCode", event.getScanCode());
        map.put("metaState", event.getMetaState());
        map.put("character", character.toString());
        map.put("source", event.getSource());
        map.put("deviceId", event.getDeviceId());
        map.put("repeatCount", event.getRepeatCount());
        // The answer reaches callback later, through the q.u_2 wrapping reply; this method returns
        // before that.
        channel.W(map, new q.u_2(reply, 14));
    }

    @Override
    public int e(s7.i options) {
        // The same value, 2, is returned for every options object.
        return 2;
    }

    @Override
    public void f(Throwable error) {
        switch (this.kind) {
            case 4:
                {
                    Objects.toString(error);
                    f0.d_2.G("Recorder");
                    j0_2 setup = (j0_2) this.secondary;
                    // Retries are counted in setup.e, up to setup.c. With c equal to 3 and e
                    // starting at 0, the first three failures each schedule a retry after l0_2.y0
                    // milliseconds, and the fourth gives up.
                    int attempts = setup.e;
                    if (attempts < setup.c) {
                        attempts++;
                        setup.e = attempts;
                        a0.i retry = new a0.i(this, 10);
                        p0.h_2 executor = setup.g.d;
                        long delay = l0_2.y0;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        // The scheduled handle is kept in setup.f, and the retry runs on the
                        // recorder's d through a0.k_2.
                        setup.f = zg.h_2.s().schedule(new a0.k_2(executor, 7, retry), delay, unit);
                    } else {
                        l0_2 recorder = setup.g;
                        c1.g pendingRecording;
                        synchronized (recorder.i) {
                            int ordinal = recorder.l.ordinal();
                            pendingRecording = null;
                            // Ordinals 1 and 2 take the pending recording out and fall through
                            // into case 0, so all three end with H(-1) and the ERROR state.
                            // Ordinals 3 to 7 throw, and others change nothing.
                            switch (ordinal) {
                                case 1:
                                case 2:
                                    pendingRecording = recorder.p;
                                    recorder.p = null;
                                case 0:
                                    recorder.H(-1);
                                    recorder.G(k0_2.ERROR);
                                    break;
                                case 3:
                                case 4:
                                case 5:
                                case 6:
                                case 7:
                                    throw new AssertionError("Encountered encoder setup error while in unexpected state "
                                            + recorder.l + ": " + error);
                                default:
                                    break;
                            }
                        }
                        // The pending recording is finalized with code 7 after the lock is
                        // released.
                        if (pendingRecording != null) {
                            recorder.l(pendingRecording, 7);
                        }
                    }
                    return;
                }
            default:
                {
                    k0.s_2 processor = (k0.s_2) this.secondary;
                    v_2 request = (v_2) this.primary;
                    // Failures are reported only while the g flag of request.p is false. When it
                    // is true the call does nothing, not even notifying the processor.
                    if (!((k0.q_2) request.p).g) {
                        // The id comes from the tag bundle of the first capture config. An empty
                        // list throws IndexOutOfBoundsException, and a missing key gives -1.
                        Object configId = ((q0_2) ((ArrayList) request.o_2).get(0)).e.a.get("CAPTURE_CONFIG_ID_KEY");
                        int captureConfigId;
                        if (configId == null) {
                            captureConfigId = -1;
                        } else {
                            captureConfigId = (Integer) configId;
                        }
                        // A b1_2 is passed on as it is. Any other throwable is wrapped in a new
                        // b1_2 with code 2, so the callback always receives a b1_2.
                        boolean isCaptureError = error instanceof b1_2;
                        b0.n_2 callback = processor.p;
                        if (isCaptureError) {
                            b1_2 exception = (b1_2) error;
                            k0.e_2 failure = new k0.e_2(captureConfigId, exception);
                            Objects.requireNonNull(callback);
                            a.a_2.e();
                            ((k0.a_2) callback.s).k.accept(failure);
                        } else {
                            b1_2 exception = new b1_2(2, "Failed to submit capture request", error);
                            k0.e_2 failure = new k0.e_2(captureConfigId, exception);
                            Objects.requireNonNull(callback);
                            a.a_2.e();
                            ((k0.a_2) callback.s).k.accept(failure);
                        }
                        // The processor is notified only after the failure has been delivered.
                        processor.o_2.u();
                    }
                    return;
                }
        }
    }

    @Override
    public yf.d0_2 g(float ratio, k2_2 session) {
        Objects.requireNonNull(session);
        float minRatio = c();
        if (ratio <= b() && minRatio <= ratio) {
            xe.e_2[] pairs = new xe.e_2[1];
            CaptureRequest.Key<Float> key = CaptureRequest.CONTROL_ZOOM_RATIO;
            Float value = ratio;
            pairs[0] = new xe.e_2(key, value);
            Map map = ye.v_2.Q(pairs);
            int sdkVersion = Build.VERSION.SDK_INT;
            // On API 34 and above, if the camera lists value 1 in
            // CONTROL_AVAILABLE_SETTINGS_OVERRIDES, the same request also sets
            // CONTROL_SETTINGS_OVERRIDE to 1.
            if (sdkVersion >= 34) {
                y.r_2 characteristics = ((v.j_2) primary).b;
                Objects.requireNonNull(characteristics);
                if (sdkVersion >= 34) {
                    CameraCharacteristics.Key overridesKey = CameraCharacteristics.CONTROL_AVAILABLE_SETTINGS_OVERRIDES;
                    int[] overrides = (int[]) ((i0_2) characteristics).c(overridesKey);
                    if (overrides != null && kotlin.collections.ArraysKt.contains(overrides, 1)) {
                        map.put(CaptureRequest.CONTROL_SETTINGS_OVERRIDE, 1);
                    }
                }
            }
            // The request map is passed to the session together with i2_2.b.
            return session.a(map, i2_2.b);
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    @Override
    public void h(ByteBuffer message, ae.f_2 reply) throws k1.d_2 {
        je.s_2 codec = ((je.r_2) this.secondary).c;
        je.o call = codec.b(message);
        try {
            ((je.p_2) primary).onMethodCall(call, new ie.k_2(this, 1, reply));
        } catch (RuntimeException e) {
            reply.a(codec.d(e.getMessage(), Log.getStackTraceString(e)));
        }
    }

    @Override
    public boolean i(Object data, File file, s7.i options) {
        // data must be a u7.w_2 holding a BitmapDrawable. Its bitmap and primary are wrapped in a
        // b8.d_2, and the write is delegated to secondary with the same file and options.
        u7.w_2 resource = (u7.w_2) data;
        return ((b8.b_2) secondary).i(new b8.d_2(((BitmapDrawable) resource.get()).getBitmap(), (v7.a_2) primary), file, options);
    }

    public void clear() {
        // Every method casts these fields, so the holder cannot serve its role after this.
        this.primary = null;
        this.secondary = null;
    }

    @Override
    public byte[] l(int size, byte[] alphabet) {
        // Alphabets of up to 64 bytes go to primary and larger ones to secondary; for example, 62
        // bytes uses primary and 65 uses secondary.
        return alphabet.length <= 64
                ? ((rb.a_2) this.primary).l(size, alphabet)
                : ((c_2) this.secondary).l(size, alphabet);
    }

    /**
     * Output layout: a, a zero byte, b, a zero byte, c and d as 8-byte big-endian longs, then e.
     * writeBytes stores one byte per char, so a equal to "ab" and b equal to "c" give 21 bytes
     * plus the length of e. The buffer is shared and reused by each call, so calls must not
     * overlap.
     */
    public byte[] serialize(b5.a_2 message) {
        DataOutputStream dataOutputStream = (DataOutputStream) this.secondary;
        ByteArrayOutputStream out = (ByteArrayOutputStream)this.primary;
        // Without the reset, the previous message's bytes would come first in the result.
        out.reset();

        try {
            dataOutputStream.writeBytes(message.a);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeBytes(message.b);
            dataOutputStream.writeByte(0);
            dataOutputStream.writeLong(message.c);
            dataOutputStream.writeLong(message.d);
            dataOutputStream.write(message.e);
            // flush moves anything the data stream still holds into the buffer before it is
            // copied.
            dataOutputStream.flush();

            return out.toByteArray();
        } catch (IOException e) {
            // The exception is passed to b_2.n, and null is returned if that call returns.
            io.flutter.view.b_2.n(e);
            return null;
        }
    }

    /**
     * The flag in secondary records that k() threw ClassNotFoundException. Once it is set, every
     * later call returns null without trying again. Other lookup failures throw without setting
     * the flag, so the next call tries again. The lookup runs under the flag's lock, and
     * instantiation runs outside it.
     */
    public q4.n_2 createExtractor(Object... constructorParams) {
        Constructor constructor = null;
        AtomicBoolean atomicBooleanx = (AtomicBoolean) this.secondary;

        synchronized (atomicBooleanx) {
            if (!atomicBooleanx.get()) {
                try {
                    constructor = ((pb.c_2) primary).k();
                } catch (ClassNotFoundException ignored) {
                    atomicBooleanx.set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        if (constructor == null) {
            return null;
        } else {
            try {
                return (q4.n_2) constructor.newInstance(constructorParams);
            } catch (Exception e) {
                throw new IllegalStateException("Unexpected error creating extractor", e);
            }
        }
    }

    @Override
    public yf.d0_2 q(k2_2 session) {
        Objects.requireNonNull(session);
        CaptureRequest.Key[] keys = new CaptureRequest.Key[1];
        keys[0] = CaptureRequest.CONTROL_ZOOM_RATIO;
        ArrayList list = kotlin.collections.CollectionsKt.arrayListOf(keys);

        if (Build.VERSION.SDK_INT >= 34) {
            list.add(CaptureRequest.CONTROL_SETTINGS_OVERRIDE);
        }

        return session.h(list);
    }

    @Override
    public Rect r() {
        // The active array size comes from the characteristics held by primary; if it is absent,
        // requireNonNull throws NullPointerException.
        y.r_2 characteristics = ((v.j_2) this.primary).b;
        CameraCharacteristics.Key<Rect> key = CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE;
        Object value = ((i0_2) characteristics).c(key);
        Objects.requireNonNull(value);

        return (Rect) value;
    }

    public Long getLongPreference(String key) {
        // Null is returned both when no row matches and when the row's long_value is NULL.
        d6.u_2 query = d6.u_2.a(1, "SELECT long_value FROM Preference where `key`=?");
        query.e(1, key);

        WorkDatabase database = (WorkDatabase) this.primary;
        database.b();
        Cursor cursor = database.m(query);

        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
        } finally {
            cursor.close();
            query.b();
        }
    }

    /**
     * The helper's u runs between database.c and database.k. p runs only if u returns normally,
     * and k runs in finally even when u throws.
     */
    public void updateInTransaction(d_2 preference) {
        WorkDatabase database = (WorkDatabase) this.primary;
        database.b();
        database.c();

        try {
            ((b_2) this.secondary).u(preference);
            database.p();
        } finally {
            database.k();
        }
    }

    public void onTypefaceLoaded(a2.h_2 result) {
        a2.n_2 executor = (a2.n_2) this.secondary;
        oe.j_2 callback = (oe.j_2) this.primary;

        // A result.b of 0 delivers the typeface in result.a; any other value is passed on as the
        // failure reason. Either way the callback is reached through the executor in secondary.
        int reason = result.b;
        if (reason == 0) {
            Typeface typeface = result.a;
            executor.execute(new db.r_2(callback, 1, typeface));
            return;
        }
        executor.execute(new a2.a_2(callback, reason));
    }

    /**
     * Each lock record counts its holders in b. A release with b at 2 leaves 1 and keeps the
     * entry. With b at 1 the count reaches 0, the entry is removed, and the record goes into the
     * pool if the pool holds fewer than 10. A count below 1, or a removal that returns a different
     * record, throws IllegalStateException.
     */
    public void releaseLock(String safeKey) {
        w7.b_2 lock;
        synchronized (this) {
            Object entry = ((HashMap)this.primary).get(safeKey);
            // A missing key is passed to o8.f_2.c together with the message.
            o8.f_2.c(entry, "Argument must not be null");
            lock = (w7.b_2)entry;
            int holders = lock.b;
            if (holders < 1) {
                throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b);
            } else {
                lock.b = holders - 1;
                if (lock.b == 0) {
                    w7.b_2 removed = (w7.b_2) ((HashMap)this.primary).remove(safeKey);
                    if (!removed.equals(lock)) {
                        throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
                    } else {
                        f8.a_2 pool = (f8.a_2)this.secondary;
                        synchronized(pool.a) {
                            if (pool.a.size() < 10) {
                                pool.a.offer(removed);
                            }
                        }
                    }
                }
            }
        }

        // The lock is unlocked only after the holder's monitor has been released, so the map
        // update is finished before a waiting thread wakes.
        lock.a.unlock();
    }

    // Accepts only real, non-symlinked paths three levels below the root directory.
    public Path resolveSafePath(String inputPath) {
        try {
            // The root is resolved to its real path first, so a root that is a link is compared by
            // its target.
            Path scanDir = ((Path) this.primary).toRealPath();
            requireDirectory(scanDir);
            // A relative input resolves against the working directory. normalize removes "." and
            // ".." before the prefix test, so root/a/../b is tested as root/b.
            Path absolutePath = Paths.get(inputPath).toAbsolutePath().normalize();
            // startsWith compares whole names, so a root of /srv does not accept /srvx/a.
            if (!absolutePath.startsWith(scanDir)) {
                throwInvalid();
                throw null;
            }
            // Example: root /srv with input /srv/u1/cloud/multipart gives u1/cloud/multipart,
            // which passes, while /srv/u1/cloud fails on the name count.
            Path relativePath = scanDir.relativize(absolutePath);
            // The relative path must have exactly three names. The second must be "cloud" and the
            // third "multipart".
            if (relativePath.getNameCount() != 3 || !kotlin.jvm.internal.Intrinsics.areEqual(PathUtils.secondNameElement(relativePath).toString(), "cloud")
                    || !kotlin.jvm.internal.Intrinsics.areEqual(PathUtils.thirdNameElement(relativePath).toString(), "multipart")) {
                throwInvalid();
                throw null;
            }
            Iterator<Path> iterator = relativePath.iterator();
            Path targetDir = scanDir;
            // Each step down from the root must be a directory and not a link, so a link at u1
            // fails even if it points inside the root.
            while (iterator.hasNext()) {
                targetDir = targetDir.resolve(iterator.next());
                requireDirectory(targetDir);
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(absolutePath.toRealPath(), absolutePath)) {
                throwInvalid();
                throw null;
            }
            return absolutePath;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public void scheduleTask(y6.j_2 job, x6.j_2 extras) {
        // The job, its extras and this holder are wrapped in a ue.l_2 and passed to l on
        // secondary.
        Objects.requireNonNull(job);
        ((i) this.secondary).l(new ue.l_2(this, job, extras, 20));
    }

    public void stopWork(y6.j_2 job, int reasonCode) {
        Objects.requireNonNull(job);
        ((i) this.secondary).l(new h7.l_2((y6.e_2) this.primary, job, false, reasonCode));
    }

    public ComponentHolder(int kind, boolean flag) {
        // Both fields are left null for the caller to fill.
        this.kind = kind;
    }

    public ComponentHolder(Object primary, int kind, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ComponentHolder(String key, ba.d_2 handle, x9.c_2 options) {
        // Kind 26 keeps the key in secondary and the handle in primary; options is not stored.
        kind = 26;
        this.secondary = key;
        primary = handle;
    }

    public ComponentHolder(le.a_2 source, rc.c_2 channelHolder) {
        kind = 13;
        primary = source;
        this.secondary = channelHolder;
        // Replaces whatever channelHolder.o held with a ke.a_2 that wraps this holder.
        channelHolder.o = new ke.a_2(this, 1);
    }

    public ComponentHolder(rc.c_2 channelHolder) {
        kind = 28;
        // This a1.d_2 is what d uses to map each event's unicode char.
        secondary = new a1.d_2();
        primary = channelHolder;
    }

    public ComponentHolder(WorkDatabase database) {
        kind = 0;
        primary = database;
        // The b_2 helper is built on the same database that updateInTransaction wraps in a
        // transaction.
        secondary = new b_2(database);
    }

    public ComponentHolder(int kind, Object secondary, Object primary, boolean flag) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public ComponentHolder(View view, InputMethodManager inputMethodManager, a3.h_2 owner) {
        kind = 9;
        // On API 33 and above the view is passed to b6.c0_2.x before being stored, and owner.o
        // then points back at this holder.
        if (Build.VERSION.SDK_INT >= 33) {
            b6.c0_2.x(view);
        }
        this.secondary = view;
        primary = inputMethodManager;
        owner.o = this;
    }

    public ComponentHolder(y6.e_2 processor, i executor) {
        kind = 27;
        Objects.requireNonNull(processor);
        Objects.requireNonNull(executor);
        primary = processor;
        this.secondary = executor;
    }

    public ComponentHolder(ae.b_2 messenger) {
        kind = 8;
        // The handler wraps this holder, so calls arriving on the channel reach it.
        a3.h_2 handler = new a3.h_2(this, 15);
        je.r_2 channel = new je.r_2(messenger, "flutter/localization", je.m_2.a_3, null);
        primary = channel;
        channel.b(handler);
    }

    public ComponentHolder(Context context) {
        kind = 15;
        // secondary stays null, which updateWakeLock reads as no wake lock created yet.
        primary = context;
    }

    public ComponentHolder(MediaCodec.CryptoInfo cryptoInfo) {
        kind = 18;
        primary = cryptoInfo;
        // A zero pattern is created up front alongside the crypto info.
        secondary = new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public ComponentHolder(yf.l1_2 source) {
        kind = 7;
        k1_2 defaultValue = k1_2.u;
        primary = source;
        secondary = gg.d_2.n;
    }

    public ComponentHolder(o4.c_2 source) {
        kind = 14;
        this.secondary = source;
        // Kind 14 keeps its items in builder rather than in primary.
        builder = new collect.ListBuilder();
    }

    public ComponentHolder(pb.c_2 factory) {
        kind = 16;
        primary = factory;
        // The flag starts false, so the first createExtractor call looks the constructor up.
        secondary = new AtomicBoolean(false);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased, the cast checks nothing, and the original throwable, checked or
        // not, is thrown as it is. The RuntimeException return type only lets callers write throw
        // in front of the call.
        throw (T) thrown;
    }
}
