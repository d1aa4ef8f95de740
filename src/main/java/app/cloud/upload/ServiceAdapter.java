/*
 * Packs many unrelated roles into one class whose two Object fields, primary and secondary, each
 * method casts to the type it needs, so a method works only on an instance built by the matching
 * constructor. One group manages a private directory tree for call data. resolveStorageDir checks,
 * and can create, data/no_backup/io.polymorph.calls.v2; validateFile enforces ownership and
 * permission bits at each level; getFileIfExists and createFile add one UUID-named entry under it
 * once from_uuid accepts the id. Another group keeps AndroidKeyStore AES keys behind
 * checkUserUnlocked, persists an installation record as JSON through readEntry, writeEntry and
 * getDataFile, and computes truncated AES-CMAC tags. The rest adapts or delegates: a WebVTT cue
 * parser with a CSS style reader, an MPEG-TS program table reader, EGL and image-reader wrappers,
 * platform channel handlers, a location update registration, and token-map lookups guarded by a
 * private lock.
 */
package app.cloud.upload;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.UserManager;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.Size;
import android.util.SparseArray;
import android.view.Surface;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import app.call.ActionRunner;

import app.call2.CallDirectoryStat;
import app.call2.CallProtocol;
import app.call2.DirectoryTask;
import app.call2.KeyVaultException;
import app.call2.StorageErrorCode;

import app.media2.ConstructorKey;
import app.media2.MultiHolder;
import app.media2.PrimitiveConstructor;
import app.media2.RegistrySnapshot;

import app.support.permission.SessionHolder;

import app.task.DrmConfig;
import app.task.DrmSessionManager;
import app.task.SampleReader;
import app.task.SessionCallback;
import app.task.SessionHandle;
import app.task.SessionListener;
import app.task.SessionRequest;
import app.task.SessionWrapper;

import app.transfer.FailureReason;
import app.transfer.ShareException;

import apps.AppHandle;

import binder.BaseProxy;

import bits.BitArray;

import bundle.CaptureTag;

import callbacks.CallbackList;

import camera.CameraRepositoryListener;
import camera.ImageCaptureResult;
import camera.Receipt;

import casing.TextCase;

import channel.BoundEventSink;
import channel.BinaryMessageHandler;
import channel.EventSink;
import channel.MessageCodec;
import channel.MessageHandler;
import channel.MethodCall;
import channel.MethodCallHandler;
import channel.Result;
import channel.StreamHandler;

import checks.Fail;

import collections.ArrayHelper;
import collections.EmptyList;
import collections.IterableHelper;
import collections.ListHelper;

import com.google.android.gms.location.LocationRequest;

import common.ByteReader;
import common.ColorParser;
import common.Consumer;
import common.GlException;
import common.MediaHelper;
import common.SignalingTag;
import common.TimestampAdjuster;

import core.Errors;
import core.Faults;
import core.GlObjectsProvider;
import core.TextureInfo;

import crypto.MacComputer;

import delegates.MultiDelegate;

import engine.ChannelInfo;
import engine.ResultHandler;

import extractor.ExtractorOutput;

import failures.Raise;

import features.Checker;
import features.Feature;

import guards.Checks;

import hosting.ContextOwner;

import image.EnumOrdinals;
import image.ImageProxy;
import image.WrappedImage;

import info.ImageInfoHolder;

import input.InputHost;

import installations.InstallationEntry;

import io.polymorph.polymorph.direct.R;

import keys.KeyResponder;
import keys.PressedKeyResponder;

import kotlin.jvm.internal.Intrinsics;

import listeners.ListenerHolder;

import location.CallbackBridge;
import location.CallbackHolder;
import location.LocationClient;
import location.LocationService;
import location.ParcelUtil;
import location.ReceiverRegistration;
import location.RequestWrapper;
import location.StatusCallback;
import location.UpdateRegistration;

import manifest.ManifestParser;

import messaging.BinaryReply;

import meta.ImmutableImageInfo;

import offline.FilterableManifest;

import paths.PathRoots;

import media.effect.CallContext;

import playlist.MediaPlaylist;
import playlist.MultivariantPlaylist;
import playlist.PlaylistParserFactory;

import remote.ListenerKey;
import remote.RemoteCall;

import room.SqlQuery;

import rpc.DirectExecutor;
import rpc.MessengerContinuation;
import rpc.RpcClient;

import shared.Holder;

import state.ValueBundle;
import transport.SignalingMessage;

import strings.StringsHelper;

import subtitle.OutputOptions;
import subtitle.SubtitleParser;

import support.MediaSupport;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskSource;

import tokens.TokenMap;
import tokens.TokenSource;

import ts.SectionReader;
import ts.SegmentHandler;
import ts.TrackIdGenerator;
import ts.TsStreamState;

import upstream.SourceStream;

import webvtt.CssParser;
import webvtt.CssStyle;
import webvtt.CueInfo;
import webvtt.CueParser;
import webvtt.WebvttHeader;

import work.StartStopToken;

import wrappers.ListenerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared implementation behind several adapters; what the two fields hold depends on the
 * constructor that was used.
 */
public class ServiceAdapter implements PlaylistParserFactory, DrmSessionManager, ManifestParser, StreamHandler,
        MethodCallHandler, BinaryMessageHandler, ImageCaptureResult, RemoteCall, MacComputer, GlObjectsProvider,
        Continuation, SubtitleParser, TsStreamState {
    /**
     * The three aliases initWithAlias accepts; the chosen one becomes secondary and names the
     * AndroidKeyStore entry that createKey makes and getSecretKey loads, so each alias has its own
     * key.
     */
    public static final String ALIAS_UPLOAD_QUEUE = "io.polymorph.cloud-upload-queue.v1";
    public static final String ALIAS_UPLOAD_AUTH = "io.polymorph.cloud-upload-auth.v1";
    public static final String ALIAS_MESSENGER_UPLOAD_QUEUE = "io.polymorph.messenger-upload-queue.v1";

    /**
     * Second slot of state; its type depends on the constructor, e.g. the lock object of the
     * TokenMap form, a CallContext for the storage methods, a key alias string, a Provider for
     * computeCmac or the EGLContext that createEglContext caches.
     */
    public Object secondary;
    /**
     * First slot of state; methods cast it to the type they expect (HashMap, Context,
     * WorkDatabase_Impl, TokenMap, MultiDelegate and others), and a cast fails with
     * ClassCastException when the slot holds an object of another type.
     */
    public Object primary;
    /** As an entry of PluginHandler's kind-21 description: the value shown and the next entry. */
    public Object service;
    public Object config;
    /** As a recorder's audio callbacks: the level holder and the error sink. */
    public Object target;
    public Object errorSink;

    /**
     * Builds the fixed-mode forms: 14 holds two maps, 19 a MultiHolder used by the EGL methods, 21
     * an empty ValueBundle as the starting state for applyState, 23 a SessionHolder, and 25 the
     * ByteReader and CssParser that parseCues reuses across calls; any other mode stores only a
     * main-looper Handler in secondary and leaves primary null.
     */
    public ServiceAdapter(int mode) {
        switch (mode) {
            case 14:
                primary = new HashMap<>();
                secondary = new HashMap<>();
                return;
            case 19:
                primary = new MultiHolder(18);
                return;
            case 21:
                primary = new HashMap<>();
                secondary = ValueBundle.EMPTY;
                return;
            case 23:
                primary = new SessionHolder();
                secondary = MediaSupport.copyList(EmptyList.INSTANCE);
                return;
            case 25:
                primary = new ByteReader();
                secondary = new CssParser();
                return;
            default:
                secondary = new Handler(Looper.getMainLooper());
                return;
        }
    }

    /**
     * Same as the two-argument constructor but with the argument order reversed: the first
     * argument goes to secondary.
     */
    public ServiceAdapter(Object second, Object first, boolean swapped) {
        secondary = second;
        primary = first;
    }

    /**
     * General form for the delegating roles, e.g. a wrapped parser factory with a stream-key list,
     * a ContextOwner with a CallContext for the storage methods, or a SecretKeySpec with a
     * Provider for computeCmac.
     */
    public ServiceAdapter(Object first, Object second) {
        primary = first;
        secondary = second;
    }

    /**
     * Keystore form: primary is the context that checkUserUnlocked inspects and secondary the
     * alias, which must be one of the three ALIAS constants or construction fails.
     */
    public ServiceAdapter(Context context, String alias) {
        initWithAlias(context, alias);
    }

    /**
     * Mode 29 prepares resource lookup for getString; any other mode falls back to the keystore
     * form with ALIAS_UPLOAD_QUEUE.
     */
    public ServiceAdapter(Context context, int mode) {
        initWithContext(context, mode);
    }

    /**
     * Both modes keep the database in primary; mode 5 pairs it with an empty set, and every other
     * mode with a DependencyInsertionAdapter bound to the same database.
     */
    public ServiceAdapter(WorkDatabase_Impl database, int mode) {
        switch (mode) {
            case 5:
                {
                    this.primary = database;
                    // Backed by an IdentityHashMap, the set compares elements with == rather than
                    // equals, so two equal but distinct objects are both kept.
                    Set set = Collections.newSetFromMap(new IdentityHashMap<>());
                    secondary = set;
                    return;
                }
            default:
                this.primary = database;
                secondary = new DependencyInsertionAdapter(database, 0);
                return;
        }
    }

    /**
     * Copies both maps of the snapshot, so registerPrimitiveConstructor can add entries without
     * changing the snapshot's own maps.
     */
    public ServiceAdapter(RegistrySnapshot snapshot) {
        primary = new HashMap<>(snapshot.constructors);
        secondary = new HashMap<>(snapshot.wrappers);
    }

    /**
     * secondary is a fresh private object that remove, tokenFor and contains use as their monitor,
     * so TokenMap access through this adapter is serialised on one lock.
     */
    public ServiceAdapter(TokenMap tokens) {
        this.primary = tokens;
        secondary = new Object();
    }

    /**
     * Pairs the source with an empty map in secondary.
     */
    public ServiceAdapter(TokenSource source) {
        this.primary = source;
        secondary = new HashMap<>();
    }

    public ServiceAdapter() {}

    /**
     * Wraps the code in a KeyVaultException and rethrows it through sneakyThrow, so callers can
     * raise it without declaring it; the method never returns normally.
     */
    public static void throwStorageError(StorageErrorCode code) {
        try {
            throw new KeyVaultException(code);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts only the canonical lowercase text form of a version 4, variant 2 UUID and throws
     * INVALID_RECORD otherwise, which limits entry names under the calls directory to hex digits
     * and hyphens, so no separator or dot segment can reach new File(dir, id).
     */
    public static void from_uuid(String id) {
        UUID v;
        try {
            // Any parse failure, including one from null input, becomes INVALID_RECORD rather than
            // the parser's own exception.
            v = UUID.fromString(id);
        } catch (Exception ex) {
            throwStorageError(StorageErrorCode.INVALID_RECORD);
            throw null;
        }
        // UUID.fromString also accepts uppercase hex, so comparing the round-tripped string
        // rejects anything but the lowercase form; "123E4567-E89B-42D3-A456-426614174000" parses
        // but fails here.
        boolean canonical = Intrinsics.areEqual(v.toString(), id);
        // The version is the first hex digit of the third group, and variant 2 is the binary 10xx
        // pattern at the start of the fourth group; "123e4567-e89b-42d3-a456-426614174000" passes
        // because its third group starts with 4 and its fourth with a (1010).
        boolean is_v4 = v.version() == 4;
        boolean is_rfc = v.variant() == 2;
        if (!canonical || !is_v4 || !is_rfc) {
            throwStorageError(StorageErrorCode.INVALID_RECORD);
            throw null;
        }
    }

    /**
     * Replaces the adapter's ValueBundle with bundle after checking the map in primary: for each
     * entry with a null key, the keys listed in its value must hold equal values in the old and
     * new bundles, judged by filterKeys on both; an entry with a non-null key ends the method
     * through Faults.unsupported, and the bundle is not stored.
     */
    public static void applyState(ServiceAdapter adapter, ValueBundle bundle) {
        // Iterates over a copy of the map, so the loop works on a fixed snapshot of its entries.
        for (Iterator iterator = new HashMap<>((HashMap) adapter.primary).entrySet().iterator(); iterator.hasNext();) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getKey() == null) {
                List value = (List) entry.getValue();
                if (!filterKeys(bundle, value).equals(filterKeys((ValueBundle) adapter.secondary, value))) {
                    throw null;
                }
                continue;
            }
            Faults.unsupported();
            return;
        }
        // Reached only after every entry has passed, so a failed check leaves the previous bundle
        // in place.
        adapter.secondary = bundle;
    }

    /** Commits next as the state the session adapter holds, as applyState does with its bundle. */
    public static void commitState(Object session, SignalingMessage next) {
        ((ServiceAdapter) session).secondary = next;
    }

    /**
     * Builds the text-editing state map: the text goes under "text", and the selection and
     * composing offsets are passed, with their key names and the same map, to a helper.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase,
            int composingExtent) {
        HashMap map = new HashMap<>();
        map.put("text", text);
        io.flutter.view.g.v(selectionBase, map, "selectionBase", selectionExtent, "selectionExtent");
        io.flutter.view.g.v(composingBase, map, "composingBase", composingExtent, "composingExtent");
        return map;
    }

    /**
     * Returns a copy of the bundle that keeps only the given keys.
     */
    public static ValueBundle filterKeys(ValueBundle bundle, List keys) {
        Map values;
        // Works on a copy of bundle.values, so the caller's bundle is unchanged; a listed key that
        // is absent from the bundle is simply missing from the result. Example: values {a, b, c}
        // with keys [a, c, x] keep {a, c}.
        HashMap map = new HashMap<>(values = bundle.values);
        // A set makes each membership test constant time and collapses duplicate keys in the list.
        HashSet set = new HashSet<>(keys);
        // Iterates the original key set while removing from the copy, so the removals never
        // disturb this iteration.
        for (String key : (Set<String>) values.keySet()) {
            if (!set.contains(key)) {
                map.remove(key);
            }
        }
        return new ValueBundle(map);
    }

    /**
     * Destroys the EGL context that createEglContext cached in secondary, if one was ever created.
     */
    @Override
    public void release(EGLDisplay display) {
        EGLContext context = (EGLContext) secondary;
        if (context != null) {
            MediaHelper.destroyContext(context, display);
        }
    }

    /**
     * Wraps the image, attaching the pending capture tag (if any) to its info.
     */
    public WrappedImage wrapImage(ImageProxy image) {
        // A null image passes through as null to callers of acquireLatestImage and
        // acquireNextImage.
        if (image == null) {
            return null;
        }
        Receipt tags;
        // Without a pending tag the image gets Receipt.EMPTY; with one, it gets a single-entry map
        // from the tag key to the first of its values, so further values are not carried over, and
        // an empty value list makes get(0) throw.
        if ((CaptureTag) secondary == null) {
            tags = Receipt.EMPTY;
        } else {
            CaptureTag capture;
            Pair pair = new Pair<>((capture = (CaptureTag) secondary).tagKey, capture.tagValues.get(0));
            Receipt empty = Receipt.EMPTY;
            ArrayMap map = new ArrayMap<>();
            map.put((String) pair.first, pair.second);
            tags = new Receipt(map);
        }
        // Clearing the pending tag attaches it to this one image; the next image gets the empty
        // receipt unless a new tag is set in between.
        secondary = null;
        // The wrapper's size comes from the image's own width and height, and the new immutable
        // info keeps only the timestamp of the original image info.
        return new WrappedImage(image, new Size(image.getWidth(), image.getHeight()),
                new ImageInfoHolder(new ImmutableImageInfo(image.getImageInfo().getTimestamp(), null, tags)));
    }

    /**
     * Gets the AES key from the KeyStore.
     */
    public SecretKey getSecretKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException,
            CertificateException, ShareException {

        // Runs first, so a locked user or a device-protected context fails with ShareException
        // before the keystore is opened.
        checkUserUnlocked();
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore must be loaded before use and takes no input stream, hence null.
        keyStore.load(null);

        // The alias in secondary is looked up without a password; a missing alias gives null,
        // which, like a key of another kind, falls through to the UNAVAILABLE failure.
        Key key = keyStore.getKey((String) secondary, null);
        if (key instanceof SecretKey) {
            return (SecretKey) key;
        }

        throw new ShareException(FailureReason.UNAVAILABLE);
    }

    /**
     * Returns the installation data file, moving it out of the backed-up files directory if needed.
     */
    public File getDataFile() {
        // Checked once without the lock and again inside it, so only the first caller computes the
        // path, and later calls return the cached File without entering the synchronized block.
        if ((File) primary == null) {
            synchronized (this) {
                if ((File) primary == null) {
                    // The persistence key from the AppHandle gives each key its own file name,
                    // e.g. key "abc" gives "PersistedInstallation.abc.json".
                    String name = "PersistedInstallation." + ((AppHandle) secondary).getPersistenceKey() + ".json";
                    AppHandle app = (AppHandle) secondary;
                    // checkNotDeleted is called before each use of the handle's context.
                    app.checkNotDeleted();
                    File noBackupFilesDir = app.context.getNoBackupFilesDir();
                    File file = new File(noBackupFilesDir, name);
                    // The no-backup path is cached before the existence checks, so every later
                    // call returns it, even when the move below fails.
                    primary = file;
                    if (file.exists()) {
                        return (File) primary;
                    }
                    AppHandle app2 = (AppHandle) secondary;
                    app2.checkNotDeleted();
                    File filesDir = app2.context.getFilesDir();
                    File legacyFile = new File(filesDir, name);
                    // A legacy copy in the backed-up files directory is renamed into place; if
                    // renameTo fails, only this call returns the legacy file, and later calls get
                    // the cached no-backup path.
                    if (legacyFile.exists() && !legacyFile.renameTo((File) primary)) {
                        new IOException("Unable to move the file from back up to non back up directory");
                        return legacyFile;
                    }
                }
            }
        }
        return (File) primary;
    }

    /**
     * Returns the ids of work specs whose dependency rows name prerequisiteId; an id with no
     * dependents gives an empty list.
     */
    public ArrayList getDependentWorkIds(String prerequisiteId) {
        // The query is acquired with one argument slot, and bindString fills it through the
        // 1-based index of the single placeholder.
        SqlQuery query = SqlQuery.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        query.bindString(1, prerequisiteId);
        WorkDatabase database = (WorkDatabase_Impl) this.primary;
        // Room check that rejects running this blocking query inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = database.query(query);
        ArrayList list;
        try {
            // The list is presized to the row count; column 0 is work_spec_id, the only selected
            // column.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Looks up a string resource by name in the package stored by the mode-29 constructor;
     * getIdentifier returns 0 for an unknown name, which becomes null instead of a failed lookup.
     */
    public String getString(String name) {
        String packageName = (String) secondary;
        Resources resources = (Resources) this.primary;
        int identifier = resources.getIdentifier(name, "string", packageName);
        if (identifier == 0) {
            return null;
        }
        return resources.getString(identifier);
    }

    /**
     * Writes the entry as JSON into a temp file in the files directory, then renames it onto the
     * path getDataFile returns, so the data file itself is never written in place; JSON and IO
     * failures end the method without being rethrown.
     */
    public void writeEntry(InstallationEntry entry) {
        try {
            JSONObject object = new JSONObject();
            object.put("Fid", entry.fid);
            // Status is stored as the number EnumOrdinals.ordinalOf returns; readEntry maps it
            // back through EnumOrdinals.valuesOf.
            object.put("Status", EnumOrdinals.ordinalOf(entry.status));
            object.put("AuthToken", entry.authToken);
            object.put("RefreshToken", entry.refreshToken);
            object.put("TokenCreationEpochInSecs", entry.tokenCreationEpochInSecs);
            object.put("ExpiresInSecs", entry.expiresInSecs);
            object.put("FisError", entry.fisError);
            AppHandle app = (AppHandle) secondary;
            app.checkNotDeleted();
            // File.createTempFile puts a random middle part between the "PersistedInstallation"
            // prefix and the "tmp" suffix, so concurrent writers get distinct temp files.
            File file = File.createTempFile("PersistedInstallation", "tmp", app.context.getFilesDir());
            FileOutputStream stream = new FileOutputStream(file);
            stream.write(object.toString().getBytes("UTF-8"));
            stream.close();
            // A failed rename raises IOException, which the catch below absorbs, leaving the
            // previous data file as it was.
            if (!file.renameTo(getDataFile())) {
                throw new IOException("unable to rename the tmpfile to PersistedInstallation");
            }
        } catch (JSONException | IOException e1) {}
    }

    /**
     * Calls onClosed on each callback in the CallbackList held in secondary, passing the
     * SessionHolder in primary as the session; the two notify methods below follow the same
     * pattern for their callbacks.
     */
    public void notifyClosed(String id) {
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((CallbackList) secondary).items) {
            callback.onClosed((SessionHolder) primary);
        }
    }

    public void notifyConfigureFailed(String id) {
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((CallbackList) secondary).items) {
            callback.onConfigureFailed((SessionHolder) primary);
        }
    }

    public void notifyConfigured(String id) {
        for (CameraCaptureSession.StateCallback callback : (List<CameraCaptureSession.StateCallback>) ((CallbackList) secondary).items) {
            callback.onConfigured((SessionHolder) primary);
        }
    }

    /**
     * Read-only lookup of the calls directory: nothing is created, so the result is null while
     * no_backup or the calls directory does not exist yet.
     */
    public File getNoBackupDirectory() {
        return resolveStorageDir(false);
    }

    /**
     * Returns the entry directory named id under the calls directory, or null when the calls
     * directory or the entry is absent; an invalid id, or an entry with the wrong owner or
     * permissions, throws instead.
     */
    public File getFileIfExists(String id) {
        // The id is validated before any path is built, so a malformed name never reaches the file
        // system.
        from_uuid(id);

        CallDirectoryStat stat;
        File dir = resolveStorageDir(false);
        if (dir == null) {
            return null;
        }

        File v = new File(dir, id);
        // readOnly true requires the entry to be a directory that grants no group or other
        // permissions at all.
        stat = validateFile(v, true);
        if (stat == null) {
            return null;
        }

        return v;
    }

    /**
     * Creates or reuses the entry directory for id under the calls directory and returns it after
     * checking ownership and permissions at each level; a missing calls directory or a failed
     * check throws.
     */
    public File createFile(String id) {
        CallContext ctx = (CallContext) secondary;
        from_uuid(id);

        // With canCreate the directory chain is created when needed, so a null result here is
        // reported as MISSING rather than returned.
        File dir = resolveStorageDir(true);
        StorageErrorCode error = StorageErrorCode.MISSING;
        if (dir == null) {
            throwStorageError(error);
            throw null;
        }

        // Rechecks the calls directory with the strict rule, since it is about to receive a new
        // entry.
        CallDirectoryStat dataStat = validateFile(dir, true);
        if (dataStat == null) {
            throwStorageError(error);
            throw null;
        }
        File v = new File(dir, id);
        // The entry is created only when statFile finds nothing, so repeated calls for the same id
        // reuse the existing directory.
        if (ctx.statFile(v) == null) {
            CallProtocol.runGuarded(new DirectoryTask(v));
        }

        File newFile = v;
        // Validation runs after creation, so a directory that ended up with group or other
        // permissions is rejected here.
        CallDirectoryStat newStat = validateFile(newFile, true);
        if (newStat == null) {
            throwStorageError(error);
            throw null;
        }
        // The guarded action runs on the new entry first and then on its parent, child before
        // parent, as resolveStorageDir does for its own chain.
        CallProtocol.runGuarded(new ActionRunner(newFile, ctx, newStat, 5));
        CallProtocol.runGuarded(new ActionRunner(dir, ctx, dataStat, 5));
        return newFile;
    }

    /**
     * Creates a key in the KeyStore.
     */
    public void createKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, ShareException {

        checkUserUnlocked();

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        String alias = (String) secondary;
        // An existing alias is never regenerated; getSecretKey is called only to confirm that the
        // stored entry is a secret key, and it throws ShareException otherwise.
        if (keyStore.containsAlias(alias)) {
            // Key has already been created
            getSecretKey();
            return;
        }

        // AES-256 for GCM without padding; randomized encryption makes the keystore refuse
        // caller-chosen IVs when encrypting, and with no user authentication required, the key is
        // usable whenever checkUserUnlocked passes.
        KeyGenParameterSpec spec =
                new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                        .setKeySize(256)
                        .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(true)
                        .setUserAuthenticationRequired(false)
                        .build();

        // The generator must come from the AndroidKeyStore provider so the key is stored in the
        // keystore under the spec's alias; the returned key object is not kept here.
        KeyGenerator keyGenerator =
                KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
        keyGenerator.init(spec);
        keyGenerator.generateKey();
    }

    /**
     * Reads the data file back into an InstallationEntry; a missing, unreadable or malformed file
     * is treated as an empty JSON object, so every field takes the default given to its opt call.
     */
    public InstallationEntry readEntry() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        byte[] buffer = new byte[16384];
        JSONObject object;
        try {
            try (FileInputStream input = new FileInputStream(getDataFile())) {
                while (true) {
                    // Reads in 16384-byte chunks into the byte stream until read returns a
                    // negative count at end of file; a 40000-byte file typically takes reads of
                    // 16384, 16384 and 7232 bytes.
                    int read = input.read(buffer, 0, 16384);
                    if (read < 0) {
                        object = new JSONObject(stream.toString());
                        break;
                    }
                    stream.write(buffer, 0, read);
                }
            }
        } catch (IOException | JSONException e1) {
            object = new JSONObject();
        }
        // Missing keys read as null strings, status index 0 and zero for both times.
        String fid = object.optString("Fid", null);
        int statusIndex = object.optInt("Status", 0);
        String authToken = object.optString("AuthToken", null);
        String refreshToken = object.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = object.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = object.optLong("ExpiresInSecs", 0L);
        String fisError = object.optString("FisError", null);
        int initial = InstallationEntry.INITIAL;
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored index selects from the array EnumOrdinals.valuesOf returns; an index outside
        // that array throws ArrayIndexOutOfBoundsException.
        int status = EnumOrdinals.valuesOf(5)[statusIndex];
        // Any status other than 0 yields the entry; a status of 0 ends with Fail.nullPointer.
        if (status != 0) {
            byte flags = (byte) ((byte) (setFlags | 2) | 1);
            if (flags == 3 && status != 0) {
                return new InstallationEntry(fid, status, authToken, refreshToken, expiresInSecs,
                        tokenCreationEpochInSecs, fisError);
            }
            StringBuilder builder = new StringBuilder();
            if (status == 0) {
                builder.append(" registrationStatus");
            }
            if ((flags & 1) == 0) {
                builder.append(" expiresInSecs");
            }
            if ((flags & 2) == 0) {
                builder.append(" tokenCreationEpochInSecs");
            }
            Raise.illegalState(builder, "Missing required properties:");
            return null;
        }
        Fail.nullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Adds a constructor keyed by its key class and primitive class: registering an equal
     * constructor twice does nothing, a different one under the same key raises a security
     * failure, and null is rejected.
     */
    public void registerPrimitiveConstructor(PrimitiveConstructor constructor) throws GeneralSecurityException {
        HashMap constructors = (HashMap) this.primary;
        if (constructor != null) {
            ConstructorKey key = new ConstructorKey(constructor.keyClass, constructor.primitiveClass);
            if (constructors.containsKey(key)) {
                PrimitiveConstructor existing = (PrimitiveConstructor) constructors.get(key);
                // Equality is checked in both directions, so an equals that holds only one way
                // does not count as a match.
                if (existing.equals(constructor) && constructor.equals(existing)) {
                    return;
                }
                Raise.security(key,
                        "Attempt to register non-equal PrimitiveConstructor object for already existing object of type: ");
                return;
            }
            constructors.put(key, constructor);
            return;
        }
        Fail.nullPointer("primitive constructor must be non-null");
    }

    /**
     * Removes and returns every token for the work spec id while holding the private lock that
     * tokenFor and contains also take.
     */
    public List remove(String workSpecId) {
        List list;
        synchronized (secondary) {
            list = ((TokenMap) primary).removeAll(workSpecId);
        }
        return list;
    }

    /**
     * Same lock as remove(String), here for the token of one generational id.
     */
    public StartStopToken remove(GenerationalId id) {
        StartStopToken token;
        synchronized (secondary) {
            token = ((TokenMap) primary).remove(id);
        }
        return token;
    }

    /**
     * Throws unless the user is unlocked and the context uses credential encrypted storage.
     */
    public void checkUserUnlocked() {
        try {
            Context context = (Context) this.primary;
            // Below Android O the method always fails, and so does a device-protected-storage
            // context; only a credential-storage context whose UserManager reports the user
            // unlocked passes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !context.isDeviceProtectedStorage()) {
                UserManager userManager = context.getSystemService(UserManager.class);
                if (userManager != null && userManager.isUserUnlocked()) {
                    return;
                }
            }
            // Every failure, including a null UserManager, is reported as UNAVAILABLE, and
            // sneakyThrow below rethrows it without a checked-exception declaration.
            throw new ShareException(FailureReason.UNAVAILABLE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves the calls directory under no_backup after checking that the data directory path is
     * canonical and owned by this app; creates the directory when {@code canCreate} is set.
     */
    public File resolveStorageDir(boolean canCreate) {
        try {
            StorageErrorCode error = StorageErrorCode.ACCESS_DENIED;
            CallContext ctx = (CallContext) secondary;
            ContextOwner owner = (ContextOwner) this.primary;
            Context context = owner.context;
            new Checker(context, 1).check();
            final File data;
            try {
                // Lets the compiler accept the catch clauses below.
                if (false) {
                    throw (KeyVaultException) null;
                }
                if (false) {
                    throw (ErrnoException) null;
                }
                // The data directory comes from the application info; an ErrnoException for
                // EACCES, EPERM or ELOOP, or a SecurityException, maps to ACCESS_DENIED, any other
                // errno or exception to TEMPORARILY_UNAVAILABLE, and a KeyVaultException passes
                // through unchanged.
                data = new File(context.getApplicationInfo().dataDir);
            } catch (KeyVaultException ex) {
                throw ex;
            } catch (ErrnoException ex) {
                if (ex.errno != OsConstants.EACCES && ex.errno != OsConstants.EPERM && ex.errno != OsConstants.ELOOP) {
                    error = StorageErrorCode.TEMPORARILY_UNAVAILABLE;
                }
                throw new KeyVaultException(error);
            } catch (SecurityException ex) {
                throw new KeyVaultException(error);
            } catch (Exception ex) {
                throw new KeyVaultException(StorageErrorCode.TEMPORARILY_UNAVAILABLE);
            }

            // A relative data directory is rejected outright, since the checks below rebuild and
            // compare an absolute path.
            if (!data.isAbsolute()) {
                throwStorageError(StorageErrorCode.INVALID_RECORD);
                throw null;
            }

            // Splits the path at the root length PathRoots reports into the root and the rest; an
            // empty rest gives no segments.
            final String path = data.getPath();
            final int rootLen = PathRoots.rootLength(path);
            final String absRoot = path.substring(0, rootLen);
            final String relPath = path.substring(rootLen);
            final List segments;
            if (relPath.length() == 0) {
                segments = EmptyList.INSTANCE;
            } else {
                Iterable parts = StringsHelper.split(relPath, new char[]{File.separatorChar}, 6);
                ArrayList list = new ArrayList<>(IterableHelper.collectionSizeOrDefault(parts, 10));
                for (String element : (Iterable<String>) parts) {
                    list.add(new File(element));
                }
                segments = list;
            }
            final File rootFile = new File(absRoot);

            // Normalizes by name only: "." is dropped, and ".." removes the previous segment
            // unless the list is empty or already ends in "..", in which case the ".." is kept.
            // Segments data, ., app, .., app become data, app.
            List<File> rawSegs = new ArrayList<>(segments.size());
            for (File seg : (List<File>) segments) {
                String name = seg.getName();
                if (Intrinsics.areEqual(name, ".")) continue;
                if (Intrinsics.areEqual(name, "..")) {
                    if (rawSegs.isEmpty() || Intrinsics.areEqual(
                            ((File) ListHelper.last(rawSegs)).getName(), "..")
                    ) {
                        rawSegs.add(seg);
                    } else {
                        rawSegs.remove(rawSegs.size() - 1);
                    }
                } else {
                    rawSegs.add(seg);
                }
            }
            final File normdata = new File(ListHelper.joinToString(
                    rawSegs,
                    File.separator,
                    null, null,
                    null,
                    62)
            );

            // Rebuilds a full path from the root and the normalized segments, adding a separator
            // only when the root does not already end with one.
            final File asData;
            String rawdata = normdata.getPath();
            if (PathRoots.rootLength(rawdata) > 0) {
                asData = normdata;
            } else {
                String absRootStr = rootFile.toString();
                if (absRootStr.length() != 0 && !StringsHelper.endsWith(absRootStr, File.separatorChar)) {
                    asData = new File(absRootStr + File.separatorChar + normdata);
                } else {
                    asData = new File(absRootStr + normdata);
                }
            }
            // The rebuilt path must equal the original, so a data directory with "." or ".."
            // segments is rejected with INVALID_RECORD; a path such as /data/./app rebuilds
            // without the dot segment and fails.
            if (!asData.equals(data)) {
                throwStorageError(StorageErrorCode.INVALID_RECORD);
                throw null;
            }

            // The data directory must exist and be an app-owned directory; under the relaxed rule
            // the only permission bit rejected is write for others.
            CallDirectoryStat dataStat = validateFile(data, false);
            if (dataStat == null) {
                throwStorageError(StorageErrorCode.TEMPORARILY_UNAVAILABLE);
                throw null;
            }

            // no_backup is checked at its expected path under data, and under the same relaxed
            // rule.
            final File noBackup = new File(data, "no_backup");
            if (canCreate) {
                // A pre-existing no_backup is checked before getNoBackupFilesDir, which may create
                // it; a missing one passes this check as null.
                validateFile(noBackup, false);
                File noBackupDir;
                try {
                    // Lets the compiler accept the catch clauses below.
                    if (false) {
                        throw (KeyVaultException) null;
                    }
                    if (false) {
                        throw (ErrnoException) null;
                    }
                    noBackupDir = context.getNoBackupFilesDir();
                } catch (KeyVaultException ex) {
                    throw ex;
                } catch (ErrnoException ex) {
                    if (ex.errno != OsConstants.EACCES && ex.errno != OsConstants.EPERM && ex.errno != OsConstants.ELOOP) {
                        error = StorageErrorCode.TEMPORARILY_UNAVAILABLE;
                    }
                    throw new KeyVaultException(error);
                } catch (SecurityException ex) {
                    throw new KeyVaultException(error);
                } catch (Exception ex) {
                    throw new KeyVaultException(StorageErrorCode.TEMPORARILY_UNAVAILABLE);
                }
                // The platform's no-backup directory must be exactly data/no_backup; any other
                // location ends with UNSUPPORTED.
                if (!noBackupDir.equals(noBackup)) {
                    throwStorageError(StorageErrorCode.UNSUPPORTED);
                    throw null;
                }
            }
            // Without canCreate a missing no_backup means nothing has been set up yet, so null is
            // returned instead of an error.
            CallDirectoryStat noBackupStat = validateFile(noBackup, false);
            if (noBackupStat == null) {
                return null;
            }

            // The calls directory sits directly under no_backup and is created only when canCreate
            // is set and statFile finds nothing.
            String callsDirName = "io.polymorph.calls.v2";
            File callsDir = new File(noBackup, callsDirName);
            if (canCreate && ctx.statFile(callsDir) == null) {
                CallProtocol.runGuarded(new DirectoryTask(callsDir));
            }

            // The strict rule applies here: the calls directory may grant no group or other
            // permissions at all.
            CallDirectoryStat callsStat = validateFile(callsDir, true);
            if (callsStat == null) {
                return null;
            }

            // The guarded action runs from the innermost directory outward (calls, then no_backup,
            // then data), each with the stat captured when it was checked.
            if (canCreate) {
                CallProtocol.runGuarded(new ActionRunner(callsDir, ctx, callsStat, 5));
                CallProtocol.runGuarded(new ActionRunner(noBackup, ctx, noBackupStat, 5));
                CallProtocol.runGuarded(new ActionRunner(data, ctx, dataStat, 5));
            }

            return callsDir;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Looks up the token for the id under the same private lock as remove and contains.
     */
    public StartStopToken tokenFor(GenerationalId id) {
        StartStopToken token;
        synchronized (secondary) {
            token = ((TokenMap) primary).tokenFor(id);
        }
        return token;
    }

    @Override
    public void init(TimestampAdjuster timestampAdjuster, ExtractorOutput output, TrackIdGenerator idGenerator) {}

    @Override
    public void accept(Object o1, Object o2) {
        // Registers location updates for the listener held by the MultiDelegate in primary, using
        // the LocationRequest in secondary, and hands the TaskSource from o2 to the status
        // callback or bridge sent with the registration.
        TaskSource source = (TaskSource) o2;
        LocationClient client = (LocationClient) o1;
        MultiDelegate delegate = (MultiDelegate) this.primary;
        LocationRequest request = (LocationRequest) secondary;
        ListenerHolder holder = delegate.getListenerHolder();
        ListenerKey key = (ListenerKey) holder.key;
        // The key is set to null when a later registration supersedes this holder, so a superseded
        // holder fails here.
        Objects.requireNonNull(key);
        // The callback-based registration is used only when the service lists a feature named
        // "location_updates_with_callback" with version 1 or higher; a null feature list counts as
        // unsupported.
        Feature[] features = client.getAvailableFeatures();
        boolean supportsCallback = false;
        if (features != null) {
            int index = 0;
            Feature feature;
            while (true) {
                if (index >= features.length) {
                    feature = null;
                    break;
                }
                feature = features[index];
                if ("location_updates_with_callback".equals(feature.name)) {
                    break;
                }
                index++;
            }
            if (feature != null && feature.getVersion() >= 1L) {
                supportsCallback = true;
            }
        }
        // Registrations are kept per listener key in client.listeners, and the whole lookup and
        // update runs under its monitor.
        synchronized (client.listeners) {
            CallbackHolder previous = (CallbackHolder) client.listeners.get(key);
            CallbackHolder current;
            // On the older path an existing holder is reused: its delegate is pointed at the new
            // listener holder, the old listener holder loses its key, and previous is cleared. In
            // every other case a new CallbackHolder replaces any previous one in the map.
            if (previous != null && !supportsCallback) {
                MultiDelegate previousDelegate = previous.delegate;
                synchronized (previousDelegate) {
                    ListenerHolder previousHolder = (ListenerHolder) previousDelegate.holder;
                    if (previousHolder != holder) {
                        previousHolder.key = null;
                        previousDelegate.holder = holder;
                    }
                    current = previous;
                    previous = null;
                }
            } else {
                current = new CallbackHolder(delegate);
                client.listeners.put(key, current);
            }
            // The callback path sends a receiver registration naming the previous holder, if any,
            // and the current one, followed by the request and a status binder, as a one-way
            // transaction with code 88.
            if (supportsCallback) {
                BaseProxy service = (LocationService) client.getService();
                String listenerId = key.toIdString();
                ReceiverRegistration registration =
                        new ReceiverRegistration(2, previous == null ? null : previous, current, null, listenerId);
                StatusCallback callback = new StatusCallback(null, source);
                Parcel parcel = service.obtainData();
                ParcelUtil.writeParcelable(parcel, registration);
                ParcelUtil.writeParcelable(parcel, request);
                parcel.writeStrongBinder(callback);
                service.transactOneway(parcel, 88);
            } else {
                // The older path sends the request inside a RequestWrapper, with a bridge
                // reporting to the task source, in an update registration as a one-way transaction
                // with code 59.
                BaseProxy service = (LocationService) client.getService();
                RequestWrapper wrapper = new RequestWrapper(request, null, false, false, false, false, Long.MAX_VALUE);
                CallbackBridge bridge = new CallbackBridge(source, current);
                String listenerId = key.toIdString();
                UpdateRegistration registration = new UpdateRegistration(1, wrapper, null, current, null, bridge, listenerId);
                Parcel parcel = service.obtainData();
                ParcelUtil.writeParcelable(parcel, registration);
                service.transactOneway(parcel, 59);
            }
        }
    }

    @Override
    public ImageProxy acquireLatestImage() {
        // Routed through wrapImage, so a pending capture tag goes to whichever image is acquired
        // next, whether through this method or acquireNextImage.
        return wrapImage(((MultiDelegate) primary).acquireLatestImage());
    }

    /**
     * Reads a program association table section and registers a reader for each new program map PID.
     */
    @Override
    public void consume(ByteReader reader) {
        SegmentHandler handler = (SegmentHandler) secondary;
        SparseArray readers = handler.payloadReaders;
        BitArray bits = (BitArray) this.primary;
        // The first byte must be 0 and the next must have its top bit set, matching the MPEG-TS
        // program association table id and section syntax indicator; otherwise the section is
        // ignored. With && the second byte is read only when the first is 0.
        if (reader.readUnsignedByte() == 0 && (reader.readUnsignedByte() & 0x80) != 0) {
            // Skips the rest of the section header: the low byte of the section length, the
            // two-byte transport stream id, then the version, section number and last section
            // number bytes.
            reader.skipBytes(6);
            // Each program entry is 4 bytes, so 12 remaining bytes give 3 entries; a remainder of
            // 1 to 3 bytes is ignored.
            int programCount = reader.bytesLeft() / 4;
            for (int i = 0; i < programCount; i++) {
                // Each entry is copied into the shared BitArray and read from bit 0: 16 bits of
                // program number, 3 reserved bits, then a 13-bit PID.
                reader.readBytes(bits.data, 0, 4);
                bits.setPosition(0);
                int programNumber = bits.readBits(16);
                bits.skipBits(3);
                // Program number 0 carries a network PID, which gets no reader.
                if (programNumber == 0) {
                    bits.skipBits(13);
                } else {
                    int pid = bits.readBits(13);
                    // A PID that already has a reader keeps it, so a repeated table neither resets
                    // readers nor counts pending program map tables twice.
                    if (readers.get(pid) == null) {
                        readers.put(pid, new SectionReader(new SampleReader(handler, pid)));
                        handler.remainingPmts++;
                    }
                }
            }
            // Unless handler.mode is 2, the reader for PID 0 is dropped after the first table, so
            // later tables on that PID are not read.
            if (handler.mode != 2) {
                readers.remove(0);
            }
        }
    }

    @Override
    public int getImageFormat() {
        return ((MultiDelegate) primary).getImageFormat();
    }

    @Override
    public void close() {
        ((MultiDelegate) primary).close();
    }

    @Override
    public void clearListener() {
        ((MultiDelegate) primary).clearListener();
    }

    /**
     * Failed tasks pass through; when a successful result bundle contains the key tested below,
     * the bundle in secondary is sent again through the client and continued with
     * MessengerContinuation on DirectExecutor; any other result returns the original task.
     */
    @Override
    public Object then(Task task) {
        RpcClient client = (RpcClient) this.primary;
        Bundle data = (Bundle) secondary;
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle bundle = (Bundle) task.getResult();
        return bundle != null && bundle.containsKey("google.messenger")
                ? client.send(data).continueWithTask(DirectExecutor.INSTANCE, MessengerContinuation.INSTANCE)
                : task;
    }

    @Override
    public ManifestParser createParser(MultivariantPlaylist multivariantPlaylist, MediaPlaylist mediaPlaylist) {
        // Wraps the factory's parser with the stream-key list, so manifests it produces are
        // filtered by parse below.
        return new ServiceAdapter(((PlaylistParserFactory) primary).createParser(multivariantPlaylist, mediaPlaylist),
                (List) secondary);
    }

    @Override
    public int getHeight() {
        return ((MultiDelegate) primary).getHeight();
    }

    @Override
    public Surface getSurface() {
        return ((MultiDelegate) primary).getSurface();
    }

    @Override
    public int getWidth() {
        return ((MultiDelegate) primary).getWidth();
    }

    @Override
    public void onMessage(ByteBuffer buffer, BinaryReply reply) {
        // Decodes the buffer with the channel's codec and passes the message to the handler with a
        // reply wrapper bound to this adapter; a RuntimeException from decoding or handling is
        // answered with a null reply.
        ChannelInfo channel = (ChannelInfo) secondary;
        try {
            ((MessageHandler) primary).onMessage(((MessageCodec) channel.codec).decodeMessage(buffer),
                    new MultiHolder(this, 10, reply));
            return;
        } catch (RuntimeException e1) {
            reply.reply(null);
            return;
        }
    }

    @Override
    public Object parse(Uri uri, SourceStream stream) throws IOException {
        FilterableManifest manifest = (FilterableManifest) ((ManifestParser) primary).parse(uri, stream);
        List streamKeys = (List) secondary;
        // A null or empty stream-key list returns the manifest unfiltered; otherwise a copy
        // restricted to those keys is returned.
        return streamKeys != null && !streamKeys.isEmpty() ? (FilterableManifest) manifest.copy(streamKeys) : manifest;
    }

    @Override
    public EGLContext createEglContext(EGLDisplay display, int version, int[] attributes) throws GlException {
        // Creates the context on the first call and caches it in secondary; later calls return the
        // cached context and ignore their arguments, and release destroys it.
        if ((EGLContext) secondary == null) {
            secondary = ((MultiHolder) primary).createEglContext(display, version, attributes);
        }
        return (EGLContext) secondary;
    }

    /**
     * Parses a WebVTT document, collecting its style blocks and cues, and hands the cues to the output.
     */
    @Override
    public void parseCues(byte[] bs, int offset, int length, OutputOptions options, Consumer output) {
        ByteReader reader = (ByteReader) this.primary;
        // The reader covers the caller's array up to offset + length and starts at offset, so
        // bytes outside that window are never read.
        reader.reset(offset + length, bs);
        reader.setPosition(offset);
        ArrayList styles = new ArrayList<>();
        try {
            // A failed header check is rethrown as IllegalArgumentException.
            WebvttHeader.validate(reader);
        } catch (Errors e1) {
            throw new IllegalArgumentException(e1);
        }
        // Skips the rest of the header block up to the first blank line or the end of input.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
        ArrayList cues = new ArrayList<>();
        while (true) {
            int blockStart = 0;
            // -1: not yet known, 0: end of input, 1: comment, 2: style block, 3: cue
            int blockType = -1;
            while (blockType == -1) {
                blockStart = reader.position;
                String line = reader.readLine(StandardCharsets.UTF_8);
                if (line == null) {
                    blockType = 0;
                    continue;
                }
                // Only an exact "STYLE" line opens a style block, while any line starting with
                // "NOTE" opens a comment; every other line starts a cue block.
                if ("STYLE".equals(line)) {
                    blockType = 2;
                    continue;
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1;
                    continue;
                }
                blockType = 3;
            }
            // Rewinds to the block's first line so each branch reads its block from the start.
            reader.setPosition(blockStart);
            if (blockType == 0) {
                // At end of input the collected cues go to the output with the caller's options.
                MediaSupport.outputCues(new Holder(cues), options, output);
                return;
            }
            if (blockType == 1) {
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
                continue;
            }
            if (blockType == 2) {
                // Style blocks are accepted only before the first cue; a later one ends parsing
                // through Fail.illegalArgument.
                if (cues.isEmpty()) {
                    // Drops the "STYLE" line, then finds the blank line that ends the block, so
                    // the CSS reader sees exactly this block's bytes.
                    reader.readLine(StandardCharsets.UTF_8);
                    CssParser cssParser = (CssParser) secondary;
                    ByteReader styleBuffer = cssParser.buffer;
                    StringBuilder builder = cssParser.builder;
                    builder.setLength(0);
                    int styleStart = reader.position;
                    while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
                    byte[] data = reader.data;
                    // The CSS reader is pointed at the same byte array as the cue reader, limited
                    // to the block's end, rather than at a copy.
                    styleBuffer.reset(reader.position, data);
                    styleBuffer.setPosition(styleStart);
                    ArrayList parsedStyles = new ArrayList<>();
                    while (true) {
                        CssParser.skipWhitespace(styleBuffer);
                        String selector;
                        // Each rule must begin with "::cue"; a rule that does not, or whose
                        // selector or opening brace cannot be read, ends the style block and keeps
                        // only the rules parsed before it.
                        if (styleBuffer.bytesLeft() >= 5 && "::cue".equals(styleBuffer.readString(5, StandardCharsets.UTF_8))) {
                            int selectorStart = styleBuffer.position;
                            String token = CssParser.nextToken(styleBuffer, builder);
                            if (token != null) {
                                // "::cue {" has an empty selector, and the position is rewound so
                                // the "{" is read again below.
                                if ("{".equals(token)) {
                                    styleBuffer.setPosition(selectorStart);
                                    selector = "";
                                } else {
                                    if ("(".equals(token)) {
                                        // For "::cue(c.loud)" the scan stops after ')' and steps
                                        // back onto it, so "c.loud" is read and trimmed, and the
                                        // next token must then be ")".
                                        int index = styleBuffer.position;
                                        int limit = styleBuffer.limit;
                                        boolean closed = false;
                                        while (index < limit && !closed) {
                                            closed = (char) styleBuffer.data[index] == ')';
                                            index++;
                                        }
                                        index--;
                                        selector = styleBuffer.readString(index - styleBuffer.position, StandardCharsets.UTF_8).trim();
                                    } else {
                                        selector = null;
                                    }
                                    if (!")".equals(CssParser.nextToken(styleBuffer, builder))) {
                                        selector = null;
                                    }
                                }
                            } else {
                                selector = null;
                            }
                        } else {
                            selector = null;
                        }
                        if (selector == null || !"{".equals(CssParser.nextToken(styleBuffer, builder))) {
                            break;
                        }
                        // Every property starts unset: empty targets, no font family or colors,
                        // and -1 in the numeric style fields.
                        CssStyle style = new CssStyle();
                        style.targetId = "";
                        style.targetTag = "";
                        style.targetClasses = Collections.EMPTY_SET;
                        style.targetVoice = "";
                        style.fontFamily = null;
                        style.hasFontColor = false;
                        style.hasBackgroundColor = false;
                        style.linethrough = -1;
                        style.underline = -1;
                        style.bold = -1;
                        style.italic = -1;
                        style.fontSizeUnit = -1;
                        style.rubyPosition = -1;
                        style.combineUpright = false;
                        if (!selector.isEmpty()) {
                            // indexOf(91) finds '['; the bracketed part is matched against
                            // VOICE_PATTERN, its first group becomes targetVoice, and the part is
                            // cut off whether or not it matched.
                            int voiceStart = selector.indexOf(91);
                            if (voiceStart != -1) {
                                Matcher matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(voiceStart));
                                if (matcher.matches()) {
                                    String voice = matcher.group(1);
                                    style.targetVoice = voice;
                                }
                                selector = selector.substring(0, voiceStart);
                            }
                            String tag = SignalingTag.TAG;
                            // The rest splits on "." into the tag, optionally followed by "#id",
                            // and the classes; "span#intro.loud.red" gives tag "span", id "intro"
                            // and classes {loud, red}. The -1 limit keeps trailing empty parts, so
                            // "c." gives the class set {""}.
                            String[] parts = selector.split("\\.", -1);
                            String first = parts[0];
                            int hashIndex = first.indexOf(35);
                            if (hashIndex != -1) {
                                style.targetTag = first.substring(0, hashIndex);
                                hashIndex++;
                                style.targetId = first.substring(hashIndex);
                            } else {
                                style.targetTag = first;
                            }
                            if (parts.length > 1) {
                                int partCount = parts.length;
                                MediaSupport.checkArgument(partCount <= parts.length);
                                String[] classes = Arrays.copyOfRange(parts, 1, partCount);
                                style.targetClasses = new HashSet<>(Arrays.asList(classes));
                            }
                        }
                        boolean blockEnd = false;
                        String token = null;
                        // Reads declarations until "}" or end of input; each pass peeks a token
                        // and then rewinds, so the property name is read from the start.
                        while (!blockEnd) {
                            int declarationStart = styleBuffer.position;
                            token = CssParser.nextToken(styleBuffer, builder);
                            blockEnd = token == null || "}".equals(token);
                            if (!blockEnd) {
                                styleBuffer.setPosition(declarationStart);
                                CssParser.skipWhitespace(styleBuffer);
                                String property = CssParser.readIdentifier(styleBuffer, builder);
                                // A declaration needs a non-empty property name followed by ":";
                                // otherwise nothing is set for it.
                                if (!property.isEmpty() && ":".equals(CssParser.nextToken(styleBuffer, builder))) {
                                    CssParser.skipWhitespace(styleBuffer);
                                    StringBuilder valueBuilder = new StringBuilder();
                                    boolean valueEnd = false;
                                    while (true) {
                                        String value;
                                        if (!valueEnd) {
                                            int valuePosition = styleBuffer.position;
                                            // Value tokens are concatenated until ";" or "}",
                                            // which is rewound so the terminator is read again
                                            // below; end of input leaves the value null and drops
                                            // the declaration.
                                            String part = CssParser.nextToken(styleBuffer, builder);
                                            if (part != null) {
                                                if (!"}".equals(part) && !";".equals(part)) {
                                                    valueBuilder.append(part);
                                                    continue;
                                                }
                                                styleBuffer.setPosition(valuePosition);
                                                valueEnd = true;
                                                continue;
                                            }
                                            value = null;
                                        } else {
                                            value = valueBuilder.toString();
                                        }
                                        if (value != null && !value.isEmpty()) {
                                            int terminatorPosition = styleBuffer.position;
                                            String terminator = CssParser.nextToken(styleBuffer, builder);
                                            // A ";" is consumed, a "}" is put back for the block
                                            // loop, and any other token drops the declaration.
                                            if (!";".equals(terminator)) {
                                                if (!"}".equals(terminator)) {
                                                    break;
                                                }
                                                styleBuffer.setPosition(terminatorPosition);
                                            }
                                            // Only the properties tested here are applied, and any
                                            // other name is read and ignored; values must match
                                            // exactly, so "font-weight: 700" leaves bold unset.
                                            if ("color".equals(property)) {
                                                style.fontColor = ColorParser.parseCssColor(value, true);
                                                style.hasFontColor = true;
                                                break;
                                            }
                                            if ("background-color".equals(property)) {
                                                style.backgroundColor = ColorParser.parseCssColor(value, true);
                                                style.hasBackgroundColor = true;
                                                break;
                                            }
                                            if ("ruby-position".equals(property)) {
                                                // "over" maps to 1 and "under" to 2; any other value
                                                // leaves rubyPosition at -1.
                                                if ("over".equals(value)) {
                                                    style.rubyPosition = 1;
                                                    break;
                                                }
                                                if ("under".equals(value)) {
                                                    style.rubyPosition = 2;
                                                }
                                                break;
                                            }
                                            if ("text-combine-upright".equals(property)) {
                                                // "all", or any value starting with "digits" such as
                                                // "digits 2", turns combineUpright on.
                                                style.combineUpright = "all".equals(value) || value.startsWith("digits");
                                                break;
                                            }
                                            if ("text-decoration".equals(property)) {
                                                if ("underline".equals(value)) {
                                                    style.underline = 1;
                                                }
                                                break;
                                            }
                                            if ("font-family".equals(property)) {
                                                style.fontFamily = TextCase.toLowerCase(value);
                                                break;
                                            }
                                            if ("font-weight".equals(property)) {
                                                if ("bold".equals(value)) {
                                                    style.bold = 1;
                                                }
                                                break;
                                            }
                                            if ("font-style".equals(property)) {
                                                if ("italic".equals(value)) {
                                                    style.italic = 1;
                                                }
                                                break;
                                            }
                                            if ("font-size".equals(property)) {
                                                // If the lower-cased value matches, group 2 picks
                                                // the unit code (px 1, em 2, % 3) and group 1 is
                                                // parsed as the size; number 1.5 with unit em gives
                                                // fontSize 1.5 and fontSizeUnit 2.
                                                Matcher matcher = CssParser.FONT_SIZE_PATTERN.matcher(TextCase.toLowerCase(value));
                                                if (!matcher.matches()) {
                                                    MediaHelper.warn("Invalid font-size: '" + value + "'.");
                                                    break;
                                                }
                                                String unit = matcher.group(2);
                                                switch (unit) {
                                                    case "%":
                                                        style.fontSizeUnit = 3;
                                                        break;
                                                    case "em":
                                                        style.fontSizeUnit = 2;
                                                        break;
                                                    case "px":
                                                        style.fontSizeUnit = 1;
                                                        break;
                                                    default:
                                                        // A unit outside the three cases ends parsing
                                                        // through Faults.unexpected.
                                                        Faults.unexpected();
                                                        return;
                                                }
                                                String size = matcher.group(1);
                                                style.fontSize = Float.parseFloat(size);
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }
                        // A style is kept only when its block was closed by "}", so a rule cut off
                        // by the end of the block is dropped.
                        if ("}".equals(token)) {
                            parsedStyles.add(style);
                        }
                    }
                    // Parsed rules are appended to the styles that later cue parsing applies, so
                    // several style blocks accumulate.
                    styles.addAll(parsedStyles);
                    continue;
                }
                Fail.illegalArgument("A style block was found after the first cue.");
                return;
            }
            if (blockType == 3) {
                // A cue block may start with the timing line or with an identifier line followed
                // by it; in the second case the trimmed identifier goes to parseCue, and if
                // neither line matches the block yields no cue.
                Pattern header = CueParser.CUE_HEADER;
                Charset charset = StandardCharsets.UTF_8;
                String line = reader.readLine(charset);
                CueInfo cue;
                if (line == null) {
                    cue = null;
                } else {
                    Pattern pattern = CueParser.CUE_HEADER;
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.matches()) {
                        cue = CueParser.parseCue(null, matcher, reader, styles);
                    } else {
                        cue = null;
                        String next = reader.readLine(charset);
                        if (next != null) {
                            Matcher nextMatcher = pattern.matcher(next);
                            if (nextMatcher.matches()) {
                                cue = CueParser.parseCue(line.trim(), nextMatcher, reader, styles);
                            }
                        }
                    }
                }
                // Cues are collected in document order and passed to the output together only at
                // end of input.
                if (cue != null) {
                    cues.add(cue);
                }
            }
        }
    }

    /**
     * Computes an AES-CMAC of the data, truncated to the requested length.
     */
    @Override
    public byte[] computeCmac(int tagSize, byte[] data) {
        try {
            // AES-CMAC yields a 16-byte tag, one AES block, so larger sizes are rejected.
            if (tagSize > 16) {
                throw new InvalidAlgorithmParameterException("outputLength must not be larger than 16");
            }

            // A new Mac is created and keyed on each call, using the Provider in secondary and the
            // key in primary, so calls share no Mac state.
            Mac innerMac = Mac.getInstance("AESCMAC", (Provider) secondary);
            innerMac.init((SecretKeySpec) primary);
            byte[] result = innerMac.doFinal(data);
            // Shorter sizes keep the leading bytes: tagSize 10 returns bytes 0 to 9 of the 16-byte
            // tag, and a negative size makes Arrays.copyOf throw NegativeArraySizeException.
            if (tagSize != result.length) {
                result = Arrays.copyOf(result, tagSize);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void setListener(CameraRepositoryListener listener, Executor executor) {
        ((MultiDelegate) primary).setListener(new ListenerAdapter(this, 7, listener), executor);
    }

    @Override
    public ManifestParser createParser() {
        // Same wrapping as the two-argument createParser, applied to the factory's default parser.
        return new ServiceAdapter(((PlaylistParserFactory) primary).createParser(), (List) secondary);
    }

    @Override
    public int getMaxImages() {
        return ((MultiDelegate) primary).getMaxImages();
    }

    @Override
    public void onCancel(Object arguments) {
        // Drops the sink that onListen stored, so nothing keeps it after cancellation.
        primary = null;
    }

    @Override
    public void onListen(Object arguments, EventSink sink) {
        primary = (BoundEventSink) sink;
    }

    @Override
    public void onMethodCall(MethodCall call, channel.CallRoute result) {
        // With no keyboard handler, the map in primary is returned for any method, and it is null
        // if no state was ever read; otherwise only "getKeyboardState" is answered, with the
        // pressed keys of the first responder.
        Holder keyboard = (Holder) ((InputHost) secondary).keyboardHandler;
        if (keyboard == null) {
            Map state = (Map) this.primary;
            ((ResultHandler) result).success(state);
            return;
        }
        if (!call.method.equals("getKeyboardState")) {
            ((ResultHandler) result).notImplemented();
            return;
        }
        try {
            // unmodifiableMap gives a read-only view, so the returned map reflects later changes
            // to the responder's pressed keys; the cast requires the first responder to be a
            // PressedKeyResponder.
            this.primary = Collections.unmodifiableMap(((PressedKeyResponder) ((KeyResponder[]) keyboard.contents)[0]).pressedKeys);
        } catch (IllegalStateException e1) {
            String message = e1.getMessage();
            ((ResultHandler) result).error("error", message, null);
        }
        Map state = (Map) this.primary;
        ((ResultHandler) result).success(state);
    }

    @Override
    public EGLSurface createEglSurface(EGLDisplay display, Object surface, int colorTransfer, boolean isEncoderInputSurface)
            throws GlException {
        return ((MultiHolder) primary).createEglSurface(display, surface, colorTransfer, isEncoderInputSurface);
    }

    @Override
    public SessionHandle acquireSession(SessionRequest request, Looper looper, SessionCallback callback,
            SessionListener listener) {
        // Requests of a type SessionRequest.isSupported accepts get a SessionWrapper built from
        // the DrmConfig in secondary and the request data; all others go to the wrapped manager in
        // primary.
        if (SessionRequest.isSupported(request.type)) {
            return new SessionWrapper((DrmConfig) secondary, request.data);
        }
        return ((DrmSessionManager) primary).acquireSession(request, looper, callback, listener);
    }

    @Override
    public ImageProxy acquireNextImage() {
        return wrapImage(((MultiDelegate) primary).acquireNextImage());
    }

    /**
     * Returns the file's stat, or null if it doesn't exist; throws if it isn't a directory owned by
     * this app or is writable by others (or, when {@code readOnly}, accessible by group or others).
     */
    public CallDirectoryStat validateFile(File file, boolean readOnly) {
        CallDirectoryStat stat = ((CallContext) secondary).statFile(file);
        if (stat == null) {
            return null;
        }

        // Only the low permission bits matter: 0x3f covers group and other read, write and
        // execute, and 2 is write for others. Mode 0700 passes both rules, 0750 passes only the
        // relaxed one, and 0702 fails both.
        int mode = stat.mode;
        // Ownership is compared with this process's uid, so an entry owned by another uid fails
        // even with tight permissions.
        boolean is_owned = stat.owner == android.os.Process.myUid();
        boolean check_mode_strict = readOnly && (mode & 0x3f) != 0;
        boolean check_writable = (mode & 2) != 0;
        if (!stat.directory || !is_owned || check_mode_strict || check_writable) {
            throwStorageError(StorageErrorCode.ACCESS_DENIED);
            throw null;
        }

        return stat;
    }

    public boolean contains(GenerationalId id) {
        boolean containsKey;
        synchronized (secondary) {
            // Reads TokenMap's entries map directly, under the same lock that remove and tokenFor
            // take.
            containsKey = ((LinkedHashMap) ((TokenMap) primary).entries).containsKey(id);
        }
        return containsKey;
    }

    @Override
    public TextureInfo createTextureInfo(int textureId, int width, int height) {
        return ((MultiHolder) primary).createFramebuffer(textureId, width, height);
    }

    @Override
    public EGLSurface createPlaceholderSurface(EGLContext context, EGLDisplay display) throws GlException {
        // Uses no adapter state; the context and display come from the caller.
        return MediaHelper.createPlaceholderSurface(context, display);
    }

    @Override
    public int getCueReplacementBehavior() {
        return 1;
    }

    private void initWithAlias(Context context, String alias) {
        // The context must be non-null first; the alias is then stored and checked against the
        // three constants, and an unknown alias makes the constructor fail.
        this.primary = Objects.requireNonNull(context);
        secondary = alias;
        if (!ArrayHelper.toList(new String[]{ALIAS_UPLOAD_QUEUE, ALIAS_UPLOAD_AUTH,
                ALIAS_MESSENGER_UPLOAD_QUEUE}).contains(alias)) {
            Fail.illegalArgument("Failed requirement.");
            throw null;
        }
    }

    private void initWithContext(Context context, int mode) {
        // Mode 29 keeps the context's Resources and the name of the package that owns a known
        // string resource, which getString passes to getIdentifier; any other mode uses the
        // ALIAS_UPLOAD_QUEUE keystore form.
        switch (mode) {
            case 29:
                {
                    Checks.notNull(context);
                    Resources resources = context.getResources();
                    primary = resources;
                    secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
                    return;
                }
            default:
                initWithAlias(context, ALIAS_UPLOAD_QUEUE);
                return;
        }
    }

    /**
     * Rethrows any throwable without having to declare it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so at run time the original throwable propagates unchanged;
        // T is inferred as RuntimeException at each call site, so checked exceptions need no
        // declaration, and the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
