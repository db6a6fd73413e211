/*
 * Models an attachment as one of two final subclasses of an abstract base: File carries a required
 * name and an optional id, and Link carries one required link string. Each subclass compares,
 * hashes and prints only its own fields, and each equals tests for its own class, so a File never
 * equals a Link.
 */
package model;

import kotlin.jvm.internal.Intrinsics;

public abstract class Attachment {

    public Attachment() { }
    /**
     * The marker argument is ignored. The File and Link constructors pass null to reach this
     * overload, which only delegates to the no-argument constructor.
     */
    public Attachment(kotlin.jvm.internal.DefaultConstructorMarker marker) {this(); }

    /**
     * Equality and hash use both name and id; a null id hashes as 0.
     */
    public static final class File extends Attachment {
        public final String name;
        public final String id;

        public File(String name, String id) {
            super(null);
            Intrinsics.checkNotNullParameter(name, "name");
            this.name = name;
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof File)) return false;

            File that = (File) obj;
            if (!Intrinsics.areEqual(this.name, that.name)) return false;
            if (!Intrinsics.areEqual(this.id, that.id)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            // Example: File("a", null) hashes to 31 * 97 + 0 = 3007, since "a".hashCode() is 97.
            result = 31 * result + (id == null ? 0 : id.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "File(name=" + name + ", id="+ this.id +")";
        }
    }

    public static final class Link extends Attachment {
        public final String link;

        public Link(String link) {
            super(null);
            Intrinsics.checkNotNullParameter(link, "link");
            this.link = link;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Link)) return false;

            Link that = (Link) obj;
            if (!Intrinsics.areEqual(this.link, that.link)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Equality and hash rest on link alone, so two Link objects with the same string count
            // as one element in a hash set.
            int result = link.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Link(link=" + link + ")";
        }
    }
}
