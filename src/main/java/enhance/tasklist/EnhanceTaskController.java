/*
 * Holds the task list page's state: all tasks plus HD and magic subsets, the selection mode and
 * the selected tasks. reloadTasks pulls tasks from EnhanceTaskManager, splits them by type and
 * posts a refresh event that the adapter rebinds against. A 2000 ms polling loop started by resume
 * keeps refreshing while the manager reports a server stage. Item clicks either toggle selection
 * or open the matching enhance or edit page. Deletion cancels unfinished tasks, removes them from
 * the manager and its cache, and deletes their files on a background thread.
 */
package enhance.tasklist;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTaskType;
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditJumpData;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageContext;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageUtil;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaJumpCallBack;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import enhance.EnhanceTaskManager;
import app.zalmevik.ElvoLiaManager;
import app.core2.PageNavigator;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;
import app.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

public class EnhanceTaskController {
    public EnhanceTaskPageContext pageContext;
    public boolean selectionMode;
    /**
     * The selection is compared with contains and remove, so it depends on EnhanceTask equality
     * and may hold tasks from either subset.
     */
    public final List<EnhanceTask> selectedTasks = new ArrayList<>();
    public List<EnhanceTask> allTasks = new ArrayList<>();
    public List<EnhanceTask> hdTasks = new ArrayList<>();
    public List<EnhanceTask> magicTasks = new ArrayList<>();

    public EnhanceTaskController(EnhanceTaskPageContext pageContext) {
        this.pageContext = pageContext;
    }

    /**
     * Replaces the selection with every task in the current category that shouldShowTask accepts.
     */
    public void refreshSelection() {
        List<EnhanceTask> currentList = getCurrentTasks();
        selectedTasks.clear();
        for (EnhanceTask displayedTask : currentList) {
            if (shouldShowTask(displayedTask)) {
                selectedTasks.add(displayedTask);
            }
        }
    }

    public void setSelectionMode(boolean selectionMode) {
        // The selection is cleared only when the mode actually changes, but a refresh is posted in
        // every case.
        if (selectionMode != this.selectionMode) {
            clearSelection();
        }
        this.selectionMode = selectionMode;
        postRefreshEvent();
    }

    public final void scheduleRefresh() {
        ThreadUtils.postDelayed(this::periodicRefresh, 2000L);
    }

    public final boolean shouldShowTask(EnhanceTask task) {
        return task.stateAtLeastDownloaded() || task.hasError() || !task.isComplete();
    }


    public void clearSelected() {
        selectedTasks.clear();
    }

    public void clearSelection() {
        selectedTasks.clear();
    }

    public void cancelSelected() {
        cancelAndDeleteTasks(selectedTasks);
    }

    /**
     * Tasks are removed from the manager and the cache is saved first. File deletion then runs on
     * a worker thread using a copy of the list, because the caller's list, often selectedTasks, is
     * cleared before that thread runs. Magic tasks are copied into new objects for their separate
     * deletion.
     */
    public void cancelAndDeleteTasks(List<EnhanceTask> tasks) {
        if (tasks == null || tasks.isEmpty()) return;
        List<Integer> ids = new ArrayList<>(tasks.size());
        List<EnhanceTask> magicTasks = new ArrayList<>(tasks.size());
        for (EnhanceTask task : tasks) {
            if (!task.isComplete()) {
                task.cancel = true;
            }
            ids.add(task.id);
            if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                EnhanceTask t = new EnhanceTask();
                t.copyValueFrom(task);
                magicTasks.add(t);
            }
        }
        EnhanceTaskManager.getInstance().removeTasksByIds(ids);
        EnhanceTaskManager.getInstance().saveToCache();
        final List<EnhanceTask> list = new ArrayList<>(tasks);
        tasks.clear();
        ThreadUtils.execute(() -> {
            EnhanceTaskManager.getInstance().deleteTaskFiles(list);
            ElvoLiaManager.INSTANCE.deleteTasksAsync(magicTasks);
        });

        reloadTasks();
    }


    public int getSelectedCount() {
        return selectedTasks.size();
    }

    public List<EnhanceTask> getCurrentTasks() {
        // Any category mode other than hdMode falls back to the magic list.
        if (pageContext.getCategoryMode() == EnhanceTaskPageContext.hdMode) {
            return hdTasks;
        }
        return magicTasks;
    }

    public boolean hasDeletableTask() {
        for (EnhanceTask task : getCurrentTasks()) {
            if (task.canBeDelete()) {
                return true;
            }
        }
        return false;
    }

    public void restartRefresh() {
        scheduleRefresh();
    }

    public boolean isSelectionMode() {
        return selectionMode;
    }

    public boolean isAllSelected() {
        // Only the sizes are compared, so a selection holding tasks from the other category could
        // still match.
        if (isSelectionLimited()) return true;
        return selectedTasks.size() == getCurrentTasks().size();
    }

    public boolean isSelected(EnhanceTask task) {
        return selectedTasks.contains(task);
    }

    public boolean isSelectionLimited() {
        return false;
    }


    /**
     * Returns Unit-typed null so it can serve as a Kotlin callback. The page refreshes first, and
     * an edit page is pushed only when a project model came back.
     */
    public final Unit onMagicEditResult(ElvoLiaJumpCallBack it) {
        pageContext.refreshTasks();
        if (it != null && it.getPrjFileModel() != null) {
            new ElvoLiaEditPageContext(PageNavigator.getInstance(), it.getPrjFileModel()).push();
        }
        return null;
    }

    public final Unit openEditPage(EnhanceTask task, PrjFileModel model) {
        // With no model loaded, a null project id is passed on.
        String prjId = model != null ? model.id : null;

        // The original media location is set first with a no-op callback. The reprocessed file is
        // then passed along, and its callback receives the edit result.
        ElvoLiaEditPageUtil.INSTANCE.updateFileLocation(
            new ElvoLiaEditJumpData(new FileLocation(task.editMedia.file, 0), prjId),
            task.userImagePath, it -> null);

        ElvoLiaEditPageUtil.INSTANCE.onEditDataUpdate(
            new ElvoLiaEditJumpData(new FileLocation(task.reprocessFile, 0), prjId),
            task.userImagePath, this::onMagicEditResult);
        return null;
    }

    /**
     * While the page is switching, the method returns without rescheduling, which ends the loop
     * until restartRefresh starts it again. Refreshes need the network, and the loop keeps running
     * only while a server stage remains.
     */
    public final void periodicRefresh() {
        if (pageContext.isSwitching()) {
            return;
        }
        if (FeatureFlags.isNetworkAvailable()) {
            postRefreshEvent();
        }
        if (EnhanceTaskManager.getInstance().hasServerStage()) {
            scheduleRefresh();
        }
    }

    public void reloadTasks() {
        // The list returned by the manager is reversed in place, and the HD and magic lists keep
        // that reversed order. Tasks of any other type appear only in allTasks.
        allTasks = EnhanceTaskManager.getInstance().getTasks();
        Collections.reverse(allTasks);
        hdTasks.clear();
        magicTasks.clear();
        for (EnhanceTask task : allTasks) {
            if (task.enhanceType == EnhanceTaskType.HD_ENHANCE) {
                hdTasks.add(task);
            } else if (task.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                magicTasks.add(task);
            }
        }
        postRefreshEvent();
    }


    public final void postPositionChange(int position) {
        Event event = new Event(5);
        event.putExtraInfo("CHANGE_POSITION", position);
        pageContext.dispatchEvent(event);
    }

    public final void postRefreshEvent() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }

    public void onItemClick(int position, EnhanceTask data) {
        // In selection mode, a task that shouldShowTask rejects is ignored.
        if (selectionMode) {
            if (shouldShowTask(data)) {
                boolean flag = isSelectionLimited();
                if (isSelected(data)) {
                    selectedTasks.remove(data);
                } else {
                    if (flag) {
                        // 已达上限时不再添加。
                        return;
                    }
                    selectedTasks.add(data);
                }

                // A change in limit state can affect every row, so the whole list refreshes;
                // otherwise only the clicked position is updated.
                if (flag != isSelectionLimited()) {
                    // 上限状态变化，刷新列表。
                    postRefreshEvent();
                } else {
                    postPositionChange(position);
                }
                return;
            }
        } else {
            if (data.enhanceType == EnhanceTaskType.HD_ENHANCE) {
                ImageEnhancePageContext newPageContext = new ImageEnhancePageContext(pageContext.getManager(), data);
                newPageContext.push();
            } else if (data.enhanceType == EnhanceTaskType.MAGIC_ENHANCE) {
                // A finished magic task loads its project by the original media path before
                // opening the editor, while an unfinished one opens the magic processing page.
                if (data.isComplete()) {
                    pageContext.reloadTasks();
                    ElvoLiaManager manager = ElvoLiaManager.INSTANCE;
                    manager.loadProjectByKey(data.editMedia.file, modelNullable -> {
                        openEditPage(data, modelNullable);
                        return null;
                    });
                } else {
                    ElvoLiaPageContext elvoLiaPageContext = new ElvoLiaPageContext(pageContext.getManager(), data);
                    elvoLiaPageContext.push();
                }
            }
        }
    }

    public void showOptionPopup(int position, EnhanceTask data, int x, int y) {
        pageContext.getHeaderBar().bindTask(data, x, y);
    }

    public void release() {
    }

    /**
     * Restarts polling and then reloads, so the first refresh reflects the current tasks.
     */
    public void resume() {
        restartRefresh();
        reloadTasks();
    }
}
