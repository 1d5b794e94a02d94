/*
 * Shared boxed constants; DEFAULT_VALUE refers to the same Integer as VALUE_ZERO.
 */
package app.constants;

public final class Constants {
    public static final Integer VALUE_ONE = 1;
    public static final Boolean FLAG_OFF = false;
    public static final Integer VALUE_ZERO = 0;
    public static final Integer DEFAULT_VALUE = VALUE_ZERO;
}
