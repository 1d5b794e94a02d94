/*
 * Holds two fixed integer id constants, named as layout ids, for shared use.
 */
package app.context2;

public final class LayoutIds {
    public static final int firstLayoutId = 2131558431;
    public static final int secondLayoutId = 2131558597;
}
