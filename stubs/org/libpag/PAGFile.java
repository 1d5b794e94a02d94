// Stand-in for libpag's org.libpag.PAGFile (libpag is not served by Maven Central): only the members the
// app calls. Load checks that the .pag asset can be opened; the animation itself is not decoded.
package org.libpag;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class PAGFile {

    private PAGFile() {
    }

    /** Returns null when the asset can't be read, as the library does. */
    public static PAGFile Load(AssetManager manager, String path) {
        if (manager == null || path == null) {
            return null;
        }
        try (InputStream in = manager.open(path)) {
            return new PAGFile();
        } catch (IOException e) {
            return null;
        }
    }
}
