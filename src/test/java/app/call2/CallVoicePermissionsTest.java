/*
 * Checks which missing-permission names CallVoicePermissions reports for given flags. The names
 * always come in one fixed order, and the argument to buildMissingPermissions decides whether a
 * missing foreground state is reported.
 */
package app.call2;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;

public class CallVoicePermissionsTest {

    @Test
    public void missingPermissionsComeInFixedOrderAndIgnoreIncomingAlert() {
        // With all four flags false, all four names are listed, in this order.
        assertEquals(Arrays.asList("microphone", "call_notifications", "system_calling", "not_foreground"),
                new ArrayList<>(new CallVoicePermissions(false, false, false, false).buildMissingPermissions(false)));
        assertEquals(Collections.singletonList("not_foreground"),
                new ArrayList<>(new CallVoicePermissions(true, true, true, false).buildMissingPermissions(false)));
        // With true passed in, a false third flag still reports call_notifications.
        assertEquals(Collections.singletonList("call_notifications"),
                new ArrayList<>(new CallVoicePermissions(true, true, false, true).buildMissingPermissions(true)));
        // Here the foreground flag is false, but passing true leaves it out, so the list is empty.
        assertEquals(Collections.emptyList(),
                new ArrayList<>(new CallVoicePermissions(true, true, true, false).buildMissingPermissions(true)));
    }
}
