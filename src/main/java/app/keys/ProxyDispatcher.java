/*
 * Gathers many unrelated callback interfaces into one class, with the integer kind choosing the
 * behaviour where a method has several. The HMAC pair, serializeKey and parseKey, convert between
 * key objects and the serialized proto form, and each undoes the other through HmacRegistry's enum
 * maps. then turns a finished task's Bundle into a token or an IOException, and onMethodCall
 * answers channel calls by method name. The static helpers throw, and rethrowUnchecked lets
 * checked exceptions escape methods that do not declare them.
 */
package app.keys;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Surface;

import app.call.dispatch.SurfaceProvider;

import com.google.crypto.tink.shaded.protobuf.i;
import com.google.crypto.tink.shaded.protobuf.o;

import camera.CameraSettingsStore;
import camera.FrameRequest;

import io.polymorph.polymorph.AndroidCallForegroundService;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.CancellationException;

import channel.MethodCallHandler;
import channel.MethodCall;
import channel.CallRoute;

import media.PlayerListener;
import media.ProcessingException;

import app.media2.FileOps;
import app.media2.AppLifecycle;

import app.crypto.mac.AesCmacKeyFormat;
import app.crypto.mac.AudioRouteController;
import app.crypto.mac.HashType;
import app.crypto.mac.HmacParameters;
import app.crypto.mac.KeyProtoHandler;

import support.MessageChannel;
import support.Callback;

import playback.LifecycleJournalParser;
import playback.MediaFormatReader;
import playback.Event;
import playback.CallAvatarTask;

import proxy.Action;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import proto.HashTypeProto;
import proto.HmacKeyProto;
import proto.OutputPrefixType;
import proto.HmacParamsProto;
import proto.KeyMaterialType;

import media.effect.ShareSessionKey;

import app.transfer.ReminderUploadHelpers;

import player.ErrorCause;
import player.PlaybackException;

import app.support.permission.PermissionCompat;

import common.CaptureTask;

import concurrent.ExecutorUtil;

import app.camera.util.MediaBridge;

import app.plugin.PluginHandler;

import app.core.ShareStore;

import metrics.MetricsSession;

public final class ProxyDispatcher implements app.media2.KeySerializationFunction, app.media2.KeyParsingFunction, tasks.Decoder, function.Validator, CameraSettingsStore, ExtractorsFactory, components.ComponentFactory, ShareSessionKey, MethodCallHandler, events.ResultListener, Event, CallAvatarTask, ciphers.StorageCipherCreator
{
    /**
     * Set once by a constructor, and read by apply, onError, invoke, then, createCipher,
     * getExtractorConstructor and onMethodCall to pick a branch.
     */
    public final int kind;

    @Override
    public final void onSurfaceRequested(FrameRequest request) {
        // Texture name 0 is passed, and the texture is then detached from any GL context, so it
        // serves only as a buffer sized to the request.
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        surfaceTexture.setDefaultBufferSize(request.resolution.getWidth(),request.resolution.getHeight());
        surfaceTexture.detachFromGLContext();
        Surface surface = new Surface(surfaceTexture);
        // The direct executor runs the SurfaceProvider callback on whichever thread finishes with
        // the surface, and that callback holds both the surface and its texture.
        request.provideSurface(surface, ExecutorUtil.directExecutor(), new SurfaceProvider(surface,1,surfaceTexture));
    }

    @Override
    public Object apply(Object x) {
        // Kind 7 yields null for any input. Every other kind casts the input to
        // LifecycleJournalParser, and a different type throws ClassCastException.
        switch (this.kind) {
            case 7:
                return null;
            default:
                LifecycleJournalParser lifecycleJournalParser = (LifecycleJournalParser)x;
                return new MetricsSession(lifecycleJournalParser);
        }
    }

    @Override
    public final void onError(ProcessingException exception) {
        // Only the log message differs between kind 19 and the others, and both paths pass the
        // exception to the same logger.
        switch (this.kind) {
            case 19:
                MediaFormatReader.logError("Exception caught by default BaseGlShaderProgram errorListener.", exception);
                return;

            default:
                MediaFormatReader.logError("Exception caught by errorListener.", exception);
                return;
        }
    }

    @Override
    public final void invoke(Object x) {
        int i = this.kind;
        PlayerListener listener = (PlayerListener)x;
        // For kind 25 every listener receives the same PlaybackException with code 1003. For other
        // kinds getClass serves only to throw NullPointerException on a null listener.
        switch (i) {
            case 25:
                ErrorCause impl = new ErrorCause(1);
                listener.onPlayerError(new PlaybackException(2, impl, 1003));
                break;
            default:
                listener.getClass();
                break;
        }
    }

    @Override
    public final FileOps serializeKey(PermissionCompat x) throws GeneralSecurityException {
        // The argument must be an AesCmacKeyFormat, whatever its declared type, or the cast throws
        // ClassCastException.
        AesCmacKeyFormat in = (AesCmacKeyFormat) x;

        com.google.crypto.tink.shaded.protobuf.u_2 keyBuilder = HmacKeyProto.newBuilder();
        HmacParameters c = in.parameters;

        com.google.crypto.tink.shaded.protobuf.u_2 paramsBuilder = HmacParamsProto.newBuilder();
        int tagSize = c.tagSizeBytes;
        // Each e() call comes before writing into the builder's message o, so the write reaches
        // the instance that b() will later return.
        paramsBuilder.e();
        HmacParamsProto.setTagSize((HmacParamsProto)paramsBuilder.o,tagSize);

        // A hash type with no entry in hashMapper cannot be converted, so only the five mapped
        // types serialize.
        HashTypeProto hashType = (HashTypeProto) HmacRegistry.hashMapper.toProtoEnum(c.hashType);
        paramsBuilder.e();
        HmacParamsProto.setHash((HmacParamsProto)paramsBuilder.o,hashType);

        HmacParamsProto params = (HmacParamsProto)paramsBuilder.b();

        keyBuilder.e();
        HmacKeyProto.setParams((HmacKeyProto)keyBuilder.o,params);

        // The raw key bytes go into the proto unchanged, so for a 32-byte key the proto field is
        // 32 bytes and parseKey later reads 32 as the key size.
        byte[] b = ((data.Bytes) in.keyBytes.holder).toByteArray();

        com.google.crypto.tink.shaded.protobuf.h_2 keyValue = i.d(b,0,b.length);

        keyBuilder.e();
        HmacKeyProto.setKeyValue((HmacKeyProto)keyBuilder.o,keyValue);

        // Serializes the finished key proto, holding params and key value, into bytes for the
        // value field of the result.
        com.google.crypto.tink.shaded.protobuf.h_2 serialized = ((HmacKeyProto)keyBuilder.b()).f();

        // The variant is carried outside the proto as the output prefix, and idRequirement is
        // passed through, possibly null, so parseKey can restore both.
        OutputPrefixType outputPrefix = (OutputPrefixType)HmacRegistry.variantMapper.toProtoEnum(in.parameters.variant);
        Integer idRequirement = in.idRequirement;
        return FileOps.create("type.googleapis.com/google.crypto.tink.HmacKey", serialized, KeyMaterialType.SYMMETRIC, outputPrefix, idRequirement);

    }

    @Override
    public Object then(tasks.Task in) {
        try {
            String token;
            // Kind 2 always answers 403 and kind 3 always answers -1, without reading the task.
            switch (this.kind) {
                case 2:
                    return 403;

                case 3:
                    return -1;

                default:
                    Object result;
                    // The task's fields are read under its lock, so completion, cancellation,
                    // exception and result are seen together.
                    synchronized(in.lock)
                    {
                        CaptureTask.checkState ("Task is not yet complete", in.complete);

                        if (in.canceled)
                        {
                            throw new CancellationException ("Task is already canceled.");
                        }

                        // An IOException from the task is rethrown as is, while any other
                        // exception is wrapped in RuntimeExecutionException.
                        if (IOException.class.isInstance(in.exception))
                        {
                            throw (Throwable) IOException.class.cast(in.exception);
                        }

                        if (in.exception != null)
                        {
                            throw new tasks.RuntimeExecutionException(in.exception);
                        }

                        result = in.result;
                    }

                    Bundle bundle = (Bundle) result;

                    BaseBundle b = (BaseBundle) bundle;
                    token = null;

                    // Priority order: registration_id, then unregistered, then error. A bundle
                    // holding both a registration_id and an error therefore returns the token.
                    if (bundle != null)
                    {
                        token = b.getString("registration_id");
                        if (token != null)
                        {
                            return token;
                        }


                        token = b.getString("unregistered");
                        if (token != null)
                        {
                            return token;
                        }

                        String error = b.getString("error");

                        // The error RST is reported as INSTANCE_ID_RESET, and any other non-null
                        // error string is reported verbatim.
                        if ("RST".equals (error))
                        {
                            token = "INSTANCE_ID_RESET";
                            KeyProtoHandler.throwIOException(token);
                            return null;
                        } else
                        {
                            if (error != null)
                            {
                                KeyProtoHandler.throwIOException(error);
                                return null;
                            } else
                            {
                                b.toString();
                                new Throwable();

                                // A bundle with none of the three keys is reported the same way as
                                // a null bundle.
                                token = "SERVICE_NOT_AVAILABLE";
                                KeyProtoHandler.throwIOException(token);
                                return null;

                            }
                        }
                    }

                    token = "SERVICE_NOT_AVAILABLE";
                    KeyProtoHandler.throwIOException(token);
                    return null;
            }

        } catch (Throwable err) {
            // Every throwable, including the IOException and CancellationException above, leaves
            // unchanged and unwrapped, even though then declares no checked exceptions.
            throw rethrowUnchecked(err);
        }

    }

    @Override
    public final PermissionCompat parseKey(AppLifecycle lifecycle) throws GeneralSecurityException
    {
        // Reverses serializeKey. The argument must be a FileOps, and a type URL other than HmacKey
        // is rejected before any parsing.
        FileOps in = (FileOps) lifecycle;

        if (!in.typeUrl.equals("type.googleapis.com/google.crypto.tink.HmacKey"))
        {
            KeyProtoHandler.throwIllegalArgument("Wrong type URL in call to HmacProtoSerialization.parseKey");
            return null;
        }

        try
        {
            HmacKeyProto protoKey = HmacKeyProto.parseFrom(in.value, o.a());

            // Only version 0 is accepted. This GeneralSecurityException is not among the caught
            // types below, so it reaches the caller as thrown.
            if (protoKey.getVersion() != 0)
            {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }

            Action builder = HmacParameters.builder();
            // The key size is taken from the stored key length rather than from a separate field,
            // so a 16-byte key value yields keySizeBytes 16.
            builder.keySizeBytes = protoKey.getKeyValue().size();
            builder.tagSizeBytes = protoKey.getParams().getTagSize();

            builder.hashType = (HashType) HmacRegistry.hashMapper.fromProtoEnum(protoKey.getParams().getHash());
            // An output prefix with no entry in variantMapper gives no variant, so only the four
            // mapped prefixes round-trip.
            builder.variant = (AudioRouteController) HmacRegistry.variantMapper.fromProtoEnum(in.outputPrefixType);
            HmacParameters params = builder.build();

            MessageChannel res = new MessageChannel(14, false);

            // Clears key bytes and idRequirement before the parameters and fresh values are set.
            res.keyBytes = null;
            res.idRequirement = null;

            res.parameters = params;
            byte[] keyValue = protoKey.getKeyValue().f();

            // The key value is copied into a new Bytes, so the key does not share the parsed
            // proto's array.
            res.keyBytes = new ShareStore(data.Bytes.copyFrom(keyValue), 15);
            res.idRequirement = in.idRequirement;
            return res.build();
        }
        catch(com.google.crypto.tink.shaded.protobuf.c0_2 err) { }

        catch(IllegalArgumentException err) { }

        security.Checks.fail("Parsing HmacKey failed");
        return null;
    }

    @Override
    public final void onIterationFinished(Object x, media.FlagSet flags)
    {
        // The flags are ignored, and every finished iteration calls onEvents once on the listener.
        PlayerListener listener = (PlayerListener)x;

        listener.onEvents();
    }

    @Override
    public final Extractor[] createExtractors()
    {
        // Each call returns a new one-element array, so callers do not share extractor instances.
        return new Extractor[]{new formats.BasicExtractor(0)};
    }

    @Override
    public ciphers.StorageCipher createCipher(Context context, options.CipherOptions pref) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        // Kind 28 uses PluginHandler, and every other kind uses DefaultStorageCipher. Both get the
        // same context and options.
        switch (this.kind) {
            case 28:
                return new PluginHandler(context, pref);

            default:
                return new ciphers.DefaultStorageCipher(context, pref);
        }
    }

    public Constructor getExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // Reflection lets this compile without the extension modules. If a class is absent,
        // ClassNotFoundException reaches the caller.
        switch (this.kind) {
            case 10:
                // Kind 10 returns the FLAC extractor's int constructor only when
                // FlacLibrary.isAvailable() returns TRUE, and null otherwise. Every other kind
                // returns the MIDI extractor's no-argument constructor.
                return Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable", (Class[]) null).invoke((Object) null, (Object[]) null)) ? Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(Integer.TYPE) : null;
            default:
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor((Class[]) null);
        }
    }

    @Override
    public Object create(MediaBridge componentFactory) {
        // Collects every registered LibraryVersion dependency for the publisher.
        Set dependencySet = componentFactory.getDependencySet(components.QualifiedType.of(platform.LibraryVersion.class));
        platform.VersionRegistrar eventLoggerFactory = platform.VersionRegistrar.instance;
        // Checks, locks, then checks again, so that at most one VersionRegistrar is created even
        // when callers race. The second null check stops a thread that waited on the lock from
        // replacing an instance that another thread has just set.
        if (eventLoggerFactory == null) {
            synchronized (platform.VersionRegistrar.class) {
                eventLoggerFactory = platform.VersionRegistrar.instance;
                if (eventLoggerFactory == null) {
                    eventLoggerFactory = new platform.VersionRegistrar(0);
                    platform.VersionRegistrar.instance = eventLoggerFactory;
                }
            }
        }
        return new platform.UserAgentPublisher(dependencySet, eventLoggerFactory);
    }

    @Override
    public void onMethodCall(MethodCall methodCall, CallRoute result) {
        // Kind 21 handles begin and end, kind 22 handles log, and all other kinds handle
        // currentZoneId. Any other method name gets notImplemented, and a null methodCall throws
        // NullPointerException at getClass.
        switch (this.kind) {
            case 21:
                methodCall.getClass();
                String method = methodCall.method;
                if (method.equals("begin")) {
                    LinkedHashMap linkedHashMap = AndroidCallForegroundService.activeCalls;
                    ((Callback) result).success(ReminderUploadHelpers.updateCallForeground(true));
                    return;
                } else if (method.equals("end")) {
                    LinkedHashMap linkedHashMap2 = AndroidCallForegroundService.activeCalls;
                    ((Callback) result).success(ReminderUploadHelpers.updateCallForeground(false));
                    return;
                } else {
                    ((Callback) result).notImplemented();
                    return;
                }
            case 22:
                methodCall.getClass();
                if (methodCall.method.equals("log")) {
                    ((Callback) result).success((Object) null);
                    return;
                } else {
                    ((Callback) result).notImplemented();
                    return;
                }
            default:
                methodCall.getClass();
                String str = methodCall.method;
                if (str.equals("currentZoneId")) {
                    TimeZone timeZone = TimeZone.getDefault();
                    Object obj = null;
                    // The default zone ID is trimmed, and a missing or blank ID is sent as null.
                    // For example, " Europe/Paris " is sent as "Europe/Paris", and "" is sent as
                    // null.
                    String id = timeZone != null ? timeZone.getID() : null;
                    if (id != null) {
                        String obj2 = text.TextUtil.trim(id).toString();
                        if (obj2 != null && obj2.length() > 0) {
                            obj = obj2;
                        }
                    }
                    ((Callback) result).success(obj);
                    return;
                } else {
                    ((Callback) result).notImplemented();
                    return;
                }
        }
    }

    public ProxyDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * The owner is discarded, so this behaves the same as the one-argument constructor.
     */
    public ProxyDispatcher(Object owner, int kind) {
        this.kind = kind;
    }

    public static void throwUnsupported() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on every call, whatever the arguments, so the caller must already have found the
     * position out of range. For example, (5, 3) gives the message position=5, limit=3.
     */
    public static void checkPosition(int position, int limit)
    {
        throw new IndexOutOfBoundsException("position=" + position + ", limit=" + limit);
    }

    public static void throwIoException(Object value, String message) throws IOException
    {
        // The value is appended after the message, so ("x", "bad ") gives the message "bad x".
        throw new IOException(message + value);
    }

    public static void throwUnchecked(String message)
    {
        try
        {
            // Wraps the message in a checked Exception and passes it through rethrowUnchecked, so
            // callers need not declare it.
            throw new Exception (message);
        }
        catch (Throwable err)
        {
            throw rethrowUnchecked(err);
        }
    }

    public static void throwIllegalArgument(Object value, String message)
    {
        // The value is appended after the message, the same way as in throwIoException.
        throw new IllegalArgumentException(message + value);
    }

    /**
     * Generic erasure makes the cast to T unchecked, and callers infer T as RuntimeException, so a
     * checked throwable escapes without being declared. The method never returns, and its return
     * type lets callers write throw rethrowUnchecked(err).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable err)
            throws T
    {
        throw (T) err;
    }
}
