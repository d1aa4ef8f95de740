/*
 * Checks that notificationSkipReason gives skipped_space for a message sent to a space
 * conversation, even when the id has a leading space, and null for an ordinary conversation.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class CallTelemetryTest {

    @Test
    public void messageToSpaceConversationIsSkippedOthersAreShown() {
        assertEquals("skipped_space", CallTelemetry.notificationSkipReason("message", " space:abc", "m1", "hello", false, true, "text"));
        assertNull(CallTelemetry.notificationSkipReason("message", "conv-1", "m1", "hello", false, true, "text"));
    }
}
