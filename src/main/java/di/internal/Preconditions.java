package di.internal;

import app.util.NullChecks;

/** Static null-check helpers. */
public final class Preconditions {

  /**
   * Throws a {@link NullPointerException} if the given {@link Object} is {@code null}; otherwise
   * returns the given {@link Object}.
   */
  public static <T> T requireNonNull(T instance) {
    // getClass() throws NullPointerException on null without building a message.
    instance.getClass();
    return instance;
  }

  /**
   * Reports {@code errorMessage} as an error if the given {@link Object} is {@code null};
   * otherwise returns the given {@link Object}.
   *
   * @param errorMessage the message to use if {@code instance} is {@code null}
   */
  public static <T> T checkNotNull(T instance, String errorMessage) {
      if (instance != null) {
	      return instance;
      }

      // Only null input reaches this line.
      NullChecks.throwNullPointer(errorMessage);

      return null;
  }

  /**
   * Throws an {@link IllegalStateException} if the {@code reference} is null.
   *
   * @param generatedModuleType the generated module type
   * @param reference the reference contained by the module
   */
  public static <T> void checkSet(T reference, Class<T> generatedModuleType) {
    if (reference == null) {
        // getCanonicalName() gives the dotted source name, with nested classes written as
        // Outer.Inner.
        throw new IllegalStateException(generatedModuleType.getCanonicalName() + " must be set");
    }
  }

  /**
   * Reports an error if the {@code providesReference} is {@code null}; otherwise returns the
   * reference.
   *
   * @param providesReference the invocation of the {@code @Provides} method
   */
  public static <T> T checkProvidesNonNull(T providesReference) {
    if (providesReference != null) {
	    return providesReference;
    }

    NullChecks.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
    return null;
  }
}
