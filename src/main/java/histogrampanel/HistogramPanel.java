package histogrampanel;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

/**
 * The edit page module EditPageModules.histogramPanel, built with the edit page context.
 * No file of this version calls a member of it beyond what is written here.
 */
public class HistogramPanel {
    public final BaseEditPageContext pageContext;

    public HistogramPanel(BaseEditPageContext pageContext) {
        this.pageContext = pageContext;
    }
}
