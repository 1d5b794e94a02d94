package com.example.lowlightenhance.ml;

import android.graphics.Bitmap;

/**
 * The low-light classifier that HdrTuneRenderNode asks which HDR setting a photo takes (the class
 * ids of ParamsCache.getParams and WelveRioModel.Mode). Its model file is in no file of this
 * build, so it has no model: a() classes nothing and answers Mode.NOT_CLASSIFIED (-1), for which
 * ParamsCache gives its plain HDR config; b() has nothing to free.
 */
public class LLClassifyModel {

    /** WelveRioModel.Mode.NOT_CLASSIFIED: the photo is not classed. */
    public static final int NOT_CLASSIFIED = -1;

    /** The class of the photo; with no model, NOT_CLASSIFIED. */
    public int a(Bitmap bitmap) {
        return NOT_CLASSIFIED;
    }

    /** Frees the model. */
    public void b() {
    }
}
