/*
 * Acts as the app-wide entry point for project files. One instance, created on the main thread,
 * owns the AutoSaver and the PrjFileStore that maps file locations to project ids. It opens and
 * closes the current project, reads models and saves bitmaps through the store's IO queue, and
 * prunes or moves location records. It also hands out builders and factories that share its store.
 * Blocking variants must be called off the main thread and wait on a latch; async variants start
 * on the main thread and post their results back to it.
 */
package app.project;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.bitmaputil.BitmapUtil;
import app.migrate.ProjectMigrator;
import app.pool2.Consumer;
import app.util.ThreadUtils;

import common.ErrorReporter;

import app.util.StackTraces;

/**
 * 工程文件管理器
 */
public class PrjFileManager {
    /**
     * Shared with every builder and factory this manager creates, so all of them record into the
     * same mappings.
     */
    public final PrjFileStore store;
    public final AutoSaver listenerHub;

    public PrjFileManager() {
        // The instance is made when ManagerHolder is first loaded, so the first getInstance call
        // must come from the main thread.
        ThreadUtils.assertMainThread();
        store = new PrjFileStore(this);
        listenerHub = new AutoSaver(this);
    }

    public static PrjFileManager getInstance() {
        return ManagerHolder.getInstance();
    }

    public String getCachePath(FileLocation location) {
        return store.getFileDateLabel(location);
    }

    public FileLocation findLocationByPath(String filePath) {
        // Iterates over a copy of the store's locations and returns the first whose path merely
        // contains filePath, so a.jpg also matches /x/aa.jpg. Returns null when none matches.
        List<FileLocation> allFileLocations = new ArrayList<>(store.getAllFileLocations());
        for (FileLocation allFileLocation : allFileLocations) {
            if(allFileLocation.path.contains(filePath)){
                return allFileLocation;
            }
        }
        return null;
    }

    public String getPrjDir(String prjId) {
        // Gives the thumbnail path that PrjFilePaths builds for the id.
        return PrjFilePaths.getThumbPath(prjId);
    }

    public FileLocation findMaskLocation(String prjId) {
        // Null when the mask file is absent; otherwise a location with fileFrom 0, as for a file
        // on disk.
        String maskPath = TuneRegionMaskPaths.getMaskPath(prjId);
        if (!new File(maskPath).exists()) {
            return null;
        }
        return new FileLocation(maskPath, 0);
    }

    public FileLocation findSkyMaskLocation(String prjId) {
        String maskPath = TuneRegionMaskPaths.getSkyMaskPath(prjId);
        if (!new File(maskPath).exists()) {
            return null;
        }
        return new FileLocation(maskPath, 0);
    }

    /**
     * 是否有FileLocation的记录
     */
    public boolean hasLocation(FileLocation location) {
        // True if either the project record or the external record exists.
        return store.getPrjFileId(location) != null || store.getExternalPrjFileId(location) != null;
    }

    /**
     * Whether the project recorded for this file already holds a depth result.
     */
    public boolean hasLocalDepth(FileLocation location) {
        // Only the project record is consulted, so an external binding alone gives false.
        String prjId = store.getPrjFileId(location);
        return prjId != null && PrjFilePaths.hasDepthResult(prjId, location.path);
    }

    /**
     * The depth result of the project recorded for this file, the 1:3 one first.
     */
    public String getLocalDepthPath(FileLocation location) {
        String prjId = store.getPrjFileId(location);
        // Index 2 is checked on disk, but the index 1 fallback is returned without a check. prjId
        // is null when the location has no project record.
        String path = PrjFilePaths.getDepthResultPathFor(prjId, location.path, 2);
        if (new File(path).exists()) {
            return path;
        }
        return PrjFilePaths.getDepthResultPathFor(prjId, location.path, 1);
    }

    public boolean hasDepthBitmap(PrjFileModel prjModel) {
        // Only checks that the model's recorded depth path exists on disk.
        return new File(prjModel.depthBitmapPath).exists();
    }

    public boolean hasCurrentProject() {
        return store.getEditingPrjFileId()!=null;
    }

    public String getCurrentProject() {
        return store.getEditingPrjFileId();
    }

    /**
     * 外部使用的打开工程
     */
    public void setCurrentProject(String prjId) {
        ThreadUtils.assertMainThread();
        // Opening the id that is already open does nothing; a different id is reported and not
        // applied.
        if (hasCurrentProject()) {
            if (!TextUtils.equals(getCurrentProject(), prjId)) {
                ErrorReporter.reportError();//已打开就不应该设置另外一个
            }
        } else {
            store.setEditingPrjFileId(prjId);
            listenerHub.isAutoSaving();
        }
    }

    public void closeCurrentProject() {
        ThreadUtils.assertMainThread();
        // Closing when no project is open is reported and changes nothing.
        if (!hasCurrentProject()) {
            ErrorReporter.reportError();
        } else {
            listenerHub.isAutoSaving();
            store.setEditingPrjFileId(null);
        }
    }

    public void reloadPrjList() {
        // Only stops autosaving; nothing is reread here.
        listenerHub.stopAutoSave();
    }

    public PrjFileModel readModelSync(String prjId) {
        // Must run off the main thread, because it blocks until the IO task has run.
        ThreadUtils.assertNotMainThread();
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the lambda hand back the model; it stays null if loading or
        // migration throws.
        PrjFileModel[] array = new PrjFileModel[]{null};
        store.postToIo(() -> {
            try {
                Log.e("PrjFileManager", "waitReadPrjFileModel: id  --2 " + prjId);
                PrjFileModel model = PrjFileStore.loadModel(prjId);
                ProjectMigrator.migrate(model);
                array[0] = model;
            } catch (Exception e) {
                Log.e("PrjFileManager", "waitReadPrjFileModel: ", e);
            } finally {
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            return null;
        }

        return array[0];
    }

    public void readModelAsync(String prjId, Consumer<PrjFileModel> modelConsumer) {
        ThreadUtils.assertMainThread();
        store.postToIo(() -> {
            PrjFileModel model = null;
            try {
                model = PrjFileStore.loadModel(prjId);
                PrjFileModel finalModel = model;
                // Migration runs in place before posting, so the consumer receives the migrated
                // model on the main thread. Any exception delivers null instead.
                ProjectMigrator.migrate(model);
                ThreadUtils.mainHandler.post(() -> modelConsumer.accept(finalModel));
            } catch (Exception e) {
                Log.e("PrjFileManager", "reqReadPrjFileModel: ", e);
                ThreadUtils.mainHandler.post(() -> modelConsumer.accept(null));
            }
        });
    }

    public void saveBitmapAt(Bitmap bitmap, String loadImgPath) {
        ThreadUtils.assertNotMainThread();
        CountDownLatch latch = new CountDownLatch(1);
        // Waits on the latch, which saveBitmapSync counts down even when saving throws. An
        // interruption just returns, without knowing whether the save finished.
        store.runOnIoAndWait(() -> saveBitmapSync(bitmap, loadImgPath, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
        }
    }

    public final void saveBitmapSync(Bitmap bitmap, String path, CountDownLatch latch) {
        // In finally so saveBitmapAt is released even if saving throws.
        try {
            store.saveBitmap(bitmap, path);
        } finally {
            latch.countDown();
        }
    }

    public FileLocation saveDepthBitmapLocation(String cachePath, Bitmap bt) {
        FileLocation[] array = new FileLocation[]{null};
        CountDownLatch latch = new CountDownLatch(1);
        // The returned location holds the path the store chose, with fileFrom 0. It is null if
        // saving throws or the wait is interrupted.
        store.runOnIoAndWait(() -> saveDepthLocation(cachePath, bt, array, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            return null;
        }
        return array[0];
    }

    public final void saveDepthLocation(String cachePath, Bitmap bt, FileLocation[] array, CountDownLatch latch) {
        String path = "";
        try {
            path = store.saveBitmapFile(cachePath, bt);
            array[0] = new FileLocation(path, 0);
        } finally {
            latch.countDown();
        }
    }

    public FileLocation saveBitmapLocation(String cachePath, Bitmap bt) {
        FileLocation[] array = new FileLocation[]{null};
        CountDownLatch latch = new CountDownLatch(1);
        // Works like saveDepthBitmapLocation, but writes through the store's saveBitmapFileAlt.
        store.runOnIoAndWait(() -> saveImageLocation(cachePath, bt, array, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            StackTraces.print(e);
            return null;
        }
        return array[0];
    }

    public final void saveImageLocation(String cachePath, Bitmap bt, FileLocation[] array, CountDownLatch latch) {
        String path = "";
        try {
            path = store.saveBitmapFileAlt(cachePath, bt);
            array[0] = new FileLocation(path, 0);
        } finally {
            latch.countDown();
        }
    }

    /**
     * 外部使用的，绑定工程文件
     */
    public void attachPrjId(FileLocation location, String prjFileId) {
        // Records the id as an external record for the location, separate from the project record
        // that buildInternal keys by the copied image.
        store.putExternalPrjFileId(location, prjFileId);
    }

    /**
     * 外部使用的，解除和工程文件的绑定
     */
    public void detachPrjId(FileLocation location, String prjFileId) {
        // Writes the id as the location's date label through the store; no record is removed here.
        store.putFileDateLabel(location, prjFileId);
    }



    /**
     * 检查所有指向文件的文件路径是否有效
     */
    public void checkMissingFiles() {
        // Starts the pruning on the IO queue with no completion callback, so it needs the main
        // thread.
        removeMissingFilesAsync(null);
    }

    public List<FileLocation> listAllLocations() {
        // Returns a new list, so callers may change it without affecting the store.
        List<FileLocation> list = new ArrayList<>();
        list.addAll(store.getAllFileLocations());
        return list;
    }

    public final void removeMissingFiles(Runnable onFinish) {
        //检查一遍文件路径是否有失效,删除失效的路径记录
        List<FileLocation> allFileLocations = new ArrayList<>(store.getAllFileLocations());
        for (FileLocation fileLocation : allFileLocations) {
            String oldPrjId = store.getPrjFileId(fileLocation);
            if (fileLocation.fileFrom == 0
                    && !new File(fileLocation.path).exists()) {
                // Removes records by project id, which is null when the location has only an
                // external record.
                store.removeFileRecords(oldPrjId);
                // Clears the open project on the main thread when its records were just removed.
                ThreadUtils.mainHandler.post(() -> {
                    if(TextUtils.equals(getCurrentProject(),oldPrjId)){
                        store.setEditingPrjFileId(null);
                    }
                });
            }
        }
        // When reached through removeMissingFilesAsync, onFinish runs on the IO queue, not on the
        // main thread as the move and remove callbacks do.
        if(onFinish!=null){
            onFinish.run();
        }
    }

    public void moveLocationAsyncNow(String oldPath, String newPath, Runnable onFinish) {
        ThreadUtils.assertMainThread();
        store.postToIo(() -> {
            moveLocationAsync(oldPath, newPath, onFinish);
        });
    }

    public final void moveLocationAsync(String oldPath, String newPath, Runnable onFinish) {
        try {
            store.relocateFile(oldPath, newPath);
        } finally {
            // Posted in finally, so onFinish runs on the main thread even if relocating throws.
            ThreadUtils.mainHandler.post(() -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            });
        }
    }

    public void removeLocationNow(String oldPath, Runnable onFinish) {
        ThreadUtils.assertMainThread();
        store.postToIo(() -> {
            removeLocationAsync(oldPath, onFinish);
        });
    }


    public final void removeLocationAsync(String oldPath, Runnable onFinish) {
        try {
            // Passes the path itself to removeFileRecords, whereas removeMissingFiles passes a
            // project id.
            store.removeFileRecords(oldPath);
        } finally {
            ThreadUtils.mainHandler.post(() -> {
                if (onFinish != null) {
                    onFinish.run();
                }
            });
        }
    }

    public void removeMissingFilesAsync(Runnable onFinish) {
        ThreadUtils.assertMainThread();
        store.postToIo(() -> {
            removeMissingFiles(onFinish);
        });
    }

    public Bitmap loadBitmap(String prjId) {
        ThreadUtils.assertNotMainThread();
        // Decodes the argument directly as a file path.
        return BitmapUtil.decodeFile(prjId);
    }

    /**
     * The instance is built on first access to this holder class.
     */
    public static class ManagerHolder {
        public static final PrjFileManager INSTANCE = new PrjFileManager();

        public static PrjFileManager getInstance() {
            return INSTANCE;
        }
    }

    public String getRalriLioRecordDir(String prjFileId) {
        return RalriLioRecordPaths.ralriLioRecordDir(prjFileId);
    }

    public String resolvePath(FileLocation location) {
        // Returns a project id, not a file path: the project record if present, otherwise the
        // external record, which may also be null.
        String prjId = store.getPrjFileId(location);
        if (prjId == null) {
            return getDefinedPath(location);
        }
        return prjId;
    }

    /**
     * 外部使用的，新的工程文件生成器
     */
    public NewPrjFileBuilder newBuilder() {
        // Creates a fresh builder on each call; all builders share this store and the one static
        // building folder.
        return new NewPrjFileBuilder(this);
    }

    /**
     * 外部使用的，新的工程文件模型工厂
     */
    public PrjFileModelFactory newModelFactory() { return new PrjFileModelFactory(this);}

    public void addListener(AutoSaver.SaveCallback saveCallback) {
        // Adding a listener starts autosaving with that callback.
        listenerHub.startAutoSave(saveCallback);
    }

    public String getDefinedPath(FileLocation location) {
        return store.getExternalPrjFileId(location);
    }
}
