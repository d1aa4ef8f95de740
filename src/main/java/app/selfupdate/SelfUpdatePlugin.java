/*
 * Handles Flutter method calls on the "polymorph/self_update" channel: probe reports the installed
 * app, inspectApk reads a downloaded APK, and install checks an APK against caller expectations
 * and stages it into a PackageInstaller session. inspectApk and install hand their work to a
 * single-thread executor, while activity lifecycle callbacks and the main-looper handler drive
 * activityRef, pendingIntent and polling. An install holds pendingResult until finishSession
 * answers it once, and its confirmation intent waits in pendingIntent until an activity of ours is
 * resumed. The SharedPreferences file "polymorph_self_update" carries session_id, session_at and
 * installing_at between performInstall, schedulePoll and finishSession.
 */
package app.selfupdate;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.system.Os;
import android.system.OsConstants;

import app.call2.TaskRunnable;
import app.crypto.mac.KeyProtoHandler;
import app.transfer.NotificationFactory;

import bridge.Callback;

import channel.CallRoute;
import channel.MethodCall;
import channel.MethodCallHandler;

import kotlin.jvm.internal.Intrinsics;

import collections.EmptyList;
import collections.MapUtils;

import compat.SessionParamsApi31;

import core.Failure;
import core.Pair2;

import io.polymorph.polymorph.selfupdate.SelfUpdateStatusReceiver;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import media.effect.CallContext;


import tasks.PollTask;

import text.ByteEncoding;
import text.Patterns;

import threads.NamedDaemonThreadFactory;

/**
 * Method channel handler for self-updates: reports the installed app, inspects
 * downloaded APKs, stages them through PackageInstaller and launches the
 * install confirmation from the resumed activity.
 */
public final class SelfUpdatePlugin implements io.flutter.embedding.engine.plugins.FlutterPlugin, MethodCallHandler, Application.ActivityLifecycleCallbacks {

    /**
     * Set when the plugin attaches to an engine and cleared on detach, so it is null whenever no
     * engine is attached.
     */
    public static volatile SelfUpdatePlugin instance;

    public static final CallContext Companion = new CallContext(13);

    /**
     * Non-null while an install is in flight. install answers "busy" while it is set, and
     * finishSession clears it and replies through it.
     */
    public Callback pendingResult;
    /**
     * Confirmation intent waiting for a resumed activity; launchPendingIntent consumes it at most
     * once.
     */
    public Intent pendingIntent;
    public WeakReference<Activity> activityRef;
    public boolean activityResumed;
    /**
     * Becomes true once the confirmation screen has been started, so that onActivityResumed polls
     * instead of launching again.
     */
    public boolean installStarted;
    public final Handler handler;
    public long pollLastTime;
    public final PollTask pollRunnable;
    /**
     * Zero means no poll is scheduled; schedulePoll sets it and finishSession resets it.
     */
    public long pollStartTime;
    public final Application application;
    /**
     * A single thread, so inspectApk and install tasks run one after another off the main thread.
     */
    public final ExecutorService executor;
    /**
     * -1 means no session; finishSession restores this value.
     */
    public int activeSessionId;

    public SelfUpdatePlugin(Application application) {
        this.application = application;
        handler = new Handler(Looper.getMainLooper());
        ExecutorService eager = Executors.newSingleThreadExecutor(new NamedDaemonThreadFactory(14));
        executor = eager;
        activeSessionId = -1;
        pollRunnable = new PollTask(this, 12);
    }

    public io.flutter.plugin.common.MethodChannel channel;

    /** Serves polymorph/self_update and follows the app's activities while attached. */
    @Override
    public final void onAttachedToEngine(FlutterPluginBinding binding) {
        instance = this;
        channel = new io.flutter.plugin.common.MethodChannel(binding.binaryMessenger, "polymorph/self_update");
        channel.setMethodCallHandler(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onDetachedFromEngine(FlutterPluginBinding binding) {
        // Teardown reverses the attach order: lifecycle callbacks and the channel handler go
        // before instance is cleared.
        application.unregisterActivityLifecycleCallbacks(this);
        channel.setMethodCallHandler(null);
        instance = null;
    }

    /**
     * Reads the archive through PackageManager without installing it. GET_SIGNATURES is always
     * requested, and GET_SIGNING_CERTIFICATES is added from API 28. API 33 and later use the
     * PackageInfoFlags overload; earlier releases take the int flags.
     */
    public final Archive inspectArchive(File apk) throws NoSuchAlgorithmException {
        // An archive that cannot be parsed yields a result that fails every check.
        int flags = (Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : 0) | PackageManager.GET_SIGNATURES;
        PackageInfo info;
        if (Build.VERSION.SDK_INT >= 33) {
            info = application.getPackageManager().getPackageArchiveInfo(apk.getPath(), PackageManager.PackageInfoFlags.of(flags));
        } else {
            info = application.getPackageManager().getPackageArchiveInfo(apk.getPath(), flags);
        }
        if (info == null) {
            return new Archive(null, -1L, EmptyList.INSTANCE, Integer.MAX_VALUE);
        }
        // API 28 and later read the full long version code; older releases only have the int
        // versionCode.
        long version = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        java.util.List signers = CallContext.signersOf(info);
        ApplicationInfo applicationInfo = info.applicationInfo;
        // A missing applicationInfo gives Integer.MAX_VALUE as minSdk, which always exceeds the
        // device SDK and so fails the min_sdk check.
        return new Archive(info.packageName, version, signers, applicationInfo != null ? applicationInfo.minSdkVersion : Integer.MAX_VALUE);
    }

    public final boolean canRequestInstalls() {
        if (Build.VERSION.SDK_INT >= 26) {
            return application.getPackageManager().canRequestPackageInstalls();
        }
        // Before API 26 the legacy setting install_non_market_apps decides; a missing value
        // defaults to 0 and reads as not allowed.
        return Settings.Secure.getInt(application.getContentResolver(), "install_non_market_apps", 0) == 1;
    }

    /**
     * Answers the pending install exactly once: with no pendingResult the call does nothing, so
     * later status reports are ignored. All session state and polling are reset, and session_id
     * and session_at are removed, before the reply is sent, so a new install may start from the
     * reply. Example: "failure:x" with keepResumableProof false also removes installing_at.
     */
    public final void finishSession(String result, boolean keepResumableProof) {
        Callback result2 = pendingResult;
        if (result2 == null) {
            return;
        }
        pendingResult = null;
        activeSessionId = -1;
        pendingIntent = null;
        installStarted = false;
        handler.removeCallbacks(pollRunnable);
        pollStartTime = 0L;
        pollLastTime = 0L;
        SharedPreferences.Editor removeLong = application.getSharedPreferences("polymorph_self_update", 0).edit().remove("session_id").remove("session_at");
        // The install timestamp is kept after a success or when the caller asks to keep it.
        if (!result.equals("success") && !keepResumableProof) {
            removeLong.remove("installing_at");
        }
        removeLong.apply();
        result2.success(result);
    }

    /**
     * Returns -1 when StatFs fails; performInstall treats a negative value as unknown and skips
     * its storage check.
     */
    public final long availableStorage() {
        Object bytes;
        try {
            bytes = new StatFs(application.getFilesDir().getPath()).getAvailableBytes();
        } catch (Throwable th) {
            bytes = new Failure(th);
        }
        Long l2 = -1L;
        return ((Number) (bytes instanceof Failure ? l2 : bytes)).longValue();
    }

    /**
     * The path must pass resolveApkPath; otherwise KeyProtoHandler.throwIllegalArgument is called
     * with "path", and the null return follows it. For an archive that cannot be parsed, the map
     * carries a null package, versionCode -1, no signers and minSdk Integer.MAX_VALUE.
     */
    public final Map inspectApk(String path) throws NoSuchAlgorithmException {
        File apk = resolveApkPath(path);
        if (apk != null) {
            Archive parsedPair = inspectArchive(apk);
            String packg = parsedPair.packageName;
            return MapUtils.mapOf(
                    new Pair2("package", packg),
                    new Pair2("versionCode", parsedPair.versionCode),
                    new Pair2("signers", parsedPair.signers),
                    new Pair2("minSdk", parsedPair.minSdk),
                    new Pair2("freeBytes", availableStorage()));
        }
        KeyProtoHandler.throwIllegalArgument("path");
        return null;
    }

    /**
     * Every expected field must be present. A missing value, or a value of the wrong type, throws
     * inside the try, becomes a Failure and produces "bad_arguments". pendingResult is set before
     * the task is queued, so a second call arriving meanwhile gets "busy".
     */
    public final void install(Callback result2, MethodCall call) {
        if (pendingResult != null) {
            result2.success("busy");
            return;
        }
        String str = (String) call.argument("path");
        Object expected2;
        try {
            Object obj = call.argument("package");
            Objects.requireNonNull(obj);
            String str2 = (String) obj;
            Object obj2 = call.argument("versionCode");
            Objects.requireNonNull(obj2);
            long longValue = ((Number) obj2).longValue();
            Object obj3 = call.argument("signerSha256");
            Objects.requireNonNull(obj3);
            String str3 = (String) obj3;
            Object obj4 = call.argument("sha256");
            Objects.requireNonNull(obj4);
            String str4 = (String) obj4;
            Object obj5 = call.argument("size");
            Objects.requireNonNull(obj5);
            long longValue2 = ((Number) obj5).longValue();
            expected2 = new Expected(longValue, longValue2, str2, str3, str4);
        } catch (Throwable th) {
            expected2 = new Failure(th);
        }
        Expected expected = (Expected) (expected2 instanceof Failure ? null : expected2);
        if (str == null || expected == null) {
            result2.error("bad_arguments", null, null);
            return;
        }
        pendingResult = result2;
        installStarted = false;
        pendingIntent = null;
        TaskRunnable task = new TaskRunnable(this, str, expected, 12);
        executor.execute(task);
    }

    /**
     * Unlike inspectArchive, this requests only one signing flag per release.
     * NameNotFoundException propagates to the caller, and sdk is the device's SDK_INT, later
     * compared with the archive's minSdk.
     */
    public final InstalledPackage currentPackageInfo() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        PackageInfo info;
        PackageManager packageManager = application.getPackageManager();
        String packg = application.getPackageName();
        int flags = Build.VERSION.SDK_INT >= 28 ? PackageManager.GET_SIGNING_CERTIFICATES : PackageManager.GET_SIGNATURES;
        if (Build.VERSION.SDK_INT >= 33) {
            info = packageManager.getPackageInfo(packg, PackageManager.PackageInfoFlags.of(flags));
        } else {
            PackageInfo legacy = packageManager.getPackageInfo(packg, flags);
            info = legacy;
        }
        long version = Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        java.util.List signers = CallContext.signersOf(info);
        String str = Objects.requireNonNull(application.getPackageName());
        return new InstalledPackage(str, version, signers, Build.VERSION.SDK_INT);
    }

    public final boolean openInstallSettings() {
        // From API 26 this opens the per-app unknown-sources screen for our package; older
        // releases get the general security settings.
        Intent intent = Build.VERSION.SDK_INT >= 26
                ? new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:" + application.getPackageName()))
                : new Intent("android.settings.SECURITY_SETTINGS");
        Reference reference = activityRef;
        Activity activity = reference != null ? (Activity) reference.get() : null;
        // Any launch failure reports false rather than throwing.
        try {
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                // Starting an activity from the application context requires
                // FLAG_ACTIVITY_NEW_TASK, so the flag is added only on this path.
                application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Resolves [path] to a canonical file, or null for anything that is not an
     * absolute path to a regular file under our application data dir.
     */
    public final File resolveApkPath(String path) {
        // Relative paths are rejected before the file system is touched.
        File file = new File(path);
        boolean isAbsolute = file.isAbsolute();
        if (!isAbsolute) {
            return null;
        }
        Object isRegular;
        try {
            // lstat does not follow symlinks, so a symlink, directory or missing file fails
            // S_ISREG or throws, and any failure counts as not regular.
            isRegular = OsConstants.S_ISREG(Os.lstat(file.getPath()).st_mode);
        } catch (Throwable th) {
            isRegular = new Failure(th);
        }
        Boolean valueOf = Boolean.FALSE;
        if (!((Boolean) (isRegular instanceof Failure ? valueOf : isRegular))) {
            return null;
        }
        Object canonical;
        try {
            canonical = file.getCanonicalFile();
        } catch (Throwable th2) {
            canonical = new Failure(th2);
        }
        // Canonicalization resolves ".." and symlinked parent directories before the containment
        // check.
        File canonicalFile2 = (File) (canonical instanceof Failure ? null : canonical);
        if (canonicalFile2 == null) {
            return null;
        }
        Object dataDirResult;
        try {
            dataDirResult = new File(application.getApplicationInfo().dataDir).getCanonicalFile();
        } catch (Throwable th3) {
            dataDirResult = new Failure(th3);
        }
        File dataDir = (File) (dataDirResult instanceof Failure ? null : dataDirResult);
        if (dataDir == null) {
            return null;
        }
        String canonicalPath = canonicalFile2.getPath();
        // The separator is appended so that a sibling directory sharing the prefix does not match.
        // With data dir /data/user/0/app, /data/user/0/app2/x.apk is rejected, and so is the data
        // dir itself.
        if (ByteEncoding.startsWith(canonicalPath, dataDir.getPath() + File.separator, false)) {
            return canonicalFile2;
        }
        return null;
    }

    /**
     * Any exception from currentPackageInfo reaches onMethodCall, which answers "failed".
     * "enabled" is always reported as true.
     */
    public final Map probe() throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
        InstalledPackage info = currentPackageInfo();
        String str = info.packageName;
        return MapUtils.mapOf(new Pair2("package", str), new Pair2("versionCode", info.versionCode), new Pair2("signers", info.signers), new Pair2("sdk", info.sdk), new Pair2("enabled", Boolean.TRUE), new Pair2("canRequestPackageInstalls", Boolean.valueOf(canRequestInstalls())), new Pair2("freeBytes", availableStorage()));
    }

    /**
     * Does nothing until both a pending intent and a resumed activity of ours exist;
     * onActivityResumed calls it again later.
     */
    public final void launchPendingIntent() {
        Intent intent = pendingIntent;
        if (intent == null) {
            return;
        }
        Reference reference = activityRef;
        Activity activity = reference != null ? (Activity) reference.get() : null;
        if (!activityResumed || activity == null) {
            return;
        }
        // Cleared before starting, so the intent is launched at most once even if startActivity
        // throws.
        pendingIntent = null;
        try {
            activity.startActivity(intent);
            installStarted = true;
        } catch (Exception e) {
            // The reply names the exception class, for example
            // "failure:confirm_ActivityNotFoundException".
            finishSession("failure:confirm_" + e.getClass().getSimpleName(), false);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Reference reference = activityRef;
        // Only the tracked activity clears the reference; other activities being destroyed leave
        // it alone.
        if ((reference != null ? (Activity) reference.get() : null) == activity) {
            activityRef = null;
            activityResumed = false;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Reference reference = activityRef;
        // Pausing an untracked activity does not change activityResumed.
        if ((reference != null ? (Activity) reference.get() : null) == activity) {
            activityResumed = false;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        // Only activities of our own package are tracked.
        if (Intrinsics.areEqual(activity.getPackageName(), application.getPackageName())) {
            activityRef = new WeakReference<>(activity);
            activityResumed = true;
            // A waiting confirmation takes priority. Otherwise, when the user returns after the
            // confirmation screen with the install still unanswered, polling starts and refreshes
            // the saved session.
            if (pendingIntent != null) {
                launchPendingIntent();
            } else if (installStarted && pendingResult != null) {
                schedulePoll(true);
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onMethodCall(MethodCall call, CallRoute route) {
        // Exceptions thrown synchronously by any branch are answered as "failed" with the
        // exception's simple class name. Work handed to the executor runs outside this try.
        try {
            switch (call.method) {
                case "probe":
                    ((Callback) route).success(probe());
                    return;
                case "inspectApk":
                    String path = (String) call.argument("path");
                    if (path != null) {
                        executor.execute(new TaskRunnable(this, path, (Callback) route, 11));
                        return;
                    } else {
                        ((Callback) route).error("bad_arguments", "path", null);
                        return;
                    }
                case "install":
                    install((Callback) route, call);
                    return;
                case "canRequestPackageInstalls":
                    ((Callback) route).success(canRequestInstalls());
                    return;
                case "openInstallPermission":
                    ((Callback) route).success(openInstallSettings());
                    return;
                default:
                    ((Callback) route).notImplemented();
                    return;
            }
        } catch (Exception e) {
            ((Callback) route).error("failed", e.getClass().getSimpleName(), null);
        }
    }

    /**
     * Returns a String status ("rejected:<reason>", "hash_mismatch" or "storage"), an Attached for
     * a reused session, or the Integer id of a newly committed session. The checks run cheapest
     * first, and the first one that fails names the reason.
     */
    public final Object performInstall(String path, Expected expected) throws PackageManager.NameNotFoundException, IOException,
            NoSuchAlgorithmException {
        File file = resolveApkPath(path);
        if (file == null) {
            return "rejected:path";
        }
        long size = expected.size;
        // The file length must equal the expected size before anything is parsed. With expected
        // size 0 and an empty file this passes, and the later size check rejects it once the
        // digest patterns match.
        if (file.length() != size) {
            return "hash_mismatch";
        }
        InstalledPackage info = currentPackageInfo();
        Archive inspectPair = inspectArchive(file);
        Patterns hexDigest = CallController.HEX_DIGEST;
        String signerSha256 = expected.signerSha256;
        String reason;
        // Both digests must match CallController.HEX_DIGEST; otherwise the reason is "manifest".
        if (hexDigest.pattern.matcher(signerSha256).matches() && hexDigest.pattern.matcher(expected.sha256).matches()) {
            if (size <= 0L) {
                reason = "size";
            } else if (!expected.packageName.equals(info.packageName) || !Intrinsics.areEqual(inspectPair.packageName, expected.packageName)) {
                reason = "package";
            } else {
                // The archive version must equal the expected one and be strictly higher than the
                // installed one: expected 42, archive 42 and installed 42 gives "not_newer".
                long archiveVersion = inspectPair.versionCode;
                if (archiveVersion != expected.versionCode) {
                    reason = "version_code";
                } else if (archiveVersion <= info.versionCode) {
                    reason = "not_newer";
                } else if (!info.signers.equals(com.bumptech.glide.d_2.x(signerSha256))
                        || !inspectPair.signers.equals(com.bumptech.glide.d_2.x(signerSha256))) {
                    reason = "signer";
                } else if (inspectPair.minSdk > info.sdk) {
                    reason = "min_sdk";
                } else {
                    reason = null;
                }
            }
        } else {
            reason = "manifest";
        }
        if (reason != null) {
            return "rejected:" + reason;
        }
        long free = availableStorage();
        // At least twice the APK size must be free, so a 50 MB APK needs 100 MB. A negative
        // (unknown) value skips this check.
        if (0 <= free && free < 2 * size) {
            return "storage";
        }
        Context context = application;
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        SharedPreferences prefs = context.getSharedPreferences("polymorph_self_update", 0);
        int savedId = prefs.getInt("session_id", -1);
        long startTimestamp = prefs.getLong("session_at", 0L);
        long now = System.currentTimeMillis();
        // Keep our last saved session if it is recent and not known to be
        // uncommitted; every other session of ours is abandoned.
        Integer hit = null;
        // Before API 29 committed stays null, so no session is excluded as uncommitted. Only the
        // first match is kept, and later matches and all other sessions are abandoned, with
        // failures ignored. Example: saved at time t, a check at t+90000 ms reuses it and one at
        // t+130000 ms abandons it.
        for (PackageInstaller.SessionInfo session : packageInstaller.getMySessions()) {
            Boolean committed = Build.VERSION.SDK_INT >= 29 ? Boolean.valueOf(session.isCommitted()) : null;
            if (hit == null) {
                int sessionId = session.getSessionId();
                if (!Intrinsics.areEqual(committed, Boolean.FALSE)
                        && savedId >= 0
                        && sessionId == savedId
                        && startTimestamp > 0 && now >= startTimestamp && now - startTimestamp < 120000) {
                    hit = Integer.valueOf(session.getSessionId());
                    continue;
                }
            }
            try {
                packageInstaller.abandonSession(session.getSessionId());
            } catch (Throwable unused) {
            }
        }
        if (hit != null) {
            // commit writes synchronously, so installing_at is on disk before the reused session
            // is returned.
            prefs.edit().putLong("installing_at", now).commit();
            return new Attached(hit.intValue());
        }
        // Mode 1 is PackageInstaller.SessionParams.MODE_FULL_INSTALL.
        PackageInstaller.SessionParams builder = new PackageInstaller.SessionParams(1);
        builder.setAppPackageName(expected.packageName);
        builder.setSize(size);
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationFactory.markInstallReason(builder);
        }
        if (Build.VERSION.SDK_INT >= 31) {
            SessionParamsApi31.apply(builder);
        }
        int createSession = packageInstaller.createSession(builder);
        // Any failure before the commit abandons the new session.
        boolean committed = false;
        // committed stays false until session.commit returns, and the catch below relies on it to
        // decide whether to abandon.
        try {
            PackageInstaller.Session session = packageInstaller.openSession(createSession);
            try {
                MessageDigest hash = MessageDigest.getInstance("SHA-256");
                // Opens one entry named base.apk at offset 0, declared with the expected length.
                OutputStream output = session.openWrite("base.apk", 0L, expected.size);
                long count = 0L;
                try {
                    FileInputStream input = new FileInputStream(file);
                    try {
                        // Copies in 256 KiB chunks, hashing each chunk as it is written.
                        byte[] buffer = new byte[262144];
                        while (true) {
                            int read = input.read(buffer);
                            if (read < 0) {
                                break;
                            }
                            count += read;
                            // If the file grew past the expected size, reading stops and the
                            // overflowing chunk is neither hashed nor written. count then exceeds
                            // size, and the session ends as "hash_mismatch".
                            if (count > size) {
                                break;
                            }
                            hash.update(buffer, 0, read);
                            output.write(buffer, 0, read);
                        }
                    } catch (Throwable th) {
                        kotlin.jdk7.AutoCloseableKt.closeFinally(input, th);
                        throw th;
                    }
                    input.close();
                    // fsync flushes the written bytes into the session before the stream is
                    // closed.
                    session.fsync(output);
                } catch (Throwable th2) {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(output, th2);
                    throw th2;
                }
                kotlin.jdk7.AutoCloseableKt.closeFinally(output, null);
                // Both the byte count and the hex SHA-256 of exactly the bytes written must match,
                // and the string comparison is case-sensitive.
                if (count == size && CallController.toHex(hash.digest()).equals(expected.sha256)) {
                    long now2 = System.currentTimeMillis();
                    // The session id is saved only once the written bytes are verified.
                    prefs.edit().putLong("installing_at", now2).putInt("session_id", createSession).putLong("session_at", now2).commit();
                    Intent broadcast = new Intent(context, SelfUpdateStatusReceiver.class)
                            .setAction("io.polymorph.polymorph.selfupdate.STATUS")
                            .setPackage(context.getPackageName());
                    // The session id is the request code, so each session gets its own
                    // PendingIntent. FLAG_MUTABLE from API 31 lets the installer add its status
                    // extras to the broadcast.
                    PendingIntent pi = PendingIntent.getBroadcast(context, createSession, broadcast,
                            Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
                    session.commit(pi.getIntentSender());
                    committed = true;
                }
            } catch (Throwable th3) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(session, th3);
                throw th3;
            }
            session.close();
            if (committed) {
                return Integer.valueOf(createSession);
            }
        } catch (Throwable th4) {
            // A session that reached commit is left alone. Otherwise it is abandoned, any abandon
            // failure is ignored, and the original exception is rethrown.
            if (!committed) {
                try {
                    packageInstaller.abandonSession(createSession);
                } catch (Throwable unused2) {
                }
            }
            throw th4;
        }
        // Reached when the written bytes did not match; the closed session is abandoned.
        packageInstaller.abandonSession(createSession);
        return "hash_mismatch";
    }

    /**
     * Does nothing while a poll is already scheduled. The first run is posted one second later,
     * even when immediate is true.
     */
    public final void schedulePoll(boolean immediate) {
        if (pollStartTime != 0) {
            return;
        }
        pollStartTime = SystemClock.elapsedRealtime();
        pollLastTime = 0L;
        // Refreshing session_id and session_at restarts the two-minute window in which
        // performInstall reuses this session.
        if (immediate && activeSessionId != -1) {
            application.getSharedPreferences("polymorph_self_update", 0).edit().putInt("session_id", activeSessionId).putLong("session_at", System.currentTimeMillis()).apply();
        }
        PollTask poll = pollRunnable;
        handler.postDelayed(poll, 1000L);
    }
}
