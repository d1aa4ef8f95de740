// Stand-in for a bundle of small static helpers merged under one name (Kotlin's listOf and list builder, AndroidX tracing, WorkManager's executeAsync, device checks), written from their callers here.
package com.bumptech.glide;

import android.media.ImageReader;
import android.os.Build;
import android.os.Trace;
import builders.GrowableList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import kotlin.jvm.functions.Function0;

public final class d_2 {
    static final String DOM_EXCEPTION_PREFIX = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION";

    private d_2() {}

    /** A read-only list of one element. */
    public static <T> List<T> x(T element) {
        return Collections.singletonList(element);
    }

    /** A new list builder. */
    public static GrowableList j() {
        return new GrowableList();
    }

    /** Seals a list builder and returns it, typed as the caller's list. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends List> T b(GrowableList builder) {
        return (T) builder.build();
    }

    /** Whether system tracing is on. */
    public static boolean u() {
        // Below API 29 this always answers false, whereas AndroidX tracing falls back to a
        // reflective check of the trace tag there.
        return Build.VERSION.SDK_INT >= 29 && Trace.isEnabled();
    }

    /** A trace section name cut to the 127 characters the platform accepts. */
    public static String C(String name) {
        return name.length() <= 127 ? name : name.substring(0, 127);
    }

    /** Whether the device runs on a Unisoc (Spreadtrum) chipset. */
    public static boolean v() {
        if (Build.VERSION.SDK_INT >= 31 && "Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
            return true;
        }
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE.toLowerCase(Locale.ROOT);
        return hardware.startsWith("ums") || hardware.startsWith("sp9");
    }

    /** An image reader of the given size, format and queue depth. */
    public static ImageReader i(int width, int height, int format, int maxImages) {
        return ImageReader.newInstance(width, height, format, maxImages);
    }

    /**
     * The failure for a public-key credential DOM exception type: the type must carry a DOM error
     * name after the prefix, else the type cannot be parsed.
     */
    public static credentialerrors.CreateCredentialFailure h(String type, String message) throws parsing.TypeParseException {
        int at = type.indexOf(DOM_EXCEPTION_PREFIX);
        String error = at < 0 ? "" : type.substring(at + DOM_EXCEPTION_PREFIX.length());
        if (error.startsWith("/")) {
            error = error.substring(1);
        }
        if (!error.startsWith("androidx.credentials.TYPE_") || !error.endsWith("_ERROR")) {
            throw new parsing.TypeParseException();
        }
        return new credentialerrors.CreateCredentialFailure(type, message);
    }

    /** Runs {@code block} on {@code executor}; the returned future completes with its result. */
    public static p1.l_2 o(Executor executor, String debugTag, Function0<?> block) {
        p1.i completer = new p1.i();
        completer.c = new p1.o();
        p1.l_2 future = new p1.l_2(completer);
        completer.b = future;
        completer.a = debugTag;
        executor.execute(() -> {
            if (future.isCancelled()) {
                return;
            }
            try {
                completer.b(block.invoke());
            } catch (Throwable t) {
                completer.d(t);
            }
        });
        return future;
    }
}
