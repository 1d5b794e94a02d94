/*
 * A final class with no state and only a public no-argument constructor.
 */
package app.process;

public final class EmptyMarker {
    public EmptyMarker() {
    }
}
