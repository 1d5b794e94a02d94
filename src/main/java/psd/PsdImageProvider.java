package psd;

import ac0.o_2;

import java.io.IOException;

import yb0.d_2;
import yb0.e_2;
import yb0.j_2;

/**
 * psd格式的解析器
 */
public class PsdImageProvider extends yb0.a_2<PsdReadParams> {
    public final static String defaultExtension = e_2.PSD.getDefaultExtension();

    public final static String[] extensions = e_2.PSD.getExtensions();
    @Override
    public String[] h() {
        // A copy is returned so callers cannot change the shared static array.
        return extensions.clone();
    }

    @Override
    public d_2[] i() {
        // The only format this provider reports is PSD, matching the extensions returned by h().
        return new d_2[]{
                e_2.PSD,
        };
    }

    @Override
    public o_2 k(zb0.a_2 input, PsdReadParams params) throws j_2, IOException {
        return null;
    }
}
