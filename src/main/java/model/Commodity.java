/*
 * Describes one commodity: fixed names, color, icon link and id, plus mutable unread counts, an
 * editable englishName and an optional selection flag. The ten-argument constructor lets a caller
 * ask for defaults through a bit mask instead of passing real values. equals and hashCode cover
 * all nine fields, including the mutable ones.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class Commodity {
    public final String originalEnglishName;
    /**
     * englishName, the two unread counts and isAlreadySelected are not final, and all of them feed
     * equals and hashCode. Changing one on an instance already held in a HashSet or used as a
     * HashMap key leaves it filed under its old hash.
     */
    public String englishName;
    public final String hindiName;
    public final String color;
    public final String svgLink;
    public final String id;
    public long marketRateUnread;
    public long newsItemUnread;
    public Boolean isAlreadySelected;

    // Bits set in i mark the arguments to be replaced by their default values.
    public Commodity(String originalEnglishName, String englishName, String hindiName, String color, String svgLink, String id, long marketRateUnread, long newsItemUnread, Boolean isAlreadySelected, int i) {
        super();
        // The id default is applied before the not-null check, so a null id is accepted when bit
        // 32 is set.
        if ((i & 32) != 0) {
            id = "";
        }
        Intrinsics.checkNotNullParameter(originalEnglishName, "originalEnglishName");
        Intrinsics.checkNotNullParameter(englishName, "englishName");
        Intrinsics.checkNotNullParameter(hindiName, "hindiName");
        Intrinsics.checkNotNullParameter(color, "color");
        Intrinsics.checkNotNullParameter(svgLink, "svgLink");
        Intrinsics.checkNotNullParameter(id, "id");
        this.originalEnglishName = originalEnglishName;
        this.englishName = englishName;
        this.hindiName = hindiName;
        this.color = color;
        this.svgLink = svgLink;
        this.id = id;
        // Only bits 32, 64, 128 and 256 are tested; other bits leave their arguments as passed.
        // Example: i = 96 (32 | 64) sets id to the empty string and marketRateUnread to 0, while
        // newsItemUnread keeps its argument.
        this.marketRateUnread = (i & 64) != 0 ? 0L : marketRateUnread;
        this.newsItemUnread = (i & 128) != 0 ? 0L : newsItemUnread;
        this.isAlreadySelected = (i & 256) != 0 ? null : isAlreadySelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Commodity)) return false;

        Commodity that = (Commodity) obj;
        if (!Intrinsics.areEqual(this.originalEnglishName, that.originalEnglishName)) return false;
        if (!Intrinsics.areEqual(this.englishName, that.englishName)) return false;
        if (!Intrinsics.areEqual(this.hindiName, that.hindiName)) return false;
        if (!Intrinsics.areEqual(this.color, that.color)) return false;
        if (!Intrinsics.areEqual(this.svgLink, that.svgLink)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (this.marketRateUnread != that.marketRateUnread) return false;
        if (this.newsItemUnread != that.newsItemUnread) return false;
        if (!Intrinsics.areEqual(this.isAlreadySelected, that.isAlreadySelected)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = originalEnglishName.hashCode();
        result = 31 * result + englishName.hashCode();
        result = 31 * result + hindiName.hashCode();
        result = 31 * result + color.hashCode();
        result = 31 * result + svgLink.hashCode();
        result = 31 * result + id.hashCode();
        // Folds the 64-bit count into an int the same way Long.hashCode does. A count of 5
        // contributes 5.
        result = 31 * result + (int) (marketRateUnread ^ (marketRateUnread >>> 32));
        result = 31 * result + (int) (newsItemUnread ^ (newsItemUnread >>> 32));
        // A null selection contributes 0. Boolean true and false hash to 1231 and 1237.
        result = 31 * result + (this.isAlreadySelected == null ? 0 : this.isAlreadySelected.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "Commodity(" +
                "originalEnglishName=" + this.originalEnglishName + ", " +
                "englishName=" + this.englishName + ", " +
                "hindiName=" + this.hindiName + ", " +
                "color=" +this.color + ", " +
                "svgLink=" +this.svgLink + ", " +
                "id=" +this.id + ", " +
                "marketRateUnread=" + this.marketRateUnread + ", " +
                "newsItemUnread=" + this.newsItemUnread + ", " +
                "isAlreadySelected=" + this.isAlreadySelected + ")";
    }

}
