package enhance.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core2.PageNavigator;
import app.renvovo.EnhanceMediaPaths;
import enhance.EnhanceTaskManager;

/** The enhance task list: saved tasks come back after a restart, newest first; a deleted one leaves the list, the saved list and its files. */
@RunWith(RobolectricTestRunner.class)
public class EnhanceTaskControllerTest {

    @Test
    public void deletedTaskLeavesListCacheAndFiles() throws Exception {
        MMKV.initialize(RuntimeEnvironment.getApplication());
        EnhanceTaskManager manager = EnhanceTaskManager.getInstance();
        manager.tasks.clear();
        EnhanceTask older = finishedTask(manager);
        EnhanceTask newer = finishedTask(manager);
        manager.saveToCache();
        manager.tasks.clear();
        manager.loadFromCache(); // a later start

        EnhanceTaskController list = new EnhanceTaskPageContext(PageNavigator.getInstance()).taskState;
        list.reloadTasks();
        assertEquals(Arrays.asList(newer.id, older.id), ids(list.hdTasks));
        list.setSelectionMode(true);
        list.onItemClick(0, list.hdTasks.get(0));
        list.cancelSelected();

        assertEquals(Arrays.asList(older.id), ids(list.hdTasks));
        manager.tasks.clear();
        manager.loadFromCache();
        assertEquals(Arrays.asList(older.id), ids(manager.getTasks()));
        for (int i = 0; i < 2000 && new File(newer.reprocessFile).exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(new File(newer.reprocessFile).exists());
        assertTrue(new File(older.reprocessFile).exists());
    }

    private static EnhanceTask finishedTask(EnhanceTaskManager manager) throws Exception {
        EnhanceTask task = manager.createTask();
        task.processState = EnhanceTask.STATE_COMPLETE;
        task.reprocessFile = EnhanceMediaPaths.createEnhanceOutputPath();
        assertTrue(new File(task.reprocessFile).createNewFile());
        manager.addTask(task);
        return task;
    }

    private static List<Integer> ids(List<EnhanceTask> tasks) {
        List<Integer> ids = new ArrayList<>();
        for (EnhanceTask task : tasks) {
            ids.add(task.id);
        }
        return ids;
    }
}
