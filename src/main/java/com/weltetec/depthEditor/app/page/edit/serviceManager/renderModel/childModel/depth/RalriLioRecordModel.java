/*
 * Records one RalriLio step: a format version, an index into the mask file and a paint type.
 * ElveRex keeps these in order in its two record lists and compares them field by field.
 * isUsingSmartRepair reads their paint types: ENABLE, DISABLE and RESET decide its result, and
 * BRUSH and RESTORE are passed over.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth;

public class RalriLioRecordModel {
    public static final int V_SINCE_GP_1_0 = 0;
    public static final int V_SINCE_CN_1_2 = 1;
    public static final int PAINT_TYPE_BRUSH = 3;
    public static final int PAINT_TYPE_RESTORE = 4;
    public static final int PAINT_TYPE_RESET = 5;
    public static final int PAINT_TYPE_ENABLE_SMART_REPAIR = 6;
    public static final int PAINT_TYPE_DISABLE_SMART_REPAIR = 7;
    /**
     * Values 1 and 2 remain defined so records holding them still have a name; isUsingSmartRepair
     * passes over them like brush records.
     */
    @Deprecated
    public static final int PAINT_TYPE_NEAR = 1;
    @Deprecated
    public static final int PAINT_TYPE_FAR = 2;

    private int version;
    private long index;// 蒙版文件中的index
    private int paintType;

    /**
     * Defaults to V_SINCE_GP_1_0, index -1 and PAINT_TYPE_BRUSH; the two-argument constructor
     * instead stamps V_SINCE_CN_1_2.
     */
    public RalriLioRecordModel() {
        this(V_SINCE_GP_1_0, -1, PAINT_TYPE_BRUSH);
    }

    public RalriLioRecordModel(int version, long index, int paintType) {
        this.version = version;
        this.index = index;
        this.paintType = paintType;
    }

    public RalriLioRecordModel(long index, int paintType) {
        this(V_SINCE_CN_1_2, index, paintType);
    }

    public RalriLioRecordModel(RalriLioRecordModel originEntity) {
        this.version = originEntity.version;
        this.index = originEntity.index;
        this.paintType = originEntity.paintType;
    }

    public void copyValueFrom(RalriLioRecordModel originEntity) {
        this.version = originEntity.version;
        this.index = originEntity.index;
        this.paintType = originEntity.paintType;
    }

    public long getIndex() {
        return index;
    }

    public int getPaintType() {
        return paintType;
    }

    public int getVersion() {
        return version;
    }

    public boolean isTheSameAsAno(RalriLioRecordModel another) {
        if (this.version != another.version) {
            return false;
        }

        if (this.index != another.index) {
            return false;
        }

        if (this.paintType != another.paintType) {
            return false;
        }

        return true;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    /** @noinspection DeprecatedIsStillUsed*/
    @Deprecated
    public void setPaintType(int paintType) {
        this.paintType = paintType;
    }

    /** @noinspection DeprecatedIsStillUsed*/
    @Deprecated
    public void setVersion(int version) {
        this.version = version;
    }
}
