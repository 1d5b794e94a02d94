/*
 * Holds one compile-time int constant, TEXT_RES_ID, for shared use.
 */
package app.res2;

public final class TextResIds {
    public static final int TEXT_RES_ID = 2131952783;
}
