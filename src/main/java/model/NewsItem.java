/*
 * Represents one news entry with a poster name, attachments and an optional image, and is
 * Parcelable so it can be passed between Android components. writeToParcel writes the eleven
 * fields and CREATOR reads them back in one fixed order: five strings ending with poster, isNew as
 * an int, createdAt as a long, the nullable imageLink, then the three attachment lists. equals and
 * hashCode use the same eleven fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class NewsItem implements Parcelable {
    public final String title;
    public final String date;
    public final String time;
    public final String content;
    public final String poster;
    public final boolean isNew;
    public final long createdAt;
    public final String imageLink;
    /**
     * The attachment lists are stored by reference as given. Edits made through another reference
     * to a list change this item's equals and hashCode.
     */
    public final ArrayList<String> attachmentLinks;
    public final ArrayList<String> attachmentFiles;
    public final ArrayList<String> attachmentFileNames;

    /**
     * imageLink is the only reference argument without an Intrinsics.checkNotNullParameter call and is
     * handled as nullable throughout.
     */
    public NewsItem(String title, String date, String time, String content, String poster, boolean isNew, long createdAt, String imageLink, ArrayList<String> attachmentLinks, ArrayList<String> attachmentFiles, ArrayList<String> attachmentFileNames) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(poster, "poster");
        Intrinsics.checkNotNullParameter(attachmentLinks, "attachmentLinks");
        Intrinsics.checkNotNullParameter(attachmentFiles, "attachmentFiles");
        Intrinsics.checkNotNullParameter(attachmentFileNames, "attachmentFileNames");
        this.title = title;
        this.date = date;
        this.time = time;
        this.content = content;
        this.poster = poster;
        this.isNew = isNew;
        this.createdAt = createdAt;
        this.imageLink = imageLink;
        this.attachmentLinks = attachmentLinks;
        this.attachmentFiles = attachmentFiles;
        this.attachmentFileNames = attachmentFileNames;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NewsItem)) return false;

        NewsItem that = (NewsItem) obj;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.date, that.date)) return false;
        if (!Intrinsics.areEqual(this.time, that.time)) return false;
        if (!Intrinsics.areEqual(this.content, that.content)) return false;
        // poster takes part in equality, so two items with identical text but different posters
        // are distinct.
        if (!Intrinsics.areEqual(this.poster, that.poster)) return false;
        if (this.isNew != that.isNew) return false;
        if (this.createdAt != that.createdAt) return false;
        if (!Intrinsics.areEqual(this.imageLink, that.imageLink)) return false;
        if (!Intrinsics.areEqual(this.attachmentLinks, that.attachmentLinks)) return false;
        if (!Intrinsics.areEqual(this.attachmentFiles, that.attachmentFiles)) return false;
        if (!Intrinsics.areEqual(this.attachmentFileNames, that.attachmentFileNames)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + time.hashCode();
        result = 31 * result + content.hashCode();
        result = 31 * result + poster.hashCode();
        result = 31 * result + (this.isNew ? 1 : 0);
        // createdAt is folded to 32 bits by XOR-ing its upper half into its lower half. For
        // example, createdAt = 7 adds 7.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (this.imageLink == null ? 0 : this.imageLink.hashCode());
        result = 31 * result + this.attachmentLinks.hashCode();
        result = 31 * result + this.attachmentFiles.hashCode();
        result = 31 * result + this.attachmentFileNames.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "NewsItem(" +
                "title=" + this.title + ", " +
                "date=" +this.date + ", " +
                "time=" + this.time + ", " +
                "content=" + this.content + ", " +
                "poster=" + this.poster + ", " +
                "isNew=" + this.isNew + ", " +
                "createdAt=" + this.createdAt + ", " +
                "imageLink=" + this.imageLink + ", " +
                "attachmentLinks=" + this.attachmentLinks + ", " +
                "attachmentFiles=" + this.attachmentFiles + ", " +
                "attachmentFileNames=" + this.attachmentFileNames + ")";
    }

    /**
     * Android looks this field up by name when it unparcels a NewsItem, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<NewsItem> CREATOR = (Creator) (new Creator() {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching writeToParcel field for field.
            // poster is the fifth readString and comes before the readInt for isNew. Inserting or
            // moving a field on only one side misreads everything after it, and a null read into a
            // required field fails the constructor's not-null check.
            return new NewsItem(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readLong(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.createStringArrayList());
        }

        public Object[] newArray(int size) {
            // Allocates a typed NewsItem array of the requested size for the Parcel machinery.
            return new NewsItem[size];
        }
    });

    /**
     * 0 means the parcelled contents include no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored. Lists go through writeStringList, and createStringArrayList
     * on the reading side turns them back into new ArrayList instances.
     */
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.date);
        out.writeString(this.time);
        out.writeString(this.content);
        out.writeString(this.poster);
        out.writeInt(this.isNew ? 1 : 0);
        out.writeLong(this.createdAt);
        out.writeString(this.imageLink);
        out.writeStringList(this.attachmentLinks);
        out.writeStringList(this.attachmentFiles);
        out.writeStringList(this.attachmentFileNames);
    }
}
