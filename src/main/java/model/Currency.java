/*
 * Pairs a currency's full name with its short name as a value object. Both are required non-null,
 * and equals and hashCode use exactly these two fields, so the pair works as a map key or set
 * element.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public final class Currency {
    public final String name;
    public final String shortName;

    public Currency(String name, String shortName) {
        super();
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        this.name = name;
        this.shortName = shortName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Currency)) return false;

        Currency that = (Currency) obj;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.shortName, that.shortName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Example: name "A" with shortName "B" hashes to 31 * 65 + 66 = 2081.
        int result = name.hashCode();
        result = 31 * result + shortName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Currency(name=" + this.name + ", shortName=" + this.shortName + ")";
    }
}
