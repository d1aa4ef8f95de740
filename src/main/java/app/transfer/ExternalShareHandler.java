package app.transfer;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import analytics.Analytics;
import app.cloud.upload.JsonValue;
import app.call.dispatch.DispatchCallable;
import app.core.ShareStore;
import app.crypto.mac.KeyProtoHandler;
import collections.CollectionUtils2;
import collections.Lists;
import compat.IntentStreams;
import files.FileUtils;
import kotlin.jvm.internal.Intrinsics;
import numbers.IntRangeUtils;
import ranges.IndexRangeIterator;
import ranges.IndexRange;
import sequences.JsonKeys;
import sequences.KeyList;
import text.ByteEncoding;
import text.StringHelpers;

public final class ExternalShareHandler {
    public static final LinkedHashSet activeShares;
    public static final ExternalShareHandler INSTANCE = new ExternalShareHandler();
    private static final String PREFERENCES_NAME = "external_share_binding";
    private static final String USER_ID_KEY = "userId";
    private static final String DEVICE_ID_KEY = "deviceId";

    static {
        activeShares = new LinkedHashSet();
    }

    public static Binding loadBinding(Context context) {
        SharedPreferences prefs =
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        String userId = prefs.getString(USER_ID_KEY, null);
        if (userId == null) {
            return null;
        }
        String deviceId = prefs.getString(DEVICE_ID_KEY, null);
        if (deviceId == null) {
            return null;
        }
        return new Binding(userId, deviceId);
    }

    /** Binds shares to the signed-in user and device; without both (sign-out) the binding is cleared. */
    public final synchronized void saveBinding(Context context, String userId, String deviceId) {
        SharedPreferences.Editor editor =
                context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
        if (userId == null || deviceId == null) {
            editor.remove(USER_ID_KEY).remove(DEVICE_ID_KEY);
        } else {
            editor.putString(USER_ID_KEY, userId).putString(DEVICE_ID_KEY, deviceId);
        }
        editor.commit();
    }

    public static Object toPlainValue(Object obj) throws JSONException {
        if (Intrinsics.areEqual(obj, JSONObject.NULL)) {
            return null;
        }
        if (obj instanceof JSONObject) {
            return jsonToMap((JSONObject) obj);
        }
        if (obj instanceof JSONArray) {
            JSONArray jSONArray = (JSONArray) obj;
            IndexRange transform = IntRangeUtils.range(0, jSONArray.length());
            ArrayList arrayList = new ArrayList(CollectionUtils2.capacityFor(transform, 10));
            Iterator it = transform.iterator();
            while (it.hasNext()) {
                arrayList.add(toPlainValue(jSONArray.get(((IndexRangeIterator) it).nextInt())));
            }
            return arrayList;
        }
        return obj;
    }

    public static LinkedHashMap jsonToMap(JSONObject jSONObject) {
        try {
            KeyList transform = JsonKeys.asIterable(jSONObject.keys());
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator it = transform.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                linkedHashMap.put(next, toPlainValue(jSONObject.get((String) next)));
            }
            return linkedHashMap;
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    public static ShareStore pendingStore(Context context) {
        return new ShareStore(new File(context.getNoBackupFilesDir(), "external_files_share/pending"), 12);
    }

    public final synchronized LinkedHashMap completeShare(Context context, String str, String str2, List list,
            String str3, String str4, String str5, ArrayList list1) {
        Binding binding = new Binding(str3, str4);
        if (!Intrinsics.areEqual(loadBinding(context), binding)) {
            throw new IllegalStateException("Sign-in changed. Please try again.");
        }
        return jsonToMap(pendingStore(context).queueShare(str, str2, list, binding, str5, list1));
    }

    public final synchronized ArrayList getSharedStrings(Context context) {
        ArrayList arrayListListShares;
        ShareStore shareStorePendingStore = pendingStore(context);
        Binding binding = loadBinding(context);
        arrayListListShares = shareStorePendingStore.listShares(binding);
        ArrayList arrayList = new ArrayList(CollectionUtils2.capacityFor(arrayListListShares, 10));
        int size = arrayListListShares.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayListListShares.get(i);
            i++;
            arrayList.add(jsonToMap((JSONObject) obj));
        }
        return arrayList;
    }

    public final synchronized boolean updateAttention(Context context, String str, boolean z) {
        return pendingStore(context)
                .deleteShare(str, loadBinding(context), z);
    }

    public final synchronized void markNeedsAttention(Context context, String str, boolean z) throws IOException, JSONException {
        ShareStore shareStorePendingStore = pendingStore(context);
        Binding binding = loadBinding(context);
        if (binding == null) {
            throw new IllegalStateException("Sign in before continuing.");
        }
        File dir = shareStorePendingStore.resolveShareDir(str);
        JSONObject manifest = ShareStore.readManifest(dir);
        ShareStore.checkOwnership(manifest, binding);
        manifest.put("needsAttention", z);
        ShareStore.writeManifest(dir, manifest);
    }

    /** The external-share channel's names for the pieces above. */
    public static ShareStore storeFor(Context context) {
        return pendingStore(context);
    }

    public static Binding bindingFor(Context context) {
        return loadBinding(context);
    }

    public final LinkedHashMap accept(Context context, String shareId, String destination, List conversationIds,
            String userId, String deviceId, String text, ArrayList removedFiles) {
        return completeShare(context, shareId, destination, conversationIds, userId, deviceId, text, removedFiles);
    }

    public final void setNeedsAttention(Context context, String shareId, boolean failed) throws IOException, JSONException {
        markNeedsAttention(context, shareId, failed);
    }

    public final boolean respond(Context context, String shareId, boolean cancel) {
        return updateAttention(context, shareId, cancel);
    }

    public final LinkedHashMap prepareShare(Context context, Intent intent, String str, String str2) {
        LinkedHashSet linkedHashSetSafeLock = activeShares;
        synchronized (linkedHashSetSafeLock) {
            if (!linkedHashSetSafeLock.add(str)) {
                throw new IllegalStateException("This share is already being prepared.");
            }
        }
        try {
            LinkedHashMap objBuildShare = buildShare(context, intent, str, str2);
            synchronized (linkedHashSetSafeLock) {
                linkedHashSetSafeLock.remove(str);
            }
            return objBuildShare;
        } catch (Throwable th) {
            synchronized (activeShares) {
                activeShares.remove(str);
                throw th;
            }
        }
    }

    /** prepareShare under the name the share task uses. */
    public final LinkedHashMap collectShare(Context context, Intent intent, String target, String kind) {
        return prepareShare(context, intent, target, kind);
    }

    public final LinkedHashMap buildShare(Context context, Intent intent, String str, String str2) {
        try {
            boolean areEqual = Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND");
            if (!areEqual) {
                if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
                    KeyProtoHandler.throwIllegalArgument("Failed requirement.");
                    return null;
                }
            }
            Binding boundAccount;
            synchronized (this) {
                boundAccount = loadBinding(context);
            }
            LinkedHashSet linkedHashSet = new LinkedHashSet();
            if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SEND_MULTIPLE")) {
                ArrayList parcelableArrayListExtra = Build.VERSION.SDK_INT >= 34 ? IntentStreams.getStreamList(intent) : intent.getParcelableArrayListExtra("android.intent.extra.STREAM");
                if (parcelableArrayListExtra != null) {
                    linkedHashSet.addAll(parcelableArrayListExtra);
                }
            } else {
                Object stream;
                if (Build.VERSION.SDK_INT >= 34) {
                    stream = IntentStreams.getStream(intent);
                } else {
                    stream = intent.getParcelableExtra("android.intent.extra.STREAM");
                    if (!(stream instanceof Uri)) {
                        stream = null;
                    }
                }
                Uri item = (Uri) stream;
                if (item != null) {
                    linkedHashSet.add(item);
                }
            }
            ClipData mClipData = intent.getClipData();
            if (mClipData != null) {
                for (int i = 0; i < mClipData.getItemCount(); i++) {
                    Uri uri = mClipData.getItemAt(i).getUri();
                    if (uri != null) {
                        linkedHashSet.add(uri);
                    }
                }
            }
            ArrayList arrayList = new ArrayList(CollectionUtils2.capacityFor(linkedHashSet, 10));
            Iterator it = linkedHashSet.iterator();
            while (it.hasNext()) {
                Uri uri3 = (Uri) it.next();
                if (!Intrinsics.areEqual(uri3.getScheme(), "content")) {
                    KeyProtoHandler.throwIllegalArgument("Please share this file using a content provider.");
                    return null;
                }
                String lastPathSegment = uri3.getLastPathSegment();
                if (lastPathSegment == null) {
                    lastPathSegment = "Shared file";
                }
                // A failed display-name lookup keeps the fallback name.
                try {
                    Cursor cursorQuery = context.getContentResolver().query(uri3, new String[]{"_display_name"}, null, null, null);
                    if (cursorQuery != null) {
                        try {
                            if (cursorQuery.moveToFirst()) {
                                String string = cursorQuery.getString(0);
                                if (string != null) {
                                    lastPathSegment = string;
                                }
                            }
                        } catch (Throwable th) {
                            kotlin.jdk7.AutoCloseableKt.closeFinally(cursorQuery, th);
                            throw th;
                        }
                        cursorQuery.close();
                    }
                } catch (Exception unused) {
                }
                String strReplaceAll1 = Pattern.compile("[\\\\/:*?\"<>|\\u0000-\\u001F]").matcher(lastPathSegment).replaceAll("_");
                String name1 = StringHelpers.take(160, StringHelpers.trim(strReplaceAll1).toString());
                if (name1.length() == 0) {
                    name1 = "Shared file";
                }
                arrayList.add(new SharedFile(name1, context.getContentResolver().getType(uri3),
                        new DispatchCallable(context, 4, uri3)));
            }
            String stringExtra = intent.getStringExtra("android.intent.extra.shortcut.ID");
            String obj = stringExtra == null ? "" : StringHelpers.trim(stringExtra).toString();
            boolean zStartsWith = ByteEncoding.startsWith(obj, "polymorph-conversation:", false);
            String name2 = null;
            if (zStartsWith) {
                String obj2 = StringHelpers.trim(StringHelpers.removePrefix(obj, "polymorph-conversation:")).toString();
                if (obj2.length() != 0) {
                    name2 = obj2;
                }
            }
            ShareStore shareStorePendingStore = pendingStore(context);
            CharSequence text = intent.getCharSequenceExtra("android.intent.extra.TEXT");
            String obj3 = text == null ? "" : StringHelpers.trim(text.toString()).toString();
            CharSequence charSequenceExtra = intent.getCharSequenceExtra("android.intent.extra.SUBJECT");
            String name3 = charSequenceExtra == null ? "" : StringHelpers.trim(charSequenceExtra.toString()).toString();
            File storeDir = (File) shareStorePendingStore.holder;
            File dir = shareStorePendingStore.resolveShareDir(str);
            if (!dir.isDirectory()) {
                if (arrayList.isEmpty() && StringHelpers.isBlank(obj3)) {
                    Analytics.error("No readable shared content was found.");
                    return null;
                }
                storeDir.mkdirs();
                File pending =
                        new File(storeDir, str + ".partial");
                if (pending.exists() && !FileUtils.deleteRecursively(pending)) {
                    Analytics.error("Check failed.");
                    return null;
                }
                if (pending.mkdirs()) {
                    try {
                        JSONArray files = new JSONArray();
                        int i2 = 0;
                        for (Iterator it2 = arrayList.iterator(); it2.hasNext(); ) {
                            Object next = it2.next();
                            SharedFile src = (SharedFile) next;
                            if (i2 < 0) {
                                Lists.throwIndexOverflow();
                                throw null;
                            }
                            String storedName = "file-" + i2;

                            File destFile = new File(pending, storedName);
                            Closeable source = (Closeable) src.open.invoke();
                            try {
                                InputStream input = (InputStream) source;
                                FileOutputStream output = new FileOutputStream(destFile);
                                try {
                                    JsonValue.copyTo(input, output, 65536);
                                    output.getFD().sync();
                                } catch (Throwable th) {
                                    kotlin.jdk7.AutoCloseableKt.closeFinally(output, th);
                                    throw th;
                                }
                                output.close();
                            } catch (Throwable th) {
                                kotlin.jdk7.AutoCloseableKt.closeFinally(source, th);
                                throw th;
                            }
                            source.close();
                            files.put(new JSONObject()
                                    .put("storedName", storedName)
                                    .put("name", src.name)
                                    .put("mime", src.mime != null ? src.mime : "application/octet-stream")
                                    .put("size", destFile.length()));
                            i2++;
                        }
                        String queueState = !str2.equals("files") && !str2.equals("notes") || boundAccount == null ? "staged" : "accepted";
                        JSONObject manifest = new JSONObject().put("version", 2).put("id", str).put("destination", str2).put("createdAtMs", System.currentTimeMillis()).put("text", obj3).put("subject", name3).put("files", files).put("queueState", queueState).put("binding",
                                boundAccount != null
                                        ? new JSONObject().put("userId", boundAccount.userId).put("deviceId", boundAccount.deviceId)
                                        : null).put("targetConversationId", name2);
                        ShareStore.writeManifest(pending, manifest);
                        if (pending.renameTo(dir)) {
                            return jsonToMap(ShareStore.buildReceipt(dir));
                        }
                        throw new IllegalStateException("Unable to commit shared content.");
                    } catch (Exception exception) {
                        FileUtils.deleteRecursively(pending);
                        throw exception;
                    }
                } else {
                    Analytics.error("This share is already being prepared. Please retry.");
                    return null;
                }

            } else {
                return jsonToMap(ShareStore.buildReceipt(dir));
            }
        } catch (Throwable exception) {
            throw rethrowUnchecked(exception);
        }
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
