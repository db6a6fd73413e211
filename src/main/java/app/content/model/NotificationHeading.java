/*
 * Holds the heading of a notification: a title, date and time, all three required, with value
 * equality over all of them. The constructor null-checks each argument, so equals and hashCode can
 * rely on non-null fields.
 */
package app.content.model;

import kotlin.jvm.internal.Intrinsics;

import details.DetailItem;

import hashing.HashCodes;

import text.StringBuilders;

public final class NotificationHeading extends DetailItem {
    public final String title;
    public final String date;
    public final String time;

    public NotificationHeading(String title, String date, String time) {
        // Passes 13 up to DetailItem, the same code NotificationInfo passes.
        super(13);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        this.title = title;
        this.date = date;
        this.time = time;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationHeading)) return false;

        NotificationHeading that = (NotificationHeading) other;

        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(date, that.date)) return false;
        if (!Intrinsics.areEqual(time, that.time)) return false;

        return true;
    }

    public int hashCode() {
        // The title hash is multiplied by 31 before the date is folded in through
        // HashCodes.combine.
        int result = title.hashCode() * 31;
        result = HashCodes.combine(date, result, 31);
        // Time can never be null, so its hash is added directly with no null branch.
        result = time.hashCode() + result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationHeading(title=");
        builder.append(title).append(", date=")
                .append(date).append(", time=");
        // StringBuilders.finish receives the last field and the closing parenthesis and gives back
        // the finished text.
        return StringBuilders.finish(builder, time, ')');
    }
}
