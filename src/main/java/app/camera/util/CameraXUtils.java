/*
 * Static helpers for a camera plugin: sizing a worker pool, mapping credential-error type strings
 * to error objects, finding the Activity behind a Context and reporting its window size, range
 * checks, wiring four FallbackStrategy message channels, creating futures, running a suspending
 * block, copying capture parameters onto a request builder, resolving a stabilization mode, small
 * URI and string utilities, and filling an image-loading registry. Apart from reportWindowSize
 * calling findActivity and callSuspending calling sneakyThrow, the static methods do not call each
 * other and share no static state. The abstract methods at the end leave UTF-8 conversion and
 * input-filter, all-caps and enabled handling to subclasses.
 */
package app.camera.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.InputFilter;
import android.view.Display;
import android.view.WindowManager;

import androidx.datastore.preferences.protobuf.y_2;

import bitmap.PassThroughDecoder;

import insets.LifecycleJournalParser;
import insets.Api29InsetsBuilder;
import insets.FileOps;
import insets.CameraRegistry;
import insets.AckTask;
import insets.AppLifecycle;
import insets.ConnectionStatus;
import insets.InsetsSnapshot;

import camera.CallHandler;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import usecase.CameraRequestSource;
import usecase.CaptureType;

import app.core.FallbackStrategyHandler;

import model.TaggedLoaderFactory;

public abstract class CameraXUtils {
    /**
     * The pool size is clamped to between 2 and 4 threads: on 8 cores min(7, 4) = 4; on 2 cores
     * min(1, 4) = 1, which max raises to 2. The daemon flag goes to the thread factory, not the
     * pool.
     */
    public static final ExecutorService createThreadPool(boolean daemon) {
        threads.PoolThreadFactory factory = new threads.PoolThreadFactory(daemon);
        int processors = Runtime.getRuntime().availableProcessors();
        ExecutorService executorService = Executors.newFixedThreadPool(Math.max(2, Math.min(processors - 1, 4)), factory);
        // getClass() serves only as a null check; it throws NullPointerException on a null
        // reference.
        executorService.getClass();
        return executorService;
    }

    /**
     * Known type strings map to fixed error objects, each with its own integer code. A null type
     * makes the String switch throw NullPointerException. Types not matched by the switch fall
     * through to the public-key prefix test, and any other type becomes a generic failure.
     */
    public static final credentialerrors.CreateCredentialError createCredentialException(String type, CharSequence name) {
        switch (type) {
            case "androidx.credentials.TYPE_CREATE_CREDENTIAL_UNSUPPORTED_EXCEPTION":
                return new credentialerrors.CreateCredentialFailure(name, 5);
            case "androidx.credentials.TYPE_CREATE_CREDENTIAL_PROVIDER_CONFIGURATION_EXCEPTION":
                return new credentialerrors.CreateCredentialFailure(name, 3);
            case "android.credentials.CreateCredentialException.TYPE_UNKNOWN":
                return new credentialerrors.CreateCredentialFailure(name, 4);
            case "android.credentials.CreateCredentialException.TYPE_USER_CANCELED":
                return new credentialerrors.CancelledCreateError(name);
            case "android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS":
                // Only this case also passes the type string itself to the constructor, together
                // with the name and code 0.
                return new credentialerrors.CreateCredentialFailure("android.credentials.CreateCredentialException.TYPE_NO_CREATE_OPTIONS", name, 0);
            case "android.credentials.CreateCredentialException.TYPE_INTERRUPTED":
                return new credentialerrors.CreateCredentialFailure(name, 1);
        }
        // Types starting with the public-key DOM prefix go to a separate factory. If the
        // containment check inside the try fails, TypeParseException is thrown, and the catch
        // turns it into a generic failure that keeps the full type and the name as a String.
        if (text.ByteEncoding.startsWith(type, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
            int flags = app.credentials.CreatePublicKeyCredentialType.FLAGS_NONE;
            // The CharSequence is flattened to a String for the factory and the fallback; a null
            // name stays null.
            String string = name != null ? name.toString() : null;
            try {
                if (!text.TextSearch.contains(type, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION", false)) {
                    throw new parsing.TypeParseException();
                }
                int i = app.credentials.CreatePublicKeyCredentialType.FLAGS_NONE;
                return com.bumptech.glide.d_2.h(type, string);
            } catch (parsing.TypeParseException e) {
                return new credentialerrors.CreateCredentialFailure(type, string);
            }
        }
        // Unrecognised types keep both the raw type and the original CharSequence name.
        return new credentialerrors.CreateCredentialFailure(type, name);
    }

    /**
     * Unwraps ContextWrapper base contexts recursively until an Activity is found. For example, a
     * wrapper around a wrapper around an Activity resolves in two hops. The result is null for a
     * null context or for a context that is neither an Activity nor a wrapper.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Does nothing when no Activity can be reached from the context. Otherwise it takes the
     * maximum window bounds, checks them, and passes width, height and the context's display
     * density to the callback exactly once.
     */
    public static void reportWindowSize(Context context, display.WindowSizeCallback callback) {
        InsetsSnapshot windowInsets;
        Rect maximumWindowMetrics;
        int width;
        int height;
        float density;
        Activity findActivity = findActivity(context);
        if (findActivity != null) {
            windowmetrics.MetricsCalculator.INSTANCE.getClass();
            int i = windowmetrics.ExtensionsInfo.apiLevel;
            int i2 = Build.VERSION.SDK_INT;
            // API 30+ reads the maximum window bounds directly. Older versions build a rectangle
            // from the default display's real size anchored at the origin, so a 1080x2400 display
            // gives Rect(0, 0, 1080, 2400).
            if (i2 >= 30) {
                maximumWindowMetrics = findActivity.getSystemService(WindowManager.class).getMaximumWindowMetrics().getBounds();
                maximumWindowMetrics.getClass();
            } else {
                Object systemService = findActivity.getSystemService("window");
                systemService.getClass();
                Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
                defaultDisplay.getClass();
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                maximumWindowMetrics = new Rect(0, 0, point.x, point.y);
            }
            // An insets snapshot is built here and null-checked, but the width and height below
            // come from the bounds alone.
            if (i2 >= 30) {
                if (i2 < 30) {
                    app.keys.ProxyDispatcher.throwUnchecked("Incompatible SDK version");
                    return;
                }
                windowInsets = insetsapi.InsetsCalculator.IMPL.currentInsets(findActivity);
            } else {
                windowInsets = (i2 >= 36 ? new ConnectionStatus()
                        : i2 >= 35 ? new AppLifecycle()
                        : i2 >= 34 ? new AckTask()
                        : i2 >= 31 ? new CameraRegistry()
                        : i2 >= 30 ? new FileOps()
                        : i2 >= 29 ? new Api29InsetsBuilder() : new LifecycleJournalParser()).build();
                windowInsets.getClass();
            }
            int i3 = maximumWindowMetrics.left;
            int i4 = maximumWindowMetrics.top;
            int i5 = maximumWindowMetrics.right;
            int i6 = maximumWindowMetrics.bottom;
            // Inverted bounds are reported through Analytics.fail with both values in the message,
            // and the callback is not called. For bounds (0, 0, 1080, 2400) the callback receives
            // width 1080 and height 2400.
            if (i3 <= i5) {
                if (i4 <= i6) {
                    windowInsets.getClass();
                    width = new Rect(i3, i4, i5, i6).width();
                    height = new Rect(i3, i4, i5, i6).height();
                    // Density is read from the context passed in, not from the Activity found
                    // above.
                    density = context.getResources().getDisplayMetrics().density;
                    callback.onSize(width, height, density);
                    return;
                }
                analytics.Analytics.fail(app.cache.EnumParsers.formatIntPair(i4, i6, "top must be less than or equal to bottom, top: ", ", bottom: "));
                return;
            }
            analytics.Analytics.fail(app.cache.EnumParsers.formatIntPair(i3, i5, "Left must be less than or equal to right, left: ", ", right: "));
        }
    }

    /**
     * Accepts only 0 <= fromIndex <= toIndex <= length. The out-of-bounds test runs first: (2, 5,
     * length 4) takes the first branch, and (3, 1, length 4) takes the illegal-argument branch. An
     * empty range such as (2, 2, length 4) passes.
     */
    public static void checkRangeBounds(int fromIndex, int toIndex, int length) {
        if (fromIndex < 0 || toIndex > length) {
            errors.IndexErrors.outOfBounds(length, io.flutter.view.g.p("fromIndex: ", fromIndex, ", toIndex: ", toIndex, ", size: "));
        } else if (fromIndex > toIndex) {
            app.crypto.mac.KeyProtoHandler.throwIllegalArgument(app.cache.EnumParsers.formatIntPair(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
        }
    }

    /**
     * Registers four FallbackStrategy channels in a fixed order, with handler indices 0 to 3
     * matching that order: higherQualityOrLowerThan 0, higherQualityThan 1,
     * lowerQualityOrHigherThan 2, lowerQualityThan 3. A null api still creates all four channels
     * but clears their handlers. The codec then comes from a new ValueCodec instead of the api's
     * registrar.
     */
    public static void registerFallbackStrategies(messaging.Messenger binaryMessenger, app.core.FallbackStrategyApi api) {
        messaging.ChannelCodec codec;
        // A null messenger fails here, before any channel is created.
        binaryMessenger.getClass();
        if (api != null) {
            codec = api.registrar.getCodec();
        } else {
            codec = new unnamed.ValueCodec(1);
        }
        channels.MessageChannel channel = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityOrLowerThan", codec, 2);
        if (api != null) {
            channel.setHandler(new FallbackStrategyHandler(api, 0));
        } else {
            channel.setHandler(null);
        }
        channels.MessageChannel channel2 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.higherQualityThan", codec, 2);
        if (api != null) {
            channel2.setHandler(new FallbackStrategyHandler(api, 1));
        } else {
            channel2.setHandler(null);
        }
        channels.MessageChannel channel3 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityOrHigherThan", codec, 2);
        if (api != null) {
            channel3.setHandler(new FallbackStrategyHandler(api, 2));
        } else {
            channel3.setHandler(null);
        }
        channels.MessageChannel channel4 = new channels.MessageChannel(binaryMessenger, "dev.flutter.pigeon.camera_android_camerax.FallbackStrategy.lowerQualityThan", codec, 2);
        if (api != null) {
            channel4.setHandler(new FallbackStrategyHandler(api, 3));
        } else {
            channel4.setHandler(null);
        }
    }

    /**
     * Creates a builder holding a fresh completer state and links it to its future in both
     * directions, and the task receives that builder. The builder's tag defaults to the task's
     * class and is replaced only by a non-null value returned from attach. An Exception thrown by
     * attach fails the returned future instead of propagating to the caller.
     */
    public static futures.ResultFuture executeTask(futures.ResultProvider task) {
        futures.ResultFutureBuilder resultFutureBuilder = new futures.ResultFutureBuilder();
        resultFutureBuilder.state = new futures.CompleterState();
        futures.ResultFuture resultFuture = new futures.ResultFuture(resultFutureBuilder);
        resultFutureBuilder.future = resultFuture;
        resultFutureBuilder.tag = task.getClass();
        try {
            Object result = task.attach(resultFutureBuilder);
            if (result != null) {
                resultFutureBuilder.tag = result;
            }
        } catch (Exception e) {
            resultFuture.fail(e);
        }
        return resultFuture;
    }

    /**
     * Runs the block with receiver and scope. A non-BaseContinuation block goes through
     * startUndispatched; otherwise the block is checked for arity 2 and invoked directly. Anything
     * the block throws becomes a CompletedFailure. A suspended result is returned as the
     * COROUTINE_SUSPENDED marker. Otherwise the scope is completed with the result: a PENDING
     * state also yields the marker, a failure rethrows its cause, and any other state is unboxed
     * and returned.
     */
    public static final Object callSuspending(scopes.ScopedCoroutine scope, scopes.ScopedCoroutine receiver, callbacks.BinaryFunction block) {
        try {
            Object result;
            try {
                if (!(block instanceof coroutines.BaseContinuation)) {
                    result = startup.CoroutineStarter.startUndispatched(block, receiver, scope);
                } else {
                    typecheck.TypeChecks.checkArity(2, block);
                    result = block.invoke(receiver, scope);
                }
            } catch (Throwable th) {
                result = new jobs.CompletedFailure(th, false);
            }
            Object suspended = suspension.SuspendMarker.COROUTINE_SUSPENDED;
            if (result != suspended) {
                Object state = scope.completeWith(result);
                if (state != jobs.Coroutines.PENDING) {
                    if (state instanceof jobs.CompletedFailure) {
                        throw ((jobs.CompletedFailure) state).cause;
                    }
                    suspended = jobs.Coroutines.unbox(state);
                }
            }
            return suspended;
        } catch (Throwable th) {
            // sneakyThrow rethrows checked throwables unchanged without this method declaring
            // them.
            throw sneakyThrow(th);
        }
    }

    /**
     * Only entries whose key is a CaptureRequest.Key are applied; other keys are skipped. A value
     * the builder rejects with IllegalArgumentException is dropped, and the loop goes on with the
     * remaining entries. A null map throws before the loop starts.
     */
    public static final void applyCaptureParameters(CaptureRequest.Builder builder, Map captureParameters) {
        captureParameters.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) captureParameters.entrySet()) {
            Object captureRequestKey = entry.getKey();
            Object value = entry.getValue();
            if (captureRequestKey != null && (captureRequestKey instanceof CaptureRequest.Key)) {
                try {
                    builder.set((CaptureRequest.Key) captureRequestKey, value);
                } catch (IllegalArgumentException e) {
                    ((CaptureRequest.Key) captureRequestKey).getName();
                    Objects.toString(value);
                }
            }
        }
    }

    // Lets a checked Throwable pass through a method that does not declare it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Makes two passes over the same use cases, one collecting preview modes and one collecting
     * video modes. In each pass a later nonzero value overrides an earlier one, and switching
     * between two different nonzero values logs a warning. For example, preview modes [2, 1] warn
     * once and end at 1.
     */
    public static final stabilization.StabilizationMode resolveCaptureMode(ArrayList useCases, callbacks.UnaryFunction configProvider) {
        Iterator it = useCases.iterator();
        int i = 0;
        int i2 = 0;
        while (it.hasNext()) {
            int s = ((CameraRequestSource) configProvider.invoke((CallHandler) it.next())).previewMode();
            if (s != 0) {
                if (i != s) {
                    if (i != 0) {
                        camera.Logger2.warn("UseCaseUtil");
                    }
                    i = s;
                }
            }
        }
        Iterator it2 = useCases.iterator();
        while (it2.hasNext()) {
            int p = ((CameraRequestSource) configProvider.invoke((CallHandler) it2.next())).videoMode();
            if (p != 0) {
                if (i2 != p) {
                    if (i2 != 0) {
                        camera.Logger2.warn("UseCaseUtil");
                    }
                    i2 = p;
                }
            }
        }
        stabilization.StabilizationMode.Companion.getClass();
        // A value of 1 on either side wins and gives OFF. Otherwise preview 2 gives PREVIEW, then
        // video 2 gives ON. For example, preview 2 with video 1 gives OFF, and preview 0 with
        // video 2 gives ON. Any other combination, including all zeros, gives UNSPECIFIED.
        return (i == 1 || i2 == 1) ? stabilization.StabilizationMode.OFF : i == 2 ? stabilization.StabilizationMode.PREVIEW : i2 == 2 ? stabilization.StabilizationMode.ON : stabilization.StabilizationMode.UNSPECIFIED;
    }

    /**
     * Copies the source's primary and secondary fields into a new event; a null source throws.
     */
    public static final app.cloud.upload.SignalingEvent createSettings(holders.SignalingSource source) {
        source.getClass();
        return new app.cloud.upload.SignalingEvent(source.primary, source.secondary);
    }

    /**
     * True only for content-scheme URIs whose authority is exactly "media"; a null URI gives
     * false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    /**
     * A use case whose config lacks the capture-type option logs a warning and is treated as not
     * video. A null handler throws.
     */
    public static final boolean isVideoCapture(CallHandler callHandler) {
        callHandler.getClass();
        if (callHandler.config.hasOption(CameraRequestSource.CAPTURE_TYPE)) {
            return callHandler.config.captureType() == CaptureType.VIDEO_CAPTURE;
        }
        callHandler.toString();
        camera.Logger2.warn("UseCaseUtil");
        return false;
    }

    /**
     * Requires name to be as long as name2 or exactly one character longer, then alternates
     * characters starting with name. For example, "ace" and "bd" give "abcde", and "ab" and "cd"
     * give "acbd". A length difference of 2 or more, or a negative one, goes to
     * throwIllegalArgument.
     */
    public static String interleave(String name, String name2) {
        int length = name.length() - name2.length();
        if (length < 0 || length > 1) {
            app.crypto.mac.KeyProtoHandler.throwIllegalArgument("Invalid input received");
            return null;
        }
        int length2 = name2.length() + name.length();
        StringBuilder sb = new StringBuilder(length2);
        for (int i = 0; i < name.length(); i++) {
            sb.append(name.charAt(i));
            if (name2.length() > i) {
                sb.append(name2.charAt(i));
            }
        }
        return sb.toString();
    }

    /**
     * Reads the two pools and the application context from the builder, creates a new registry,
     * and fills it in a fixed order. The order is header parsers, bitmap decoders chosen by API
     * level and flag, then decoders under the bucket names "Animation", "Bitmap", "BitmapDrawable"
     * and "legacy_append", followed by model-to-data loader factories and conversions. The
     * components list must be empty.
     */
    public static com.bumptech.glide.i buildRegistry(com.bumptech.glide.b_2 builder, ArrayList components) {
        recycle.BitmapStore arrayPool = builder.o;
        recycle.BufferStore bitmapPool = builder.r;
        com.bumptech.glide.e_2 targetBuilder = builder.q_3;
        Context applicationContext = targetBuilder.getApplicationContext();
        experiments.ExperimentFlags parseFactory = targetBuilder.g;
        com.bumptech.glide.i registry = new com.bumptech.glide.i();
        Class byteArrayClass = byte[].class;
        bitmap.DefaultHeaderParser byteArrayDecoder = new bitmap.DefaultHeaderParser();
        collections.GuardedList headerParsers = registry.g;
        // Each addition to the header-parser list locks that list for the duration of the add.
        synchronized (headerParsers) {
            ((ArrayList) headerParsers.items).add(byteArrayDecoder);
        }
        int i = Build.VERSION.SDK_INT;
        // The second header parser is added only on API 27+, after the default one.
        if (i >= 27) {
            bitmap.ExifHeaderParser exifParser = new bitmap.ExifHeaderParser();
            collections.GuardedList headerParsers2 = registry.g;
            synchronized (headerParsers2) {
                ((ArrayList) headerParsers2.items).add(exifParser);
            }
        }
        Resources resources = applicationContext.getResources();
        ArrayList parsers = registry.e();
        gif.GifBufferDecoder gifGlideDecoder = new gif.GifBufferDecoder(applicationContext, parsers, arrayPool, bitmapPool);
        bitmap.VideoFrameDecoder parcelFileDecoder = new bitmap.VideoFrameDecoder(arrayPool, new video.FrameInitializer(8));
        bitmap.BitmapDownsampler downsampler = new bitmap.BitmapDownsampler(registry.e(), resources.getDisplayMetrics(), arrayPool, bitmapPool);
        decode.DataDecoder byteBufferDecoder;
        decode.DataDecoder secondaryBitmapDecoder;
        // Platform decoders are chosen only on API 28+ when the experiment flags map contains the
        // c_2 class key. Otherwise both decoders are built around the shared downsampler.
        if (i >= 28 && ((Map) parseFactory.flags).containsKey(com.bumptech.glide.c_2.class)) {
            decode.DataDecoder secondaryBitmapDecoder2 = new bitmap.PlatformImageDecoder(1);
            byteBufferDecoder = new bitmap.PlatformImageDecoder(0);
            secondaryBitmapDecoder = secondaryBitmapDecoder2;
        } else {
            byteBufferDecoder = new bitmap.DownsampledDecoder(downsampler, 0);
            secondaryBitmapDecoder = new bitmap.DelegatingDecoder(downsampler, 2, bitmapPool);
        }
        // On API 28+, animated Drawable decoders for InputStream and ByteBuffer sources are
        // registered under "Animation", before any bitmap decoder.
        if (i >= 28) {
            app.cloud.upload.ComponentHolder componentHolder = new app.cloud.upload.ComponentHolder(parsers, 5, bitmapPool);
            registry.d("Animation", InputStream.class, Drawable.class, new drawable.AnimatedDecoder(componentHolder, 1));
            app.cloud.upload.ComponentHolder componentHolder2 = new app.cloud.upload.ComponentHolder(parsers, 5, bitmapPool);
            registry.d("Animation", ByteBuffer.class, Drawable.class, new drawable.AnimatedDecoder(componentHolder2, 0));
        }
        drawable.UriDrawableDecoder uriDrawableDecoder = new drawable.UriDrawableDecoder(applicationContext);
        bitmap.BitmapCompressor bitmapEncoder = new bitmap.BitmapCompressor(bitmapPool);
        app.camera.LazyProvider lazyProvider = new app.camera.LazyProvider(2, (byte) 0);
        transcode.BytesTranscoder gifBytesTranscoder = new transcode.BytesTranscoder(1);
        ContentResolver contentResolver = applicationContext.getContentResolver();
        registry.b(ByteBuffer.class, new TaggedLoaderFactory(5));
        registry.b(InputStream.class, new app.core.ShareStore(bitmapPool, 25));
        registry.d("Bitmap", ByteBuffer.class, Bitmap.class, byteBufferDecoder);
        registry.d("Bitmap", InputStream.class, Bitmap.class, secondaryBitmapDecoder);
        // The downsampler-based ParcelFileDescriptor decoder is skipped when Build.FINGERPRINT
        // equals "robolectric". The video-frame decoder for the same source is registered
        // unconditionally two lines later.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, new bitmap.DownsampledDecoder(downsampler, 1));
        }
        registry.d("Bitmap", AssetFileDescriptor.class, Bitmap.class, new bitmap.VideoFrameDecoder(arrayPool, new adapters.StringHasherAdapter()));
        registry.d("Bitmap", ParcelFileDescriptor.class, Bitmap.class, parcelFileDecoder);
        registry.a(Bitmap.class, Bitmap.class, TaggedLoaderFactory.UNIT);
        registry.d("Bitmap", Bitmap.class, Bitmap.class, new PassThroughDecoder(0));
        registry.c(Bitmap.class, bitmapEncoder);
        registry.d("BitmapDrawable", ByteBuffer.class, BitmapDrawable.class, new bitmap.DelegatingDecoder(resources, byteBufferDecoder));
        registry.d("BitmapDrawable", InputStream.class, BitmapDrawable.class, new bitmap.DelegatingDecoder(resources, secondaryBitmapDecoder));
        registry.d("BitmapDrawable", ParcelFileDescriptor.class, BitmapDrawable.class, new bitmap.DelegatingDecoder(resources, parcelFileDecoder));
        registry.c(BitmapDrawable.class, new app.cloud.upload.ComponentHolder(arrayPool, 3, bitmapEncoder));
        registry.d("Animation", InputStream.class, gif.GifImage.class, new gif.GifStreamDecoder(parsers, gifGlideDecoder, bitmapPool));
        registry.d("Animation", ByteBuffer.class, gif.GifImage.class, gifGlideDecoder);
        registry.c(gif.GifImage.class, new adapters.StringHasherAdapter());
        registry.a(frames.FrameDecoder.class, frames.FrameDecoder.class, TaggedLoaderFactory.UNIT);
        registry.d("Bitmap", frames.FrameDecoder.class, Bitmap.class, new bitmap.FrameBitmapDecoder(arrayPool));
        registry.d("legacy_append", Uri.class, Drawable.class, uriDrawableDecoder);
        registry.d("legacy_append", Uri.class, Bitmap.class, new bitmap.DelegatingDecoder(uriDrawableDecoder, 1, arrayPool));
        registry.h(new bytes.RewinderFactory(0));
        registry.a(File.class, ByteBuffer.class, new TaggedLoaderFactory(6));
        registry.a(File.class, InputStream.class, new model.FileLoaderFactory(new TaggedLoaderFactory(9)));
        registry.d("legacy_append", File.class, File.class, new PassThroughDecoder(2));
        registry.a(File.class, ParcelFileDescriptor.class, new model.FileLoaderFactory(new TaggedLoaderFactory(8)));
        registry.a(File.class, File.class, TaggedLoaderFactory.UNIT);
        registry.h(new com.bumptech.glide.load.data.l_2(bitmapPool));
        // This rewinder factory is likewise skipped when the fingerprint is "robolectric".
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            registry.h(new bytes.RewinderFactory(2));
        }
        loaders.ContextLoaderFactory resourceLoaderFactory = new loaders.ContextLoaderFactory(applicationContext, 2);
        factories.ContextBoundFactory descriptorFactory = new factories.ContextBoundFactory(applicationContext, 4, false);
        resolvers.ContextResolverFactory drawableFactory = new resolvers.ContextResolverFactory(applicationContext, 2);
        // Both Integer.TYPE and Integer.class are registered for every target, so primitive and
        // boxed int models are handled alike.
        registry.a(Integer.TYPE, InputStream.class, resourceLoaderFactory);
        registry.a(Integer.class, InputStream.class, resourceLoaderFactory);
        registry.a(Integer.TYPE, AssetFileDescriptor.class, descriptorFactory);
        registry.a(Integer.class, AssetFileDescriptor.class, descriptorFactory);
        registry.a(Integer.TYPE, Drawable.class, drawableFactory);
        registry.a(Integer.class, Drawable.class, drawableFactory);
        registry.a(Uri.class, InputStream.class, new loaders.ContextLoaderFactory(applicationContext, 3));
        registry.a(Uri.class, AssetFileDescriptor.class, new resolvers.ContextResolverFactory(applicationContext, 3));
        calls.CallTransport callTransport = new calls.CallTransport(resources, 29);
        app.core.TaskHolder taskHolder = new app.core.TaskHolder(resources, 20);
        app.core.ShareStore shareStore = new app.core.ShareStore(resources, 24);
        registry.a(Integer.class, Uri.class, callTransport);
        registry.a(Integer.TYPE, Uri.class, callTransport);
        registry.a(Integer.class, AssetFileDescriptor.class, taskHolder);
        registry.a(Integer.TYPE, AssetFileDescriptor.class, taskHolder);
        registry.a(Integer.class, InputStream.class, shareStore);
        registry.a(Integer.TYPE, InputStream.class, shareStore);
        registry.a(String.class, InputStream.class, new app.core.ShareStore(23));
        registry.a(Uri.class, InputStream.class, new app.core.ShareStore(23));
        registry.a(String.class, InputStream.class, new TaggedLoaderFactory(13));
        registry.a(String.class, ParcelFileDescriptor.class, new TaggedLoaderFactory(12));
        registry.a(String.class, AssetFileDescriptor.class, new TaggedLoaderFactory(11));
        registry.a(Uri.class, InputStream.class, new app.core.TaskHolder(applicationContext.getAssets(), 19));
        registry.a(Uri.class, AssetFileDescriptor.class, new app.core.DelegateHolder(applicationContext.getAssets(), 22));
        registry.a(Uri.class, InputStream.class, new app.task.PasswordManagerSaver(applicationContext, 6));
        registry.a(Uri.class, InputStream.class, new factories.ContextBoundFactory(applicationContext, 5, false));
        // MediaStore loader factories are added only on API 29+, ahead of the content-resolver
        // factories registered after them.
        if (i >= 29) {
            registry.a(Uri.class, InputStream.class, new mediastore.MediaStoreLoaderFactory(applicationContext, InputStream.class));
            registry.a(Uri.class, ParcelFileDescriptor.class, new mediastore.MediaStoreLoaderFactory(applicationContext, ParcelFileDescriptor.class));
        }
        registry.a(Uri.class, InputStream.class, new app.core.TaskHolder(contentResolver, 21));
        registry.a(Uri.class, ParcelFileDescriptor.class, new app.core.DelegateHolder(contentResolver, 23));
        registry.a(Uri.class, AssetFileDescriptor.class, new model.AssetDescriptorLoaderFactory(contentResolver));
        registry.a(Uri.class, InputStream.class, new TaggedLoaderFactory(14));
        registry.a(URL.class, InputStream.class, new media.effect.UrlStreamFactory(19));
        registry.a(Uri.class, File.class, new app.task.PasswordManagerSaver(applicationContext, 5));
        registry.a(model.ImageUrl.class, InputStream.class, new app.core.TaskHolder(24));
        registry.a(byteArrayClass, ByteBuffer.class, new TaggedLoaderFactory(2));
        registry.a(byteArrayClass, InputStream.class, new TaggedLoaderFactory(4));
        registry.a(Uri.class, Uri.class, TaggedLoaderFactory.UNIT);
        registry.a(Drawable.class, Drawable.class, TaggedLoaderFactory.UNIT);
        registry.d("legacy_append", Drawable.class, Drawable.class, new PassThroughDecoder(1));
        registry.i(Bitmap.class, BitmapDrawable.class, new wrappers.ResourceWrapper(resources, 12));
        registry.i(Bitmap.class, byteArrayClass, lazyProvider);
        registry.i(Drawable.class, byteArrayClass, new android.support.v4.media.session.v_2(arrayPool, lazyProvider, gifBytesTranscoder, 25));
        registry.i(gif.GifImage.class, byteArrayClass, gifBytesTranscoder);
        bitmap.VideoFrameDecoder parcelFileDecoder2 = new bitmap.VideoFrameDecoder(arrayPool, new video.FrameInitializer(7));
        registry.d("legacy_append", ByteBuffer.class, Bitmap.class, parcelFileDecoder2);
        registry.d("legacy_append", ByteBuffer.class, BitmapDrawable.class, new bitmap.DelegatingDecoder(resources, parcelFileDecoder2));
        // A non-empty components list makes this method throw, using the first remaining element;
        // an empty list returns the registry.
        Iterator it = components.iterator();
        if (it.hasNext()) {
            throw app.cache.EnumParsers.unexpectedElement(it);
        }
        return registry;
    }

    /**
     * Implementations decode a byte range into a String and may throw y_2.
     */
    public abstract String decodeUtf8(byte[] bytes, int index, int size) throws y_2;

    public abstract int encodeUtf8(String text, byte[] out, int offset, int length);

    /**
     * Implementations receive the current input filters and return the filter array to use.
     */
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    public abstract void setAllCaps(boolean allCaps);

    public abstract void setEnabled(boolean enabled);
}
