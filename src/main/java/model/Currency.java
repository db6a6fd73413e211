package model;

import x2.a_2;

/**
 * Equal only when both name and shortName match. hashCode calls hashCode on both with no null
 * branch.
 */
public final class Currency {
    public final String name;
    public final String shortName;

    public Currency(String name, String shortName) {
        super();
        a_2.e(name, "name");
        a_2.e(shortName, "shortName");
        this.name = name;
        this.shortName = shortName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Currency)) return false;

        Currency that = (Currency) obj;
        if (!a_2.a(this.name, that.name)) return false;
        if (!a_2.a(this.shortName, that.shortName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        result = 31 * result + shortName.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Currency(name=" + this.name + ", shortName=" + this.shortName + ")";
    }
}
