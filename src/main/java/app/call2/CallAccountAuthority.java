/*
 * Holds one call account's bound session, its short-lived token and an active digest, and answers
 * platform requests with JSON built from them. The lock field guards every mutable field. Each
 * change of session, token or digest replaces epochToken with a fresh BindingState, and callers
 * pass back the instance they saw, so a stale one fails by identity. The code needs beginBinding
 * to create the session, then setToken to store a token, then activate with a 32-byte digest,
 * because activate's snapshot requires a stored token. Listeners are copied under the lock and
 * told of changes after it is released, and close clears everything for good.
 */
package app.call2;

import app.cache.VideoMuxTask;
import app.cloud.upload.AccountSettings;
import app.core.ShareStore;
import app.crypto.mac.KeyProtoHandler;
import app.parcel.ParcelException;
import callbacks.UnaryFunction;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.Lists;
import io.polymorph.polymorph.callsv2.CallV2PlatformCallback;
import kotlin.jvm.internal.Intrinsics;
import sequences.KeyList;
import sequences.JsonKeys;
import kotlin.text.Charsets;
import text.Strings;
import tuples.ValuePair;

import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class CallAccountAuthority implements CallV2PlatformCallback, AutoCloseable {
   /**
    * Its j method is called in the caller/winner branch of handleRequest, outside the lock, with a
    * copy of the token payload.
    */
   public final CryptoProxy attestor;
   /**
    * Read as a Number and converted to double; snapshot and setToken reject non-finite readings.
    */
   public final ValueSupplier monotonicClock;
   /**
    * Second time source; snapshot keeps the smaller remaining lifetime of the two clocks, so
    * either clock running ahead shortens it.
    */
   public final ValueSupplier wallClock;
   /**
    * Guards every mutable field below; listener notification, the attestor call and
    * VideoMuxTask.start run outside it.
    */
   public final Object lock;
   /**
    * Matched by identity in requireSession; null before the first beginBinding and after close.
    */
   public ShareStore session;
   /**
    * Compared by identity, never by value; a new instance after each state change makes every
    * older one stale.
    */
   public BindingState epochToken;
   /**
    * Its payload is wiped before replacement or removal; null makes snapshot fail with MISSING.
    */
   public SealedRecord pendingToken;
   /**
    * Base64url form of the 32-byte digest given to activate; the empty string means no digest is
    * active.
    */
   public String activeDigest;
   /**
    * Listener per registration UUID, kept in insertion order, at most 16 entries.
    */
   public final LinkedHashMap pendingCallbacks;
   /**
    * Set once by close and never cleared.
    */
   public boolean closed;
   /**
    * Base64url form of the 32-byte constructor key, embedded in binding, trust and device JSON.
    */
   public final String attestationKey;

   /**
    * Fields are assigned before validation; any failure, including a URISyntaxException from new
    * URI, is rethrown unchanged through sneakyThrow.
    */
   public CallAccountAuthority(byte[] keyBytes, CryptoProxy attestor, ValueSupplier monotonicClock, ValueSupplier wallClock) {
      try {
         // Forces a NullPointerException for a null key before anything else runs.
         keyBytes.getClass();
         this.attestor = attestor;
         this.monotonicClock = monotonicClock;
         this.wallClock = wallClock;
         this.lock = new Object();
         this.epochToken = new BindingState();
         this.activeDigest = "";
         this.pendingCallbacks = new LinkedHashMap();
         this.attestationKey = CallProtocol.encodeBase64Url(keyBytes);
         // The origin must be a bare https URL with printable ASCII only, and the key must be 32 bytes.
         URI origin = new URI("https://api.services.example");
         if (Intrinsics.areEqual(origin.getScheme(), "https")) {
            String host = origin.getHost();
            if (host != null && host.length() != 0 && origin.getRawUserInfo() == null && origin.getRawQuery() == null
                    && origin.getRawFragment() == null) {
               String rawPath = origin.getRawPath();
               if (rawPath == null || rawPath.length() == 0) {
                  if (origin.getPort() != -1) {
                     int port = origin.getPort();
                     if (1 > port || port >= 65536) {
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        throw null;
                     }
                  }

                  if (!Strings.contains("https://api.services.example", '\\') && !Strings.contains("https://api.services.example", '%')) {
                     // The bound 28 is the length of the origin literal, so every character is
                     // checked to lie between '!' and '~'.
                     for (int index = 0; index < 28; index++) {
                        char character = "https://api.services.example".charAt(index);
                        if ('!' > character || character >= '\u007f') {
                           KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                           throw null;
                        }
                     }

                     // With this constant origin all URI checks pass, so the 32-byte key length
                     // decides whether construction succeeds.
                     if (keyBytes.length == 32) {
                        return;
                     }
                  }
               }
            }
         }

         KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         throw null;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Reading under the lock returns the marker from the last completed change.
    */
   public final BindingState getEpochToken() {
      BindingState current;
      synchronized (this.lock) {
         current = this.epochToken;
      }

      return current;
   }

   /** getEpochToken, beginBinding and clearToken under the names the credential install uses. */
   public final BindingState current() {
      return getEpochToken();
   }

   public final ShareStore open(BindingState expectedEpoch, AccountSettings settings) {
      return beginBinding(expectedEpoch, settings);
   }

   public final BindingState bind(ShareStore session, BindingState expectedEpoch) {
      return clearToken(session, expectedEpoch);
   }

   /**
    * Passes only when the session is current, snapshot succeeds and expectedEpoch is current;
    * unlike the binding methods, a marker mismatch here reports ACCESS_DENIED rather than
    * CONFLICT.
    */
   public final void requireEpoch(ShareStore session, BindingState expectedEpoch) {
      session.getClass();
      expectedEpoch.getClass();
      synchronized (this.lock) {
         this.requireSession(session);
         // Called only for its checks; the result is dropped.
         this.snapshot();
         if (expectedEpoch != this.epochToken) {
            fail(StorageErrorCode.ACCESS_DENIED);
            throw null;
         }
      }
   }

   /**
    * Like requireEpoch without an expected marker, but it also needs an active digest and returns
    * the marker current at that moment.
    */
   public final BindingState requireActiveEpoch(ShareStore session) {
      session.getClass();
      BindingState current;
      synchronized (this.lock) {
         this.requireSession(session);
         this.snapshot();
         if (this.activeDigest.length() == 0) {
            fail(StorageErrorCode.ACCESS_DENIED);
            throw null;
         }

         current = this.epochToken;
      }

      return current;
   }

   /**
    * Succeeds for any caller holding the current marker, even with no session yet, and fails with
    * CONFLICT after close. It drops every registered listener, wipes the token and digest, and
    * makes the new ShareStore the only session requireSession accepts.
    */
   public final ShareStore beginBinding(BindingState expectedEpoch, AccountSettings settings) {
      expectedEpoch.getClass();
      ShareStore newSession;
      List listeners;
      synchronized (this.lock) {
         if (this.closed || expectedEpoch != this.epochToken) {
            fail(StorageErrorCode.CONFLICT);
            throw null;
         }

         listeners = CollectionUtils.toList(this.pendingCallbacks.values());
         this.pendingCallbacks.clear();
         SealedRecord token = this.pendingToken;
         if (token != null) {
            ArrayUtils.wipe(token.payload);
         }

         this.pendingToken = null;
         this.activeDigest = "";
         this.epochToken = new BindingState();
         newSession = new ShareStore(settings, 16);
         this.session = newSession;
      }

      // Event 2 goes only to the listeners just removed.
      notifyListeners(2, listeners);
      return newSession;
   }

   /**
    * Discards the token and digest but keeps the session and listeners, then replaces the marker
    * and sends event 6. The new marker is returned because setToken requires it.
    */
   public final BindingState clearToken(ShareStore session, BindingState expectedEpoch) {
      session.getClass();
      expectedEpoch.getClass();
      BindingState newEpoch;
      List listeners;
      synchronized (this.lock) {
         this.requireSession(session);
         if (expectedEpoch != this.epochToken) {
            fail(StorageErrorCode.CONFLICT);
            throw null;
         }

         SealedRecord token = this.pendingToken;
         if (token != null) {
            ArrayUtils.wipe(token.payload);
         }

         this.pendingToken = null;
         this.activeDigest = "";
         newEpoch = new BindingState();
         this.epochToken = newEpoch;
         listeners = CollectionUtils.toList(this.pendingCallbacks.values());
      }

      notifyListeners(6, listeners);
      return newEpoch;
   }

   /**
    * Needs a 32-byte digest, the current session, a live token and the current marker. snapshot
    * runs before the marker check, so a missing or expired token reports MISSING or ACCESS_DENIED
    * even when the marker is stale.
    */
   public final void activate(ShareStore session, BindingState expectedEpoch, byte[] digest) {
      session.getClass();
      if (digest.length == 32) {
         List listeners;
         synchronized (this.lock) {
            this.requireSession(session);
            this.snapshot();
            if (expectedEpoch != this.epochToken) {
               fail(StorageErrorCode.CONFLICT);
               throw null;
            }

            this.activeDigest = CallProtocol.encodeBase64Url(digest);
            SealedRecord token = this.pendingToken;
            // snapshot has already proved the token is non-null.
            token.getClass();
            // A random UUID string becomes the token's generation, which bindingJson sends, so
            // requests carrying the previous generation no longer match.
            String generation = UUID.randomUUID().toString();
            generation.getClass();
            token.id = generation;
            this.epochToken = new BindingState();
            listeners = CollectionUtils.toList(this.pendingCallbacks.values());
         }

         notifyListeners(6, listeners);
         return;
      }

      // Any other digest length ends here.
      KeyProtoHandler.throwIllegalArgument("Failed requirement.");
   }

   @Override
   public final void close() {
      List listeners;
      synchronized (this.lock) {
         if (this.closed) {
            return;
         }

         this.closed = true;
         SealedRecord token = this.pendingToken;
         if (token != null) {
            ArrayUtils.wipe(token.payload);
         }

         this.pendingToken = null;
         this.activeDigest = "";
         this.session = null;
         this.epochToken = new BindingState();
         listeners = CollectionUtils.toList(this.pendingCallbacks.values());
         this.pendingCallbacks.clear();
      }

      notifyListeners(2, listeners);
   }

   @Override
   public int invoke(int operation, byte[] request, ByteBuffer response) {
      request.getClass();
      response.getClass();
      int result = -8;
      try {
         return this.handleRequest(operation, request, response);
      } catch (Exception failure) {
         if (failure instanceof KeyVaultException) {
            // Map the vault error to the negative status expected by the platform.
            int code;
            switch (((KeyVaultException) failure).code.ordinal()) {
               case 0:
                  code = 6;
                  break;
               case 1:
                  code = 7;
                  break;
               case 4:
                  code = 9;
                  break;
               case 5:
                  code = 5;
                  break;
               default:
                  code = 8;
                  break;
            }

            result = -code;
         } else if (!(failure instanceof IllegalArgumentException) && !(failure instanceof JSONException)) {
            result = -7;
         }
      }

      return result;
   }

   /**
    * Adds a listener for the current session and returns its key for removeCallback. A seventeenth
    * registration fails with CONFLICT; clearToken, activate and setToken notify entries with event
    * 6, and beginBinding and close drop them.
    */
   public final UUID registerCallback(ShareStore session, CallV2Handle handle) {
      session.getClass();
      handle.getClass();
      CallStateListener listener = new CallStateListener(handle, 0);
      UUID id;
      synchronized (this.lock) {
         this.requireSession(session);
         if (this.pendingCallbacks.size() >= 16) {
            fail(StorageErrorCode.CONFLICT);
            throw null;
         }

         id = UUID.randomUUID();
         this.pendingCallbacks.put(id, listener);
      }

      id.getClass();
      return id;
   }

   /**
    * No session check is made; an unknown id is ignored and no event is sent.
    */
   public final void removeCallback(UUID id) {
      id.getClass();
      synchronized (this.lock) {
         UnaryFunction removed = (UnaryFunction) this.pendingCallbacks.remove(id);
      }
   }

   /**
    * Identity check; once session is null, any non-null argument fails with CONFLICT.
    */
   public final void requireSession(ShareStore session) {
      if (session != this.session) {
         fail(StorageErrorCode.CONFLICT);
         throw null;
      }
   }

   /**
    * Every caller in this class holds lock. Returns the session, token, whole seconds left and the
    * monotonic time as a long, or fails with ACCESS_DENIED after close and MISSING without a
    * session or token.
    */
   public final CurrentCallStatus snapshot() {
      if (this.closed) {
         fail(StorageErrorCode.ACCESS_DENIED);
         throw null;
      }

      ShareStore owner = this.session;
      if (owner == null) {
         fail(StorageErrorCode.MISSING);
         throw null;
      }

      SealedRecord token = this.pendingToken;
      if (token == null) {
         fail(StorageErrorCode.MISSING);
         throw null;
      }

      double receivedWall = token.ratioMid;
      double receivedMonotonic = token.ratioLow;
      double monotonicNow = ((Number) this.monotonicClock.invoke()).doubleValue();
      double wallNow = ((Number) this.wallClock.invoke()).doubleValue();
      double lifetime = token.ratioHigh;
      // Example: ratioHigh 60, ratioLow 100, ratioMid 1000; at monotonic 130 and wall 1045 the two
      // remainders are 30 and 15, so remaining is 15.
      double remaining = Math.min(lifetime - (monotonicNow - receivedMonotonic), lifetime - (wallNow - receivedWall));
      // Reject non-finite or backwards clocks and tokens with less than a second left.
      if (!(Math.abs(monotonicNow) <= Double.MAX_VALUE) || !(Math.abs(wallNow) <= Double.MAX_VALUE)
              || monotonicNow < receivedMonotonic || wallNow < receivedWall || remaining < 1.0D
              || monotonicNow >= 9.223372036854776E18D) {
         fail(StorageErrorCode.ACCESS_DENIED);
         throw null;
      }

      // The bound on monotonicNow keeps the long cast within range, and remaining is at least 1
      // here, so the int cast gives at least 1.
      return new CurrentCallStatus(owner, token, (int) remaining, (long) monotonicNow);
   }

   /**
    * Builds the five-field object that validateAuth and the verify-only operations compare with
    * sameJson; digest is empty for operations 11 and 12 and the active digest otherwise.
    */
   public final JSONObject bindingJson(ShareStore owner, SealedRecord token, String digest) {
      try {
         JSONObject json = new JSONObject()
                 .put("binding", CallProtocol.toInstallationJson((AccountSettings) owner.holder))
                 .put("generation", token.id)
                 .put("origin", "https://api.services.example")
                 .put("active_digest", digest)
                 .put("attestation_key", this.attestationKey);
         json.getClass();
         return json;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Writes into a direct, writable buffer that starts at position 0; request bodies over 32768
    * bytes are refused. Operation 10 takes the caller/winner branch at the end; every other
    * operation needs a live token and runs entirely under lock.
    */
   public final int handleRequest(int operation, byte[] request, ByteBuffer response) {
      try {
         if (request.length <= 32768 && response.isDirect() && !response.isReadOnly() && response.position() == 0) {
            Charset charset = Charsets.UTF_8;
            // Text that is not a JSON object throws JSONException, which invoke maps to -8.
            JSONObject requestJson = new JSONObject(new String(request, charset));
            if (operation != 10) {
               int written;
               synchronized (this.lock) {
                  CurrentCallStatus status = this.snapshot();
                  ShareStore owner = status.owner;
                  SealedRecord token = status.state;
                  int remaining = status.remaining;
                  long now = status.now;
                  boolean withTrust;
                  // Operations 11 and 12 use an empty digest, so they work before activate; the
                  // others need an active digest.
                  if (operation != 11 && operation != 12) {
                     withTrust = false;
                  } else {
                     withTrust = true;
                  }

                  String digest;
                  if (withTrust) {
                     digest = "";
                  } else {
                     digest = this.activeDigest;
                  }

                  if (!withTrust && digest.length() == 0) {
                     fail(StorageErrorCode.ACCESS_DENIED);
                     throw null;
                  }

                  JSONObject expected = this.bindingJson(owner, token, digest);
                  // Operations 9 and 12 only verify: the buffer must have capacity 0, the request
                  // must equal the full binding object, and nothing is written. Otherwise only 8
                  // with capacity 16384 and 11 with capacity 32768 are accepted.
                  if (operation != 9 && operation != 12) {
                     if (!Lists.listOf(new Integer[]{8, 11}).contains(operation) || response.capacity() != (withTrust ? 32768 : 16384)) {
                        fail(StorageErrorCode.ACCESS_DENIED);
                        throw null;
                     }

                     // The request for 8 or 11 carries only binding and active_digest, without
                     // generation, origin or attestation_key.
                     JSONObject binding = new JSONObject().put("binding", CallProtocol.toInstallationJson((AccountSettings) owner.holder)).put("active_digest", digest);
                     binding.getClass();
                     if (!sameJson(requestJson, binding)) {
                        fail(StorageErrorCode.ACCESS_DENIED);
                        throw null;
                     }

                     // Whole seconds from snapshot, so the client sees at most the token's
                     // remaining lifetime.
                     expected.put("valid_for_seconds", remaining);
                     String prefix = expected.toString();
                     prefix.getClass();
                     // The token payload is spliced in as the value of a trailing "token" field.
                     prefix = Strings.dropLast(prefix).concat(",\"token\":\"");
                     String suffix = "\"}";
                     if (withTrust) {
                        // For operation 11 the binding object is nested under auth and followed by
                        // the token device's trust JSON and its payload/signature pair.
                        prefix = "{\"auth\":".concat(prefix);
                        JSONObject trust = token.wrapKey.toJson(now, this.attestationKey);
                        CurrentDevice device = token.wrapKey;
                        device.getClass();
                        JSONObject attestation = new JSONObject()
                                .put("payload", CallProtocol.encodeBase64Url(device.payload))
                                .put("signature", CallProtocol.encodeBase64Url(device.signature));
                        attestation.getClass();
                        suffix = "\"},\"trust\":" + trust + ",\"attestation\":" + attestation + "}";
                     }

                     byte[] prefixBytes = prefix.getBytes(charset);
                     prefixBytes.getClass();
                     byte[] suffixBytes = suffix.getBytes(charset);
                     suffixBytes.getClass();
                     // Overflow throws before any byte is written, and invoke turns it into -8.
                     if (prefixBytes.length + token.payload.length + suffixBytes.length > response.capacity()) {
                        throw new IllegalArgumentException("Failed requirement.");
                     }

                     // Payload bytes go in unescaped; setToken only admits token bytes from the
                     // base64-style set, none of which need JSON escaping. The position equals the
                     // byte count because it started at 0.
                     written = response.put(prefixBytes).put(token.payload).put(suffixBytes).position();
                  } else {
                     if (response.capacity() != 0 || !sameJson(requestJson, expected)) {
                        fail(StorageErrorCode.ACCESS_DENIED);
                        throw null;
                     }

                     written = 0;
                  }
               }

               return written;
            }

            // Operation 10 needs exactly the keys auth, caller and winner and a 32768-byte buffer.
            // Each party needs exactly user_id and device_id, both strings of 1 to 128 letters,
            // digits, '_' or '-'. Example: user_id "u_1" and device_id "d-2" pass; an empty id or
            // one containing '.' fails.
            Iterator<String> keys = requestJson.keys();
            keys.getClass();
            if (JsonKeys.toSet(JsonKeys.asSequence(keys)).equals(ArrayUtils.toSet(new String[]{"auth", "caller", "winner"})) && response.capacity() == 32768) {
               JSONObject auth = requestJson.getJSONObject("auth");
               JSONObject caller = requestJson.getJSONObject("caller");
               JSONObject winner = requestJson.getJSONObject("winner");
               for (JSONObject party : (List<JSONObject>) Lists.listOf(new JSONObject[]{caller, winner})) {
                  Iterator<String> partyKeys = party.keys();
                  partyKeys.getClass();
                  if (!JsonKeys.toSet(JsonKeys.asSequence(partyKeys)).equals(ArrayUtils.toSet(new String[]{"user_id", "device_id"}))) {
                     KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                     return 0;
                  }

                  for (String field : (List<String>) Lists.listOf(new String[]{"user_id", "device_id"})) {
                     if (!(party.get(field) instanceof String)) {
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        return 0;
                     }

                     String value = party.getString(field);
                     value.getClass();
                     Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{1,128}");
                     pattern.getClass();
                     if (!pattern.matcher(value).matches()) {
                        KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                        return 0;
                     }
                  }
               }

               CryptoProxy proxy = this.attestor;
               byte[] sealingKey;
               // auth must match the active binding; the payload is copied so it stays usable
               // after the lock is released, even if setToken or close wipes the stored one.
               synchronized (this.lock) {
                  auth.getClass();
                  this.validateAuth(auth);
                  SealedRecord token = this.pendingToken;
                  token.getClass();
                  byte[] payload = token.payload;
                  sealingKey = Arrays.copyOf(payload, payload.length);
               }

               core.Pair devices;
               // proxy.j runs without the lock, so other calls may change state meanwhile; the
               // copy is zeroed in finally whatever the outcome.
               try {
                  String callerUserId = caller.getString("user_id");
                  callerUserId.getClass();
                  String callerDeviceId = caller.getString("device_id");
                  callerDeviceId.getClass();
                  String winnerUserId = winner.getString("user_id");
                  winnerUserId.getClass();
                  String winnerDeviceId = winner.getString("device_id");
                  winnerDeviceId.getClass();
                  devices = proxy.j(callerUserId, callerDeviceId, winnerUserId, winnerDeviceId, sealingKey);
               } catch (Exception failure) {
                  // Only CallDirectoryException is translated; its directory ordinal picks the
                  // StorageErrorCode, and an ordinal above 3 throws ParcelException instead.
                  if (!(failure instanceof CallDirectoryException)) {
                     throw failure;
                  }

                  StorageErrorCode code;
                  switch (((CallDirectoryException) failure).directory.ordinal()) {
                     case 0:
                        code = StorageErrorCode.ACCESS_DENIED;
                        break;
                     case 1:
                        code = StorageErrorCode.MISSING;
                        break;
                     case 2:
                        code = StorageErrorCode.TEMPORARILY_UNAVAILABLE;
                        break;
                     case 3:
                        code = StorageErrorCode.INVALID_RECORD;
                        break;
                     default:
                        throw new ParcelException(0, 0);
                  }

                  fail(code);
                  throw null;
               } finally {
                  Arrays.fill(sealingKey, (byte) 0);
               }

               int written;
               synchronized (this.lock) {
                  // auth is checked again because state may have changed while unlocked; a closed
                  // binding, cleared digest or changed generation now fails, and the returned time
                  // stamps the output.
                  long now = this.validateAuth(auth);
                  // The returned pair must name the caller and winner that were asked for, in that
                  // order.
                  if (!Intrinsics.areEqual(((CurrentDevice) devices.first).userId, caller.getString("user_id"))
                          || !Intrinsics.areEqual(((CurrentDevice) devices.first).deviceId, caller.getString("device_id"))
                          || !Intrinsics.areEqual(((CurrentDevice) devices.second).userId, winner.getString("user_id"))
                          || !Intrinsics.areEqual(((CurrentDevice) devices.second).deviceId, winner.getString("device_id"))) {
                     fail(StorageErrorCode.ACCESS_DENIED);
                     throw null;
                  }

                  String result = new JSONObject()
                          .put("caller", ((CurrentDevice) devices.first).toJson(now, this.attestationKey))
                          .put("winner", ((CurrentDevice) devices.second).toJson(now, this.attestationKey))
                          .toString();
                  result.getClass();
                  byte[] resultBytes = result.getBytes(Charsets.UTF_8);
                  resultBytes.getClass();
                  // Overflow throws before writing, so the buffer stays untouched.
                  if (resultBytes.length > response.capacity()) {
                     throw new IllegalArgumentException("Failed requirement.");
                  }

                  written = response.put(resultBytes).position();
               }

               return written;
            }

            // A wrong key set or buffer size for operation 10 ends here.
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         } else {
            // An oversized request or unusable buffer ends here.
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         }

         return 0;
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Needs a live token and an active digest, and auth must equal bindingJson with that digest;
    * returns the snapshot's monotonic time. Every caller holds lock.
    */
   public final long validateAuth(JSONObject auth) {
      CurrentCallStatus status = this.snapshot();
      ShareStore owner = status.owner;
      SealedRecord token = status.state;
      long now = status.now;
      if (this.activeDigest.length() != 0 && sameJson(auth, this.bindingJson(owner, token, this.activeDigest))) {
         return now;
      } else {
         fail(StorageErrorCode.ACCESS_DENIED);
         throw null;
      }
   }

   /**
    * Accepts only a body passing isBase64UrlBytes and hashes it with SHA-256. The owner comes from
    * snapshot under lock, so this fails when closed, unbound or expired. The task gets this
    * object, the owner and the 32-byte hash, and is started outside the lock before being
    * returned.
    */
   public final VideoMuxTask newRequest(String action, String target, String label, byte[] encodedBody) throws NoSuchAlgorithmException {
      if (!isBase64UrlBytes(encodedBody)) {
         KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         return null;
      } else {
         byte[] bodyDigest = MessageDigest.getInstance("SHA-256").digest(encodedBody);
         ShareStore owner;
         synchronized (this.lock) {
            owner = this.snapshot().owner;
         }

         VideoMuxTask task = new VideoMuxTask(this, owner, action, target, label, bodyDigest, 2);
         task.start();
         return task;
      }
   }

   /**
    * Bytes must pass isBase64UrlBytes, validSeconds must be 1 to 120, and the device's user and
    * device ids must equal the session settings. Under lock it also needs the current session and
    * marker, finite clocks and a monotonic time that is not negative.
    */
   public final void setToken(ShareStore session, BindingState expectedEpoch, byte[] token, CurrentDevice device, int validSeconds) {
      if (isBase64UrlBytes(token) && 1 <= validSeconds && validSeconds < 121
              && Intrinsics.areEqual(device.userId, ((AccountSettings) session.holder).userId)
              && Intrinsics.areEqual(device.deviceId, ((AccountSettings) session.holder).deviceId)) {
         List listeners;
         synchronized (this.lock) {
            this.requireSession(session);
            if (expectedEpoch != this.epochToken) {
               fail(StorageErrorCode.CONFLICT);
               throw null;
            }

            double monotonicNow = ((Number) this.monotonicClock.invoke()).doubleValue();
            double wallNow = ((Number) this.wallClock.invoke()).doubleValue();
            if (!(Math.abs(monotonicNow) <= Double.MAX_VALUE) || !(Math.abs(wallNow) <= Double.MAX_VALUE) || monotonicNow < 0.0D) {
               fail(StorageErrorCode.ACCESS_DENIED);
               throw null;
            }

            SealedRecord previous = this.pendingToken;
            CurrentDevice previousDevice;
            // A token for another device invalidates the active digest.
            if (previous == null || (previousDevice = previous.wrapKey) == null || !previousDevice.matches(device)) {
               this.activeDigest = "";
            }

            // The old payload is wiped even when the digest is kept.
            previous = this.pendingToken;
            if (previous != null) {
               ArrayUtils.wipe(previous.payload);
            }

            // Both clock readings are stored with the token for later lifetime checks in snapshot.
            this.pendingToken = new SealedRecord(token, device, monotonicNow, wallNow, validSeconds);
            // New marker: the caller must fetch it again before activate.
            this.epochToken = new BindingState();
            listeners = CollectionUtils.toList(this.pendingCallbacks.values());
         }

         notifyListeners(6, listeners);
         return;
      }

      KeyProtoHandler.throwIllegalArgument("Failed requirement.");
   }

   @Override
   public final String toString() {
      // Fixed text, so string conversion never exposes the key, token or digest.
      return "CallV2AccountAuthority(<redacted>)";
   }

   /**
    * Accepts 1 to 8192 bytes of ASCII letters, digits and - . _ ~ + /, optionally followed by a
    * run of '=' that cannot start the array. Example: "ab+c==" passes; "ab=c", "=abc" and an empty
    * array fail.
    */
   public static boolean isBase64UrlBytes(byte[] bytes) {
      int length = bytes.length;
      if (1 <= length && length < 8193) {
         if (bytes.length == 0) {
            throw new NoSuchElementException("Array is empty.");
         }

         if (bytes[0] != 61) {
            // Padding ('=') may only appear at the end.
            boolean padding = false;
            for (byte value : bytes) {
               if (value == 61) {
                  padding = true;
               } else if (padding || (48 > value || value >= 58) && (65 > value || value >= 91) && (97 > value || value >= 123)
                       && !Lists.listOf(new Integer[]{45, 46, 95, 126, 43, 47}).contains((int) value)) {
                  return false;
               }
            }

            return true;
         }
      }

      return false;
   }

   /**
    * Deep equality limited to strings and nested objects: key sets must match exactly and each
    * leaf pair must be two equal strings. Numbers, booleans, arrays and JSON null never match, so
    * an object holding {"n":1} differs even from itself.
    */
   public static boolean sameJson(JSONObject first, JSONObject second) {
      try {
         Set firstKeys = JsonKeys.toSet(JsonKeys.asSequence(first.keys()));
         Set secondKeys = JsonKeys.toSet(JsonKeys.asSequence(second.keys()));
         if (firstKeys.equals(secondKeys)) {
            Iterator keys = ((KeyList) JsonKeys.asSequence(second.keys())).iterator();

            while (keys.hasNext()) {
               String key = (String) keys.next();
               Object left = first.get(key);
               Object right = second.get(key);
               if (left instanceof JSONObject && right instanceof JSONObject) {
                  if (!sameJson((JSONObject) left, (JSONObject) right)) {
                     return false;
                  }
               } else {
                  boolean bothStrings;
                  if (left instanceof String && right instanceof String) {
                     bothStrings = true;
                  } else {
                     bothStrings = false;
                  }

                  if (!bothStrings || !left.equals(right)) {
                     return false;
                  }
               }
            }

            return true;
         } else {
            return false;
         }
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Always throws a KeyVaultException without declaring it; the throw null after each call is
    * never reached.
    */
   public static void fail(StorageErrorCode code) {
      throw sneakyThrow(new KeyVaultException(code));
   }

   /**
    * Calls every listener with the event even when one throws, then rethrows the first exception;
    * callers run it after releasing lock.
    */
   public static void notifyListeners(int event, List listeners) {
      Exception firstFailure = null;
      for (UnaryFunction listener : (List<UnaryFunction>) listeners) {
         try {
            listener.invoke(event);
         } catch (Exception failure) {
            if (firstFailure == null) {
               firstFailure = failure;
            }
         }
      }

      if (firstFailure != null) {
         throw sneakyThrow(firstFailure);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
