package customframe;

import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.context2.AppContextHolder;
import app.util.JsonUtil;
import app.util2.FileUtils2;

/**
 * Frame settings the user keeps. Within the open project, the settings last used with each frame,
 * so going back to a frame restores them; across projects, the frames the user saved as custom
 * frames, kept in files/frame/custom_frames.json.
 */
public class CustomFrameStore {
    public static final CustomFrameStore INSTANCE = new CustomFrameStore();
    public static final CustomFrameStore instance = INSTANCE;

    public final Map<String, FrameModel> customFrames = new LinkedHashMap<>();
    public final Map<String, FrameModel> projectFrames = new HashMap<>();
    public String projectId;

    public File getFile() {
        return new File(AppContextHolder.getContext().getFilesDir(), "frame/custom_frames.json");
    }

    /**
     * Reads the saved custom frames; a missing or unreadable file leaves none.
     */
    public synchronized void load() {
        customFrames.clear();
        File file = getFile();
        if (!file.exists()) {
            return;
        }
        try {
            List<FrameModel> list = JsonUtil.fromJsonGeneric(FileUtils2.readFile(file.getPath()), List.class, FrameModel.class);
            if (list != null) {
                for (FrameModel model : list) {
                    customFrames.put(model.getFrameId(), model);
                }
            }
        } catch (Exception e) {
            Log.e("CustomFrameStore", "load: ", e);
        }
    }

    public synchronized void save() {
        try {
            File file = getFile();
            file.getParentFile().mkdirs();
            FileUtils2.writeStringToFile(file.getPath(), JsonUtil.toJson(new ArrayList<>(customFrames.values())));
        } catch (Exception e) {
            Log.e("CustomFrameStore", "save: ", e);
        }
    }

    /**
     * Keeps a copy of the frame's settings as the custom frame of its id.
     */
    public synchronized void addFrame(FrameModel frameModel) {
        FrameModel copy = new FrameModel();
        copy.copyValueFrom(frameModel);
        customFrames.put(frameModel.getFrameId(), copy);
    }

    /**
     * A new project starts without the frame settings of the last one.
     */
    public synchronized void setProjectId(String projectId) {
        if (this.projectId == null || !this.projectId.equals(projectId)) {
            projectFrames.clear();
        }
        this.projectId = projectId;
    }

    public synchronized void saveFrameModel(FrameModel frameModel) {
        FrameModel copy = new FrameModel();
        copy.copyValueFrom(frameModel);
        projectFrames.put(frameModel.getFrameId(), copy);
    }

    /**
     * The settings to apply for a frame: those last used with it in this project, else the saved
     * custom frame, else the frame's defaults.
     */
    public synchronized FrameModel getFrameModel(String frameId) {
        FrameModel saved = projectFrames.get(frameId);
        if (saved == null) {
            saved = customFrames.get(frameId);
        }
        FrameModel model = new FrameModel();
        if (saved != null) {
            model.copyValueFrom(saved);
        }
        model.setFrameId(frameId);
        return model;
    }

    /**
     * The saved custom frame of this id, null when the user saved none.
     */
    public static FrameModel findFrame(String frameId) {
        synchronized (INSTANCE) {
            return INSTANCE.customFrames.get(frameId);
        }
    }

    /**
     * The settings of this id's saved custom frame, or the frame's defaults.
     */
    public static FrameModel getCustomFrame(String frameId) {
        FrameModel model = new FrameModel();
        FrameModel saved = findFrame(frameId);
        if (saved != null) {
            model.copyValueFrom(saved);
        }
        model.setFrameId(frameId);
        return model;
    }

    public static void save(FrameModel frameModel) {
        INSTANCE.addFrame(frameModel);
    }

    public static void commit() {
        INSTANCE.save();
    }

    /**
     * Frames that showed a deleted logo go back to no custom logo.
     */
    public synchronized void onLogoDeleted(FileLocation location) {
        boolean changed = false;
        for (FrameModel model : customFrames.values()) {
            if (Objects.equals(model.getFrameLogoModel().getCustomFileLoc(), location)) {
                model.getFrameLogoModel().reset();
                changed = true;
            }
        }
        for (FrameModel model : projectFrames.values()) {
            if (Objects.equals(model.getFrameLogoModel().getCustomFileLoc(), location)) {
                model.getFrameLogoModel().reset();
            }
        }
        if (changed) {
            save();
        }
    }
}
