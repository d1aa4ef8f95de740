/*
 * Turns a push payload's JSON object into a PushPreview. It reads flat string and boolean fields
 * plus three arrays: message ids, mention spans and read receipts. Array entries that fail simple
 * checks are skipped instead of failing the parse. Absent booleans default to false, and an absent
 * "read" array yields an empty list.
 */
package app.transfer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import collections.EmptyList;
import json.HashBuilder;
import text.ByteEncoding;
import text.StringsKt;

public abstract class PushPreviewParser {
    /**
     * Byte form of a fixed label string, encoded once by ByteEncoding when the class loads.
     */
    public static final byte[] PUSH_PREVIEW_KEY = ByteEncoding.encodeToByteArray("polymorph:push-preview:v1");

    public static PushPreview parse(JSONObject jsonObject) {
        List arrayList;
        ArrayList arrayList2 = new ArrayList<>();
        JSONArray jsonArray = jsonObject.optJSONArray("message_ids");
        if (jsonArray != null) {
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                // Each id is trimmed here, and blank ones are dropped later. Example: " a1 " and "
                // " leave only "a1".
                String string = jsonArray.optString(i);
                string.getClass();
                arrayList2.add(StringsKt.trim(string).toString());
            }
        }
        ArrayList arrayList3 = new ArrayList<>();
        JSONArray jsonArray2 = jsonObject.optJSONArray("content_preview_mentions");
        if (jsonArray2 != null) {
            int length2 = jsonArray2.length();
            for (int i = 0; i < length2; i++) {
                JSONObject jsonObject2 = jsonArray2.optJSONObject(i);
                if (jsonObject2 != null) {
                    String userKey = HashBuilder.optString("user_key", jsonObject2);
                    // An absent start or end defaults to -1, which fails the check below.
                    int start = jsonObject2.optInt("start", -1);
                    int end = jsonObject2.optInt("end", -1);
                    // A mention is kept only with a non-empty user_key, start of at least 0 and
                    // end greater than start. Example: start 5, end 5 is dropped; start 0, end 4
                    // is kept. "handle" is read without any check.
                    if (userKey.length() > 0 && start >= 0 && end > start) {
                        String key = userKey;
                        PushMention mention = new PushMention(start, end, key, HashBuilder.optString("handle", jsonObject2));
                        arrayList3.add(mention);
                    }
                }
            }
        }
        String kind = HashBuilder.optString("kind", jsonObject);
        String title = HashBuilder.optString("title", jsonObject);
        String body = HashBuilder.optString("body", jsonObject);
        String conversationId = HashBuilder.optString("conversation_id", jsonObject);
        String messageId = HashBuilder.optString("message_id", jsonObject);
        ArrayList arrayList4 = new ArrayList();
        int size = arrayList2.size();
        int i = 0;
        while (i < size) {
            Object obj = arrayList2.get(i);
            i++;
            String str = (String) obj;
            // Drops ids that are empty after trimming.
            if (str.length() > 0) {
                arrayList4.add(obj);
            }
        }
        String contentPreview = HashBuilder.optString("content_preview", jsonObject);
        String recipientUserKey = HashBuilder.optString("recipient_user_key", jsonObject);
        String senderUserKey = HashBuilder.optString("sender_user_key", jsonObject);
        String str2 = senderUserKey;
        String senderFallbackLabel = HashBuilder.optString("sender_fallback_label", jsonObject);
        boolean isGroup = jsonObject.optBoolean("is_group", false);
        String avatar = HashBuilder.optString("notification_avatar_b64", jsonObject);
        String callId = HashBuilder.optString("call_id", jsonObject);
        String callKind = HashBuilder.optString("call_kind", jsonObject);
        String transport = HashBuilder.optString("call_transport", jsonObject);
        String frameKey = HashBuilder.optString("call_frame_key_b64u", jsonObject);
        String sentAt = HashBuilder.optString("sent_at", jsonObject);
        String action = HashBuilder.optString("call_control_action", jsonObject);
        boolean silent = jsonObject.optBoolean("silent", false);
        boolean spaceMention = jsonObject.optBoolean("space_mention", false);
        String contentKind = HashBuilder.optString("content_kind", jsonObject);
        JSONArray read = jsonObject.optJSONArray("read");
        if (read == null) {
            // With no "read" array, the shared EmptyList is used.
            arrayList = EmptyList.INSTANCE;
        } else {
            ArrayList arrayList5 = new ArrayList<>();
            // Only the first 64 entries are examined; later ones are ignored even when valid.
            int length3 = Math.min(read.length(), 64);
            int i2 = 0;
            while (i2 < length3) {
                JSONObject jsonObject3 = read.optJSONObject(i2);
                if (jsonObject3 != null) {
                    String convId = HashBuilder.optString("c", jsonObject3);
                    long optLong = jsonObject3.optLong("t", 0L);
                    // A receipt needs a non-empty "c" and a "t" above 0. An absent "t" defaults to
                    // 0 and is dropped.
                    if (convId.length() > 0 && optLong > 0) {
                        String str4 = convId;
                        ReadReceipt r4 = new ReadReceipt(optLong, str4);
                        arrayList5.add(r4);
                    }
                }
                i2++;
            }
            arrayList = arrayList5;
        }
        
        // The argument order must match the PushPreview constructor's parameter order. Many
        // arguments are strings, so swapping two of them would still compile.
        return new PushPreview(kind, title, body, conversationId, messageId, arrayList4, contentPreview, arrayList3, recipientUserKey, str2, senderFallbackLabel, isGroup, avatar, callId, callKind, transport, frameKey, sentAt, action, silent, spaceMention, contentKind, arrayList);
    }
}
