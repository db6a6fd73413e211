/*
 * Holds the body of a news entry: its text, the poster, and an optional attachment list. equals,
 * hashCode and toString all work from these three fields, so two items with equal fields are
 * interchangeable. The constructor rejects a null content or poster.
 */
package app.content.model;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import feed.NewsListItem;

import hashing.HashCodes;

import model.Attachment;

public final class NewsItemContent extends NewsListItem {
    public final String content;
    public final String poster;
    public final ArrayList<Attachment> attachments;

    public NewsItemContent(String content, String poster, ArrayList<Attachment> attachments) {
        super(4);
        Intrinsics.checkNotNullParameter(content, "content");
        // Poster is required here, unlike imageLink in NewsItemHeading, so the hash below can skip
        // a null check for it.
        Intrinsics.checkNotNullParameter(poster, "poster");
        this.content = content;
        this.poster = poster;
        this.attachments = attachments;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NewsItemContent)) return false;

        NewsItemContent that = (NewsItemContent) other;

        if (!Intrinsics.areEqual(content, that.content)) return false;
        if (!Intrinsics.areEqual(poster, that.poster)) return false;
        // Attachment lists match only when they hold equal elements in the same order, or when
        // both are null.
        if (!Intrinsics.areEqual(attachments, that.attachments)) return false;

        return true;
    }

    public int hashCode() {
        // The content hash is multiplied by 31 before the poster is folded in through
        // HashCodes.combine.
        int result = content.hashCode() * 31;
        result = HashCodes.combine(poster, result, 31);
        // The attachment hash is added with no further multiply, and a null list adds 0, so items
        // without attachments differ only by content and poster.
        result = (attachments == null ? 0 : attachments.hashCode()) + result;
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NewsItemContent(content=");
        builder.append(content).append(", poster=")
                .append(poster).append(", attachments=").append(attachments).append(')');
        return builder.toString();
    }
}
