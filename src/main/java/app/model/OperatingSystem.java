/*
 * Value object holding a platform code, two version strings and a jailbreak flag, implementing
 * Session.Record.Platform. equals accepts any Platform implementation whose four values match, not
 * only OperatingSystem instances. hashCode mixes the same four fields, so equal objects hash
 * alike.
 */
package app.model;

public final class OperatingSystem extends Session.Record.Platform {
  public final int platform;
  public final String version;
  public final String buildVersion;
  public final boolean jailbroken;

  public OperatingSystem(
      int platform,
      String version,
      String buildVersion,
      boolean jailbroken) {
    this.platform = platform;
    this.version = version;
    this.buildVersion = buildVersion;
    this.jailbroken = jailbroken;
  }

  @Override public String getBuildVersion() {
    return buildVersion;
  }

  @Override public int getPlatform() {
    return platform;
  }

  @Override public String getVersion() {
    return version;
  }

  @Override public boolean isJailbroken() {
    return jailbroken;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Session.Record.Platform) {
      Session.Record.Platform that = (Session.Record.Platform) o;
      // version and buildVersion are dereferenced directly, so both must be non-null for equals
      // and hashCode to work.
      return (this.platform == that.getPlatform())
           && (this.version.equals(that.getVersion()))
           && (this.buildVersion.equals(that.getBuildVersion()))
           && (this.jailbroken == that.isJailbroken());
    }
    return false;
  }

  @Override public int hashCode() {
    // Each field is folded in by multiplying by 1000003 and then XOR-ing. The boolean contributes
    // 1231 or 1237, the values Boolean.hashCode gives for true and false.
    int h = 1;
    h *= 1000003;
    h ^= this.platform;
    h *= 1000003;
    h ^= version.hashCode();
    h *= 1000003;
    h ^= buildVersion.hashCode();
    h *= 1000003;
    h ^= jailbroken ? 1231 : 1237;
    return h;
  }

  @Override public String toString() {
    return "OperatingSystem{"
        + "platform=" + platform + ", "
        + "version=" + version + ", "
        + "buildVersion=" + buildVersion + ", "
        + "jailbroken=" + jailbroken
        + "}";
  }
}
