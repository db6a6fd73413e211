/*
 * Value object wrapping a single identifier string; it is the Identifier type that copyWithDetails
 * creates. equals matches any Session.Record.Identifier with an equal string, and hashCode is
 * derived from that string alone.
 */
package app.model;

public final class User extends Session.Record.Identifier {
  public final String identifier;

  public User(String identifier) {
    this.identifier = identifier;
  }

  @Override public String getIdentifier() {
    return identifier;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Session.Record.Identifier) {
      Session.Record.Identifier that = (Session.Record.Identifier) o;
      // A null identifier throws NullPointerException here and in hashCode.
      return (this.identifier.equals(that.getIdentifier()));
    }
    return false;
  }

  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= identifier.hashCode();
    return h;
  }

  @Override public String toString() {
    return "User{"
        + "identifier=" + identifier
        + "}";
  }
}
