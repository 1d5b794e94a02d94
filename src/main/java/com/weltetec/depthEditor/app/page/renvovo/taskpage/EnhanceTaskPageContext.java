/*
 * Holds the state of the recent enhance-task page: the category (hdMode or portraitMode), the task
 * list controller, and the controllers for the header, bottom delete panel and loading view, all
 * created with this context. Actions coming from the activity change selection mode, selection or
 * category here, then dispatch Event.EventTypes.pause so the activity redraws. On creation the
 * page reports entry analytics for its category and marks completed tasks viewed, and onEnter
 * marks them again. Devices below Android P without FeatureFlags enabled are kept in the HD
 * category.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import android.app.Activity;
import android.os.Build;

import analytics.EnhanceEvents;
import analytics.OneKeyExportEventTracker;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaIntroduce.ElvoLiaIntroducePageContext;

import enhance.EnhanceTaskManager;

import enhance.tasklist.EnhanceTaskController;

import java.util.ArrayList;
import java.util.List;

import renvovo.task.ui.BottomDeleteController;
import renvovo.task.ui.DeleteConfirmController;
import renvovo.task.ui.EnhanceResultController;

import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.core2.PageNavigator;

import app.tune.dialog.LoadingState;

public class EnhanceTaskPageContext extends BasePageContext<EnhanceTaskPageActivity> {

    /**
     * These are mutable statics; the activity compares getCategoryMode against hdMode, so the two
     * values must stay distinct.
     */
    public static int hdMode = 0;
    public static int portraitMode = 1;

    public final DeleteConfirmController recentTaskHeader = new DeleteConfirmController(this);
    public final BottomDeleteController bottomBar = new BottomDeleteController(this);
    public final EnhanceResultController headerBar = new EnhanceResultController(this);
    public final EnhanceTaskController taskState = new EnhanceTaskController(this);
    public final LoadingState deleteBar = new LoadingState(this);

    public int categoryMode;

    public EnhanceTaskPageContext(PageNavigator pageNavigator) {
        this(pageNavigator, hdMode);
    }

    public EnhanceTaskPageContext(PageNavigator pageNavigator, int initialMode) {
        super(pageNavigator);
        categoryMode = initialMode;
        // This overrides the requested mode, so old devices always start in HD, and the activity
        // hides the tabs on them.
        if (isOldDevice()) {
            categoryMode = hdMode;
        }
    }

    public boolean isSelectAllShown() {
        return taskState.isSelectionMode() && taskState.hasDeletableTask();
    }

    public boolean isDeleteVisible() {
        return !taskState.isSelectionMode() && taskState.hasDeletableTask();
    }

    public DeleteConfirmController getRecentTaskHeader() {
        return recentTaskHeader;
    }

    public int getCategoryMode() {
        return categoryMode;
    }

    public BottomDeleteController getBottomBar() {
        return bottomBar;
    }

    public LoadingState getDeleteBar() {
        return deleteBar;
    }

    public EnhanceResultController getHeaderBar() {
        return headerBar;
    }

    public EnhanceTaskController getTaskState() {
        return taskState;
    }

    public void refreshTasks() {
        // refreshTasks deactivates the LoadingState and reloadTasks activates it.
        deleteBar.deactivate();
    }

    public boolean isAllSelected() {
        return taskState.isAllSelected();
    }

    public void showHeaderMenu() {
        recentTaskHeader.show();
    }

    public void exitSelectionMode() {
        taskState.setSelectionMode(false);
    }

    public void deleteSelectedTasks() {
        // In selection mode, the selected tasks are cancelled. Otherwise only the task held by
        // headerBar is cancelled and deleted, through a one-item list. Either way, both panels are
        // reset and selection mode is turned off.
        if (taskState.isSelectionMode()) {
            taskState.cancelSelected();
        } else {
            List<EnhanceTask> tasks = new ArrayList<>(1);
            tasks.add(headerBar.getTask());
            taskState.cancelAndDeleteTasks(tasks);
        }
        bottomBar.reset();
        headerBar.reset();
        taskState.setSelectionMode(false);
    }

    public void showRecentHeader() {
        recentTaskHeader.show();
    }

    public void enterSelectionMode() {
        // The bottom panel is shown before selection mode is switched on.
        bottomBar.show();
        taskState.setSelectionMode(true);
    }

    public void toggleSelectAll() {
        // Works as a toggle: when all tasks are selected the selection is cleared, otherwise
        // refreshSelection runs. The dispatch then redraws the grid and the select-all button.
        if (!taskState.isAllSelected()) {
            taskState.refreshSelection();
        } else {
            taskState.clearSelected();
        }
        dispatchEvent(Event.EventTypes.pause);
    }

    public void switchToHdCategory() {
        // The category cannot change during selection mode, and tapping the current category does
        // nothing.
        if (categoryMode != hdMode && !taskState.isSelectionMode()) {
            categoryMode = hdMode;
            dispatchEvent(Event.EventTypes.pause);
        }
    }

    public void switchToPortraitCategory() {
        if (categoryMode != portraitMode && !taskState.isSelectionMode()) {
            categoryMode = portraitMode;
            dispatchEvent(Event.EventTypes.pause);
        }
    }

    public void closeTaskPage() {
        PageNavigator pageNavigator = PageNavigator.getInstance();
        // If an ElvoLia intro page is on the stack, the navigator pops back to it; otherwise only
        // this page is dismissed.
        if (pageNavigator.hasPageOfType(ElvoLiaIntroducePageContext.class)) {
            pageNavigator.popUntil(ElvoLiaIntroducePageContext.class);
        } else {
            this.dismiss();
        }
    }

    public boolean isOldDevice() {
        // Example: API 27 with the flag off counts as old, while API 28, or any level with the
        // flag on, does not.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P && !FeatureFlags.isEnabled();
    }

    public void reloadTasks() {
        deleteBar.activate();
    }

    @Override
    public Class<? extends Activity> getActivityClass() {
        return EnhanceTaskPageActivity.class;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Entry is reported through a different tracker for each category.
        if (categoryMode == hdMode) {
            EnhanceEvents.reportRecentTaskEnter();
        } else {
            OneKeyExportEventTracker.instance.trackStandaloneRecentTaskEnterCount();
        }
        EnhanceTaskManager.getInstance().markCompleteViewed();
        taskState.release();
    }

    @Override
    public void onEnter() {
        super.onEnter();
        EnhanceTaskManager.getInstance().markCompleteViewed();
    }

    @Override
    public void onShow() {
        super.onShow();
        taskState.resume();
    }
}
