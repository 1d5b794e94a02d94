/*
 * Base class for project services that report preset-edit events for the current project's lens,
 * reading the project through the supplier bound to the page context. Subclasses decide through
 * shouldShowTip whether a tip applies. refreshLensTip always reports "edit done", and also reports
 * "non-default" when no tip applies.
 */
package app.torvifen;

import analytics.LensEventReporter;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import projectfile.ProjectFileService;

public abstract class LensTipPage extends ProjectFileService {
    public LensTipPage(BaseEditPageContext pageContext) {
        super(pageContext::getProjectFile);
    }

    public abstract boolean shouldShowTip();

    public void refreshLensTip() {
        String lensId = projectSupplier.get().getRenderModel().getLensId();
        LensEventReporter.reportPresetEditDone(lensId);
        if (!shouldShowTip()) {
            LensEventReporter.reportPresetEditDoneNonDefault(lensId);
        }
    }

    @Override
    public void activate() {
        // Reports the enter event only on a transition from inactive to active, so repeated calls
        // do nothing.
        if (isActive()) return;
        super.activate();
        LensEventReporter.reportPresetEditEnter(projectSupplier.get().getRenderModel().getLensId());
    }
}
