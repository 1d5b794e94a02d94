package app.watermark;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel;

import app.undo.FrameUndoOp;
import di.Provider;

/**
 * State of the edit page's photo info dialog (aperture, focal length, ISO, shutter of the frame's
 * photo info watermark). The dialog shows while the state is dirty; the four values live in the
 * frame model under their watermark_photo_info_* keys, and an accepted edit is one undo step.
 */
public class WatermarkPhotoInfoHelper {

    public static final String KEY_APERTURE = "watermark_photo_info_aperture";
    public static final String KEY_FOCAL = "watermark_photo_info_focal";
    public static final String KEY_ISO = "watermark_photo_info_iso";
    public static final String KEY_SHUTTER = "watermark_photo_info_shutter";
    public static final String[] KEYS = {KEY_APERTURE, KEY_FOCAL, KEY_ISO, KEY_SHUTTER};

    public final String defaultAperture = "2.8";
    public final String defaultFocal = "35";
    public final String defaultIso = "100";
    public final String defaultShutter = "125";

    public final BasePageContext<?> pageContext;
    /** The project whose frame the dialog edits (the edit page's, or the result page's). */
    public final Provider<PrjFileModel> projectFile;
    public String currentMode = KEY_APERTURE;
    public boolean dirty;
    /** The four values as they stood when the dialog opened; cancel puts them back. */
    public final Object[] openValues = new Object[KEYS.length];
    public FrameUndoOp.FrameUndoBuilder pendingOp;

    public WatermarkPhotoInfoHelper(BaseEditPageContext pageContext) {
        this(pageContext, pageContext::getProjectFile);
    }

    public WatermarkPhotoInfoHelper(BasePageContext<?> pageContext, Provider<PrjFileModel> projectFile) {
        this.pageContext = pageContext;
        this.projectFile = projectFile;
    }

    public FrameModel getFrameModel() {
        return projectFile.get().getRenderModel().getFrameModel();
    }

    public String getDefaultAperture() {
        return defaultAperture;
    }

    public String getDefaultFocal() {
        return defaultFocal;
    }

    public String getDefaultIso() {
        return defaultIso;
    }

    public String getDefaultShutter() {
        return defaultShutter;
    }

    public void setCurrentMode(String key) {
        currentMode = key;
    }

    public String getCurrentMode() {
        return currentMode;
    }

    public boolean isDirty() {
        return dirty;
    }

    /** Opens the dialog on the current field. */
    public void markDirty() {
        if (dirty) {
            return;
        }
        FrameModel frameModel = getFrameModel();
        for (int i = 0; i < KEYS.length; i++) {
            openValues[i] = frameModel.getValue(KEYS[i]);
        }
        pendingOp = new FrameUndoOp.FrameUndoBuilder(projectFile.get(), R.string.op_tip_frame_custom)
                .captureBeforeFrame();
        dirty = true;
        refresh();
    }

    /** The photo info counts as a pro frame option. */
    public boolean isSupported() {
        return BillingManager.getInstance().isSubscribed();
    }

    public String getAperture() {
        return valueOf(KEY_APERTURE);
    }

    public String getFocal() {
        return valueOf(KEY_FOCAL);
    }

    public String getIso() {
        return valueOf(KEY_ISO);
    }

    public String getShutter() {
        return valueOf(KEY_SHUTTER);
    }

    public final String valueOf(String key) {
        Object value = getFrameModel().getValue(key);
        return value == null ? "" : value.toString();
    }

    /** A null value clears the field, so the frame falls back to the photo's own data. */
    public void setPhotoInfo(String key, String value) {
        getFrameModel().setValue(key, value);
        refresh();
    }

    /** Cancel: the values go back to what they were when the dialog opened. */
    public void commit() {
        if (!dirty) {
            return;
        }
        FrameModel frameModel = getFrameModel();
        for (int i = 0; i < KEYS.length; i++) {
            frameModel.setValue(KEYS[i], openValues[i]);
        }
        pendingOp = null;
        dirty = false;
        refresh();
    }

    /** OK: empty fields take the defaults shown as hints, and the edit becomes one undo step. */
    public void commitWithDefaults() {
        if (!dirty) {
            return;
        }
        String[] defaults = {defaultAperture, defaultFocal, defaultIso, defaultShutter};
        FrameModel frameModel = getFrameModel();
        for (int i = 0; i < KEYS.length; i++) {
            if (frameModel.getValue(KEYS[i]) == null) {
                frameModel.setValue(KEYS[i], defaults[i]);
            }
        }
        pendingOp.captureAfterFrame().commit();
        pendingOp = null;
        dirty = false;
        refresh();
    }

    public final void refresh() {
        pageContext.dispatchEvent(Event.EventTypes.pause);
    }
}
