/*
 * Holds one account's call scope: a lazily built native store client, a crypto session issuing
 * epoch tokens, and at most one foreground or background call slot plus a held scope name.
 * Exclusive operations pass through runExclusive, whose one-permit semaphore refuses a second
 * caller instead of queueing it. Call slots, the account state and the credential are read and
 * written under stateLock. Once setAccountState records a DetachReason, checkState fails with
 * account_invalidated, and most methods call it before and after native steps. The store is
 * prepared by initializeBinding, which provisions the installation binding, then opened by
 * ensureStoreOpen or openStore: close, submit the credential, activate the registration, open, and
 * capture an epoch that later steps recheck with requireEpoch.
 */
package app.call2;

import app.cloud.upload.AccountSettings;
import app.cloud.upload.CallConfig;
import app.cloud.upload.ComponentHolder;
import app.cloud.upload.DispatchHost;
import app.core.ShareStore;
import app.crypto.mac.KeyProtoHandler;
import app.plugin.PluginHandler;
import camera.session.CleanupTicketHolder;
import checks.Analytics;
import app.call.dispatch.DispatchCallable;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Semaphore;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;
import tasks.PayloadTask;

/**
 * Every field is public, so code outside this class can reach it. Call slots, accountState,
 * callCredential and the registration handle are changed here under stateLock. The store fields
 * activeStore, registrationActive and cachedKeyHandle are changed here without it.
 */
public final class ForegroundCallScope {
   public final CleanupTicketHolder context;
   public final String storeId;
   public final String userId;
   public final String operationKey;
   public final boolean hasSlot;
   public final boolean coldScope;
   /**
    * One permit: runExclusive takes it with tryAcquire, so while one operation runs, any other is
    * refused with CallStatusException(3, 0) rather than blocked.
    */
   public final Semaphore operationLock = new Semaphore(1);
   /**
    * Guards the call slots, heldScopeName, accountState, callCredential and the registration
    * handle and id. getAccessToken, getGrantedToken and getCounter take an inner lock only after
    * this one.
    */
   public final Object stateLock = new Object();
   /**
    * Built in the constructor from the context's call key. It hands out and checks the epoch
    * tokens used by the store methods, and setAccountState closes it.
    */
   public final CallAccountAuthority cryptoSession;
   /**
    * Its foreground flag is set by setCounterEnabled and cleared by setAccountState; getCounter
    * reads its generation only while the flag is on.
    */
   public final ForegroundGuard sequenceCounter;
   public String sessionToken;
   /**
    * Set by openStore on a warm scope from the call id and the epoch captured there.
    * tryReuseCredential compares its n against the id it is given and passes its o to
    * requireEpoch. releaseRegistration clears it.
    */
   public xe.e_2 activeStore;
   /**
    * The epoch captured by ensureStoreOpen after a full open; its fast path reuses it while
    * requireEpoch still accepts it, and forceCloseStore clears it.
    */
   public BindingState cachedKeyHandle;
   /**
    * Stored before the initialize request goes out and cleared once a local status is read, so an
    * attempt that fails in between leaves it set for the next initializeBinding to resend.
    */
   public String pendingInstallationId;
   /**
    * Set once, just before the reservation request; a second initializeBinding that reaches
    * provisioning throws instead of reserving again.
    */
   public boolean provisioningStarted;
   public NativeCall rpcClient;
   public CallV2Handle registration;
   public UUID registrationId;
   /**
    * Null while the account is attached. setAccountState only replaces it with a reason of higher
    * ordinal, so it never moves back to a milder reason.
    */
   public DetachReason accountState;
   public String operationToken;
   public ComponentHolder storeHandle;
   public ComponentHolder sessionHandle;
   public ComponentHolder recoveryHandle;
   public boolean scopeReady;
   public boolean synchronizedFlag;
   public boolean scopeRegistered;
   /**
    * The SHA-256 digest that a supplied or cached credential must match, compared with
    * MessageDigest.isEqual in tryReuseCredential and submitPayload.
    */
   public byte[] scopeDigest;
   public SessionState foregroundCall;
   public BackgroundCall backgroundCall;
   public boolean callHeld;
   public String heldScopeName;
   public AccountSettings binding;
   /**
    * Zeroed and set to null by setAccountState. submitPayload(null) works on a copy of it taken
    * under stateLock.
    */
   public byte[] callCredential;
   public ShareStore activeSession;
   public boolean registrationActive;

   public ForegroundCallScope(
      CleanupTicketHolder context, String storeId, String userId, String operationKey, boolean hasSlot, boolean coldScope, String operationToken
   ) {
      super();
      this.context = context;
      this.storeId = storeId;
      this.userId = userId;
      this.operationKey = operationKey;
      this.hasSlot = hasSlot;
      this.coldScope = coldScope;
      // The casts require the context to carry a DirectoryClient, a byte array key and a
      // ValueSupplier, or construction fails with ClassCastException.
      DirectoryClient directory = (DirectoryClient)context.directoryClient;
      byte[] callKey = (byte[])context.callKey;
      callbacks.ValueSupplier callback = (callbacks.ValueSupplier)context.callback;
      this.cryptoSession = new CallAccountAuthority(
         callKey,
         new CryptoProxy(5, directory, DirectoryClient.class, "pair",
            "pair(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;[B)Lkotlin/Pair;", 0, 0),
         callback, directory.clock
      );
      this.operationToken = operationToken;
      this.sequenceCounter = new ForegroundGuard();
   }

   /**
    * Accepts a slot object only if its keys are exactly binding, key_recorded and revoked, the two
    * flags are Boolean, and binding has exactly installation_id, store_id, user_id and device_id.
    * For example, an extra key at either level, or key_recorded given as the string "true", fails.
    * Every failure goes to throwIllegalArgument("Failed requirement."), and the values are read
    * with getString, which throws if one is missing.
    */
   public static AccountSettings parseBinding(JSONObject slot) throws JSONException {
      Iterator<String> iterator = slot.keys();
      iterator.getClass();
      // The keys gathered from the iterator must equal this set, so a missing key and an added key
      // both fail the test.
      if (vf.f_2.w(vf.f_2.u(iterator)).equals(kotlin.collections.SetsKt.setOf(new String[]{"binding", "key_recorded", "revoked"}))) {
         if (slot.get("key_recorded") instanceof Boolean && slot.get("revoked") instanceof Boolean) {
            JSONObject bindingObject = slot.getJSONObject("binding");
            Iterator<String> bindingKeys = bindingObject.keys();
            bindingKeys.getClass();
            if (vf.f_2.w(vf.f_2.u(bindingKeys))
                    .equals(kotlin.collections.SetsKt.setOf(new String[]{"installation_id", "store_id", "user_id", "device_id"}))) {
               return new AccountSettings(Objects.requireNonNull(bindingObject.getString("installation_id")),
                       Objects.requireNonNull(bindingObject.getString("store_id")),
                       Objects.requireNonNull(bindingObject.getString("user_id")),
                       Objects.requireNonNull(bindingObject.getString("device_id")));
            }
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         } else {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         }
      } else {
         KeyProtoHandler.throwIllegalArgument("Failed requirement.");
      }
      return null;
   }

   /**
    * A null name fails at getClass before the lock is tried. The store operation, mode 0, runs
    * under runExclusive, so it is refused while another exclusive operation runs.
    */
   public final NativeCallStatus queryStatus(String scopeName) {
      scopeName.getClass();
      return (NativeCallStatus)this.runExclusive(new CallStoreOperation(this, scopeName, 0));
   }

   /**
    * The name must be 1 to 128 of letters, digits, underscore, colon or hyphen. Then the scope
    * must be warm, synchronized, registered and not held. Finally no call slot may be taken, and
    * any held name must equal scopeName.
    */
   public final boolean acquireScope(String scopeName, boolean isNewScope) throws CallStatusException {
      Pattern pattern = Pattern.compile("^[A-Za-z0-9_:-]{1,128}$");
      pattern.getClass();
      if (pattern.matcher(scopeName).matches()) {
         this.checkState();
         if (this.coldScope) {
            throw new InvalidNameException("cold_scope");
         } else if (!this.synchronizedFlag) {
            throw new InvalidNameException("not_synchronized");
         } else if (!this.scopeRegistered) {
            throw new InvalidNameException("scope_not_registered");
         } else if (this.callHeld) {
            throw new InvalidNameException("call_held");
         } else {
            synchronized (this.stateLock) {
               if (this.foregroundCall == null && this.backgroundCall == null
                       && (this.heldScopeName == null || this.heldScopeName.equals(scopeName))) {
                  // True only when no name was held and the caller asks for a new scope. With
                  // nothing held, ("a", true) returns true and holds "a"; repeating it returns
                  // false; ("b", true) then throws CallStatusException(3, 0).
                  boolean acquired = this.heldScopeName == null;
                  acquired &= isNewScope;
                  // With isNewScope false the call only checks that the name is compatible and
                  // records nothing.
                  if (isNewScope) {
                     this.heldScopeName = scopeName;
                  }

                  return acquired;
               } else {
                  throw new CallStatusException(3, 0);
               }
            }
         }
      } else {
         KeyProtoHandler.throwIllegalArgument("Failed requirement.");
         return false;
      }
   }

   /**
    * Throws IllegalArgumentException when no foreground call exists or its operation id differs,
    * so callers never act on a different call's slot.
    */
   public final SessionState getForegroundCall(String callId) {
      synchronized (stateLock) {
         checkState();
         SessionState call = foregroundCall;
         if (call == null) {
            throw new IllegalArgumentException("Required value was null.");
         }
         if (call.config.operationId.equals(callId)) {
            return call;
         }
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   /**
    * Same rule for the background slot, matched on the offer's call id rather than an operation
    * id.
    */
   public final BackgroundCall getBackgroundCall(String callId) {
      synchronized (stateLock) {
         checkState();
         BackgroundCall call = backgroundCall;
         if (call == null) {
            throw new IllegalArgumentException("Required value was null.");
         }
         if (call.host.offer.callId.equals(callId)) {
            return call;
         }
         throw new IllegalArgumentException("Failed requirement.");
      }
   }

   public final boolean hasForegroundCall() {
      synchronized (this.stateLock) {
         this.checkState();
         return this.foregroundCall != null;
      }
   }

   /**
    * Rejected on a cold scope before the account check. Runs under stateLock so it cannot
    * interleave with setAccountState turning the guard off.
    */
   public final void setCounterEnabled(boolean active) {
      synchronized (stateLock) {
         if (coldScope) {
            throw new IllegalStateException("Check failed.");
         }
         checkState();
         sequenceCounter.setForeground(active);
      }
   }

   /**
    * Returns true only when an open store is cached for this same id, the session exists, the
    * scope is warm and not held, the registration is active, and the cached epoch still passes
    * requireEpoch. An epoch failure gives false so the caller reopens. A supplied key whose digest
    * does not match throws instead.
    */
   public final boolean tryReuseCredential(String storeId, byte[] hmacKey) {
      try {
         this.checkState();
         xe.e_2 cached = this.activeStore;
         if (cached == null) {
            return false;
         } else {
            ShareStore session = this.activeSession;
            if (session == null) {
               return false;
            } else if (this.coldScope) {
               return false;
            } else if (this.callHeld) {
               return false;
            } else if (this.registrationActive && kotlin.jvm.internal.Intrinsics.areEqual(cached.n, storeId)) {
               if (hmacKey != null) {
                  int length = hmacKey.length;
                  // Allowed lengths are 1 to 8192 bytes: an empty key or one of 8193 bytes fails
                  // the requirement.
                  if (1 > length || length >= 8193) {
                     KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                     return false;
                  }
                  MessageDigest digest = MessageDigest.getInstance("SHA-256");
                  byte[] digestKey = digest.digest(hmacKey);

                  try {
                     byte[] expected = this.scopeDigest;
                     if (expected == null || !MessageDigest.isEqual(expected, digestKey)) {
                        throw new IllegalStateException("Check failed.");
                     }
                  } finally {
                     // The digest is zeroed in finally, so it is wiped even when the comparison
                     // throws.
                     digestKey.getClass();
                     Arrays.fill(digestKey, 0, digestKey.length, (byte)0);
                  }
               }

               try {
                  this.cryptoSession.requireEpoch(session, (BindingState)cached.o);
                  return true;
               } catch (Exception error) {
                  return false;
               }
            } else {
               return false;
            }
         }
      } catch (Throwable undeclared) {
         // Rethrows checked exceptions, such as the NoSuchAlgorithmException from getInstance,
         // unchanged and without wrapping.
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * On a cold scope only a null key is accepted, and it just refreshes the operation token. On a
    * warm scope the credential comes from the argument or the cached callCredential. Its digest
    * must match scopeDigest, and it is then handed with a cleared epoch token to checkDevices.
    */
   public final void submitPayload(byte[] hmacKey) {
      try {
         this.checkState();
         ShareStore session = this.activeSession;
         if (session == null) {
            KeyProtoHandler.throwIllegalArgument("Required value was null.");
            return;
         } else if (this.coldScope) {
            if (hmacKey == null) {
               this.refreshOperationToken(session);
               return;
            } else {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
               return;
            }
         } else {
            byte[] credential;
            if (hmacKey != null) {
               int length = hmacKey.length;
               if (1 > length || length >= 8193) {
                  KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                  return;
               }
               // A copy, because the finally below zeroes it; the caller's array is left as it
               // was.
               credential = Arrays.copyOf(hmacKey, hmacKey.length);
            } else {
               synchronized (this.stateLock) {
                  this.checkState();
                  byte[] cached = this.callCredential;
                  if (cached == null) {
                     throw new IllegalArgumentException("Required value was null.");
                  }

                  // Copied under stateLock so a concurrent setAccountState, which zeroes
                  // callCredential in place, cannot wipe the bytes while they are in use.
                  credential = Arrays.copyOf(cached, cached.length);
               }
            }

            try {
               MessageDigest digest = MessageDigest.getInstance("SHA-256");
               byte[] digestKey = digest.digest(credential);
               boolean matches = true;

               try {
                  byte[] expected = this.scopeDigest;
                  if (expected == null || !MessageDigest.isEqual(expected, digestKey)) {
                     matches = false;
                  }
               } finally {
                  digestKey.getClass();
                  Arrays.fill(digestKey, 0, digestKey.length, (byte)0);
               }

               // Unlike tryReuseCredential, a missing scopeDigest also counts as a mismatch here
               // and always throws.
               if (!matches) {
                  throw new IllegalStateException("Call credential needs a new scope");
               }

               CallAccountAuthority auth = this.cryptoSession;
               BindingState epochToken = auth.clearToken(session, auth.getEpochToken());
               ((DirectoryClient)this.context.directoryClient).checkDevices(
                  this.cryptoSession, session, epochToken, credential, this.operationKey, new RegistrationTask(this, 3)
               );
               // Checked again after the native device check, so a detach that happened during it
               // fails this call.
               this.checkState();
            } finally {
               Arrays.fill(credential, 0, credential.length, (byte)0);
            }
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Fast path: with a cached epoch and an active registration, it returns once requireEpoch
    * passes. If that check fails, forceCloseStore tears down first. Either way the full sequence
    * then closes, submits the cached credential, activates, opens and caches a fresh epoch.
    */
   public final void ensureStoreOpen() throws JSONException, CallStatusException {
      ShareStore session = this.activeSession;
      if (session == null) {
         KeyProtoHandler.throwIllegalArgument("Required value was null.");
         return;
      } else {
         BindingState cachedHandle = this.cachedKeyHandle;
         CallAccountAuthority auth = this.cryptoSession;
         if (cachedHandle != null && this.registrationActive) {
            try {
               auth.requireEpoch(session, cachedHandle);
               return;
            } catch (Exception error) {
               this.forceCloseStore();
            }
         }

         // After forceCloseStore this does nothing, because releaseRegistration has already set
         // activeStore to null and closeStore returns early on null.
         closeStore();
         // Passing null makes a warm scope use the cached callCredential, which must still be set.
         this.submitPayload(null);
         this.activate(session);
         this.getRpcClient().openRegistered(auth, session);
         this.cachedKeyHandle = auth.requireActiveEpoch(session);
      }
   }

   public final void setAccountState(DetachReason reason) {
      try {
         synchronized (stateLock) {
            // Keeps the reason with the higher ordinal. With one of ordinal 2 stored, a later one
            // of ordinal 1 is ignored, while the wipe and teardown below still run again.
            if (accountState == null || reason.ordinal() > accountState.ordinal()) {
               accountState = reason;
            }
            byte[] credential = callCredential;
            if (credential != null) {
               int length = credential.length;
               for (int index = 0; index < length; ++index) {
                  credential[index] = 0;
               }
            }

            callCredential = null;
            // Each teardown step has its own try so that one failure does not skip the rest. The
            // first four keep the latest failure, the registration step only fills an empty one,
            // and the failure is rethrown at the end.
            Exception thrown = null;

            try {
               sequenceCounter.setForeground(false);
            } catch (Exception error) {
               thrown = error;
            }

            try {
               SessionState call = foregroundCall;
               if (call != null) {
                  // Uses the stored accountState, which may be stronger than reason, so the call
                  // state follows the strongest reason seen: 5 when it is SIGNED_OUT, otherwise 2.
                  call.setState(accountState == DetachReason.SIGNED_OUT ? 5 : 2);
               }
            } catch (Exception error) {
               thrown = error;
            }

            try {
               BackgroundCall call = backgroundCall;
               if (call != null) {
                  call.setState(accountState == DetachReason.SIGNED_OUT ? 5 : 2);
               }
            } catch (Exception error) {
               thrown = error;
            }

            try {
               cryptoSession.close();
            } catch (Exception error) {
               thrown = error;
            }

            try {
               if (accountState == DetachReason.SIGNED_OUT) {
                  CallV2Handle handle = registration;
                  if (handle != null) {
                     handle.control(5);
                  }
               } else {
                  CallV2Handle handle = registration;
                  if (handle != null) {
                     handle.control(2);
                  }
               }
            } catch (Exception error) {
               if (thrown == null) thrown = error;
            }

            if (thrown != null) throw thrown;
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Java monitors are reentrant, so callers already holding stateLock can call this without
    * deadlock.
    */
   public final void checkState() {
      synchronized (stateLock) {
         CallProtocol.ensureState("account_invalidated", accountState == null);
      }
   }

   /**
    * Sends any pending initialize, reads the local status, and initializes with a fresh
    * installation id if none exists. An existing unrevoked slot must match this scope and have its
    * key recorded. A revoked one is retired and replaced by a new binding, whose key is then
    * reserved once.
    */
   public final AccountSettings initializeBinding() throws JSONException, CallStatusException {
      if (this.coldScope) {
         Analytics.throwIllegalState("Check failed.");
         return null;
      } else {
         this.checkState();
         String pending = this.pendingInstallationId;
         // Resends an initialize left pending by an earlier attempt, with the same installation
         // id, before anything else is read.
         if (pending != null) {
            NativeCall client = this.getRpcClient();
            JSONObject request = new JSONObject().put("op", "initialize").put("installation_id", pending);
            request.getClass();
            client.request(request);
         }

         JSONObject status = this.readLocalStatus();
         // A null status means the native side has no installation yet. The new id is saved as
         // pending before the request, so if the request fails a retry reuses it.
         if (status == null) {
            String newInstallationId = UUID.randomUUID().toString();
            newInstallationId.getClass();
            this.pendingInstallationId = newInstallationId;
            this.checkState();
            NativeCall client = this.getRpcClient();
            JSONObject request = new JSONObject().put("op", "initialize").put("installation_id", newInstallationId);
            request.getClass();
            client.request(request);
            status = this.readLocalStatus();
            if (status == null) {
               KeyProtoHandler.throwIllegalArgument("Required value was null.");
               return null;
            }
         }

         this.pendingInstallationId = null;
         this.checkState();
         // optJSONObject returns null both for an absent slot and for a JSON null one, and either
         // leads to building a new binding below.
         JSONObject slot = status.optJSONObject("slot");
         if (slot != null) {
            AccountSettings expected = parseBinding(slot);
            // A live slot for another store or user throws AccountMismatchException carrying the
            // ids it expected. A matching slot is returned only if its key is recorded; otherwise
            // explicit recovery is needed.
            if (!slot.getBoolean("revoked")) {
               if (!this.matchesBinding(expected)) {
                  String expectedStoreId = (String)expected.storeId;
                  String expectedUserId = (String)expected.userId;
                  throw new AccountMismatchException(expectedStoreId, expectedUserId);
               }

               this.binding = expected;
               if (slot.getBoolean("key_recorded")) {
                  return expected;
               }

               Analytics.throwIllegalState("Call key provisioning needs explicit recovery");
               return null;
            }

            // A revoked slot is retired with its old binding, and the code then falls through to
            // build a replacement.
            this.sendExpectedBinding("retire", expected);
         }

         // Reuses a binding stored by an earlier call. Otherwise it is built from the native
         // installation id, this scope's store and user ids, and a fresh random device id.
         AccountSettings settings = this.binding;
         if (settings == null) {
            String installationId = status.getString("installation_id");
            installationId.getClass();
            String deviceId = UUID.randomUUID().toString();
            deviceId.getClass();
            String store = this.storeId;
            if (store == null) {
               KeyProtoHandler.throwIllegalArgument("Required value was null.");
               return null;
            }

            String user = this.userId;
            if (user == null) {
               KeyProtoHandler.throwIllegalArgument("Required value was null.");
               return null;
            }

            settings = new AccountSettings(installationId, store, user, deviceId);
            this.binding = settings;
         }

         if (!this.provisioningStarted) {
            this.checkState();
            this.provisioningStarted = true;
            NativeCall client = this.getRpcClient();
            // The reservation runs under the native client's own exclusive section, mode 1, and
            // the account state is checked again once it returns.
            WrappedKey reservation = (WrappedKey)client.runExclusive(new KeyReserveTask(client, settings, 1));
            this.checkState();
            return settings;
         } else {
            Analytics.throwIllegalState("Call key provisioning needs explicit recovery");
            return null;
         }
      }
   }

   /**
    * Null both when the account is detached and when no binding has been stored yet.
    */
   public final core.Pair getStoredCredential() {
      synchronized (stateLock) {
         if (accountState != null) {
            return null;
         }
         AccountSettings current = binding;
         if (current != null) {
            return new core.Pair((String)current.storeId, (String)current.userId);
         }
         return null;
      }
   }

   /** getStoredCredential as the media-failure records take it: the store and user ids, or null. */
   public final base.ValuePair traceContext() {
      core.Pair ids = getStoredCredential();
      return ids == null ? null : new base.ValuePair(ids.first, ids.second);
   }

   public final String getSessionToken() {
      synchronized (this.stateLock) {
         return this.accountState == null ? this.sessionToken : null;
      }
   }

   /**
    * Marks the matching foreground call with state 1; a missing or different call throws from
    * getForegroundCall.
    */
   public final void dropScope(String callId) {
      callId.getClass();
      synchronized (this.stateLock) {
         this.getForegroundCall(callId).setState(1);
      }
   }

   public final void enqueue(OutgoingIntent operation) {
      this.runExclusive(new DispatchCallable(this, 24, operation));
   }

   /** Runs a queued call task under this scope's exclusive lock, as enqueue does for an intent. */
   public final void enqueue(kotlin.jvm.functions.Function0 task) {
      this.runExclusive(task);
   }

   /**
    * Builds a CallConfig from the session's account and the context's call key, resolves a token
    * from the current epoch and the previous token, and stores it only after checkState passes, so
    * a detach during resolution keeps the old token.
    */
   public final void refreshOperationToken(ShareStore session) {
      this.checkState();
      CleanupTicketHolder holder = this.context;
      DirectoryClient directory = (DirectoryClient)holder.directoryClient;
      NativeCall client = this.getRpcClient();
      AccountSettings account = (AccountSettings)session.holder;
      byte[] callKey = (byte[])holder.callKey;
      callKey.getClass();
      CallConfig config = new CallConfig(account, callKey);
      CallAccountAuthority auth = this.cryptoSession;
      String resolved = directory.resolveUserKey(client, config, auth, session, auth.getEpochToken(), this.operationToken);
      this.checkState();
      this.operationToken = resolved;
   }

   public final NativeCallStatus getCallStatus() {
      try {
         NativeCall call = this.getRpcClient();
         JSONObject request = new JSONObject().put("op", "call_status");
         request.getClass();
         // The native request is made before stateLock is taken; only the cleanup of terminal
         // phases runs under it.
         byte[] response = call.request(request);
         NativeCallStatus state = CallProtocol.parseCallState(response);
         synchronized (this.stateLock) {
            BackgroundCall background = this.backgroundCall;
            CallRtcOwner rtcOwner;
            // The phases ended, answered_elsewhere and revoked are terminal. Their RTC owners and
            // ICE preparations are closed under stateLock so the call slots cannot change meanwhile.
            if (background != null && (rtcOwner = background.rtcOwner) != null && kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere", "revoked"}).contains(state.phase)) {
               rtcOwner.close();
            }

            SessionState args = this.foregroundCall;
            CallRtcOwner foregroundOwner;
            if (args != null && (foregroundOwner = args.rtcOwner) != null && kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere", "revoked"}).contains(state.phase)) {
               foregroundOwner.close();
            }

            // For the same terminal phases, the background preparation and the foreground buffer
            // are closed as well.
            if (kotlin.collections.SetsKt.setOf(new String[]{"ended", "answered_elsewhere", "revoked"}).contains(state.phase)) {
               background = this.backgroundCall;
               CallIcePreparation preparation;
               if (background != null && (preparation = background.preparation) != null) {
                  preparation.close();
               }

               SessionState foreground = this.foregroundCall;
               if (foreground != null) {
                  CallIcePreparation buffer = foreground.buffer;
                  if (buffer != null) {
                     buffer.close();
                  }
               }
            }

            return state;
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /** The connection state of callId's foreground RTC owner, as getAccessToken reads it. */
   public final String getConnectionState(String callId) {
      return getAccessToken(callId);
   }

   /**
    * Same read as getConnectionState, under another name.
    */
   public final String resolve(String callId) {
      return getAccessToken(callId);
   }

   public final String connectionState(String callId) {
      return getAccessToken(callId);
   }

   /** The saved revision that end-of-call work is scheduled under (null while detached). */
   public final String getWorkScope() {
      return getSessionToken();
   }

   public final NativeCallStatus findCallRecord(String callId) {
      return getCallInfo(callId);
   }

   public final SessionState getSessionState(String callId) {
      return getForegroundCall(callId);
   }

   /**
    * Same refusal rule as runExclusive: while another operation holds the permit, op is not run at
    * all.
    */
   public final Object runOperation(kotlin.jvm.functions.Function0 op) {
      return runExclusive(op);
   }

   public final Object submit(kotlin.jvm.functions.Function0 op) {
      return runExclusive(op);
   }

   /** getCallStatus under the name the answer task uses. */
   public final NativeCallStatus status() {
      return getCallStatus();
   }

   /** checkState under the name the media task uses between its native steps. */
   public final void flush() {
      checkState();
   }

   /** assertNoActiveCall under the name the credential install uses: no call slot is taken. */
   public final void ensureReady() {
      assertNoActiveCall();
   }

   /** fetchSnapshot under the name the credential install uses. */
   public final String describe(CallConfig config) throws JSONException, CallStatusException {
      return fetchSnapshot(config);
   }

   /** activate under the name the credential install uses. */
   public final void attach(ShareStore session) {
      activate(session);
   }

   /** checkState under the names the call tasks use: the scope is open, and still usable. */
   public final void checkOpen() {
      checkState();
   }

   public final void checkReady() {
      checkState();
   }

   public final NativeCall nativeCall() {
      return getRpcClient();
   }

   /** The background (incoming) call's status, as the native store reports it. */
   public final NativeCallStatus findStatus(String callId) {
      return queryStatus(callId);
   }

   /**
    * Same checks as getBackgroundCall: the slot must exist and carry this call id.
    */
   public final BackgroundCall sessionFor(String callId) {
      return getBackgroundCall(callId);
   }

   /** The foreground call's transport history and the signalling state of its RTC owner. */
   public final CallTransportState getTransportState(String callId) {
      SessionState call = getForegroundCall(callId);
      return new CallTransportState(call.history, new SignalingState(call.rtcOwner));
   }

   /** The foreground call's leg: its transport history and the session token of its RTC owner. */
   public final CallLeg legFor(String callId) {
      SessionState call = getForegroundCall(callId);
      return new CallLeg(new app.signaling.SignalingClient(call.history), new LegState(call.rtcOwner));
   }

   /**
    * Same check as refresh.
    */
   public final void refreshLegs() {
      ensureHeldCallOpen();
   }

   /** Checks, under stateLock, that the held call is still open before its media is resumed. */
   public final void refresh() {
      ensureHeldCallOpen();
   }

   /**
    * Valid only while a call is held. The background call must not be closed; with no background
    * call, a foreground call must exist and pass checkIdle. When nothing is held it throws
    * IllegalStateException.
    */
   public final void ensureHeldCallOpen() {
      synchronized (this.stateLock) {
         this.checkState();
         if (this.callHeld) {
            BackgroundCall background = this.backgroundCall;
            if (background != null) {
               background.ensureNotClosed();
            } else {
               SessionState args = this.foregroundCall;

               if (args == null) {
                  throw (new IllegalArgumentException("Required value was null."));
               } else {
                  args.checkIdle();
               }
            }
         } else {
            throw (new IllegalStateException("Check failed."));
         }
      }
   }

   /**
    * A foreground mode sets the background call's state to 3; otherwise it sets 1.
    */
   public final void setCallMode(String callId, boolean setForeground) {
      callId.getClass();
      synchronized (this.stateLock) {
         this.getBackgroundCall(callId).setState(setForeground ? 3 : 1);
      }
   }

   /**
    * Same path as queryStatus with store operation mode 6, so it too is refused while another
    * exclusive operation runs.
    */
   public final NativeCallStatus getCallInfo(String callId) {
      callId.getClass();
      return (NativeCallStatus)this.runExclusive(new CallStoreOperation(this, callId, 6));
   }

   /**
    * Refuses with the same CallStatusException(3, 0) status as a busy operation lock whenever any
    * slot or held name is taken.
    */
   public final void assertNoActiveCall() {
      try {
         synchronized (this.stateLock) {
            if (this.foregroundCall != null || this.backgroundCall != null || this.heldScopeName != null) {
               throw new CallStatusException(3, 0);
            }
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Clears activeStore before the active check, so even an inactive scope drops its cached store.
    * The release_registration request is sent only when closeRemote is false. registrationActive
    * is cleared last, so a failed request leaves it set for a retry.
    */
   public final void releaseRegistration(boolean closeRemote) {
      try {
         this.activeStore = null;
         if (!this.registrationActive) {
            return;
         }
         synchronized (this.stateLock) {
            UUID callbackId = this.registrationId;
            if (callbackId != null) {
               this.cryptoSession.removeCallback(callbackId);
            }

            this.registrationId = null;
            this.registration = null;
         }

         if (!closeRemote) {
            NativeCall client = this.getRpcClient();
            JSONObject request = new JSONObject().put("op", "release_registration");
            request.getClass();
            client.request(request);
         }

         this.registrationActive = false;
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Unlike closeStore, this closes even when no store is cached, and it also drops the cached
    * epoch so ensureStoreOpen's fast path cannot reuse it.
    */
   public final void forceCloseStore() throws JSONException, CallStatusException {
      this.releaseRegistration(false);
      NativeCall client = this.getRpcClient();
      JSONObject request = new JSONObject().put("op", "close_store");
      request.getClass();
      client.request(request);
      this.cachedKeyHandle = null;
   }

   public final void closeStore() {
      try {
         xe.e_2 data = this.activeStore;
         if (data == null) {
            return;
         }
         try {
            // releaseRegistration clears activeStore first; the catch below puts it back when a
            // step fails.
            releaseRegistration(false);

            NativeCall client = getRpcClient();
            JSONObject request = new JSONObject().put("op", "close_store");
            request.getClass();
            client.request(request);
         } catch (Exception error) {
            // keep the store reference so a later close can retry
            this.activeStore = data;
            throw error;
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Swallows every Throwable, Errors included, so it can run during cleanup without masking the
    * original failure.
    */
   public final void closeStoreQuietly() {
      try {
         NativeCall client = getRpcClient();
         JSONObject request = new JSONObject().put("op", "close_store");
         request.getClass();
         client.request(request);
      } catch (Throwable ignored) {
      }
   }

   /**
    * A body of exactly null means there is no installation. Any other body must be a JSON object
    * whose keys are exactly installation_id and slot, or the requirement fails.
    */
   public final JSONObject readLocalStatus() throws JSONException, CallStatusException {
      NativeCall client = this.getRpcClient();
      JSONObject request = new JSONObject().put("op", "local_status");
      request.getClass();
      byte[] response = client.request(request);
      String text = new String(response, kotlin.text.Charsets.UTF_8);
      if (text.equals("null")) {
         return null;
      } else {
         JSONObject status = new JSONObject(text);
         Iterator<String> iterator = status.keys();
         iterator.getClass();

         if (vf.f_2.w(vf.f_2.u(iterator)).equals(kotlin.collections.SetsKt.setOf(new String[]{"installation_id", "slot"}))) {
            return status;
         } else {
            KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            return null;
         }
      }
   }

   /**
    * Does nothing while a registration is active. Otherwise it reserves a handle under the
    * client's exclusive section, mode 0, and marks the registration active before taking
    * stateLock.
    */
   public final void activate(ShareStore session) {
      if (registrationActive) {
         return;
      }

      NativeCall client = getRpcClient();
      AccountSettings account = (AccountSettings)session.holder;
      CallV2Handle handle = (CallV2Handle)client.runExclusive(new KeyReserveTask(client, account, 0));
      registrationActive = true;
      synchronized (stateLock) {
         DetachReason state = accountState;
         // After a detach, the new handle gets the same control code that setAccountState sends, 5
         // for SIGNED_OUT and otherwise 2, and checkState runs before the handle is stored.
         if (state != null) {
            if (state == DetachReason.SIGNED_OUT) {
               handle.control(5);
            } else {
               handle.control(2);
            }
            checkState();
         }
         registration = handle;
         // The id returned here is what releaseRegistration later passes to removeCallback.
         registrationId = cryptoSession.registerCallback(session, handle);
      }
   }

   /**
    * Locks are taken in the order stateLock, then the owner's lock, the same order getGrantedToken
    * uses.
    */
   public final String getAccessToken(String callId) {
      callId.getClass();
      String token;
      synchronized (this.stateLock) {
         CallRtcOwner rtcOwner = this.getForegroundCall(callId).rtcOwner;
         synchronized (rtcOwner.lock) {
            token = rtcOwner.state;
         }
      }
      return token;
   }

   public final String getGrantedToken(String callId) {
      callId.getClass();
      String token;
      synchronized (this.stateLock) {
         CallRtcOwner owner = this.getBackgroundCall(callId).rtcOwner;
         synchronized (owner.lock) {
            token = owner.state;
         }
      }
      return token;
   }

   /**
    * Sends a snapshot request with an empty payload through the client's exclusive section, mode
    * 18. Status 6 gives null, and any other failure is rethrown.
    */
   public final String fetchSnapshot(CallConfig config) throws JSONException, CallStatusException {
      try {
         NativeCall client = this.getRpcClient();
         JSONObject request = new JSONObject().put("op", "snapshot").put("config", config.toJson());
         request.getClass();
         byte[] payload = new byte[0];
         SnapshotResult result = (SnapshotResult)client.runExclusive(new PayloadTask(client, payload, request, 18));
         String handle;
         try {
            handle = result.handle;
         } catch (Throwable error) {
            // The result is closed whether or not reading its handle throws, and a failure while
            // closing is attached to the original error.
            kotlin.jdk7.AutoCloseableKt.closeFinally(result, error);
            throw error;
         }
         kotlin.jdk7.AutoCloseableKt.closeFinally(result, null);
         return handle;
      } catch (Exception error) {
         // status code 6 yields no snapshot; the status arrives undeclared from runExclusive
         if (!(error instanceof CallStatusException) || ((CallStatusException) error).status != 6) {
            throw error;
         }
         return null;
      }
   }

   public final OfferPayload openStore(String callId, byte[] payload, BackgroundCall call) {
      try {
         verifyCallSlot(this, call);
         // The callId check below accepts only the canonical lowercase form. For example,
         // 123e4567-e89b-42d3-a456-426614174000 passes, since index 14 is 4 and index 19 is a, but
         // the same text in uppercase fails the toString round trip.
         if (this.synchronizedFlag && this.scopeRegistered) {
            // the id must be a canonical version 4 UUID with an RFC 4122 variant
            if (kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(callId).toString(), callId) && callId.charAt(14) == '4' && wf.g.S("89ab", callId.charAt(19))) {
               ShareStore session = this.activeSession;
               if (session != null) {
                  Exception failure;
                  try {
                     // The call id is passed as the store id, so reuse needs the cached store to
                     // have been opened for this same call id. The payload is the credential
                     // checked against scopeDigest.
                     boolean reused = this.tryReuseCredential(callId, payload);
                     CallAccountAuthority auth = this.cryptoSession;
                     if (!reused) {
                        closeStore();
                        submitPayload(payload);
                        activate(session);
                        getRpcClient().openRegistered(auth, session);
                     }
                     // The epoch is captured after the store is open and checked again after
                     // inspectIncoming. A rotation during the offer fails the call instead of
                     // returning an offer tied to a stale epoch.
                     BindingState epoch = auth.requireActiveEpoch(session);
                     checkState();
                     // The state is checked on both sides of inspectIncoming, so a detach during
                     // the native call fails the offer.
                     OfferPayload offer = getRpcClient().inspectIncoming(callId);
                     checkState();
                     auth.requireEpoch(session, epoch);
                     // A warm scope caches the open store for reuse. A cold scope releases the
                     // registration and closes the store after every offer.
                     if (!this.coldScope) {
                        this.activeStore = new xe.e_2(callId, epoch);
                     } else {
                        releaseRegistration(false);
                        NativeCall client = getRpcClient();
                        JSONObject request = new JSONObject().put("op", "close_store");
                        request.getClass();
                        client.request(request);
                     }
                     // The slot is checked again, since the call may have changed while the store
                     // was being opened.
                     verifyCallSlot(this, call);
                     return offer;
                  } catch (Exception error) {
                     failure = error;
                  }

                  // Best-effort teardown: its own failures are ignored so that the original
                  // failure is the one rethrown.
                  try {
                     releaseRegistration(false);
                     NativeCall client = getRpcClient();
                     JSONObject request = new JSONObject().put("op", "close_store");
                     request.getClass();
                     client.request(request);
                  } catch (Exception ignored) {
                  }
                  throw failure;
               }
               KeyProtoHandler.throwIllegalArgument("Required value was null.");
            } else {
               KeyProtoHandler.throwIllegalArgument("Failed requirement.");
            }
         } else {
            Analytics.throwIllegalState("Check failed.");
         }
         return null;
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Valid only after setCounterEnabled(true) and while attached; stateLock is taken before the
    * guard's lock.
    */
   public final long getCounter() {
      long generation;
      synchronized (this.stateLock) {
         this.checkState();
         ForegroundGuard guard = this.sequenceCounter;
         synchronized (guard.lock) {
            if (!guard.foreground) {
               throw new IllegalStateException("Check failed.");
            }
            generation = guard.generation;
         }
      }
      return generation;
   }

   @Override
   public final String toString() {
      // Returns a fixed text, so no id, token or key appears in logs.
      return "CallV2ForegroundAccountScope(<private>)";
   }

   /**
    * A cold scope requires the whole stored binding, compared as bytes, to equal expected. A warm
    * scope compares only the store and user ids given to the constructor, so a warm scope for
    * store s and user u matches any installation or device id with those two.
    */
   public final boolean matchesBinding(AccountSettings expected) {
      if (this.coldScope) {
         AccountSettings current = this.binding;
         if (current == null || !Arrays.equals(current.toBytes(), expected.toBytes())) {
            return false;
         }
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual((String)expected.storeId, this.storeId) || !kotlin.jvm.internal.Intrinsics.areEqual((String)expected.userId, this.userId)) {
         return false;
      }
      return true;
   }

   public final Object runExclusive(kotlin.jvm.functions.Function0 op) {
      try {
         Semaphore lock = this.operationLock;
         // Fails at once with CallStatusException(3, 0) instead of waiting, so a second exclusive
         // operation is refused while one runs. A Semaphore is not reentrant, so an operation that
         // calls runExclusive again from inside op.invoke() is refused as well.
         if (!lock.tryAcquire()) {
            throw new CallStatusException(3, 0);
         } else {
            try {
               // The permit is released in finally, so a throwing operation does not leave the
               // scope refusing every later call.
               return op.invoke();
            } finally {
               lock.release();
            }
         }
      } catch (Throwable undeclared) {
         throw rethrowUnchecked(undeclared);
      }
   }

   /**
    * Created on first use and kept. The second argument is true for a warm scope and false for a
    * cold one.
    */
   public final NativeCall getRpcClient() {
      NativeCall client = this.rpcClient;
      if (client == null) {
         CleanupTicketHolder holder = this.context;
         client = new NativeCall(
            new CallV2Dispatcher((DispatchHost)holder.dispatchHost, (PluginHandler)holder.pluginHandler, this.cryptoSession), this.coldScope ^ true
         );
         this.rpcClient = client;
      }

      return client;
   }

   /**
    * With no holder, no slot or held name may exist. With one, it must be the current background
    * call, with no foreground call and nothing held, and not yet closed.
    */
   public static final void verifyCallSlot(ForegroundCallScope scope, BackgroundCall holder) {
      synchronized (scope.stateLock) {
         scope.checkState();
         if (holder == null) {
            scope.assertNoActiveCall();
         } else if (scope.backgroundCall == holder && scope.foregroundCall == null && !scope.callHeld) {
            holder.ensureNotClosed();
         } else {
            throw new IllegalStateException("Check failed.");
         }
      }
   }

   /**
    * Sends the operation together with the installation binding the native side should expect, as
    * used to retire a revoked slot.
    */
   public final void sendExpectedBinding(String op, AccountSettings expected) throws JSONException, CallStatusException {
      NativeCall client = this.getRpcClient();
      JSONObject request =
              new JSONObject().put("op", op).put("expected", CallProtocol.toInstallationJson(expected));
      request.getClass();
      client.request(request);
   }

   /**
    * The cast to T is erased, so the original throwable, checked or not, is thrown unchanged; the
    * return type only lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
