package enhance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;

import app.context2.AppContextHolder;

import com.tencent.mmkv.MMKV;
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceTask;
import com.weltetec.depthEditor.app.page.renvovo.bean.TaskMedia;
import com.weltetec.depthEditor.testing.ShadowSe;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import standin.AiServer;

/**
 * An enhance task goes the whole way through the service: upload, submit, the server's queue,
 * download and the result file, as the enhance pages start it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = Application.class, shadows = ShadowSe.class)
public class EnhanceTaskCacheTest {

    @Test
    public void submittedTaskReachesItsResult() throws Exception {
        AiServer server = AiServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            AppContextHolder.setAppContext(context);
            MMKV.initialize(context);

            File photo = new File(context.getFilesDir(), "photo.png");
            Bitmap bitmap = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }

            EnhanceTask task = EnhanceTaskManager.getInstance().createTask();
            task.type = EnhanceTaskCache.TASK_TYPE;
            task.userImagePath = photo.getPath();
            task.editMedia = new TaskMedia();
            task.editMedia.file = photo.getPath();
            List<Integer> states = new ArrayList<>();
            EnhanceTaskCache.getInstance().addListener(task, t -> {
                if (states.isEmpty() || states.get(states.size() - 1) != t.processState) {
                    states.add(t.processState);
                }
            });
            EnhanceTaskCache.getInstance().submitTask(task);

            long end = System.currentTimeMillis() + 30_000;
            while (!states.contains(EnhanceTask.STATE_COMPLETE) && !task.hasErrorNotDueToNetwork()
                    && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("error " + task.errorCode + ", states " + states, EnhanceTask.STATE_COMPLETE, task.processState);
            assertTrue(task.serverId != null && !task.serverId.isEmpty());
            assertEquals(EnhanceTask.STATE_COMPLETE, (int) states.get(states.size() - 1));
            Bitmap result = BitmapFactory.decodeFile(task.reprocessFile);
            assertNotNull(result);
            assertEquals(16, result.getWidth());
            assertEquals(Color.RED, result.getPixel(3, 3));
            assertTrue(EnhanceTaskManager.getInstance().getTasks().contains(task));
        } finally {
            server.stop();
        }
    }
}
