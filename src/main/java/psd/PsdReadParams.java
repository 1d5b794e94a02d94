package psd;

import yb0.l_2;

/**
 * psd的读写参数
 */
public class PsdReadParams extends l_2<PsdReadParams> {
}
