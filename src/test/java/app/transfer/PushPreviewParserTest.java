/*
 * Checks PushPreviewParser.parse, which reads a JSON push payload into a PushPreview. Plain string
 * and boolean fields are copied to their slots, and absent ones become empty strings or false.
 * Message ids are trimmed and blanks dropped. The mention and read lists keep only well-formed
 * entries, and the read list is bounded.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class PushPreviewParserTest {

    @Test
    public void parsesPayloadFieldsIntoTheirSlots() throws Exception {
        JSONObject json = new JSONObject()
                .put("kind", "message").put("title", "T").put("body", "B")
                .put("conversation_id", "conv").put("message_id", "m1")
                .put("content_preview", "hi").put("recipient_user_key", "me")
                .put("sender_user_key", "them").put("sender_fallback_label", "Them")
                .put("is_group", true).put("notification_avatar_b64", "AAAA")
                .put("call_id", "c1").put("call_kind", "video").put("call_transport", "v2")
                .put("call_frame_key_b64u", "key").put("sent_at", "2024").put("call_control_action", "end")
                .put("silent", true).put("space_mention", true).put("content_kind", "text");

        PushPreview p = PushPreviewParser.parse(json);

        // The slots are compared as one list, so swapping any two of them would fail the test.
        assertEquals(Arrays.asList("message", "T", "B", "conv", "m1", "hi", "me", "them", "Them", "AAAA",
                        "c1", "video", "v2", "key", "2024", "end", "text"),
                Arrays.asList(p.kind, p.title, p.body, p.conversationId, p.messageId, p.contentPreview,
                        p.recipientUserKey, p.senderUserKey, p.senderFallbackLabel, p.notificationAvatarBase64,
                        p.callId, p.callKind, p.callTransport, p.callFrameKeyEncoded, p.sentAt,
                        p.callControlAction, p.contentKind));
        assertTrue(p.isGroupConversation && p.silent && p.spaceMention);
        // With no read key, the result is an empty list, not null.
        assertEquals(Collections.emptyList(), p.readSync);
    }

    @Test
    public void missingFieldsBecomeEmptyAndFalse() {
        PushPreview p = PushPreviewParser.parse(new JSONObject());
        assertEquals("", p.title);
        assertEquals("", p.senderUserKey);
        assertFalse(p.silent || p.isGroupConversation);
        // Missing arrays also give empty lists.
        assertTrue(p.messageIds.isEmpty() && p.contentPreviewMentions.isEmpty());
    }

    @Test
    public void messageIdsAreTrimmedAndBlanksDropped() throws Exception {
        JSONObject json = new JSONObject().put("message_ids", new JSONArray().put(" a ").put("  ").put("b"));
        assertEquals(Arrays.asList("a", "b"), PushPreviewParser.parse(json).messageIds);
    }

    @Test
    public void mentionsNeedAUserKeyAndANonEmptySpan() throws Exception {
        // Only the first mention survives. The second has an empty user key, the third an empty
        // span because start equals end, the fourth lacks start, and the last is not an object.
        JSONArray mentions = new JSONArray()
                .put(new JSONObject().put("user_key", "u1").put("start", 0).put("end", 3).put("handle", "@u1"))
                .put(new JSONObject().put("user_key", "").put("start", 0).put("end", 3))
                .put(new JSONObject().put("user_key", "u2").put("start", 3).put("end", 3))
                .put(new JSONObject().put("user_key", "u3").put("end", 3))
                .put("not an object");
        PushPreview p = PushPreviewParser.parse(new JSONObject().put("content_preview_mentions", mentions));
        // The optional handle is carried into the PushMention.
        assertEquals(Collections.singletonList(new PushMention(0, 3, "u1", "@u1")), p.contentPreviewMentions);
    }

    @Test
    public void readReceiptsNeedConversationAndPositiveTimeAndStopAt64Entries() throws Exception {
        // Of these three, only the first is kept: the second has time 0 and the third has no
        // conversation.
        JSONArray read = new JSONArray()
                .put(new JSONObject().put("c", "conv").put("t", 5L))
                .put(new JSONObject().put("c", "conv").put("t", 0L))
                .put(new JSONObject().put("t", 5L));
        // Adds entries late3 through late69, taking the raw array past 64 entries.
        for (int i = 3; i < 70; i++) read.put(new JSONObject().put("c", "late" + i).put("t", 1L));
        PushPreview p = PushPreviewParser.parse(new JSONObject().put("read", read));
        java.util.List receipts = (java.util.List) p.readSync;
        // Only the first 64 raw entries are examined, invalid ones included. That gives 1 valid
        // entry from the first three plus late3 to late63, which is 61 entries, for a total of 62.
        assertEquals(1 + (64 - 3), receipts.size());
        assertEquals(new ReadReceipt(5L, "conv"), receipts.get(0));
        assertEquals("late63", ((ReadReceipt) receipts.get(receipts.size() - 1)).conversationId);
    }
}
