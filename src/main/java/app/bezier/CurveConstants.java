/*
 * Declares a final class with no fields, methods or constructors.
 */
package app.bezier;

public final class CurveConstants {
}
