/*
 * Carries one market-rate entry as a value that can be passed between Android components in a
 * Parcel. writeToParcel and CREATOR.createFromParcel handle the same ten fields in the same order:
 * four strings, isNew as an int, createdAt as a long, the nullable image link, then three string
 * lists. equals and hashCode cover all ten fields and compare the lists element by element.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class MarketRate implements Parcelable {

    public final String title;
    public final String date;
    public final String time;
    public final String content;
    public final boolean isNew;
    public final long createdAt;
    public final String imageLink;
    /**
     * The three lists are stored as passed, without a copy. Later changes made through any other
     * reference to a list alter this object's equals and hashCode results.
     */
    public final ArrayList<String> attachmentLinks;
    public final ArrayList<String> attachmentFiles;
    public final ArrayList<String> attachmentFileNames;

    /**
     * imageLink is the only reference argument without an Intrinsics.checkNotNullParameter call. The
     * rest of the class treats it as nullable.
     */
    public MarketRate(String title, String date, String time, String content, boolean isNew, long createdAt, String imageLink, ArrayList<String> attachmentLinks, ArrayList<String> attachmentFiles, ArrayList<String> attachmentFileNames) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(attachmentLinks, "attachmentLinks");
        Intrinsics.checkNotNullParameter(attachmentFiles, "attachmentFiles");
        Intrinsics.checkNotNullParameter(attachmentFileNames, "attachmentFileNames");
        this.title = title;
        this.date = date;
        this.time = time;
        this.content = content;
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
        if (!(obj instanceof MarketRate)) return false;

        MarketRate that = (MarketRate) obj;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.date, that.date)) return false;
        if (!Intrinsics.areEqual(this.time, that.time)) return false;
        if (!Intrinsics.areEqual(this.content, that.content)) return false;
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
        result = 31 * result + (this.isNew ? 1 : 0);
        // Folds createdAt into an int as Long.hashCode does, mixing its high and low 32 bits.
        result = 31 * result + (int) (createdAt ^ (createdAt >>> 32));
        result = 31 * result + (this.imageLink == null ? 0 : this.imageLink.hashCode());
        // ArrayList.hashCode depends on the elements and their order, so ["a","b"] and ["b","a"]
        // hash differently, which is consistent with equals.
        result = 31 * result + this.attachmentLinks.hashCode();
        result = 31 * result + this.attachmentFiles.hashCode();
        result = 31 * result + this.attachmentFileNames.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "MarketRate(" +
                "title=" + this.title + ", " +
                "date=" +this.date + ", " +
                "time=" + this.time + ", " +
                "content=" + this.content + ", " +
                "isNew=" + this.isNew + ", " +
                "createdAt=" + this.createdAt + ", " +
                "imageLink=" + this.imageLink + ", " +
                "attachmentLinks=" + this.attachmentLinks + ", " +
                "attachmentFiles=" + this.attachmentFiles + ", " +
                "attachmentFileNames=" + this.attachmentFileNames + ")";
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a MarketRate from a Parcel.
     * The cast adapts the raw anonymous Creator to the typed field.
     */
    public static final Creator<MarketRate> CREATOR = (Creator) (new Creator() {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so these reads run in the exact order
            // writeToParcel wrote the fields. Moving a field on either side shifts every later
            // read. A null read into a required string or list fails the constructor's not-null
            // check.
            return new MarketRate(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0, parcel.readLong(), parcel.readString(), parcel.createStringArrayList(), parcel.createStringArrayList(), parcel.createStringArrayList());
        }

        // Lets the Parcel machinery create a typed MarketRate array of the requested size.
        public Object[] newArray(int size) {
            return new MarketRate[size];
        }
    });

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is not used. isNew is written as 1 or 0, and the reader turns it back
     * into a boolean with readInt() != 0.
     */
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.date);
        out.writeString(this.time);
        out.writeString(this.content);
        out.writeInt(this.isNew ? 1 : 0);
        out.writeLong(this.createdAt);
        out.writeString(this.imageLink);
        out.writeStringList(this.attachmentLinks);
        out.writeStringList(this.attachmentFiles);
        out.writeStringList(this.attachmentFileNames);
    }
}
