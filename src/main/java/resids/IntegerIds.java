/*
 * Four named int constants; being compile-time constants, their values are copied into code that
 * reads them.
 */
package resids;

/** Resource ids. */
public final class IntegerIds {
  public static final int first=0x7f130004;

  public static final int second=0x7f13023d;

  public static final int third=0x7f130249;

  public static final int fourth = 0x7f13024a;
}
