package app.camera;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.camera.camera2.compat.quirk.AfRegionFlipHorizontallyQuirk;
import androidx.camera.camera2.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import androidx.work.impl.WorkDatabase_Impl;

import app.camera.util.n_2;
import app.camera.util.u_2;

import c0.i0_2;
import c0.j0_2;
import c0.x_2;
import c0.z_2;

import app.call.dispatch.q_2;

import d.y_2;

import app.cloud.upload.v_2;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import k.v0_2;

import l0.b0_2;
import l0.c0_2;
import l0.c1_2;

import app.core.h1_2;

import app.cache.n0_2;
import app.cache.o0_2;

import app.transfer.CounterRelease;
import app.transfer.o3_2;

import app.support.permission.b3_2;
import app.support.permission.c2_2;
import app.support.permission.f3_2;
import app.support.permission.g3_2;
import app.support.permission.i3_2;
import app.support.permission.j1_2;
import app.support.permission.r0_2;
import app.support.permission.u1_2;
import app.support.permission.z0_2;
import app.support.permission.z1_2;

import wf.o;

import y.d0_2;
import y.f0_2;
import y.n1_2;
import y.r_2;

import yf.a0_2;
import yf.a1_2;
import yf.t1_2;

import z.a2_2;
import z.e0_2;
import z.k0_2;
import z.p_2;
import z.s1_2;
import z.s_2;
import z.v2_2;
import z.w_2;
import z.x0_2;
import z.y0_2;

import z9.t_2;

import za.h0_2;
import za.k1_2;
import za.m0;
import za.p0_2;

/**
 * One holder plays many roles chosen by kind, and primary, secondary and number mean something
 * different in each. Every method casts the fields to the types its own kind stores, so calling a
 * method on a holder built for another kind throws ClassCastException or reads fields that mean
 * something else.
 */
public class MultiRoleHolder implements sd.b_2, c2.c_2, md.g, x8.a_2, q4.h_2 {
    public Object primary;

    public int number;

    public Object secondary;

    public int kind;

    /**
     * The prefix lists the messages as "[a,b] " with a trailing space. A comma is added only once
     * the builder holds more than "[", so a leading empty message adds no comma: {"", "b"} gives
     * "[b] ".
     */
    public MultiRoleHolder(String tag, String[] messages) {
        this.kind = 3;
        int length = messages.length;
        String prefix;
        if (length == 0) {
            prefix = "";
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append('[');
            for (int i = 0; i < length; i++) {
                String obj = messages[i];
                if (sb.length() > 1) {
                    sb.append(",");
                }
                sb.append(obj);
            }
            sb.append("] ");
            prefix = sb.toString();
        }
        this.secondary = prefix;
        this.primary = tag;
        // Tags are limited to 23 characters, the length android.util.Log accepts for a tag.
        t_2.c(tag.length() <= 23, "tag \"%s\" is longer than the %d character maximum", tag, 23);
        // Ends at 8 when no level from VERBOSE to ASSERT is loggable.
        int level = 2;
        while (true) {
            if (level > 7) {
                break;
            } else if (Log.isLoggable((String) this.primary, level)) {
                break;
            } else {
                level++;
            }
        }
        // number holds the lowest loggable level: 2 is VERBOSE and 7 is ASSERT.
        this.number = level;
    }

    /**
     * ":memory:" in any letter case and names that are empty after trimming are skipped. The file
     * is built from the untrimmed string, and any failure to delete is ignored.
     */
    public static void deleteDatabase(String str) {
        if (!str.equalsIgnoreCase(":memory:")) {
            int length = str.length() - 1;
            int i = 0;
            boolean startFound = false;
            while (i <= length) {
                char charAt = str.charAt(!startFound ? i : length);
                // Every character at or below U+0020, control characters included, counts as
                // whitespace, as in String.trim.
                boolean whitespace = charAt < ' ' || charAt == ' ';
                if (!startFound) {
                    if (!whitespace) {
                        startFound = true;
                    } else {
                        i++;
                    }
                } else if (!whitespace) {
                    break;
                } else {
                    length--;
                }
            }
            if (str.subSequence(i, length + 1).toString().length() == 0) {
                return;
            }
            try {
                SQLiteDatabase.deleteDatabase(new File(str));
            } catch (Exception ignored) {
            }
        }
    }

    public static MultiRoleHolder fromChar(char c) {
        ya.b_2 separatorMatcher = new ya.b_2(c);
        return new MultiRoleHolder(new h1_2(separatorMatcher, 29));
    }

    public MultiRoleHolder(int number, int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.number = number;
    }

    public MultiRoleHolder(int number, int kind, boolean marker) {
        this.kind = kind;
        this.number = number;
    }

    public MultiRoleHolder(int kind, byte marker) {
        this.kind = kind;
    }

    /**
     * Kind 11: primary is the lock, secondary the ticket queue, and number the count of permits
     * out, starting at 0.
     */
    public MultiRoleHolder() {
        this.kind = 11;
        this.primary = new Object();
        this.secondary = new ArrayDeque<>();
    }

    /**
     * The factory gets a reference back to this holder only after all fields are set.
     */
    public MultiRoleHolder(int number, yd.c_2 primary, rc.c_2 factory) {
        this.kind = 9;
        this.primary = primary;
        this.number = number;
        this.secondary = factory;
        factory.o = this;
    }

    /**
     * The chained constructor leaves number at 23.
     */
    public MultiRoleHolder(d6.e_2 configuration, ke.a_2 delegate) {
        this(23, 4, false);
        this.kind = 4;
        this.primary = configuration;
        this.secondary = delegate;
    }

    /**
     * number -1 means no lookup has run yet. valueAt resets it to 0.
     */
    public MultiRoleHolder(gb.b_2 source) {
        this.kind = 5;
        this.primary = new SparseArray<>();
        this.secondary = source;
        this.number = -1;
    }

    /**
     * Kind 18 stores key/value pairs side by side, so size entries need size * 2 slots. Any other
     * kind is a pool of size slots guarded by the lock object in secondary, and a size of zero or
     * less is rejected.
     */
    public MultiRoleHolder(int size, int kind) {
        this.kind = kind;
        switch (kind) {
            case 18:
                this.primary = new Object[size * 2];
                this.number = 0;
                return;
            default:
                if (size <= 0) {
                    ob.b_2.j("The max pool size must be > 0");
                    throw null;
                }
                this.primary = new Object[size];
                this.secondary = new Object();
                return;
        }
    }

    /**
     * number is the PID whose PCRs y() reads. secondary is the packet buffer that y() fills and
     * z() resets.
     */
    public MultiRoleHolder(int pid, p3.d0_2 adjuster) {
        this.kind = 16;
        this.number = pid;
        this.primary = adjuster;
        this.secondary = new p3.s_2();
    }

    public MultiRoleHolder(r3.g source) {
        this.kind = 15;
        j4.d_2 holder = new j4.d_2();
        holder.o = new j1.e0_2(11);
        this.secondary = holder;
        this.primary = source;
        this.number = 1;
    }

    public MultiRoleHolder(h1_2 strategy) {
        this.kind = 17;
        this.secondary = strategy;
        this.primary = ya.c_2.o;
        this.number = Integer.MAX_VALUE;
    }

    public MultiRoleHolder(a9.e_2 callback, s8.i plugin, int viewId, boolean marker) {
        this.kind = 10;
        this.primary = callback;
        this.secondary = plugin;
        this.number = viewId;
    }

    public MultiRoleHolder(e.a_2 source) {
        this.kind = 13;
        this.secondary = p8.c_2.a(150, new ke.a_2(this, 19));
        this.primary = source;
    }

    public MultiRoleHolder(m3.r_2 target, int index, String label) {
        this.kind = 14;
        this.primary = target;
        this.number = index;
        this.secondary = label;
    }

    /**
     * Accepted only in CONFIGURED state and only for a value above zero. addTrack reads number, so
     * this must come before the video track is added to have any effect. Outside CONFIGURED the
     * state is reported and number is left unchanged.
     */
    public final void setCaptureFps(int n) {
        switch (this.kind) {
            case 6:
                if (((k1.b_2) this.secondary) != k1.b_2.CONFIGURED) {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not configured. Current state: ");
                    return;
                }

                if (n > 0) {
                    this.number = n;
                    return;
                }
                ob.b_2.j("captureFps must be positive");
                break;
            default:
                if (((k1.c_2) this.secondary) != k1.c_2.CONFIGURED) {
                    a4.k_2.f((k1.c_2) this.secondary, "Muxer is not configured. Current state: ");
                    return;
                }

                if (n > 0) {
                    this.number = n;
                    return;
                }
                vc.a_2.e("captureFps must be positive");
                break;
        }
    }

    /**
     * Works only from API 35. An equal value returns early to avoid a needless invalidate. A view
     * id that does not match a view is reported.
     */
    public void setContentSensitivity(final int contentSensitivity) {
        final int viewId = this.number;
        if (Build.VERSION.SDK_INT >= 35) {
            final View viewById = ((Activity) this.primary).findViewById(viewId);
            if (viewById != null) {
                if (viewById.getContentSensitivity() == contentSensitivity) {
                    return;
                }
                viewById.setContentSensitivity(contentSensitivity);
                viewById.invalidate();
                return;
            }
            ob.b_2.j(io.flutter.view.g.l(viewId, "FlutterView with ID ", "not found"));
            return;
        }
        vc.a_2.e("isSupported() should be called before attempting to set content sensitivity as it is not supported on this device.");
    }

    /**
     * Only in CONFIGURED state. For kind 6 the writer must not be started yet, since writer.b is
     * checked to be false.
     */
    public final void setOrientationHint(int i) {
        switch (this.kind) {
            case 6:
                if (((k1.b_2) this.secondary) != k1.b_2.CONFIGURED) {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not configured. Current state: ");
                    return;
                }
                a6.f_2 writer = (a6.f_2) this.primary;
                writer.getClass();
                u1.d_2.u(!writer.b);
                ((a6.g) writer.e).w(new q3.g(i));
                break;
            default:
                if (((k1.c_2) this.secondary) != k1.c_2.CONFIGURED) {
                    a4.k_2.f((k1.c_2) this.secondary, "Muxer is not configured. Current state: ");
                    return;
                }

                MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                mediaMuxer.getClass();
                mediaMuxer.setOrientationHint(i);
                break;
        }
    }

    /**
     * A null sequence throws at once. The returned list is unmodifiable.
     */
    public List split(CharSequence sequence) {
        sequence.getClass();
        ya.b_2 matcher = (ya.b_2) ((h1_2) this.secondary).o;
        ya.l_2 parts = new ya.l_2(this, sequence, matcher);
        ArrayList described = new ArrayList<>();
        while (parts.hasNext()) {
            described.add((String) parts.next());
        }
        return Collections.unmodifiableList(described);
    }

    /**
     * STOPPED returns at once, so repeat calls do nothing. Only STARTED is actually stopped, and
     * the state becomes STOPPED even when stopping fails, so a failed stop is not retried.
     */
    public final void stopMuxer() throws k1.d_2 {
        switch (this.kind) {
            case 6:
                k1.b_2 state = (k1.b_2) this.secondary;
                k1.b_2 stopped = k1.b_2.STOPPED;
                if (state == stopped) {
                    return;
                }
                if (state == k1.b_2.STARTED) {
                    try {
                        a6.f_2 writer = (a6.f_2) this.primary;
                        writer.getClass();
                        u1.d_2.u(writer.b);
                        writer.e();
                    } catch (Exception ex) {
                        throw new k1.d_2("MediaMuxer operation failed", ex);
                    } finally {
                        this.secondary = stopped;
                    }
                } else {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not started. Current state: ");
                }
                break;
            default:
                if ((k1.c_2) this.secondary != k1.c_2.STOPPED) {
                    if ((k1.c_2) this.secondary == k1.c_2.STARTED) {
                        try {
                            try {
                                MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                                mediaMuxer.getClass();
                                mediaMuxer.stop();
                            } catch (Exception ex2) {
                                throw new k1.d_2("MediaMuxer operation failed", ex2);
                            }
                        } finally {
                            this.secondary = k1.c_2.STOPPED;
                        }
                    } else {
                        a4.k_2.f((k1.c_2) this.secondary, "Muxer is not started. Current state: ");
                    }
                }
                break;
        }
    }

    /**
     * Null arguments fail before the state check. Data is written only in STARTED state, and i is
     * the index addTrack returned.
     */
    public final void writeSampleData(int i, ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) throws k1.d_2 {
        int kind = this.kind;
        byteBuffer.getClass();
        bufferInfo.getClass();
        switch (kind) {
            case 6:
                if ((k1.b_2) this.secondary != k1.b_2.STARTED) {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not started. Current state: ");
                    return;
                }
                final k1.a_2 writeTask = new k1.a_2(this, i, byteBuffer, bufferInfo);
                try {
                    writeTask.a();
                } catch (Exception cause) {
                    throw new k1.d_2("MediaMuxer operation failed", cause);
                }
                return;
            default:
                if ((k1.c_2) this.secondary != k1.c_2.STARTED) {
                    a4.k_2.f((k1.c_2) this.secondary, "Muxer is not started. Current state: ");
                    return;
                }

                try {
                    MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                    mediaMuxer.getClass();
                    mediaMuxer.writeSampleData(i, byteBuffer, bufferInfo);
                    return;
                } catch (Exception cause2) {
                    throw new k1.d_2("MediaMuxer operation failed", cause2);
                }
        }
    }

    /**
     * The thread is quit before both fields are cleared, so a second call finds primary null and
     * does nothing.
     */
    @Override
    public void b() {
        HandlerThread handlerThread = (HandlerThread) this.primary;
        if (handlerThread != null) {
            handlerThread.quit();
            this.primary = null;
            this.secondary = null;
        }
    }

    /**
     * Looks up the result for the application and the view id in number, and hands it to the
     * callback. w() does the same when given three lists.
     */
    @Override
    public void c(List list) {
        list.getClass();
        a9.e_2 callback = (a9.e_2) this.primary;
        v0_2 registrar = ((s8.i) this.secondary).p;
        int viewId = this.number;
        f3.b_2 factory = (f3.b_2) registrar.q_3;
        Application application = (Application) registrar.p;
        application.getClass();
        callback.a(factory.m(application, viewId).n);
    }

    /**
     * secondary is the Handler created by start(). Before start() it is null, and posting fails.
     */
    @Override
    public void d(md.e_2 task) {
        ((Handler) this.secondary).post(task.b);
    }

    /**
     * Callers queue a ticket in the deque held by secondary, under the lock on primary, and get a
     * permit only when their ticket is at the head and number, the count of permits out, is below
     * 2. The ticket is removed on every exit, whether or not a permit was granted, and all waiters
     * are woken so the new head can re-check.
     */
    public CounterRelease acquire(final y_2 job, final o3_2 onWait) throws InterruptedException {
        CounterRelease permit;
        synchronized (this.primary) {
            job.a();
            final Object ticket = new Object();
            ((ArrayDeque) this.secondary).addLast(ticket);
            try {
                // onWait runs at most once per call, and only when the caller cannot proceed at
                // once: two permits are already out, or an earlier ticket is still queued.
                if (this.number >= 2 || ((ArrayDeque) this.secondary).peekFirst() != ticket) {
                    onWait.a();
                }
                // At most two holders at a time, served in arrival order.
                while (true) {
                    // job.a() runs before queuing and again after every wake-up, so anything it
                    // throws ends the wait, and the catch below withdraws the ticket.
                    job.a();
                    if (this.number < 2 && ((ArrayDeque) this.secondary).peekFirst() == ticket) {
                        this.number++;
                        permit = new CounterRelease(new AtomicBoolean(false), this);
                        break;
                    }
                    // wait() releases the lock on primary. The loop re-checks both conditions
                    // because notifyAll wakes every waiter, not only the head ticket.
                    this.primary.wait();
                }
            } catch (Throwable ex) {
                ((ArrayDeque) this.secondary).remove(ticket);
                this.primary.notifyAll();
                final int count = this.number;
                // The permit count must stay within 0 to 2. Outside that range the original
                // throwable is replaced by IllegalStateException.
                if (count >= 0 && count <= 2) {
                    throw ex;
                }
                throw new IllegalStateException("Check failed.");
            }
            ((ArrayDeque) this.secondary).remove(ticket);
            this.primary.notifyAll();
            final int count = this.number;
            if (count < 0 || count > 2) {
                throw new IllegalStateException("Check failed.");
            }
        }
        return permit;
    }

    /**
     * Identity, not equals(), decides whether the instance is already pooled, and a repeat return
     * throws. Once all array slots are filled, further instances are not stored and false is
     * returned.
     */
    @Override
    public boolean f(Object instance) {
        instance.getClass();
        synchronized (this.secondary) {
            final Object[] array = (Object[]) this.primary;
            final int size = this.number;
            for (int i = 0; i < size; ++i) {
                if (array[i] == instance) {
                    throw new IllegalStateException("Already in the pool!");
                }
            }
            final int poolSize = this.number;
            boolean added = false;
            if (poolSize < array.length) {
                array[poolSize] = instance;
                this.number = poolSize + 1;
                added = true;
            }
            return added;
        }
    }

    /**
     * Only in CONFIGURED state. Outside it the state is reported and 0 is returned. For a mime
     * type that passes the "video/" check and a capture fps above zero, kind 6 sets
     * "capture-rate", while the MediaMuxer path sets "time-lapse-enable" and "time-lapse-fps"
     * instead.
     */
    public final int addTrack(final MediaFormat mediaFormat) throws k1.d_2 {
        switch (this.kind) {
            case 6: {
                if ((k1.b_2) this.secondary != k1.b_2.CONFIGURED) {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not configured. Current state: ");
                    return 0;
                }
                final String string = mediaFormat.getString("mime");
                if (string != null && o.P(string, "video/", false)) {
                    int captureFps = this.number;
                    if (captureFps > 0) {
                        mediaFormat.setInteger("capture-rate", captureFps);
                    }
                }
                final q_2 addTrackTask = new q_2(this, 1, mediaFormat);
                Object trackIndex;
                try {
                    trackIndex = addTrackTask.a();
                } catch (Exception cause) {
                    throw new k1.d_2("MediaMuxer operation failed", cause);
                }
                return ((Number) trackIndex).intValue();
            }
            default: {
                if ((k1.c_2) this.secondary != k1.c_2.CONFIGURED) {
                    a4.k_2.f((k1.c_2) this.secondary, "Muxer is not configured. Current state: ");
                    return 0;
                }

                final String string2 = mediaFormat.getString("mime");
                if (string2 != null && o.P(string2, "video/", false) && this.number > 0) {
                    mediaFormat.setInteger("time-lapse-enable", 1);
                    mediaFormat.setInteger("time-lapse-fps", this.number);
                }
                try {
                    MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                    mediaMuxer.getClass();
                    return mediaMuxer.addTrack(mediaFormat);
                } catch (Exception cause2) {
                    throw new k1.d_2("MediaMuxer operation failed", cause2);
                }
            }
        }
    }

    // The component is chosen by kind, the binding to create by number.
    @Override
    public Object get() {
        int kind = this.kind;
        Object instance = null;
        int sample = 0;
        switch (kind) {
            case 0: {
                h_2 component = (h_2) this.primary;
                e_2 subcomponent = (e_2) this.secondary;
                a_2 config = subcomponent.a;
                int id = this.number;
                switch (id) {
                    case 0: {
                        yf.y_2 scope = (yf.y_2) subcomponent.c.get();
                        u_2 threads = (u_2) component.f.get();
                        n1_2 timeSource = (n1_2) component.o.get();
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        x_2 graphListener = (x_2) config.c;
                        j0_2 streamGraph = (j0_2) config.e;
                        k0_2 cameraController = (k0_2) subcomponent.d.get();
                        s1_2 sessionFactory = (s1_2) subcomponent.j.get();
                        h_2 parent = subcomponent.b;
                        u_2 parentThreads = (u_2) parent.f.get();
                        y.j_2 trackerGraphConfig = (y.j_2) config.b;
                        p0.g.g(trackerGraphConfig);
                        i0_2 surfaceGraph = (i0_2) config.d;
                        y0_2 cameraOpener = (y0_2) parent.p.get();
                        n1_2 parentTimeSource = (n1_2) parent.o.get();
                        n_2 surfaceTracker = new n_2(parentThreads, trackerGraphConfig, surfaceGraph, cameraOpener, parentTimeSource);
                        v2_2 statusMonitor = (v2_2) component.u.get();
                        d0_2 deviceManager = (d0_2) component.z.get();
                        y0_2 graphOpener = (y0_2) component.p.get();
                        b0.q_2 audioRestrictions = (b0.q_2) component.m.get();
                        y.n_2 cameraMetadata = (y.n_2) config.a_3;
                        w_2 cameraSource = (w_2) config.f;
                        i0_2 controllerSurfaceGraph = (i0_2) config.d;
                        a2_2 errorListener = (a2_2) component.A.get();
                        instance = new e0_2(scope, threads, timeSource, graphConfig, graphListener, streamGraph,
                                cameraController, sessionFactory, surfaceTracker, statusMonitor, deviceManager,
                                graphOpener, audioRestrictions, cameraMetadata, cameraSource, controllerSurfaceGraph,
                                errorListener);
                        break;
                    }
                    case 1: {
                        u_2 threads = (u_2) component.f.get();
                        a1_2 parentJob = (a1_2) component.d.get();
                        threads.getClass();
                        parentJob.getClass();
                        instance = a0_2.b(a.a_2.t(new t1_2(parentJob),
                                a.a_2.t(threads.h, new yf.x_2("CXCP-Camera2Controller"))));
                        break;
                    }
                    case 2: {
                        sd.b_2 provider = component.g_2;
                        u_2 threads = (u_2) component.f.get();
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        a1_2 parentJob = (a1_2) component.d.get();
                        provider.getClass();
                        threads.getClass();
                        parentJob.getClass();
                        String cameraId = graphConfig.a;
                        instance = new k0_2(provider, threads, cameraId, parentJob);
                        break;
                    }
                    case 3: {
                        MultiRoleHolder baseProvider = subcomponent.e;
                        MultiRoleHolder highSpeedProvider = subcomponent.f;
                        MultiRoleHolder legacyProvider = subcomponent.g;
                        MultiRoleHolder sdk28Provider = subcomponent.h;
                        MultiRoleHolder extensionProvider = subcomponent.i;
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        baseProvider.getClass();
                        highSpeedProvider.getClass();
                        legacyProvider.getClass();
                        sdk28Provider.getClass();
                        extensionProvider.getClass();
                        // Session mode 2 needs API 31. On API 28 and above every other mode uses
                        // the sdk28 provider. The high-speed provider for mode 1 is only reached
                        // below API 28, and the legacy provider serves everything else there.
                        int sessionMode = graphConfig.h;
                        if (sessionMode == 2) {
                            if (Build.VERSION.SDK_INT >= 31) {
                                instance = (s1_2) extensionProvider.get();
                                break;
                            }
                            vc.a_2.e("Cannot use Extension sessions below Android S");
                            break;
                        }
                        if (Build.VERSION.SDK_INT >= 28) {
                            instance = (s1_2) sdk28Provider.get();
                            break;
                        }
                        if (sessionMode == 1) {
                            instance = (s1_2) highSpeedProvider.get();
                            break;
                        }
                        instance = (s1_2) legacyProvider.get();
                        break;
                    }
                    case 4: {
                        u_2 threads = (u_2) component.f.get();
                        i0_2 surfaceGraph = (i0_2) config.d;
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        instance = new z.q_2(threads, surfaceGraph, graphConfig, 0);
                        break;
                    }
                    case 5: {
                        i0_2 surfaceGraph = (i0_2) config.d;
                        u_2 threads = (u_2) component.f.get();
                        instance = new p_2(surfaceGraph, threads);
                        break;
                    }
                    case 6: {
                        u_2 threads = (u_2) component.f.get();
                        i0_2 surfaceGraph = (i0_2) config.d;
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        instance = new z.q_2(threads, surfaceGraph, graphConfig, 1);
                        break;
                    }
                    case 7: {
                        u_2 threads = (u_2) component.f.get();
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        i0_2 surfaceGraph = (i0_2) config.d;
                        instance = new s_2(threads, graphConfig, surfaceGraph);
                        break;
                    }
                    case 8: {
                        u_2 threads = (u_2) component.f.get();
                        y.j_2 graphConfig = (y.j_2) config.b;
                        p0.g.g(graphConfig);
                        i0_2 surfaceGraph = (i0_2) config.d;
                        x0_2 deviceCloser = (x0_2) component.n.get();
                        n1_2 timeSource = (n1_2) component.o.get();
                        instance = new z.l_2(threads, graphConfig, surfaceGraph, deviceCloser, timeSource);
                        break;
                    }
                    default:
                        throw new AssertionError(id);
                }
                return instance;
            }
            case 1: {
                int id = this.number;
                Object result;
                switch (id) {
                    case 0: {
                        y.j_2 graphConfig = (y.j_2) ((f_2) this.secondary).a.n;
                        p0.g.g(graphConfig);
                        r_2 metadata = (r_2) ((f_2) this.secondary).c.get();
                        x_2 graphListener = (x_2) ((f_2) this.secondary).e.get();
                        x_2 sessionListener = (x_2) ((f_2) this.secondary).e.get();
                        i0_2 surfaceGraph = (i0_2) ((f_2) this.secondary).f.get();
                        j0_2 streamGraph = (j0_2) ((f_2) this.secondary).h.get();
                        e0_2 controller = (e0_2) ((f_2) this.secondary).g.get();
                        d0.n_2 frameDistributor = (d0.n_2) ((f_2) this.secondary).k.get();
                        d0.m_2 frameBuffers = (d0.m_2) ((f_2) this.secondary).i.get();
                        z.t_2 cameraBackend = (z.t_2) ((h_2) this.primary).r.get();
                        f_2 graph = (f_2) this.secondary;
                        y.n_2 cameraMetadata = (y.n_2) graph.a.o;
                        d0.c_2 frameCapture = (d0.c_2) graph.o.get();
                        d0.d_2 frameCaptureQueue = (d0.d_2) ((f_2) this.secondary).p.get();
                        d0.u_2 frameState = (d0.u_2) ((f_2) this.secondary).m.get();
                        yf.y_2 scope = (yf.y_2) ((f_2) this.secondary).n.get();
                        c0.h_2 inputStreams = (c0.h_2) ((f_2) this.secondary).r.get();
                        result = new c0.b_2(graphConfig, metadata, graphListener, sessionListener, surfaceGraph,
                                streamGraph, controller, frameDistributor, frameBuffers, cameraBackend, cameraMetadata,
                                frameCapture, frameCaptureQueue, frameState, scope, inputStreams);
                        break;
                    }
                    case 1: {
                        y.j_2 graphConfig = (y.j_2) ((f_2) this.secondary).a.n;
                        p0.g.g(graphConfig);
                        w_2 cameraSource = (w_2) ((f_2) this.secondary).b.get();
                        cameraSource.getClass();
                        String cameraId = graphConfig.a;
                        cameraId.getClass();
                        result = cameraSource.c.d(cameraId);
                        break;
                    }
                    case 2: {
                        d0.a_2 frameManager = (d0.a_2) ((h_2) this.primary).w.get();
                        p0.g.g((y.j_2) ((f_2) this.secondary).a.n);
                        c_2 graphSession = (c_2) ((h_2) this.primary).y.get();
                        frameManager.getClass();
                        graphSession.getClass();
                        result = frameManager.d;
                        p0.g.g(result);
                        break;
                    }
                    case 3: {
                        u_2 threads = (u_2) ((h_2) this.primary).f.get();
                        g7.c_2 graphModule = ((f_2) this.secondary).a;
                        y.n_2 cameraMetadata = (y.n_2) graphModule.o;
                        y.j_2 graphConfig = (y.j_2) graphModule.n;
                        p0.g.g(graphConfig);
                        c0.a0_2 listenerHub = (c0.a0_2) ((f_2) this.secondary).d.get();
                        List listeners = (List) ((f_2) this.secondary).l.get();
                        y0_2 cameraOpener = (y0_2) ((h_2) this.primary).p.get();
                        result = new x_2(threads, cameraMetadata, graphConfig, listenerHub, listeners, cameraOpener);
                        break;
                    }
                    case 4:
                        result = new c0.a0_2();
                        break;
                    case 5: {
                        y.j_2 graphConfig = (y.j_2) ((f_2) this.secondary).a.n;
                        p0.g.g(graphConfig);
                        c0.a0_2 listenerHub = (c0.a0_2) ((f_2) this.secondary).d.get();
                        d0.n_2 frameDistributor = (d0.n_2) ((f_2) this.secondary).k.get();
                        listenerHub.getClass();
                        frameDistributor.getClass();
                        ArrayList listeners = new ArrayList();
                        result = listeners;
                        listeners.add(listenerHub);
                        listeners.add(frameDistributor);
                        // Listeners supplied by graphConfig.k are appended after the built-in hub
                        // and distributor.
                        listeners.addAll(graphConfig.k);
                        break;
                    }
                    case 6: {
                        i0_2 surfaceGraph = (i0_2) ((f_2) this.secondary).f.get();
                        d0.m_2 frameBuffers = (d0.m_2) ((f_2) this.secondary).i.get();
                        r_2 metadata = (r_2) ((f_2) this.secondary).c.get();
                        b0.p_2 timestampConverter = (b0.p_2) ((f_2) this.secondary).j.get();
                        surfaceGraph.getClass();
                        frameBuffers.getClass();
                        metadata.getClass();
                        timestampConverter.getClass();
                        CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_INFO_TIMESTAMP_SOURCE;
                        key.getClass();
                        Integer timestampSource = (Integer) ((z.i0_2) metadata).c(key);
                        if (timestampSource != null) {
                            timestampSource.intValue();
                        }
                        result = new d0.n_2(surfaceGraph, frameBuffers);
                        break;
                    }
                    case 7: {
                        Object sharedLock = i0_2.v;
                        r_2 metadata = (r_2) ((f_2) this.secondary).c.get();
                        y.j_2 graphConfig = (y.j_2) ((f_2) this.secondary).a.n;
                        p0.g.g(graphConfig);
                        ((u_2) ((h_2) this.primary).f.get()).getClass();
                        hc.f_2 pendingOutputs = new hc.f_2();
                        oe.k_2 controllerProvider = ((f_2) this.secondary).g;
                        result = new i0_2(metadata, graphConfig, pendingOutputs, controllerProvider);
                        break;
                    }
                    case 8: {
                        g7.c_2 graphModule = ((f_2) this.secondary).a;
                        y.n_2 cameraMetadata = (y.n_2) graphModule.o;
                        y.j_2 graphConfig = (y.j_2) graphModule.n;
                        p0.g.g(graphConfig);
                        w_2 cameraSource = (w_2) ((f_2) this.secondary).b.get();
                        c_2 graphSession = (c_2) ((h_2) this.primary).y.get();
                        x_2 graphListener = (x_2) ((f_2) this.secondary).e.get();
                        i0_2 surfaceGraph = (i0_2) ((f_2) this.secondary).f.get();
                        j0_2 streamGraph = (j0_2) ((f_2) this.secondary).h.get();
                        cameraSource.getClass();
                        graphSession.getClass();
                        graphListener.getClass();
                        surfaceGraph.getClass();
                        streamGraph.getClass();
                        rc.c_2 componentFactory = cameraSource.e;
                        graphConfig.getClass();
                        a_2 controllerConfig = new a_2();
                        controllerConfig.a_3 = cameraMetadata;
                        controllerConfig.b = graphConfig;
                        controllerConfig.c = graphListener;
                        controllerConfig.d = surfaceGraph;
                        controllerConfig.e = streamGraph;
                        controllerConfig.f = cameraSource;
                        h_2 parentComponent = (h_2) componentFactory.o;
                        // The new controller is added to cameraSource.g_2 under the lock on
                        // cameraSource.f, so cameraSource can reach every controller it has
                        // created.
                        result = (e0_2) new e_2(parentComponent, controllerConfig).k.get();
                        synchronized (cameraSource.f) {
                            cameraSource.g_2.add(result);
                        }
                        p0.g.g(result);
                        break;
                    }
                    case 9: {
                        i0_2 surfaceGraph = (i0_2) ((f_2) this.secondary).f.get();
                        oe.k_2 controllerProvider = ((f_2) this.secondary).g;
                        d0_2 deviceManager = (d0_2) ((h_2) this.primary).z.get();
                        surfaceGraph.getClass();
                        controllerProvider.getClass();
                        deviceManager.getClass();
                        ze.f_2 surfaceMap = surfaceGraph.r;
                        result = new j0_2(surfaceGraph, controllerProvider, deviceManager, surfaceMap);
                        break;
                    }
                    case 10:
                        result = new d0.m_2();
                        break;
                    case 11: {
                        // Measures clock read latency before creating the timestamp converter.
                        long bestNanoDelta = Long.MAX_VALUE;
                        long bestRealtimeDelta = Long.MAX_VALUE;
                        for (int i = 0; i < 3; i++) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            System.currentTimeMillis();
                            long delta = SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos;
                            if (delta < bestRealtimeDelta) {
                                bestRealtimeDelta = delta;
                            }
                        }
                        for (; sample < 3; sample++) {
                            long nanoTime = System.nanoTime();
                            SystemClock.elapsedRealtimeNanos();
                            long nanoTime1 = System.nanoTime();
                            long delta = nanoTime1 - nanoTime;
                            if (delta < bestNanoDelta) {
                                long midpoint = (nanoTime + nanoTime1) / 2;
                                bestNanoDelta = delta;
                            }
                        }
                        result = new b0.p_2();
                        break;
                    }
                    case 12: {
                        d0.u_2 frameState = (d0.u_2) ((f_2) this.secondary).m.get();
                        x_2 graphListener = (x_2) ((f_2) this.secondary).e.get();
                        yf.y_2 scope = (yf.y_2) ((f_2) this.secondary).n.get();
                        result = new d0.c_2(frameState, graphListener, scope);
                        break;
                    }
                    case 13:
                        result = new d0.u_2();
                        break;
                    case 14: {
                        u_2 threads = (u_2) ((h_2) this.primary).f.get();
                        a1_2 parentJob = (a1_2) ((h_2) this.primary).d.get();
                        threads.getClass();
                        parentJob.getClass();
                        result = a0_2.b(a.a_2.t(new t1_2(parentJob), a.a_2.t(threads.h, new yf.x_2("CXCP-Graph"))));
                        break;
                    }
                    case 15: {
                        d0.u_2 frameState = (d0.u_2) ((f_2) this.secondary).m.get();
                        x_2 graphListener = (x_2) ((f_2) this.secondary).e.get();
                        yf.y_2 scope = (yf.y_2) ((f_2) this.secondary).n.get();
                        result = new d0.d_2(frameState, graphListener, scope);
                        break;
                    }
                    case 16: {
                        Object sharedLock = c0.h_2.f;
                        x_2 graphListener = (x_2) ((f_2) this.secondary).e.get();
                        r_2 metadata = (r_2) ((f_2) this.secondary).c.get();
                        z_2 captureSequences = (z_2) ((f_2) this.secondary).q.get();
                        c0.a0_2 listenerHub = (c0.a0_2) ((f_2) this.secondary).d.get();
                        result = new c0.h_2(graphListener, metadata, captureSequences, listenerHub);
                        break;
                    }
                    case 17:
                        result = new z_2();
                        break;
                    default:
                        throw new AssertionError(id);
                }
                return result;
            }
            default: {
                u.a_2 module = (u.a_2) this.primary;
                u.b_2 useCase = (u.b_2) this.secondary;
                int id = this.number;
                switch (id) {
                    case 0: {
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        b3_2 useCaseManager = (b3_2) useCase.H.get();
                        c0_2 stateListener = (c0_2) useCase.F.get();
                        b0_2 infoAdapter = (b0_2) useCase.I.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        q.k_2 stateAdapter = (q.k_2) useCase.y.get();
                        instance = new q.h_2(cameraConfig, useCaseManager, stateListener, infoAdapter, useCaseThreads, stateAdapter);
                        break;
                    }
                    case 1: {
                        a_2 cameraModule = module.a;
                        a_2 contextModule = module.a;
                        y.x_2 cameraPipe = (y.x_2) cameraModule.c;
                        p0.g.g(cameraPipe);
                        q.d_2 sessionConfig = (q.d_2) contextModule.e;
                        p0.g.g(sessionConfig);
                        v_2 lazyProvider = new v_2(module, 20, useCase);
                        n0_2 cameraProperties = (n0_2) useCase.f.get();
                        v.n1_2 captureControl = (v.n1_2) useCase.n.get();
                        j8.b_2 setBuilder = new j8.b_2(1);
                        setBuilder.a(useCase.p.get());
                        setBuilder.a(useCase.r_3.get());
                        setBuilder.a(useCase.s.get());
                        setBuilder.a(useCase.l.get());
                        setBuilder.a(useCase.t_3.get());
                        setBuilder.a(useCase.q.get());
                        setBuilder.a(useCase.n.get());
                        setBuilder.a(useCase.u.get());
                        setBuilder.a(useCase.v.get());
                        ArrayList controlList = setBuilder.a;
                        // Duplicate controls collapse into one. No controls gives the shared empty
                        // set, one control a singleton set, and more an unmodifiable HashSet.
                        Set controls = controlList.isEmpty() ? Collections.EMPTY_SET
                                : controlList.size() == 1 ? Collections.singleton(controlList.get(0))
                                : Collections.unmodifiableSet(new HashSet<>(controlList));
                        x.a_2 configAdapter = (x.a_2) useCase.x.get();
                        q.k_2 stateAdapter = (q.k_2) useCase.y.get();
                        oe.k_2 controlsProvider = useCase.z;
                        sd.b_2 threadsProvider = useCase.k;
                        sd.b_2 stateListenerProvider = useCase.F;
                        c1_2 compatSurfaces = (c1_2) useCase.D.get();
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        f0.c0_2 surfaceCombination = (f0.c0_2) contextModule.f;
                        v.h_2 sessionProcessor = (v.h_2) useCase.G.get();
                        Context context = (Context) contextModule.a_3;
                        z0_2 displayInfo = z0_2.g.a(context);
                        instance = new b3_2(cameraPipe, sessionConfig, lazyProvider, cameraProperties, captureControl,
                                controls, configAdapter, stateAdapter, controlsProvider, threadsProvider,
                                stateListenerProvider, compatSurfaces, cameraContext, surfaceCombination,
                                sessionProcessor, context, displayInfo);
                        break;
                    }
                    case 2: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        cameraContext.getClass();
                        instance = new o0_2(cameraContext);
                        break;
                    }
                    case 3: {
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        r_2 metadata = (r_2) useCase.d.get();
                        instance = new v.j_2(cameraConfig, metadata);
                        break;
                    }
                    case 4: {
                        y.x_2 cameraPipe = (y.x_2) module.a.c;
                        p0.g.g(cameraPipe);
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        try {
                            instance = d0.b_2.b(cameraPipe.b(), (String) cameraConfig.o_2);
                            break;
                        } catch (f0_2 ex) {
                            f0.d_2.p();
                            break;
                        }
                    }
                    case 5: {
                        r_2 metadata = (r_2) useCase.d.get();
                        u1_2 flashControl = (u1_2) useCase.l.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        r0_2 comboListener = (r0_2) useCase.m.get();
                        instance = new v.n1_2(metadata, flashControl, useCaseThreads, comboListener);
                        break;
                    }
                    case 6: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        cameraQuirks.getClass();
                        boolean autoFlashFails = cameraQuirks.a().a(ImageCaptureFailWithAutoFlashQuirk.class);
                        t.a_2 flashBehavior = s.b_2.a().b(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null
                                || autoFlashFails ? t.a_2.o : t.a_2.q;
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        instance = new u1_2(cameraContext, flashBehavior, useCaseThreads);
                        break;
                    }
                    case 7: {
                        r_2 metadata = (r_2) useCase.d.get();
                        r.j_2 outputSizes = (r.j_2) useCase.i_2.get();
                        instance = new s.a_2(metadata, outputSizes);
                        break;
                    }
                    case 8: {
                        StreamConfigurationMap streamMap = (StreamConfigurationMap) useCase.g.get();
                        t.g sizeFilter = (t.g) useCase.h.get();
                        instance = new r.j_2(streamMap, sizeFilter);
                        break;
                    }
                    case 9: {
                        r_2 metadata = (r_2) useCase.d.get();
                        // Without metadata no map is looked up, and null is returned.
                        if (metadata != null) {
                            CameraCharacteristics.Key<StreamConfigurationMap> key = CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP;
                            key.getClass();
                            instance = (StreamConfigurationMap) ((z.i0_2) metadata).c(key);
                        }
                        break;
                    }
                    case 10: {
                        r_2 metadata = (r_2) useCase.d.get();
                        StreamConfigurationMap streamMap = (StreamConfigurationMap) useCase.g.get();
                        instance = new t.g(metadata);
                        break;
                    }
                    case 11: {
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        Executor executor = ((l0.f_2) module.a.b).a;
                        executor.getClass();
                        yf.v_2 dispatcher = a0_2.l(executor);
                        cf.h_2 coroutineContext = a.a_2.t(new t1_2(null), dispatcher);
                        // The camera id makes each use-case scope name distinct. Camera "0" gives
                        // "CXCP-UseCase-0".
                        String scopeName = "CXCP-UseCase-" + (String) cameraConfig.o_2;
                        dg.c_2 scope = a0_2.b(coroutineContext.t(new yf.x_2(scopeName)));
                        instance = new f3_2(scope, executor, dispatcher);
                        break;
                    }
                    case 12:
                        instance = new r0_2();
                        break;
                    case 13: {
                        r.h_2 exposureState = (r.h_2) useCase.o.get();
                        instance = new v.a1_2(exposureState);
                        break;
                    }
                    case 14: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        r0_2 comboListener = (r0_2) useCase.m.get();
                        instance = new r.h_2(cameraContext, useCaseThreads, comboListener);
                        break;
                    }
                    case 15: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        u1_2 flashControl = (u1_2) useCase.l.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        c2_2 torchControl = (c2_2) useCase.q.get();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        cameraQuirks.getClass();
                        // The torch quirk selects t.a_2.w. Without it t.a_2.u is used.
                        t.a_2 torchBehavior = cameraQuirks.a().a(TorchFlashRequiredFor3aUpdateQuirk.class) ? t.a_2.w : t.a_2.u;
                        instance = new v.h1_2(cameraContext, flashControl, useCaseThreads, torchControl, torchBehavior);
                        break;
                    }
                    case 16: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        u1_2 flashControl = (u1_2) useCase.l.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        instance = new c2_2(cameraContext, flashControl, useCaseThreads);
                        break;
                    }
                    case 17: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        cameraQuirks.getClass();
                        // The AF-region quirk selects t.a_2.p. Without it t.a_2.s is used.
                        t.a_2 regionBehavior = cameraQuirks.a().a(AfRegionFlipHorizontallyQuirk.class) ? t.a_2.p : t.a_2.s;
                        u1_2 flashControl = (u1_2) useCase.l.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        r.l_2 zoomCompat = useCase.b();
                        instance = new j1_2(cameraContext, regionBehavior, flashControl, useCaseThreads, zoomCompat);
                        break;
                    }
                    case 18: {
                        v.h1_2 torchStateControl = (v.h1_2) useCase.r_3.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        instance = new z1_2(torchStateControl, useCaseThreads);
                        break;
                    }
                    case 19:
                        instance = new g3_2();
                        break;
                    case 20: {
                        r.l_2 zoomCompat = useCase.b();
                        instance = new i3_2(zoomCompat);
                        break;
                    }
                    case 21: {
                        r.b_2 sessionTracker = (r.b_2) useCase.w.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        r0_2 comboListener = (r0_2) useCase.m.get();
                        sessionTracker.getClass();
                        useCaseThreads.getClass();
                        comboListener.getClass();
                        instance = new x.a_2(sessionTracker, useCaseThreads, comboListener);
                        break;
                    }
                    case 22:
                        instance = new r.b_2();
                        break;
                    case 23:
                        instance = new q.k_2();
                        break;
                    case 24: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        q.k_2 stateAdapter = (q.k_2) useCase.y.get();
                        q.c_2 controls = (q.c_2) useCase.A.get();
                        v.f_2 captureConfig = (v.f_2) useCase.B.get();
                        j1_2 meteringControl = (j1_2) useCase.s.get();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        c1_2 compatSurfaces = (c1_2) useCase.D.get();
                        r.j_2 outputSizes = (r.j_2) useCase.i_2.get();
                        w.d_2 extensionInfo = (w.d_2) useCase.E.get();
                        g7.l_2 useCaseModule = useCase.b;
                        instance = new q.f_2(cameraContext, cameraConfig, stateAdapter, controls, captureConfig,
                                meteringControl, cameraQuirks, compatSurfaces, outputSizes, extensionInfo, useCaseModule);
                        break;
                    }
                    case 25: {
                        i3_2 zoomControl = (i3_2) useCase.v.get();
                        v.a1_2 exposureControl = (v.a1_2) useCase.p.get();
                        c2_2 torchControl = (c2_2) useCase.q.get();
                        v.n1_2 captureControl = (v.n1_2) useCase.n.get();
                        instance = new q.c_2(zoomControl, exposureControl, torchControl, captureControl);
                        break;
                    }
                    case 26:
                        instance = new v.f_2();
                        break;
                    case 27: {
                        String cameraId = (String) useCase.C.get();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        cameraId.getClass();
                        cameraQuirks.getClass();
                        l0.a2_2 quirkList = cameraQuirks.a();
                        instance = new q.x_2(cameraId, quirkList);
                        break;
                    }
                    case 28: {
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        instance = (String) cameraConfig.o_2;
                        p0.g.g(instance);
                        break;
                    }
                    case 29: {
                        d0.b_2 cameraDevice = module.a();
                        instance = new w.d_2(cameraDevice);
                        break;
                    }
                    case 30: {
                        v.f_2 captureConfig = (v.f_2) useCase.B.get();
                        r0_2 comboListener = (r0_2) useCase.m.get();
                        ke.a_2 cameraConfig = useCase.a;
                        cameraConfig.getClass();
                        s.a_2 cameraQuirks = (s.a_2) useCase.j.get();
                        n0_2 cameraProperties = (n0_2) useCase.f.get();
                        t.j_2 encoderProfiles = useCase.a();
                        r_2 metadata = (r_2) useCase.d.get();
                        a_2 contextModule = module.a;
                        f0.c0_2 surfaceCombination = (f0.c0_2) contextModule.f;
                        g7.e_2 lensSource = (g7.e_2) contextModule.d;
                        p0.g.g(lensSource);
                        instance = new v.h_2(captureConfig, comboListener, cameraConfig, cameraQuirks, cameraProperties,
                                encoderProfiles, metadata, surfaceCombination, lensSource);
                        break;
                    }
                    case 31: {
                        v.j_2 cameraContext = (v.j_2) useCase.e.get();
                        v.a1_2 exposureControl = (v.a1_2) useCase.p.get();
                        v.h1_2 torchStateControl = (v.h1_2) useCase.r_3.get();
                        j1_2 meteringControl = (j1_2) useCase.s.get();
                        z1_2 lowLightControl = (z1_2) useCase.t_3.get();
                        c2_2 torchControl = (c2_2) useCase.q.get();
                        v.n1_2 captureControl = (v.n1_2) useCase.n.get();
                        i3_2 zoomControl = (i3_2) useCase.v.get();
                        n0_2 cameraProperties = (n0_2) useCase.f.get();
                        x.a_2 configAdapter = (x.a_2) useCase.x.get();
                        b3_2 useCaseManager = (b3_2) useCase.H.get();
                        f3_2 useCaseThreads = (f3_2) useCase.k.get();
                        g3_2 zslControl = (g3_2) useCase.u.get();
                        instance = new q.b_2(cameraContext, exposureControl, torchStateControl, meteringControl,
                                lowLightControl, torchControl, captureControl, zoomControl, cameraProperties,
                                configAdapter, useCaseManager, useCaseThreads, zslControl);
                        break;
                    }
                    default:
                        throw new AssertionError(id);
                }
                return instance;
            }
        }
    }

    /**
     * If secondary already holds a duplicate record and throwIfDuplicateKeys is set, that record
     * is thrown before any map is built. The check repeats afterwards because building the hash
     * table can record a new duplicate.
     */
    public k1_2 buildArray(boolean throwIfDuplicateKeys) {
        if (throwIfDuplicateKeys) {
            m0 duplicate = (m0) this.secondary;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        int size = this.number;
        Object[] entries = (Object[]) this.primary;
        k1_2 map;
        // No entries returns the shared k1_2.t. One entry skips the hash table, but its key and
        // value still must not be null.
        if (size == 0) {
            map = k1_2.t;
        } else if (size == 1) {
            Objects.requireNonNull(entries[0]);
            Objects.requireNonNull(entries[1]);
            map = new k1_2(null, entries, 1);
        } else {
            u1.d_2.q(size, entries.length >> 1);
            Object hashTable = k1_2.j(entries, size, p0_2.j(size), 0);

            // An Object[] result means the table builder removed entries. Slot 0 is the table,
            // slot 1 the entry count to keep, and slot 2 the duplicate record, and entries is cut
            // to twice that count because keys and values alternate.
            if (hashTable instanceof Object[]) {
                final Object[] tableAndSize = (Object[]) hashTable;
                this.secondary = (m0) tableAndSize[2];
                hashTable = tableAndSize[0];
                size = (Integer) tableAndSize[1];
                entries = Arrays.copyOf(entries, size * 2);
            }

            map = new k1_2(hashTable, entries, size);
        }

        if (throwIfDuplicateKeys) {
            m0 duplicate = (m0) this.secondary;
            if (duplicate != null) {
                throw duplicate.a();
            }
        }
        return map;
    }

    /**
     * Takes the most recently returned instance. The slot is cleared so the pool no longer
     * references it. Returns null when the pool is empty.
     */
    @Override
    public Object i() {
        Object instance;
        synchronized (this.secondary) {
            Object[] array = (Object[]) this.primary;
            int size = this.number;
            instance = null;
            if (size > 0) {
                size--;
                instance = array[size];
                instance.getClass();
                array[size] = null;
                this.number--;
            }
        }
        return instance;
    }

    /**
     * Same as buildArray(false): a recorded duplicate key never throws here.
     */
    public za.n0_2 build() {
        return buildArray(false);
    }

    /**
     * The message is formatted with Locale.US only when arguments are given, so a bare message
     * containing '%' is never parsed as a format string.
     */
    public void append(String format, final Object... array) {
        if (array.length > 0) {
            format = String.format(Locale.US, format, array);
        }
        ((String) this.secondary).concat(format);
    }

    /**
     * Returns the value of the largest key not above n, or the first entry when n is below every
     * key. number is a cursor kept between calls: it moves down while n is below the key at the
     * cursor, then up while the next key is still at or below n. Example: keys {0, 10, 20} and n =
     * 15 leave the cursor at index 1.
     */
    public Object valueAt(int n) {
        SparseArray sparseArray = (SparseArray) this.primary;
        // -1 is the value set at construction, meaning no lookup has run yet. Scanning starts from
        // index 0.
        if (this.number == -1) {
            this.number = 0;
        }
        while (true) {
            int position = this.number;
            if (position <= 0 || n >= sparseArray.keyAt(position)) {
                break;
            }
            this.number -= 1;
        }
        while (this.number < sparseArray.size() - 1 && n >= sparseArray.keyAt(this.number + 1)) {
            this.number = this.number + 1;
        }
        return sparseArray.valueAt(this.number);
    }

    /**
     * Below API 35, 2 is returned, which is View.CONTENT_SENSITIVITY_NOT_SENSITIVE. A missing view
     * is reported, then 0 is returned.
     */
    public int getContentSensitivity() {
        final int viewId = this.number;
        if (Build.VERSION.SDK_INT >= 35) {
            final View viewById = ((Activity) this.primary).findViewById(viewId);
            if (viewById != null) {
                return viewById.getContentSensitivity();
            }
            ob.b_2.j(io.flutter.view.g.l(viewId, "FlutterView with ID ", "not found"));
            return 0;
        }
        return 2;
    }

    public void onOpen(i6.c_2 database) {
    }

    /**
     * Runs when the database is first created. A file that already holds objects other than
     * android_metadata is treated as pre-packaged, and its schema must validate before the
     * identity row is written.
     */
    public void onCreate(i6.c_2 database) throws IOException {
        ke.a_2 delegate = (ke.a_2) this.secondary;
        final Cursor cursor = database.o(new a3.h_2("SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'", 12));
        boolean empty;
        try {
            // If the count query returns no row, empty stays false, which forces validation.
            empty = cursor.moveToFirst() && cursor.getInt(0) == 0;
        } catch (Throwable ex) {
            ba.d_2.f(cursor, ex);
            throw ex;
        }
        cursor.close();

        // ke.a_2.c runs for fresh and pre-packaged files alike, before any validation.
        ke.a_2.c(database);

        if (!empty) {
            final d6.t_2 validation = ke.a_2.y(database);
            if (!validation.b) {
                // An invalid pre-packaged schema is reported, and the method returns without
                // writing the identity row.
                a4.k_2.r(validation.a, "Pre-packaged database has an invalid schema: ");
                return;
            }
        }
        final SQLiteDatabase n = database.n;
        n.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is the single row onValidate reads back. INSERT OR REPLACE keeps it a single
        // row when this runs again.
        n.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86254750241babac4b8d52996a675549')");

        final List callbacks = ((WorkDatabase_Impl) delegate.o_2).g;
        if (callbacks != null) {
            for (y6.a_2 callback : (List<y6.a_2>) callbacks) {
                callback.getClass();
            }
        }
    }

    /**
     * If room_master_table exists, the stored identity must match one of the two accepted hashes.
     * If it does not exist, the file is treated as pre-packaged: its schema is validated, then the
     * identity is written. Only after that is the connection attached and prepared.
     */
    public void onValidate(i6.c_2 database) throws IOException {
        Cursor cursor = database.o(new a3.h_2("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name='room_master_table'", 12));
        boolean hasMasterTable;
        try {
            hasMasterTable = cursor.moveToFirst() && cursor.getInt(0) != 0;
        } catch (Throwable ex) {
            ba.d_2.f(cursor, ex);
            throw ex;
        }
        cursor.close();

        if (hasMasterTable) {
            Cursor hashCursor = database.o(new a3.h_2("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", 12));
            String str2;
            try {
                // When no row has id 42, str2 is null. Null matches neither accepted hash, so it
                // is reported like a mismatch.
                str2 = hashCursor.moveToFirst() ? hashCursor.getString(0) : null;
            } catch (Throwable ex) {
                ba.d_2.f(hashCursor, ex);
                throw ex;
            }
            hashCursor.close();

            if (!"86254750241babac4b8d52996a675549".equals(str2) && !"1cbd3130fa23b59692c061c594c16cc0".equals(str2)) {
                vc.a_2.e(s7.a_2.e("Room cannot verify the data integrity. Looks like you've changed schema but forgot to update the version number. You can simply fix this by increasing the version number. Expected identity hash: 86254750241babac4b8d52996a675549, found: ",
                        str2));
                return;
            }
        } else {
            final d6.t_2 validation = ke.a_2.y(database);
            if (!validation.b) {
                a4.k_2.r(validation.a, "Pre-packaged database has an invalid schema: ");
                return;
            }

            final SQLiteDatabase n2 = database.n;
            n2.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            n2.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86254750241babac4b8d52996a675549')");
        }

        final ke.a_2 delegate = (ke.a_2) this.secondary;
        ((WorkDatabase_Impl) delegate.o_2).a = database;
        // Foreign keys are switched on for this connection before the callbacks run their deletes.
        database.n.execSQL("PRAGMA foreign_keys = ON");
        d6.o tracker = ((WorkDatabase_Impl) delegate.o_2).e;
        tracker.getClass();
        synchronized (tracker.m) {
            // tracker.g is read and set under tracker.m, so the temp table and the reset statement
            // are created once per tracker even when opens overlap.
            if (!tracker.g) {
                database.n.execSQL("PRAGMA temp_store = MEMORY;");
                database.n.execSQL("PRAGMA recursive_triggers='ON';");
                // A TEMP table exists only on this connection, which is why it is created when the
                // database is opened rather than in onCreate.
                database.n.execSQL("CREATE TEMP TABLE room_table_modification_log (table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
                tracker.f(database);
                // The statement refers to room_table_modification_log, so it can only be compiled
                // after that table exists. It is kept in tracker.h for reuse.
                tracker.h = database.d("UPDATE room_table_modification_log SET invalidated = 0 WHERE invalidated = 1");
                tracker.g = true;
            }
        }

        final List callbacks = ((WorkDatabase_Impl) delegate.o_2).g;
        if (callbacks != null) {
            for (y6.a_2 callback : (List<y6.a_2>) callbacks) {
                callback.getClass();
                // Each delete runs between database.a() and database.f(). database.r() is reached
                // only when the delete succeeds, and f() runs even when it throws.
                database.a();
                try {
                    callback.a.getClass();
                    // Prunes finished work older than one day.
                    String sql = "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (last_enqueue_time + minimum_retention_duration) < "
                            + (System.currentTimeMillis() - 86400000L)
                            + " AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
                    // The cutoff is the current time minus 86,400,000 ms. A spec in state 2, 3 or
                    // 5 is removed only when its enqueue time plus its retention falls before the
                    // cutoff, and no spec outside those states still names it as a prerequisite.
                    database.n.execSQL(sql);
                    database.r();
                } finally {
                    database.f();
                }
            }
        }
        // Once the database is open the configuration is dropped. A later onUpgrade on this holder
        // therefore skips the migration search and the destructive fallback, and goes straight to
        // the missing-migration report.
        this.primary = null;
    }

    /**
     * primary holds the configuration whose migration container is searched. When it is null,
     * neither the search nor the destructive fallback is tried.
     */
    public void onUpgrade(i6.c_2 database, final int n, final int n2) throws IOException {
        SQLiteDatabase db = database.n;
        ke.a_2 delegate = (ke.a_2) this.secondary;
        d6.e_2 configuration = (d6.e_2) this.primary;
        if (configuration != null) {
            d6.s_2 migrationContainer = configuration.d;
            migrationContainer.getClass();
            Iterable migrations;
            // Finds a chain of migrations from version n to version n2, or null if there is none.
            findPath: {
                if (n != n2) {
                    boolean upgrade = n2 > n;
                    ArrayList path = new ArrayList<>();
                    int current = n;
                    while (upgrade ? current < n2 : current > n2) {
                        TreeMap targets = (TreeMap) migrationContainer.a.get(current);
                        if (targets != null) {
                            // An upgrade tries targets from the highest down, so the first one in
                            // (current, n2] is the longest jump. A downgrade tries them from the
                            // lowest up, so the first one in [n2, current) is also the longest
                            // jump. Example: with 1→2, 1→3 and 2→3 registered, upgrading from 1 to
                            // 3 takes the single step 1→3.
                            Iterator iterator = (upgrade ? targets.descendingKeySet() : targets.keySet()).iterator();
                            boolean found;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    found = false;
                                    break;
                                }
                                Integer target = (Integer) iterator.next();
                                if (upgrade) {
                                    target.getClass();
                                    int targetVersion = target;
                                    if (current + 1 > targetVersion || targetVersion > n2) {
                                        continue;
                                    }
                                } else {
                                    target.getClass();
                                    int targetVersion = target;
                                    if (n2 > targetVersion || targetVersion >= current) {
                                        continue;
                                    }
                                }
                                Object migration = targets.get(target);
                                migration.getClass();
                                path.add(migration);
                                current = target;
                                found = true;
                                break;
                            }
                            if (found) {
                                continue;
                            }
                        }
                        // The search is greedy and never backtracks. If the version it reached has
                        // no usable target, the result is null even when a route through a shorter
                        // earlier step exists.
                        migrations = null;
                        break findPath;
                    }
                    migrations = path;
                } else {
                    // Equal versions need no steps, so no search is made.
                    migrations = ye.r_2.n;
                }
            }
            if (migrations != null) {
                builders.GrowableList triggerNames = com.bumptech.glide.d_2.j();
                Cursor cursor = database.o(new a3.h_2("SELECT name FROM sqlite_master WHERE type = 'trigger'", 12));
                try {
                    while (cursor.moveToNext()) {
                        triggerNames.add(cursor.getString(0));
                    }
                } catch (Throwable ex) {
                    ba.d_2.f(cursor, ex);
                    throw ex;
                }
                cursor.close();
                // Every trigger whose name starts with room_fts_content_sync_ is dropped before
                // the first migration runs, so no migration runs with those triggers present.
                ListIterator iterator = com.bumptech.glide.d_2.b(triggerNames).listIterator(0);
                while (true) {
                    ze.a_2 names = (ze.a_2) iterator;
                    if (!names.hasNext()) {
                        break;
                    }
                    String triggerName = (String) names.next();
                    triggerName.getClass();
                    if (o.P(triggerName, "room_fts_content_sync_", false)) {
                        db.execSQL("DROP TRIGGER IF EXISTS ".concat(triggerName));
                    }
                }
                // Migrations run in path order, each starting from the version the previous one
                // produced.
                for (e6.a_2 migration : (Iterable<e6.a_2>) migrations) {
                    migration.a(database);
                }
                // The identity row is written only after the migrated schema validates. On failure
                // the report is made and no identity is written.
                d6.t_2 validation = ke.a_2.y(database);
                if (validation.b) {
                    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '86254750241babac4b8d52996a675549')");
                    return;
                }
                a4.k_2.r(validation.a, "Migration didn't properly handle: ");
                return;
            }
        }
        d6.e_2 fallbackConfiguration = (d6.e_2) this.primary;
        if (fallbackConfiguration != null) {
            boolean migrationRequired;
            // Destruction is allowed when j is false, when downgrading (n > n2) while k is set, or
            // when l lists the old version n. In every other case a migration is required.
            if ((n <= n2 || !fallbackConfiguration.k) && fallbackConfiguration.j) {
                Set excludedVersions = fallbackConfiguration.l;
                migrationRequired = excludedVersions == null || !excludedVersions.contains(n);
            } else {
                migrationRequired = false;
            }
            if (!migrationRequired) {
                // All seven tables are dropped before ke.a_2.c(database) runs, so it starts with
                // none of them present.
                db.execSQL("DROP TABLE IF EXISTS `Dependency`");
                db.execSQL("DROP TABLE IF EXISTS `WorkSpec`");
                db.execSQL("DROP TABLE IF EXISTS `WorkTag`");
                db.execSQL("DROP TABLE IF EXISTS `SystemIdInfo`");
                db.execSQL("DROP TABLE IF EXISTS `WorkName`");
                db.execSQL("DROP TABLE IF EXISTS `WorkProgress`");
                db.execSQL("DROP TABLE IF EXISTS `Preference`");
                List callbacks = ((WorkDatabase_Impl) delegate.o_2).g;
                if (callbacks != null) {
                    for (y6.a_2 callback : (List<y6.a_2>) callbacks) {
                        callback.getClass();
                    }
                }
                ke.a_2.c(database);
                return;
            }
        }
        // This is reached when no migration chain exists and destruction is not allowed, and also
        // whenever primary is null, because then neither block above runs.
        vc.a_2.e(s7.a_2.d("A migration from ", n, " to ", n2,
                " was required but not found. Please provide the necessary Migration path via RoomDatabase.Builder.addMigration(Migration ...) or allow for destructive migrations via one of the RoomDatabase.Builder.fallbackToDestructiveMigration* methods."));
    }

    /**
     * Kind 6 and kind 7 return at once when already STARTED and start only from CONFIGURED. Any
     * other kind creates the Sqflite thread, using number as its priority.
     */
    @Override
    public void start() throws k1.d_2 {
        switch (this.kind) {
            case 6: {
                k1.b_2 state = (k1.b_2) this.secondary;
                k1.b_2 started = k1.b_2.STARTED;
                if (state == started) {
                    return;
                }
                if (state == k1.b_2.CONFIGURED) {
                    try {
                        a6.f_2 writer = (a6.f_2) this.primary;
                        writer.getClass();
                        // The writer must be neither started (b) nor already finalized (c) before
                        // b is set.
                        u1.d_2.u(!writer.b);
                        u1.d_2.u(!writer.c);
                        writer.b = true;
                    } catch (Exception ex) {
                        throw new k1.d_2("MediaMuxer operation failed", ex);
                    }
                    this.secondary = started;
                } else {
                    a4.k_2.f((k1.b_2) this.secondary, "Muxer is not configured. Current state: ");
                }
                return;
            }
            case 7: {
                k1.c_2 state = (k1.c_2) this.secondary;
                k1.c_2 started = k1.c_2.STARTED;
                if (state == started) {
                    return;
                }
                if (state == k1.c_2.CONFIGURED) {
                    try {
                        MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                        mediaMuxer.getClass();
                        mediaMuxer.start();
                    } catch (Exception ex) {
                        throw new k1.d_2("MediaMuxer operation failed", ex);
                    }
                    this.secondary = started;
                } else {
                    a4.k_2.f((k1.c_2) this.secondary, "Muxer is not configured. Current state: ");
                }
                return;
            }
            default: {
                Thread thread = new HandlerThread("Sqflite", this.number);
                this.primary = thread;
                thread.start();
                // The thread is started before getLooper() is called, because a HandlerThread only
                // has a looper once it is running.
                this.secondary = new Handler(((HandlerThread) this.primary).getLooper());
                return;
            }
        }
    }

    /**
     * The array grows before the null checks. A rejected entry can therefore enlarge the array but
     * never changes number. Example: with 2 entries stored, adding a third needs (2 + 1) * 2 = 6
     * slots.
     */
    public MultiRoleHolder put(Object key, Object value) {

        int mSize = (this.number + 1) * 2;
        Object[] array = (Object[]) this.primary;
        if (mSize > array.length) {
            this.primary = Arrays.copyOf(array, h0_2.f(array.length, mSize));
        }
        if (key == null) {
            throw new NullPointerException("null key in entry: null=" + value);
        }
        if (value == null) {
            throw new NullPointerException("null value in entry: " + key + "=null");
        }
        Object[] array2 = (Object[]) this.primary;
        int num = this.number * 2;
        // Keys sit at even indexes and their values at the next odd index.
        array2[num] = key;
        array2[num + 1] = value;
        this.number++;

        return this;

    }

    public MultiRoleHolder putAll(Iterable entries) {
        if (entries instanceof Collection) {
            // Only a Collection reports its size up front, so any other Iterable grows one put at
            // a time.
            int mSize = (this.number + ((Collection) entries).size()) * 2;
            Object[] array = (Object[]) this.primary;
            if (mSize > array.length) {
                this.primary = Arrays.copyOf(array, h0_2.f(array.length, mSize));
            }
        }
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            Map.Entry next = (Map.Entry) iterator.next();
            put(next.getKey(), next.getValue());
        }
        return this;
    }

    @Override
    public void w(List list, List list2, List list3) {
        list.getClass();
        list2.getClass();
        list3.getClass();
        v0_2 registrar = ((s8.i) this.secondary).p;
        int viewId = this.number;
        f3.b_2 factory = (f3.b_2) registrar.q_3;
        Application application = (Application) registrar.p;
        application.getClass();
        final t8.c_2 m = factory.m(application, viewId);
        ((a9.e_2) this.primary).a(m.n);
    }

    /**
     * RELEASED returns at once, so release happens only once. Any error while releasing is
     * ignored, and the resource reference is cleared either way.
     */
    public void releaseResources() {
        switch (this.kind) {
            case 6:
                k1.b_2 state = (k1.b_2) this.secondary;
                k1.b_2 released = k1.b_2.RELEASED;
                if (state == released) {
                    return;
                }
                try {
                    a6.f_2 writer = (a6.f_2) this.primary;
                    // A writer whose c flag is already set is not finished again.
                    if (writer != null && !writer.c) {
                        writer.e();
                    }
                } catch (Throwable t) {
                }
                this.primary = null;
                this.secondary = released;
                return;
            default:
                k1.c_2 muxerState = (k1.c_2) this.secondary;
                k1.c_2 muxerReleased = k1.c_2.RELEASED;
                if (muxerState == muxerReleased) {
                    return;
                }
                try {
                    MediaMuxer mediaMuxer = (MediaMuxer) this.primary;
                    if (mediaMuxer != null) {
                        mediaMuxer.release();
                    }
                } catch (Throwable t2) {
                }
                this.primary = null;
                this.secondary = muxerReleased;
                break;
        }
    }

    /**
     * Reads at most 112,800 bytes (600 packets of 188 bytes) from the current position and looks
     * for a PCR on PID number that is near the target value.
     */
    @Override
    public q4.g y(q4.o input, long value) throws IOException {
        long position = input.getPosition();
        int min = (int) Math.min(112800, input.getLength() - position);
        p3.s_2 packetBuffer = (p3.s_2) this.secondary;
        packetBuffer.J(min);
        input.L(packetBuffer.a, 0, min);
        int limit = packetBuffer.c;
        long endOfLastPacket = -1L;
        long startOfLastPacket = -1L;
        // -9223372036854775807 is Long.MIN_VALUE + 1. It marks "no timestamp yet" here and is also
        // the value compared against to detect a packet with no PCR.
        long lastTimestamp = -9223372036854775807L;
        // Scans 188-byte transport packets starting at the sync byte 0x47.
        while (packetBuffer.a() >= 188) {
            byte[] data = packetBuffer.a;
            int start;
            // Skips to the next 0x47 sync byte, so bytes before it are never treated as a packet.
            for (start = packetBuffer.b; start < limit && data[start] != 71; ++start) {
            }
            final int end = start + 188;
            // A packet that would run past the bytes read ends the scan.
            if (end > limit) {
                break;
            }
            final long pcr = a.a_2.w(packetBuffer, start, this.number);
            if (pcr != -9223372036854775807L) {
                final long timestamp = ((p3.d0_2) this.primary).b(pcr);
                if (timestamp > value) {
                    // If the very first timestamp is already past the target, the result carries
                    // that timestamp with type -1. Otherwise it points at the start of the last
                    // packet whose timestamp was not past the target.
                    if (lastTimestamp == -9223372036854775807L) {
                        return new q4.g(timestamp, -1, position);
                    }
                    return new q4.g(-9223372036854775807L, 0, position + startOfLastPacket);
                } else {
                    // A timestamp at or below the target but within 100000 of it counts as a hit,
                    // and the position of this packet is returned with type 0.
                    if (100000L + timestamp > value) {
                        return new q4.g(-9223372036854775807L, 0, position + start);
                    }
                    startOfLastPacket = start;
                    lastTimestamp = timestamp;
                }
            }
            // The scan advances past every complete packet, whether or not it carried a PCR.
            packetBuffer.M(end);
            endOfLastPacket = end;
        }
        // Every timestamp found was too early, so the result, with type -2, carries the last one
        // and the position just after the last packet scanned.
        if (lastTimestamp != -9223372036854775807L) {
            return new q4.g(lastTimestamp, -2, position + endOfLastPacket);
        }
        return q4.g.d;
    }

    @Override
    public void z() {
        p3.s_2 packetBuffer = (p3.s_2) this.secondary;
        final byte[] empty = p3.f0_2.b;
        packetBuffer.getClass();
        packetBuffer.K(empty.length, empty);
    }
}
