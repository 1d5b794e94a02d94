package toolbar;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import filterintroduce.FilterIntroduceController;

/**
 * The edit page module EditPageModules.toolbarManager, built with the edit page context. The overlay
 * layer hands it to its filter introduce holder as that popup's state (FilterIntroduceController).
 */
public class ToolbarManager extends FilterIntroduceController {

    public ToolbarManager(BaseEditPageContext pageContext) {
        super(pageContext);
    }
}
