/*
 * Routes callbacks from several listener interfaces to one target object, with the kind field
 * picking the behaviour when a callback serves more than one purpose. Each callback casts target
 * to the type it expects, so a dispatcher only works for the callbacks that match the kind and
 * target it was built with. Channel replies handled in n complete a SegmentHandler with either a
 * ChannelError or Unit. onMethodCall serves three targets: an account-key exporter that prints a
 * PDF or shares text, a device calendar that answers permission, watch and query calls, and a
 * picture-in-picture controller keyed by a session id. Fields on those targets hold the pending
 * results, keeping at most one print, one share and one permission request outstanding.
 */
package app.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.print.PrintAttributes;
import android.print.PrintJob;
import android.print.PrintManager;
import android.provider.CalendarContract;
import android.util.Rational;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;

import app.calendar.DeviceCalendar;
import f0.CallResultReply;
import app.call.ActionRunner;
import app.call.CallTask;
import app.camera.util.SwitchTask;
import app.observer.ChangeObserver;
import app.receiver.ActionReceiver;
import app.share.AccountKeyExporter;
import app.transfer.MainActivityCallable;
import app.transfer.PdfPrintAdapter;
import app.transfer.PictureInPictureController;

/**
 * Shared callback implementation; the kind selects which behaviour each callback runs.
 */
public final class ChannelDispatcher implements je.c_2, xa.e_2, xa.c_2, l0.k1_2, t3.m1_2, je.p_2, p3.l_2, q4.f_2, q3.u_2 {

    /**
     * Held as Object and cast inside each callback; a target of the wrong type fails with
     * ClassCastException only when the callback runs.
     */
    public final Object target;
    /**
     * Read by the switches in c, d, e, k, n and onMethodCall; a value a switch does not list falls
     * to that switch's default branch.
     */
    public final int kind;

    public ChannelDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    // Load-error events are always dispatched as kind 24.
    public ChannelDispatcher(v3.a_2 source, i4.b0_2 info, i4.g0_2 target, IOException error, boolean cancelled) {
        // Only target is kept; source, info, error and cancelled are dropped, and kind 24 reaches
        // the default branch of c, which reads target's a field.
        this.kind = 24;
        this.target = target;
    }

    /**
     * source is not stored; only target and kind are kept.
     */
    public ChannelDispatcher(v3.a_2 source, Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object obj) {
        ((hc.j_2) target).c(obj);
    }

    @Override
    public void b(m3.h1_2 state) {
        // target must be a ShareStore whose holder is a t3.z0_2. The state is handed to
        // owner.f.execute inside a t3.a_2 task rather than being handled on the calling thread.
        ShareStore shareStore = (ShareStore) target;
        t3.z0_2 owner = (t3.z0_2) shareStore.holder;
        owner.f.execute(new t3.a_2(owner, 6, state));
    }

    @Override
    public void c(Object obj) {
        // Kinds 14 to 19 call one method on an m3.r0_2 listener with the target or a value taken
        // from it. Kinds 22, 23 and the default write fields of a v3.i. Unlisted kinds such as 20,
        // 21 and 24 fall to the default branch, which needs an i4.g0_2 target.
        switch (this.kind) {
            case 14:
                ((m3.r0_2) obj).r((m3.i0_2) this.target);
                return;
            case 15:
                ((m3.r0_2) obj).s((m3.d_2) this.target);
                return;
            case 16:
                ((m3.r0_2) obj).B((o3.c_2) this.target);
                return;
            case 17:
                ((m3.r0_2) obj).r(((u3.v_2) this.target).n.S);
                return;
            case 18:
                m3.k0_2 format = (m3.k0_2) this.target;
                ((m3.r0_2) obj).m(format);
                return;
            case 19:
                ((m3.r0_2) obj).v((List) this.target);
                return;
            case 22:
                ((v3.i) obj).o = (m3.o0_2) this.target;
                return;
            case 23:
                v3.i iVar = (v3.i) obj;
                u3.d_2 counters = (u3.d_2) this.target;
                // The counters are added to the running totals rather than replacing them: y at 3
                // with g_2 at 2 becomes 5.
                iVar.y += counters.g_2;
                iVar.z += counters.e;
                return;
            default:
                ((v3.i) obj).w = ((i4.g0_2) target).a;
                return;
        }
    }

    @Override
    public void d(long j, p3.s_2 output) {
        // Kind 27 passes j, output and target's c to q4.a_2.e; every other kind passes the same
        // arguments to q4.a_2.f.
        switch (this.kind) {
            case 27:

                q4.a_2.e(j, output, ((x5.a0_2) target).c);
                return;
            default:
                q4.a_2.f(j, output, ((x5.a0_2) target).c);
                break;
        }
    }

    public void e() {
        switch (this.kind) {
            // The work runs under wrapper.b's lock. When d is null, f0.d_2.G is called with a tag,
            // and c() still runs afterwards.
            case 9:
                r0.g wrapper = (r0.g) this.target;
                synchronized (wrapper.b) {
                    if (wrapper.d == null) {
                        f0.d_2.G("ScreenFlashWrapper");
                    }
                    wrapper.c();
                }
                return;
            default:
                ((yf.q_2) this.target).T(kotlin.Unit.INSTANCE);
        }
    }

    public void f(CallResultReply callResultReply) {
        // kind is not checked here: target must be another ChannelDispatcher whose own target is a
        // ShareSessionKey, and the reply is routed with that key.
        ChannelDispatcher inner = (ChannelDispatcher) this.target;
        ShareSessionKey key = (ShareSessionKey) inner.target;
        ReplyRouter.route(callResultReply, key);
    }

    @Override
    public long g(long j) {
        q4.t_2 source = (q4.t_2) target;
        // j is scaled by e per 1,000,000, multiplying before dividing so the fraction is not lost:
        // j = 500000 and e = 48000 give 24000. That value is then passed to p3.f0_2.k together
        // with 0 and j - 1 taken from source.
        long j2 = (source.e * j) / 1000000;
        long j3 = 0;
        return p3.f0_2.k(j2, j3, source.j - 1);
    }

    @Override
    public void h(l0.l1_2 reader) {
        q.o0_2 owner = (q.o0_2) target;

        try {
            f0.h1_2 imageProxy = reader.acquireLatestImage();
            // A null image means none was available, so nothing is forwarded to owner.c.
            if (imageProxy != null) {
                owner.c.i(imageProxy);
            }

        } catch (IllegalStateException e) {
            // An IllegalStateException from acquiring the image is caught and reported through
            // f0.d_2.p(), so it does not escape the listener.
            f0.d_2.p();

        }
    }

    @Override
    public void k(xa.m_2 task) {
        // Kind 5 passes the Intent target to pc.c0_2.c, and kind 6 completes target's b with null.
        // Any other kind cancels the ScheduledFuture target with cancel(false), which does not
        // interrupt a run already in progress.
        switch (this.kind) {
            case 5:

                pc.c0_2.c((Intent) target);
                return;

            case 6:

                ((pc.e0_2) this.target).b.d(null);
                return;

            default:

                ((ScheduledFuture) target).cancel(false);

        }
    }

    @Override
    public void n(Object obj) {
        kotlin.Unit unit;
        xe.f_2 failure;

        // Kind 0 completes the handler for the VideoRecordEventStart channel, and every other kind
        // the one for the ZoomState channel; the two branches differ only in that channel name. A
        // reply that is not a List becomes a "channel-error" failure.
        switch (this.kind) {
            case 0:
                SegmentHandler handler = (SegmentHandler) target;
                if (!(obj instanceof List)) {
                    ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.VideoRecordEventStart.pigeon_newInstance'.", "");
                    failure = new xe.f_2(error);
                    handler.complete(new xe.g(failure));
                    return;

                } else {
                    List list = (List) obj;
                    // A reply list with more than one element is read as [code, message, details]
                    // and turned into a ChannelError failure. A shorter list means success, and
                    // the handler is completed with Unit.
                    if (list.size() > 1) {
                        Object codeValue = list.get(0);
                        String code = (String) codeValue;
                        Object messageValue = list.get(1);
                        String message = (String) messageValue;
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, message, details);
                        failure = new xe.f_2(error);
                        handler.complete(new xe.g(failure));
                        return;

                    } else {
                        unit = kotlin.Unit.INSTANCE;
                        handler.complete(new xe.g(unit));
                        return;
                    }
                }
            default:

                SegmentHandler handler2 = (SegmentHandler) target;
                if (!(obj instanceof List)) {
                    ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.ZoomState.pigeon_newInstance'.", "");
                    failure = new xe.f_2(error);
                    handler2.complete(new xe.g(failure));
                    return;

                } else {
                    List list = (List) obj;
                    if (list.size() > 1) {
                        Object codeValue = list.get(0);
                        String code = (String) codeValue;
                        Object messageValue = list.get(1);
                        String message = (String) messageValue;
                        String details = (String) list.get(2);
                        ChannelError error = new ChannelError(code, message, details);
                        failure = new xe.f_2(error);
                        handler2.complete(new xe.g(failure));
                        return;

                    } else {
                        unit = kotlin.Unit.INSTANCE;
                        handler2.complete(new xe.g(unit));
                        return;
                    }
                }

        }

    }

    @Override
    public void onMethodCall(je.o methodCall, je.q_2 callRoute) {


        // Kind 11 serves the account-key exporter, kind 12 the device calendar, and any other kind
        // the picture-in-picture controller.
        switch (this.kind) {
            case 11: {
                AccountKeyExporter exporter = (AccountKeyExporter) target;
                Activity activity = (Activity) exporter.activity;

                String method = methodCall.a;

                if (method.equals("printPdf")) {

                    byte[] byteArray = (byte[]) methodCall.a("bytes");
                    String requestedName = (String) methodCall.a("jobName");
                    // When the caller omits jobName, a fixed default job name is used.
                    String jobName = requestedName == null ? "Exampleapp account key" : requestedName;

                    // Missing or empty bytes skip the whole print path and reach the "failed"
                    // reply after this block.
                    if (byteArray != null && byteArray.length != 0) {
                        ie.k_2 callback = (ie.k_2) exporter.pendingResult;

                        // Only one print may be pending. While pendingResult is held, a new request
                        // replies failed.
                        if (callback != null) {
                            Map singletonMap = Collections.singletonMap("status", "failed");
                            ((ie.k_2) callRoute).success(singletonMap);
                            return;


                        } else {
                            Object systemService = activity.getSystemService("print");
                            // A null service or one of another type is treated as no print
                            // support, and the call is answered "unavailable" without setting
                            // pendingResult.
                            PrintManager printManager = systemService instanceof PrintManager ? (PrintManager) systemService : null;

                            if (printManager == null) {
                                Map singletonMap2 = Collections.singletonMap("status", "unavailable");
                                ((ie.k_2) callRoute).success(singletonMap2);
                                return;
                            }
                            // On success no reply is sent here; callRoute stays in pendingResult.
                            // jobRef is handed to the adapter before print() returns, and its job
                            // is filled in afterwards.
                            ie.k_2 pending = (ie.k_2) callRoute;
                            exporter.pendingResult = pending;
                            pf.q_2 jobRef = new pf.q_2();

                            PdfPrintAdapter printDocumentAdapter = new PdfPrintAdapter(byteArray, exporter, jobRef);

                            try {
                                PrintJob print = printManager.print(jobName, printDocumentAdapter, new PrintAttributes.Builder().build());
                                jobRef.n = print;
                                return;

                            } catch (Exception unused) {
                                // pendingResult is cleared before replying, so a later printPdf is
                                // not refused as pending.
                                exporter.pendingResult = null;
                                Map singletonMap3 = Collections.singletonMap("status", "failed");
                                pending.success(singletonMap3);
                                return;
                            }
                        }
                    }
                    Map singletonMap4 = Collections.singletonMap("status", "failed");
                    ((ie.k_2) callRoute).success(singletonMap4);
                    return;

                } else if (method.equals("shareText")) {

                    String text = (String) methodCall.a("text");
                    String subject = (String) methodCall.a("subject");

                    // Text that is null, or for which wf.g.Z holds, is answered "failed" straight
                    // away.
                    if (text != null && !wf.g.Z(text)) {
                        ie.k_2 callback2 = (ie.k_2) exporter.shareResult;


                        // While a share result is still held, a new request is answered "failed"
                        // and the first share is left untouched.
                        if (callback2 != null) {
                            Map singletonMap5 = Collections.singletonMap("status", "failed");
                            ((ie.k_2) callRoute).success(singletonMap5);
                            return;

                        }

                        // shareHandled is reset for the new share, and the receiver is registered
                        // before the chooser starts, so a chosen-target broadcast cannot arrive
                        // before anything is listening for it.
                        exporter.shareHandled = false;
                        ActionReceiver receiver = new ActionReceiver(exporter, 3);

                        v.u_2.L(activity, receiver, new IntentFilter("io.polymorph.polymorph.ACCOUNT_KEY_SHARE_CHOSEN"), 4);

                        exporter.shareReceiver = receiver;

                        // The broadcast Intent names this app's package so only this app receives
                        // it. FLAG_MUTABLE lets the chooser add details of the chosen target, and
                        // FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                        // PendingIntent.
                        PendingIntent broadcast = PendingIntent.getBroadcast(activity, 23063, new Intent("io.polymorph.polymorph.ACCOUNT_KEY_SHARE_CHOSEN").setPackage(activity.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", text);
                        if (subject != null && !wf.g.Z(subject)) {
                            intent.putExtra("android.intent.extra.SUBJECT", subject);
                        }
                        // shareResult is stored before the launch so that finishShare, called if
                        // the launch throws, has the caller's result to work with.
                        exporter.shareResult = (ie.k_2) callRoute;


                        try {
                            // The chooser reports the selection through the PendingIntent's
                            // IntentSender, and the activity result comes back with request code
                            // 23063.
                            activity.startActivityForResult(Intent.createChooser(intent, subject, broadcast.getIntentSender()), 23063);

                        } catch (Exception unused2) {

                            exporter.finishShare(true);
                        }
                        return;
                    }
                    Map singletonMap6 = Collections.singletonMap("status", "failed");
                    ((ie.k_2) callRoute).success(singletonMap6);
                    return;
                }
                ((ie.k_2) callRoute).notImplemented();
                return;
            }
            case 12: {
                DeviceCalendar calendar = (DeviceCalendar) this.target;

                Activity activity2 = (Activity) calendar.activity;

                switch (methodCall.a) {
                    case "access": {
                        String status = calendar.accessStatus();
                        ((ie.k_2) callRoute).success(status);
                        return;
                    }

                    case "requestAccess": {
                        String status = calendar.accessStatus();
                        // A permission request is made only when the status is neither "granted"
                        // nor "denied_forever" and no earlier request is still waiting. In every
                        // other case the current status is sent back at once.
                        if (!status.equals("granted") && !status.equals("denied_forever") && ((ie.k_2) calendar.permissionResult) == null) {
                            // Before the prompt, the fact that READ_CALENDAR has been asked is
                            // saved in shared preferences. The reply is deferred: callRoute is
                            // kept in permissionResult and the request uses code 49283.
                            SharedPreferences sharedPreferences = activity2.getSharedPreferences("polymorph_device_calendar", 0);
                            sharedPreferences.edit().putBoolean("asked_read_calendar", true).apply();
                            calendar.permissionResult = (ie.k_2) callRoute;
                            activity2.requestPermissions(new String[]{"android.permission.READ_CALENDAR"}, 49283);
                            return;
                        }
                        ((ie.k_2) callRoute).success(status);
                        return;
                    }

                    case "openSettings": {
                        // Opens this app's details page in system settings as a new task and
                        // replies null at once, without waiting for the user.
                        Intent intent3 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity2.getPackageName(), null));
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity2.startActivity(intent3);
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }

                    case "calendars": {
                        // The calendar list is fetched through query, which is given the caller's
                        // result and a SwitchTask of kind 13.
                        SwitchTask task = new SwitchTask(calendar, 13);
                        calendar.query((ie.k_2) callRoute, task);
                        return;
                    }

                    case "watch": {

                        // Watching happens once: a second "watch" while an observer is held does
                        // nothing. notifyForDescendants is true, so changes under any calendar
                        // sub-URI are reported.
                        if (((ChangeObserver) calendar.observer) == null) {
                            ChangeObserver observer = new ChangeObserver(calendar, (Handler) calendar.handler, 1);

                            try {
                                activity2.getContentResolver().registerContentObserver(CalendarContract.CONTENT_URI, true, observer);
                                calendar.observer = observer;


                            } catch (SecurityException unused3) {
                            }

                        }
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }
                    case "unwatch": {
                        // Safe to call when not watching: with no observer held, only the field is
                        // cleared and null is returned.
                        ChangeObserver observer = (ChangeObserver) calendar.observer;
                        if (observer != null) {
                            activity2.getContentResolver().unregisterContentObserver(observer);
                        }
                        calendar.observer = null;
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }

                    case "events": {
                        Object fromArg = methodCall.a("from");

                        // from and to are used only when they are Numbers; any other value, or a
                        // missing one, counts as absent.
                        Number from = fromArg instanceof Number ? (Number) fromArg : null;
                        Long valueOf = from != null ? Long.valueOf(from.longValue()) : null;


                        Object toArg = methodCall.a("to");

                        Number to = toArg instanceof Number ? (Number) toArg : null;
                        Long valueOf2 = to != null ? Long.valueOf(to.longValue()) : null;
                        Iterable list2 = (List) methodCall.a("calendars");
                        // A missing calendars argument falls back to ye.r_2.n, so the id list is
                        // built from that instead.
                        if (list2 == null) {
                            list2 = ye.r_2.n;
                        }
                        ArrayList ids = new ArrayList<>(ye.l_2.J(list2, 10));
                        for (Object entry : list2) {
                            // Every id is turned into a String, so a numeric id 3 becomes "3".
                            ids.add(String.valueOf(entry));
                        }
                        // The range must be present at both ends and strictly increasing. With
                        // from = 1000 and to = 1000, no query runs and ye.r_2.n is sent back.
                        if (valueOf != null && valueOf2 != null && valueOf2 > valueOf) {
                            CallTask task = new CallTask(calendar, valueOf, valueOf2, ids, 3);
                            calendar.query((ie.k_2) callRoute, task);
                            return;
                        }
                        ((ie.k_2) callRoute).success(ye.r_2.n);
                        return;
                    }

                    case "series": {
                        Object fromArg = methodCall.a("from");
                        Number from = fromArg instanceof Number ? (Number) fromArg : null;
                        Long valueOf3 = from != null ? Long.valueOf(from.longValue()) : null;
                        Iterable list3 = (List) methodCall.a("calendars");
                        if (list3 == null) {
                            list3 = ye.r_2.n;
                        }
                        ArrayList ids = new ArrayList<>(ye.l_2.J(list3, 10));
                        for (Object entry : list3) {
                            ids.add(String.valueOf(entry));
                        }

                        // Without from, no query runs, and a fixed map is returned with rows set
                        // to ye.r_2.n, truncated set to false and limit set to 8000.
                        if (valueOf3 == null) {
                            xe.e_2[] pairArr = new xe.e_2[3];
                            pairArr[0] = new xe.e_2("rows", ye.r_2.n);
                            Boolean bool = Boolean.FALSE;
                            pairArr[1] = new xe.e_2("truncated", bool);
                            pairArr[2] = new xe.e_2("limit", 8000);
                            Map rowsMap = ye.v_2.P(pairArr);
                            ((ie.k_2) callRoute).success(rowsMap);
                            return;
                        }
                        // Unlike "events", only a start time is required here; the end of the
                        // range is not read.
                        ActionRunner runner = new ActionRunner(calendar, valueOf3, ids, 1);

                        calendar.query((ie.k_2) callRoute, runner);
                        return;
                    }

                    default:
                        ((ie.k_2) callRoute).notImplemented();
                        return;

                }
            }

            default: {
                PictureInPictureController pictureInPictureController = (PictureInPictureController) this.target;
                MainActivityCallable mainActivityCallable = pictureInPictureController.onExit;

                pip.PipState stateHolder = pictureInPictureController.state;

                // A missing id becomes null, which configure treats as "ignore". dispose, bounds
                // and enter still compare a null id with sessionId.
                Number idArg = (Number) methodCall.a("id");
                Long valueOf2 = idArg != null ? Long.valueOf(idArg.longValue()) : null;

                switch (methodCall.a) {
                    case "isSupported": {

                        // Requires API level 26 or later and the picture_in_picture system
                        // feature. && short-circuits, so the package manager is not asked on older
                        // levels.
                        Boolean bool2 = Build.VERSION.SDK_INT >= 26 && pictureInPictureController.activity.getPackageManager().hasSystemFeature("android.software.picture_in_picture");
                        ((ie.k_2) callRoute).success(bool2);
                        return;
                    }

                    case "configure": {
                        // A configure call without an id changes nothing and is answered with
                        // null.
                        if (valueOf2 != null) {
                            Long l0 = pictureInPictureController.sessionId;
                            // An id older than the current session is ignored: with sessionId 5, a
                            // configure carrying id 4 only replies null.
                            if (l0 != null && valueOf2.longValue() < l0) {
                                ((ie.k_2) callRoute).success(null);
                                return;
                            }
                            Long l2 = pictureInPictureController.sessionId;
                            // A different id starts a new session and drops the old sourceRect;
                            // repeating the same id keeps the rectangle already set.
                            if (l2 == null || l2.longValue() != valueOf2.longValue()) {
                                pictureInPictureController.sessionId = valueOf2;
                                pictureInPictureController.sourceRect = null;
                            }

                            // Only a literal Boolean.TRUE counts; a missing flag or any other
                            // value sets the field to false.
                            pictureInPictureController.ready = kotlin.jvm.internal.Intrinsics.areEqual(methodCall.a("eligible"), Boolean.TRUE);
                            pictureInPictureController.started = kotlin.jvm.internal.Intrinsics.areEqual(methodCall.a("playing"), Boolean.TRUE);

                            Number number = (Number) methodCall.a("width");
                            // Missing sizes default to 16 by 9, and each side is raised to at
                            // least 1 so the division never divides by zero or by a negative.
                            double width = number != null ? number.doubleValue() : 16.0;
                            if (width < 1.0) {
                                width = 1.0;
                            }
                            Number number2 = (Number) methodCall.a("height");
                            double height = number2 != null ? number2.doubleValue() : 9.0;
                            if (height < 1.0) {
                                height = 1.0;
                            }
                            double ratio = width / height;

                            // The ratio goes through n3.g.c with the two bounds, is scaled by
                            // 10000 and truncated to int. For example, a result of 1.7777… becomes
                            // Rational(17777, 10000).
                            Rational rational = new Rational((int) (n3.g.c(ratio, 0.41841004184100417, 2.39) * 10000), 10000);
                            pictureInPictureController.aspectRatio = rational;
                            // If the session is no longer eligible while stateHolder.isPinned()
                            // holds, onUserLeaveHint() is called.
                            if (!pictureInPictureController.ready && stateHolder.isPinned()) {
                                pictureInPictureController.onUserLeaveHint();
                            }
                            // The callable runs after every accepted configure, so the activity
                            // can act on the new flags, ratio and rectangle.
                            mainActivityCallable.invoke();
                            ((ie.k_2) callRoute).success(null);
                            return;
                        }
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }

                    // With no id sent and no session held, areEqual(null, null) is true, so the
                    // reset and the invoke still run.
                    case "dispose": {
                        // State is reset only when Intrinsics.areEqual holds for the id and sessionId. The call
                        // is always answered with null.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(valueOf2, pictureInPictureController.sessionId)) {
                            pictureInPictureController.ready = false;
                            pictureInPictureController.started = false;
                            if (stateHolder.isPinned()) {
                                pictureInPictureController.onUserLeaveHint();
                            }
                            pictureInPictureController.sessionId = null;
                            pictureInPictureController.sourceRect = null;
                            mainActivityCallable.invoke();
                        }
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }
                    case "bounds": {
                        // Bounds are taken only when Intrinsics.areEqual holds for the id and sessionId and
                        // stateHolder.isPinned() is false. Missing edges count as 0.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(valueOf2, pictureInPictureController.sessionId) && !stateHolder.isPinned()) {

                            Number left = (Number) methodCall.a("left");
                            int intValue = left != null ? left.intValue() : 0;
                            Number top = (Number) methodCall.a("top");
                            int intValue2 = top != null ? top.intValue() : 0;
                            Number right = (Number) methodCall.a("right");
                            int intValue3 = right != null ? right.intValue() : 0;
                            Number bottom = (Number) methodCall.a("bottom");
                            int intValue4 = bottom != null ? bottom.intValue() : 0;
                            // A rectangle is stored only when right > left and bottom > top. With
                            // every edge missing, all four are 0, the check fails, and sourceRect
                            // stays as it was.
                            if (intValue3 > intValue && intValue4 > intValue2) {
                                pictureInPictureController.sourceRect = new Rect(intValue, intValue2, intValue3, intValue4);
                                mainActivityCallable.invoke();
                            }
                        }
                        ((ie.k_2) callRoute).success(null);
                        return;
                    }

                    case "enter": {
                        // && short-circuits, so enterPip() is not attempted when the id does not
                        // match the session.
                        Boolean bool3 = false;
                        // Replies true only when Intrinsics.areEqual holds and enterPip() also succeeds;
                        // otherwise the reply is false.
                        if (kotlin.jvm.internal.Intrinsics.areEqual(valueOf2, pictureInPictureController.sessionId) && pictureInPictureController.enterPip()) {
                            bool3 = true;
                        }
                        ((ie.k_2) callRoute).success(bool3);
                        return;
                    }
                    // Methods other than isSupported, configure, dispose, bounds and enter are
                    // reported as not implemented.
                    default:
                        ((ie.k_2) callRoute).notImplemented();
                        return;
                }
            }
        }
    }
}
