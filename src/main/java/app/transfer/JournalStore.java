package app.transfer;

import android.os.Build;

import app.call.dispatch.DispatchCallable;
import app.cloud.upload.ServiceAdapter;
import callbacks.ValueSupplier;
import collections.ArrayUtils;
import collections.CollectionUtils;
import collections.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;
import format.Strings;
import kotlin.text.Charsets;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.file.CopyOption;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.nio.file.attribute.FileAttribute;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public final class JournalStore {

    public static final ConcurrentHashMap runLocks = new ConcurrentHashMap();
    public static final byte[] MAGIC;
    public static final FileAttribute FILE_ATTRIBUTES;
    public final Path directory;
    public final ServiceAdapter keyProvider;
    public final LinkedHashMap cache;

    public JournalStore(Path directory, ServiceAdapter keyProvider) {
        try {
            this.keyProvider = keyProvider;
            this.cache = new LinkedHashMap();
            PathUtils.createDirectories(directory, new FileAttribute[0]);
            ReminderUploadHelpers.requireOrFail(Files.isDirectory(directory, new LinkOption[]{LinkOption.NOFOLLOW_LINKS}), ErrorCode.INVALID);
            Path realPath = directory.toRealPath();
            realPath.getClass();
            this.directory = realPath;
            PathUtils.setPermissions(realPath, PathUtils.ownerOnlyPermissions());
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static String jobKey(String str, String str2) {
        return Strings.concat("job-", str, "-", str2);
    }

    public final String readActive() {
        LeasedEntry leasedEntry = loadEntry("active");
        if (leasedEntry == null) {
            return null;
        }
        try {
            byte[] bArr = leasedEntry.payload;
            ReminderUploadHelpers.requireOrFail(leasedEntry.revision == 1, ErrorCode.INVALID);
            String str = new String(bArr, Charsets.UTF_8);
            ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
            return str;
        } finally {
            Arrays.fill(leasedEntry.payload, 0, leasedEntry.payload.length, (byte) 0);
        }
    }

    public final void writeEntry(String str, byte[] bArr) throws IOException {
        Path path = this.directory;
        Path pendingPath = PathUtils.resolveChild("pending-" + UUID.randomUUID(), path);
        try {
            FileChannel fileChannel = FileChannel.open(pendingPath, ArrayUtils.toSet(new Object[]{StandardOpenOption.CREATE_NEW, StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS}), FILE_ATTRIBUTES);
            try {
                ByteBuffer byteBufferWrap = ByteBuffer.wrap(bArr);
                while (byteBufferWrap.hasRemaining()) {
                    fileChannel.write(byteBufferWrap);
                }
                fileChannel.force(true);
            } catch (Throwable th) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileChannel, th);
                throw th;
            }
            fileChannel.close();
            NotificationChannels.moveFile(pendingPath, PathUtils.resolveChild(str, this.directory), new CopyOption[]{StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING});
            Path path2 = this.directory;
            FileChannel fileChannelOpen = FileChannel.open(path2, StandardOpenOption.READ);
            try {
                fileChannelOpen.force(true);
            } catch (Throwable th) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileChannelOpen, th);
                throw th;
            }
            fileChannelOpen.close();
        } catch (Throwable th) {
            NotificationChannels.deleteFileIfExists(pendingPath);
            throw th;
        }
        NotificationChannels.deleteFileIfExists(pendingPath);
    }

    public final ArrayList listEntries() throws IOException {
        DirectoryStream<Path> directoryStreamNewDirectoryStream = Files.newDirectoryStream(this.directory);
        ArrayList arrayList;
        try {
            Iterable iterable = (Iterable) directoryStreamNewDirectoryStream;
            iterable.getClass();
            arrayList = new ArrayList(CollectionUtils2.withSize(iterable, 10));
            for (Path path : (Iterable<Path>) iterable) {
                arrayList.add(path.getFileName().toString());
            }
        } catch (Throwable th) {
            kotlin.jdk7.AutoCloseableKt.closeFinally(directoryStreamNewDirectoryStream, th);
            throw th;
        }
        kotlin.jdk7.AutoCloseableKt.closeFinally(directoryStreamNewDirectoryStream, null);
        return arrayList;
    }

    public final void closeEntries() {
        LinkedHashMap linkedHashMap = this.cache;
        Iterable iterable = linkedHashMap.values();
        iterable.getClass();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            ((KeyMaterial) it.next()).wipe();
        }
        linkedHashMap.clear();
    }

    public final Object runExclusive(String str, String str2, ValueSupplier valueSupplier) throws IOException, ShareException {
        str.getClass();
        str2.getClass();
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str2), ErrorCode.INVALID);
        Path path = this.directory;
        String str3 = str + "-" + str2;
        str3.getClass();
        Path pathResolveChild = PathUtils.resolveChild("run-".concat(str3), path);
        Semaphore semaphore = (Semaphore) runLocks.computeIfAbsent(pathResolveChild, new LockFactoryAdapter(0, new LockFactory(0)));
        if (!semaphore.tryAcquire()) {
            throw new ShareException(ErrorCode.BUSY);
        }
        try {
            FileChannel fileChannelOpen = FileChannel.open(pathResolveChild, ArrayUtils.toSet(new Object[]{StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE, LinkOption.NOFOLLOW_LINKS}), FILE_ATTRIBUTES);
            Object objA;
            try {
                FileLock fileLockTryLock = fileChannelOpen.tryLock();
                if (fileLockTryLock == null) {
                    throw new ShareException(ErrorCode.BUSY);
                }
                try {
                    withDirectoryLock(new StorageTask(this, str, 5));
                    objA = valueSupplier.invoke();
                } catch (Throwable th) {
                    kotlin.jdk7.AutoCloseableKt.closeFinally(fileLockTryLock, th);
                    throw th;
                }
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileLockTryLock, null);
            } catch (Throwable th3) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileChannelOpen, th3);
                throw th3;
            }
            fileChannelOpen.close();
            return objA;
        } finally {
            semaphore.release();
        }
    }

    public final LeasedEntry getRunState(String str, String str2) {
        str.getClass();
        str2.getClass();
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str2), ErrorCode.INVALID);
        return (LeasedEntry) withDirectoryLock(new RootWriteTask(this, str, str2, 1));
    }

    public final Object withDirectoryLock(of.a_2 valueSupplier) {
        Path pathLockFileOf = PathUtils.lockPath(this.directory);
        pathLockFileOf.getClass();
        DispatchCallable dispatchCallable = new DispatchCallable((ValueSupplier) valueSupplier::a, 10, this);
        return FileLocks.withFileLock(pathLockFileOf, dispatchCallable::invoke);
    }

    public final byte[] readFile(int i, String str) {
        try {
            Path pathResolve = this.directory.resolve(str);
            boolean regularFile;
            try {
                regularFile = Files.readAttributes(pathResolve, (Class<BasicFileAttributes>) BasicFileAttributes.class, LinkOption.NOFOLLOW_LINKS).isRegularFile();
            } catch (NoSuchFileException unused) {
                return null;
            }
            ReminderUploadHelpers.requireOrFail(regularFile, ErrorCode.INVALID);
            LinkOption linkOption = LinkOption.NOFOLLOW_LINKS;
            FileChannel fileChannelOpen = FileChannel.open(pathResolve, ArrayUtils.toSet(new Object[]{StandardOpenOption.READ, linkOption}));
            byte[] bArrCopyOf;
            try {
                long size = fileChannelOpen.size();
                boolean z = true;
                if (size < 0 || size > i) {
                    z = false;
                }
                ReminderUploadHelpers.requireOrFail(z, ErrorCode.INVALID);
                int i2 = (int) size;
                // One spare byte reveals a file that grew beyond the reported size.
                ByteBuffer byteBufferAllocate = ByteBuffer.allocate(i2 + 1);
                while (byteBufferAllocate.hasRemaining() && fileChannelOpen.read(byteBufferAllocate) >= 0) {
                }
                ReminderUploadHelpers.requireOrFail((((long) byteBufferAllocate.position()) == size && fileChannelOpen.size() == size) ? true : false, ErrorCode.INVALID);
                byte[] bArrArray = byteBufferAllocate.array();
                bArrArray.getClass();
                bArrCopyOf = Arrays.copyOf(bArrArray, i2);
            } catch (Throwable th) {
                kotlin.jdk7.AutoCloseableKt.closeFinally(fileChannelOpen, th);
                throw th;
            }
            fileChannelOpen.close();
            return bArrCopyOf;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final LeasedEntry loadEntry(String str) {
        try {
            byte[] bArrReadFile = readFile(4194368, str);
            LinkedHashMap linkedHashMap = this.cache;
            if (bArrReadFile == null) {
                KeyMaterial keyMaterial = (KeyMaterial) linkedHashMap.remove(str);
                if (keyMaterial != null) {
                    keyMaterial.wipe();
                }
                return null;
            }
            ReminderUploadHelpers.requireOrFail(bArrReadFile.length > 40, ErrorCode.INVALID);
            SecretKey secretKey = this.keyProvider.getSecretKey();
            KeyMaterial keyMaterial2 = (KeyMaterial) linkedHashMap.get(str);
            if (keyMaterial2 != null) {
                SecretKey secretKey2 = keyMaterial2.secretKey;
                if (Build.VERSION.SDK_INT >= 31 && secretKey.getClass().getName().equals("android.security.keystore2.AndroidKeyStoreSecretKey") && secretKey2.equals(secretKey) && Arrays.equals(keyMaterial2.key, bArrReadFile)) {
                    CloudUploadJournalRecord leasedEntry = keyMaterial2.payload;
                    return new LeasedEntry(leasedEntry.revision, Arrays.copyOf(leasedEntry.payload, leasedEntry.payload.length));
                }
            }
            KeyMaterial keyMaterial3 = (KeyMaterial) linkedHashMap.remove(str);
            if (keyMaterial3 != null) {
                keyMaterial3.wipe();
            }
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(2, secretKey, new GCMParameterSpec(128, ArrayUtils.copyRange(bArrReadFile, 0, 12)));
                String str2 = "sampleapp/cloud-upload-journal/v1\u0000" + str;
                byte[] bytes = str2.getBytes(Charsets.UTF_8);
                bytes.getClass();
                cipher.updateAAD(bytes);
                byte[] bArrDoFinal = cipher.doFinal(bArrReadFile, 12, bArrReadFile.length - 12);
                try {
                    FailureReason errorCode = ErrorCode.INVALID;
                    ReminderUploadHelpers.requireOrFail(13 <= bArrDoFinal.length && bArrDoFinal.length < 4194317, errorCode);
                    ReminderUploadHelpers.requireOrFail(Arrays.equals(ArrayUtils.copyRange(bArrDoFinal, 0, 4), MAGIC), errorCode);
                    long j = ByteBuffer.wrap(bArrDoFinal, 4, 8).getLong();
                    ReminderUploadHelpers.requireOrFail(j > 0, errorCode);
                    LeasedEntry leasedEntry2 = new LeasedEntry(j, ArrayUtils.copyRange(bArrDoFinal, 12, bArrDoFinal.length));
                    if (bArrReadFile.length <= 131072) {
                        while (linkedHashMap.size() >= 4) {
                            Set setKeySet = linkedHashMap.keySet();
                            setKeySet.getClass();
                            Object objRemove = linkedHashMap.remove(CollectionUtils.firstOf(setKeySet));
                            if (objRemove != null) {
                                ((KeyMaterial) objRemove).wipe();
                            }
                        }
                        byte[] payload = leasedEntry2.payload;
                        linkedHashMap.put(str, new KeyMaterial(bArrReadFile, secretKey, new LeasedEntry(j, Arrays.copyOf(payload, payload.length))));
                    }
                    return leasedEntry2;
                } finally {
                    bArrDoFinal.getClass();
                    Arrays.fill(bArrDoFinal, 0, bArrDoFinal.length, (byte) 0);
                }
            } catch (Exception e) {
                if (e instanceof ShareException) throw e;
                throw new ShareException(ErrorCode.INVALID);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void setRunState(String str, String str2) {
        str.getClass();
        str2.getClass();
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
        int length = str2.length();
        ReminderUploadHelpers.requireOrFail(1 <= length && length < 4097, ErrorCode.INVALID);
        withDirectoryLock(new RootWriteTask(this, str, str2, 0));
    }

    public final void verifyActive(String str) {
        ReminderUploadHelpers.requireOrFail(readFile(0, "revoked-" + str) == null, ErrorCode.REVOKED);
        ReminderUploadHelpers.requireOrFail(Intrinsics.areEqual(readActive(), str), ErrorCode.REVOKED);
    }

    public final CloudUploadJournalRecord createRun(String str, String str2, long j, byte[] bArr) {
        str.getClass();
        str2.getClass();
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str2), ErrorCode.INVALID);
        ReminderUploadHelpers.requireOrFail((bArr.length == 0 || bArr.length > 4194304 || 0 > j || j >= Long.MAX_VALUE) ? false : true, ErrorCode.INVALID);
        byte[] bArrCopyOf = Arrays.copyOf(bArr, bArr.length);
        try {
            return (CloudUploadJournalRecord) withDirectoryLock(new VersionedStoreWriter(this, str, str2, j, bArrCopyOf));
        } catch (Throwable th) {
            Arrays.fill(bArrCopyOf, 0, bArrCopyOf.length, (byte) 0);
            throw th;
        }
    }

    public final void removeRun(String str) {
        str.getClass();
        ReminderUploadHelpers.requireOrFail(ReminderUploadHelpers.isUuid(str), ErrorCode.INVALID);
        withDirectoryLock(new StorageTask(this, str, 1));
    }

    public final void encryptAndWrite(byte[] bArr, String str, long j) {
        try {
            KeyMaterial keyMaterial = (KeyMaterial) this.cache.remove(str);
            if (keyMaterial != null) {
                keyMaterial.wipe();
            }
            byte[] bArrArray = ByteBuffer.allocate(bArr.length + 12).put(MAGIC).putLong(j).put(bArr).array();
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(1, this.keyProvider.getSecretKey());
                String str2 = "sampleapp/cloud-upload-journal/v1\u0000" + str;
                byte[] bytes = str2.getBytes(Charsets.UTF_8);
                bytes.getClass();
                cipher.updateAAD(bytes);
                ReminderUploadHelpers.requireOrFail(cipher.getIV().length == 12, ErrorCode.INVALID);
                byte[] iv = cipher.getIV();
                iv.getClass();
                byte[] bArrDoFinal = cipher.doFinal(bArrArray);
                bArrDoFinal.getClass();
                writeEntry(str, ArrayUtils.concat(iv, bArrDoFinal));
            } finally {
                bArrArray.getClass();
                Arrays.fill(bArrArray, 0, bArrArray.length, (byte) 0);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        byte[] bytes = "PMQ1".getBytes(Charsets.US_ASCII);
        bytes.getClass();
        MAGIC = bytes;
        FILE_ATTRIBUTES = PosixFilePermissions.asFileAttribute(NotificationChannels.ownerOnlyPermissions());
    }
}
