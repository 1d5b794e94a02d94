/*
 * Empty final marker type; ImportImgState's constructor takes one and ignores it.
 */
package app.depth2;

public final class ImportNodeTag {
}
