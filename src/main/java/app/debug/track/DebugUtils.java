/*
 * Declares an empty final class with no members.
 */
package app.debug.track;

public final class DebugUtils {
}
