package tip;

import com.weltetec.depthEditor.app.page.result.BaseResultPageContext;

import media.MediaMetadata;
import media.MediaType2;

/**
 * The enhanced image that the result page applied in place of its export (the enhance task's
 * reprocessed file): once applied, saving and sharing use it.
 */
public class ResultSession {

    public final BaseResultPageContext pageContext;
    public MediaMetadata metadata;

    public ResultSession(BaseResultPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public void markApplied() {
        metadata = MediaMetadata.create(MediaType2.STATIC_IMAGE, pageContext.getReprocessFilePath(), null);
    }

    /** Null until an enhanced result has been applied. */
    public MediaMetadata getMetadata() {
        return metadata;
    }
}
