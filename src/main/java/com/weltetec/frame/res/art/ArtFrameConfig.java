/*
 * Plain holder for three string measurements of an art frame.
 */
package com.weltetec.frame.res.art;

public class ArtFrameConfig {
    public String size;

    public String inset;

    public String textureInset;
}
