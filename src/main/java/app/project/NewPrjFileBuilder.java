/*
 * Assembles a new project in a temporary building folder, then moves that folder into the
 * project's own folder. Each public step only posts work to the store's IO queue. init copies the
 * original image, setDepthBitmap saves the optional depth image, and buildAsync writes the model
 * JSON, moves the folder and records the location. The steps share the state field, and each
 * checks the state left by the step before it, so they must be called in that order. After a
 * failure, later steps only report, and the build step hands null to the callback.
 */
package app.project;

import android.graphics.Bitmap;
import android.util.Log;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import app.bitmaputil.BitmapUtil;
import app.util.ThreadUtils;
import app.util2.FileUtils2;
import util.FileNameUtils;

import common.ErrorReporter;
import com.weltetec.depthEditor.app.serviceManager.FeatureFlags;

import app.util.StackTraces;

public class NewPrjFileBuilder {

    /**
     * Static, so every builder uses the same building folder, which startPrepare wipes and
     * recreates.
     */
    public static final String buildDir = PrjFilePaths.getBuildingFolder();
    public FileLocation location;
    public final PrjFileStore store;
    /**
     * 0 is idle, 1 means the original was copied, 2 means the depth step is done, 1000 is built
     * and 1001 is failed. It is volatile because the IO steps write it and notifyCallback, posted
     * to the main handler, reads it.
     */
    public volatile int state = 0;

    public NewPrjFileBuilder(PrjFileManager pfm) {
        store = pfm.store;
    }

    /**
     * 异步步骤全部放在后台线程进行
     */
    public NewPrjFileBuilder init(FileLocation location) {
        // Copied because buildInternal rewrites path and fileFrom, and the caller's object must
        // stay unchanged.
        this.location = new FileLocation(location.path, location.fileFrom);
        store.postToIo(this::startPrepare);
        return this;
    }

    /**
     * 提交到后台任务队列执行
     *
     * @param saveDepth 是否保存深度图
     * @param index     深度图索引
     * @param bt        深度图位图,保存的是其副本,副本保存完成后回收
     */
    public NewPrjFileBuilder setDepthBitmap(int index, Bitmap bt, boolean saveDepth) {
        // The copy is taken here on the caller's thread, so the caller may reuse or recycle its
        // own bitmap; finishBitmap recycles the copy. No copy is made when saveDepth is false.
        Bitmap bitmap = saveDepth ? BitmapUtil.copyBitmap(bt) : null;
        store.postToIo(() -> finishBitmap(saveDepth, index, bitmap));
        return this;
    }

    /**
     * 提交到后台任务队列执行
     */
    public void buildAsync(int index, boolean saveDepth, BuildCallback callback) {
        store.postToIo(() -> buildInternal(saveDepth, index, callback));
    }


    public final void startPrepare() {
        if (isFailed()) {
            ErrorReporter.reportError();
            return;
        }
        // Allows only states 0 and 1.
        ErrorReporter.check(this::isIdleOrPrepared);
        try {
            prepareBuildDir();
            copyOrigImage(location);
        } catch (Throwable e) {
            onBuildFailed(e);
            return;
        }
        // Reached only when both the folder setup and the original copy finished without throwing.
        state = 1;
    }

    /**
     * Must run on the IO thread. It discards the partial building folder and marks the builder
     * failed so that later steps stop.
     */
    public final void onBuildFailed(Throwable e) {
        Log.e("NewPrjFileBuilder", "failedBuildingOnError: ", e);
        store.ensureIoThread();
        FileUtils2.deleteRecursively(new File(buildDir));
        state = 1001;
    }

    public final void prepareBuildDir() {
        FileUtils2.deleteRecursively(new File(buildDir));
        FileUtils2.createDirectoryPath(buildDir);
    }

    public void copyOrigImage(FileLocation location) {
        // For example, a file named a.jpg goes to the building folder's origImage/a.jpg.
        String toFile = buildDir + File.separator + "origImage" + File.separator + location.getFilename();
        try {
            FileUtils2.createFileByPath(toFile);
        } catch (IOException e) {
            StackTraces.print(e);
            // If the target file cannot be created the build fails instead of moving to prepared.
            throw new RuntimeException(e);
        }
        // fileFrom 0 copies from the file system and 1 copies from app assets. Any other value, or
        // a failed copy, is reported but does not throw, so the builder still reaches state 1.
        if (location.fileFrom == 0) {
            if (!FileUtils2.copyFile(location.path, toFile)) {
                ErrorReporter.reportError();
            }
        } else if (location.fileFrom == 1) {
            if (!FileUtils2.copyAssetFile(location.path, toFile)) {
                ErrorReporter.reportError();
            }
        } else {
            ErrorReporter.reportError();
        }
    }

    public final void finishBitmap(boolean saveDepth, int index, Bitmap bitmap) {
        if (isFailed()) {
            ErrorReporter.reportError();
            return;
        }
        ErrorReporter.check(this::isPrepared);
        try {
            if (saveDepth) {
                saveDepthBitmap(index, bitmap);
            }
            // Set even when saveDepth is false, so buildInternal's isDone check passes without a
            // depth image.
            state = 2;
        } catch (Throwable e) {
            onBuildFailed(e);
        } finally {
            // Recycled whether the save succeeded or failed; the bitmap is null when no copy was
            // made.
            if (bitmap != null) {
                bitmap.recycle();
            }
        }
    }

    public final void saveDepthBitmap(int index, Bitmap bitmap) {
        // The file goes to depthDetectResult in the building folder, under the name PrjFilePaths
        // gives for the index. A failed save is only reported.
        String depthResultFile = buildDir + File.separator + "depthDetectResult" + File.separator + PrjFilePaths.getDepthFileName(index);
        if (!BitmapUtil.saveToFile(bitmap, depthResultFile)) {
            ErrorReporter.reportError();
        }
    }

    public final void buildInternal(boolean saveDepth, int index, BuildCallback callback) {
        if (isFailed()) {
            ErrorReporter.reportError();
            // The callback still fires on the main thread, and it receives null because state is
            // not 1000.
            ThreadUtils.mainHandler.post(() -> notifyCallback(callback, null));
            return;
        }
        // Each build gets a fresh random UUID as its project id.
        PrjFileModel model = newModel();
        model.setAppVersionCode(FeatureFlags.getAppVersionCode());
        try {
            ErrorReporter.check(this::isDone);
            if(saveDepth){
                // 以原始文件名另存一份深度图
                String oldFileName=buildDir + File.separator + "depthDetectResult" + File.separator + PrjFilePaths.getDepthFileName(index);
                // This second copy is named after the original image: an original IMG_1.jpg gives
                // IMG_1_ followed by the indexed depth file name. The copy result is not checked.
                String newFileName=buildDir + File.separator + "depthDetectResult" + File.separator + FileNameUtils.INSTANCE.getFileNameWithoutExtension(model.origFile.path)+ "_" + PrjFilePaths.getDepthFileName(index);
                FileUtils2.copyFile(oldFileName,newFileName);

                // The model points at the depth file's final path inside the project folder, not
                // at the building folder.
                String depthResultPath = PrjFilePaths.getDepthResultPathFor(model.id,model.getCurUsedImagePath(),index);
                model.depthBitmapPath = depthResultPath;
            }

            // Written before the move so the JSON travels with the folder.
            saveModelJson(model);
            moveToPrjFolder(model);
            // An asset source is first rewritten to the copied original in the project folder, so
            // the external record never holds an asset path. A file source keeps its original path
            // in the external record.
            if(location.fileFrom==1){
                location.path= PrjFilePaths.getOrigImagePath(model.id);
                location.fileFrom=0;
            }
            store.putExternalPrjFileId(location, model.id);
            // The project record is always keyed by the copied original image path with fileFrom
            // 0.
            location.path= PrjFilePaths.getOrigImagePath(model.id);
            location.fileFrom=0;
            store.putPrjFileId(location, model.id);
            Log.e("NewPrjFileBuilder", "waitReadPrjFileModel: id  --1 " + model.id);
            // Set before the callback is posted, so notifyCallback sees success.
            state = 1000;
        } catch (Throwable e) {
            try {
                // The callback is posted even if cleanup throws; state is then not 1000, so the
                // callback receives null.
                onBuildFailed(e);
            } finally {
                ThreadUtils.mainHandler.post(() -> notifyCallback(callback, model));
            }
            return;
        }
        ThreadUtils.mainHandler.post(() -> notifyCallback(callback, model));
    }

    /**
     * Deletes any existing folder for that id, then tries a rename and falls back to copying. A
     * failed copy is only reported.
     */
    public final void moveToPrjFolder(PrjFileModel model) {
        String allPdDir = PrjFilePaths.getPrjFolder(model.id);
        try {
            FileUtils2.deleteRecursively(new File(allPdDir));
            if (!new File(buildDir).renameTo(new File(allPdDir))) {
                if (!FileUtils2.copyFolder(buildDir, allPdDir)) {
                    Log.e("NewPrjFileBuilder", "moveBuildingNewPrjFolderToAllPrjFileFolder: " + buildDir);
                    Log.e("NewPrjFileBuilder", "moveBuildingNewPrjFolderToAllPrjFileFolder: " + allPdDir);
                    ErrorReporter.reportError();
                }
            }
        } finally {
            //删除building文件夹,即使copy到目标文件夹失败
            FileUtils2.deleteRecursively(new File(buildDir));
        }
    }

    public final void notifyCallback(BuildCallback callback, PrjFileModel model) {
        if (callback != null) {
            // Success is decided by state, not by the model argument, which is passed in on
            // failure too.
            if (state == 1000) {
                callback.onBuilt(model);
            } else {
                callback.onBuilt(null);
            }
        }
    }

    public final void saveModelJson(PrjFileModel model) {
        // If serialization fails, the file is written with an empty string.
        String json = JsonUtils.toJsonOrEmpty(model);
        String modelFilePath = buildDir + File.separator + "prjFileModel.json";
        if (!FileUtils2.writeStringToFile(modelFilePath, json)) {
            ErrorReporter.reportError();
        }
    }

    /**
     * 1001 is terminal, because no step resets the state once it is set.
     */
    public final boolean isFailed() { return state == 1001; }
    public final Boolean isIdleOrPrepared() { return state <= 1; }
    public final Boolean isPrepared() { return state == 1; }
    public final Boolean isDone() { return state == 2; }

    /**
     * Draws a fresh UUID on each call, so each call gives a distinct project id.
     */
    public final PrjFileModel newModel() {
        String uuid = newUuid();
        PrjFileModel model = new PrjFileModel(uuid, location);
        return model;
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }

    /**
     * Receives the built model on the main thread, or null when any step failed.
     */
    public interface BuildCallback {

        void onBuilt(PrjFileModel model);
    }
}
