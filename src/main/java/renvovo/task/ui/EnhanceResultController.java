/*
 * Holds the task picked from the recent-task list, together with the popup position, and saves
 * that task to the gallery. bindTask stores the task and coordinates and shows the layer. saveTask
 * captures the task, reloads the list, queues dispatchSave on a single worker thread and dismisses
 * the layer. HD tasks save their reprocessed file directly. Other task types load their project
 * and then go through the edit page, reuse an exported image, or wait for an edit-data update.
 * Result handlers then refresh the list and show a success dialog or report an error.
 */
package renvovo.task.ui;

import android.net.Uri;

import analytics.EnhanceEvents;
import analytics.OneKeyExportEventTracker;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpCallBack;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageUtil;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.export2.ElvoLiaSession;
import app.zalmevik.ElvoLiaManager;
import app.media.MediaManager;
import app.util.ThreadUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import common.ErrorReporter;

import purchase2.SaveResultDialog;

import layer.BaseLoadingTextLayer;

public class EnhanceResultController extends BaseLoadingTextLayer {

    public EnhanceTaskPageContext pageContext;
    public EnhanceTask task;
    /**
     * Holds the popup coordinates, x at index 0 and y at index 1, written by bindTask. getPosition
     * returns this same array, not a copy.
     */
    public final int[] position = new int[2];
    
    // 单线程执行器，用于序列化保存操作
    public final ExecutorService saveExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r);
        t.setName("ResultPageSaveWorker");
        return t;
    });

    public EnhanceResultController(BasePageContext<?> context) {
        super(context);
        this.pageContext = (EnhanceTaskPageContext) context;
    }

    /**
     * Reads the bound task, so call it only between bindTask and clearTask, while task is
     * non-null.
     */
    public boolean isTaskComplete() {
        return this.task.isComplete();
    }

    /**
     * The task is set to null before dismissing, so later getTask calls return null.
     */
    public void clearTask(){
        this.task = null;
        dismiss();
    }

    public void deleteTask() {
        pageContext.showRecentHeader();
    }

    public void saveTask() {
        // The field is copied into a local so the save is locked to this task. clearTask or a
        // later bindTask may replace the field before the worker runs.
        final EnhanceTask currentTask = this.task;
        
        pageContext.reloadTasks();

        // 提交保存任务
        saveExecutor.execute(() -> dispatchSave(currentTask));
        dismiss();
    }

    public void bindTask(EnhanceTask task,int x,int y){
        this.task = task;
        this.position[0] = x;
        this.position[1] = y;
        show();
    }

    public EnhanceTask getTask(){
        return this.task;
    }

    public int[] getPosition(){
        return this.position;
    }

    /**
     * A null Uri here only reports the error and does not refresh the list. On success the save is
     * recorded through EnhanceEvents.
     */
    public final void onHdSaveResult(Uri uri) {
        if (uri == null) {
            ErrorReporter.report();
        } else {
            pageContext.refreshTasks();
            EnhanceEvents.reportRecentTaskSaveSuccess();
            SaveResultDialog successDialog = new SaveResultDialog(pageContext.getView());
            successDialog.show();
        }
    }

    /**
     * Runs on the save worker. An HD task is written straight to the gallery and its Uri is handed
     * to onHdSaveResult through ThreadUtils. Every other type loads the project keyed by the edit
     * media file and continues in saveMagicTask.
     */
    public final void dispatchSave(EnhanceTask task) {
        if (task.enhanceType == EnhanceTaskType.HD_ENHANCE) {
            // This reads the parameter task, so later changes to the field do not affect it.
            Uri uri = MediaManager.saveImageToGallery(pageContext.getView(), task.reprocessFile);
            ThreadUtils.runOnUiThread(() -> onHdSaveResult(uri));
        } else {
            ElvoLiaManager.INSTANCE.loadProjectByKey(task.editMedia.file, prjFileModel -> saveMagicTask(task,prjFileModel));
        }
    }

    /**
     * Callback for loadProjectByKey. With no project, it falls back to saving the reprocessed
     * file. With a project, a supported device opens the edit page and checks the updated data.
     * Otherwise an existing exported image is reused, and if there is none, the save waits for
     * onEditDataUpdate. Returns null to fit the Kotlin Unit signature.
     */
    public final Unit saveMagicTask(EnhanceTask task, PrjFileModel prjFileModel) {
        if (prjFileModel == null) {
            saveExecutor.execute(() -> saveReprocessedFile(task));
        } else {
            // The export path comes from the project id and its preset type. It may be null, and
            // both the middle branch and onMagicResultReady check for that.
            String path = ElvoLiaManager.INSTANCE.getExportImagePath(prjFileModel.id, prjFileModel.renderModel.getElvoLiaModel().getPresetType());
            
            if (ElvoLiaSession.INSTANCE.isDeviceSupported()) {
                ElvoLiaEditJumpData jumpData = new ElvoLiaEditJumpData(new FileLocation(task.editMedia.file, 0), prjFileModel.id);
                ElvoLiaEditJumpData updateData = new ElvoLiaEditJumpData(new FileLocation(task.reprocessFile, 0), prjFileModel.id);
                
                // The result of the enter callback is ignored. Completion is reported only through
                // the canSave flag of updateDataAndCheck.
                ElvoLiaEditPageUtil.INSTANCE.enterEditPage(jumpData, task.userImagePath, src -> null);
                ElvoLiaEditPageUtil.INSTANCE.updateDataAndCheck(updateData, task.userImagePath, canSave -> onMagicSaveResult(canSave));
            } else if (path != null && new File(path).exists()) {
                // Reuse the already exported image
                saveExecutor.execute(() -> exportToPath(path));
            } else {
                ElvoLiaEditJumpData jumpData = new ElvoLiaEditJumpData(new FileLocation(task.editMedia.file, 0), prjFileModel.id);
                ElvoLiaEditJumpData updateData = new ElvoLiaEditJumpData(new FileLocation(task.reprocessFile, 0), prjFileModel.id);
                
                ElvoLiaEditPageUtil.INSTANCE.enterEditPage(jumpData, task.userImagePath, src -> null);
                
                ElvoLiaEditPageUtil.INSTANCE.onEditDataUpdate(updateData, task.userImagePath, callBack -> onMagicResultReady(path,callBack));
            }
        }
        return null;
    }

    public final void saveReprocessedFile(EnhanceTask task) {
        Uri uri = MediaManager.saveImageToGallery(pageContext.getView(), task.reprocessFile);
        ThreadUtils.runOnUiThread(() -> onSaveResult(uri));
    }

    public final void exportToPath(String path) {
        Uri uri = MediaManager.saveImageToGallery(pageContext.getView(), path);
        ThreadUtils.runOnMainThread(() -> onExportFinished(uri));
    }

    /**
     * Exports only when the callback carries a project and the path names an existing file;
     * otherwise it just refreshes the list. The session is released in both cases.
     */
    public final Unit onMagicResultReady(String path, ElvoLiaJumpCallBack callBack) {
        if (callBack.getPrjFileModel() == null || path == null || !new File(path).exists()) {
            pageContext.refreshTasks();
        } else {
            saveExecutor.execute(() -> exportPathAsync(path));
        }

        ElvoLiaSession.INSTANCE.release();
        return null;
    }

    /**
     * Releases the session first. If canSave is false, it reports the error and refreshes. If
     * true, it refreshes, counts the save and shows the success dialog.
     */
    public final Unit onMagicSaveResult(Boolean canSave) {
        ElvoLiaSession.INSTANCE.release();
        if (!canSave) {
            ErrorReporter.report();
            pageContext.refreshTasks();
        } else {
            pageContext.refreshTasks();
            OneKeyExportEventTracker.INSTANCE.trackStandaloneRecentTaskSaveCount();
            SaveResultDialog successDialog = new SaveResultDialog(pageContext.getView());
            successDialog.show();
        }
        return null;
    }

    public final void exportPathAsync(String path) {
        Uri uri = MediaManager.saveImageToGallery(pageContext.getView(), path);
        ThreadUtils.runOnMainThread(() -> onSaveFinished(uri));
    }

    /**
     * onSaveResult and onExportFinished repeat this logic. They refresh the list either way,
     * report a null Uri as a failure, and on success count the save and show the dialog.
     */
    public final void onSaveFinished(Uri uri) {
        if (uri == null) {
            ErrorReporter.report();
            pageContext.refreshTasks();
        } else {
            pageContext.refreshTasks();
            OneKeyExportEventTracker.INSTANCE.trackStandaloneRecentTaskSaveCount();
            SaveResultDialog successDialog = new SaveResultDialog(pageContext.getView());
            successDialog.show();
        }
    }

    public final void onSaveResult(Uri uri) {
        if (uri == null) {
            ErrorReporter.report();
            pageContext.refreshTasks();
        } else {
            pageContext.refreshTasks();
            OneKeyExportEventTracker.INSTANCE.trackStandaloneRecentTaskSaveCount();
            SaveResultDialog successDialog = new SaveResultDialog(pageContext.getView());
            successDialog.show();
        }
    }

    public final void onExportFinished(Uri uri) {
        if (uri == null) {
            ErrorReporter.report();
            pageContext.refreshTasks();
        } else {
            pageContext.refreshTasks();
            OneKeyExportEventTracker.INSTANCE.trackStandaloneRecentTaskSaveCount();
            SaveResultDialog successDialog = new SaveResultDialog(pageContext.getView());
            successDialog.show();
        }
    }
}
