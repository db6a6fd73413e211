/*
 * Holds the body of a market rate entry, its text and an optional attachment list, with value
 * equality over both fields.
 */
package app.content.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import core.ListItem;

import model.Attachment;

public final class MarketRateInfo extends ListItem {
    public final String content;
    public final ArrayList<Attachment> attachments;

    public MarketRateInfo(String content, ArrayList<Attachment> attachments) {
        super(4);
        // Only content is checked for null; attachments may be null, and equals and hashCode allow
        // for that.
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.attachments = attachments;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof MarketRateInfo)) return false;

        MarketRateInfo that = (MarketRateInfo) other;

        if (!Intrinsics.areEqual(content, that.content)) return false;
        // ArrayList equality compares elements in order, so two separate lists with equal
        // attachments in the same order count as equal.
        if (!Intrinsics.areEqual(attachments, that.attachments)) return false;

        return true;
    }

    public int hashCode() {
        int result = content.hashCode();
        // With content "a" (hash 97) and null attachments, the result is 31 × 97 + 0 = 3007.
        result = 31 * result + (attachments == null ? 0 : attachments.hashCode());
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("MarketRateInfo(content=");
        builder.append(content).append(", attachments=")
                .append(attachments).append(')');
        return builder.toString();
    }
}
