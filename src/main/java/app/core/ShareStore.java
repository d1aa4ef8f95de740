/*
 * Keeps shared content durable on disk, one directory per share id under a root directory held in
 * `holder`, each with a manifest.json recording files, destination, targets, binding and queue
 * state. `queueShare` turns a staged share into an accepted one, `markTargetCompleted` records
 * each delivered target, `deleteShare` removes the folder, and `listShares` and `buildReceipt`
 * report shares as JSON receipts. Every manifest change goes through `readManifest`,
 * `checkOwnership`, then `writeManifest`, and file names are checked by `resolveShareDir` and
 * `resolveStoredFile`. The same class also adapts many unrelated callbacks: futures, textures,
 * location, credential saves, loaders, stream encoding, ID3 tag reading, camera stream
 * configuration and crypto provider lookup. Each of these reads the single `holder` field as the
 * type it needs, and `kind` picks between variants.
 */
package app.core;

import android.content.res.Resources;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;
import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import com.google.android.gms.location.LocationResult;

import adapters.Adapters;
import analytics.Analytics;
import cameracore.Cancelled;
import cameracore.FrameRequest;
import cameracore.Logger2;
import camquirks.QuirkRegistry;
import channels.Callback;
import kotlin.jvm.internal.Intrinsics;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import collections.Defaults;
import collections.EmptyListValue;
import collections.Lists;
import collections.MapUtils;
import conversion.IntConversion;
import credentialerrors.CreateCancelled;
import credentialerrors.CreateError;
import credentials.CredentialCallback;
import app.keys.ProxyDispatcher;
import effects.EffectPipeline;
import effects.Finisher;
import encoding.DataEncoder;
import encoding.EncodeOptions;
import engines.EnginePolicy;
import engines.ProviderEngine;
import errors.ErrorCallback;
import app.cloud.upload.SignalingEvent;
import extraction.DataReader;
import extraction.Tags;
import files.FileUtils;
import functions.Mapper;
import futures.FutureResultListener;
import futures.PendingResult;
import futureutils.AsyncTransform;
import futureutils.FutureUtils;
import helpers.IntRangeUtils;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.view.TextureRegistry;
import listeners.ListenerNotifier;
import location.LocationClient;
import location.LocationUpdateHandler;
import media.Frame;
import metadata.Allocator;
import metadata.FrameParser;
import modelloading.FileLoader;
import modelloading.Loader;
import modelloading.LoaderFactory;
import modelloading.MultiFactory;
import modelloading.Pool;
import modelloading.StreamLoader;
import parsing.ParsableBuffer;
import pools.ByteArrayPool;
import quirkset.QuirkSource;
import ranges.IndexRange;
import ranges.IndexRangeIterator;
import requirements.Requirements;
import app.transfer.Binding;
import app.transfer.OrderComparator;
import kotlin.text.Charsets;
import text.Texts;
import texture.TextureHolder;
import texture.TextureListener;
import tokens.EventToken;
import tuples.Pair2;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareStore
        implements FutureResultListener, TextureRegistry.SurfaceProducer.Callback, AsyncTransform, ListenerNotifier, EnginePolicy, CredentialCallback, LoaderFactory, DataEncoder, TextureListener {
    /**
     * Chooses the branch in `accept`, `onFailure` and `createFetcher`, and which holder the `int`
     * constructor builds. Methods that do not switch on it ignore it.
     */
    public final int kind;
    /**
     * Its runtime type depends on how the instance was built. Each method casts it to the type it
     * expects, so calling a method meant for a different holder fails with a ClassCastException.
     */
    public Object holder;

    @Override
    public void accept(Object obj) {
        // Kind 0 ignores the argument and completes with null. Every other kind expects an
        // Integer, widens it to long and completes with that, so a null argument fails when it is
        // unboxed.
        switch (this.kind) {
            case 0:
                ShareResults.succeed((Object) null, (ShareSessionKey) this.holder);
                return;
            default:
                ShareResults.succeed(((Integer) obj).longValue(), (ShareSessionKey) this.holder);
                return;
        }
    }

    @Override
    public PendingResult apply(Object obj) throws Exception {
        // The mapping runs synchronously on the calling thread, and the result is wrapped in an
        // already completed future. An exception from the mapper propagates from `apply` instead
        // of failing the future.
        Object mapped = ((Mapper) this.holder).apply(obj);
        return FutureUtils.immediate(mapped);
    }

    /**
     * Only a manifest that carries a `binding` object is checked. An unbound manifest passes for
     * any caller, including a null binding.
     */
    public static void checkOwnership(JSONObject json, Binding binding) {
        JSONObject optJSONObject = json.optJSONObject("binding");
        // A bound manifest is rejected when the caller has no binding, or when either the stored
        // userId or the stored deviceId differs from the caller's.
        if (optJSONObject != null && (binding == null || !Intrinsics.areEqual(optJSONObject.optString("userId"), binding.userId) || !Intrinsics.areEqual(optJSONObject.optString("deviceId"), binding.deviceId))) {
            Analytics.warn("This share belongs to another sign-in.");
        }
    }

    /**
     * Builds the JSON form of a share from its manifest and fills in defaults for missing fields,
     * for example destination "conversation", queueState "staged" and mime
     * "application/octet-stream". Each file's path comes from `resolveStoredFile`, so a manifest
     * with a bad storedName fails the whole receipt.
     */
    public static JSONObject buildReceipt(File path) throws IOException, JSONException {
        JSONObject readManifest = readManifest(path);

        JSONArray files = new JSONArray();
        // Size is copied from the manifest and not measured on disk, so `optLong` gives 0 when the
        // manifest has no size.
        for (Object entry : getFileEntries(readManifest)) {
            JSONObject file = (JSONObject) entry;
            File storedFile = resolveStoredFile(path, file);
            JSONObject jSONObject=new JSONObject().put("path", storedFile.getAbsolutePath()).put("name", file.optString("name", "Shared file")).put("mime", file.optString("mime", "application/octet-stream")).put("size", file.optLong("size"));
            files.put(jSONObject);
        }
        JSONObject binding = readManifest.optJSONObject("binding");
        // With no binding the queue ids are put as null, and org.json's `put` with null leaves the
        // key out. `listShares` then reads an empty `queueUserId` and treats the share as unbound.
        JSONObject jSONObject3 = new JSONObject().put("id", path.getName()).put("source", "android_durable_share").put("destination", readManifest.optString("destination", "conversation")).put("queueState", readManifest.optString("queueState", "staged")).put("queueUserId", binding != null ? binding.optString("userId") : null).put("queueDeviceId", binding != null ? binding.optString("deviceId") : null);
        JSONArray jSONArray2 = readManifest.optJSONArray("targets");
        // A manifest with no targets array still yields an empty array, so consumers can always
        // iterate `queuedConversationIds`.
        JSONObject putValue = jSONObject3.put("queuedConversationIds", jSONArray2 == null ? new JSONArray() : jSONArray2);
        JSONArray jSONArray3 = readManifest.optJSONArray("completedTargets");
        JSONObject jSONObject4 = putValue.put("completedConversationIds", jSONArray3 == null ? new JSONArray() : jSONArray3).put("needsAttention", readManifest.optBoolean("needsAttention")).put("targetConversationId", readManifest.optString("targetConversationId", "")).put("text", readManifest.optString("text")).put("subject", readManifest.optString("subject")).put("files", files);
        return jSONObject4;
    }

    /**
     * Converts the int, adapts it, and stores the result as the holder of a kind 15 instance.
     */
    public static ShareStore fromInt(int value) {
        return new ShareStore(Adapters.adapt(IntConversion.convert(value)), 15);
    }

    /**
     * Builds the holder from the kind alone. Kind 22 gets the fresh LinkedHashMap used by the
     * event-token methods, kind 23 gets the Pool used by `createFetcher`, and unlisted kinds get
     * the ParsableBuffer used by `readPayload`.
     */
    public ShareStore(int i10) {
        this.kind = i10;
        switch (i10) {
            case 8:
                QuirkSource quirks = QuirkRegistry.DEFAULT;
                SmallDisplaySizeQuirk smallDisplaySizeQuirk = (SmallDisplaySizeQuirk) QuirkRegistry.get().get(SmallDisplaySizeQuirk.class);
                this.holder = smallDisplaySizeQuirk;
                return;
            case 21:
                this.holder = Defaults.INSTANCE;
                return;
            case 22:
                // Uses `break` rather than `return`, but nothing follows the switch, so the effect
                // is the same.
                this.holder = new LinkedHashMap();
                break;
            case 23:
                this.holder = new Pool(7);
                return;
            default:
                ParsableBuffer buffer = new ParsableBuffer(10);
                this.holder = buffer;
                return;
        }
    }

    /**
     * General form: the caller supplies a holder that matches the methods it will call.
     */
    public ShareStore(Object holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    /**
     * Always kind 9, with the holder taken from the given quirk source instead of the global
     * registry used for kind 8.
     */
    public ShareStore(QuirkSource quirkSource) {
        this.kind = 9;
        IncorrectJpegMetadataQuirk incorrectJpegMetadataQuirk = (IncorrectJpegMetadataQuirk) quirkSource.get(IncorrectJpegMetadataQuirk.class);
        this.holder = incorrectJpegMetadataQuirk;
    }

    /**
     * Leaves `holder` null, so only methods that assign it or tolerate null can be used on such an
     * instance.
     */
    public ShareStore(int i10, boolean unused) {
        this.kind = i10;
    }

    /**
     * Maps a manifest file entry to its file inside the share directory. The name must be
     * non-blank, must not be "." or "..", and must contain no slash or backslash. The canonical
     * parent must also equal the canonical share directory, so a name that resolves elsewhere, for
     * example through a symbolic link, is not returned.
     */
    public static File resolveStoredFile(File path, JSONObject manifest) throws IOException, JSONException {
        // `getString` throws JSONException when storedName is missing, so an entry without it
        // fails here before any checks run.
        String optString = manifest.getString("storedName");
        if (!Texts.isBlank(optString) && !optString.equals(".") && !optString.equals("..") && !Texts.contains(optString, '/') && !Texts.contains(optString, '\\')) {
            File storedFile = new File(path, optString);
            // Compares canonical forms, so "a/../x" style or linked paths are judged by where they
            // really point.
            if (Intrinsics.areEqual(storedFile.getCanonicalFile().getParentFile(), path.getCanonicalFile())) {
                return storedFile;
            }
            Analytics.warn("Check failed.");
        } else {
            Requirements.fail("Failed requirement.");
        }
        return null;
    }

    /**
     * Commits a manifest in two steps: the JSON is written in full to manifest.json.part, then
     * renamed over manifest.json. A reader therefore sees either the previous manifest or the
     * complete new one, never a partial write.
     */
    public static void writeManifest(File path, JSONObject json) throws IOException {
        File partFile = new File(path, "manifest.json.part");
        FileOutputStream fileOutputStream = new FileOutputStream(partFile);

        try {
            String jSONObject = json.toString();
            byte[] byteArray = jSONObject.getBytes(Charsets.UTF_8);
            fileOutputStream.write(byteArray);
            // Forces the bytes to storage before the rename, so the committed name never points at
            // data still only in buffers.
            fileOutputStream.getFD().sync();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileOutputStream, th);
            }
        }
        fileOutputStream.close();
        // The rename is the commit point. If it fails, the part file stays behind and
        // manifest.json keeps its old content.
        if (!partFile.renameTo(new File(path, "manifest.json"))) {
            Analytics.warn("Unable to commit share receipt.");
        }
    }

    /**
     * Returns the manifest's `files` array as a list of JSONObjects in array order. A missing
     * array gives an empty list.
     */
    public static ArrayList getFileEntries(JSONObject json) throws JSONException {
        JSONArray jSONArray = json.optJSONArray("files");
        if (jSONArray == null) {
            jSONArray = new JSONArray();
        }
        IndexRange range = IntRangeUtils.until(0, jSONArray.length());
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(range, 10));
        IndexRangeIterator it = (IndexRangeIterator) range.iterator();
        while (it.pending) {
            int nextInt = it.nextInt();
            // `getJSONObject` throws when an element is not an object, so one malformed entry
            // fails the whole read.
            Object object = jSONArray.getJSONObject(nextInt);
            arrayList.add(object);
        }
        return arrayList;
    }

    /**
     * Reads manifest.json as UTF-8 and accepts it only when its `id` equals the directory name.
     * This keeps a manifest that was copied or moved into another share folder from being used
     * there.
     */
    public static JSONObject readManifest(File path) {
        try {
            File manifestFile = new File(path, "manifest.json");
            Charset charset = Charsets.UTF_8;
            FileInputStream inputStream = new FileInputStream(manifestFile);
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream, charset);
            String text;
            try {
                text = IntRangeUtils.readText(inputStreamReader);
            } catch (Throwable th2) {
                try {
                    throw th2;
                } finally {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(inputStreamReader, th2);
                }
            }
            inputStreamReader.close();
            JSONObject jSONObject = new JSONObject(text);
            // A manifest without an `id` yields "" from `optString` and fails this match.
            if (Intrinsics.areEqual(jSONObject.optString("id"), path.getName())) {
                return jSONObject;
            }
            Analytics.warn("Invalid share manifest.");
            return null;
        } catch (Throwable thrown) {
            // Checked exceptions such as a missing file or invalid JSON leave unchanged and
            // undeclared through `sneakyThrow`.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Null gives the shared empty list. Otherwise the elements are read in order with `getString`.
     */
    public static List<String> readStringList(JSONArray array) {
        try {
            if (array == null) {
                return EmptyListValue.INSTANCE;
            }
            IndexRange range = IntRangeUtils.until(0, array.length());
            ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(range, 10));
            IndexRangeIterator it = (IndexRangeIterator) range.iterator();
            while (it.pending) {
                arrayList.add(array.getString(it.nextInt()));
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Synchronized so that the check and the clear happen as one step against other synchronized
     * callers. The holder is cleared only when it still holds this exact UUID.
     */
    public synchronized void clearIfMatches(UUID uuid) {
        if (Intrinsics.areEqual((UUID) this.holder, uuid)) {
            this.holder = null;
        }
    }

    /**
     * Removes and returns every token whose event id equals the given string. Matches are gathered
     * into a separate map first, because removing from a map while iterating its entry set would
     * throw ConcurrentModificationException.
     */
    public List<EventToken> removeMatching(String str) {
        Map<SignalingEvent, EventToken> entries = (Map<SignalingEvent, EventToken>) this.holder;
        Map<SignalingEvent, EventToken> matching = new LinkedHashMap<SignalingEvent, EventToken>();
        for (Map.Entry<SignalingEvent, EventToken> entry : entries.entrySet()) {
            if (Intrinsics.areEqual(((SignalingEvent) entry.getKey()).id, str)) {
                matching.put(entry.getKey(), entry.getValue());
            }
        }

        // Removal happens in a second pass over the collected keys, after the first iteration has
        // finished.
        for (SignalingEvent key : matching.keySet()) {
            entries.remove(key);
        }
        return CollectionUtils.toList(matching.values());
    }

    public EventToken removeEntry(SignalingEvent event) {
        Map<SignalingEvent, EventToken> entries = (Map<SignalingEvent, EventToken>) this.holder;
        return (EventToken) entries.remove(event);
    }

    /**
     * Creates at most one token per event. Later calls with an equal event return the same stored
     * token until `removeEntry` or `removeMatching` drops it.
     */
    public EventToken getOrCreateEntry(SignalingEvent event) {
        Map<SignalingEvent, EventToken> entries = (Map<SignalingEvent, EventToken>) this.holder;
        Object token = entries.get(event);
        if (token == null) {
            token = new EventToken(event);
            entries.put(event, (EventToken) token);
        }
        return (EventToken) token;
    }

    @Override
    public void pause() {
    }

    @Override
    public void attach(FlutterRenderer renderer) {
        // Attaching stores the renderer as the holder's surface, and `detach` sets it back to
        // null.
        TextureHolder textureHolder = (TextureHolder) this.holder;
        textureHolder.surface = renderer;
    }

    @Override
    public void detach() {
        TextureHolder textureHolder = (TextureHolder) this.holder;
        textureHolder.surface = null;
    }

    /**
     * Kind 0 reports every throwable as a failure. Other kinds treat a Cancelled throwable as a
     * successful completion with null, so cancellation is not reported as an error.
     */
    @Override
    public void onFailure(Throwable th) {
        switch (this.kind) {
            case 0:
                ShareResults.fail((ShareSessionKey) this.holder, th);
                return;
            default:
                // Only the type is tested: any Cancelled instance, including a subclass, takes the
                // success path.
                boolean cancelled = th instanceof Cancelled;
                ShareSessionKey sessionKey = (ShareSessionKey) this.holder;
                if (cancelled) {
                    ShareResults.succeed((Object) null, sessionKey);
                    return;
                } else {
                    ShareResults.fail(sessionKey, th);
                    return;
                }
        }
    }

    /**
     * The holder is the LocationResult and the argument is the handler. All work runs while
     * holding the handler's lock, so it cannot interleave with other code synchronized on that
     * handler.
     */
    @Override
    public void onLocationResult(Object obj) {
        LocationUpdateHandler handler = (LocationUpdateHandler) obj;
        LocationResult result = (LocationResult) holder;
        synchronized (handler) {
            LocationClient client = handler.client;
            // Without a position callback there is no one to deliver to, so updates are removed
            // and the error callback, if set, is told.
            if (client.positionCallback != null) {
                List locations = result.getLocations();
                int size = locations.size();
                Location location;
                if (size == 0) {
                    location = null;
                } else {
                    // Only the last location in the result is delivered. An empty list gives null
                    // and the method returns without calling anything.
                    location = (Location) locations.get(size - 1);
                }
                if (location == null) {
                    return;
                }
                // Extras are filled in before the altitude flag is put into them.
                if (location.getExtras() == null) {
                    location.setExtras(Bundle.EMPTY);
                }

                if (handler.options != null) {
                    location.getExtras().putBoolean("geolocator_use_mslAltitude", handler.options.useMslAltitude);
                }
                handler.client.locationProcessor.process(location);
                handler.client.positionCallback.onPosition(location);
            } else {
                // Unregisters the same callback object that the client registered, so no more
                // results arrive for this handler.
                client.provider.removeUpdates(client.callback);
                ErrorCallback errorCallback = handler.client.errorCallback;
                if (errorCallback != null) {
                    errorCallback.onError(2);
                }
            }
        }
    }

    /**
     * Credential save failures are still reported through `success`, with a status map.
     * Cancellation gives {status: cancelled}; any other error gives {status: failed, message}, and
     * a null message is replaced with a fixed text.
     */
    public void onSaveResult(Object obj) {
        Throwable error = (CreateError) obj;
        boolean cancelled = error instanceof CreateCancelled;
        Callback callback = (Callback) this.holder;
        if (cancelled) {
            Map map = Collections.singletonMap("status", "cancelled");
            callback.success(map);
            return;
        }
        Pair2 status = new Pair2("status", "failed");
        String message = error.getMessage();
        if (message == null) {
            message = "Password manager could not save these keys.";
        }
        callback.success(MapUtils.mapOf(status, new Pair2("message", message)));
    }

    public void onSaveSuccess(Object obj) {
        Callback callback = (Callback) this.holder;
        Map map = Collections.singletonMap("status", "saved");
        callback.success(map);
    }

    /**
     * Accepts a staged share for one destination. The share must exist, belong to the caller's
     * binding or be unbound, and not yet be accepted, unless the same request is repeated. The
     * listed files are dropped, the manifest is committed, and only then are those files deleted.
     * Any checked exception is rethrown unchecked.
     */
    public JSONObject queueShare(String shareId, String destination, List<String> targetIds, Binding binding, String contentText, ArrayList fileIndexesToRemove) {
        try {
            // Three checks gate everything else: the destination must be files, conversation or
            // notes; both binding ids must be non-blank; and the target list must suit the
            // destination.
            String deviceId = binding.deviceId;
            String userId = binding.userId;
            if (!destination.equals("files") && !destination.equals("conversation") && !destination.equals("notes")) {
                Requirements.fail("Failed requirement.");
            } else if (!Texts.isBlank(userId) && !Texts.isBlank(deviceId)) {
                // Trimmed, non-empty and distinct target ids
                List<String> trimmedIds = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(targetIds, 10));

                // Example: targets [" a ", "a", ""] trim to ["a","a",""], then the empty id is
                // dropped, giving ["a","a"], and the set below reduces it to one "a".
                Iterator<String> it = targetIds.iterator();
                while (it.hasNext()) {
                    trimmedIds.add(Texts.trim(it.next()).toString());
                }

                List nonEmptyIds = new ArrayList();
                Iterator<String> it2 = trimmedIds.iterator();
                while (it2.hasNext()) {
                    String id = it2.next();
                    if (id.length() > 0) {
                        nonEmptyIds.add(id);
                    }
                }

                // Duplicates are removed by passing through a set before the list is built.
                List<String> targetList = CollectionUtils.toList(CollectionUtils.toMutableSet(nonEmptyIds));
                // A conversation share needs at least one target. Files and notes shares must have
                // none.
                if (destination.equals("conversation") ? !targetList.isEmpty() : targetList.isEmpty()) {
                    File manifestDir = resolveShareDir(shareId);
                    JSONObject manifest = readManifest(manifestDir);
                    checkOwnership(manifest, binding);
                    // Repeating an accept with the same destination and the same target list
                    // returns the stored receipt instead of failing, so a retried call is
                    // harmless. Any other request against an accepted share is refused.
                    if (Intrinsics.areEqual(manifest.optString("queueState"), "accepted")) {
                        // List equality is order-sensitive, so the same targets in a different
                        // order count as a different request.
                        if (Intrinsics.areEqual(manifest.optString("destination"), destination) && readStringList(manifest.optJSONArray("targets")).equals(targetList)) {
                            return buildReceipt(manifestDir);
                        }
                        Analytics.warn("This share was already queued.");
                    } else {
                        // Indices in fileIndexesToRemove refer to positions in this list. All of
                        // them must lie in [0, size) or the request fails as an invalid item.
                        List manifestFiles = getFileEntries(manifest);

                        // Duplicate indices collapse in the set, so removing index 1 twice removes
                        // one file.
                        Set indices = CollectionUtils.toSet(fileIndexesToRemove);
                        boolean indicesValid = true;
                        Iterator indexIterator = indices.iterator();
                        while (indexIterator.hasNext()) {
                            int index = ((Number) indexIterator.next()).intValue();
                            if (index < 0 || index >= manifestFiles.size()) {
                                indicesValid = false;
                                break;
                            }
                        }
                        if (indicesValid) {
                            List<JSONObject> list = new ArrayList<>();
                            int index = 0;
                            Iterator<JSONObject> it4 = manifestFiles.iterator();
                            while (it4.hasNext()) {
                                Object next = it4.next();
                                // The counter can only go negative through int overflow past
                                // Integer.MAX_VALUE entries; the guard throws in that case.
                                if (index < 0) {
                                    Lists.throwIndexOverflow();
                                    throw null;
                                }
                                JSONObject entry = (JSONObject) next;
                                // Example: three files with indices {1} keep entries 0 and 2, in
                                // their original order.
                                if (!indices.contains(index)) {
                                    list.add(entry);
                                }
                                index++;
                            }

                            Iterator<JSONObject> it3 = list.iterator();
                            while (it3.hasNext()) {
                                // Every file that stays must still exist as a regular file before
                                // anything is written, so a failed check leaves the manifest
                                // unchanged.
                                File file = resolveStoredFile(manifestDir, it3.next());
                                if (!file.isFile()) {
                                    Analytics.warn("A shared file is unavailable. Please share it again.");
                                    return null;
                                }
                            }
                            String str = contentText;
                            // Non-null text is trimmed and replaces the stored text. Only a null
                            // argument falls back to the manifest's text, so passing "" clears the
                            // text.
                            if (str == null || (contentText = Texts.trim(str).toString()) == null) {
                                contentText = manifest.optString("text");
                            }
                            // The share is refused only when no files remain and the text is
                            // blank. Either one alone is enough to proceed.
                            boolean hasContent = true;
                            if (list.isEmpty()) {
                                if (Texts.isBlank(contentText)) {
                                    hasContent = false;
                                }
                            }
                            if (hasContent) {
                                // Writes destination, deduplicated targets, binding, accepted
                                // state, text and the kept files into the same manifest object.
                                // Fields not set here, such as completedTargets, keep their stored
                                // values.
                                manifest.put("destination", destination).put("targets", new JSONArray(targetList)).put("binding", new JSONObject().put("userId", userId).put("deviceId", deviceId)).put("queueState", "accepted").put("text", contentText).put("files", new JSONArray(list));
                                writeManifest(manifestDir, manifest);

                                // Files dropped from the share are removed only after the manifest is committed
                                Iterator removedIterator = indices.iterator();
                                while (removedIterator.hasNext()) {
                                    // Indices still point into the original list. If the process
                                    // stops between commit and deletion, the files stay on disk
                                    // but the manifest no longer refers to them.
                                    resolveStoredFile(manifestDir, (JSONObject) manifestFiles.get(((Number) removedIterator.next()).intValue())).delete();
                                }

                                return buildReceipt(manifestDir);
                            } else {
                                Analytics.warn("Nothing is left to share.");
                                return null;
                            }
                        }
                        // Reached when an index was out of range.
                        Requirements.fail("Invalid shared item.");
                    }
                } else {
                    Requirements.fail("Failed requirement.");
                }
            } else {
                Requirements.fail("Failed requirement.");
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** The same as markTargetCompleted, under the external-share channel's name. */
    public void acknowledgeTarget(String shareId, String target, Binding binding) throws IOException, JSONException {
        markTargetCompleted(shareId, target, binding);
    }

    /**
     * Records one target as delivered for an accepted share. The target must be one of the queued
     * targets. Adding an already completed target leaves the set unchanged, though the manifest is
     * still rewritten.
     */
    public void markTargetCompleted(String shareId, String target, Binding binding) throws IOException, JSONException {
        File manifestDir = resolveShareDir(shareId);
        JSONObject manifest = readManifest(manifestDir);
        checkOwnership(manifest, binding);
        if (Intrinsics.areEqual(manifest.optString("queueState"), "accepted")) {
            // Targets are compared exactly, without the trimming done by `queueShare`.
            if (readStringList(manifest.optJSONArray("targets")).contains(target)) {

                // Passing through a set keeps completedTargets free of duplicates even under
                // repeated acknowledgements.
                Set mutableSet = CollectionUtils.toMutableSet(readStringList(manifest.optJSONArray("completedTargets")));
                mutableSet.add(target);
                manifest.put("completedTargets", new JSONArray(CollectionUtils.toList(mutableSet)));
                writeManifest(manifestDir, manifest);
            } else {
                Analytics.warn("Check failed.");
            }
        }
        else {
            Analytics.warn("Check failed.");
        }
    }

    /**
     * Deletes the whole share folder. A missing folder counts as already deleted, so repeated
     * calls return true. Non-conversation shares and forced deletes skip the delivery checks, but
     * ownership is always checked.
     */
    public boolean deleteShare(String shareId, Binding binding, boolean force) {
        File manifestDir = resolveShareDir(shareId);
        if (!manifestDir.exists()) {
            return true;
        }
        JSONObject manifest = readManifest(manifestDir);
        checkOwnership(manifest, binding);
        // A conversation share may be removed without force only after it was accepted and every
        // queued target appears in completedTargets.
        if (!force && Intrinsics.areEqual(manifest.optString("destination"), "conversation")) {
            if (!Intrinsics.areEqual(manifest.optString("queueState"), "accepted")) {
                Analytics.warn("Check failed.");
                return false;
            }
            // Example: targets [a,b] with completedTargets [a] returns false. Once b is
            // acknowledged, the folder can be removed.
            if (!readStringList(manifest.optJSONArray("completedTargets")).containsAll(readStringList(manifest.optJSONArray("targets")))) {
                Analytics.warn("The share is not durably queued yet.");
                return false;
            }
        }

        // The result is whatever the recursive delete reports, so a partly deleted folder returns
        // false.
        return FileUtils.deleteRecursively(manifestDir);
    }

    @Override
    public boolean encode(Object obj, File file, EncodeOptions options) {
        InputStream inputStream = (InputStream) obj;
        ByteArrayPool byteArrayPool = (ByteArrayPool) this.holder;
        // A 65536-byte array is borrowed from the pool and always returned in the finally block,
        // whether or not the copy succeeds.
        byte[] buffer = (byte[]) byteArrayPool.get(65536, byte[].class);

        boolean success = false;
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(buffer);
                if (read != -1) {
                    outputStream.write(buffer, 0, read);
                } else {
                    break;
                }
            }
            // Closing here lets a close failure count as a failed write. The second close in
            // finally runs too, and its exception is ignored.
            outputStream.close();
            success = true;
        } catch (IOException unused) {
            // A failed write is reported through the return value
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException unused) {
                }
            }
            byteArrayPool.put(buffer);
        }
        return success;
    }

    /**
     * Lists receipts for every share folder in the root that the binding may see. Unbound shares
     * are visible to everyone; bound ones only to the same user and device. A share whose receipt
     * cannot be built is skipped, not reported.
     */
    public ArrayList listShares(Binding binding) {
        File[] fileArray;
        File[] listed = ((File) this.holder).listFiles();
        // `listFiles` returns null when the root is not a readable directory, which is treated as
        // no shares.
        if (listed == null) {
            fileArray = new File[0];
        }
        else {
            fileArray = listed;
        }
        ArrayList arrayList = new ArrayList();
        for (File file : fileArray) {
            if (file.isDirectory()) {
                String name = file.getName();
                // Folders ending in .partial are left out, along with plain files.
                if (!name.endsWith(".partial")) {
                    arrayList.add(file);
                }
            }
        }
        // Shares are ordered by the given comparator before their receipts are built, and the
        // result keeps that order.
        Iterable sequence = CollectionUtils.sortedWith(arrayList, new OrderComparator(0));

        ArrayList<JSONObject> arrayList2 = new ArrayList<>();

        for (File shareDir : (Iterable<File>) sequence) {
            JSONObject receiptJSON = null;
            try {
                JSONObject receipt = buildReceipt(shareDir);
                String queueUserId = receipt.optString("queueUserId");
                String queueDeviceId = receipt.optString("queueDeviceId");
                // An empty `queueUserId` means the receipt carried no binding, so the share is
                // shown regardless of the caller.
                if (queueUserId.length() > 0) {
                    // When the caller's binding is null, the user comparison is false and
                    // short-circuits, so the device check never reads from a null binding.
                    if (queueUserId.equals(binding != null ? binding.userId : null) && Intrinsics.areEqual(queueDeviceId, binding.deviceId)) {
                        receiptJSON = receipt;
                    }
                } else {
                    receiptJSON = receipt;
                }
            } catch (Exception unused) {
                // Unreadable shares are skipped
            }
            if (receiptJSON != null) {
                arrayList2.add(receiptJSON);
            }
        }
        return arrayList2;
    }

    @Override
    public Loader createFetcher(MultiFactory factory) {
        switch (this.kind) {
            case 23:
                return new FileLoader((Pool) this.holder, 1);
            default:
                return new StreamLoader((Resources) this.holder, factory.build(Uri.class, InputStream.class));
        }
    }

    /**
     * Marks the pipeline released, then either finishes at once when nothing is queued or drains
     * the queue.
     */
    public void flushPending() {
        EffectPipeline pipeline = (EffectPipeline) this.holder;
        pipeline.released = true;
        if (pipeline.queue.isEmpty()) {
            Finisher finisher = pipeline.finisher;
            finisher.finish();
        } else {
            pipeline.drain();
        }
    }

    /**
     * Reads consecutive tags that start with the marker below from the front of the input. Only
     * the first tag is parsed into a Frame; later ones are skipped. On exit the reader is rewound
     * and moved past the bytes counted in `consumed`, so the caller resumes after the last whole
     * tag. The third argument limits how many extra single bytes are scanned when no tag is found.
     */
    public Frame readPayload(DataReader reader, Allocator allocator, int durationUs) throws IOException {
        ParsableBuffer buffer = (ParsableBuffer) this.holder;
        Frame frame = null;
        int consumed = 0;
        while (true) {
            int peekedLen = 0;
            while (true) {
                // `peekedLen` counts bytes examined at the current position. The window of
                // interest is buffer.data[offset, offset + 10).
                int offset = peekedLen % 10;
                int readLen = offset + 10;
                // Every tenth extra byte, the nine bytes after index 10 are moved down to the
                // front, so the window stays inside the array as it slides.
                if (offset == 0 && peekedLen != 0) {
                    byte[] data = buffer.data;
                    System.arraycopy(data, 10, data, 0, 9);
                }
                int readCount;
                // The first pass reads a whole 10-byte header. Later passes append one byte at the
                // end of the sliding window.
                if (peekedLen == 0) {
                    readCount = 10;
                } else {
                    readCount = 1;
                }
                try {
                    reader.readFully(buffer.data, readLen - readCount, readCount);
                } catch (EOFException e) {
                    // Running out of input ends the scan normally and keeps whatever frame was
                    // already parsed.
                    reader.resetPeek();
                    reader.skipFully(consumed);
                    return frame;
                }
                buffer.setPosition(offset);
                buffer.setLimit(readLen);
                // Fewer than three readable bytes cannot hold the marker, and this path returns
                // null even if a frame was already parsed.
                if (buffer.available() < 3) {
                    ProxyDispatcher.checkPosition(buffer.position, buffer.limit);
                    return null;
                }
                // The three-byte marker is read, then the position is moved back to its start so
                // header offsets count from the tag.
                int header = buffer.readInt24();
                int tagStart = buffer.position -= 3;
                // 4801587 is the "ID3" tag marker
                if (header == 4801587) {
                    // Skips the rest of the header up to byte 6. The four bytes at offsets 6 to 9
                    // give the body length.
                    buffer.skip(6);
                    int readInt = buffer.readInt();
                    // Rejects a negative length, and any length where adding the 10 header bytes
                    // would exceed Integer.MAX_VALUE.
                    if (readInt < 0 || readInt > Integer.MAX_VALUE - 10) {
                        reader.resetPeek();
                        reader.skipFully(consumed);
                        return frame;
                    }
                    // Despite its name, this holds the total tag length. Example: a body length of
                    // 1000 gives 1010 bytes, 10 of header plus 1000 of body.
                    int timestamp = readInt + 10;
                    // The first tag is copied in whole, header first and then body, and handed to
                    // the parser. Later tags are only skipped.
                    if (frame == null) {
                        byte[] tagBytes = new byte[timestamp];
                        System.arraycopy(buffer.data, tagStart, tagBytes, 0, 10);
                        reader.readFully(tagBytes, 10, readInt);
                        frame = new FrameParser(allocator).parse(timestamp, tagBytes);
                    } else {
                        reader.skipFully(readInt);
                    }
                    // After a tag, control returns to the outer loop, which resets `peekedLen` and
                    // reads a fresh header where that tag ended.
                    consumed += timestamp;
                    break;
                }
                // When the byte after the window is not a recognised id, the scan may advance one
                // more byte, up to the third-argument limit. Otherwise, or past the limit, the
                // scan stops.
                if (Tags.findId(buffer.readByte()) == -1) {
                    if (peekedLen == 0) {
                        buffer.skipBytes(20);
                    }
                    if (++peekedLen <= durationUs) {
                        continue;
                    }
                }
                // Leaves the reader positioned just after all tags counted in `consumed`.
                reader.resetPeek();
                reader.skipFully(consumed);
                return frame;
            }
        }
    }

    /**
     * Maps a share id to its folder under the root. The id must be 1 to 160 characters of letters,
     * digits, underscore or hyphen, which rules out separators and dot names. The canonical parent
     * must still be the canonical root.
     */
    public File resolveShareDir(String shareId) {
        try {
            File root = (File) this.holder;
            // The pattern is compiled again on every call.
            Pattern pattern = Pattern.compile("[A-Za-z0-9_-]{1,160}");
            if (pattern.matcher(shareId).matches()) {
                File child = new File(root, shareId);
                // Compares canonical forms, so a share folder that is a link to somewhere outside
                // the root is refused.
                if (Intrinsics.areEqual(child.getCanonicalFile().getParentFile(), root.getCanonicalFile())) {
                    return child;
                }
                Analytics.warn("Check failed.");
            } else {
                Requirements.fail("Invalid share identifier.");
            }
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the supported output formats boxed as Integers, or null when there is no map or the
     * platform call throws IllegalArgumentException or NullPointerException. Those exceptions are
     * logged, not rethrown.
     */
    public Integer[] getOutputFormats() {
        Integer[] numArr;
        int[] iArr;
        try {
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.holder;
            iArr = streamConfigurationMap != null ? ((StreamConfigurationMap) streamConfigurationMap).getOutputFormats() : null;
        } catch (IllegalArgumentException unused) {
            Logger2.warn("StreamConfigurationMapCompatBaseImpl");
            iArr = null;
        } catch (NullPointerException unused2) {
            Logger2.warn("StreamConfigurationMapCompatBaseImpl");
            iArr = null;
        }
        if (iArr == null) {
            numArr = null;
        }
        else {
            // Boxes each int in the same order, so the array length matches the platform's.
            Integer[] boxed = new Integer[iArr.length];
            for (int index = 0; index < iArr.length; index++) {
                boxed[index] = Integer.valueOf(iArr[index]);
            }
            numArr = boxed;
        }
        return numArr;
    }

    /**
     * Passes the format straight to the platform. A null map gives null instead of an empty array.
     */
    public Size[] getOutputSizes(int i10) {
        Size[] outputSizes;
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.holder;
        if (streamConfigurationMap != null) {
            outputSizes = streamConfigurationMap.getOutputSizes(i10);
        } else {
            outputSizes = null;
        }
        return outputSizes;
    }

    /**
     * A null map reports a minimum frame duration of 0.
     */
    public long getOutputMinFrameDuration(int i10, Size size) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.holder;
        if (streamConfigurationMap != null) {
            return ((StreamConfigurationMap) streamConfigurationMap).getOutputMinFrameDuration(i10, size);
        }
        return 0L;
    }

    @Override
    public void onSurfaceAvailable() {
    }

    @Override
    public void onSurfaceCleanup() {
        // Releases the request before completing its completer with null, so anything waiting on
        // completion sees the request already released.
        FrameRequest request = (FrameRequest) this.holder;
        request.release();
        request.completer.set(null);
    }

    @Override
    public Object getInstance(String algorithm) throws GeneralSecurityException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        ArrayList providers = new ArrayList<>();
        // The loop bound matches the three names in the array above.
        for (int index = 0; index < 3; index++) {
            Provider provider = Security.getProvider(providerNames[index]);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Exception firstError = null;
        for (Object candidate : providers) {
            Provider provider = (Provider) candidate;
            try {
                return ((ProviderEngine) this.holder).getInstance(algorithm, provider);
            } catch (Exception e) {
                // Only the first failure is kept, and it becomes the cause of the final exception.
                if (firstError == null) {
                    firstError = e;
                }
            }
        }
        // Thrown when every installed provider failed, or when none of the three is installed, in
        // which case the cause is null.
        throw new GeneralSecurityException("No good Provider found.", firstError);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original throwable propagates unchanged. The
        // declared RuntimeException return type only lets callers write it after `throw`.
        throw (T) thrown;
    }
}
