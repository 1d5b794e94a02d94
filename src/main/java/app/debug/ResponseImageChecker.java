package app.debug;

import android.content.res.AssetManager;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;

import app.realtime.ResponseImageDownloader;

import app.util2.FileUtils2;

import java.io.File;
import java.io.IOException;

/**
 * Looks up response images by name, both in app files storage and in the bundled assets, under the
 * "realTimeResponseImage/" folder.
 */
public class ResponseImageChecker {

    public final BasePageContext<?> pageContext;

    public ResponseImageChecker(BasePageContext<?> pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * A missing file starts a download and returns false at once. The file is not yet present when
     * this returns, so callers must check again later.
     */
    public boolean hasLocalImage(String imageName) {
        if (imageName == null) {
            return false;
        }

        String localPath = FileUtils2.getFilesFilePath(
                "realTimeResponseImage/" + imageName
        );
        if (new File(localPath).exists()) {
            return true;
        } else {
            ResponseImageDownloader.getInstance().downloadIfNeeded();
            return false;
        }
    }

    public boolean hasAssetImage(String imageName) {
        if (imageName == null) {
            return false;
        }

        AssetManager assetManager = pageContext
                .getManager()
                .getContext()
                .getAssets();
        // AssetManager.list returns the entries under a folder path. A non-empty result is taken
        // to mean the name exists, so an empty folder counts as absent. Read errors count as
        // absent too.
        try {
            String[] files = assetManager.list(
                    "realTimeResponseImage/" + imageName
            );
            return files != null && files.length > 0;
        } catch (IOException e) {
            return false;
        }
    }

    public BasePageContext<?> getPageContext() {
        return pageContext;
    }

    /**
     * The real-time response view redraws from the page's adjusting states on each page event;
     * this asks for one (after a parameter drag is committed or reset).
     */
    public void refresh() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    /** Once no parameter is adjusted any more, the view hides itself on the next page event. */
    public void hide() {
        refresh();
    }
}
