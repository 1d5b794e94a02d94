package app.image.pcx;

import yb0.l_2;

/**
 * Read options; -1 in the index fields means no plane or band was chosen.
 */
public class PcxReadParam extends l_2<PcxReadParam> {
    public int flags = 0;
    public int planeIndex = -1;
    public int bandIndex = -1;
}
