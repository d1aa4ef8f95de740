/*
 * An immutable reminder record holding display text, a fixed due instant, a floating flag with
 * wall-clock date parts, and routing ids. resolveDueAtMillis picks the instant to fire at. For
 * floating reminders it rebuilds that instant from the wall-clock parts in the device's current
 * zone, and it falls back to dueAtMs when those parts are out of range. equals and toString cover
 * all fifteen fields.
 */
package app.transfer;

import io.flutter.view.g;

import java.util.Calendar;

public final class LocalReminderNotification {
    public final String body;
    public final String conversationId;
    public final long dueAtMs;
    public final boolean floating;
    public final String id;
    public final String messageId;
    public final String reminderId;
    public final String routeKind;
    public final boolean silent;
    public final String title;
    public final int wallDay;
    public final int wallHour;
    public final int wallMinute;
    public final int wallMonth;
    public final int wallYear;

    /**
     * Stores the arguments as given and validates nothing; resolveDueAtMillis later checks the
     * year, month and day, but never the hour or minute.
     */
    public LocalReminderNotification(String id, String title, String body, long dueAtMs, boolean silent, boolean floating, int wallYear, int wallMonth, int wallDay, int wallHour, int wallMinute, String routeKind, String reminderId, String conversationId, String messageId) {
        this.id = id;
        this.title = title;
        this.body = body;
        this.dueAtMs = dueAtMs;
        this.silent = silent;
        this.floating = floating;
        this.wallYear = wallYear;
        this.wallMonth = wallMonth;
        this.wallDay = wallDay;
        this.wallHour = wallHour;
        this.wallMinute = wallMinute;
        this.routeKind = routeKind;
        this.reminderId = reminderId;
        this.conversationId = conversationId;
        this.messageId = messageId;
    }

    public final String getId() { return id; }
    public final String getTitle() { return title; }
    public final String getBody() { return body; }
    public final boolean isSilent() { return silent; }
    public final boolean isFloating() { return floating; }
    public final int getWallYear() { return wallYear; }
    public final int getWallMonth() { return wallMonth; }
    public final int getWallDay() { return wallDay; }
    public final int getWallHour() { return wallHour; }
    public final int getWallMinute() { return wallMinute; }
    public final String getRouteKind() { return routeKind; }
    public final String getReminderId() { return reminderId; }
    public final String getConversationId() { return conversationId; }
    public final String getMessageId() { return messageId; }

    // Floating reminders with a valid wall-clock date are resolved in the device's current time zone.
    public final long resolveDueAtMillis() {
        // A non-floating reminder is a fixed instant and ignores every wall-clock field.
        if (!this.floating) {
            return this.dueAtMs;
        }
        int year = this.wallYear;
        // A year of 0 or below falls back to dueAtMs.
        if (year <= 0) {
            return this.dueAtMs;
        }
        int month = this.wallMonth;
        // The month must be 1 to 12; a month of 0 or 13 falls back to dueAtMs.
        if (1 > month || month >= 13) {
            return this.dueAtMs;
        }
        int day = this.wallDay;
        // The day only has to be 1 to 31, not valid for its month: with the default lenient
        // Calendar, February 31 of 2025 rolls over to March 3.
        if (1 > day || day >= 32) {
            return this.dueAtMs;
        }
        // Hour and minute are not range-checked, and leniency carries them over too, so hour 24
        // with minute 0 becomes 00:00 on the next day.
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's milliseconds and any other fields that set() below
        // leaves alone, so the result falls exactly on the minute.
        calendar.clear();
        // Calendar months are zero-based, so wall month 3 (March) is passed as 2.
        calendar.set(year, month - 1, day, this.wallHour, this.wallMinute, 0);
        // The result depends on the default zone, which is read on each call: 09:30 on a given day
        // is a different epoch value in each zone, so the value can move after a zone change.
        return calendar.getTimeInMillis();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocalReminderNotification)) {
            return false;
        }
        LocalReminderNotification localReminderNotification = (LocalReminderNotification) obj;
        // Compares dueAtMs, not the resolved time, so two floating reminders with the same wall
        // clock but different dueAtMs are unequal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, localReminderNotification.id) && this.title.equals(localReminderNotification.title) && this.body.equals(localReminderNotification.body) && this.dueAtMs == localReminderNotification.dueAtMs && this.silent == localReminderNotification.silent && this.floating == localReminderNotification.floating && this.wallYear == localReminderNotification.wallYear && this.wallMonth == localReminderNotification.wallMonth && this.wallDay == localReminderNotification.wallDay && this.wallHour == localReminderNotification.wallHour && this.wallMinute == localReminderNotification.wallMinute && this.routeKind.equals(localReminderNotification.routeKind) && this.reminderId.equals(localReminderNotification.reminderId) && this.conversationId.equals(localReminderNotification.conversationId) && this.messageId.equals(localReminderNotification.messageId);
    }

    public int hashCode() {
        // Mixes the same fields that equals compares, starting from id's hash times 31 and adding
        // messageId's hash last, so equal records hash alike.
        return this.messageId.hashCode() + g.i(g.i(g.i(g.h(this.wallMinute, g.h(this.wallHour, g.h(this.wallDay, g.h(this.wallMonth, g.h(this.wallYear, g.j(g.j(s7.a_2.b(this.dueAtMs, g.i(g.i(this.id.hashCode() * 31, 31, this.title), 31, this.body), 31), 31, this.silent), 31, this.floating), 31), 31), 31), 31), 31), 31, this.routeKind), 31, this.reminderId), 31, this.conversationId);
    }

    public String toString() {
        String id = this.id;
        String title = this.title;
        String body = this.body;
        long dueAtMs = this.dueAtMs;
        boolean silent = this.silent;
        boolean floating = this.floating;
        int wallYear = this.wallYear;
        int wallMonth = this.wallMonth;
        int wallDay = this.wallDay;
        int wallHour = this.wallHour;
        int wallMinute = this.wallMinute;
        String routeKind = this.routeKind;
        String reminderId = this.reminderId;
        String conversationId = this.conversationId;
        String messageId = this.messageId;
        // Produces LocalReminderNotification(id=..., title=..., ..., messageId=...) with every
        // field written as name=value, body text included.
        StringBuilder builder = q.b0_2.k("LocalReminderNotification(id=", id, ", title=", title, ", body=");
        builder.append(body);
        builder.append(", dueAtMs=");
        builder.append(dueAtMs);
        builder.append(", silent=");
        builder.append(silent);
        builder.append(", floating=");
        builder.append(floating);
        builder.append(", wallYear=");
        builder.append(wallYear);
        builder.append(", wallMonth=");
        builder.append(wallMonth);
        builder.append(", wallDay=");
        builder.append(wallDay);
        builder.append(", wallHour=");
        builder.append(wallHour);
        builder.append(", wallMinute=");
        builder.append(wallMinute);
        builder.append(", routeKind=");
        builder.append(routeKind);
        q.b0_2.s(builder, ", reminderId=", reminderId, ", conversationId=", conversationId);
        return s7.a_2.g(builder, ", messageId=", messageId, ")");
    }
}
