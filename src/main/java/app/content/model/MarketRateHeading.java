/*
 * Holds one heading row of a market rate list: title, date, time and an optional image link, with
 * value equality over all four fields. The constructor rejects a null title, date or time, and
 * imageLink may be null. equals, hashCode and toString all treat a null link as an ordinary value.
 */
package app.content.model;

import kotlin.jvm.internal.Intrinsics;

import core.ListItem;

import hashing.HashCodes;

public final class MarketRateHeading extends ListItem {
    public final String title;
    public final String date;
    public final String time;
    public final String imageLink;

    public MarketRateHeading(String title, String date, String time, String imageLink) {
        // The same code, 4, is passed up by MarketRateInfo, so headings and bodies of market rates
        // share it.
        super(4);
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        this.title = title;
        this.date = date;
        this.time = time;
        this.imageLink = imageLink;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarketRateHeading)) return false;

        MarketRateHeading that = (MarketRateHeading) other;

        if (!Intrinsics.areEqual(title, that.title)) return false;
        if (!Intrinsics.areEqual(date, that.date)) return false;
        if (!Intrinsics.areEqual(time, that.time)) return false;
        if (!Intrinsics.areEqual(imageLink, that.imageLink)) return false;

        return true;
    }

    public int hashCode() {
        // The title hash is multiplied by 31 before date and time are folded in through
        // HashCodes.combine.
        int result = title.hashCode() * 31;
        result = HashCodes.combine(date, result, 31);
        result = HashCodes.combine(time, result, 31);
        // The image link is added last with no further multiply, and a null link adds 0.
        result = result + (imageLink == null ? 0 : imageLink.hashCode());
        return result;
    }

    /**
     * A null image link prints as "null", for example "MarketRateHeading(title=a, date=b, time=c,
     * imageLink=null)".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("MarketRateHeading(title=");
        builder.append(title)
                .append(", date=").append(date).append(", time=").append(time)
                .append(", imageLink=").append(imageLink).append(')');
        return builder.toString();
    }
}
