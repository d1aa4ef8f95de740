/*
 * Checks PushPreview.isAddressedToRecipient on previews built through PushPreviewParser. A preview
 * is addressed to the recipient when a mention carries the recipient's key or @all, or when it has
 * a space mention in a space conversation. Keys and conversation ids are compared after trimming,
 * and a blank recipient is never addressed.
 */
package app.transfer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class PushPreviewAddressingTest {

    private static PushPreview preview(String recipient, String conversation, boolean spaceMention,
            String... mentionKeys) throws Exception {
        JSONArray mentions = new JSONArray();
        for (String key : mentionKeys) {
            // Each mention spans 0 to 1, so the parser keeps it; a mention with an empty span
            // would be dropped.
            mentions.put(new JSONObject().put("user_key", key).put("start", 0).put("end", 1));
        }
        return PushPreviewParser.parse(new JSONObject().put("recipient_user_key", recipient)
                .put("conversation_id", conversation).put("space_mention", spaceMention)
                .put("content_preview_mentions", mentions));
    }

    @Test
    public void addressedWhenMentionedByKeyOrAll() throws Exception {
        assertTrue(preview(" me ", "dm:1", false, "other", " me").isAddressedToRecipient());
        assertTrue(preview("me", "dm:1", false, "@all").isAddressedToRecipient());
        assertFalse(preview("me", "dm:1", false, "other").isAddressedToRecipient());
        assertFalse(preview("  ", "dm:1", false, "@all").isAddressedToRecipient());
    }

    @Test
    public void spaceMentionCountsOnlyInSpaceConversations() throws Exception {
        assertTrue(preview("me", " space:abc", true).isAddressedToRecipient());
        assertTrue(preview("me", "spaceaud:abc", true).isAddressedToRecipient());
        // A space mention in a space-control conversation does not make the preview addressed,
        // even though isSpaceRelated accepts such ids when its flag is true.
        assertFalse(preview("me", "space-control:abc", true).isAddressedToRecipient());
        assertFalse(preview("me", "dm:1", true).isAddressedToRecipient());
        assertTrue(SpaceChannelMatcher.isSpaceRelated("space-control:x", true));
    }
}
