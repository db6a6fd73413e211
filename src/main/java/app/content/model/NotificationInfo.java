/*
 * Holds the body of a notification, its text and an optional image link, with value equality over
 * both fields.
 */
package app.content.model;

import kotlin.jvm.internal.Intrinsics;

import details.DetailItem;

public final class NotificationInfo extends DetailItem {
    public final String content;
    public final String imageLink;

    public NotificationInfo(String content, String imageLink) {
        super(13);
        // Only content must be non-null; a null image link is kept as is.
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.imageLink = imageLink;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NotificationInfo)) return false;

        NotificationInfo that = (NotificationInfo) other;

        if (!Intrinsics.areEqual(content, that.content)) return false;
        // Two null image links compare equal, so bodies without images match on content alone.
        if (!Intrinsics.areEqual(imageLink, that.imageLink)) return false;

        return true;
    }

    public int hashCode() {
        int result = content.hashCode();
        // With content "a" (hash 97) and no image link, the hash is 31 × 97 + 0 = 3007.
        result = 31 * result + (imageLink == null ? 0 : imageLink.hashCode());
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("NotificationInfo(content=");
        builder.append(content).append(", imageLink=")
                .append(imageLink).append(')');
        return builder.toString();
    }
}
