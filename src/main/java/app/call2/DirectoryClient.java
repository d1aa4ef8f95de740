/*
 * Validates and parses directory responses and binds a short-lived access token to a
 * CallAccountAuthority session. Every request goes through sendAuthenticated, which checks
 * deadlines read from the clock supplier and caps the response size. Parse failures become
 * INVALID_RESPONSE and missed deadlines become UNAVAILABLE. checkDevices runs the device-list
 * request on the caller while a CurrentDevice is produced on a daemon thread. Session-bound
 * methods check the session's epoch token under session.lock before and after unlocked work, and
 * zero token byte arrays once used.
 */
package app.call2;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.FutureTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import app.callback.ActionCallback;
import app.call.ActionRunner;
import app.cloud.upload.AccountSettings;
import app.cloud.upload.CallConfig;
import app.core.ShareStore;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.Lists;
import encoding.Base64Alphabet;
import encoding.Base64Codec;
import kotlin.jvm.internal.Intrinsics;
import journal.JournalEntry;
import logging.Logger2;
import requirements.Requirements;
import results.Failure;
import results.Pair2;
import core.Result;
import sequences.JsonKeys;
import sequences.KeyList;
import kotlin.text.Charsets;
import text.TextSearch;
import tracing.TraceLookup;
import unnamed.MediaCapabilityProvider;

public final class DirectoryClient {
    public final ApiRequester client; public final ValueSupplier keySupplier;
    public final ValueSupplier clock;

    public DirectoryClient(ApiRequester client) {
        // Both suppliers are built here rather than passed in, and the fixed endpoint is checked
        // here, so an invalid endpoint makes construction throw.
        MediaCapabilityProvider keySupplier = new MediaCapabilityProvider(19); MediaCapabilityProvider clock = new MediaCapabilityProvider(20);
        this.client = client; this.keySupplier = keySupplier; this.clock = clock; validate("https://api.call-hub.example");
    }
    // The endpoint must be a bare https origin made of printable ASCII only.
    private static void validate(String endpoint) {
        URI uri;
        try { uri = new URI(endpoint); } catch (URISyntaxException error) { throw rethrow(error); }
        // A URISyntaxException is rethrown unchanged. The host must be non-empty and user info,
        // query and fragment absent. The raw path must be empty, so a trailing "/" fails. An
        // explicit port must lie in 1..65535, and a backslash or '%' anywhere fails.
        if (!Intrinsics.areEqual(uri.getScheme(),"https") || uri.getHost()==null || uri.getHost().isEmpty() || uri.getRawUserInfo()!=null || uri.getRawQuery()!=null || uri.getRawFragment()!=null || uri.getRawPath()!=null && !uri.getRawPath().isEmpty() || uri.getPort()!=-1&&(uri.getPort()<1||uri.getPort()>65535) || TextSearch.containsChar(endpoint,'\\') || TextSearch.containsChar(endpoint,'%')) { Requirements.fail("Failed requirement."); throw null; }
        // This pass rejects any character outside 33..126, which excludes spaces and control
        // characters.
        for (int i = 0; i < endpoint.length(); i++) if (endpoint.charAt(i)<33||endpoint.charAt(i)>126) { Requirements.fail("Failed requirement."); throw null; }
    }
    /**
     * Both ids must be canonical, non-nil UUIDs. The response body, at most 16384 bytes, must be a
     * JSON object whose payload decodes to 1..4096 bytes and whose signature decodes to exactly
     * 64. The result carries the raw payload and signature bytes.
     */
    public CurrentDevice fetchCredentials(String accountId, String deviceId, byte[] accessToken, double deadline) {
        // The payload may hold only the eight listed keys; absent keys pass this step. v must
        // equal Integer 1, user_id and device_id must match the arguments, issued_at must be a
        // string, and expires_at must be absent, null or a string. credential must decode to
        // 1..4096 bytes and signature_key to exactly 32. IllegalArgumentException or
        // KeyVaultException while building the result becomes INVALID_RESPONSE; other exceptions,
        // including a failed check's CallDirectoryException, pass through unchanged.
        requireUuid(accountId); requireUuid(deviceId); JSONObject response=parseJsonObject(16_384,sendAuthenticated("/v1/auth/credentials?device_id="+deviceId,accessToken,16_384,deadline)); byte[] payload=parseBase64Field(1,response.opt("payload"),4_096); byte[] signature=parseBase64Field(64,response.opt("signature"),64); JSONObject signed=parseJsonObject(4_096,payload); Set<String> fields=ArrayUtils.toSet(new String[]{"v","user_id","user_key","device_id","signature_key","credential","issued_at","expires_at"}); Iterator keys=((KeyList) JsonKeys.toList(signed.keys())).iterator(); while (keys.hasNext()) if (!fields.contains((String) keys.next())) throwInvalidResponse(); if (!Intrinsics.areEqual(signed.opt("v"),1)||!Intrinsics.areEqual(signed.opt("user_id"),accountId)||!Intrinsics.areEqual(signed.opt("device_id"),deviceId)||!(signed.opt("issued_at") instanceof String)||signed.has("expires_at")&&!signed.isNull("expires_at")&&!(signed.opt("expires_at") instanceof String)) throwInvalidResponse(); try { Object key=signed.opt("user_key"); String accountKey=key instanceof String?(String)key:null; if (accountKey==null) throwInvalidResponse(); return new CurrentDevice(accountId, accountKey, deviceId, parseBase64Field(1, signed.opt("credential"), 4_096), parseBase64Field(32, signed.opt("signature_key"), 32), payload, signature);} catch (Exception error) { if (!(error instanceof IllegalArgumentException) && !(error instanceof KeyVaultException)) throw rethrow(error); throwInvalidResponse(); return null; }
    }
    /**
     * Returns the body only if the deadline has not passed before or after the request and the
     * body is 1..limit bytes long. The trace operation name depends on the exact path: devices,
     * either TURN path, or anything else.
     */
    public byte[] sendAuthenticated(String path, byte[] accessToken, int limit, double deadline) {
        String operation=path.equals("/v1/devices")?"directory.devices":path.equals("/v1/media/turn-credentials")||path.equals("/v1/media/turn-credentials?video_send=1")?"directory.turn":"directory.credential";
        // A trace scope is begun only when a trace is current, and the status holder is reset to 0
        // before each request.
        CallTrace trace=TraceLookup.current(); JournalEntry scope=trace!=null?trace.begin(0,operation):null; RequestMetrics.statusCodeHolder.set(0); byte[] response;
        try { if(now()>=deadline) throwUnavailable(); response=client.request(path, accessToken, limit, deadline); if(now()>=deadline) throwUnavailable(); if(1>response.length||response.length>limit) throwInvalidResponse(); }
        // Only failed requests are recorded; the trace scope ends either way.
        catch(Throwable error) { try { RequestMetrics.INSTANCE.recordRequest(path); throw rethrow(error); } finally { if(scope!=null) scope.end(0); } }
        if(scope!=null) scope.end(0); return response;
    }
    /**
     * The epoch token and a copy of the pending token are taken under the lock. The action then
     * runs with the copy while the lock is not held. Afterwards the session must still be valid
     * with the same epoch token object and a non-empty digest. Otherwise the fetched
     * IceConfiguration is closed before the failure propagates, and the copy is zeroed in every
     * case.
     */
    public IceConfiguration loadSnapshot(CallAccountAuthority session, ShareStore store) { ActionCallback action=new ActionCallback(this,12,store); BindingState revision; byte[] token;
        synchronized(session.lock){session.requireSession(store);session.snapshot();if(session.activeDigest.length()==0){CallAccountAuthority.fail(StorageErrorCode.ACCESS_DENIED);throw null;}revision=session.epochToken;SealedRecord pending=session.pendingToken;token=Arrays.copyOf(pending.payload,pending.payload.length);}
        IceConfiguration result;try{result=(IceConfiguration)action.invoke(token);try{synchronized(session.lock){session.requireSession(store);session.snapshot();if(session.epochToken!=revision||session.activeDigest.length()==0){CallAccountAuthority.fail(StorageErrorCode.ACCESS_DENIED);throw null;}}}catch(Exception error){result.close();throw rethrow(error);}}finally{Arrays.fill(token,0,token.length,(byte)0);}return result;}

    /**
     * Succeeds only if keyHandle is still the epoch token and the token passes validateBase64Url.
     * At most 128 device items are allowed, each needing a boolean is_current_device. Exactly one
     * must be current, and its device_id must equal the store's. A non-null expectedUserKey must
     * match the credential's user key. commit runs only after all checks, and elapsed time must
     * stay under 10 before and after it. For example, a settled time of 2.7 gives a ttl of 57. The
     * array handed to setToken is zeroed right after the call.
     */
    public void checkDevices(CallAccountAuthority session, ShareStore store, BindingState keyHandle, byte[] token, String expectedUserKey, ValueSupplier commit) { synchronized(session.lock){session.requireSession(store); if(session.closed||keyHandle!=session.epochToken){CallAccountAuthority.fail(StorageErrorCode.ACCESS_DENIED);throw null;}} synchronized(RequestMetrics.INSTANCE){RequestMetrics.lastRecord=null;} byte[] accessToken=validateBase64Url(token); try { double started=now(),deadline=started+10.0; DevicesRequest send=new DevicesRequest(this,accessToken,deadline); CallCipherTask receive=new CallCipherTask(this,store,accessToken,deadline); Pair2 pair=runOnDirectoryThread(send,receive::a); JSONObject response=(JSONObject)pair.first; CurrentDevice credential=(CurrentDevice)pair.second; JSONArray items=response.optJSONArray("items"); if(items==null) throwInvalidResponse(); if(items.length()>128) throwInvalidResponse(); String match=null; for(int i=0;i<items.length();i++){JSONObject item=items.optJSONObject(i); if(item==null) throwInvalidResponse(); Object value=item.opt("is_current_device"); Boolean current=value instanceof Boolean?(Boolean)value:null; if(current==null) throwInvalidResponse(); if(!current) continue; if(match!=null) throwInvalidResponse(); Object matchedValue=item.opt("device_id"); match=matchedValue instanceof String?(String)matchedValue:null; if(match==null) throwInvalidResponse();} if(!Intrinsics.areEqual(match,((AccountSettings)store.holder).deviceId)) throwInvalidResponse(); if(expectedUserKey!=null&&!credential.userKey.equals(expectedUserKey)) throwInvalidResponse(); double elapsed=now()-started; if(elapsed<0.0||elapsed>=10.0) throwUnavailable(); commit.invoke(); double settled=now()-started; if(settled<elapsed||settled>=10.0) throwUnavailable();
        // The token lifetime is 60 minus the time already spent on the exchange.
        int ttl=(int)(60.0-settled); byte[] copy=Arrays.copyOf(accessToken,accessToken.length); try{session.setToken(store,keyHandle,copy,credential,ttl);}finally{Arrays.fill(copy,0,copy.length,(byte)0);}}
        finally{Arrays.fill(accessToken,0,accessToken.length,(byte)0);}}
    /**
     * Needs the context's account fingerprint to match the store's and the base64url form of the
     * context token to equal the active digest. It then clears the session token and passes the
     * returned handle, with the loaded account's secret, to checkDevices. It returns the loaded
     * account id; a differing accountId is CONFLICT. The account is closed on every path.
     * requireUuid rejects uppercase hex, because UUID.toString must reproduce the input exactly,
     * and rejects the all-zero UUID.
     */
    public String resolveUserKey(NativeCall call, CallConfig context, CallAccountAuthority session, ShareStore store, BindingState handle, String accountId) { synchronized(session.lock){session.requireSession(store);if(session.closed||handle!=session.epochToken||!Arrays.equals(((AccountSettings)context.account).fingerprint(),((AccountSettings)store.holder).fingerprint())||!Intrinsics.areEqual(CallProtocol.encodeBase64Url((byte[])context.token),session.activeDigest)){CallAccountAuthority.fail(StorageErrorCode.ACCESS_DENIED);throw null;}} BindingState updated=session.clearToken(store,handle); SavedAccount account; try{account=call.load(context);}catch(JSONException error){throw rethrow(error);} String resolved;try{if(accountId!=null&&!account.accountId.equals(accountId))throw new KeyVaultException(StorageErrorCode.CONFLICT);synchronized(account){if(account.closed)throw new IllegalStateException("Check failed."); checkDevices(session,store,updated,account.secret,null,new ActionRunner(call,context,account,10));}resolved=account.accountId;}catch(Throwable error){try{throw rethrow(error);}finally{kotlin.jdk7.AutoCloseableKt.closeFinally(account,error);}}kotlin.jdk7.AutoCloseableKt.closeFinally(account,null);return resolved;} public static void requireUuid(String value) { UUID parsed; try { parsed=UUID.fromString(value);} catch (IllegalArgumentException ignored) { throwInvalidResponse(); return; } if (!parsed.toString().equals(value)||parsed.equals(new UUID(0,0))) throwInvalidResponse(); }
    /**
     * The text is capped before decoding at the encoded size of maximum bytes, for example 88
     * characters for 64. The decoded length must lie in minimum..maximum, and re-encoding must
     * give back the exact input, so non-canonical text fails.
     */
    public static byte[] parseBase64Field(int minimum,Object value,int maximum){if(!(value instanceof String)||((String)value).length()>((maximum+2)/3)*4)throwInvalidResponse();Base64Alphabet alphabet;byte[] out;try{alphabet=Base64Codec.DEFAULT;out=Base64Codec.decode(alphabet,(CharSequence)value);}catch(IllegalArgumentException ignored){throwInvalidResponse();return null;}if(out.length<minimum||out.length>maximum||!Base64Codec.encode(alphabet,out).equals(value))throwInvalidResponse();return out;}
    // Accepts 1..8192 bytes of [A-Za-z0-9-._~+/] followed only by '=' padding; the copy is wiped on failure.
    public static byte[] validateBase64Url(byte[] token){byte[] copy=Arrays.copyOf(token,token.length);try{if(1<=copy.length&&copy.length<8193){if(copy.length==0)throw new NoSuchElementException("Array is empty.");if(copy[0]!=61){boolean padding=false;for(byte value:copy){if(value==61)padding=true;else if(padding||(48>value||value>=58)&&(65>value||value>=91)&&(97>value||value>=123)&&!Lists.of(new Integer[]{45,46,95,126,43,47}).contains((int)value))throwInvalidResponse();}return copy;}}throwInvalidResponse();return null;}catch(Exception error){Arrays.fill(copy,0,copy.length,(byte)0);throw rethrow(error);}}
    /**
     * A NaN or infinite clock value is reported as UNAVAILABLE rather than compared against a
     * deadline.
     */
    public double now(){Number value=(Number)clock.invoke();if(!Double.isFinite(value.doubleValue()))throwUnavailable();return value.doubleValue();}
    /**
     * receive runs on a daemon thread while request runs on the caller. A failure in request is
     * wrapped rather than thrown, so the reader is always awaited; after the wait a failure of
     * either side is thrown. Interrupts during the wait are remembered and restored, and then
     * reported as UNAVAILABLE.
     */
    public Pair2 runOnDirectoryThread(ValueSupplier request,ValueSupplier receive){CallTrace trace=TraceLookup.current();FutureTask reader=new FutureTask<>(new org.apache.tika.pipes.c_2(this,trace,receive));Thread thread=new Thread(reader,"call-v2-directory-pair");thread.setDaemon(true);thread.start();Object response;try{response=request.invoke();}catch(Throwable error){response=new Failure(error);}boolean interrupted=false;while(true){Result result;try{result=(Result)reader.get();}catch(InterruptedException ignored){interrupted=true;continue;}catch(Throwable error){if(interrupted)Thread.currentThread().interrupt();throw rethrow(error);}if(interrupted)Thread.currentThread().interrupt();if(interrupted)throwUnavailable();Logger2.throwOnFailure(response);Logger2.checkNotNull(response);if(result!=null){Object value=result.value;Logger2.throwOnFailure(value);Logger2.checkNotNull(value);return new Pair2(response,value);}Requirements.fail("Required value was null.");return null;}}
    /**
     * The bytes must survive a UTF-8 decode and re-encode unchanged, which rejects malformed
     * UTF-8. A top-level array, or anything but whitespace after the object (as in "{} x"), is
     * INVALID_RESPONSE.
     */
    public static JSONObject parseJsonObject(int limit,byte[] data){if(1>data.length||data.length>limit)throwInvalidResponse();try{Charset charset=Charsets.UTF_8;String decoded=new String(data,charset);if(!Arrays.equals(decoded.getBytes(charset),data))throwInvalidResponse();JSONTokener tokens=new JSONTokener(decoded);Object parsed=tokens.nextValue();JSONObject object=parsed instanceof JSONObject?(JSONObject)parsed:null;if(object==null||tokens.nextClean()!='\0')throwInvalidResponse();return object;}catch(JSONException ignored){throwInvalidResponse();return null;}}
    /**
     * Both helpers always throw, so call sites needing a value follow them with an unreachable
     * return.
     */
    public static void throwInvalidResponse(){throw rethrow(new CallDirectoryException(FailureReason.INVALID_RESPONSE));}public static void throwUnavailable(){throw rethrow(new CallDirectoryException(FailureReason.UNAVAILABLE));}
    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked") private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T { throw (T) thrown; }
}
