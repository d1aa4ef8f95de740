/*
 * Serves numbered requests from native call code, each carrying an opcode, a UTF-8 JSON payload
 * and an output buffer whose exact capacity is fixed per opcode. Opcode 13 records diagnostic
 * marks on the current CallTrace and returns 0 even when a mark is rejected. The other opcodes
 * resolve storage directories, copy out a call storage key, start a single-flight action, or
 * forward to the wrapped platform callback. Results are written into the buffer from position 0
 * and the byte count is returned, while failures become negative status codes. Every other opcode
 * ends with the buffer's position and limit reset to 0, so only the return value carries the byte
 * count.
 */
package app.call2;

import io.polymorph.polymorph.callsv2.CallV2PlatformCallback;

import app.cloud.upload.AccountSettings;
import app.cloud.upload.ServiceAdapter;
import app.call.ActionRunner;
import app.plugin.PluginHandler;
import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;
import text.ByteEncoding;
import kotlin.text.Charsets;
import collections.Lists;
import journal.JournalEntry;
import errors.UnmatchedCaseException;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.UUID;

import org.json.JSONObject;

public final class CallV2Dispatcher implements CallV2PlatformCallback {
    public final ServiceAdapter storage;
    public final PluginHandler keyManager;
    public final CallV2PlatformCallback platformCallback;

    /**
     * Each use reads this volatile field once into a local, so a concurrent change cannot null it
     * between the check and the call.
     */
    public volatile CallTrace nativeCallSink;

    /**
     * Holds the single span opened by a phase-0 mark until a phase-1 mark finishes it; a new begin
     * replaces the stored entry.
     */
    public JournalEntry pendingResponse;

    public CallV2Dispatcher(ServiceAdapter storage, PluginHandler keyManager, CallV2PlatformCallback platformCallback) {
        this.storage = storage;
        this.keyManager = keyManager;
        this.platformCallback = platformCallback;
    }

    @Override
    public int invoke(int opcode, byte[] payload, ByteBuffer notifications) {
        // Handled before the outer try, so the direct/writable checks and the final position/limit
        // reset do not apply here; the buffer must have capacity 0.
        if (opcode == 13) {
            // Diagnostic marks are only recorded; a malformed mark is logged and never fails the caller.
            try {
                require(payload.length <= 128 && notifications.capacity() == 0);
                JSONObject object = new JSONObject(new String(payload, Charsets.UTF_8));
                CallProtocol.requireExactKeys(object, "stage", "phase", "value");

                Object objUnboxed = object.get("stage");
                // A value that is not an Integer fails this cast, and the catch below logs it
                // instead of failing the caller.
                int intValue = (Integer) objUnboxed;

                Object objUnboxed2 = object.get("phase");
                int intValue2 = (Integer) objUnboxed2;

                Object objUnboxed3 = object.get("value");
                int intValue3 = (Integer) objUnboxed3;

                // Stage 6 takes value 0 or 1 and stage 7 takes -1 to 8000, both only in phase 2;
                // for example stage 6 value 1 records event(1, "delivery.self_confirmation").
                if (intValue == 6 || intValue == 7) {
                    require(
                            intValue2 == 2
                                    && (intValue == 6
                                    ? intValue3 >= 0 && intValue3 < 2
                                    : intValue3 >= -1 && intValue3 < 8001)
                    );
                    CallTrace nativeCallSink = this.nativeCallSink;
                    if (nativeCallSink != null) {
                        nativeCallSink.event(intValue3, intValue == 6
                                ? "delivery.self_confirmation" : "native.http_server_ms");
                    }
                } else if (intValue == 8) {
                    // Stage 8 accepts only phase 2 with a value from 100 to 1199.
                    require(
                            intValue2 == 2
                                    && intValue3 >= 100 && intValue3 < 1200
                    );
                    CallTrace nativeCallSink2 = this.nativeCallSink;
                    if (nativeCallSink2 != null) {
                        nativeCallSink2.event(intValue3, "native.failure_cause");
                    }
                } else {
                    // Any stage outside 1 to 5 is rejected here.
                    require((1 <= intValue && intValue < 4) || (4 <= intValue && intValue < 6));
                    if (4 <= intValue && intValue < 6) {
                        require(
                                intValue2 == 2
                                        && intValue3 >= -1 && intValue3 < 8001
                        );
                        CallTrace nativeCallSink3 = this.nativeCallSink;
                        if (nativeCallSink3 != null) {
                            // Stage 4 maps to index 0 (headers) and stage 5 to index 1 (body).
                            nativeCallSink3.event(intValue3,
                                    (String) Lists.listOf(new String[]{"native.http_headers_ms", "native.http_body_ms"}).get(intValue - 4));
                        }
                    } else {
                        // Stages 1 to 3 use phase 0 to begin a span and phase 1 to end it, with
                        // values from -1 to 599.
                        require(
                                intValue2 >= 0 && intValue2 < 2
                                        && intValue3 >= -1 && intValue3 < 600
                        );
                        if (intValue2 == 0) {
                            CallTrace nativeCallSink4 = this.nativeCallSink;
                            // Stage 2 picks index 1, "native.auth_before"; with no sink the
                            // pending entry is cleared to null.
                            this.pendingResponse = nativeCallSink4 != null ? nativeCallSink4.begin(intValue3,
                                    (String) Lists.listOf(new String[]{"native.http", "native.auth_before", "native.auth_after"}).get(intValue - 1)) : null;
                        } else {
                            // Phase 1 finishes whatever span is pending, whichever stage opened
                            // it, then clears the slot.
                            JournalEntry pendingResponse = this.pendingResponse;
                            if (pendingResponse != null) {
                                pendingResponse.finish(intValue3);
                            }
                            this.pendingResponse = null;
                        }
                    }
                }
                return 0;
            } catch (Throwable th) {
                Logger2.report(th);
                return 0;
            }
        }

        try {
            try {
                // Writes rely on put from index 0, so the position returned afterwards equals the
                // number of bytes written.
                require(notifications.isDirect() && !notifications.isReadOnly() && notifications.position() == 0);
                require(payload.length <= 65536);

                if (opcode == 6) {
                    // Credential delegation is validated but not served by this dispatcher.
                    require(
                            notifications.capacity() == 64
                            && payload.length <= 4096
                            && ByteEncoding.startsWith(new String(payload, Charsets.UTF_8), "Polymorph Calls v2 credential delegation\n")
                    );
                    return -9;
                }

                // Malformed JSON does not raise IllegalArgumentException, so it falls to the
                // generic catch and yields -7.
                JSONObject j = new JSONObject(new String(payload, Charsets.UTF_8));
                switch (opcode) {
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        // store_id may be JSON null: opcodes 1 and 2 require it to be null, while
                        // 3 and 4 require a string.
                        CallProtocol.requireExactKeys(j, "store_id");

                        String str = null;
                        if (!j.isNull("store_id")) {
                            str = j.getString("store_id");
                        }

                        File file;

                        if (opcode == 1) {
                            require(str == null);
                            file = this.storage.getNoBackupDirectory();
                        } else if (opcode == 2) {
                            require(str == null);
                            file = this.storage.resolveStorageDir(true);
                            if (file == null) {
                                ServiceAdapter.throwStorageError(StorageErrorCode.MISSING);
                                // Reached only if throwStorageError returns; it then raises
                                // NullPointerException, which the generic catch maps to -7.
                                throw null;
                            }
                        } else if (opcode != 3) {
                            if (str == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            file = this.storage.createFile(str);
                        } else {
                            if (str == null) {
                                throw new IllegalArgumentException("Required value was null.");
                            }
                            file = this.storage.getFileIfExists(str);
                        }
                        if (file == null) {
                            // A missing directory or file is reported as -6 rather than as an
                            // error.
                            return -6;
                        }

                        String absolutePath = file.getAbsolutePath();
                        byte[] bytes = absolutePath.getBytes(Charsets.UTF_8);
                        // A path longer than the buffer's capacity raises BufferOverflowException,
                        // which maps to -7; for example "/data/x" writes 7 bytes and returns 7.
                        notifications.put(bytes);
                        return notifications.position();
                    }

                    case 5:
                    case 7: {
                        if (opcode == 5) {
                            CallProtocol.requireExactKeys(j, "binding", "reference", "record");
                        } else {
                            CallProtocol.requireExactKeys(j, "binding", "reference");
                        }

                        JSONObject binding = j.getJSONObject("binding");
                        CallProtocol.requireExactKeys(binding, "installation_id", "store_id", "user_id", "device_id");
                        AccountSettings parseBinding = new AccountSettings(
                                binding.getString("installation_id"),
                                binding.getString("store_id"),
                                binding.getString("user_id"),
                                binding.getString("device_id"));

                        JSONObject reference = j.getJSONObject("reference");
                        CallProtocol.requireExactKeys(reference, "kind", "key_id");
                        // Only the "android_keystore" reference kind is accepted.
                        require(Intrinsics.areEqual(reference.getString("kind"), "android_keystore"));
                        UUID parseReference = UUID.fromString(reference.getString("key_id"));
                        // UUID.fromString accepts non-canonical spellings such as uppercase hex,
                        // so the round-trip comparison demands the canonical lowercase form;
                        // version 4 and variant 2 restrict it to random IETF UUIDs.
                        require(
                                Intrinsics.areEqual(parseReference.toString(), reference.getString("key_id"))
                                && parseReference.version() == 4
                                && parseReference.variant() == 2
                        );

                        if (opcode == 7) {
                            // Nothing is written, so the returned position is 0.
                            require(notifications.capacity() == 0);
                            // The action runs through SingleFlight keyed by the binding.
                            SingleFlight.runSingleFlight(parseBinding, new ActionRunner(this, parseBinding, parseReference));
                            return notifications.position();
                        }

                        // Opcode 5 copies out the key bytes; a key longer than 32 bytes overflows
                        // the buffer and yields -7.
                        require(notifications.capacity() == 32);
                        JSONObject jsonObject = j.getJSONObject("record");
                        CallProtocol.requireExactKeys(jsonObject, "kind", "wrapped");
                        require(Intrinsics.areEqual(jsonObject.getString("kind"), "android_keystore"));

                        WrappedKey wrappedKey = CallProtocol.unpackToken(CallProtocol.decodeBase64Url(jsonObject.getString("wrapped")));
                        // The UUID inside the unwrapped token must match the reference's key_id,
                        // so a record cannot be paired with a different reference.
                        require(Intrinsics.areEqual(wrappedKey.toUuid(), parseReference));

                        CallStorageKey callStorageKey = this.keyManager.decryptValue(parseBinding, wrappedKey);
                        try {
                            // Locks the key object so the wiped check and the copy see one
                            // consistent state.
                            synchronized (callStorageKey) {
                                if (callStorageKey.wiped) {
                                    throw new IllegalStateException(
                                            "Call storage key is closed"
                                    );
                                }

                                notifications.put(callStorageKey.key);
                            }
                        } catch (Throwable t2) {
                            // The key is closed on both paths. On failure it is
                            // passed along with the error, which is then rethrown.
                            kotlin.jdk7.AutoCloseableKt.closeFinally(callStorageKey, t2);
                            throw t2;
                        }
                        kotlin.jdk7.AutoCloseableKt.closeFinally(callStorageKey, null);
                        return notifications.position();
                    }
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12: {
                        // Each opcode has a fixed key set and an exact buffer capacity; any
                        // mismatch yields -8 before the callback is reached.
                        switch (opcode) {
                            case 8:
                                CallProtocol.requireExactKeys(j, "binding", "active_digest");
                                require(notifications.capacity() == 16384);
                                break;
                            case 9:
                            case 12: {
                                CallProtocol.requireExactKeys(j, "binding", "generation", "origin", "active_digest", "attestation_key");
                                require(notifications.capacity() == 0);
                                break;
                            }
                            case 10:
                                CallProtocol.requireExactKeys(j, "auth", "caller", "winner");
                                require(notifications.capacity() == 32768);
                                break;
                            case 11:
                                CallProtocol.requireExactKeys(j, "binding", "active_digest");
                                require(notifications.capacity() == 32768);
                                break;
                        }

                        if (this.platformCallback == null) {
                            // Without a platform callback these opcodes are reported with the same
                            // -9 used for opcode 6.
                            return -9;
                        }

                        media.effect.CallContext guard = CallTrace.guard;
                        CallTrace callTrace = this.nativeCallSink;
                        // Expose this call's trace to the platform callback, restoring the previous one afterwards.
                        ThreadLocal<CallTrace> threadLocal = CallTrace.perThread;
                        CallTrace callTrace2 = threadLocal.get();
                        // Installs this dispatcher's trace for the current thread while the
                        // callback runs; the previous value is kept to restore it.
                        threadLocal.set(callTrace);
                        int result;
                        try {
                            result = this.platformCallback.invoke(opcode, payload, notifications);
                        } finally {
                            // Uses remove instead of set(null), so no entry is left behind when
                            // the thread had none before.
                            if (callTrace2 == null) {
                                CallTrace.perThread.remove();
                            } else {
                                CallTrace.perThread.set(callTrace2);
                            }
                        }
                        if (result < 0) {
                            // Negative results from the callback are passed through unchanged, and
                            // the finally still resets the buffer.
                            return result;
                        }
                        // The callback must return exactly the number of bytes it wrote, within
                        // capacity; otherwise the result becomes -8.
                        require(result == notifications.position() && result <= notifications.capacity());
                        return notifications.position();
                    }
                    default:
                        // Unknown opcodes yield -5.
                        return -5;
                }
            } catch (CallStatusException e) {
                // The exception's positive status is negated into the return code.
                return -e.getStatus();
            } catch (KeyVaultException e2) {
                int status;
                // Maps the error code's ordinal to a status: for example ordinal 4 gives -9, and
                // ordinals 2 and 3 both give -8. UnmatchedCaseException is thrown inside a catch
                // clause, so the later catches do not handle it and it leaves invoke after the
                // finally runs.
                switch (e2.getCode().ordinal()) {
                    case 0:
                        status = 6;
                        break;
                    case 1:
                        status = 7;
                        break;
                    case 2:
                    case 3:
                        status = 8;
                        break;
                    case 4:
                        status = 9;
                        break;
                    case 5:
                        status = 5;
                        break;
                    default:
                        throw new UnmatchedCaseException();
                }
                return -status;
            } catch (IllegalArgumentException unused) {
                // Every failed require and every IllegalArgumentException from parsing, such as a
                // bad UUID string, ends here as -8.
                return -8;
            } catch (Throwable th) {
                // Any other failure, including JSON and buffer errors, becomes -7.
                return -7;
            }
        } finally {
            // With position and limit both 0, no bytes remain readable in the buffer, so the byte
            // count is carried only by the return value.
            notifications.position(0);
            notifications.limit(0);
        }
    }

    /**
     * The IllegalArgumentException thrown here becomes -8 in the main path and is only logged for
     * opcode 13.
     */
    private static void require(boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
