package enhance.tasklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetec.depthEditor.app.StartTest;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.taskpage.EnhanceTaskPageActivity;
import com.weltetec.depthEditor.testing.Finger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.renvovo.EnhanceMediaPaths;
import enhance.EnhanceTaskManager;

/**
 * The enhance task list: saved tasks come back at each start of the program (the splash
 * loads them), one entry a task, newest first; one deleted on the task page, as a user does it,
 * leaves the list, the saved list and its files.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp-xhdpi")
public class EnhanceTaskControllerTest {
    final StartTest run = new StartTest();

    @Test
    public void deletedTaskLeavesListCacheAndFiles() throws Exception {
        restart();
        EnhanceTaskManager manager = EnhanceTaskManager.getInstance();
        EnhanceTask older = finishedTask(manager);
        EnhanceTask newer = finishedTask(manager);
        manager.saveToCache();
        // Two later starts in the same process: each one loads the saved tasks.
        restart();
        Activity home = restart();
        assertEquals("two starts keep one entry a task", Arrays.asList(older.id, newer.id), ids(manager.getTasks()));

        // On the task page from home: the top bar's delete picks, the newer task is tapped, the bar's
        // delete asks; the question's cancel keeps the task, its delete removes it.
        Finger.tap(home, "rl_recent_task");
        EnhanceTaskPageActivity page = (EnhanceTaskPageActivity) run.open("enhance-tasks", run.waitForNextActivity(home));
        EnhanceTaskController list = page.pageContext.taskState;
        assertEquals(Arrays.asList(newer.id, older.id), ids(list.hdTasks));
        Finger.tap(page, "rl_recent_task_delete");
        Finger.tap(page.binding.rvTask.findViewHolderForAdapterPosition(0).itemView);
        Finger.tap(page.bottomBar.binding.btnOk);
        Finger.tap(page.recentTaskHeader.binding.btnCancel);
        assertEquals("cancel keeps the tasks", 2, list.hdTasks.size());
        Finger.tap(page.bottomBar.binding.btnOk);
        Finger.tap(page.recentTaskHeader.binding.btnOk);
        run.settle();

        assertEquals(Arrays.asList(older.id), ids(list.hdTasks));
        restart();
        assertEquals("the saved list holds the one left", Arrays.asList(older.id), ids(manager.getTasks()));
        for (int i = 0; i < 2000 && new File(newer.reprocessFile).exists(); i++) {
            Thread.sleep(10);
        }
        assertFalse(new File(newer.reprocessFile).exists());
        assertTrue(new File(older.reprocessFile).exists());
    }

    /** Closes the open screens and starts the program from its launcher, to home. */
    private Activity restart() throws Exception {
        for (ActivityController<? extends Activity> controller : run.running) {
            controller.pause().stop().destroy();
        }
        run.running.clear();
        Activity home = run.start("enhance-tasks");
        StartTest.assertHomeShows(home);
        return home;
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
