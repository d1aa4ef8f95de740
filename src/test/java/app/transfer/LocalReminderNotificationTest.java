/*
 * Checks LocalReminderNotification.resolveDueAtMillis and ordering by OrderComparator(1). A
 * floating reminder turns its stored year, month, day, hour and minute into an instant in the
 * device's default time zone. A fixed reminder, or one with an out-of-range date field, uses the
 * absolute dueAtMs. The default zone is pinned for each test and restored afterwards, so results
 * do not depend on the machine.
 */
package app.transfer;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class LocalReminderNotificationTest {
    private TimeZone saved;

    @Before
    public void fixZone() {
        saved = TimeZone.getDefault();
        // A fixed offset with no daylight saving keeps the expected instants stable.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+02:00"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    private static LocalReminderNotification reminder(String id, long dueAtMs, boolean floating,
            int y, int mo, int d, int h, int mi) {
        return new LocalReminderNotification(id, "t", "b", dueAtMs, false, floating, y, mo, d, h, mi,
                "chat", "r", "c", "m");
    }

    @Test
    public void floatingReminderResolvesWallClockInTheDeviceZone() {
        // 2024-03-05 09:30 at GMT+2 is 07:30 UTC.
        assertEquals(1709623800000L, reminder("a", 1L, true, 2024, 3, 5, 9, 30).resolveDueAtMillis());
        // Lenient calendar: 31 April rolls over to 1 May.
        assertEquals(reminder("b", 1L, true, 2024, 5, 1, 0, 0).resolveDueAtMillis(),
                reminder("c", 1L, true, 2024, 4, 31, 0, 0).resolveDueAtMillis());
    }

    @Test
    public void fixedOrInvalidWallDateUsesAbsoluteTime() {
        assertEquals(42L, reminder("a", 42L, false, 2024, 3, 5, 9, 30).resolveDueAtMillis());
        // Year 0, month 13 or 0, and day 32 each count as invalid and fall back to 42. So day 32
        // is rejected outright even though 31 April rolls over, and months run from 1.
        assertEquals(42L, reminder("a", 42L, true, 0, 3, 5, 9, 30).resolveDueAtMillis());
        assertEquals(42L, reminder("a", 42L, true, 2024, 13, 5, 9, 30).resolveDueAtMillis());
        assertEquals(42L, reminder("a", 42L, true, 2024, 0, 5, 9, 30).resolveDueAtMillis());
        assertEquals(42L, reminder("a", 42L, true, 2024, 3, 32, 9, 30).resolveDueAtMillis());
    }

    @Test
    public void remindersSortByResolvedDueTime() {
        LocalReminderNotification fixedLate = reminder("late", 1709700000000L, false, 0, 0, 0, 0, 0);
        // Its dueAtMs is Long.MAX_VALUE, so it lands between the other two only if the comparator
        // uses its resolved time on 5 March.
        LocalReminderNotification floating = reminder("float", Long.MAX_VALUE, true, 2024, 3, 5, 9, 30);
        LocalReminderNotification fixedEarly = reminder("early", 1000L, false, 0, 0, 0, 0, 0);
        List<LocalReminderNotification> list = new ArrayList<>(Arrays.asList(fixedLate, floating, fixedEarly));
        list.sort(new OrderComparator(1));
        assertEquals(Arrays.asList(fixedEarly, floating, fixedLate), list);
    }
}
