/*
 * Aggregates the whole depth-editing state of one image: the 3D preview pose, the magnifier, the
 * RalriLio position transform, two RalriLio record lists, the visualizer choice, the local or
 * server mode, and the server task ids and paths. The mode picks which record list
 * isUsingSmartRepair reads: MODEL_MODE_SERVER selects extremeModeRalriLioRecordModelList and any
 * other value the ordinary list. Copies come either from the copy constructor, which builds new
 * objects, or from copyValueFrom, which overwrites in place. isTheSameAsAno compares two states
 * field by field. Fields marked @JsonIgnore, and the two computed is-methods, are left out of
 * Jackson serialization.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import app.util3.MathUtils.FloatCompare;

// 深度模型
public class ElveRex {
    /**
     * Bounds and default for the original-image opacity; setDepthOrigOpacity does not clamp to
     * 0..0.5. The default constructor starts depthOrigOpacity at the minimum 0, while
     * tempDepthOrigOpacity starts at 0.15.
     */
    public static final float DEPTH_ORIG_OPA_MIN = 0f;
    public static final float DEPTH_ORIG_OPA_MAX = 0.5f;
    public static final float DEPTH_ORIG_OPA_DEF = 0.15f;
    /**
     * Values for mode; isExtremeMode and isUsingSmartRepair test only for MODEL_MODE_SERVER, so
     * any other int behaves like MODEL_MODE_LOCAL there.
     */
    public static final int MODEL_MODE_LOCAL = 0;
    public static final int MODEL_MODE_SERVER = 1;
    /**
     * Initial trickValue for a new instance; setTrickValue accepts any int.
     */
    public static final int TRICK_VALUE = 50;


    // 预览3d模型
    private DepthPreview3DModel depthPreview3DModel;

    // 修复放大镜
    private RalriLioMagnifierModel ralriLioMagnifierModel;

    // 是否显示预览模型
    @JsonIgnore
    private boolean showPreview;

    // 原始图不透明度
    private float depthOrigOpacity;
    /**
     * Kept outside the copy and comparison paths. Neither the copy constructor nor copyValueFrom
     * transfers it, and isTheSameAsAno ignores it. A copy therefore keeps the 0.15 initializer,
     * and two states that differ only here compare as the same.
     */
    @JsonIgnore
    public float tempDepthOrigOpacity = DEPTH_ORIG_OPA_DEF;

    // 深度修复移动画面的转换模型
    private PositionTransformModel ralriLioPosTransformModel;

    // 深度修复画笔记录
    private List<RalriLioRecordModel> ralriLioRecordModelList;

    // 极致深度修复画笔记录
    private List<RalriLioRecordModel> extremeModeRalriLioRecordModelList;

    // 当前深度修复蒙版文件中的index，为-1则不启用
    private int curRalriLioMaskIndex = -1;

    // 深度可视化模型
    private DepthVisualizerModel depthVisualizerModel;

    // 模型展示模式（0-本地，1-服务器）
    private int mode;

    // 当前服务器深度图片任务id
    private int depthServerTaskId;

    // 当前服务器深度原图任务id
    private int origDepthServerTaskId;

    // 当前服务器主体任务id
    private int subjectSaveServerTaskId;

    // 主体抠图完成
    private boolean isSubjectSave;

    // 当前进度条界值
    private int trickValue;

    // 本地主体抠图地址
    private String localSubjectPath;

    // 服务器主体抠图地址
    private String serverSubjectPath;

    // 服务器深度图片地址
    public String depthServerMapImage;

    // 服务器主体图片地址
    public String subjectServerMapImage;

    /**
     * Builds a fresh state: every sub-model is newly created, both record lists are empty
     * LinkedLists, the three server task ids are -1, curRalriLioMaskIndex stays at its -1
     * initializer and showPreview is false.
     */
    public ElveRex() {
        depthPreview3DModel = new DepthPreview3DModel();
        ralriLioMagnifierModel = new RalriLioMagnifierModel();
        depthOrigOpacity = DEPTH_ORIG_OPA_MIN;
        ralriLioPosTransformModel = new PositionTransformModel();
        ralriLioRecordModelList = new LinkedList<>();
        extremeModeRalriLioRecordModelList= new LinkedList<>();
        depthVisualizerModel = new DepthVisualizerModel();
        mode = MODEL_MODE_LOCAL;
        depthServerTaskId = -1;
        origDepthServerTaskId = -1;
        subjectSaveServerTaskId = -1;
        isSubjectSave = false;
        trickValue = TRICK_VALUE;
        localSubjectPath = "";
        serverSubjectPath = "";
        depthServerMapImage = "";
        subjectServerMapImage = "";
    }

    /**
     * Deep-copies the sub-models through their copy constructors, but the record lists are new
     * ArrayLists holding the same RalriLioRecordModel objects. Editing a record object through one
     * state therefore shows in the other, while adding or removing records does not.
     */
    public ElveRex(ElveRex another) {
        this.depthPreview3DModel = new DepthPreview3DModel(another.depthPreview3DModel);
        this.ralriLioMagnifierModel = new RalriLioMagnifierModel(another.ralriLioMagnifierModel);
        this.ralriLioPosTransformModel = new PositionTransformModel(another.ralriLioPosTransformModel);

        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;
        this.showPreview = another.showPreview;
        this.depthOrigOpacity = another.depthOrigOpacity;
        this.ralriLioRecordModelList = new ArrayList<>(another.ralriLioRecordModelList);
        this.extremeModeRalriLioRecordModelList = new ArrayList<>(another.extremeModeRalriLioRecordModelList);

        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;

        this.depthVisualizerModel = new DepthVisualizerModel(another.depthVisualizerModel);
        this.mode = another.mode;
        this.depthServerTaskId = another.depthServerTaskId;
        this.origDepthServerTaskId = another.origDepthServerTaskId;
        this.subjectSaveServerTaskId = another.subjectSaveServerTaskId;
        this.isSubjectSave = another.isSubjectSave;
        this.trickValue = another.trickValue;
        this.localSubjectPath = another.localSubjectPath;
        this.serverSubjectPath = another.serverSubjectPath;
        this.depthServerMapImage = another.depthServerMapImage;
        this.subjectServerMapImage = another.subjectServerMapImage;
    }

    /**
     * Overwrites this state in place instead of replacing references. Sub-models receive values
     * through their own copy methods, so anyone holding this instance's sub-model or list objects
     * keeps seeing current values. Like the copy constructor, it shares record objects rather than
     * cloning them, and it leaves tempDepthOrigOpacity untouched.
     */
    public void copyValueFrom(ElveRex another) {
        this.depthPreview3DModel.copyValueFrom(another.depthPreview3DModel);
        this.ralriLioMagnifierModel.copyValueFromAno(another.ralriLioMagnifierModel);
        this.ralriLioPosTransformModel.copyValueFrom(another.ralriLioPosTransformModel);

        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;
        this.showPreview = another.showPreview;
        this.depthOrigOpacity = another.depthOrigOpacity;
        // Clearing before addAll keeps the same list object; when another is this very instance,
        // clear empties the list before addAll reads it, so both record lists end up empty.
        this.ralriLioRecordModelList.clear();
        this.ralriLioRecordModelList.addAll(another.ralriLioRecordModelList);
        this.extremeModeRalriLioRecordModelList.clear();
        this.extremeModeRalriLioRecordModelList.addAll(another.extremeModeRalriLioRecordModelList);
        this.curRalriLioMaskIndex = another.curRalriLioMaskIndex;
        this.depthVisualizerModel.copyValueFrom(another.depthVisualizerModel);
        this.mode = another.mode;
        this.depthServerTaskId = another.depthServerTaskId;
        this.origDepthServerTaskId = another.origDepthServerTaskId;
        this.subjectSaveServerTaskId = another.subjectSaveServerTaskId;
        this.isSubjectSave = another.isSubjectSave;
        this.trickValue = another.trickValue;
        this.localSubjectPath = another.localSubjectPath;
        this.serverSubjectPath = another.serverSubjectPath;
        this.depthServerMapImage = another.depthServerMapImage;
        this.subjectServerMapImage = another.subjectServerMapImage;
    }

    public int getCurRalriLioMaskIndex() {
        return curRalriLioMaskIndex;
    }

    public RalriLioMagnifierModel getRalriLioMagnifierModel() {
        return ralriLioMagnifierModel;
    }

    public PositionTransformModel getRalriLioPosTransformModel() {
        return ralriLioPosTransformModel;
    }

    /**
     * Returns the live list, not a copy; adding to it changes this state and what isTheSameAsAno
     * and isUsingSmartRepair see.
     */
    public List<RalriLioRecordModel> getRalriLioRecordModelList() {
        return ralriLioRecordModelList;
    }

    public float getDepthOrigOpacity() {
        return depthOrigOpacity;
    }

    public DepthPreview3DModel getDepthPreview3DModel() {
        return depthPreview3DModel;
    }

    public String getDepthServerMapImage() {
        return depthServerMapImage;
    }

    public int getDepthServerTaskId() {
        return depthServerTaskId;
    }

    public DepthVisualizerModel getDepthVisualizerModel() {
        return depthVisualizerModel;
    }

    /**
     * Also the live list; it is the one isUsingSmartRepair scans when mode is MODEL_MODE_SERVER.
     */
    public List<RalriLioRecordModel> getExtremeModeRalriLioRecordModelList() {
        return extremeModeRalriLioRecordModelList;
    }

    public String getLocalSubjectPath() {
        return localSubjectPath;
    }

    public int getMode() {
        return mode;
    }

    public int getOrigDepthServerTaskId() {
        return origDepthServerTaskId;
    }

    public String getServerSubjectPath() {
        return serverSubjectPath;
    }

    public int getSubjectSaveServerTaskId() {
        return subjectSaveServerTaskId;
    }

    public String getSubjectServerMapImage() {
        return subjectServerMapImage;
    }

    public int getTrickValue() {
        return trickValue;
    }

    @JsonIgnore
    public boolean isExtremeMode() {
        return mode == MODEL_MODE_SERVER;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public boolean isSubjectSave() {
        return isSubjectSave;
    }

    /**
     * Checks in a fixed order and stops at the first difference; floats go through
     * FloatCompare.isEqual, and tempDepthOrigOpacity is never compared.
     */
    public boolean isTheSameAsAno(ElveRex another) {
        if (!depthPreview3DModel.isTheSameAsAno(another.depthPreview3DModel)) {
            return false;
        }

        if (!ralriLioMagnifierModel.isTheSameAsAno(another.ralriLioMagnifierModel)) {
            return false;
        }

        if (this.showPreview != another.showPreview) {
            return false;
        }

        if (!FloatCompare.isEqual(this.depthOrigOpacity, another.depthOrigOpacity)) {
            return false;
        }

        if (!ralriLioPosTransformModel.isTheSameAsAno(another.ralriLioPosTransformModel)) {
            return false;
        }

        if (this.curRalriLioMaskIndex != another.curRalriLioMaskIndex) {
            return false;
        }

        // Record lists must have equal length and match position by position, so the same records
        // in a different order count as different.
        if (this.ralriLioRecordModelList.size() != another.ralriLioRecordModelList.size()) {
            return false;
        }
        int sz = this.ralriLioRecordModelList.size();
        for (int i = 0; i < sz; i++) {
            if (!this.ralriLioRecordModelList.get(i).isTheSameAsAno(another.ralriLioRecordModelList.get(i))) {
                return false;
            }
        }

        if (this.extremeModeRalriLioRecordModelList.size() != another.extremeModeRalriLioRecordModelList.size()) {
            return false;
        }
        sz = this.extremeModeRalriLioRecordModelList.size();
        for (int i = 0; i < sz; i++) {
            if (!this.extremeModeRalriLioRecordModelList.get(i).isTheSameAsAno(another.extremeModeRalriLioRecordModelList.get(i))) {
                return false;
            }
        }

        if (!depthVisualizerModel.isTheSameAsAno(another.depthVisualizerModel)) {
            return false;
        }
        if (this.mode != another.mode) {
            return false;
        }
        if (this.trickValue != another.trickValue) {
            return false;
        }
        if (this.depthServerTaskId != another.depthServerTaskId) {
            return false;
        }
        if (this.origDepthServerTaskId != another.origDepthServerTaskId) {
            return false;
        }
        if (this.subjectSaveServerTaskId != another.subjectSaveServerTaskId) {
            return false;
        }
        if (this.isSubjectSave != another.isSubjectSave) {
            return false;
        }
        // Objects.equals treats two null strings as equal and avoids a NullPointerException if a
        // setter stored null.
        if (!Objects.equals(this.localSubjectPath, another.localSubjectPath)) {
            return false;
        }
        if (!Objects.equals(this.serverSubjectPath, another.serverSubjectPath)) {
            return false;
        }
        if (!Objects.equals(this.depthServerMapImage, another.depthServerMapImage)) {
            return false;
        }
        if (!Objects.equals(this.subjectServerMapImage, another.subjectServerMapImage)) {
            return false;
        }
        return true;
    }

    /**
     * Decides by the latest record that toggles smart repair, so a later disable or reset
     * overrides an earlier enable.
     */
    @JsonIgnore
    public boolean isUsingSmartRepair(){
        List<RalriLioRecordModel> ralriLioRecordModelList;
        // Only MODEL_MODE_SERVER selects the extreme-mode list; every other mode value falls back
        // to the ordinary list.
        if (mode == MODEL_MODE_SERVER) {
            ralriLioRecordModelList = extremeModeRalriLioRecordModelList;
        } else {
            ralriLioRecordModelList = this.ralriLioRecordModelList;
        }
        // Walks from the newest record backward, skipping brush and restore records. For [ENABLE,
        // BRUSH, BRUSH] the scan passes indices 2 and 1 and returns true at index 0. For [ENABLE,
        // RESET, BRUSH] it stops at RESET at index 1 and returns false.
        for (int i = ralriLioRecordModelList.size() - 1; i >= 0; i--) {
            RalriLioRecordModel ralriLioRecordModel = ralriLioRecordModelList.get(i);
            if (ralriLioRecordModel.getPaintType() == RalriLioRecordModel.PAINT_TYPE_ENABLE_SMART_REPAIR) {
                return true;
            } else if (ralriLioRecordModel.getPaintType() == RalriLioRecordModel.PAINT_TYPE_DISABLE_SMART_REPAIR
                    || ralriLioRecordModel.getPaintType() == RalriLioRecordModel.PAINT_TYPE_RESET) {
                return false;
            }
        }
        // Reached when the list is empty or holds no enable, disable or reset record, so smart
        // repair is then reported as off.
        return false;
    }

    public void setCurRalriLioMaskIndex(int curRalriLioMaskIndex) {
        this.curRalriLioMaskIndex = curRalriLioMaskIndex;
    }

    /**
     * Setters store the given reference as is; copyValueFrom and isTheSameAsAno call into these
     * objects, so they need non-null values.
     */
    public void setRalriLioMagnifierModel(RalriLioMagnifierModel ralriLioMagnifierModel) {
        this.ralriLioMagnifierModel = ralriLioMagnifierModel;
    }

    public void setRalriLioPosTransformModel(PositionTransformModel ralriLioPosTransformModel) {
        this.ralriLioPosTransformModel = ralriLioPosTransformModel;
    }

    /**
     * The list passed in becomes the live list, shared with the caller; copyValueFrom later clears
     * and refills it, so it must support clear and addAll.
     */
    public void setRalriLioRecordModelList(List<RalriLioRecordModel> ralriLioRecordModelList) {
        this.ralriLioRecordModelList = ralriLioRecordModelList;
    }

    public void setDepthOrigOpacity(float depthOrigOpacity) {
        this.depthOrigOpacity = depthOrigOpacity;
    }

    public void setDepthPreview3DModel(DepthPreview3DModel depthPreview3DModel) {
        this.depthPreview3DModel = depthPreview3DModel;
    }

    public void setDepthServerMapImage(String depthServerMapImage) {
        this.depthServerMapImage = depthServerMapImage;
    }

    public void setDepthServerTaskId(int depthServerTaskId) {
        this.depthServerTaskId = depthServerTaskId;
    }

    public void setDepthVisualizerModel(DepthVisualizerModel depthVisualizerModel) {
        this.depthVisualizerModel = depthVisualizerModel;
    }

    public void setExtremeModeRalriLioRecordModelList(List<RalriLioRecordModel> extremeModeRalriLioRecordModelList) {
        this.extremeModeRalriLioRecordModelList = extremeModeRalriLioRecordModelList;
    }

    public void setLocalSubjectPath(String localSubjectPath) {
        this.localSubjectPath = localSubjectPath;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setOrigDepthServerTaskId(int origDepthServerTaskId) {
        this.origDepthServerTaskId = origDepthServerTaskId;
    }

    public void setServerSubjectPath(String serverSubjectPath) {
        this.serverSubjectPath = serverSubjectPath;
    }

    public void setShowPreview(boolean showPreview) {
        this.showPreview = showPreview;
    }

    public void setSubjectSave(boolean subjectSave) {
        isSubjectSave = subjectSave;
    }

    public void setSubjectSaveServerTaskId(int subjectSaveServerTaskId) {
        this.subjectSaveServerTaskId = subjectSaveServerTaskId;
    }

    public void setSubjectServerMapImage(String subjectServerMapImage) {
        this.subjectServerMapImage = subjectServerMapImage;
    }

    public void setTrickValue(int trickValue) {
        this.trickValue = trickValue;
    }
}
