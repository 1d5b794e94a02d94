/*
 * Keeps a project's persistent records and runs the project IO thread. Several MMKV stores hold
 * the id of the project being edited, maps from source-image keys to project ids (internal and
 * external), and per-image date labels. keyOf builds those keys and parseFileLocation parses them
 * back. A single-thread executor, recognised by its thread name, serialises file work: callers
 * post with postToIo or block with runOnIoAndWait, and methods that call ensureIoThread fail on
 * any other thread. Static helpers read and write a project's model JSON at the paths from
 * PrjFilePaths.
 */
package app.project;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;
import com.prilaren.vavcomposition.utils.file.FileLocation;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.render4.SimpleErrors;

import app.util.StackTraces;

import app.util2.FileUtils2;

import app.bitmaputil.BitmapUtil;

public class PrjFileStore {
    // store id
    private static final String SP_NAME_EDITING_PRJ_FILE = "SP_NAME_EDITING_PRJ_FILE";
    // store src image path and prj_file_id
    private static final String SP_NAME_FILE_PATH_TO_PRJ_FILE_ID_MAP = "SP_NAME_FILE_PATH_TO_PRJ_FILE_ID_MAP";
    private static final String SP_NAME_EXTERNAL_FILE_PATH_TO_PRJ_FILE_ID_MAP = "SP_NAME_EXTERNAL_FILE_PATH_TO_PRJ_FILE_ID_MAP";
    /**
     * keyOf fills this with the origin number and then the path, e.g. origin 1 and "/x/a.jpg" give
     * "SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY#1#/x/a.jpg"; parseFileLocation depends on
     * this '#' layout.
     */
    private static final String SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY = "SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY#%d#%s";
    private static final String SP_KEY_EDITING_PRJ_FILE_ID = "SP_KEY_EDITING_PRJ_FILE_ID";
    // file date label
    private static final String SP_NAME_FILE_PATH_TO_PRJ_FILE_NAME_MAP = "SP_NAME_FILE_PATH_TO_PRJ_FILE_NAME_MAP";
    // camera
    private static final String SP_NAME_CAMERA_FL_TO_PRJ_FL = "SP_NAME_CAMERA_FL_TO_PRJ_FL";

    private static HashMap<String, PrjFileModel> modelCache = new HashMap<>();
    // consts
    private final String ioThreadName = "PrjFM_ioWorkerThread";
    // prj file manager
    private final PrjFileManager manager;
    // mmkv
    private final MMKV editingStore;
    private final MMKV filePathIdStore;
    private final MMKV externalPathIdStore;
    private final MMKV filePathNameStore;
    private final MMKV cameraStore;

    /**
     * One worker thread, so posted tasks run in submission order and never in parallel;
     * AutoSaver's loads and writes go through it.
     */
    private final ExecutorService ioExecutor;

    PrjFileStore(PrjFileManager manager) {
        this.manager = manager;
        editingStore = MMKV.mmkvWithID(SP_NAME_EDITING_PRJ_FILE, 0);
        filePathIdStore = MMKV.mmkvWithID(SP_NAME_FILE_PATH_TO_PRJ_FILE_ID_MAP, 0);
        externalPathIdStore = MMKV.mmkvWithID(SP_NAME_EXTERNAL_FILE_PATH_TO_PRJ_FILE_ID_MAP, 0);
        filePathNameStore = MMKV.mmkvWithID(SP_NAME_FILE_PATH_TO_PRJ_FILE_NAME_MAP, 0);
        cameraStore = MMKV.mmkvWithID(SP_NAME_CAMERA_FL_TO_PRJ_FL);

        ioExecutor = Executors.newSingleThreadExecutor(this::newIoThread);
    }

    // ---------- thread ----------
    private Thread newIoThread(Runnable runnable) {
        Thread t = new Thread(runnable);
        t.setName(ioThreadName);
        return t;
    }

    private Boolean isIoThread() {
        // Identifies the IO thread only by its name, which newIoThread gives to the thread it
        // creates.
        return Thread.currentThread().getName().equals(ioThreadName);
    }

    public void postToIo(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    /**
     * <p>
     * 写字节序列数据(如 bitmap),
     * IO 线程执行
     * </p>
     */
    public void saveBitmap(Bitmap bitmap, String path) {
        // Must run on the IO thread; a false result from saveToFile is reported through throwMe.
        ensureIoThread();
        if (!BitmapUtil.saveToFile(bitmap, path)) {
            SimpleErrors.throwMe();
        }
    }

    /**
     * <p>
     * 持久化 model
     * <p>
     * IO 线程执行
     * </p>
     */
    public static void writeModel(PrjFileModel model) {
        // Static, so it does no IO-thread check itself; AutoSaver calls it from a task posted to
        // the IO executor.
        if (!FileUtils2.writeStringToFile(PrjFilePaths.getModelJsonPath(model.id), JsonUtils.toJson(model))) {
            SimpleErrors.throwMe();
        }
    }

    /**
     * 加载一个 model 文件
     * <p>
     * IO 线程执行
     * </p>
     */
    public static PrjFileModel loadModel(String prjFileId) {
        // Reads the JSON text and parses it; hasDepthBitmapById and AutoSaver treat a null return
        // as a missing or unreadable model.
        return JsonUtils.fromJson(
                FileUtils2.readStringFromFile(PrjFilePaths.getModelJsonPath(prjFileId)),
                PrjFileModel.class
        );
    }

    public String saveBitmapFile(String prjFileId, Bitmap bitmap) {
        String maskPathBody = TuneRegionMaskPaths.getMaskPath(prjFileId);
        // The boolean from saveToFile is not checked; the target path is returned either way.
        BitmapUtil.saveToFile(bitmap, maskPathBody);
        return maskPathBody;
    }

    public String saveBitmapFileAlt(String prjFileId, Bitmap bitmap) {
        String skyPath = TuneRegionMaskPaths.getSkyMaskPath(prjFileId);
        BitmapUtil.saveToFile(bitmap, skyPath);
        return skyPath;
    }

    public void ensureIoThread() {
        // Passes only on the IO thread; see isIoThread.
        SimpleErrors.assume(this::isIoThread);
    }

    // ---------- utils ----------
    /**
     * 检查文件是否存在
     * <p> - 已经存在返回 true <p/>
     *
     * @param prjFileId 可能不存在的工程文件 id
     * @return 是否存在
     */
    public boolean containsPrjFileId(String prjFileId) {
        ensureIoThread();
        // Scans every stored key and compares its value, so the cost grows with the number of
        // recorded images; only filePathIdStore is searched, not externalPathIdStore.
        String[] paths = filePathIdStore.allKeys();
        if (paths == null || paths.length == 0)
            return false;

        for (String path : paths) {
            if (TextUtils.equals(filePathIdStore.getString(path, null), prjFileId))
                return true;
        }
        return false;
    }

    /**
     * 重定位新旧 id 的文件路径以及记录
     *
     * @param oldPrjFileId 原始 id
     * @param newPrjFileId 新 id
     */
    public void relocateFile(String oldPrjFileId, String newPrjFileId) {
        ensureIoThread();
        String oldFolder = PrjFilePaths.getPrjFolder(oldPrjFileId);
        String newFolder = PrjFilePaths.getPrjFolder(newPrjFileId);

        File oldFolderFile = new File(oldFolder);
        // The old folder's timestamp is captured before the copy, so it can be applied to the new
        // folder afterwards. The date label falls back to this timestamp.
        final long lastModified = oldFolderFile.lastModified();

        if (!FileUtils2.copyFolder(oldFolder, newFolder)) {
            SimpleErrors.throwMe();
        }
        new File(newFolder).setLastModified(lastModified);

        String newJsonPath = PrjFilePaths.getModelJsonPath(newPrjFileId);
        // Reads the JSON from the copied folder, then replaces every occurrence of the old id text
        // with the new one, including inside stored paths.
        String oldJson = FileUtils2.readStringFromFile(newJsonPath);
        if (!FileUtils2
                .writeStringToFile(
                        newJsonPath,
                        oldJson.replace(oldPrjFileId, newPrjFileId)
                )
        ) {
            SimpleErrors.throwMe();
        }

        String originPath = findPath(oldPrjFileId);
        // The stored key itself is parsed, which recovers the origin number and path of the source
        // image; the external map is tried only when the internal one has no usable key.
        FileLocation originFileLocation = parseFileLocation(originPath);
        if (originFileLocation == null) {
            // 尝试用外部方式解析
            originPath = findExternalPath(oldPrjFileId);
            originFileLocation = parseFileLocation(originPath);
            if (originFileLocation == null) {
                SimpleErrors.throwMessage("fileLocation为空");
                return;
            }
        }

        originFileLocation.fileFrom = 0;
        // Points the new record at the copy inside the new project folder: an old path "/x/a.jpg"
        // becomes <newFolder>/origImage/a.jpg with origin 0.
        originFileLocation.path = newFolder + "/origImage" + originFileLocation.path.substring(originFileLocation.path.lastIndexOf("/"));

        // A new record is added for the new id; the old id's records are left in place.
        putPrjFileId(originFileLocation, newPrjFileId);
        // The label is read under the old key and stored under the new one; when none is stored,
        // getFileDateLabel falls back to the folder timestamp.
        String datetime = filePathNameStore.getString(originPath, "");
        if (!"".equals(datetime)) {
            putFileDateLabel(originFileLocation, datetime);
        }
    }

    public void removeFileRecords(String prjFileId) {
        // Each store drops the first key found whose value is this id.
        String path = findPath(prjFileId);
        filePathIdStore.edit().remove(path).apply();

        String externalPath = findExternalPath(prjFileId);
        externalPathIdStore.edit().remove(externalPath).apply();

        String prjFolder = PrjFilePaths.getPrjFolder(prjFileId);
        File prjFolderFile = new File(prjFolder);
        // Deletes only when the folder exists; a failed recursive delete is reported.
        if (prjFolderFile.exists()) {
            if (!FileUtils2.deleteRecursively(prjFolderFile)) {
                SimpleErrors.throwMe();
            }
        }
    }

    public Set<FileLocation> getAllFileLocations() {
        String[] all = filePathIdStore.allKeys();
        Set<FileLocation> set = new HashSet<>();
        Set<String> prjSet = new HashSet<>();

        if (all == null || all.length == 0) {
            return set;
        }

        // Keeps one location per project id: when several image keys map to the same id, the first
        // in allKeys order wins, and unparseable keys are skipped.
        for (String s : all) {
            FileLocation fileLocation = parseFileLocation(s);
            if (fileLocation == null) {
                continue;
            }

            if (!prjSet.contains(getPrjFileId(fileLocation))) {
                set.add(fileLocation);
                prjSet.add(getPrjFileId(fileLocation));
            }
        }

        return set;
    }

    public String getEditingPrjFileId() {
        // Null when no project has been marked as being edited.
        return editingStore.getString(SP_KEY_EDITING_PRJ_FILE_ID, null);
    }

    public String getExternalPrjFileId(FileLocation fileLocation) {
        String externalPathKey = keyOf(fileLocation);
        return externalPathIdStore.getString(externalPathKey, null);
    }

    public String getPrjFileId(FileLocation fileLocation) {
        final String pathKey = keyOf(fileLocation);
        return filePathIdStore.getString(pathKey, null);
    }

    public String getFileDateLabel(FileLocation fileLocation) {
        final String pathKey = keyOf(fileLocation);
        String prjFileId = getPrjFileId(fileLocation);
        String prjFolder = PrjFilePaths.getPrjFolder(prjFileId);
        File file = new File(prjFolder);
        // A missing folder gives lastModified 0, so the fallback label becomes the epoch date in
        // the device's time zone; "M-d" formats March 7 as "3-7".
        long lastModified = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat("M-d", Locale.US);
        String defaultStr = formatter.format(new Date(lastModified));
        return filePathNameStore.getString(pathKey, defaultStr);
    }

    private String findExternalPath(String prjFileId) {
        String[] paths = externalPathIdStore.allKeys();
        if (paths == null || paths.length == 0)
            return null;

        for (String path : paths) {
            if (TextUtils.equals(externalPathIdStore.getString(path, null), prjFileId))
                return path;
        }
        return null;
    }

    private String findPath(String prjFileId) {
        String[] paths = filePathIdStore.allKeys();
        if (paths == null || paths.length == 0)
            return null;

        for (String path : paths) {
            if (TextUtils.equals(filePathIdStore.getString(path, null), prjFileId))
                return path;
        }
        return null;
    }

    private FileLocation parseFileLocation(String key) {
        // 未找到记录时 key 为 null
        if (key == null) {
            return null;
        }
        // For "PREFIX#1#/x/a.jpg" the parts are the prefix, "1" and "/x/a.jpg"; the second part
        // becomes the origin number and the third the path.
        String[] split = key.split("#");
        if (split.length < 2) {
            SimpleErrors.throwMessage("length < 2 :" + Arrays.toString(split));
            return null;
        }
        try {
            // A key with only two parts or a non-numeric origin throws here and is turned into
            // null.
            return new FileLocation(split[2], Integer.parseInt(split[1]));
        } catch (Exception ignored) {
            return null;
        }
    }

    public void setEditingPrjFileId(String prjFileId) {
        // apply writes asynchronously and returns no result, unlike the put methods below, which
        // commit and check the outcome.
        editingStore.edit().putString(SP_KEY_EDITING_PRJ_FILE_ID, prjFileId).apply();
    }

    public void putExternalPrjFileId(FileLocation fileLocation, String prjFileId) {
        final String pathKey = keyOf(fileLocation);
        // commit waits for the write and returns whether it succeeded; a false result is reported.
        if (!externalPathIdStore.edit().putString(pathKey, prjFileId).commit()) {
            SimpleErrors.throwMe();
        }
    }

    public void putPrjFileId(FileLocation fileLocation, String prjFileId) {
        final String pathKey = keyOf(fileLocation);
        if (!filePathIdStore.edit().putString(pathKey, prjFileId).commit()) {
            SimpleErrors.throwMe();
        }
    }

    public void putFileDateLabel(FileLocation fileLocation, String datetime) {
        final String pathKey = keyOf(fileLocation);
        if (!filePathNameStore.edit().putString(pathKey, datetime).commit()) {
            SimpleErrors.throwMe();
        }
    }

    private String keyOf(FileLocation fileLocation) {
        return String.format(Locale.US,
                SP_KEY_FORMAT_IMAGE_PATH_TO_PRJ_FILE_ID_MAP_KEY,
                fileLocation.fileFrom,
                fileLocation.path
        );
    }

    /**
     * 在 ioThread 中执行，阻塞并等传入的任务执行结束
     *
     * @param runnable 想要执行的 runnable
     */
    public void runOnIoAndWait(Runnable runnable) {
        // Must not be called from the IO thread: the only worker would be waiting for its own
        // queued task, so the latch would never be counted down.
        CountDownLatch latch = new CountDownLatch(1);
        ioExecutor.execute(
                () -> {
                    try {
                        runnable.run();
                    } finally {
                        // Counted down in finally, so an exception in the runnable still wakes the
                        // caller.
                        latch.countDown();
                    }
                }
        );
        try {
            latch.await();
        } catch (InterruptedException e) {
            // An interrupt is logged, and the method returns without waiting for the runnable to
            // finish.
            StackTraces.print(e);
        }
    }
}
