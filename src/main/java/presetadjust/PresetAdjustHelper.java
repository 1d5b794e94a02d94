package presetadjust;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.presetAdjustHelper, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class PresetAdjustHelper {
    public final BaseEditPageContext pageContext;

    public PresetAdjustHelper(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
