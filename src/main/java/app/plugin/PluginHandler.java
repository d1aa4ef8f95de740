/*
 * Bundles many unrelated roles into one class: device info for a method call, window-layout
 * fan-out, AndroidKeyStore RSA key wrapping, AES-GCM unwrapping of stored keys, caption timelines,
 * transport-stream track output, camera surface processing, key-event routing, ICE add callbacks
 * and permit-guarded message transfer. The integer kind set by each constructor decides what the
 * three untyped slots hold. The methods cast those slots to the types they need without checking,
 * so a method called on an instance built for another role fails on the cast or on a null slot.
 * Some roles need calls in order: attachSession before writeSample, and the keystore constructor
 * before wrapKey, unwrapKey or deleteKey. send, next and decryptValue pass every failure on
 * unchecked through sneakyThrow.
 */
package app.plugin;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.provider.Settings;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Size;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import adapter.CameraInfoAdapter;

import app.call2.CallRoute;
import app.call2.MethodCall;
import app.call2.MethodCallHandler;
import app.cloud.upload.AccountSettings;
import app.cloud.upload.ChannelResponder;
import app.cloud.upload.ResultHandler;
import app.cloud.upload.ServiceAdapter;
import app.transfer.CacheLoader;
import app.call2.CallProtocol;
import app.transfer.DeferredTask;
import app.call.dispatch.DispatchCallable;
import app.call2.TaskRunnable;
import app.transfer.IceSession;
import app.transfer.IncomingMessage;
import app.call2.CallStorageKey;
import app.call2.KeyVaultException;
import app.call2.PayloadChannel;
import app.transfer.PeerConfig;
import app.transfer.PeerFactory;
import app.call2.RtcWorkHandle;
import app.call2.StorageErrorCode;
import app.transfer.TransferConnection;
import app.transfer.TransferException;
import app.transfer.UploadDispatcher;
import app.call2.WrappedKey;

import asserts.Asserts;

import async.AsyncResult;
import async.CompletionListener;

import audioproc.AudioStage;
import audioproc.SpeedStage;

import audiosink.OutputTrack;
import audiosink.SilenceStage;
import audiosink.TrackStreamCallback;

import blocking.Blocking;

import callbacks.ConnectionTask;
import callbacks.MapCleanupTask;

import camera.CameraConfig;
import camera.CameraHandle;
import camera.Quirks;
import camera.StreamSettings;

import channels.KeyChannel;

import checks.Checks;

import cipher.KeyCipher;

import app.camera.util.SwitchTask;

import collections.ByteArrays;
import collections.CollectionSizes;
import collections.EmptyValues;
import collections.Lists;

import compat.CharacteristicsCompat;

import context.EmptyContext;

import core.CoreLog;
import core.FrameRequest;
import core.OutputTransform;
import core.RequestTask;

import coroutines.SuspendTask;

import cues.TimedCaption;

import decoding.DecodeOptions;


import dispatch.PendingEvent;

import embedding.EmbedderResponder;
import embedding.HostView;
import embedding.KeyResponder;
import embedding.ViewDelegate;

import app.keys.ProxyDispatcher;

import executors.ExecutorSource;

import extract.ExtractorSink;
import extract.TrackSink;

import factory.ObjectFactory;

import format.MimeTypeUtil;
import format.TrackFormat;
import format.TrackFormatBuilder;

import futures.FutureChains;

import geometry.Transforms;

import ids.CameraId;

import imaging.ImageSource;
import imaging.ImageTarget;

import info.CameraInfoSource;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.editing.InputConnectionAdaptor;
import io.flutter.plugin.editing.TextInputPlugin;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.locks.ReentrantLock;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.security.auth.x500.X500Principal;

import app.call.ActionRunner;
import jobs.SendJob;

import keyboard.KeyboardChannel;

import keys.KeyCache;

import layout.LayoutInfo;

import loader.EngineLoader;

import maps.OrderedMap;

import media.ByteReader;
import media.MediaUtil;
import media.TimeAdjuster;

import org.webrtc.AddIceObserver;

import output.OutputConfig;

import params.ParameterSet;

import peers.PeerSession;

import pipe.GraphConfig;
import pipe.GraphConfigBuilder;
import pipe.GraphOptions;
import pipe.StreamOptions;

import processing.NodeInput;
import processing.OutputFutureFunction;
import processing.ProcessorEdge;
import processing.SurfaceProcessor;
import processing.SurfaceSlot;

import refs.ValueRef;

import reply.Callback;

import responses.ResponseCallback;

import results.ResultCallback;

import scheduling.ResultSink;
import scheduling.TaskRegistry;

import signals.Notifier;
import signals.PeerLink;
import signals.RetryTarget;

import sorting.CaptionComparator;

import specs.SpecBuilder;

import storage.StorageConfig;

import subtitle.Caption;

import tasks.ReleaseTask;

import text.HashBuilder;

import threading.NamedThreadFactory;

import threads.MainThreads;

import timing.CueTimeline;

import tracking.LayoutTracker;

import ts.SectionPayloadReader;
import ts.TrackIds;

import callbacks.ValueSupplier;

import validation.ConfigValidator;

import workarounds.QuirkWorkarounds;

/**
 * One class that plays several unrelated roles; {@link #kind} records which one an instance has
 * and what the three untyped slots hold.
 */
public class PluginHandler implements KeyCipher, MethodCallHandler, PayloadChannel, AddIceObserver, ConfigValidator, CompletionListener, CueTimeline, SectionPayloadReader {

    /**
     * Filled lazily by getInstance with a kind-19 instance; once it is non-null, every later call
     * returns that same object.
     */
    public static PluginHandler instance;
    /**
     * Fixed by the constructor; only toString reads it, choosing the kind-21 form and falling back
     * to the default form for every other value.
     */
    public final int kind;
    /**
     * The three slots carry no type of their own; their meaning comes from kind and from the
     * method reading them, and attachSession, prepareSurfaceOutputs and handleResult overwrite
     * them after construction.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Sets only the kind and leaves all three slots null; getInstance fills them right after
     * calling this.
     */
    public PluginHandler(int i1) {
        this.kind = i1;
    }

    /**
     * Slots here are the dispatcher, the callable and a notifier. The job runs on the dispatcher's
     * connection while its semaphore permit is held, and the notifier is signalled only after the
     * permit is back and no step has thrown.
     */
    @Override
    public void send(String s, byte[] bs) {
        try {
            UploadDispatcher dispatcher = (UploadDispatcher) primary;
            DispatchCallable callable = (DispatchCallable) secondary;
            Semaphore semaphore = dispatcher.lock;
            // tryAcquire does not wait: if another send or next holds the permit, this call fails
            // at once with a TransferException instead of queueing behind it.
            if (!semaphore.tryAcquire()) {
                throw new TransferException(3, 0);
            }
            try {
                // ensureOpen brackets the job on both sides, so a failure it reports after execute
                // still aborts the call before the notifier is signalled.
                dispatcher.ensureOpen();
                TransferConnection connection = dispatcher.connection();
                connection.execute(new SendJob(connection, callable, s, bs, 9));
                dispatcher.ensureOpen();
            } finally {
                // Released in finally on every path, so a throw from ensureOpen or execute never
                // leaves the permit taken and never blocks later calls.
                semaphore.release();
            }
            ((Notifier) tertiary).signal();
        } catch (Throwable thrown) {
            // Wraps every failure, checked or not, and rethrows it unchanged without a throws
            // clause.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fetches one message under the same permit and open checks as send. A null message from the
     * connection gives null; otherwise the result holds a private copy of the payload plus three
     * follow-up objects bound to that message.
     */
    @Override
    public RtcWorkHandle next() {
        try {
            UploadDispatcher dispatcher = (UploadDispatcher) primary;
            DispatchCallable callable = (DispatchCallable) secondary;
            Semaphore semaphore = dispatcher.lock;
            if (!semaphore.tryAcquire()) {
                throw new TransferException(3, 0);
            }
            IncomingMessage message;
            try {
                dispatcher.ensureOpen();
                TransferConnection connection = dispatcher.connection();
                message = (IncomingMessage) connection.execute(new ConnectionTask(connection, 27, callable));
                // If the second open check throws, the message already received is closed before
                // the error goes on, so it is not left open.
                try {
                    dispatcher.ensureOpen();
                } catch (Throwable e) {
                    if (message != null) {
                        message.close();
                    }
                    throw e;
                }
            } finally {
                semaphore.release();
            }
            if (message == null) {
                return null;
            }
            try {
                byte[] payloadCopy;
                // The payload is read under the message's own lock and copied, so the returned
                // array does not change if the message's array is later altered.
                synchronized (message) {
                    byte[] payload = message.payload;
                    // A message without a payload is treated as an error; the catch below closes
                    // the message before this exception leaves.
                    if (payload == null) {
                        throw new IllegalStateException("Required value was null.");
                    }
                    payloadCopy = Arrays.copyOf(payload, payload.length);
                }
                // The slots are read again and three objects are built around the same message;
                // only the last one is also given the notifier.
                UploadDispatcher currentDispatcher = (UploadDispatcher) primary;
                DispatchCallable currentCallable = (DispatchCallable) secondary;
                ActionRunner ackJob = new ActionRunner(currentDispatcher, currentCallable, message, 16);
                SwitchTask closeTask = new SwitchTask(message, 22);
                Notifier notifier = (Notifier) tertiary;
                UploadDispatcher confirmTask = new UploadDispatcher(currentDispatcher, currentCallable, message, notifier, 1);
                return new RtcWorkHandle(payloadCopy, ackJob, closeTask, confirmTask);
            } catch (Throwable e) {
                message.close();
                throw e;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Answers only "getDeviceInfo"; every other method name gets notImplemented. Slots: primary is
     * the PackageManager, secondary the ActivityManager, tertiary the ContentResolver used for the
     * device name.
     */
    @Override
    public void onMethodCall(MethodCall call, CallRoute route) {
        if (call.method.equals("getDeviceInfo")) {
            Map map = new HashMap();
            String str1 = Build.BOARD;
            map.put("board", str1);
            String str2 = Build.BOOTLOADER;
            map.put("bootloader", str2);
            String str3 = Build.BRAND;
            map.put("brand", str3);
            String str4 = Build.DEVICE;
            map.put("device", str4);
            String str5 = Build.DISPLAY;
            map.put("display", str5);
            String str6 = Build.FINGERPRINT;
            map.put("fingerprint", str6);
            String str7 = Build.HARDWARE;
            map.put("hardware", str7);
            String str8 = Build.HOST;
            map.put("host", str8);
            String str9 = Build.ID;
            map.put("id", str9);
            String str10 = Build.MANUFACTURER;
            map.put("manufacturer", str10);
            String str11 = Build.MODEL;
            map.put("model", str11);
            String str12 = Build.PRODUCT;
            map.put("product", str12);
            // The "name" key exists only on API 25 and up; a missing global setting is reported as
            // an empty string, never null.
            if (Build.VERSION.SDK_INT >= 25) {
                String deviceName = Settings.Global.getString((ContentResolver) tertiary, "device_name");
                map.put("name", deviceName == null ? "" : deviceName);
            }
            // Each ABI array is copied before being turned into a list, so the list does not share
            // storage with the Build array.
            String[] strArr = Build.SUPPORTED_32_BIT_ABIS;
            map.put("supported32BitAbis", Lists.listOf(Arrays.copyOf(strArr, strArr.length)));
            String[] strArr2 = Build.SUPPORTED_64_BIT_ABIS;
            map.put("supported64BitAbis", Lists.listOf(Arrays.copyOf(strArr2, strArr2.length)));
            String[] strArr3 = Build.SUPPORTED_ABIS;
            map.put("supportedAbis", Lists.listOf(Arrays.copyOf(strArr3, strArr3.length)));
            String str13 = Build.TAGS;
            map.put("tags", str13);
            String str14 = Build.TYPE;
            map.put("type", str14);
            // Known emulator signatures in the build properties
            boolean isEmulator = (PrefixMatcher.startsWith(str3, "generic", false)
                    && PrefixMatcher.startsWith(str4, "generic", false))
                    || PrefixMatcher.startsWith(str6, "generic", false)
                    || PrefixMatcher.startsWith(str6, "unknown", false)
                    || SubstringMatcher.contains(str7, "goldfish", false)
                    || SubstringMatcher.contains(str7, "ranchu", false)
                    || SubstringMatcher.contains(str11, "google_sdk", false)
                    || SubstringMatcher.contains(str11, "Emulator", false)
                    || SubstringMatcher.contains(str11, "Android SDK built for x86", false)
                    || SubstringMatcher.contains(str10, "Genymotion", false)
                    || SubstringMatcher.contains(str12, "sdk", false)
                    || SubstringMatcher.contains(str12, "vbox86p", false)
                    || SubstringMatcher.contains(str12, "emulator", false)
                    || SubstringMatcher.contains(str12, "simulator", false);
            // Reported as the negation of the emulator test. Brand and device must both start with
            // "generic", while any single one of the other tests is enough; for example hardware
            // "ranchu" alone makes this false.
            map.put("isPhysicalDevice", !isEmulator);
            FeatureInfo[] features = ((PackageManager) primary).getSystemAvailableFeatures();
            List namedFeatures = new ArrayList();
            // Features with a null name are dropped; the rest keep the order the PackageManager
            // returned.
            for (FeatureInfo featureInfo : features) {
                if (featureInfo.name != null) {
                    namedFeatures.add(featureInfo);
                }
            }
            // The size helper only presizes the list; its contents come from the loop below, one
            // name per kept feature.
            List featureNames = new ArrayList(CollectionSizes.sizeOrDefault(namedFeatures, 10));
            int size = namedFeatures.size();
            for (int i1 = 0; i1 < size; i1++) {
                featureNames.add(((FeatureInfo) namedFeatures.get(i1)).name);
            }
            map.put("systemFeatures", featureNames);
            // Both disk figures are in bytes and describe the partition holding the data
            // directory, not external storage.
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            map.put("freeDiskSize", statFs.getFreeBytes());
            map.put("totalDiskSize", statFs.getTotalBytes());
            Map versionMap = new HashMap();
            String str15 = Build.VERSION.BASE_OS;
            versionMap.put("baseOS", str15);
            int i2 = Build.VERSION.PREVIEW_SDK_INT;
            versionMap.put("previewSdkInt", Integer.valueOf(i2));
            String str16 = Build.VERSION.SECURITY_PATCH;
            versionMap.put("securityPatch", str16);
            String str17 = Build.VERSION.CODENAME;
            versionMap.put("codename", str17);
            String str18 = Build.VERSION.INCREMENTAL;
            versionMap.put("incremental", str18);
            String str19 = Build.VERSION.RELEASE;
            versionMap.put("release", str19);
            int i3 = Build.VERSION.SDK_INT;
            versionMap.put("sdkInt", Integer.valueOf(i3));
            map.put("version", versionMap);
            // RAM figures are divided by 1048576 (two to the twentieth) to give mebibytes,
            // truncated by integer division: 4294967296 bytes gives 4096, and 1500000000 bytes
            // gives 1430.
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ((ActivityManager) secondary).getMemoryInfo(memoryInfo);
            map.put("isLowRamDevice", Boolean.valueOf(memoryInfo.lowMemory));
            map.put("physicalRamSize", Long.valueOf(memoryInfo.totalMem / 1048576L));
            map.put("availableRamSize", Long.valueOf(memoryInfo.availMem / 1048576L));
            ((Callback) route).success(map);
        } else {
            ((Callback) route).notImplemented();
        }
    }

    /**
     * Kind 0: the lock guards a weak map from each activity to the last layout it reported, so an
     * activity that is gone can still be collected.
     */
    public PluginHandler(LayoutTracker tracker) {
        this.kind = 0;
        this.primary = tracker;
        this.secondary = new ReentrantLock();
        this.tertiary = new WeakHashMap();
    }

    /**
     * Stores the new layout and notifies the listeners registered for this activity; a layout
     * equal to the stored one is dropped without any notification.
     */
    public void onWindowLayoutChanged(Activity activity, LayoutInfo info) {
        WeakHashMap map = (WeakHashMap) tertiary;
        ReentrantLock lock = (ReentrantLock) secondary;
        lock.lock();
        try {
            // The first report for an activity finds no entry, equals against null is false, so it
            // is always stored and passed on.
            if (info.equals(map.get(activity))) {
                return;
            }
            map.put(activity, info);
        } finally {
            lock.unlock();
        }
        // Listeners run after the lock is released; the copy-on-write list is iterated over a
        // snapshot, so listeners added or removed during a callback do not disturb this loop.
        for (ActivityListener listener : (CopyOnWriteArrayList<ActivityListener>) ((ListenerRegistry) ((LayoutTracker) primary).registry).listeners) {
            if (!listener.activity.equals(activity)) {
                continue;
            }
            // lastInfo is set before accept, so a listener reading its own lastInfo inside the
            // callback already sees the new layout.
            listener.lastInfo = info;
            listener.consumer.accept(info);
        }
    }

    /**
     * Kind 9: slots hold the key cache, a SecureRandom and a value supplier.
     */
    public PluginHandler(KeyCache keyCache) {
        this.kind = 9;
        SecureRandom secureRandom = new SecureRandom();
        ValueSupplier supplier = new unnamed.MediaCapabilityProvider(24);
        this.primary = keyCache;
        this.secondary = secureRandom;
        this.tertiary = supplier;
    }

    /**
     * Opens a stored key record: gets the AES secret for the record's UUID from the key cache,
     * creating it through a CacheLoader when absent, then decrypts the sealed key with AES-GCM and
     * returns it only if it is exactly 32 bytes.
     */
    public CallStorageKey decryptValue(AccountSettings accountSettings, WrappedKey wrappedKey) {
        try {
            byte[] record = wrappedKey.keyBytes;
            KeyCache keyCache = (KeyCache) primary;
            keyCache.ensureInitialized();
            String alias = accountSettings.keyAlias(wrappedKey.toUuid());
            SecretKey secretKey = (SecretKey) keyCache.getOrCreate(alias, new CacheLoader(keyCache, alias, 1));
            // A cache that yields no key for the alias ends the call with a MISSING error before
            // any decryption is tried.
            if (secretKey == null) {
                throw new KeyVaultException(StorageErrorCode.MISSING);
            }
            try {
                if (false) {
                    throw (KeyVaultException) null;
                }
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Bytes 24..36 of the record hold the GCM nonce, bytes 36..84 the sealed key.
                GCMParameterSpec nonceSpec = new GCMParameterSpec(128, ByteArrays.copyRange(record, 24, 36));
                // Mode 2 is Cipher.DECRYPT_MODE; the tag length given above is 128 bits, so the
                // last 16 bytes of the sealed part are the tag.
                cipher.init(2, secretKey, nonceSpec);
                // The settings bytes and the UUID form the associated data, so a record read with
                // other settings or another UUID fails the tag check and is reported as an invalid
                // record.
                cipher.updateAAD(concatWithUuid(accountSettings, wrappedKey.toUuid()));
                // 48 sealed bytes minus the 16-byte tag leave 32 bytes of plaintext, which is the
                // length checked next.
                byte[] cipherText = ByteArrays.copyRange(record, 36, 84);
                byte[] plainKey = cipher.doFinal(cipherText);
                if (plainKey.length != 32) {
                    // A plaintext of the wrong length is zeroed before the invalid-record error,
                    // so the bytes do not stay in memory.
                    Arrays.fill(plainKey, 0, plainKey.length, (byte) 0);
                    CallProtocol.throwInvalidRecord();
                    throw null;
                }
                return new CallStorageKey(plainKey);
            } catch (AEADBadTagException ex) {
                CallProtocol.throwInvalidRecord();
                throw null;
            } catch (KeyVaultException e) {
                throw e;
            } catch (Exception e2) {
                // Other failures are sorted into three codes: a permanently invalidated key gives
                // INVALID_RECORD, a SecurityException gives ACCESS_DENIED, and anything else gives
                // TEMPORARILY_UNAVAILABLE.
                throw new KeyVaultException(!(e2 instanceof KeyPermanentlyInvalidatedException) ? e2 instanceof SecurityException ? StorageErrorCode.ACCESS_DENIED : StorageErrorCode.TEMPORARILY_UNAVAILABLE : StorageErrorCode.INVALID_RECORD);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Returns the settings' bytes followed by the 16 bytes of the UUID. */
    public static byte[] concatWithUuid(AccountSettings accountSettings, UUID uuid) {
        byte[] prefix = accountSettings.toBytes();
        // ByteBuffer is big-endian by default, so the most significant UUID byte comes first; the
        // result is always the settings length plus 16.
        byte[] uuidBytes = ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
        return ByteArrays.concat(prefix, uuidBytes);
    }

    /**
     * Builds the shared kind-19 instance on first call: an engine loader, neither initialized nor
     * started, holding a new FlutterJNI and a cached thread pool whose named threads start
     * counting from 0.
     */
    public static PluginHandler getInstance() {
        if (instance == null) {
            ObjectFactory factory = new ObjectFactory(20);
            NamedThreadFactory threadFactory = new NamedThreadFactory();
            threadFactory.threadCount = 0;
            ExecutorService executorService = Executors.newCachedThreadPool(threadFactory);
            FlutterJNI flutterJni = new FlutterJNI();
            EngineLoader loader = new EngineLoader();
            loader.initialized = false;
            loader.started = false;
            loader.flutterJni = flutterJni;
            loader.executor = executorService;
            // Slot layout for kind 19: primary is the loader, secondary the object factory,
            // tertiary the same executor the loader holds.
            PluginHandler injector = new PluginHandler(19);
            injector.primary = loader;
            injector.secondary = factory;
            injector.tertiary = executorService;
            instance = injector;
        }
        return instance;
    }

    /**
     * Kind 4: slots hold the key alias, the context and the storage config. On construction an RSA
     * key pair is generated in AndroidKeyStore under the alias unless both the key and its
     * certificate are already there.
     */
    public PluginHandler(Context context, StorageConfig storageConfig) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
        this.kind = 4;
        this.secondary = context;
        this.tertiary = storageConfig;
        String alias = getStorageKeyAlias();
        this.primary = alias;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // Loading with null is how the AndroidKeyStore provider is opened; it takes no stream or
        // password.
        keyStore.load(null);

        Key key = keyStore.getKey(alias, null);
        Certificate cert = keyStore.getCertificate(alias);

        // Missing either the key or the certificate triggers generation, which writes a fresh pair
        // under the same alias.
        if (key == null || cert == null) {
            Locale oldLocale = Locale.getDefault();
            try {
                // The key pair is generated under an English locale; the previous locale is restored afterwards.
                setAppLocale(Locale.ENGLISH);

                // The certificate is valid from now until 25 years later; for example a key made
                // on the first of a month in some year expires on the same day 25 years on.
                Calendar startDate = Calendar.getInstance();
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 25);

                KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                KeyGenParameterSpec keySpec = buildKeySpec(startDate, endDate);

                keyPairGenerator.initialize(keySpec);
                keyPairGenerator.generateKeyPair();
            } finally {
                setAppLocale(oldLocale);
            }
        }
    }

    /**
     * Changes the JVM default locale and the locale in the context's resource configuration; the
     * constructor uses it to switch to English and back.
     */
    public void setAppLocale(Locale locale) {
        Locale.setDefault(locale);
        Context context = (Context) secondary;
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);
        context.createConfigurationContext(configuration);
    }

    /**
     * Purpose flags 3 combine encrypt and decrypt; ECB with PKCS1 padding matches the
     * transformation in createRsaCipher, and the certificate's subject is CN plus the alias, with
     * serial number 1.
     */
    public KeyGenParameterSpec buildKeySpec(Calendar startDate, Calendar endDate) {
        String alias = (String) primary;

        return new KeyGenParameterSpec.Builder(alias, 3)
                .setCertificateSubject(new X500Principal("CN=" + alias))
                .setDigests("SHA-256")
                .setBlockModes("ECB")
                .setEncryptionPaddings("PKCS1Padding")
                .setCertificateSerialNumber(BigInteger.valueOf(1L))
                .setCertificateNotBefore(startDate.getTime())
                .setCertificateNotAfter(endDate.getTime())
                .build();
    }

    public String getStorageKeyAlias() {
        // The alias is the package name, a fixed marker, then the config's suffix, so configs with
        // different suffixes get separate key pairs in the same app.
        return ((Context) secondary).getPackageName() + ".FlutterSecureStoragePluginKey" + ((StorageConfig) tertiary).aliasSuffix();
    }

    public AlgorithmParameterSpec getKeySpec() {
        // A null spec makes the init calls below use the cipher's own default parameters.
        return null;
    }

    /**
     * Opens a key made by wrapKey: loads the private key under the alias and unwraps the bytes
     * into an AES secret key. No entry gives a checked Exception; a non-private key goes through
     * ProxyDispatcher.
     */
    @Override
    public Key unwrapKey(byte[] wrapped) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        String alias = (String) this.primary;
        Key key = keyStore.getKey(alias, null);
        if (key == null) {
            throw new Exception(HashBuilder.concat("No key found under alias: ", alias));
        } else if (key instanceof PrivateKey) {
            PrivateKey privateKey = (PrivateKey) key;
            Cipher cipher = createRsaCipher();
            AlgorithmParameterSpec keySpec = getKeySpec();
            // Mode 4 is Cipher.UNWRAP_MODE, and type 3 in the unwrap call is Cipher.SECRET_KEY.
            cipher.init(4, privateKey, keySpec);
            return cipher.unwrap(wrapped, "AES", 3);
        } else {
            ProxyDispatcher.throwUnchecked("Not an instance of a PrivateKey");
            return null;
        }
    }

    /**
     * Wraps an AES key with the public key from the alias's certificate; the bytes returned are
     * what unwrapKey expects. A missing certificate or public key throws before any cipher is
     * made.
     */
    @Override
    public byte[] wrapKey(SecretKeySpec secretKeySpec) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);

        String alias = (String) this.primary;
        Certificate certificate = keyStore.getCertificate(alias);
        if (certificate == null) {
            throw new Exception(HashBuilder.concat("No certificate found under alias: ", alias));
        }
        PublicKey publicKey = certificate.getPublicKey();
        if (publicKey == null) {
            throw new Exception(HashBuilder.concat("No key found under alias: ", alias));
        }
        Cipher cipher = createRsaCipher();
        // Mode 3 is Cipher.WRAP_MODE.
        cipher.init(3, publicKey, getKeySpec());
        return cipher.wrap(secretKeySpec);
    }

    /**
     * Removes the pair under the alias; afterwards wrapKey and unwrapKey throw until a new kind-4
     * instance generates a pair again.
     */
    @Override
    public void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        keyStore.deleteEntry((String) this.primary);
    }

    public Cipher createRsaCipher() throws NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // Uses the same RSA, ECB and PKCS1 settings the key pair was generated with, from the
        // named keystore provider.
        return Cipher.getInstance("RSA/ECB/PKCS1Padding", "AndroidKeyStoreBCWorkaround");
    }

    @Override
    public Cipher createCipher(Context context) {
        return null;
    }

    /**
     * Kind 15: a handler from MediaUtil, a stream callback that holds this instance, and the
     * output track whose AudioTrack gets the callback registered.
     */
    public PluginHandler(OutputTrack outputTrack) {
        this.kind = 15;
        this.tertiary = outputTrack;
        Handler handler = MediaUtil.createHandler(null);
        this.primary = handler;
        TrackStreamCallback streamCallback = new TrackStreamCallback(this);
        this.secondary = streamCallback;
        org.apache.tika.parser.a_2 executor = new org.apache.tika.parser.a_2(handler, 3);
        outputTrack.audioTrack.registerStreamEventCallback(executor, streamCallback);
    }

    @Override
    public int getSize() {
        // Kind 17: counts the sorted boundary times, two per caption, so three captions give 6.
        return ((long[]) this.tertiary).length;
    }

    @Override
    public int findSampleIndex(long timeUs) {
        long[] sortedTimes = (long[]) this.tertiary;
        int index = MediaUtil.searchCeil(sortedTimes, timeUs, false);
        if (index < sortedTimes.length) {
            return index;
        }
        return -1;
    }

    @Override
    public long getSampleTimestamp(int i) {
        long[] sortedTimes = (long[]) this.tertiary;
        // The index must satisfy 0 <= i < getSize(); anything else fails the argument checks
        // instead of reading the array.
        Asserts.checkArgument(i >= 0);
        Asserts.checkArgument(i < sortedTimes.length);
        return sortedTimes[i];
    }

    public void dispose() {
        ((SurfaceProcessor) this.primary).release();
        MainThreads.post(new ReleaseTask(this, 10));
    }

    /**
     * Needs attachSession first; it sets the adjuster and the track sink. All bytes left in the
     * reader become one sample with a time taken from the adjuster, and samples are dropped while
     * that time or the offset is still unset.
     */
    @Override
    public void writeSample(ByteReader reader) {
        ((TimeAdjuster) this.secondary).getClass();
        String info = MediaUtil.info;
        TimeAdjuster adjuster = (TimeAdjuster) this.secondary;
        long sampleTimeUs;
        synchronized (adjuster) {
            long lastUnadjustedUs = adjuster.lastUnadjustedUs;
            // -9223372036854775807L marks an unset timestamp
            sampleTimeUs = lastUnadjustedUs != -9223372036854775807L ? lastUnadjustedUs + adjuster.offsetUs : adjuster.firstSampleUs();
        }
        TimeAdjuster offsetSource = (TimeAdjuster) this.secondary;
        long offsetUs;
        synchronized (offsetSource) {
            offsetUs = offsetSource.offsetUs;
        }
        if (sampleTimeUs != -9223372036854775807L && offsetUs != -9223372036854775807L) {
            TrackFormat trackFormat = (TrackFormat) this.primary;
            // The format is rebuilt and sent to the sink only when the offset changed, and always
            // before the sample bytes, so the sink sees the matching format first.
            if (offsetUs != trackFormat.subsampleOffsetUs) {
                TrackFormatBuilder builder = trackFormat.buildUpon();
                builder.subsampleOffsetUs = offsetUs;
                TrackFormat updatedFormat = new TrackFormat(builder);
                this.primary = updatedFormat;
                ((TrackSink) this.tertiary).format(updatedFormat);
            }
            // The sample size is whatever is left in the reader, and the same size goes into the
            // metadata, so one call writes exactly one sample.
            int sampleSize = reader.bytesLeft();
            ((TrackSink) this.tertiary).sampleData(sampleSize, reader);
            ((TrackSink) this.tertiary).sampleMetadata(sampleTimeUs, 1, sampleSize, 0, null);
        }
    }

    /**
     * Stores the adjuster, creates a new track id, opens a track for it in the extractor sink,
     * keeps the track in tertiary and sends it the current format at once.
     */
    @Override
    public void attachSession(TimeAdjuster adjuster, ExtractorSink extractorSink, TrackIds trackIds) {
        this.secondary = adjuster;
        trackIds.generateNewId();
        trackIds.checkInitialized();
        TrackSink trackSink = extractorSink.track(trackIds.trackId, 5);
        this.tertiary = trackSink;
        trackSink.format((TrackFormat) this.primary);
    }

    /**
     * Kind 6: slots hold the peer factory, the peer config and the ICE session.
     */
    public PluginHandler(PeerFactory peerFactory, PeerConfig peerConfig, IceSession iceSession) {
        this.kind = 6;
        this.primary = peerFactory;
        this.secondary = peerConfig;
        this.tertiary = iceSession;
    }

    @Override
    public void onAddSuccess() {
        // The result sink is optional: a null sink is skipped, and a present one gets 0 here and
        // -1 on failure.
        ResultSink resultSink = (ResultSink) this.primary;
        if (resultSink != null) {
            resultSink.report(0);
        }
        ((ResultCallback) this.secondary).complete(Boolean.valueOf(!((IceSession) this.tertiary).closed.get()));
    }

    @Override
    public void onAddFailure(String str) {
        // The failure text is not used; the callback always completes with false.
        ResultSink resultSink = (ResultSink) this.primary;
        if (resultSink != null) {
            resultSink.report(-1);
        }
        ((ResultCallback) this.secondary).complete(Boolean.FALSE);
    }

    /**
     * Does nothing unless the given session is the one held in secondary, or when it has no link.
     * A throw while asking for the state completes the callback with false at once.
     */
    public void requestSessionState(PeerSession session) {
        if (this.secondary == session) {
            ValueRef ref = new ValueRef();
            ResultCallback callback = new ResultCallback(ref, this, session, 6);
            try {
                PeerLink link = (PeerLink) session.link;
                if (link != null) {
                    link.requestState(callback);
                }
            } catch (Exception e) {
                callback.complete(Boolean.FALSE);
                return;
            }
        }
    }

    /**
     * Drops the id from the registry while holding the pending map's lock, then cancels the
     * scheduled future without interrupting a run already in progress.
     */
    @Override
    public void cancelTask(AsyncResult result) {
        TaskRegistry registry = (TaskRegistry) this.primary;
        String id = (String) this.secondary;
        Future future = (ScheduledFuture) this.tertiary;
        synchronized (registry.pending) {
            registry.pending.remove(id);
        }
        future.cancel(false);
    }

    /**
     * Builds a full graph config for the camera from the info source and characteristics in the
     * slots, then blocks the calling thread until the suspend task delivers its Boolean.
     */
    @Override
    public boolean isConfigurationSupported(CameraConfig cameraConfig) {
        GraphOptions graphOptions = new GraphOptions();
        StreamOptions streamOptions = new StreamOptions();
        CameraInfoSource infoSource = (CameraInfoSource) this.primary;
        String cameraIdValue = ((CameraInfoAdapter) infoSource).cameraId;
        CameraId cameraId = new CameraId(cameraIdValue);
        CharacteristicsCompat characteristics = (CharacteristicsCompat) this.tertiary;
        ParameterSet parameters = new ParameterSet();
        Quirks quirks = characteristics.quirks();
        QuirkWorkarounds workarounds = new QuirkWorkarounds(quirks);
        EmptyValues empty = EmptyValues.INSTANCE;
        GraphConfig graphConfig = new GraphConfigBuilder(graphOptions, streamOptions, cameraId, characteristics, parameters, workarounds, infoSource, null, null)
                .build(0, cameraConfig, true, null, null, empty, empty);
        SuspendTask task = new SuspendTask(this, graphConfig, null, 16);
        return (Boolean) Blocking.runBlocking(EmptyContext.INSTANCE, task);
    }

    public PluginHandler() {
        // Kind 14: three separate ten-element int arrays, all zero at first.
        this.kind = 14;
        this.primary = new int[10];
        this.secondary = new int[10];
        this.tertiary = new int[10];
    }

    /**
     * Kind 22: two key responders on the view's messenger, an embedder one and a channel one, plus
     * a set of events being sent back to the view; this instance is also made the keyboard
     * channel's handler.
     */
    public PluginHandler(ViewDelegate delegate) {
        this.kind = 22;
        this.secondary = new HashSet<>();
        this.tertiary = delegate;
        HostView view = (HostView) delegate;
        this.primary = new KeyResponder[]{new EmbedderResponder(view.getBinaryMessenger()),
                new ChannelResponder(new KeyChannel(view.getBinaryMessenger()))};
        new KeyboardChannel(view.getBinaryMessenger()).handler = this;
    }

    /**
     * Returns false only for an event that handleKeyFallback is sending back through the view.
     * Otherwise the event goes to every responder, or straight to the fallback when there are
     * none, and true is returned.
     */
    public boolean handleKeyEvent(KeyEvent keyEvent) {
        KeyResponder[] responders = (KeyResponder[]) this.primary;
        // Events re-dispatched by handleKeyFallback are left to the view hierarchy.
        if (((HashSet) this.secondary).remove(keyEvent)) {
            return false;
        }
        if (responders.length > 0) {
            // One shared record per event holds the responder count, the event and a handled flag;
            // each responder gets its own callback pointing at it.
            PendingEvent pendingEvent = new PendingEvent();
            pendingEvent.owner = this;
            pendingEvent.remaining = ((KeyResponder[]) this.primary).length;
            pendingEvent.handled = false;
            pendingEvent.event = keyEvent;
            for (KeyResponder responder : responders) {
                ResponseCallback responseCallback = new ResponseCallback();
                responseCallback.pending = pendingEvent;
                responseCallback.done = false;
                responder.handleEvent(keyEvent, responseCallback);
            }
            // True here only means the event was taken; any later outcome comes through the
            // pending record.
            return true;
        }
        handleKeyFallback(keyEvent);
        return true;
    }

    /**
     * Tries to apply a key to the focused text input directly; a key it cannot use is sent through
     * the root view instead. Does nothing when there is no view.
     */
    public void handleKeyFallback(KeyEvent event) {
        HashSet pendingKeyEvents = (HashSet) this.secondary;
        ViewDelegate nativeView = (ViewDelegate) this.tertiary;
        if (nativeView != null) {
            HostView view = (HostView) nativeView;
            TextInputPlugin textInputPlugin = view.textInputPlugin;
            boolean handled = false;
            if (textInputPlugin.b.isAcceptingText()) {
                InputConnectionAdaptor inputConnection = textInputPlugin.j;
                if (inputConnection != null) {
                    SpannableStringBuilder editable = inputConnection.d;
                    // Only key-down events (action 0) are tried; key-up events always go to the
                    // root view.
                    if (event.getAction() == 0) {
                        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                            // Arrow keys go to the connection's own handlers with the direction
                            // and shift state, and their result decides whether the event counts
                            // as handled.
                            handled = inputConnection.d(true, event.isShiftPressed());
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                            handled = inputConnection.d(false, event.isShiftPressed());
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                            handled = inputConnection.e(true, event.isShiftPressed());
                        } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                            handled = inputConnection.e(false, event.isShiftPressed());
                        } else {
                            int keyCode = event.getKeyCode();
                            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                EditorInfo editorInfo = inputConnection.e;
                                // Enter runs the editor action only in single-line fields; in
                                // multi-line fields it falls through to character insertion.
                                if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                                    inputConnection.performEditorAction(editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION);
                                    handled = true;
                                }
                            }
                            if (!handled) {
                                int selectionStart = Selection.getSelectionStart(editable);
                                int selectionEnd = Selection.getSelectionEnd(editable);
                                int unicodeChar = event.getUnicodeChar();
                                // A character is inserted only with a valid selection and a
                                // non-zero unicode value, so keys like Shift alone are left
                                // unhandled.
                                if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                    int min = Math.min(selectionStart, selectionEnd);
                                    int max = Math.max(selectionStart, selectionEnd);
                                    inputConnection.beginBatchEdit();
                                    if (min != max) editable.delete(min, max);
                                    editable.insert(min, String.valueOf((char) unicodeChar));
                                    // The typed character replaces the selection and the caret
                                    // goes right after it: selection 5..2 with "x" deletes 2..5,
                                    // inserts at 2 and puts the caret at 3.
                                    inputConnection.setSelection(min + 1, min + 1);
                                    inputConnection.endBatchEdit();
                                    handled = true;
                                }
                            }
                        }
                    }
                }
            }
            // The event stays in the set only while the root view dispatches it, so when it comes
            // back to handleKeyEvent it is returned as unhandled instead of looping.
            if (!handled) {
                pendingKeyEvents.add(event);
                view.getRootView().dispatchKeyEvent(event);
                pendingKeyEvents.remove(event);
            }
        }
    }

    /**
     * Kind 17: keeps a read-only copy of the captions, their start and end times interleaved in
     * secondary, and a sorted copy of those times in tertiary. For example (0,5) and (2,3) give
     * [0,5,2,3], sorted to [0,2,3,5].
     */
    public PluginHandler(ArrayList timedCaptions) {
        this.kind = 17;
        this.primary = Collections.unmodifiableList(new ArrayList<>(timedCaptions));
        this.secondary = new long[timedCaptions.size() * 2];
        for (int i1 = 0; i1 < timedCaptions.size(); i1++) {
            TimedCaption timedCaption = (TimedCaption) timedCaptions.get(i1);
            int startIndex = i1 * 2;
            long[] times = (long[]) this.secondary;
            times[startIndex] = timedCaption.startTimeUs;
            times[startIndex + 1] = timedCaption.endTimeUs;
        }
        long[] times = (long[]) this.secondary;
        long[] sortedTimes = Arrays.copyOf(times, times.length);
        this.tertiary = sortedTimes;
        Arrays.sort(sortedTimes);
    }

    /**
     * A caption is active when start <= position < end, so at its end time it is already gone.
     * Captions with a set line are returned first, in list order; those with an unset line follow.
     */
    @Override
    public List getCues(long currentPositionUs) {
        List timedCaptions = (List) this.primary;
        List currentCues = new ArrayList();
        List cuesWithUnsetLine = new ArrayList();
        for (int i = 0; i < timedCaptions.size(); i++) {
            long[] times = (long[]) this.secondary;
            int startIndex = 2 * i;
            if (times[startIndex] <= currentPositionUs) {
                int endIndex = startIndex + 1;
                if (currentPositionUs < times[endIndex]) {
                    TimedCaption timedCaption = (TimedCaption) timedCaptions.get(i);
                    Caption caption = timedCaption.caption;
                    // -3.4028235E38f marks an unset line
                    if (caption.line == -3.4028235E38f) {
                        cuesWithUnsetLine.add(timedCaption);
                    } else {
                        currentCues.add(caption);
                    }
                }
            }
        }
        // Captions with an unset line are sorted, then copied with line numbers -1, -2 and so on
        // in that order, keeping every other field.
        Collections.sort(cuesWithUnsetLine, new CaptionComparator(20));
        for (int i2 = 0; i2 < cuesWithUnsetLine.size(); i2++) {
            Caption caption = ((TimedCaption) cuesWithUnsetLine.get(i2)).caption;
            currentCues.add(new Caption(caption.text, caption.alignment, caption.multiRowAlignment, caption.bitmap, (-1) - i2, 1, caption.lineAnchor, caption.position, caption.positionAnchor, caption.textSizeType, caption.textSize, caption.size, caption.bitmapHeight, caption.windowColorSet, caption.windowColor, caption.verticalType, caption.shearDegrees, caption.zIndex));
        }
        return currentCues;
    }

    /**
     * Generic form: the caller picks the kind and all three slots; roles with no typed constructor
     * are built this way.
     */
    public PluginHandler(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
        this.tertiary = obj3;
    }

    /**
     * Kind 16: the given stages are followed by a new silence stage and a new speed stage, which
     * are also kept in the slots; two stages in give an array of four, with the added ones at
     * indices 2 and 3.
     */
    public PluginHandler(AudioStage[] stages) {
        this.kind = 16;
        SilenceStage silenceStage = new SilenceStage();
        SpeedStage speedStage = new SpeedStage(false);
        AudioStage[] allStages = new AudioStage[(stages.length + 2)];
        this.primary = allStages;
        System.arraycopy(stages, 0, allStages, 0, stages.length);
        this.secondary = silenceStage;
        this.tertiary = speedStage;
        allStages[stages.length] = silenceStage;
        allStages[stages.length + 1] = speedStage;
    }

    /**
     * Kind 21 keeps the name and one ServiceAdapter in both the second and third slots. Any other
     * kind builds a track format with a transport-stream container and the given sample MIME type.
     */
    public PluginHandler(String str, int i) {
        this.kind = i;
        switch (i) {
            case 21:
                ServiceAdapter adapter = new ServiceAdapter();
                this.tertiary = adapter;
                this.secondary = adapter;
                this.primary = str;
                return;
            default:
                TrackFormatBuilder builder = new TrackFormatBuilder();
                builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
                builder.sampleMimeType = MimeTypeUtil.normalize(str);
                this.primary = new TrackFormat(builder);
                return;
        }
    }

    public PluginHandler(ImageSource imageSource, DecodeOptions decodeOptions, ImageTarget imageTarget) {
        // Kind 3: slots hold the image target, the decode options and the image source.
        this.kind = 3;
        this.tertiary = imageSource;
        this.secondary = decodeOptions;
        this.primary = imageTarget;
    }

    public PluginHandler(CameraHandle camera, SurfaceProcessor surfaceProcessor, String str) {
        // Kind 12: primary is the surface processor and secondary the camera that
        // prepareSurfaceOutputs and linkConsumer use.
        this.kind = 12;
        this.secondary = camera;
        this.primary = surfaceProcessor;
    }

    public PluginHandler(RetryTarget retryTarget) {
        // Kind 7: primary is the retry target and tertiary a fixed list of five growing delay
        // values; secondary is set later to the pending link.
        this.kind = 7;
        this.primary = retryTarget;
        this.tertiary = new long[]{100, 250, 500, 1000, 2000};
    }

    /** Kind 7: the delay scheduled for {@code link} ran out; a link still held is detached and its action runs. */
    public void handleResult(app.camera.LazyProvider link) {
        // Only the link currently held is acted on; clearing the slot first means a second call
        // with the same link returns at once.
        if (this.secondary != link) {
            return;
        }
        this.secondary = null;
        link.target = null;
        if (link.value instanceof kotlin.jvm.functions.Function0) {
            ((kotlin.jvm.functions.Function0<?>) link.value).invoke();
        }
    }

    @Override
    public String toString() {
        // Kind 21 prints the name and, in braces, the values of the entries chained from the first
        // adapter's config, joined with ", ". Array values print their contents: 1 followed by an
        // int array of 2 and 3 gives name{1, [2, 3]}.
        switch (kind) {
            case 21: {
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.primary);
                sb.append('{');
                ServiceAdapter entry = (ServiceAdapter) ((ServiceAdapter) this.secondary).config;
                String sep = "";
                while (entry != null) {
                    Object value = entry.service;
                    sb.append(sep);
                    if (value != null && value.getClass().isArray()) {
                        String arrayText = Arrays.deepToString(new Object[]{value});
                        // Wrapping the value in a one-element array lets deepToString print any
                        // array type, and the outer brackets are cut off.
                        sb.append(arrayText, 1, arrayText.length() - 1);
                    } else {
                        sb.append(value);
                    }
                    entry = (ServiceAdapter) entry.config;
                    sep = ", ";
                }
                sb.append('}');
                return sb.toString();
            }

            default: {
                return super.toString();
            }
        }
    }

    /**
     * Must run on the main thread. For each output config it builds a consumer edge from the input
     * edge, then sends a frame request to the processor, links every consumer and returns the new
     * map, which replaces any map from an earlier call.
     */
    public OrderedMap prepareSurfaceOutputs(NodeInput nodeInput) {
        SurfaceProcessor surfaceProcessor = (SurfaceProcessor) this.primary;
        MainThreads.check();
        Objects.toString(surfaceProcessor);
        ProcessorEdge inputEdge = nodeInput.edge;
        List outputConfigs = nodeInput.outputConfigs;
        Objects.toString(inputEdge);
        CoreLog.debug("SurfaceProcessorNode");
        for (OutputConfig outputConfig : (List<OutputConfig>) outputConfigs) {
            Objects.toString(outputConfig);
            CoreLog.debug("SurfaceProcessorNode");
        }
        tertiary = new OrderedMap(0);

        for (OutputConfig config : (List<OutputConfig>) outputConfigs) {
            AbstractMap processorMap = (OrderedMap) tertiary;
            Rect cropRect = config.cropRect;
            int rotationDegrees = config.rotationDegrees;
            boolean isMirroring = config.mirroring;

            // The matrix starts from the input transform and then maps the crop rectangle onto the
            // consumer's size with the config's rotation and mirroring.
            Matrix cropAndRotationMatrix = new Matrix(inputEdge.transform);
            RectF rectF = new RectF(cropRect);
            Size consumerSize = config.size;
            cropAndRotationMatrix.postConcat(Transforms.rectToRect(rectF, Transforms.sizeToRect(consumerSize), rotationDegrees, isMirroring));
            // The crop size, rotated, must have the consumer's aspect ratio: a 640x480 crop turned
            // 90 degrees is 480x640, which fits 720x960 but fails for 1280x720.
            Checks.checkArgument(Transforms.aspectRatioMatches(Transforms.rotateSize(rotationDegrees, Transforms.rectToSize(cropRect)), consumerSize));

            Rect rect = new Rect(0, 0, consumerSize.getWidth(), consumerSize.getHeight());
            SpecBuilder specBuilder = inputEdge.spec.toBuilder();
            specBuilder.resolution = consumerSize;
            StreamSettings streamSettings = specBuilder.build();

            // The new edge covers the whole output size, its rotation is the input rotation minus
            // the config rotation (90 minus 90 gives 0), and it is mirrored only when exactly one
            // of the input and the config mirrors.
            processorMap.put(config, new ProcessorEdge(config.targets, config.format, streamSettings, cropAndRotationMatrix, false, rect, inputEdge.rotationDegrees - rotationDegrees, -1, inputEdge.mirroring != isMirroring));
        }

        FrameRequest frameRequest = inputEdge.createFrameRequest((CameraHandle) secondary, true);
        // A processor already released declines the request instead of receiving work.
        if (surfaceProcessor.released.get()) {
            frameRequest.decline();
        } else {
            surfaceProcessor.execute(new DeferredTask(surfaceProcessor, 10, frameRequest), new RequestTask(frameRequest, 1));
        }

        // Each consumer is linked once and gets an invalidation listener holding this node, the
        // input edge and its map entry.
        for (Map.Entry entry : (Set<Map.Entry>) ((OrderedMap) tertiary).entrySet()) {
            linkConsumer(inputEdge, entry);
            ((ProcessorEdge) entry.getValue()).addInvalidationListener(new TaskRunnable(this, inputEdge, entry, 10));
        }

        OrderedMap processorMap = (OrderedMap) tertiary;
        // Closing the input edge runs a cleanup task on the very map returned here.
        MapCleanupTask cleanupTask = new MapCleanupTask(processorMap, 4);
        inputEdge.closeListeners.add(cleanupTask);

        return (OrderedMap) tertiary;
    }

    /**
     * Connects one consumer edge to the processor: once its surface future resolves, an output
     * surface is made with the input resolution, the config's crop, rotation, mirroring and
     * format, and the result handler gets the outcome.
     */
    public void linkConsumer(ProcessorEdge inputEdge, Map.Entry entry) {
        ProcessorEdge consumerEdge = (ProcessorEdge) entry.getValue();
        Objects.toString(consumerEdge);
        CoreLog.debug("SurfaceProcessorNode");
        Size outputSize = inputEdge.spec.resolution;
        Rect cropRect = ((OutputConfig) entry.getKey()).cropRect;
        // The camera goes into the output transform only when the input edge has a camera
        // transform; otherwise null is passed.
        CameraHandle camera = inputEdge.hasCameraTransform ? (CameraHandle) secondary : null;
        int rotationDegrees = ((OutputConfig) entry.getKey()).rotationDegrees;
        boolean isMirroring = ((OutputConfig) entry.getKey()).mirroring;
        OutputTransform outputTransform = new OutputTransform(outputSize, cropRect, camera, rotationDegrees, isMirroring);
        int outputFormat = ((OutputConfig) entry.getKey()).format;

        MainThreads.check();
        consumerEdge.checkOpen();
        // The linked flag is set right after the check and before the async chain starts, so a
        // second call throws even while the first is still pending.
        Checks.checkState("Consumer can only be linked once.", !consumerEdge.consumerLinked);
        consumerEdge.consumerLinked = true;
        SurfaceSlot surfaceSlot = consumerEdge.surfaceSlot;
        // Both the transform and the callback run on the direct executor, so they run on whichever
        // thread finishes the surface future.
        FutureChains.addCallback(FutureChains.transformAsync(surfaceSlot.surfaceFuture(), new OutputFutureFunction(consumerEdge, surfaceSlot, outputFormat, outputTransform, null), ExecutorSource.direct()), new ResultHandler(23, this, consumerEdge, false), ExecutorSource.direct());
    }

    /**
     * Fills a template: parts hold the literal text, secondary gives each placeholder's type and
     * tertiary its format. Type 1 inserts str; types 2, 3 and 4 format j, i and j2 under
     * Locale.US; any other type inserts nothing.
     */
    public String formatTemplate(String str, long j, int i, long j2) {
        ArrayList parts = (ArrayList) this.primary;
        ArrayList formats = (ArrayList) this.tertiary;
        ArrayList placeholderKinds = (ArrayList) this.secondary;
        StringBuilder sb = new StringBuilder();
        for (int i2 = 0; i2 < placeholderKinds.size(); i2++) {
            sb.append((String) parts.get(i2));
            if (((Integer) placeholderKinds.get(i2)).intValue() == 1) {
                sb.append(str);
            } else if (((Integer) placeholderKinds.get(i2)).intValue() == 2) {
                // Example: parts ["seg-", ".ts"], type 2 and format "%05d" with j = 42 give
                // "seg-00042.ts".
                sb.append(String.format(Locale.US, (String) formats.get(i2), new Object[]{Long.valueOf(j)}));
            } else if (((Integer) placeholderKinds.get(i2)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) formats.get(i2), new Object[]{Integer.valueOf(i)}));
            } else if (((Integer) placeholderKinds.get(i2)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) formats.get(i2), new Object[]{Long.valueOf(j2)}));
            }
        }
        // Parts must hold one more entry than there are placeholders, for the text after the last
        // one; with fewer this get throws IndexOutOfBoundsException.
        sb.append((String) parts.get(placeholderKinds.size()));
        return sb.toString();
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic erasure removes this cast, so the throwable leaves as it is; the method never
        // returns, and its RuntimeException return type lets callers write throw sneakyThrow(...)
        // to end a branch.
        throw (T) thrown;
    }

}
