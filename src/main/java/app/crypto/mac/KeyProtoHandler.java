/*
 * Bundles several unrelated implementations in one class, with the final kind field picking the
 * branch each method takes. The key methods turn AES-CMAC and HMAC parameters and keys into
 * protobuf KeyData or KeyTemplate records and parse them back, reading the same fields they write:
 * key size, tag size, hash type for HMAC, and the output prefix. createPrimitive builds a MAC
 * object or key manager from a key, format or template. handleCall unpacks a positional argument
 * list for a camera or imaging call, runs it, and passes either the result or a three-field error
 * list to the callback. kind is set once in a constructor and is the only instance state.
 */
package app.crypto.mac;

import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.google.crypto.tink.shaded.protobuf.h_2;
import com.google.crypto.tink.shaded.protobuf.u_2;

import app.core.ErrorDetails;
import app.core.LiveDataType;
import app.core.ShareStore;
import app.core.StateEvent;

import app.keys.EmptyImpl;
import app.keys.HmacKeyManager;
import app.keys.HmacRegistry;
import app.keys.PrefixConverter;

import app.media2.Action;
import app.media2.CaptureTask;
import app.media2.KeyFactory;
import app.media2.KeySerialization;
import app.media2.KeyTemplate;
import app.media2.KeyTemplateHolder;
import app.media2.KeyManagerRegistry;
import app.media2.MultiHolder;
import app.media2.PrefixFactory;
import app.media2.ProtoKeyManager;
import app.media2.SegmentHandler;

import app.support.permission.PermissionCompat;

import analytics.Analytics;

import bridge.RequestFactory;

import bytes.SecretBytes;

import camera.CameraInfo;
import camera.RequestOption;

import cmac.AesCmacPrimitive;

import collections.Lists;

import control.CameraControl;

import handlers.ErrorWrapper;
import handlers.MessageHandler;

import imaging.Frame;
import imaging.ImageProxy;
import imaging.MeteringPoint;
import imaging.MeteringPointFactory;

import interop.Preconditions;

import logging.Logger;

import messaging.MessageChannel;

import org.webrtc.EglThread;

import primitives.Key;
import primitives.KeyManagerEntry;

import proto.AesCmacKeyFormatProto;
import proto.AesCmacKeyProto;
import proto.AesCmacParamsProto;
import proto.HashTypeProto;
import proto.HmacKey;
import proto.HmacParams;
import proto.KeyData;
import proto.KeyDataBuilder;
import proto.KeyMaterialType;
import proto.OutputPrefixType;

import proxy.HmacParamsBuilder;

import state.Snapshot;

import text.Strings;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * One instance answers every interface, but each switch reads kind on its own. With kind 0,
 * createPrimitive demands 32-byte AES-CMAC keys, while newKey, which only tests for 24, falls to
 * its HMAC branch for the same instance. toProtoKey, parseKey, wrapError and onRelease ignore kind
 * entirely. Choose kind for the method that will actually be called.
 */
public final class KeyProtoHandler implements SegmentHandler, ErrorWrapper, MessageHandler, EglThread.ReleaseMonitor, CaptureTask, Action, ProtoKeyManager, KeyFactory {
    // Selects which of the merged implementations this instance provides.
    public final int kind;

    /**
     * Stores the selector without validation, so any int is accepted, and values a switch does not
     * list land in its default branch.
     */
    public KeyProtoHandler(int kind) {
        this.kind = kind;
    }

    /**
     * These helpers never return normally. Callers that need a value after one, such as parseKey,
     * still write a return statement to satisfy Java's flow rules.
     */
    public static void throwIllegalArgumentNoMessage() {
        throw new IllegalArgumentException();
    }

    public static void throwAssertionError(Object detail) {
        throw new AssertionError(detail);
    }

    /**
     * Raises a checked IOException from a method that declares none by routing it through
     * sneakyThrow, so callers receive the IOException itself rather than a wrapper.
     */
    public static void throwIOException(String message) {
        try {
            throw new IOException(message);
        } catch (Throwable thrown) {
            // sneakyThrow throws on its own, so this outer throw never executes.
            throw sneakyThrow(thrown);
        }
    }

    public static void throwRuntimeWithCause(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntime(String message) {
        throw new RuntimeException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Builds a KeyData that carries only the key format (sizes, parameters, prefix) and no key
     * bytes. kind 24 reads the entry as AesCmacParameters and every other kind reads it as
     * HmacParameters, so a mismatched entry fails with ClassCastException at the cast.
     */
    @Override
    public MultiHolder newKey(KeyManagerEntry keyManagerEntry) throws GeneralSecurityException {
        switch (this.kind) {
            case 24:
                AesCmacParameters aesCmacParameters = (AesCmacParameters) keyManagerEntry;
                KeyDataBuilder keyDataBuilder = KeyData.newBuilder();
                keyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesCmacKey");
                u_2 formatBuilder = AesCmacKeyFormatProto.newBuilder();
                u_2 paramsBuilder = AesCmacParamsProto.newBuilder();
                int tagSizeBytes = aesCmacParameters.tagSizeBytes;
                // Each write into a builder's o field is preceded by e() on that same builder, and
                // b() is called only after the last write. Keep that pairing when adding fields.
                paramsBuilder.e();
                AesCmacParamsProto.setTagSize((AesCmacParamsProto) paramsBuilder.o, tagSizeBytes);
                AesCmacParamsProto aesCmacParamsProto = (AesCmacParamsProto) paramsBuilder.b();
                formatBuilder.e();
                AesCmacKeyFormatProto.setParams((AesCmacKeyFormatProto) formatBuilder.o, aesCmacParamsProto);
                int keySizeBytes = aesCmacParameters.keySizeBytes;
                formatBuilder.e();
                AesCmacKeyFormatProto.setKeySize((AesCmacKeyFormatProto) formatBuilder.o, keySizeBytes);
                // Example: parameters with keySizeBytes 32 and tagSizeBytes 16 yield a format
                // whose key size is 32 and whose nested params hold tag size 16. parseParameters
                // with kind 25 reads exactly these two values back.
                keyDataBuilder.setValue(((AesCmacKeyFormatProto) formatBuilder.b()).f());
                // AES-CMAC maps its variant through PrefixConverter, while the HMAC branch uses
                // HmacRegistry.variantMapper. Each must match the mapping its parseParameters
                // counterpart uses in reverse.
                keyDataBuilder.setOutputPrefixType(PrefixConverter.toProtoPrefix(aesCmacParameters.variant));
                return MultiHolder.create((KeyData) keyDataBuilder.b());
            default:
                // Any kind other than 24, including 0 and 25, reaches HMAC handling here.
                HmacParameters hmacParameters = (HmacParameters) keyManagerEntry;
                KeyDataBuilder hmacKeyDataBuilder = KeyData.newBuilder();
                hmacKeyDataBuilder.setTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
                u_2 hmacFormatBuilder = HmacKey.newBuilder();
                u_2 hmacParamsBuilder = HmacParams.newBuilder();
                int hmacTagSizeBytes = hmacParameters.tagSizeBytes;
                hmacParamsBuilder.e();
                HmacParams.setTagSize((HmacParams) hmacParamsBuilder.o, hmacTagSizeBytes);
                // The hash enum goes through HmacRegistry.hashMapper, and parseParameters maps it
                // back with fromProtoEnum on the same mapper.
                HashTypeProto hashType = (HashTypeProto) HmacRegistry.hashMapper.toProtoEnum(hmacParameters.hashType);
                hmacParamsBuilder.e();
                HmacParams.setHash((HmacParams) hmacParamsBuilder.o, hashType);
                HmacParams hmacParams = (HmacParams) hmacParamsBuilder.b();
                hmacFormatBuilder.e();
                HmacKey.setParams((HmacKey) hmacFormatBuilder.o, hmacParams);
                int hmacKeySizeBytes = hmacParameters.keySizeBytes;
                hmacFormatBuilder.e();
                HmacKey.setKeySize((HmacKey) hmacFormatBuilder.o, hmacKeySizeBytes);
                hmacKeyDataBuilder.setValue(((HmacKey) hmacFormatBuilder.b()).f());
                hmacKeyDataBuilder.setOutputPrefixType((OutputPrefixType) HmacRegistry.variantMapper.toProtoEnum(hmacParameters.variant));
                return MultiHolder.create((KeyData) hmacKeyDataBuilder.b());
        }
    }

    /**
     * Other failures are logged and return null rather than throwing, so callers must check for
     * null. Kinds 0 and 2 both build an AesCmacPrimitive, but only kind 0 checks the key size, and
     * a wrong size there throws GeneralSecurityException.
     */
    @Override
    public Object createPrimitive(PermissionCompat permissionCompat) throws GeneralSecurityException {
        // Inputs by kind: 0 expects an AesCmacKey, 1 and 2 an AesCmacKeyFormat, and any other kind
        // a KeyTemplateHolder. A different runtime type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                AesCmacKey aesCmacKey = (AesCmacKey) permissionCompat;
                // Only 32-byte keys pass; a 16-byte key throws GeneralSecurityException.
                if (aesCmacKey.parameters.keySizeBytes == 32) {
                    return new AesCmacPrimitive(aesCmacKey);
                }
                throw new GeneralSecurityException("AesCmacKey size wrong, must be 32 bytes");
            case 1:
                AesCmacKeyFormat aesCmacKeyFormat = (AesCmacKeyFormat) permissionCompat;
                // The manager is constructed before the availability check, so constructor
                // failures surface even when the check would have rejected HMAC.
                HmacKeyManager hmacKeyManager = new HmacKeyManager(aesCmacKeyFormat);
                if (io.flutter.view.g.b(2)) {
                    return hmacKeyManager;
                }
                Logger.error("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                return null;
            case 2:
                return new AesCmacPrimitive((AesCmacKeyFormat) permissionCompat);
            default:
                KeyTemplate keyTemplate = ((KeyTemplateHolder) permissionCompat).keyTemplate;
                // The template is validated before any registry lookup, so an invalid template
                // never reaches KeyManagerRegistry.
                KeyTemplateHolder.validate(keyTemplate);
                Integer idRequirement = keyTemplate.idRequirement;
                // The primitive is fetched by type URL before the prefix type is examined, so
                // lookup or parse errors take precedence over an unknown prefix type.
                Key key = (Key) KeyManagerRegistry.instance.getKeyManager(Key.class, keyTemplate.typeUrl).getPrimitive(keyTemplate.value);
                // Branches on ordinal position, so reordering the constants of the prefix enum
                // silently changes which prefix is chosen. Ordinal 1 uses the tink prefix, 2 and 4
                // the legacy prefix, and 3 the empty prefix. Any other value, such as 0, is logged
                // and yields null.
                int ordinal = keyTemplate.outputPrefixType.ordinal();
                if (ordinal == 1) {
                    // Example: ordinal 1 with idRequirement 7 calls PrefixFactory.tinkPrefix(7)
                    // and then returns a fresh EmptyImpl.
                    PrefixFactory.tinkPrefix(idRequirement).toByteArray();
                    return new EmptyImpl();
                }
                if (ordinal == 2) {
                    PrefixFactory.legacyPrefix(idRequirement).toByteArray();
                    return new EmptyImpl();
                }
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        PrefixFactory.legacyPrefix(idRequirement).toByteArray();
                        return new EmptyImpl();
                    }
                    Logger.error("unknown output prefix type");
                    return null;
                }
                PrefixFactory.EMPTY_PREFIX.toByteArray();
                return new EmptyImpl();
        }
    }

    /**
     * Serializes an AES-CMAC key, including its raw key bytes, into a KeyTemplate marked
     * SYMMETRIC, without consulting kind. parseKey is the inverse and recovers the key size from
     * the length of the bytes written here, so a 16-byte key reads back as keySizeBytes 16.
     */
    @Override
    public KeyTemplate toProtoKey(PermissionCompat permissionCompat) throws GeneralSecurityException {
        AesCmacKey aesCmacKey = (AesCmacKey) permissionCompat;
        u_2 keyBuilder = AesCmacKeyProto.newBuilder();
        AesCmacParameters parameters = aesCmacKey.parameters;
        u_2 paramsBuilder = AesCmacParamsProto.newBuilder();
        int tagSizeBytes = parameters.tagSizeBytes;
        paramsBuilder.e();
        AesCmacParamsProto.setTagSize((AesCmacParamsProto) paramsBuilder.o, tagSizeBytes);
        AesCmacParamsProto aesCmacParamsProto = (AesCmacParamsProto) paramsBuilder.b();
        keyBuilder.e();
        AesCmacKeyProto.setParams((AesCmacKeyProto) keyBuilder.o, aesCmacParamsProto);
        // Key bytes are read from the SecretBytes held in keyMaterial.holder, and the cast fails
        // if that holder is of any other type.
        byte[] keyBytes = ((SecretBytes) aesCmacKey.keyMaterial.holder).toByteArray();
        // The whole array, from offset 0 to its length, becomes the proto's key value.
        h_2 keyValue = com.google.crypto.tink.shaded.protobuf.i.d(keyBytes, 0, keyBytes.length);
        keyBuilder.e();
        AesCmacKeyProto.setKeyValue((AesCmacKeyProto) keyBuilder.o, keyValue);
        // The variant becomes the output prefix, and idRequirement passes through unchanged into
        // the template.
        return KeyTemplate.create("type.googleapis.com/google.crypto.tink.AesCmacKey", ((AesCmacKeyProto) keyBuilder.b()).f(), KeyMaterialType.SYMMETRIC, PrefixConverter.toProtoPrefix(aesCmacKey.parameters.variant), aesCmacKey.idRequirement);
    }

    /**
     * Inverse of newKey: kind 25 parses an AES-CMAC format and every other kind an HMAC format,
     * each from the KeyData in multiHolder.extra. A type URL that does not match the branch is
     * reported and answered with null rather than an exception, so callers must check the result.
     */
    @Override
    public KeyManagerEntry parseParameters(MultiHolder multiHolder) throws GeneralSecurityException {
        switch (this.kind) {
            case 25:
                KeyData keyData = (KeyData) multiHolder.extra;
                if (keyData.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    try {
                        // Only key size, tag size and prefix type are read. This branch performs
                        // no version check, unlike the HMAC branch below.
                        AesCmacKeyFormatProto formatProto = AesCmacKeyFormatProto.parseFrom(keyData.getValue(), com.google.crypto.tink.shaded.protobuf.o.a());
                        int keySize = formatProto.getKeySize();
                        AesCmacParamsProto paramsProto = formatProto.getParams();
                        MessageChannel aesCmacParametersBuilder = AesCmacParameters.builder();
                        aesCmacParametersBuilder.setKeySizeBytes(keySize);
                        aesCmacParametersBuilder.setTagSizeBytes(paramsProto.getTagSize());
                        // On this parameters builder, the option field carries the variant.
                        // parseKey uses the same field on its key builder for idRequirement.
                        aesCmacParametersBuilder.option = PrefixConverter.fromProtoPrefix(keyData.getOutputPrefixType());
                        return aesCmacParametersBuilder.buildParameters();
                    } catch (com.google.crypto.tink.shaded.protobuf.c0_2 e2) {
                        throw new GeneralSecurityException("Parsing AesCmacParameters failed: ", e2);
                    }
                }
                // The type URL is passed first and the message second. Execution then continues to
                // return null.
                Analytics.reportError(keyData.getTypeUrl(), "Wrong type URL in call to AesCmacProtoSerialization.parseParameters: ");
                return null;
            default:
                KeyData keyData2 = (KeyData) multiHolder.extra;
                if (keyData2.getTypeUrl().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
                    try {
                        HmacKey hmacKeyProto = HmacKey.parseFrom(keyData2.getValue(), com.google.crypto.tink.shaded.protobuf.o.a());
                        // Only version 0 HMAC formats are accepted. For example, a record with
                        // version 1 fails with "unknown Version 1".
                        if (hmacKeyProto.getVersion() != 0) {
                            throw new GeneralSecurityException("Parsing HmacParameters failed: unknown Version " + hmacKeyProto.getVersion());
                        }
                        HmacParamsBuilder hmacParametersBuilder = HmacParameters.builder();
                        int keySize = hmacKeyProto.getKeySize();
                        hmacParametersBuilder.keySizeBytes = keySize;
                        hmacParametersBuilder.tagSizeBytes = hmacKeyProto.getParams().getTagSize();
                        // hashMapper and variantMapper turn the proto enums back into
                        // HashAlgorithm and HmacVariant. newKey uses the same mappers in the other
                        // direction.
                        hmacParametersBuilder.hashType = (HashAlgorithm) HmacRegistry.hashMapper.fromProtoEnum(hmacKeyProto.getParams().getHash());
                        hmacParametersBuilder.variant = (HmacVariant) HmacRegistry.variantMapper.fromProtoEnum(keyData2.getOutputPrefixType());
                        return hmacParametersBuilder.build();
                    } catch (com.google.crypto.tink.shaded.protobuf.c0_2 e5) {
                        throw new GeneralSecurityException("Parsing HmacParameters failed: ", e5);
                    }
                }
                Analytics.reportError(keyData2.getTypeUrl(), "Wrong type URL in call to HmacProtoSerialization.parseParameters: ");
                return null;
        }
    }

    /**
     * Ignores kind and accepts only AES-CMAC keys. A wrong type URL throws
     * IllegalArgumentException. A nonzero version throws GeneralSecurityException, which the catch
     * below does not intercept. Proto parse errors and IllegalArgumentException raised while
     * building are rethrown as GeneralSecurityException.
     */
    @Override
    public PermissionCompat parseKey(KeySerialization keySerialization) throws GeneralSecurityException {
        KeyTemplate keyTemplate = (KeyTemplate) keySerialization;
        if (!keyTemplate.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
            throwIllegalArgument("Wrong type URL in call to AesCmacProtoSerialization.parseKey");
            return null;
        }
        try {
            // Parses keyTemplate.value, the bytes toProtoKey produced from an AesCmacKeyProto.
            AesCmacKeyProto keyProto = AesCmacKeyProto.parseFrom(keyTemplate.value, com.google.crypto.tink.shaded.protobuf.o.a());
            if (keyProto.getVersion() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            // Key size comes from the length of the stored key value rather than a separate field,
            // so 32 stored bytes give keySizeBytes 32.
            int keySize = keyProto.getKeyValue().size();
            AesCmacParamsProto paramsProto = keyProto.getParams();
            MessageChannel aesCmacParametersBuilder = AesCmacParameters.builder();
            aesCmacParametersBuilder.setKeySizeBytes(keySize);
            aesCmacParametersBuilder.setTagSizeBytes(paramsProto.getTagSize());
            aesCmacParametersBuilder.option = PrefixConverter.fromProtoPrefix(keyTemplate.outputPrefixType);
            // Parameters are built before any key material is copied. Any IllegalArgumentException
            // raised while building is turned into GeneralSecurityException by the catch below.
            AesCmacParameters parameters = aesCmacParametersBuilder.buildParameters();
            MessageChannel aesCmacKeyBuilder = new MessageChannel(12, false);
            // Both fields are reset to null before being filled, so values left by the constructor
            // do not carry into the key.
            aesCmacKeyBuilder.keyMaterial = null;
            aesCmacKeyBuilder.option = null;
            aesCmacKeyBuilder.parameters = parameters;
            // The proto's key bytes go through SecretBytes.copyFrom and are wrapped in a
            // ShareStore as the key material.
            byte[] secretKeyAccess = keyProto.getKeyValue().f();
            aesCmacKeyBuilder.keyMaterial = new ShareStore(SecretBytes.copyFrom(secretKeyAccess), 15);
            // On this key builder, option holds the idRequirement, not a variant as on the
            // parameters builder.
            aesCmacKeyBuilder.option = keyTemplate.idRequirement;
            return aesCmacKeyBuilder.buildKey();
        } catch (com.google.crypto.tink.shaded.protobuf.c0_2 | IllegalArgumentException e2) {
            throw new GeneralSecurityException("Parsing AesCmacKey failed", e2);
        }
    }

    /**
     * Converts a reply into an ErrorDetails object. A List with more than one element must have at
     * least three, because index 2 is read, and its first three elements must be Strings or null,
     * or the casts fail. A List of zero or one elements returns without building anything. Any
     * non-List value, null included, produces the fixed channel-error details for the
     * removeStrongReference channel.
     */
    @Override
    public void wrapError(Object obj) {
        if (obj instanceof List) {
            List list = (List) obj;
            if (list.size() > 1) {
                Object code = list.get(0);
                Object message = list.get(1);
                new ErrorDetails((String) code, (String) message, (String) list.get(2));
                return;
            }
            return;
        }
        new ErrorDetails("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager.removeStrongReference'.", "");
    }

    @Override
    public boolean onRelease(EglThread eglThread) {
        return EglThread.b(eglThread);
    }

    /**
     * Dispatches on kind 5 to 14, and any other kind reads a Snapshot's value. Every branch has
     * the same shape: it pulls arguments by position from the List message, runs one operation
     * inside try, and calls callback.onSubmit exactly once, with either d_2.x of the result or a
     * three-element error list. The argument casts and unboxing sit before try, so a wrong type or
     * a null Long escapes handleCall as an exception and the callback is never invoked.
     */
    @Override
    public void handleCall(Object message, MultiHolder callback) {
        switch (this.kind) {
            case 5:
                {
                    Frame frame = (Frame) ((List) message).get(0);
                    List result;
                    try {
                        result = com.bumptech.glide.d_2.x(frame.getValue());
                    } catch (Throwable e1) {
                        // An ErrorDetails keeps its own code, message and details, in that order.
                        // Any other Throwable becomes its simple class name, its toString, and a
                        // "Cause: …, Stacktrace: …" string. Example: an IllegalStateException with
                        // message closed gives IllegalStateException,
                        // java.lang.IllegalStateException: closed, and then the cause followed by
                        // the stack trace.
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 6:
                {
                    CameraInfo cameraInfo = (CameraInfo) ((List) message).get(0);
                    List result;
                    try {
                        // The camera state is tagged with LiveDataType.CAMERA_STATE so the
                        // receiver can tell it apart from the zoom state that kind 7 sends.
                        result = com.bumptech.glide.d_2.x(new StateEvent(cameraInfo.getCameraState(), LiveDataType.CAMERA_STATE));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 7:
                {
                    CameraInfo cameraInfo = (CameraInfo) ((List) message).get(0);
                    List result;
                    try {
                        // Same shape as kind 6, but wraps the zoom state and tags it ZOOM_STATE.
                        result = com.bumptech.glide.d_2.x(new StateEvent(cameraInfo.getZoomState(), LiveDataType.ZOOM_STATE));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 8:
                {
                    List args = (List) message;
                    CameraControl control = (CameraControl) args.get(0);
                    CaptureRequest.Key key = (CaptureRequest.Key) args.get(1);
                    List result;
                    try {
                        // Option creation is inside try, so a failure while building the option
                        // from the key is reported through the callback. retrieveOption receives
                        // null as its second argument.
                        RequestOption option = Preconditions.createOption(key);
                        result = com.bumptech.glide.d_2.x(control.options.retrieveOption(option, null));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 9:
                {
                    ImageProxy image = (ImageProxy) ((List) message).get(0);
                    List result;
                    try {
                        // getPlanes returns an array, which Arrays.asList wraps as a fixed-size
                        // list backed by that array.
                        result = com.bumptech.glide.d_2.x(Arrays.asList(image.getPlanes()));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 10:
                {
                    AutoCloseable closeable = (ImageProxy) ((List) message).get(0);
                    List result;
                    try {
                        // close runs before the reply is built. On success the reply carries
                        // d_2.x(null), because closing produces no value. A failure thrown by
                        // close is reported instead.
                        closeable.close();
                        result = com.bumptech.glide.d_2.x(null);
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 11:
                {
                    List args = (List) message;
                    // Both ids unbox from Long, so a null or an Integer element throws before try,
                    // and no reply is sent.
                    long firstArg = (Long) args.get(0);
                    long secondArg = (Long) args.get(1);
                    List listArg = (List) args.get(2);
                    List result;
                    try {
                        result = com.bumptech.glide.d_2.x(RequestFactory.create(firstArg, secondArg, listArg));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 12:
                {
                    MeteringPoint point = (MeteringPoint) ((List) message).get(0);
                    List result;
                    try {
                        // point.size is widened to double for the reply, so a float such as 0.15F
                        // becomes 0.15000000596046448.
                        result = com.bumptech.glide.d_2.x((double) point.size);
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 13:
                {
                    List args = (List) message;
                    MeteringPointFactory factory = (MeteringPointFactory) args.get(0);
                    // Incoming doubles are narrowed to float. Values beyond float range become
                    // infinity, and extra precision is dropped.
                    double x = (Double) args.get(1);
                    double y = (Double) args.get(2);
                    float xValue = (float) x;
                    float yValue = (float) y;
                    List result;
                    try {
                        // Kind 13 passes a fixed size of 0.15F, while kind 14 takes the size from
                        // the fourth argument.
                        result = com.bumptech.glide.d_2.x(factory.createPoint(xValue, yValue, 0.15F));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            case 14:
                {
                    List args = (List) message;
                    MeteringPointFactory factory = (MeteringPointFactory) args.get(0);
                    double x = (Double) args.get(1);
                    double y = (Double) args.get(2);
                    double size = (Double) args.get(3);
                    float xValue = (float) x;
                    float yValue = (float) y;
                    float sizeValue = (float) size;
                    List result;
                    try {
                        result = com.bumptech.glide.d_2.x(factory.createPoint(xValue, yValue, sizeValue));
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
            default:
                {
                    // Any kind outside 5 to 14 lands here, including 0, 24 and 25, the kinds the
                    // key methods test for.
                    Snapshot snapshot = (Snapshot) ((List) message).get(0);
                    List result;
                    try {
                        result = com.bumptech.glide.d_2.x(snapshot.value);
                    } catch (Throwable e1) {
                        if (e1 instanceof ErrorDetails) {
                            Object[] errorFields = new Object[3];
                            ErrorDetails error = (ErrorDetails) e1;
                            String errorMessage = error.message;
                            Object errorDetails = error.details;
                            errorFields[0] = error.code;
                            errorFields[1] = errorMessage;
                            errorFields[2] = errorDetails;
                            result = Lists.listOf(errorFields);
                        } else {
                            result = Lists.listOf(new String[]{e1.getClass().getSimpleName(), e1.toString(),
                                    Strings.concat("Cause: ", e1.getCause(), ", Stacktrace: ", Log.getStackTraceString(e1))});
                        }
                    }
                    callback.onSubmit(result);
                    return;
                }
        }
    }

    /**
     * The first argument is ignored and only kind is stored, so this constructor behaves like the
     * single-argument one.
     */
    public KeyProtoHandler(Object unused, int kind) {
        this.kind = kind;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the Throwable is rethrown as it is. At the call
        // site T is inferred as RuntimeException, which keeps checked exceptions undeclared.
        throw (T) thrown;
    }
}
