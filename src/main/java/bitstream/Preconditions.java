package bitstream;

import android.text.TextUtils;

import app.util.StateChecks;

import app.io.FailFast;

/**
 * Simple static methods to be called at the start of your own methods to verify correct arguments and state.
 */
public final class Preconditions {

  /**
   * Ensures the truth of an expression.
   */
  public static void assertTrue(boolean expression) {
    if (!expression) {
      // No exception is thrown here directly. The result of a false expression is whatever
      // FailFast.fail() does.
      FailFast.fail();
    }
  }

  /**
   * Ensures the truth of an expression.
   */
  public static void checkArgument(boolean expression, Object errorMessage) {
    if (!expression) {
      // String.valueOf turns a null message into "null" instead of failing.
      throw new IllegalArgumentException(String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures that {@code index} lies within {@code start} (inclusive) and {@code limit} (exclusive).
   */
  public static int checkElementIndex(int index, int start, int limit) {
    // start is inclusive and limit is exclusive. The index is returned so the call can be used
    // inline.
    if (index < start || index >= limit) {
      throw new IndexOutOfBoundsException();
    }
    return index;
  }

  /**
   * Ensures that a string passed as an argument is not empty.
   */
  public static String checkNotEmpty(String string) {
    if (!TextUtils.isEmpty(string)) {
      return string;
    }
    FailFast.fail();
    // If fail() returns, callers receive null for null or empty input.
    return null;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   */
  public static void checkArgument(boolean expression) {
    if (!expression) {
      throw new IllegalArgumentException();
    }
  }

  public static <T> T checkNotNull(T reference) {
    return requireNonNull(reference);
  }

  public static <T> T checkNotNull(T reference, Object errorMessage) {
    if (reference == null) {
      throw new NullPointerException(String.valueOf(errorMessage));
    }
    return reference;
  }

  public static <T> T requireNonNull(T obj) {
    if (obj == null) {
      throw new NullPointerException();
    }
    return obj;
  }

  /**
   * Ensures the truth of an expression involving state.
   */
  public static void checkState(boolean expression, Object errorMessage) {
    if (!expression) {
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
  }

  /**
   * Ensures the truth of an expression involving state.
   */
  public static void requireTrue(boolean expression) {
    if (!expression) {
      // The failure path is delegated to p1_2.a() rather than throwing here.
      StateChecks.throwIllegalState();
    }
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method is not null.
   */
  public static <T> T ensureNotNull(T reference) {
    if (reference != null) {
      return reference;
    }
    StateChecks.throwIllegalState();
    // This is reached only if p1_2.a() returns, and then null is passed through.
    return null;
  }

  /**
   * Ensures that an object reference passed as a parameter to the calling method with message {@code errorMessage}
   * is not null.
   */
  public static <T> T checkNotNullState(T reference, Object errorMessage) {
    if (reference == null) {
      // Unlike checkNotNull, a null here is reported as IllegalStateException.
      throw new IllegalStateException(String.valueOf(errorMessage));
    }
    return reference;
  }
}
