package model;

import x2.a_2;

public abstract class Attachment {

    public Attachment() { }
    /**
     * The marker argument is never read. Both subclasses pass null.
     */
    public Attachment(va.e_2 marker) {this(); }

    /**
     * Equality and hash use both name and id. hashCode calls id.hashCode() with no null branch.
     */
    public static final class File extends Attachment {
        public final String name;
        public final String id;

        public File(String name, String id) {
            super(null);
            a_2.e(name, "name");
            this.name = name;
            this.id = id;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof File)) return false;

            File that = (File) obj;
            if (!a_2.a(this.name, that.name)) return false;
            if (!a_2.a(this.id, that.id)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = name.hashCode();
            result = 31 * result + id.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "File(name=" + name + ", id="+ this.id +")";
        }
    }

    /**
     * Equality and hash depend on the link string alone.
     */
    public static final class Link extends Attachment {
        public final String link;

        public Link(String link) {
            super(null);
            a_2.e(link, "link");
            this.link = link;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof Link)) return false;

            Link that = (Link) obj;
            if (!a_2.a(this.link, that.link)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            int result = link.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "Link(link=" + link + ")";
        }
    }
}
