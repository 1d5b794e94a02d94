/*
 * Runs a project thumbnail export and keeps an exporting flag that blocks overlapping exports and
 * drives a loading view. An export call sets the flag, dispatches a pause event and writes the
 * JPEG. It then registers a result callback for this project's prjThumbExport output on the main
 * controller's touch graph node and starts an async queue. The result handler clears the flag,
 * shows a toast and runs the caller's callback.
 */
package app.tune.dialog;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.graph.GraphNode;

import analysis.AnalysisResult;

import app.depth2.PagePreviewUpdater;
import app.depth2.ProcessContext;

import common.ErrorReporter;

import toast.ToastUtil;

import app.core2.PageNavigator;

public class ThumbExportController {
    public final BaseEditPageContext pageContext;
    public boolean exporting;

    public final int projectId;

    public ThumbExportController(BaseEditPageContext pageContext) {
        final ProcessContext cc = PageNavigator.getInstance().getMainController();
        ErrorReporter.check(() -> cc != null);
        // The project id is taken once here, with -1 when no main controller exists; later output
        // lookups use this id.
        projectId = cc == null ? -1 : cc.getId();
        this.pageContext = pageContext;
    }

    public final void resetExporting() {
        if (!exporting) return;
        exporting = false;
        dispatchEvent(Event.EventTypes.pause);
    }

    public boolean isExporting() {
        return exporting;
    }

    public final void onThumbExported(Runnable callback, AnalysisResult m) {
        // Unfinished results are ignored, so the callback runs only once the result is finished.
        if (!m.isFinished()) return;

        if (m.isSuccess()) {
            resetExporting();
            ToastUtil.show("缩略图保存成功");
        } else if (m.isFailed()) {
            resetExporting();
            ToastUtil.show("缩略图保存失败");
        } else {
            ErrorReporter.report();
        }

        if (callback != null) {
            callback.run();
        }
    }

    /**
     * Behaves the same as onThumbExported; exportThumbToPath registers it.
     */
    public final void onThumbExportedWithPath(Runnable callback, AnalysisResult m) {
        if (!m.isFinished()) return;

        if (m.isSuccess()) {
            resetExporting();
            ToastUtil.show("缩略图保存成功");
        } else if (m.isFailed()) {
            resetExporting();
            ToastUtil.show("缩略图保存失败");
        } else {
            ErrorReporter.report();
        }

        if (callback != null) {
            callback.run();
        }
    }

    public final void dispatchEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    public void exportThumb(Runnable callback) {
        if (exporting) return; // in exporting
        // The flag is set before any work, so a second call during the export returns at the guard
        // above.
        exporting = true;

        dispatchEvent(Event.EventTypes.pause);
        PagePreviewUpdater.exportToJpeg(pageContext.getProjectFile());

        final ProcessContext cc = PageNavigator.getInstance().getMainController();
        if (cc == null) {
            ErrorReporter.report();
            return;
        }

        final GraphNode<?> r = cc.getTouchController();
        r.getOutputs(projectId, "prjThumbExport", m -> onThumbExported(callback, m));
        r.startAsyncQueue("releaseAfterFinishExportPrjThumb", null, null);
    }

    public void exportThumbToPath(Runnable callback, String path) {
        if (exporting) return; // in exporting
        exporting = true;

        dispatchEvent(Event.EventTypes.pause);
        PagePreviewUpdater.exportJpegTo(pageContext.getProjectFile(), path);

        final ProcessContext cc = PageNavigator.getInstance().getMainController();
        if (cc == null) {
            ErrorReporter.report();
            return;
        }

        final GraphNode<?> r = cc.getTouchController();
        r.getOutputs(projectId, "prjThumbExport", m -> onThumbExportedWithPath(callback, m));
        r.startAsyncQueue("releaseAfterFinishExportPrjThumb", null, null);
    }
}
