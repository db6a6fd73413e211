/*
 * Holds one post as a value object with three required strings, an optional image link and two
 * flags. equals compares all six fields, and hashCode mixes the same six in declaration order.
 * Posts with equal fields therefore act as the same key in hash-based collections.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class BsPost {
    public final String heading;
    public final String content;
    public final String postTime;
    public final String imageLink;
    public final boolean isSelfPosted;
    public final boolean isVerified;

    /**
     * imageLink is the only string argument without an Intrinsics.checkNotNullParameter call. equals
     * and hashCode treat it as nullable.
     */
    public BsPost(String heading, String content, String postTime, String imageLink, boolean isSelfPosted, boolean isVerified) {
        super();
        Intrinsics.checkNotNullParameter(heading, "heading");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(postTime, "postTime");

        this.heading = heading;
        this.content = content;
        this.postTime = postTime;
        this.imageLink = imageLink;
        this.isSelfPosted = isSelfPosted;
        this.isVerified = isVerified;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity returns early. instanceof also returns false for null or any other type.
        if (this == obj) return true;
        if (!(obj instanceof BsPost)) return false;

        BsPost that = (BsPost) obj;
        if (!Intrinsics.areEqual(this.heading, that.heading)) return false;
        if (!Intrinsics.areEqual(this.content, that.content)) return false;
        if (!Intrinsics.areEqual(this.postTime, that.postTime)) return false;
        if (!Intrinsics.areEqual(this.imageLink, that.imageLink)) return false;
        if (this.isSelfPosted != that.isSelfPosted) return false;
        if (this.isVerified != that.isVerified) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next field's hash. A flag adds 1 when true and 0
        // when false, so two posts that differ only in isVerified get hashes exactly 1 apart.
        int result = heading.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + postTime.hashCode();
        // A null link contributes 0 here, while equals still tells a null link apart from any
        // non-null one.
        result = 31 * result + (this.imageLink == null ? 0 : this.imageLink.hashCode());
        result = 31 * result + (this.isSelfPosted ? 1 : 0);
        result = 31 * result + (this.isVerified ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "BSPost(" +
                "heading=" +this.heading + ", " +
                "content=" +this.content  + ", " +
                "postTime=" + this.postTime + ", " +
                "imageLink=" + this.imageLink + ", " +
                "isSelfPosted=" + this.isSelfPosted + ", " +
                "isVerified=" + this.isVerified + ")";
    }
}
