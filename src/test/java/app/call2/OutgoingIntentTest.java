/*
 * Checks that OutgoingIntent writes its four fields under snake_case JSON keys and hides them in
 * toString. The constructor must refuse ids that are not canonical, bad group ids and unknown
 * kinds.
 */
package app.call2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.json.JSONObject;
import org.junit.Test;

public class OutgoingIntentTest {
    /**
     * Lowercase, hyphenated UUID strings; CALLEE is not the all-zero id that is rejected below.
     */
    private static final String OP = "123e4567-e89b-42d3-a456-426614174000";
    private static final String CALLEE = "00000000-0000-4000-8000-000000000001";

    @Test
    public void serialisesValidIntentWithCallerAsGroupId() throws Exception {
        JSONObject json = new OutgoingIntent(OP, "group-7", CALLEE, "video").toJson();
        assertEquals(OP, json.getString("operation_id"));
        assertEquals("group-7", json.getString("group_id"));
        assertEquals(CALLEE, json.getString("callee_user_id"));
        assertEquals("video", json.getString("kind"));
        // toString shows none of the fields, only <private>.
        assertEquals("CallV2OutgoingIntent(<private>)", new OutgoingIntent(OP, "g", CALLEE, "audio").toString());
    }

    @Test
    public void rejectsNonCanonicalOrNilIdsBadCallerAndUnknownKind() {
        // A group id 257 characters long.
        String tooLong = new String(new char[257]).replace('\0', 'a');
        // Each row breaks one rule: an uppercase operation id, the nil callee, an empty group, a
        // space in the group, an over-long group, and a kind in the wrong case.
        String[][] bad = {
            {OP.toUpperCase(), "g", CALLEE, "audio"},
            {OP, "g", "00000000-0000-0000-0000-000000000000", "audio"},
            {OP, "", CALLEE, "audio"},
            {OP, "has space", CALLEE, "audio"},
            {OP, tooLong, CALLEE, "audio"},
            {OP, "g", CALLEE, "Audio"},
        };
        for (String[] b : bad) {
            // The joined row is the assertion message, so a failure shows which row was accepted.
            assertThrows(String.join(",", b), IllegalArgumentException.class,
                    () -> new OutgoingIntent(b[0], b[1], b[2], b[3]));
        }
    }
}
