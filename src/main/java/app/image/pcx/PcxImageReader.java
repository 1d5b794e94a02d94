package app.image.pcx;

import ac0.o_2;

import java.io.IOException;
import java.nio.ByteOrder;

import yb0.d_2;
import yb0.e_2;
import yb0.j_2;

/**
 * Reader for PCX images; samples are read little-endian, and it reports the single PCX format and
 * its extensions.
 */
public class PcxImageReader extends yb0.a_2<PcxReadParam> {
    public static final String defaultExtension;
    public static final String[] extensions;

    static {
        e_2 format = e_2.PCX;
        defaultExtension = format.getDefaultExtension();
        extensions = format.getExtensions();
    }

    public PcxImageReader() {
        super(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public o_2 k(zb0.a_2 reader, PcxReadParam param) throws j_2, IOException {return null; }

    @Override
    public d_2[] i() {
        return new d_2[]{e_2.PCX};
    }

    @Override
    public String[] h() {
        return extensions;
    }
}
