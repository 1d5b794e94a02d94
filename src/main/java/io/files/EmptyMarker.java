/*
 * A final class with no members, so all it carries is its type.
 */
package io.files;

public final class EmptyMarker {
}
