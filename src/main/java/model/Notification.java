/*
 * Holds one notification's title, date, time, content and optional image link as a Parcelable
 * value. writeToParcel writes the five strings in declaration order, and CREATOR reads them back
 * in the same order through the constructor. equals and hashCode use all five fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Notification implements Parcelable {
    public final String title;
    public final String date;
    public final String time;
    public final String content;
    public final String imageLink;

    /**
     * imageLink is the only argument without an Intrinsics.checkNotNullParameter call. A notification
     * may have no image.
     */
    public Notification(String title, String date, String time, String content, String imageLink) {
        super();
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(time, "time");
        Intrinsics.checkNotNullParameter(content, "content");
        this.title = title;
        this.date = date;
        this.time = time;
        this.content = content;
        this.imageLink = imageLink;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // instanceof rejects null and other types before any field is compared.
        if (!(obj instanceof Notification)) return false;

        Notification that = (Notification) obj;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.date, that.date)) return false;
        if (!Intrinsics.areEqual(this.time, that.time)) return false;
        if (!Intrinsics.areEqual(this.content, that.content)) return false;
        if (!Intrinsics.areEqual(this.imageLink, that.imageLink)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31 * result + date.hashCode();
        result = 31 * result + time.hashCode();
        result = 31 * result + content.hashCode();
        // A null imageLink contributes 0, so a notification without an image still hashes without
        // error.
        result = 31 * result + (this.imageLink == null ? 0 : this.imageLink.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Notification(" +
                "title=" + this.title + ", " +
                "date=" +this.date + ", " +
                "time=" + this.time + ", " +
                "content=" + this.content + ", " +
                "imageLink=" + this.imageLink + ")";
    }

    /**
     * Android reads Notification objects out of a Parcel through this field, which it finds by the
     * name CREATOR.
     */
    public static final Creator<Notification> CREATOR = (Creator) (new Creator() {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All five values come back through readString in write order. A null title, date,
            // time or content from the parcel fails the constructor's not-null check, while a null
            // imageLink is accepted.
            return new Notification(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int size) {
            return new Notification[size];
        }
    });

    /**
     * No file descriptors are written, so this returns 0.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the reads in createFromParcel. The flags argument i is unused.
     */
    public void writeToParcel(Parcel out, int i) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.title);
        out.writeString(this.date);
        out.writeString(this.time);
        out.writeString(this.content);
        out.writeString(this.imageLink);
    }
}
