/*
 * Empty final class with no members, usable only as a type.
 */
package app.undo;

public final class ExtraCommandTag {
}
