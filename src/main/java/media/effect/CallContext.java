/*
 * Groups static helpers for running work under a thread-local call trace and for hashing a
 * package's signing certificates, plus an instance helper that stats files with lstat. traced puts
 * a trace in CallTrace.perThread, runs the task and then puts the previous trace back, so
 * current() inside the task sees that trace. newTrace yields null when CallTrace.sink is null, and
 * traced then runs the task with no trace current.
 */
package media.effect;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;
import android.system.StructStat;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.call2.CallDirectoryStat;
import app.call2.CallTrace;
import callbacks.ValueSupplier;
import kotlin.jvm.functions.Function0;

/**
 * Companion of several app classes, chosen by kind: the call trace's (11) runs work with a trace
 * made current on this thread; the self-update plugin's (13) reads package signers; the storage
 * helper's stats files.
 */
public final class CallContext {
    public final int kind;

    public CallContext(int kind) {
        this.kind = kind;
    }

    /** The trace current on this thread, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T current() {
        return (T) CallTrace.perThread.get();
    }

    /** A trace for a new call, or null while no trace sink is installed. */
    public static CallTrace newTrace() {
        return CallTrace.sink == null ? null : new CallTrace(UUID.randomUUID().toString());
    }

    /** Runs {@code task} with {@code trace} current on this thread and returns its result. */
    public static Object traced(CallTrace trace, Object task) {
        // The previous trace is saved so that nested traced calls restore the outer trace instead
        // of clearing it; the finally block restores it even when the task throws.
        Object previous = CallTrace.perThread.get();
        CallTrace.perThread.set(trace);
        try {
            // A block that is both a ValueSupplier and a Function0 runs as a ValueSupplier;
            // anything that is neither and not a Runnable throws ClassCastException.
            if (task instanceof ValueSupplier) {
                return ((ValueSupplier) task).invoke();
            }
            if (task instanceof Function0) {
                return ((Function0<?>) task).invoke();
            }
            ((Runnable) task).run();
            // Runnables yield no result, so callers get null.
            return null;
        } finally {
            CallTrace.perThread.set(previous);
        }
    }

    public static Object execute(CallTrace trace, ValueSupplier supplier) {
        return traced(trace, supplier);
    }

    /** Lower-case hex SHA-256 digests of the package's signing certificates, in order. */
    public static List<String> signersOf(PackageInfo info) throws NoSuchAlgorithmException {
        Signature[] signatures;
        // From API 28 signingInfo is used: with several signers the current APK signers are
        // hashed, otherwise the single signer's certificate history, which can hold more than one
        // entry after key rotation.
        if (Build.VERSION.SDK_INT >= 28 && info.signingInfo != null) {
            SigningInfo signing = info.signingInfo;
            signatures = signing.hasMultipleSigners() ? signing.getApkContentsSigners() : signing.getSigningCertificateHistory();
        } else {
            signatures = info.signatures;
        }
        List<String> signers = new ArrayList<>();
        // No signatures gives an empty list rather than null.
        if (signatures == null) {
            return signers;
        }
        for (Signature signature : signatures) {
            // A fresh digest is made for each certificate; each gives 32 bytes, so 64 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signature.toByteArray());
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xF after the shift drops sign extension: byte 0xA7 (-89) gives
                // (b>>4)&0xF = 10 and b&0xF = 7, so "a7"; forDigit with radix 16 yields lower-case
                // letters.
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            signers.add(hex.toString());
        }
        return signers;
    }

    /** The file's owner, mode, device, inode and kind, without following links; null if it does not exist. */
    public CallDirectoryStat statFile(File file) {
        try {
            // lstat describes a symbolic link itself, so S_ISDIR is false for a link that points
            // to a directory.
            StructStat stat = Os.lstat(file.getPath());
            return new CallDirectoryStat(stat.st_uid, stat.st_mode, stat.st_dev, stat.st_ino, OsConstants.S_ISDIR(stat.st_mode));
        } catch (ErrnoException error) {
            // Only a missing path maps to null; any other errno, such as a permission error,
            // surfaces as an IllegalStateException wrapping it.
            if (error.errno == OsConstants.ENOENT) {
                return null;
            }
            throw new IllegalStateException(error);
        }
    }

    /** statFile under the name the directory check uses. */
    public CallDirectoryStat statOf(File file) {
        return statFile(file);
    }
}
