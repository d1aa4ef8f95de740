/*
 * Comparator chosen by kind. Kinds 1 and 2 order LocalReminderNotification values by
 * resolveDueAtMillis, and every other kind orders Files by getName. compareValues sorts a null
 * before any non-null value, and file names compare case-sensitively as plain Strings.
 */
package app.transfer;

import java.io.File;
import java.util.Comparator;

public final class OrderComparator implements Comparator {

    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return kotlin.comparisons.ComparisonsKt.compareValues(((File) p1).getName(), ((File) p2).getName());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((LocalReminderNotification) p1).resolveDueAtMillis(), ((LocalReminderNotification) p2).resolveDueAtMillis());
            case 2:
                return kotlin.comparisons.ComparisonsKt.compareValues(((LocalReminderNotification) p1).resolveDueAtMillis(), ((LocalReminderNotification) p2).resolveDueAtMillis());
            default:
                return kotlin.comparisons.ComparisonsKt.compareValues(((File) p1).getName(), ((File) p2).getName());
        }
    }
}
