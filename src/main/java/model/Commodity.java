package model;

import x2.a_2;

/**
 * englishName, both unread counters and isAlreadySelected are mutable and take part in equals and
 * hashCode. Changing them while the object is a hash key or set member breaks lookup.
 */
public final class Commodity {
    public final String originalEnglishName;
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
        // The id default is substituted before the argument checks, so the checks see the
        // defaulted value. For example, i = 32 | 128 = 160 gives id "" and newsItemUnread 0 while
        // keeping marketRateUnread as passed. Bits below 32 are never read here.
        if ((i & 32) != 0) {
            id = "";
        }
        a_2.e(originalEnglishName, "originalEnglishName");
        a_2.e(englishName, "englishName");
        a_2.e(hindiName, "hindiName");
        a_2.e(color, "color");
        a_2.e(svgLink, "svgLink");
        a_2.e(id, "id");
        this.originalEnglishName = originalEnglishName;
        this.englishName = englishName;
        this.hindiName = hindiName;
        this.color = color;
        this.svgLink = svgLink;
        this.id = id;
        this.marketRateUnread = (i & 64) != 0 ? 0L : marketRateUnread;
        this.newsItemUnread = (i & 128) != 0 ? 0L : newsItemUnread;
        // Bit 256 yields null, not false, so "not known" stays distinct from an explicit false.
        this.isAlreadySelected = (i & 256) != 0 ? null : isAlreadySelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Commodity)) return false;

        Commodity that = (Commodity) obj;
        if (!a_2.a(this.originalEnglishName, that.originalEnglishName)) return false;
        if (!a_2.a(this.englishName, that.englishName)) return false;
        if (!a_2.a(this.hindiName, that.hindiName)) return false;
        if (!a_2.a(this.color, that.color)) return false;
        if (!a_2.a(this.svgLink, that.svgLink)) return false;
        if (!a_2.a(this.id, that.id)) return false;
        if (this.marketRateUnread != that.marketRateUnread) return false;
        if (this.newsItemUnread != that.newsItemUnread) return false;
        if (!a_2.a(this.isAlreadySelected, that.isAlreadySelected)) return false;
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
        // Folds the long like Long.hashCode: high 32 bits XOR low 32 bits. For example, 5L gives 5
        // and 1L << 32 gives 1.
        result = 31 * result + (int) (marketRateUnread ^ (marketRateUnread >>> 32));
        result = 31 * result + (int) (newsItemUnread ^ (newsItemUnread >>> 32));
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
