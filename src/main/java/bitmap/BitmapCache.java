package bitmap;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import lensdetail.LensDetailHelper;

/**
 * The edit page module EditPageModules.bitmapCache, built with the edit page context. The overlay
 * layer hands it to its lens detail holder as that popup's state (LensDetailHelper).
 */
public class BitmapCache extends LensDetailHelper {

    public BitmapCache(BaseEditPageContext pageContext) {
        super(pageContext);
    }
}
