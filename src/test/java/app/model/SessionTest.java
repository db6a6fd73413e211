/*
 * Drives Session.copyWithDetails through small hand-written subclasses. TestSession and TestRecord
 * store only what the copy touches and return builders seeded from their current values, so the
 * test can see which record fields change and check that the original stays intact. A second test
 * checks the value equality and hashing of OperatingSystem and User.
 */
package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Session.copyWithDetails, and the equality of the record's values (OperatingSystem, User). The
 * AutoValue processor does not run on this code, so the test writes the two value classes the copy
 * goes through, as the generated ones would be: immutable, with a builder that starts from a copy.
 */
public class SessionTest {

    @Test
    public void copyReplacesTimeStateAndUserOfTheRecordOnly() {
        // Kept in a variable so the copy's owner can be compared by identity.
        OperatingSystem os = new OperatingSystem(1, "14", "UP1A", false);
        Session session = new TestSession(new TestRecord(5L, false, new User("ram"), os));

        // Expected result: timestamp 99, active true, a user built from the id, and the owner
        // carried over unchanged.
        Session copy = session.copyWithDetails(99L, true, "sita");

        assertEquals(Long.valueOf(99L), copy.getRecord().getTimestamp());
        assertTrue(copy.getRecord().isActive());
        assertEquals(new User("sita"), copy.getRecord().getUser());
        // The record builder has no owner setter and passes the outer owner into the new
        // TestRecord, so the very same instance must come back.
        assertSame(os, copy.getRecord().getOwner());
        // Both builders work on their own copies of the fields, so the original session still
        // reports 5.
        assertEquals(Long.valueOf(5L), session.getRecord().getTimestamp());
        // Without an id the user is kept.
        assertEquals(new User("ram"), session.copyWithDetails(7L, false, null).getRecord().getUser());
    }

    @Test
    public void platformAndUserAreEqualByValue() {
        OperatingSystem os = new OperatingSystem(1, "14", "UP1A", false);
        assertEquals(os, new OperatingSystem(1, "14", "UP1A", false));
        assertEquals(os.hashCode(), new OperatingSystem(1, "14", "UP1A", false).hashCode());
        // Only the last flag differs, and that alone must break equality.
        assertNotEquals(os, new OperatingSystem(1, "14", "UP1A", true));
        assertEquals(new User("ram"), new User("ram"));
        assertEquals(new User("ram").hashCode(), new User("ram").hashCode());
        assertNotEquals(new User("ram"), new User("sita"));
    }

    /**
     * Minimal Session: only getRecord and toBuilder carry data. Its builder starts from the
     * current record, and build wraps whichever record was set in a new TestSession.
     */
    static final class TestSession extends Session {
        final Record record;

        TestSession(Record record) { this.record = record; }

        @Override public Record getRecord() { return record; }
        @Override public SessionBuilder toBuilder() {
            return new SessionBuilder() {
                Record r = record;
                @Override public SessionBuilder setRecord(Record r) { this.r = r; return this; }
                @Override public Session build() { return new TestSession(r); }
            };
        }
        /**
         * The remaining members return fixed defaults; the assertions never read them.
         */
        @Override public int getLevel() { return 0; }
        @Override public String getName() { return null; }
        @Override public String getRegion() { return null; }
        @Override public String getLabel() { return null; }
        @Override public String getDeviceId() { return null; }
        @Override public String getToken() { return null; }
        @Override public Payload getStats() { return null; }
    }

    /**
     * Minimal record holding the four fields the test asserts; every other member returns a
     * default.
     */
    static final class TestRecord extends Session.Record {
        final Long timestamp;
        final boolean active;
        final Identifier user;
        final Platform owner;

        TestRecord(Long timestamp, boolean active, Identifier user, Platform owner) {
            this.timestamp = timestamp; this.active = active; this.user = user; this.owner = owner;
        }

        @Override public Long getTimestamp() { return timestamp; }
        @Override public boolean isActive() { return active; }
        @Override public Identifier getUser() { return user; }
        @Override public Platform getOwner() { return owner; }
        /**
         * Each call returns a fresh builder seeded with this record's time, flag and user; the
         * owner has no setter and is always copied into the built record.
         */
        @Override public RecordBuilder getBuilderRef() {
            return new RecordBuilder() {
                Long t = timestamp; boolean a = active; Identifier u = user;
                @Override public RecordBuilder setTimestamp(Long t) { this.t = t; return this; }
                @Override public RecordBuilder setActive(boolean a) { this.a = a; return this; }
                @Override public RecordBuilder setUser(Identifier u) { this.u = u; return this; }
                @Override public Session.Record build() { return new TestRecord(t, a, u, owner); }
            };
        }
        @Override public Profile getConfig() { return null; }
        @Override public Stats getSummary() { return null; }
        @Override public UnmodifiableList<Detail> getItems() { return null; }
        @Override public String getTitle() { return null; }
        @Override public int getPriority() { return 0; }
        @Override public String getSubtitle() { return null; }
        @Override public long getSize() { return 0; }
    }
}
