/*
 * Holds one identifier string as a concrete ProcessDetails.Info.Base, with a nested Builder that
 * must receive a non-null identifier before build creates the instance. Equality accepts any Base
 * whose getIdentifier matches, and hashCode derives from the identifier alone.
 */
package app.identity;

import common.ErrorReporter;

public final class UserIdentifier extends ProcessDetails.Info.Base {
  public final String identifier;

  public UserIdentifier(String identifier) {
    this.identifier = identifier;
  }

  @Override
  public String getIdentifier() {
    return identifier;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Base subclass with an equal identifier counts as equal, not only another UserIdentifier.
    if (o instanceof ProcessDetails.Info.Base) {
      ProcessDetails.Info.Base that = (ProcessDetails.Info.Base) o;
      return this.identifier.equals(that.getIdentifier());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    // For identifier "a" (hashCode 97) this yields 1000003 ^ 97 = 999970.
    h$ *= 1000003;
    h$ ^= identifier.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "User{"
        + "identifier=" + identifier
        + "}";
  }

  public static final class Builder extends ProcessDetails.Info.Base.Builder {
    public String identifier;

    public Builder() {
    }

    @Override
    public ProcessDetails.Info.Base.Builder setIdentifier(String identifier) {
      if (identifier == null) {
        app.util.NullChecks.throwNullPointer("Null identifier");
        // Reached only if throwNullPointer returns; the stored identifier is left unchanged.
        return null;
      }
      this.identifier = identifier;
      return this;
    }

    @Override
    public ProcessDetails.Info.Base build() {
      String missing = "";
      if (identifier == null) {
        missing += " identifier";
      }
      if (!missing.isEmpty()) {
        ErrorReporter.fail("Missing required properties:" + missing);
        return null;
      }
      return new UserIdentifier(
          identifier);
    }
  }
}
