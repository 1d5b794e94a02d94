/*
 * Final class with no members; it cannot be subclassed.
 */
package com.weltetec.frame.res.art;

public final class ArtFrameHelper {
}
