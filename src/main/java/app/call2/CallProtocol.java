/*
 * Validates and builds the structured data a calling feature exchanges: TURN credential responses,
 * native call state, invite tokens, caller presentation, delivery state, ICE and SDP signaling
 * messages, control requests and fixed-size vault records. Most parsers follow one pattern. They
 * check the byte or character bounds first, then require an exact or minimum key set, then check
 * each field's type and range, and only then construct the result. A rejection ends in
 * throwInvalidResponse, throwInvalidRecord or the "Failed requirement." path. Smaller helpers
 * choose audio routes, notification actions, initials and error codes, and hand a call to the
 * platform telecom service or to a terminal worker. Mutable shared state is limited to the static
 * fields and the failure store, each changed under its own monitor.
 */
package app.call2;

import android.content.ComponentName;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;

import io.polymorph.polymorph.callsv2.CallV2TelecomService;
import io.polymorph.polymorph.callsv2.CallV2TerminalWorker;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class CallProtocol {
    public static CallAudioController pendingCallStart;
    /**
     * Changed in decrementActiveCount only while holding lock, and that method refuses to take it
     * below zero.
     */
    public static int activeCallCount;
    /**
     * Declared volatile so that a value written on one thread is visible to reads on other threads
     * without taking lock.
     */
    public static volatile xe.e_2 lastError;
    /**
     * Monitor that decrementActiveCount holds while it reads and writes activeCallCount.
     */
    public static final Object lock = new Object();

    // Validates a TURN credential response and builds the credential holder from it.
    public static IceConfiguration parseTurnCredentials(JSONObject json, String userId, double nowSeconds,
            double elapsedSeconds, callbacks.ValueSupplier onRefresh, callbacks.ValueSupplier onExpired) {
        // The checks run in a fixed order, and any failure ends in CallDirectoryException
        // INVALID_RESPONSE, except bad clock inputs, which give UNAVAILABLE. Keys beyond the five
        // required ones are tolerated, which is how the optional video_send object gets through.
        // Only after every field passes is an IceConfiguration built and handed a TurnVerifier. If
        // that step throws, the configuration is closed before the exception propagates. The outer
        // catch rethrows whatever was thrown, unchanged, through sneakyThrow.
        try {
            Iterator<String> keys = json.keys();
            if (!vf.f_2.w(vf.f_2.u(keys))
                    .containsAll(kotlin.collections.SetsKt.setOf(new String[]{"urls", "username", "credential", "ttl_seconds", "expires_at"}))) {
                throwInvalidResponse();
                throw null;
            }
            // Math.abs(x) <= Double.MAX_VALUE is false for NaN and for both infinities, so this
            // rejects non-finite and negative clock readings. These are caller inputs rather than
            // response fields, hence UNAVAILABLE instead of INVALID_RESPONSE.
            if (!(Math.abs(nowSeconds) <= Double.MAX_VALUE) || !(Math.abs(elapsedSeconds) <= Double.MAX_VALUE)
                    || nowSeconds < 0.0 || elapsedSeconds < 0.0) {
                throw new CallDirectoryException(FailureReason.UNAVAILABLE);
            }
            Object ttlValue = json.opt("ttl_seconds");
            // Only JSON integers pass: 3600 is accepted, but 3600.0 arrives as a Double and is
            // rejected.
            if (!(ttlValue instanceof Integer) && !(ttlValue instanceof Long)) {
                throwInvalidResponse();
                throw null;
            }
            long ttlSeconds = ((Number) ttlValue).longValue();
            // The accepted TTL range is 60 to 86400 seconds inclusive, so 59 and 86401 both fail.
            if (60L > ttlSeconds || ttlSeconds >= 86401L) {
                throwInvalidResponse();
                throw null;
            }
            JSONArray urlArray = json.optJSONArray("urls");
            if (urlArray == null) {
                throwInvalidResponse();
                throw null;
            }
            int urlCount = urlArray.length();
            // The response must list between one and eight URLs inclusive.
            if (1 > urlCount || urlCount >= 9) {
                throwInvalidResponse();
                throw null;
            }
            tf.a_2 indices = n3.g.s(0, urlArray.length());
            ArrayList urls = new ArrayList<>(ye.l_2.J(indices, 10));
            Iterator indexIterator = indices.iterator();
            while (true) {
                tf.b_2 cursor = (tf.b_2) indexIterator;
                if (!cursor.p) {
                    break;
                }
                Object entry = urlArray.opt(cursor.nextInt());
                String url;
                if (entry instanceof String) {
                    url = (String) entry;
                } else {
                    url = null;
                }
                if (url == null) {
                    text.Patterns usernameRegex = IceConfiguration.TOKEN_PATTERN;
                    throwInvalidResponse();
                    throw null;
                }
                text.Patterns usernameRegex = IceConfiguration.TOKEN_PATTERN;
                int urlLength = url.length();
                // Each URL must be 1 to 512 characters long before the pattern is tried.
                if (1 > urlLength || urlLength >= 513) {
                    throwInvalidResponse();
                    throw null;
                }
                // Group 1 is the scheme, turn or turns. Group 2 is the host, either a bracketed
                // IPv6 literal or a run of letters, digits, dots and hyphens. Group 3 is an
                // optional port of one to five digits, and group 4 an optional udp or tcp
                // transport. matches() must consume the whole string, so a trailing path or an
                // extra query parameter fails.
                Pattern urlPattern = Pattern.compile("(turns?):(\\[[0-9A-Fa-f:.]+\\]|[A-Za-z0-9.-]+)(?::([0-9]{1,5}))?(?:\\?transport=(udp|tcp))?");
                Matcher matcher = urlPattern.matcher(url);
                g7.v_2 match;
                if (!matcher.matches()) {
                    match = null;
                } else {
                    match = new g7.v_2(matcher, url);
                }
                if (match == null) {
                    throwInvalidResponse();
                    throw null;
                }
                String scheme = (String) ((wf.e_2) match.x()).get(1);
                String host = (String) ((wf.e_2) match.x()).get(2);
                String port = (String) ((wf.e_2) match.x()).get(3);
                String transport = (String) ((wf.e_2) match.x()).get(4);
                // An absent port leaves group 3 empty and skips this check. A present port must
                // parse and lie between 1 and 65535, so 99999, which the five-digit pattern
                // allows, is rejected here.
                if (port.length() > 0) {
                    tf.c_2 portRange = new tf.c_2(1, 65535, 1);
                    Integer portNumber = wf.n_2.J(port);
                    if (portNumber == null || !portRange.b(portNumber)) {
                        throwInvalidResponse();
                        throw null;
                    }
                }
                // TLS TURN cannot run over UDP.
                if (kotlin.jvm.internal.Intrinsics.areEqual(scheme, "turns") && kotlin.jvm.internal.Intrinsics.areEqual(transport, "udp")) {
                    throwInvalidResponse();
                    throw null;
                }
                validateHost: {
                    // Unbracketed hosts are checked as DNS names: total length 1 to 253, and every
                    // dot-separated label must match the label pattern below.
                    if (!wf.o.P(host, "[", false)) {
                        String hostName = wf.g.f0(host, ".");
                        int hostLength = hostName.length();
                        if (1 > hostLength || hostLength >= 254) {
                            throwInvalidResponse();
                            throw null;
                        }
                        List labels = wf.g.j0(hostName, new char[]{'.'}, 6);
                        if (!labels.isEmpty()) {
                            for (String label : (List<String>) labels) {
                                // A label is 1 to 63 letters, digits or inner hyphens. "a-b"
                                // passes, while "-ab", "ab-" and a 64-character label fail.
                                Pattern labelPattern = Pattern.compile("[A-Za-z0-9](?:[A-Za-z0-9-]{0,61}[A-Za-z0-9])?");
                                if (!labelPattern.matcher(label).matches()) {
                                    throwInvalidResponse();
                                    throw null;
                                }
                            }
                        }
                        // Anything other than digits and dots is a host name, not an IPv4 address.
                        for (int i = 0; i < hostName.length(); i++) {
                            char ch = hostName.charAt(i);
                            if (('0' > ch || ch >= ':') && ch != '.') {
                                break validateHost;
                            }
                        }
                        if (labels.size() != 4) {
                            throwInvalidResponse();
                            throw null;
                        }
                        if (!labels.isEmpty()) {
                            for (String octet : (List<String>) labels) {
                                tf.c_2 octetRange = new tf.c_2(0, 255, 1);
                                Integer octetValue = wf.n_2.J(octet);
                                if (octetValue == null || !octetRange.b(octetValue)) {
                                    throwInvalidResponse();
                                    throw null;
                                }
                            }
                        }
                    } else {
                        if (!wf.g.S(host, ':')) {
                            throwInvalidResponse();
                            throw null;
                        }
                        try {
                            if (new URI("http://".concat(host)).getHost() == null) {
                                throwInvalidResponse();
                                throw null;
                            }
                        } catch (URISyntaxException e) {
                            throwInvalidResponse();
                            throw null;
                        }
                    }
                }
                urls.add(url);
            }
            // The URL list is compared by size with a collection derived from it, and a size
            // mismatch is treated as an invalid response.
            if (ye.j_2.r0(urls).size() != urls.size()) {
                throwInvalidResponse();
                throw null;
            }
            Object expiresValue = json.opt("expires_at");
            String expiresAt;
            if (expiresValue instanceof String) {
                expiresAt = (String) expiresValue;
            } else {
                expiresAt = null;
            }
            if (expiresAt == null) {
                throwInvalidResponse();
                throw null;
            }
            // The pattern fixes the shape. Strict, non-lenient parsing in UTC then rejects
            // out-of-range fields such as month 13. Formatting the parsed Date back must reproduce
            // the exact text, so any value the parser would normalise is refused.
            Pattern timestampPattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}Z");
            if (!timestampPattern.matcher(expiresAt).matches()) {
                throwInvalidResponse();
                throw null;
            }
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            Date date;
            try {
                date = format.parse(expiresAt);
                if (date == null) {
                    throwInvalidResponse();
                    throw null;
                }
            } catch (ParseException e) {
                throwInvalidResponse();
                throw null;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(format.format(date), expiresAt)) {
                throwInvalidResponse();
                throw null;
            }
            Object usernameValue = json.opt("username");
            String username;
            if (usernameValue instanceof String) {
                username = (String) usernameValue;
            } else {
                username = null;
            }
            if (username == null) {
                throwInvalidResponse();
                throw null;
            }
            // The username must be "<expiry epoch seconds>:<user>".
            String prefix = date.getTime() / 1000 + ":";
            if (wf.o.P(username, prefix, false)) {
                String suffix = username.substring(prefix.length());
                // The part after the prefix must be the caller's userId, or else match
                // IceConfiguration.TOKEN_PATTERN.
                if (suffix.equals(userId) || IceConfiguration.TOKEN_PATTERN.matches(suffix)) {
                    Object credentialValue = json.opt("credential");
                    String credential;
                    if (credentialValue instanceof String) {
                        credential = (String) credentialValue;
                    } else {
                        credential = null;
                    }
                    if (credential == null) {
                        throwInvalidResponse();
                        throw null;
                    }
                    // The credential must be exactly 28 characters, must decode through the codec
                    // to exactly 20 bytes, and must re-encode to the identical string. This pins
                    // both the length and the canonical form.
                    if (credential.length() != 28) {
                        throwInvalidResponse();
                        throw null;
                    }
                    lf.a_2 codec;
                    byte[] decoded;
                    try {
                        codec = lf.c_2.f;
                        decoded = lf.c_2.b(codec, credential);
                    } catch (IllegalArgumentException e) {
                        throwInvalidResponse();
                        throw null;
                    }
                    try {
                        if (decoded.length != 20 || !lf.c_2.c(codec, decoded).equals(credential)) {
                            throwInvalidResponse();
                            throw null;
                        }
                    } finally {
                        // The decoded bytes serve only this check, and the finally block zeroes
                        // them whether the check passes or throws.
                        Arrays.fill(decoded, 0, decoded.length, (byte) 0);
                    }
                    // video_send is optional, and an absent value gives null limits. When present
                    // but malformed, the FREE_LIMIT defaults are kept and the problem string
                    // records "invalid", "unknown_tier" or "out_of_range" instead of failing the
                    // whole response.
                    Object videoSendValue = json.opt("video_send");
                    VideoSendLimit videoLimits;
                    if (videoSendValue == null) {
                        videoLimits = null;
                    } else {
                        JSONObject videoSend;
                        if (videoSendValue instanceof JSONObject) {
                            videoSend = (JSONObject) videoSendValue;
                        } else {
                            videoSend = null;
                        }
                        VideoSendLimit defaults = VideoSendLimit.FREE_LIMIT;
                        if (videoSend == null) {
                            videoLimits = VideoSendLimit.withProblem(defaults, "invalid");
                        } else {
                            Object tierValue = videoSend.opt("tier");
                            String tier;
                            if (tierValue instanceof String) {
                                tier = (String) tierValue;
                            } else {
                                tier = null;
                            }
                            if (tier == null) {
                                videoLimits = VideoSendLimit.withProblem(defaults, "invalid");
                            } else if (!kotlin.collections.SetsKt.setOf(new String[]{"free", "premium", "staff"}).contains(tier)) {
                                videoLimits = VideoSendLimit.withProblem(defaults, "unknown_tier");
                            } else {
                                // outOfRange is shared across the three readVideoLimit calls. One
                                // out-of-range field therefore marks the whole result
                                // "out_of_range", while each field still gets its own value or
                                // fallback.
                                pf.n_2 outOfRange = new pf.n_2();
                                Integer maxHeight = readVideoLimit(videoSend, outOfRange, tier, "max_height",
                                        new tf.c_2(144, 2160, 1), defaults.maxHeight);
                                if (maxHeight != null) {
                                    int height = maxHeight;
                                    Integer maxBitrate = readVideoLimit(videoSend, outOfRange, tier, "max_bitrate_bps",
                                            new tf.c_2(100000, 20000000, 1), defaults.maxBitrateBps);
                                    if (maxBitrate != null) {
                                        int bitrate = maxBitrate;
                                        Integer maxFramerate = readVideoLimit(videoSend, outOfRange, tier, "max_framerate",
                                                new tf.c_2(5, 60, 1), defaults.maxFramerate);
                                        if (maxFramerate != null) {
                                            int framerate = maxFramerate;
                                            videoLimits = new VideoSendLimit(height, bitrate, framerate, tier,
                                                    outOfRange.n ? "out_of_range" : "");
                                        } else {
                                            videoLimits = VideoSendLimit.withProblem(defaults, "invalid");
                                        }
                                    } else {
                                        videoLimits = VideoSendLimit.withProblem(defaults, "invalid");
                                    }
                                } else {
                                    videoLimits = VideoSendLimit.withProblem(defaults, "invalid");
                                }
                            }
                        }
                    }
                    // The lifetime is the smaller of the TTL and the seconds left until
                    // expires_at. With a TTL of 3600 and an expiry 1800 seconds after nowSeconds,
                    // it is 1800.
                    double lifetime = Math.min(ttlSeconds, date.getTime() / 1000.0 - nowSeconds);
                    IceConfiguration credentials = new IceConfiguration(urls, username,
                            Objects.requireNonNull(credential.getBytes(kotlin.text.Charsets.US_ASCII)), nowSeconds, elapsedSeconds, lifetime,
                            onRefresh, onExpired, videoLimits);
                    try {
                        credentials.useCredentials(new TurnVerifier());
                        return credentials;
                    } catch (Exception e) {
                        credentials.close();
                        throw e;
                    }
                }
            }
            // Reached when the username lacks the expiry prefix, or when its remainder is neither
            // userId nor a TOKEN_PATTERN match.
            throwInvalidResponse();
            throw null;
        } catch (Throwable thrown) {
            // Rethrows the original exception without wrapping it, including any
            // CallDirectoryException raised above.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts 1 to 4096 bytes of UTF-8 JSON with exactly the five keys, and returns null only
     * after the "Failed requirement." path. A non-string call_id or phase surfaces as a
     * ClassCastException from the casts, and a missing key as a JSONException from get.
     */
    public static NativeCallStatus parseCallState(byte[] data) throws JSONException {
        int length = data.length;
        if (1 <= length && length < 4097) {
            JSONObject json = new JSONObject(new String(data, kotlin.text.Charsets.UTF_8));
            requireExactKeys(json, "call_id", "phase", "control_scope", "control_requested", "control_applied");
            String callId;
            // call_id may be JSON null. When present, it must be 1 to 256 characters, each from
            // '!' to '~', so spaces and non-ASCII characters are refused.
            if (!json.isNull("call_id")) {
                callId = (String) json.get("call_id");
                int callIdLength = callId.length();
                if (1 > callIdLength || callIdLength >= 257) {
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
                for (int i = 0; i < callId.length(); i++) {
                    char ch = callId.charAt(i);
                    if ('!' > ch || ch >= '\u007f') {
                        ob.b_2.j("Failed requirement.");
                        return null;
                    }
                }
            } else {
                callId = null;
            }
            String phase = (String) json.get("phase");
            if (kotlin.collections.SetsKt.setOf(new String[]{"unreconciled", "ringing", "connecting", "answered_elsewhere", "ended",
                    "revoked"}).contains(phase)) {
                // A missing call_id is allowed only in the unreconciled, ended and revoked phases,
                // so "ringing" with a null call_id is rejected.
                if (callId == null && !kotlin.collections.SetsKt.setOf(new String[]{"unreconciled", "ended", "revoked"}).contains(phase)) {
                    ob.b_2.j("Failed requirement.");
                } else {
                    long controlScope = getCounterField("control_scope", json);
                    long controlRequested = getCounterField("control_requested", json);
                    long controlApplied = getCounterField("control_applied", json);
                    // control_scope must be positive, and both control counters must be 0 to 5.
                    // This range makes the int casts below lossless.
                    if (controlScope > 0L && 0L <= controlRequested && controlRequested < 6L && 0L <= controlApplied
                            && controlApplied < 6L) {
                        return new NativeCallStatus(callId, phase, controlScope, (int) controlRequested,
                                (int) controlApplied);
                    }
                    ob.b_2.j("Failed requirement.");
                }
            } else {
                ob.b_2.j("Failed requirement.");
            }
        } else {
            ob.b_2.j("Failed requirement.");
        }
        return null;
    }

    /**
     * Validates a version-2 invite token. nowMillis is the wall-clock time used for the expiry
     * check, and receivedElapsedMillis is stored alongside it. Size is checked twice: 1 to 512
     * characters, then at most 512 UTF-8 bytes. So 300 two-byte characters pass the first test but
     * fail the second.
     */
    public static CallInviteToken parseCallToken(long nowMillis, String payload, long receivedElapsedMillis) {
        try {
            int length = payload.length();
            if (1 <= length && length < 513) {
                byte[] bytes = payload.getBytes(kotlin.text.Charsets.UTF_8);
                if (bytes.length <= 512) {
                    if (nowMillis >= 0L && 0L <= receivedElapsedMillis && receivedElapsedMillis < 9223372036854710808L) {
                        JSONTokener tokener = new JSONTokener(payload);
                        Object parsed = tokener.nextValue();
                        JSONObject json;
                        if (parsed instanceof JSONObject) {
                            json = (JSONObject) parsed;
                        } else {
                            json = null;
                        }
                        if (json != null) {
                            // Nothing may follow the JSON object.
                            if (tokener.nextClean() == '\0') {
                                Iterator<String> keys = json.keys();
                                if (vf.f_2.w(vf.f_2.u(keys))
                                        .equals(kotlin.collections.SetsKt.setOf(new String[]{"v", "call_id", "expires_at"}))) {
                                    // areEqual with a boxed 2 accepts only an Integer value, so
                                    // 2.0 or the string "2" fails.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(json.opt("v"), 2)) {
                                        String callId = (String) json.get("call_id");
                                        // Canonical form means the lowercase, hyphenated text
                                        // UUID.toString produces. Position 14 holds the version
                                        // digit and position 19 the variant digit, so only
                                        // version-4 ids of the standard variant pass. Text that
                                        // UUID.fromString cannot parse throws instead of taking
                                        // the failure path.
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(callId).toString(), callId) && callId.charAt(14) == '4'
                                                && wf.g.S("89ab", callId.charAt(19))) {
                                            String expiresAt = (String) json.get("expires_at");
                                            // Fractional seconds of 1 to 9 digits are optional
                                            // here, unlike the expires_at format in
                                            // parseTurnCredentials.
                                            Pattern pattern = Pattern.compile("[0-9]{4}-[0-9]{2}-[0-9]{2}T[0-9]{2}:[0-9]{2}:[0-9]{2}(\\.[0-9]{1,9})?Z");
                                            if (pattern.matcher(expiresAt).matches()) {
                                                long expiresAtMillis = Instant.parse(expiresAt).toEpochMilli();
                                                // The token must expire after nowMillis and at most
                                                // 60 seconds later. With nowMillis at 1000, an
                                                // expiry of 61000 passes and 61001 fails.
                                                if (expiresAtMillis > nowMillis && expiresAtMillis - nowMillis <= 60000L) {
                                                    return new CallInviteToken(callId, expiresAt, expiresAtMillis, nowMillis,
                                                            receivedElapsedMillis);
                                                }
                                                ob.b_2.j("Failed requirement.");
                                                return null;
                                            }
                                            ob.b_2.j("Failed requirement.");
                                            return null;
                                        }
                                        ob.b_2.j("Failed requirement.");
                                        return null;
                                    }
                                    ob.b_2.j("Failed requirement.");
                                    return null;
                                }
                                ob.b_2.j("Failed requirement.");
                                return null;
                            }
                            ob.b_2.j("Failed requirement.");
                            return null;
                        }
                        ob.b_2.c();
                        return null;
                    }
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
            }
            ob.b_2.j("Failed requirement.");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only JSON integers from 0 to max inclusive pass, and the long is narrowed to int, which
     * cannot overflow because max is an int. A missing key throws JSONException from get. After
     * the failure path, 0 is returned.
     */
    public static final int getBoundedInt(JSONObject json, String key, int max) throws JSONException {
        Object value = json.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            ob.b_2.j("Failed requirement.");
        } else {
            long longValue = ((Number) value).longValue();
            if (0L <= longValue && longValue <= max) {
                return (int) longValue;
            }
            ob.b_2.j("Failed requirement.");
        }
        return 0;
    }

    /**
     * The value must be a canonical lowercase UUID string other than the nil UUID of all zeros.
     * UUID.fromString throws for unparseable text, and a non-string value fails the cast.
     */
    public static final String getUuidField(String key, JSONObject json) throws JSONException {
        String value = (String) json.get(key);
        if (kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(value).toString(), value) && !value.equals(new UUID(0L, 0L).toString())) {
            return value;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /**
     * Accepts an Integer or Long value as a long. A Double such as 5.0, or a numeric string, takes
     * the failure path and 0 is returned.
     */
    public static final long getLongField(String key, JSONObject json) throws JSONException {
        Object value = json.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            ob.b_2.j("Failed requirement.");
            return 0L;
        }
        return ((Number) value).longValue();
    }

    /**
     * Applies the same type check and fallback as getLongField.
     */
    public static final long readIntegralField(String key, JSONObject json) throws JSONException {
        Object value = json.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            ob.b_2.j("Failed requirement.");
            return 0L;
        }
        return ((Number) value).longValue();
    }

    /**
     * Applies the same type check and fallback as getLongField. parseCallState applies the range
     * rules to the result.
     */
    public static final long getCounterField(String key, JSONObject json) throws JSONException {
        Object value = json.get(key);
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            ob.b_2.j("Failed requirement.");
            return 0L;
        }
        return ((Number) value).longValue();
    }

    // Reads a numeric limit; out-of-range values fall back and are flagged, the free tier is capped at the fallback.
    public static final Integer readVideoLimit(JSONObject json, pf.n_2 outOfRange, String tier, String key,
            tf.c_2 range, int fallback) {
        // Returns null for a missing key or any non-numeric value, and the caller turns that into
        // an "invalid" result. Fractional values are rounded with Math.rint, half to even, so 29.5
        // becomes 30 and 30.5 also becomes 30.
        Object value = json.opt(key);
        double rounded;
        if (!(value instanceof Integer) && !(value instanceof Long)) {
            if (!(value instanceof Double) && !(value instanceof Float) && !(value instanceof BigDecimal)) {
                return null;
            }
            rounded = Math.rint(((Number) value).doubleValue());
        } else {
            rounded = ((Number) value).doubleValue();
        }
        // Bounds are inclusive: for the height range 144 to 2160, 2160 passes, while 2161 sets the
        // flag and uses the fallback.
        boolean inRange = rounded >= range.n && rounded <= range.o;
        if (!inRange) {
            outOfRange.n = true;
        }
        int limit;
        if (inRange) {
            limit = (int) rounded;
        } else {
            limit = fallback;
        }
        // With a fallback of 720, a free-tier 1080 becomes 720, while a premium or staff 1080
        // stays 1080.
        if (tier.equals("free")) {
            return Math.min(limit, fallback);
        }
        return limit;
    }

    /**
     * Decides how an incoming caller is shown. The payload must be a version-1 document for this
     * userId and deviceId, and exactly one peer must match the selected device or conversation.
     * When zero or several peers match, only the notification settings come back, through the
     * two-argument CallerPresentation constructor.
     */
    public static CallerPresentation parseContactSettings(String payload, String userId, String deviceId,
            String selectedDeviceId, String selectedConversationId) throws JSONException {
        byte[] payloadBytes = payload.getBytes(kotlin.text.Charsets.UTF_8);
        if (payloadBytes.length <= 1048576) {
            JSONObject json = new JSONObject(payload);
            // version must be the Integer 1. A mismatched user_id or device_id rejects the payload
            // rather than producing a fallback presentation.
            if (kotlin.jvm.internal.Intrinsics.areEqual(json.opt("version"), 1) && kotlin.jvm.internal.Intrinsics.areEqual(json.optString("user_id"), userId)
                    && kotlin.jvm.internal.Intrinsics.areEqual(json.optString("device_id"), deviceId)) {
                JSONObject settingsJson = json.optJSONObject("notification_settings");
                NotificationSettings settings;
                // An absent or empty notification_settings object turns every flag off. A
                // non-empty one must hold all four flags as JSON booleans, or get or the casts
                // throw.
                if (settingsJson != null && settingsJson.length() != 0) {
                    boolean enabled = (Boolean) settingsJson.get("enabled");
                    boolean showSenderName = (Boolean) settingsJson.get("show_sender_name");
                    boolean showSenderAvatar = (Boolean) settingsJson.get("show_sender_avatar");
                    boolean showMessagePreview = (Boolean) settingsJson.get("show_message_preview");
                    settings = new NotificationSettings(enabled, showSenderName, showSenderAvatar, showMessagePreview);
                } else {
                    settings = new NotificationSettings(false, false, false, false);
                }
                JSONArray peerArray = json.getJSONArray("peers");
                // At most 512 peers are accepted, and every element must be a JSON object, or
                // getJSONObject throws.
                if (peerArray.length() <= 512) {
                    tf.a_2 peerIndices = n3.g.s(0, peerArray.length());
                    int capacity = ye.l_2.J(peerIndices, 10);
                    ArrayList peers = new ArrayList<>(capacity);
                    Iterator peerIterator = peerIndices.iterator();
                    while (true) {
                        tf.b_2 cursor = (tf.b_2) peerIterator;
                        if (!cursor.p) {
                            break;
                        }
                        peers.add(peerArray.getJSONObject(cursor.nextInt()));
                    }
                    // A peer matches by one of its devices or, without a device, by its conversation.
                    ArrayList matches = new ArrayList<>();
                    int peerCount = peers.size();
                    int index = 0;
                    peerLoop: while (index < peerCount) {
                        Object element = peers.get(index);
                        index++;
                        JSONObject peer = (JSONObject) element;
                        // With a selected device, a peer matches when any entry in its devices
                        // array equals that device. A devices array longer than 32 rejects the
                        // whole payload, even for a peer that would not match. Without a selected
                        // device, conversation equality decides, and when both selections are null
                        // nothing matches.
                        if (selectedDeviceId != null) {
                            JSONArray devices = peer.getJSONArray("devices");
                            if (devices.length() > 32) {
                                ob.b_2.j("Failed requirement.");
                                return null;
                            }
                            tf.a_2 deviceIndices = n3.g.s(0, devices.length());
                            if (deviceIndices instanceof Collection && ((Collection) deviceIndices).isEmpty()) {
                                continue;
                            }
                            Iterator deviceIterator = deviceIndices.iterator();
                            tf.b_2 deviceCursor;
                            do {
                                deviceCursor = (tf.b_2) deviceIterator;
                                if (!deviceCursor.p) {
                                    continue peerLoop;
                                }
                            } while (!kotlin.jvm.internal.Intrinsics.areEqual(devices.optString(deviceCursor.nextInt()), selectedDeviceId));
                        } else if (selectedConversationId == null
                                || !kotlin.jvm.internal.Intrinsics.areEqual(peer.optString("conversation"), selectedConversationId)) {
                            continue;
                        }
                        matches.add(element);
                    }
                    if (matches.size() != 1) {
                        return new CallerPresentation(settings, 23);
                    }
                    JSONObject selected = (JSONObject) ye.j_2.f0(matches);
                    String label = selected.getString("label");
                    // Strips control and bidirectional override characters.
                    Pattern controlChars = Pattern.compile("[\\x00-\\x1f\\x7f-\\x9f\\u202a-\\u202e\\u2066-\\u2069]");
                    String cleanedLabel = controlChars.matcher(label).replaceAll("");
                    String displayName = wf.g.n0(cleanedLabel).toString();
                    byte[] displayNameBytes = displayName.getBytes(kotlin.text.Charsets.UTF_8);
                    // The display name may be at most 480 UTF-8 bytes once control and direction
                    // characters are removed.
                    if (displayNameBytes.length <= 480) {
                        String avatarText = selected.optString("avatar", "");
                        if (avatarText.length() <= 32768) {
                            byte[] avatar;
                            // An empty or absent avatar gives null. Text that java.util.Base64
                            // cannot decode also gives null rather than rejecting the payload.
                            if (avatarText.length() == 0) {
                                avatar = null;
                            } else {
                                Object decodeResult;
                                try {
                                    decodeResult = Base64.getDecoder().decode(avatarText);
                                } catch (Throwable e) {
                                    decodeResult = new xe.f_2(e);
                                }
                                avatar = (byte[]) (decodeResult instanceof xe.f_2 ? null : decodeResult);
                            }
                            String conversation = selected.getString("conversation");
                            int conversationLength = conversation.length();
                            // conversation is required and must be 1 to 256 characters. contact is
                            // optional and is kept only when it is 1 to 256 characters after
                            // processing, otherwise it becomes null.
                            if (1 <= conversationLength && conversationLength < 257) {
                                String contactText = selected.optString("contact", "");
                                String trimmedContact = wf.g.n0(contactText).toString();
                                String contact = trimmedContact.length() > 0 && trimmedContact.length() <= 256
                                        ? trimmedContact : null;
                                // An empty display name falls back to a fixed name, so the
                                // presentation never carries a blank caller name.
                                String name = displayName.length() == 0 ? "Polymorph" : displayName;
                                return new CallerPresentation(name, avatar, conversation, settings, contact);
                            }
                            ob.b_2.j("Failed requirement.");
                            return null;
                        }
                        ob.b_2.j("Failed requirement.");
                        return null;
                    }
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
                ob.b_2.j("Failed requirement.");
                return null;
            }
            ob.b_2.j("Failed requirement.");
            return null;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /**
     * Lays out the 84-byte record: the 8-byte header, the call id's two longs (16 bytes), the
     * 12-byte nonce and 48 sealed bytes, 8 + 16 + 12 + 48 = 84. The result then goes through
     * parseVaultRecord, so a freshly built record meets the same header and version-4 id checks as
     * a stored one.
     */
    public static VaultRecord buildVaultRecord(UUID callId, byte[] nonce, byte[] sealed) {
        if (nonce.length != 12 || sealed.length != 48) {
            throwInvalidRecord();
            throw null;
        }
        byte[] encoded = ByteBuffer.allocate(84).put(VaultRecord.HEADER).putLong(callId.getMostSignificantBits())
                .putLong(callId.getLeastSignificantBits()).put(nonce).put(sealed).array();
        return parseVaultRecord(encoded);
    }

    // Only the session-level lines before the first media section are searched.
    public static boolean sdpSectionContains(String sdp, String line) {
        // A line starting with m= ends the search, so an attribute that appears only under a media
        // section gives false. The comparison is exact string equality per line.
        Iterable rawLines = wf.g.i0(sdp, new String[]{"\n"});
        ArrayList lines = new ArrayList<>(ye.l_2.J(rawLines, 10));
        for (String rawLine : (Iterable<String>) rawLines) {
            lines.add(wf.g.f0(rawLine, "\r"));
        }
        ArrayList sessionLines = new ArrayList<>();
        int size = lines.size();
        int index = 0;
        while (index < size) {
            Object element = lines.get(index);
            index++;
            if (wf.o.P((String) element, "m=", false)) {
                break;
            }
            sessionLines.add(element);
        }
        return sessionLines.contains(line);
    }

    /**
     * Hands a call to the platform telecom service through a phone account that is registered
     * again on every call. Below API 28, and on API 33 and later when the account is not among the
     * app's own self-managed accounts, an event is reported and no call is added. The session id
     * travels in the call extras under call_v2_occurrence.
     */
    public static void placeTelecomCall(CallAudioController call) {
        Context context = call.context;
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 28) {
            Object telecomService = context.getSystemService(TelecomManager.class);
            if (telecomService != null) {
                TelecomManager telecomManager = (TelecomManager) telecomService;
                PhoneAccountHandle handle = new PhoneAccountHandle(new ComponentName(context, CallV2TelecomService.class),
                        "polymorph-native-v2-voice");
                PhoneAccount.Builder builder = PhoneAccount.builder(handle, "Polymorph").setCapabilities(2048)
                        .setSupportedUriSchemes(com.bumptech.glide.d_2.x("sip"));
                Bundle accountExtras = new Bundle();
                boolean speakerphone = false;
                accountExtras.putBoolean("android.telecom.extra.LOG_SELF_MANAGED_CALLS", false);
                telecomManager.registerPhoneAccount(builder.setExtras(accountExtras).build());
                if (sdk >= 33 && !telecomManager.getOwnSelfManagedPhoneAccounts().contains(handle)) {
                    vc.a_2.e("call_telecom_unavailable");
                    return;
                }
                Bundle callExtras = new Bundle();
                callExtras.putString("call_v2_occurrence", call.sessionId);
                // When enforcePolicy is set, the call is added as incoming, and the outgoing path
                // below, including the speaker decision, is skipped.
                if (call.enforcePolicy) {
                    telecomManager.addNewIncomingCall(handle, callExtras);
                    return;
                }
                Uri address = Uri.fromParts("sip", "Polymorph", null);
                Bundle placeExtras = new Bundle();
                placeExtras.putParcelable("android.telecom.extra.PHONE_ACCOUNT_HANDLE", handle);
                placeExtras.putBundle("android.telecom.extra.OUTGOING_CALL_EXTRAS", callExtras);
                // speakerphone becomes true only when the device list is non-empty and every
                // device type is one of the four listed. An empty list, any other device type or
                // any exception leaves it false. API 31 and later query communication devices,
                // while older releases use getDevices. Call types other than video keep
                // speakerphone false.
                if (call.callType.equals("video")) {
                    // Video calls start on the speaker when only built-in audio devices are available.
                    Object result;
                    try {
                        Object audioService = context.getSystemService(AudioManager.class);
                        if (audioService == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        AudioManager audioManager = (AudioManager) audioService;
                        List devices;
                        if (sdk >= 31) {
                            devices = audioManager.getAvailableCommunicationDevices();
                        } else {
                            AudioDeviceInfo[] outputs = audioManager.getDevices(2);
                            devices = kotlin.collections.ArraysKt.toList(outputs);
                        }
                        checkDevices: {
                            if (!devices.isEmpty()) {
                                scanDevices: {
                                    if (!devices.isEmpty()) {
                                        Iterator deviceIterator = devices.iterator();
                                        AudioDeviceInfo info;
                                        do {
                                            if (!deviceIterator.hasNext()) {
                                                break scanDevices;
                                            }
                                            info = (AudioDeviceInfo) deviceIterator.next();
                                        } while (kotlin.collections.SetsKt.setOf(new Integer[]{1, 2, 24, 18}).contains(info.getType()));
                                        break checkDevices;
                                    }
                                }
                                speakerphone = true;
                            }
                        }
                        result = speakerphone;
                    } catch (Throwable e) {
                        result = new xe.f_2(e);
                    }
                    Boolean fallback = Boolean.FALSE;
                    speakerphone = (Boolean) (result instanceof xe.f_2 ? fallback : result);
                }
                placeExtras.putBoolean("android.telecom.extra.START_CALL_WITH_SPEAKERPHONE", speakerphone);
                telecomManager.placeCall(address, placeExtras);
                return;
            }
            // A null TelecomManager takes the failure path without registering an account or
            // placing a call.
            ob.b_2.j("Required value was null.");
            return;
        }
        vc.a_2.e("call_telecom_focus_unsupported");
    }

    /**
     * Returns false rather than throwing for null, unparseable or non-canonical input, and for ids
     * whose version is not 4 or whose variant is not the standard one.
     */
    public static boolean isUuidV4(String value) {
        Object result;
        try {
            UUID uuid = UUID.fromString(value);
            result = kotlin.jvm.internal.Intrinsics.areEqual(uuid.toString(), value) && uuid.version() == 4 && uuid.variant() == 2;
        } catch (Throwable e) {
            result = new xe.f_2(e);
        }
        Boolean fallback = Boolean.FALSE;
        return (Boolean) (result instanceof xe.f_2 ? fallback : result);
    }

    /**
     * Unlike isUuidV4, text that UUID.fromString cannot parse throws IllegalArgumentException out
     * of this method. Parseable text with the wrong version or variant digit takes the failure
     * path.
     */
    public static void checkUuidV4Format(String value) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(value).toString(), value) && value.charAt(14) == '4'
                && wf.g.S("89ab", value.charAt(19))) {
            return;
        }
        ob.b_2.j("Failed requirement.");
    }

    /** checkUuidV4Format under the name the key-deletion task uses. */
    public static void checkKey(String value) {
        checkUuidV4Format(value);
    }

    /** checkUuidV4Format under the name the call-status task uses. */
    public static void checkIdentifier(String value) {
        checkUuidV4Format(value);
    }

    /** parseCallState under the name the call-status task uses. */
    public static NativeCallStatus parseStatus(byte[] data) throws JSONException {
        return parseCallState(data);
    }

    /**
     * Removes the two x- attribute lines from an SDP and keeps every other line in its order. The
     * same separator is used to split and to rejoin, so the line endings that were split on are
     * restored.
     */
    public static String stripPolymorphAttributes(String sdp) {
        String separator = !wf.g.R(sdp, "\r\n", false) ? "\n" : "\r\n";
        Iterable lines = wf.g.i0(sdp, new String[]{separator});
        ArrayList kept = new ArrayList<>();
        for (Object element : lines) {
            String line = (String) element;
            if (!wf.g.f0(line, "\r").equals("a=x-polymorph-ice-restart:1")
                    && !wf.g.f0(line, "\r").equals("a=x-polymorph-screen-track:1")) {
                kept.add(element);
            }
        }
        return ye.j_2.a0(kept, separator, null, null, null, 62);
    }

    /**
     * Any parse failure, non-canonical text, version other than 4 or non-standard variant becomes
     * KeyVaultException INVALID_RECORD. Callers therefore see one error type for bad records.
     */
    public static final void requireRecordUuid(String value) {
        UUID uuid;
        try {
            uuid = UUID.fromString(value);
        } catch (IllegalArgumentException e) {
            throwInvalidRecord();
            throw null;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(uuid.toString(), value) || uuid.version() != 4 || uuid.variant() != 2) {
            throwInvalidRecord();
            throw null;
        }
    }

    // Decodes unpadded URL-safe Base64 and requires the canonical encoding.
    public static final byte[] decodeBase64Url(String encoded) {
        // Padding restores a length that is a multiple of four: 22 characters get two '=', 23 get
        // one and 24 get none. The decoded bytes are re-encoded with encodeBase64Url and must
        // match the input exactly, so padded or otherwise non-canonical input is refused.
        lf.c_2 urlSafe = lf.c_2.h;
        int padding = (4 - encoded.length() % 4) % 4;
        if (padding < 0) {
            String message = "Count 'n' must be non-negative, but was " + padding + ".";
            throw new IllegalArgumentException(message.toString());
        }
        String suffix;
        if (padding != 0) {
            suffix = "=";
            if (padding != 1) {
                char padChar = "=".charAt(0);
                char[] chars = new char[padding];
                for (int i = 0; i < padding; i++) {
                    chars[i] = padChar;
                }
                suffix = new String(chars);
            }
        } else {
            suffix = "";
        }
        byte[] decoded = lf.c_2.b(urlSafe, encoded.concat(suffix));
        if (kotlin.jvm.internal.Intrinsics.areEqual(encodeBase64Url(decoded), encoded)) {
            return decoded;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    // Runs a vault operation and maps its failures to vault error codes.
    public static final Object runGuarded(of.a_2 block) {
        // A KeyVaultException passes through unchanged. An ErrnoException with EACCES, EPERM or
        // ELOOP becomes ACCESS_DENIED, and any other errno becomes TEMPORARILY_UNAVAILABLE. A
        // SecurityException becomes ACCESS_DENIED, and any remaining Exception
        // TEMPORARILY_UNAVAILABLE. The KeyVaultException catch must stay first, or the general
        // Exception catch would remap it. Throwables that are not Exceptions reach the outer catch
        // and are rethrown as they are.
        try {
            StorageErrorCode accessDenied = StorageErrorCode.ACCESS_DENIED;
            StorageErrorCode unavailable = StorageErrorCode.TEMPORARILY_UNAVAILABLE;
            try {
                // Declares the checked exceptions the block may throw.
                if (false) {
                    throw (KeyVaultException) null;
                }
                if (false) {
                    throw (ErrnoException) null;
                }
                return block.a();
            } catch (KeyVaultException e) {
                throw e;
            } catch (ErrnoException e) {
                int errno = e.errno;
                StorageErrorCode code = errno != OsConstants.EACCES && errno != OsConstants.EPERM && errno != OsConstants.ELOOP
                        ? unavailable : accessDenied;
                throw new KeyVaultException(code);
            } catch (SecurityException e) {
                throw new KeyVaultException(accessDenied);
            } catch (Exception e) {
                throw new KeyVaultException(unavailable);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The object's keys must equal the given names as a set, so a missing key and an extra key
     * both fail, while order does not matter.
     */
    public static final void requireExactKeys(JSONObject json, String... keys) {
        Iterator<String> names = json.keys();
        if (vf.f_2.w(vf.f_2.u(names)).equals(kotlin.collections.SetsKt.setOf(keys))) {
            return;
        }
        ob.b_2.j("Failed requirement.");
    }

    /**
     * Counterpart of decodeBase64Url, whose round-trip check compares against this output.
     */
    public static final String encodeBase64Url(byte[] data) {
        return wf.g.o0(lf.c_2.c(lf.c_2.h, data), '=');
    }

    /**
     * Maps an error to a domain string and a numeric code. Enum-based codes use ordinal + 1, so
     * the first constant becomes 1 and 0 is left for domains without a code. Reordering those enum
     * constants changes the reported numbers.
     */
    public static final xe.e_2 toErrorInfo(Throwable error) {
        Integer none = 0;
        if (error instanceof CallStatusException) {
            Integer status = ((CallStatusException) error).status;
            return new xe.e_2("native", status);
        }
        if (error instanceof KeyVaultException) {
            Integer code = ((KeyVaultException) error).code.ordinal() + 1;
            return new xe.e_2("vault", code);
        }
        if (error instanceof CallDirectoryException) {
            Integer code = ((CallDirectoryException) error).directory.ordinal() + 1;
            return new xe.e_2("directory", code);
        }
        // SecurityException is tested before IOException, and anything else is reported as
        // "unknown" with code 0.
        if (error instanceof SecurityException) {
            return new xe.e_2("permission", none);
        }
        if (error instanceof IOException) {
            return new xe.e_2("url", none);
        }
        return new xe.e_2("unknown", none);
    }

    /**
     * fields must hold exactly the expected keys. That is ticket plus group_id for current, start
     * and abandon, or ticket plus binding for join, reconcile and leave. operation_id is added for
     * start, join and reconcile, and room_key is allowed only for start. So join needs {ticket,
     * binding, operation_id} and leave needs {ticket, binding}.
     */
    public static final JSONObject buildControlMessage(String action, Map fields) {
        try {
            if (kotlin.collections.SetsKt.setOf(new String[]{"current", "start", "join", "reconcile", "leave", "abandon"}).contains(action)) {
                boolean groupScoped = kotlin.collections.SetsKt.setOf(new String[]{"current", "start", "abandon"}).contains(action);
                boolean needsOperationId = kotlin.collections.SetsKt.setOf(new String[]{"start", "join", "reconcile"}).contains(action);
                // room_key is optional for start, and its presence in fields decides whether it
                // becomes part of the expected key set.
                boolean withRoomKey = action.equals("start") && fields.containsKey("room_key");
                Set required = kotlin.collections.SetsKt.setOf(new String[]{"ticket", groupScoped ? "group_id" : "binding"});
                Set none = ye.t_2.n;
                LinkedHashSet withOperation = ye.y_2.H(needsOperationId ? g7.f_2.B("operation_id") : none, required);
                LinkedHashSet expectedKeys = ye.y_2.H(withRoomKey ? g7.f_2.B("room_key") : none, withOperation);
                if (kotlin.jvm.internal.Intrinsics.areEqual(fields.keySet(), expectedKeys)) {
                    JSONObject message = new JSONObject().put("action", action);
                    if (groupScoped) {
                        message.put("group_id", (String) fields.get("group_id"));
                    } else {
                        Map binding = (Map) fields.get("binding");
                        message.put("binding", new JSONObject(binding));
                    }
                    if (withRoomKey) {
                        String roomKey = (String) fields.get("room_key");
                        int length = roomKey.length();
                        // Room keys must be 7 to 70 characters.
                        if (7 > length || length >= 71) {
                            ob.b_2.j("Failed requirement.");
                            return null;
                        }
                        message.put("room_key", roomKey);
                    }
                    if (needsOperationId) {
                        String operationId = (String) fields.get("operation_id");
                        // The operation id must be a canonical lowercase version-4 UUID.
                        // UUID.fromString throws for unparseable text, and the outer catch passes
                        // that exception on.
                        if (!kotlin.jvm.internal.Intrinsics.areEqual(UUID.fromString(operationId).toString(), operationId)
                                || operationId.charAt(14) != '4' || !wf.g.S("89ab", operationId.charAt(19))) {
                            ob.b_2.j("Failed requirement.");
                            return null;
                        }
                        message.put("operation_id", operationId);
                    }
                    return message;
                }
                ob.b_2.j("Failed requirement.");
            } else {
                ob.b_2.j("Failed requirement.");
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Mute and speaker controls are offered only for an active call that the system has not muted.
     * The labels reflect the current state: "Unmute" while muted, and "Speaker off" while routed
     * to the speaker.
     */
    public static final List buildCallActions(boolean isActive, boolean systemMuted, boolean muted, String route) {
        if (isActive && !systemMuted) {
            String muteLabel = muted ? "Unmute" : "Mute";
            NotificationControl muteAction = new NotificationControl("mute", muteLabel);
            String speakerLabel = route.equals("speaker") ? "Speaker off" : "Speaker";
            return kotlin.collections.CollectionsKt.listOf(new NotificationControl[]{muteAction, new NotificationControl("speaker", speakerLabel)});
        }
        return ye.r_2.n;
    }

    /**
     * Unlike the "Failed requirement." path, a false condition here always throws a
     * CallInvariantException carrying the given message.
     */
    public static final void ensureState(String message, boolean condition) {
        if (!condition) {
            throw new CallInvariantException(message);
        }
    }

    /**
     * Status 9 becomes IllegalCallStateException for "start" and CallAlreadyActiveException for
     * every other operation. Status 14 is remapped only for "join". Status 8 becomes
     * CallSessionOccupiedException for any operation. All other errors are returned unchanged.
     */
    public static final Throwable translateCallError(String operation, Throwable error) {
        if (operation.equals("start")) {
            Throwable mapped;
            if (error instanceof CallStatusException && ((CallStatusException) error).status == 9) {
                mapped = new IllegalCallStateException();
            } else {
                mapped = error;
            }
            if (mapped instanceof IllegalCallStateException) {
                return mapped;
            }
        }
        if (operation.equals("join")) {
            Throwable mapped;
            if (error instanceof CallStatusException && ((CallStatusException) error).status == 14) {
                mapped = new UnsupportedControlSessionException();
            } else {
                mapped = error;
            }
            if (mapped instanceof UnsupportedControlSessionException) {
                return mapped;
            }
        }
        boolean statusError = error instanceof CallStatusException;
        if (statusError && ((CallStatusException) error).status == 9) {
            return new CallAlreadyActiveException();
        }
        if (statusError && ((CallStatusException) error).status == 8) {
            return new CallSessionOccupiedException();
        }
        return error;
    }

    // Picks the speaker route, or else the preferred, wired, earpiece or only remaining non-speaker route.
    public static final String selectAudioRoute(boolean speakerOn, String preferredId, ArrayList routes) {
        // With speakerOn, the result is the id of the first speaker route, or null, with no
        // fallback to other routes. Otherwise only earpiece, wired, bluetooth and external routes
        // are candidates. The order is preferredId, then the first wired route, then the first
        // earpiece, then a sole remaining candidate. Two bluetooth routes and no preferred match
        // give null, while a single bluetooth route gives its id.
        int index = 0;
        if (speakerOn) {
            int size = routes.size();
            Object candidate;
            do {
                if (index >= size) {
                    candidate = null;
                    break;
                }
                candidate = routes.get(index);
                index++;
            } while (!((AudioEndpoint) candidate).kind.equals("speaker"));
            AudioEndpoint speaker = (AudioEndpoint) candidate;
            if (speaker != null) {
                return speaker.id;
            }
            return null;
        }
        ArrayList privateRoutes = new ArrayList<>();
        int size = routes.size();
        int routeIndex = 0;
        while (routeIndex < size) {
            Object element = routes.get(routeIndex);
            routeIndex++;
            AudioEndpoint route = (AudioEndpoint) element;
            if (kotlin.collections.SetsKt.setOf(new String[]{"earpiece", "wired", "bluetooth", "external"}).contains(route.kind)) {
                privateRoutes.add(element);
            }
        }
        int privateCount = privateRoutes.size();
        int preferredIndex = 0;
        Object preferredCandidate;
        do {
            if (preferredIndex >= privateCount) {
                preferredCandidate = null;
                break;
            }
            preferredCandidate = privateRoutes.get(preferredIndex);
            preferredIndex++;
        } while (!kotlin.jvm.internal.Intrinsics.areEqual(((AudioEndpoint) preferredCandidate).id, preferredId));
        AudioEndpoint selected = (AudioEndpoint) preferredCandidate;
        if (selected == null) {
            int wiredCount = privateRoutes.size();
            int wiredIndex = 0;
            Object wiredCandidate;
            do {
                if (wiredIndex >= wiredCount) {
                    wiredCandidate = null;
                    break;
                }
                wiredCandidate = privateRoutes.get(wiredIndex);
                wiredIndex++;
            } while (!((AudioEndpoint) wiredCandidate).kind.equals("wired"));
            selected = (AudioEndpoint) wiredCandidate;
            if (selected == null) {
                int earpieceCount = privateRoutes.size();
                int earpieceIndex = 0;
                Object earpieceCandidate;
                do {
                    if (earpieceIndex >= earpieceCount) {
                        earpieceCandidate = null;
                        break;
                    }
                    earpieceCandidate = privateRoutes.get(earpieceIndex);
                    earpieceIndex++;
                } while (!((AudioEndpoint) earpieceCandidate).kind.equals("earpiece"));
                selected = (AudioEndpoint) earpieceCandidate;
                if (selected == null) {
                    selected = (AudioEndpoint) (privateRoutes.size() == 1 ? privateRoutes.get(0) : null);
                }
            }
        }
        if (selected != null) {
            return selected.id;
        }
        return null;
    }

    /**
     * The decoder from newDecoder reports malformed UTF-8 as a CharacterCodingException instead of
     * replacing bytes. v must be an Integer equal to 1, and kind and negotiation_id must be
     * strings. The switch then chooses the key set that the kind requires.
     */
    public static RtcSignal parseSignalMessage(byte[] encoded) throws CharacterCodingException, JSONException {
        int length = encoded.length;
        if (1 <= length && length < 65537) {
            JSONObject json = new JSONObject(kotlin.text.Charsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(encoded)).toString());
            if (json.get("v") instanceof Integer && json.getInt("v") == 1) {
                String kind = (String) json.get("kind");
                String negotiationId = (String) json.get("negotiation_id");
                Set baseKeys = kotlin.collections.SetsKt.setOf(new String[]{"v", "kind", "negotiation_id"});
                descriptionKinds: {
                    switch (kind) {
                        case "ice_batch":
                            {
                                Iterator<String> keys = json.keys();
                                if (vf.f_2.w(vf.f_2.u(keys)).equals(ye.y_2.I(baseKeys, "candidates"))) {
                                    JSONArray candidates = (JSONArray) json.get("candidates");
                                    int candidateCount = candidates.length();
                                    // ice_batch needs exactly one extra key, candidates, holding 2
                                    // to 8 objects. Each goes through parseIceCandidate, and the
                                    // list goes through batchIceCandidates, which repeats the
                                    // count check.
                                    if (2 <= candidateCount && candidateCount < 9) {
                                        tf.a_2 indices = n3.g.s(0, candidates.length());
                                        ArrayList parsed = new ArrayList<>(ye.l_2.J(indices, 10));
                                        Iterator indexIterator = indices.iterator();
                                        while (true) {
                                            tf.b_2 cursor = (tf.b_2) indexIterator;
                                            if (!cursor.p) {
                                                return batchIceCandidates(parsed);
                                            }
                                            Object candidate = candidates.get(cursor.nextInt());
                                            parsed.add(parseIceCandidate(negotiationId, (JSONObject) candidate));
                                        }
                                    }
                                    ob.b_2.j("Failed requirement.");
                                    return null;
                                }
                                ob.b_2.j("Failed requirement.");
                                return null;
                            }
                        case "video_request":
                            break;
                        case "restart_request":
                            break;
                        case "ice":
                            {
                                // For a single ice message, the three envelope keys are removed so
                                // that parseIceCandidate can require exactly its own three keys.
                                // This mutates json.
                                Iterator keyIterator = baseKeys.iterator();
                                while (keyIterator.hasNext()) {
                                    json.remove((String) keyIterator.next());
                                }
                                return parseIceCandidate(negotiationId, json);
                            }
                        default:
                            break descriptionKinds;
                    }
                    // video_request and restart_request carry no payload, so their key set must be
                    // exactly the three envelope keys.
                    Iterator<String> keys = json.keys();
                    if (vf.f_2.w(vf.f_2.u(keys)).equals(baseKeys)) {
                        if (kind.equals("restart_request")) {
                            requireValidUuid(negotiationId);
                            return new RtcSignal("restart_request", negotiationId, null, null, null, null);
                        }
                        requireValidUuid(negotiationId);
                        return new RtcSignal("video_request", negotiationId, null, null, null, null);
                    }
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
                // Every other kind must carry exactly one extra key, sdp. parseSessionDescription
                // then refuses kinds other than offer and answer, so an unknown kind ends in the
                // failure path there.
                Iterator<String> keys = json.keys();
                if (vf.f_2.w(vf.f_2.u(keys)).equals(ye.y_2.I(baseKeys, "sdp"))) {
                    Object sdp = json.get("sdp");
                    return parseSessionDescription(kind, negotiationId, (String) sdp);
                }
                ob.b_2.j("Failed requirement.");
                return null;
            }
            ob.b_2.j("Failed requirement.");
            return null;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /**
     * Requires 84 bytes that start with the 8-byte header. It stores a copy of the input, so later
     * changes to the caller's array do not reach the record, and it requires the embedded call id
     * to be a version-4 UUID.
     */
    public static VaultRecord parseVaultRecord(byte[] encoded) {
        if (encoded.length != 84 || !Arrays.equals(kotlin.collections.ArraysKt.copyOfRange(encoded, 0, 8), VaultRecord.HEADER)) {
            throwInvalidRecord();
            throw null;
        }
        VaultRecord record = new VaultRecord(Arrays.copyOf(encoded, encoded.length));
        String recordId = record.callId().toString();
        requireRecordUuid(recordId);
        return record;
    }

    // A wrapped key token is the key prefix, the key id (16 bytes), a 12-byte nonce and 48 sealed bytes.
    public static WrappedKey unpackToken(byte[] token) throws KeyVaultException {
        // Throws the checked KeyVaultException directly rather than through throwInvalidRecord,
        // and checks only the length and the prefix.
        if (token.length != 84 || !Arrays.equals(Arrays.copyOf(token, WrappedKey.keyPrefix.length), WrappedKey.keyPrefix)) {
            throw new KeyVaultException(StorageErrorCode.INVALID_RECORD);
        }
        return new WrappedKey(token);
    }

    /**
     * Keys must be exactly candidate, sdp_mid and sdp_mline_index, and the index must be a JSON
     * Integer. The strings and the range are checked in buildIceCandidate.
     */
    public static RtcSignal parseIceCandidate(String negotiationId, JSONObject json) throws JSONException {
        Iterator<String> keys = json.keys();
        if (vf.f_2.w(vf.f_2.u(keys)).equals(kotlin.collections.SetsKt.setOf(new String[]{"candidate", "sdp_mid", "sdp_mline_index"}))) {
            if (json.get("sdp_mline_index") instanceof Integer) {
                String candidate = (String) json.get("candidate");
                Object sdpMid = json.get("sdp_mid");
                return buildIceCandidate(negotiationId, candidate, (String) sdpMid, json.getInt("sdp_mline_index"));
            }
            ob.b_2.j("Failed requirement.");
            return null;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /** The offer or answer signal for negotiationId carrying sdp, checked as parseSessionDescription checks it. */
    public static RtcSignal buildSignal(String kind, String negotiationId, String sdp) throws JSONException {
        return parseSessionDescription(kind, negotiationId, sdp);
    }

    /**
     * The SDP must be 1 to 49152 UTF-8 bytes and hold at least one a=fingerprint:sha-256 line with
     * 32 colon-separated hex pairs, optionally followed by a carriage return. (?m) lets ^ and $
     * match at each line rather than only at the ends of the text.
     */
    public static RtcSignal parseSessionDescription(String kind, String negotiationId, String sdp) throws JSONException {
        requireValidUuid(negotiationId);
        if (!kind.equals("offer") && !kind.equals("answer")) {
            ob.b_2.j("Failed requirement.");
        } else {
            byte[] bytes = sdp.getBytes(kotlin.text.Charsets.UTF_8);
            int length = bytes.length;
            if (1 <= length && length < 49153 && !wf.g.S(sdp, '\0')) {
                Pattern fingerprint = Pattern.compile("(?m)^a=fingerprint:sha-256 (?:[0-9a-fA-F]{2}:){31}[0-9a-fA-F]{2}\\r?$");
                if (fingerprint.matcher(sdp).find()) {
                    RtcSignal signal = new RtcSignal(kind, negotiationId, sdp, null, null, null);
                    // The serialized bytes are discarded. The call is made here so that any
                    // failure it raises surfaces during validation.
                    signal.toJsonBytes();
                    return signal;
                }
                ob.b_2.j("Failed requirement.");
            } else {
                ob.b_2.j("Failed requirement.");
            }
        }
        return null;
    }

    /**
     * Builds a request for CallV2TerminalWorker with saved_revision as its input, and passes it
     * with a name made from a fixed prefix and callId. It then waits up to two seconds through get
     * on the result, so a slow step surfaces to the caller as a TimeoutException or
     * InterruptedException. A null savedRevision is a no-op, and both ids must be version-4 UUIDs.
     */
    public static void scheduleCallEndWork(Context context, String savedRevision, String callId)
            throws InterruptedException, TimeoutException {
        if (savedRevision == null) {
            return;
        }
        if (isUuidV4(savedRevision) && isUuidV4(callId)) {
            d6.k_2 requestBuilder = new d6.k_2(CallV2TerminalWorker.class);
            LinkedHashMap inputValues = new LinkedHashMap<>();
            inputValues.put("saved_revision", savedRevision);
            x6.h_2 inputData = new x6.h_2(inputValues);
            com.bumptech.glide.c_2.P(inputData);
            ((g7.q_2) requestBuilder.p).e = inputData;
            int networkDefault = h7.h_2.b;
            LinkedHashSet triggers = new LinkedHashSet<>();
            h7.h_2 networkRequest = new h7.h_2(null);
            Set contentTriggers = ye.j_2.r0(triggers);
            x6.d_2 constraints = new x6.d_2(networkRequest, 2, false, false, false, false, -1L, -1L, contentTriggers);
            ((g7.q_2) requestBuilder.p).j = constraints;
            requestBuilder.i(30L);
            x6.t_2 request = requestBuilder.b();
            Context applicationContext = context.getApplicationContext();
            y6.p_2 workManager = y6.p_2.e(applicationContext);
            if (isUuidV4(callId)) {
                ((p1.l_2) workManager.d("polymorph-calls-v2-end-".concat(callId), 2, request).a).get(2L, TimeUnit.SECONDS);
                return;
            }
            ob.b_2.j("Failed requirement.");
            return;
        }
        ob.b_2.j("Failed requirement.");
    }

    /**
     * requireValidUuid runs first, so a bad negotiation id fails before anything else. The
     * candidate must start with "candidate:", be at most 2048 characters and use only printable
     * ASCII, with spaces allowed. sdpMid must be 1 to 64 printable characters without spaces, and
     * mlineIndex must be 0 to 31.
     */
    public static RtcSignal buildIceCandidate(String negotiationId, String candidate, String sdpMid, int mlineIndex) {
        requireValidUuid(negotiationId);
        int midIndex = 0;
        if (wf.o.P(candidate, "candidate:", false) && candidate.length() <= 2048) {
            for (int i = 0; i < candidate.length(); i++) {
                char ch = candidate.charAt(i);
                if (' ' > ch || ch >= '\u007f') {
                    ob.b_2.j("Failed requirement.");
                    return null;
                }
            }
            int midLength = sdpMid.length();
            if (1 <= midLength && midLength < 65) {
                for (; midIndex < sdpMid.length(); midIndex++) {
                    char ch = sdpMid.charAt(midIndex);
                    if ('!' > ch || ch >= '\u007f') {
                        ob.b_2.j("Failed requirement.");
                        return null;
                    }
                }
                if (mlineIndex >= 0 && mlineIndex < 32) {
                    return new RtcSignal("ice", negotiationId, null, candidate, sdpMid, Integer.valueOf(mlineIndex));
                }
            }
            ob.b_2.j("Failed requirement.");
            return null;
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /**
     * Allows 2 to 8 entries. Every entry must be an ice signal with the same negotiation id as the
     * first, and the batch takes that id.
     */
    public static RtcSignal batchIceCandidates(ArrayList candidates) {
        int size = candidates.size();
        if (2 <= size && size < 9) {
            RtcSignal first = (RtcSignal) ye.j_2.U(candidates);
            if (!candidates.isEmpty()) {
                int count = candidates.size();
                int index = 0;
                while (index < count) {
                    Object element = candidates.get(index);
                    index++;
                    RtcSignal signal = (RtcSignal) element;
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(signal.kind, "ice") || !kotlin.jvm.internal.Intrinsics.areEqual(signal.negotiationId, first.negotiationId)) {
                        ob.b_2.j("Failed requirement.");
                        return null;
                    }
                }
            }
            return new RtcSignal("ice_batch", first.negotiationId, null, null, null, null, ye.j_2.m0(candidates));
        }
        ob.b_2.j("Failed requirement.");
        return null;
    }

    /**
     * Errors from UUID.fromString escape as IllegalArgumentException. Parseable ids with another
     * version, variant or letter case take the failure path.
     */
    public static void requireValidUuid(String value) {
        UUID uuid = UUID.fromString(value);
        if (kotlin.jvm.internal.Intrinsics.areEqual(uuid.toString(), value) && uuid.version() == 4 && uuid.variant() == 2) {
            return;
        }
        ob.b_2.j("Failed requirement.");
    }

    // Uppercased first letters of at most the first two words, or "P" when there are none.
    public static String toInitials(String displayName) {
        // Splits on runs of whitespace and keeps the first character of up to two words: "alpha
        // beta gamma" gives "AB" and "x" gives "X". Blank input yields a single empty word and so
        // "P".
        String trimmed = wf.g.n0(displayName).toString();
        Pattern whitespace = Pattern.compile("\\s+");
        wf.g.g0(0);
        Matcher matcher = whitespace.matcher(trimmed);
        List words;
        if (!matcher.find()) {
            words = com.bumptech.glide.d_2.x(trimmed.toString());
        } else {
            ArrayList parts = new ArrayList<>(10);
            int start = 0;
            do {
                parts.add(trimmed.subSequence(start, matcher.start()).toString());
                start = matcher.end();
            } while (matcher.find());
            parts.add(trimmed.subSequence(start, trimmed.length()).toString());
            words = parts;
        }
        Iterable leadingWords = ye.j_2.i0(words, 2);
        ArrayList initials = new ArrayList<>();
        for (String word : (Iterable<String>) leadingWords) {
            int length = word.length();
            Character upper = null;
            Character first;
            if (length == 0) {
                first = null;
            } else {
                first = word.charAt(0);
            }
            if (first != null) {
                upper = Character.toUpperCase(first.charValue());
            }
            if (upper != null) {
                initials.add(upper);
            }
        }
        String joined = ye.j_2.a0(initials, "", null, null, null, 62);
        return joined.length() == 0 ? "P" : joined;
    }

    /**
     * Always throws, so the throw null that follows each call never runs.
     */
    public static void throwInvalidResponse() throws CallDirectoryException {
        throw new CallDirectoryException(FailureReason.INVALID_RESPONSE);
    }

    /**
     * Raises the checked KeyVaultException INVALID_RECORD through sneakyThrow, so callers need no
     * throws clause.
     */
    public static final void throwInvalidRecord() {
        try {
            throw new KeyVaultException(StorageErrorCode.INVALID_RECORD);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Loads the store once and merges records buffered before that, skipping duplicates and keeping the newest 32.
    public static CallFailureStore initCallStore(Context context) {
        // dirty acts as a run-once flag under the store's monitor. The first call snapshots the
        // records added before initialisation, attaches storage, clears and loads the persisted
        // records, and appends each snapshot record for which CallFailureStore.matches finds no
        // equal. It then trims to 32 entries and saves. Later calls return the store untouched.
        CallFailureStore store = CallFailureStore.instance;
        pc.t_2 storage = new pc.t_2(context, 1);
        synchronized (store) {
            if (!store.dirty) {
                store.dirty = true;
                List pending = ye.j_2.m0(store.records);
                store.storage = storage;
                store.records.clear();
                store.load();
                Iterator pendingIterator = pending.iterator();
                merge: while (true) {
                    boolean hasNext = pendingIterator.hasNext();
                    int index = 0;
                    if (!hasNext) {
                        break;
                    }
                    CallFailureRecord record = (CallFailureRecord) pendingIterator.next();
                    ArrayList records = store.records;
                    if (records == null || !records.isEmpty()) {
                        int size = records.size();
                        while (index < size) {
                            Object existing = records.get(index);
                            index++;
                            if (CallFailureStore.matches((CallFailureRecord) existing, record.user, record.device,
                                    record.callId, record.stage, record.cause, record.status)) {
                                continue merge;
                            }
                        }
                    }
                    store.records.add(record);
                }
                ArrayList records = store.records;
                // Trimming removes from index 0, the earliest entries in the list. So 30 loaded
                // plus 5 new records leaves 32, after the first 3 are dropped.
                while (records.size() > 32) {
                    records.remove(0);
                }
                store.save();
                return store;
            }
        }
        return store;
    }

    public static final JSONObject toInstallationJson(g7.n_2 installation) throws JSONException {
        JSONObject json = new JSONObject().put("installation_id", (String) installation.o_2)
                .put("store_id", (String) installation.p).put("user_id", (String) installation.q)
                .put("device_id", (String) installation.r);
        return json;
    }

    /**
     * Refuses to go below zero. With activeCallCount at 0, it throws IllegalStateException and the
     * count stays 0.
     */
    public static void decrementActiveCount() {
        synchronized (lock) {
            int count = activeCallCount;
            if (count <= 0) {
                throw new IllegalStateException("Check failed.");
            }
            count--;
            activeCallCount = count;
        }
    }

    /**
     * Validates a publication and delivery state pair read from 1 to 512 bytes of UTF-8 JSON. The
     * exact key set depends on delivery: receiving, acknowledging and publishing add receive_id to
     * the four base keys.
     */
    public static DeliveryState parseDeliveryState(byte[] data) throws JSONException {
        int length = data.length;
        if (1 <= length && length < 513) {
            JSONObject json = new JSONObject(new String(data, kotlin.text.Charsets.UTF_8));
            // In-flight deliveries also carry a receive_id.
            String[] expectedKeys = (String[]) ye.j_2.e0(kotlin.collections.CollectionsKt.listOf(new String[]{"publication", "delivery", "through", "deliveries"}),
                    kotlin.collections.SetsKt.setOf(new String[]{"receiving", "acknowledging", "publishing"})
                    .contains(json.optString("delivery")) ? com.bumptech.glide.d_2.x("receive_id") : ye.r_2.n)
                    .toArray(new String[0]);
            requireExactKeys(json, Arrays.copyOf(expectedKeys, expectedKeys.length));
            String publication = (String) json.get("publication");
            String delivery = (String) json.get("delivery");
            Long through;
            if (json.isNull("through")) {
                through = null;
            } else {
                through = getLongField("through", json);
            }
            long deliveries = getLongField("deliveries", json);
            // Publication "ended" forces delivery "ended". Acknowledging, publishing and retry
            // need publication "idle", and deferred needs publication "published".
            if (kotlin.collections.SetsKt.setOf(new String[]{"idle", "published", "replay_required", "backpressure", "ended"}).contains(publication)) {
                if (kotlin.collections.SetsKt.setOf(new String[]{"waiting", "received", "acknowledged", "ended", "deferred", "receiving",
                        "acknowledging", "publishing", "retry"}).contains(delivery)
                        && (!publication.equals("ended") || delivery.equals("ended"))) {
                    if (kotlin.collections.SetsKt.setOf(new String[]{"acknowledging", "publishing", "retry"}).contains(delivery)
                            && !publication.equals("idle")) {
                        ob.b_2.j("Failed requirement.");
                    } else {
                        Long receiveId;
                        // receive_id must be a positive integer.
                        if (kotlin.collections.SetsKt.setOf(new String[]{"receiving", "acknowledging", "publishing"}).contains(delivery)) {
                            long receiveValue = getLongField("receive_id", json);
                            receiveId = receiveValue;
                            if (receiveValue <= 0L) {
                                ob.b_2.j("Failed requirement.");
                                return null;
                            }
                        } else {
                            receiveId = null;
                        }
                        if (!delivery.equals("deferred") || publication.equals("published")) {
                            // Received and acknowledged need deliveries of 1 to 32 and a through
                            // value no lower than deliveries. For example, deliveries 3 with
                            // through 5 passes, and through 2 fails. Every other delivery needs
                            // deliveries 0 and a null through.
                            if (!delivery.equals("received") && !delivery.equals("acknowledged")) {
                                if (deliveries != 0L || through != null) {
                                    ob.b_2.j("Failed requirement.");
                                    return null;
                                }
                            } else if (1L > deliveries || deliveries >= 33L || through == null || through < deliveries) {
                                ob.b_2.j("Failed requirement.");
                                return null;
                            }
                            return new DeliveryState(publication, delivery, (int) deliveries, receiveId);
                        }
                        ob.b_2.j("Failed requirement.");
                    }
                } else {
                    ob.b_2.j("Failed requirement.");
                }
            } else {
                ob.b_2.j("Failed requirement.");
            }
        } else {
            ob.b_2.j("Failed requirement.");
        }
        return null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast is unchecked and the original throwable is thrown as it is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), while the method
        // itself never returns.
        throw (T) thrown;
    }
}
