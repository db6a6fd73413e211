/*
 * Immutable AutoValue model of a session: top-level strings and ids, a payload of named byte
 * blobs, and a nested Record tree with profile, stats, detail breakdowns, platform and user.
 * AutoValue generates the concrete classes and builders from these abstract accessors.
 * copyWithDetails is the one method with logic: it returns a copy whose record has a new
 * timestamp, an active flag and optionally a user. List-valued properties are typed as
 * UnmodifiableList, so callers cannot change them through the accessors.
 */
package app.model;

import com.google.auto.value.AutoValue;

import java.nio.charset.Charset;

@AutoValue
public abstract class Session {
  public abstract int getLevel();

  public abstract String getName();

  public abstract String getRegion();

  public abstract String getLabel();

  public abstract String getDeviceId();

  public abstract String getToken();

  public abstract Payload getStats();

  public abstract Record getRecord();

  public abstract SessionBuilder toBuilder();

  /**
   * Returns a new Session built through toBuilder and leaves this one unchanged. With a null
   * record the copy carries the same values as the original. With a null id the user stays as the
   * record's builder already holds it. For example, copyWithDetails(1000L, true, "u1") yields a
   * record with timestamp 1000, active true and user identifier "u1".
   */
  public Session copyWithDetails(final long time, final boolean state, final String id) {
    final SessionBuilder builder = toBuilder();
    final Record record = getRecord();

    if (record != null) {
      // The builder starts from this record's values, so only the fields set below differ in the
      // copy.
      final Session.Record.RecordBuilder recordBuilder = record.getBuilderRef();

      // The primitive time is boxed to Long for setTimestamp.
      recordBuilder.setTimestamp(time).setActive(state);

      if (id != null) {
        // also builds here; this result is not used
        recordBuilder.setUser(new User(id)).build();
      }

      // The user set above is included here, because setUser acted on this same builder.
      builder.setRecord(recordBuilder.build());
    }

    return builder.build();
  }

  /**
   * Charset looked up once when the class loads and shared as a constant; UTF-8 is available on
   * every Java platform.
   */
  public static final Charset UTF8 = Charset.forName("UTF-8");

  @AutoValue.Builder
  public static abstract class SessionBuilder {
    public abstract SessionBuilder setRecord(Record record);

    public abstract Session build();
  }

  @AutoValue
  public static abstract class Credentials {
    public abstract String getKey();
    public abstract String getSecret();
  }

  @AutoValue
  public static abstract class Metrics {
    public abstract int getCode();
    public abstract int getFlags();
    public abstract long getStartTime();
    public abstract long getEndTime();
    public abstract long getDuration();
    public abstract int getCount();
    public abstract String getTag();
    public abstract String getHost();

    @AutoValue.Builder
    public static abstract class MetricsBuilder {}
  }

  /**
   * Holds a content type together with a list of file entries, each a byte array with a name.
   */
  @AutoValue
  public static abstract class Payload {
    public abstract String getContentType();
    public abstract UnmodifiableList<FileEntry> getFiles();

    @AutoValue
    public static abstract class FileEntry {
      public abstract byte[] getData();
      public abstract String getName();
    }
  }

  @AutoValue
  public static abstract class Record {
    public abstract Profile getConfig();
    public abstract Stats getSummary();
    /**
     * Boxed Long; under AutoValue's default rules it must be non-null when built, and
     * copyWithDetails always sets it.
     */
    public abstract Long getTimestamp();
    public abstract UnmodifiableList<Detail> getItems();
    public abstract String getTitle();
    public abstract int getPriority();
    public abstract String getSubtitle();
    public abstract Platform getOwner();
    public abstract long getSize();
    public abstract Identifier getUser();
    public abstract boolean isActive();

    @AutoValue.Builder
    public static abstract class RecordBuilder {
      public abstract RecordBuilder setTimestamp(Long timestamp);

      public abstract RecordBuilder setActive(boolean active);

      public abstract RecordBuilder setUser(Identifier user);

      public abstract Record build();
    }

    /**
     * Returns a builder holding this record's values; copyWithDetails edits the copy through it.
     */
    public abstract RecordBuilder getBuilderRef();

    @AutoValue
    public static abstract class Profile {
      public abstract String getAddress();
      public abstract AvatarInfo getAvatar();
      public abstract String getBio();
      public abstract String getCity();
      public abstract String getEmail();
      public abstract String getName();
      public abstract String getPhone();

      @AutoValue
      public static abstract class AvatarInfo {
        public abstract String getUrl();
      }
    }

    @AutoValue
    public static abstract class Stats {
      public abstract int getWidth();
      public abstract int getHeight();
      public abstract long getLength();
      public abstract String getUnit();
      public abstract String getLabel();
      public abstract String getCaption();
      public abstract long getTimeout();
      public abstract int getRetries();
      public abstract boolean isEnabled();

      @AutoValue.Builder
      public static abstract class StatsBuilder {}
    }

    @AutoValue
    public static abstract class Detail {
      public abstract long getCreated();
      public abstract String getNote();
      public abstract Summary getSummary();
      public abstract Range getRange();
      public abstract Breakdown getMetrics();

      @AutoValue.Builder
      public static abstract class DetailBuilder {
        public abstract Detail build();
      }

      /**
       * Returns a builder holding this detail's values, used in the same way as the record's.
       */
      public abstract DetailBuilder getBuilderRef();

      @AutoValue
      public static abstract class Range {
        public abstract String getLabel();
      }

      @AutoValue
      public static abstract class Summary {
        public abstract Double getAverage();
        public abstract int getMin();
        public abstract long getTotal();
        public abstract int getMax();
        public abstract long getCount();
        public abstract boolean isComplete();

        @AutoValue.Builder
        public static abstract class SummaryBuilder {}
      }

      @AutoValue
      public static abstract class Breakdown {
        public abstract UnmodifiableList<Credentials> getItems();
        public abstract Boolean getEnabled();
        public abstract int getRank();
        public abstract Extras getInfo();
        public abstract UnmodifiableList<Credentials> getExtras();
        public abstract DetailInfo getDetailInfo();

        @AutoValue.Builder
        public static abstract class DetailInfo {
        }

        @AutoValue
        public static abstract class Extras {
          public abstract Metrics getSource();
          public abstract UnmodifiableList<EntryRange> getEntries();
          public abstract Node getKind();
          public abstract EntryLabel getSummaryRef();
          public abstract UnmodifiableList<Group> getRanges();

          @AutoValue
          public static abstract class EntryLabel {
            public abstract long getStart();
            public abstract String getName();
            public abstract String getValue();
          }

          @AutoValue
          public static abstract class EntryRange {
            public abstract long getStart();
            public abstract String getStartLabel();
            public abstract long getEnd();
            public abstract String getEndLabel();
          }

          @AutoValue
          public static abstract class Group {
            public abstract String getName();
            public abstract int getCount();
            public abstract UnmodifiableList<Member> getMembers();

            @AutoValue
            public static abstract class Member {
              public abstract long getFirstSeen();
              public abstract long getLastSeen();
              public abstract String getName();
              public abstract int getRank();
              public abstract String getNote();

              @AutoValue.Builder
              public static abstract class MemberBuilder {}
            }
          }

          @AutoValue
          public static abstract class Node {
            public abstract int getDepth();
            public abstract UnmodifiableList<Group.Member> getChildren();
            public abstract String getTitle();
            /**
             * Points to the enclosing Node, so nodes form a chain upward by depth.
             */
            public abstract Node getParent();
            public abstract String getText();
          }
        }
      }
    }

    /**
     * Implemented by OperatingSystem, whose equals compares against any Platform.
     */
    @AutoValue
    public static abstract class Platform {
      public abstract String getBuildVersion();
      public abstract int getPlatform();
      public abstract String getVersion();
      public abstract boolean isJailbroken();
    }

    /**
     * Implemented by User; copyWithDetails wraps a plain string id in one.
     */
    @AutoValue
    public static abstract class Identifier {
      public abstract String getIdentifier();
    }
  }
}
