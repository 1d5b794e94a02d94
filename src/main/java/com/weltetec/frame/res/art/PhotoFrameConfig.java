/*
 * Settings for one frame, held as a Bundle that is filled from the first object in a JSON asset.
 */
package com.weltetec.frame.res.art;

import android.os.Bundle;
import android.util.Log;

import java.util.List;

import app.util.JsonUtil;

import common.ErrorReporter;

import app.util2.FileUtils2;

public class PhotoFrameConfig {

    private static final String TAG = "ArtFrameConfig";

    public Bundle bundle = new Bundle();

    public static PhotoFrameConfig fromJsonAssetsPath(String jsonPath) {
        try {
            List<Bundle> bundles = JsonUtil.jsonStringToBundleList(FileUtils2.readStringFromAsset(jsonPath));
            PhotoFrameConfig config = new PhotoFrameConfig();
            // Only the first Bundle in the list is kept; an empty list throws here and ends up in
            // the catch.
            config.bundle.putAll(bundles.get(0));
            return config;
        } catch (Exception e) {
            Log.e(TAG, "fromJson: ", e);
            ErrorReporter.report();
            // On any failure the error is logged and reported, and an empty config is returned, so
            // callers never receive null.
            return new PhotoFrameConfig();
        }
    }
}
