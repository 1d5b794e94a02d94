/*
 * Keeps the state of the crop page's bottom menu (active tab, perspective axis and the list of
 * aspect-ratio items) and turns menu actions into edits on the page context's temporary crop model
 * and backup perspective model. Almost every action changes those models and then dispatches a
 * pause event through the page context, which the view answers by redrawing from this presenter.
 * Rotate and flip actions append action codes 1, 2 or 3 to the crop action list and recompute the
 * crop rectangle through applyCropChange. Picking a ratio item stores its crop type id and refits
 * the rectangle through applyCropType. Cancel copies the committed crop model back over the
 * temporary one, while Done only records analytics before dismissing. Items are built lazily by
 * getItems, and onDone and updateSelection iterate them, so getItems must have run first.
 */
package com.weltetec.depthEditor.app.page.crop.bottomMenu;

import analytics.CropEvents;

import app.context2.AppContextHolder;
import app.crop.math.CropMatrixUtils;
import app.crop.frame.CropFrame;
import geometry.TransformMatrix;
import media.MediaMetadata;
import app.util3.MathUtils.FloatCompare;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BottomMenuPresenter {

    public final BaseEditCropPageContext pageContext;

    public boolean changed;

    /**
     * Null until initItems runs; built once and then reused, with each item's selected flag
     * updated in place by updateSelection.
     */
    public List<MenuItem> items;
    // 1 crop, 2 perspective, 3 rotate
    public int tabType = 3;
    // 1 vertical, 2 horizontal
    public int perspectiveAxis = 1;
    /**
     * Scratch rectangle shared by applyCropChange and applyCropType; each call overwrites it
     * before its ratios are written into the crop model.
     */
    public final TransformMatrix cropRect = new TransformMatrix();

    public BottomMenuPresenter(BaseEditCropPageContext pageContext) {
        this.pageContext = pageContext;
    }

    public BaseEditCropPageContext getPageContext() {
        return pageContext;
    }

    public int getPerspectiveAxis() {
        return this.perspectiveAxis;
    }

    /**
     * Returns the presenter's own list rather than a copy, so callers see later in-place selection
     * changes on the same objects.
     */
    public List<MenuItem> getItems() {
        initItems();
        updateSelection();
        return items;
    }

    public int getTabType() {
        return tabType;
    }

    /**
     * Drives whether Reset is shown. In the crop tab it builds a default model that carries over
     * only the temp model's extra rotation and action list, so only differences in ratio or crop
     * area count as edits. In the perspective tab only the active axis is checked, and the
     * isDefaultValue fallback is reached only when the axis is neither 1 nor 2. In the rotate tab
     * any queued rotate or flip action, or a nonzero extra rotation, counts.
     */
    public boolean hasEdits() {
        if (tabType == 1) {
            CropModel tempCropModel = pageContext.getTempCropModel();
            CropModel resetCropModel = new CropModel();
            resetCropModel.setExtraRot(tempCropModel.getExtraRot());
            resetCropModel.getCropActionList().addAll(tempCropModel.getCropActionList());
            return !tempCropModel.isTheSameAsAno(resetCropModel);
        } else if (tabType == 2) {
            if (perspectiveAxis == 2) {
                return pageContext.getBackupPerspectiveModel().getHorizontal() != 0;
            }
            if (perspectiveAxis == 1) {
                return pageContext.getBackupPerspectiveModel().getVertical() != 0;
            }
            return !pageContext.getBackupPerspectiveModel().isDefaultValue();
        } else if (tabType == 3) {
            CropModel tempCropModel = pageContext.getTempCropModel();
            return !tempCropModel.getCropActionList().isEmpty()
                || !FloatCompare.isEqual(tempCropModel.getExtraRot(), 0);
        }

        return false;
    }

    /**
     * The last constructor argument is the crop type id, and insertion order is display order, so
     * the item with id 8 is shown second even though its id is the highest.
     */
    public final void initItems() {
        if (items != null) {
            return;
        }
        items = new ArrayList<>();
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_free, R.string.page_edit_crop_free, 0));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_original, R.string.page_edit_crop_original, 8));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_16_9, R.string.page_edit_crop_type_16x9, 4));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_3_4, R.string.page_edit_crop_type_3x4, 3));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_1_1, R.string.page_edit_crop_type_1x1, 1));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_4_3, R.string.page_edit_crop_type_4x3, 2));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_9_16, R.string.page_edit_crop_type_9x16, 5));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_3_2, R.string.page_edit_crop_type_3x2, 6));
        items.add(new MenuItem(MenuItem.KIND_FREE, R.drawable.edit_tune_icon_2_3, R.string.page_edit_crop_type_2x3, 7));
    }

    /**
     * Starts from the crop helper's aligned rectangle, constrains it against the sized rectangle
     * for the current crop type, then writes the resulting ratios back into the temp model. Note
     * that rectR3f holds the sized rectangle and sizedR3f the aligned one.
     */
    public final void applyCropChange() {
        CropModel tempCropModel = pageContext.getTempCropModel();
        CropFrame cropHelper = pageContext.getCropHelper();
        TransformMatrix rectR3f = cropHelper.getSizedRect();
        TransformMatrix sizedR3f = cropHelper.getAlignedRect();

        cropRect.set(sizedR3f);
        CropMatrixUtils.constrainCropRect(cropRect, rectR3f, tempCropModel.getCropTypeId());
        CropMatrixUtils.syncCropRatios(tempCropModel, rectR3f, cropRect);
    }

    public final void postEvent(Event event) {
        pageContext.dispatchEvent(event);
    }

    /**
     * Resets the backup perspective to the committed perspective and the temp crop model to the
     * committed crop model, so nothing edited on this page survives. The pause event is posted
     * before the crop model is restored.
     */
    public void onCancel() {
        pageContext.getBackupPerspectiveModel().copyValueFrom(pageContext.getPerspectiveModel());
        postEvent(Event.EventTypes.pause);
        restoreSavedState();
        changed = true;
        pageContext.dismiss();
    }

    /**
     * Analytics only: the temp and backup models are left as they are when the page is dismissed.
     * The ratio is logged by the localized name of the first item whose crop type id matches the
     * current one.
     */
    public void onDone() {
        CropEvents.trackCropDone();
        if (pageContext.getTempCropModel().isCropped()) {
            CropEvents.trackCropDoneCrop();
        }
        if (!pageContext.getBackupPerspectiveModel().isDefaultValue()) {
            CropEvents.trackCropDoneRotate();
        }

        for (MenuItem item : items) {
            if (MenuItem.kindOf(item) == MenuItem.KIND_FREE && MenuItem.cropTypeIdOf(item) == pageContext.getTempCropModel().getCropTypeId()) {
                CropEvents.trackCropRatio(AppContextHolder.getContext().getString(MenuItem.nameResOf(item)));
                break;
            }
        }
        pageContext.dismiss();
    }

    /**
     * The crop tab resets only the ratio and crop area. The action list and extra rotation are
     * copied out first because copyValueFrom overwrites them, then they are put back. The rotate
     * tab clears unconditionally and always posts an event. The perspective tab zeroes only the
     * active axis, and only when the model is not already at its default value.
     */
    public void onReset() {
        if (tabType == 1) {
            CropModel tempCropModel = pageContext.getTempCropModel();
            ArrayList<Integer> cropActionList = new ArrayList<>(tempCropModel.getCropActionList());
            float extraRot = tempCropModel.getExtraRot();
            CropModel anoCropModel = new CropModel();
            if (!tempCropModel.isTheSameAsAno(anoCropModel)) {
                // 第一步，重置裁剪
                tempCropModel.copyValueFrom(anoCropModel);
                // 第二步，保留其操作列表
                tempCropModel.getCropActionList().addAll(cropActionList);
                // 第三步，恢复extraRot
                tempCropModel.setExtraRot(extraRot);
                postEvent(Event.EventTypes.pause);
            }
        } else if (tabType == 3) {
            CropModel tempCropModel = pageContext.getTempCropModel();
            tempCropModel.getCropActionList().clear();
            tempCropModel.setExtraRot(0);
            postEvent(Event.EventTypes.pause);
        } else if (tabType == 2) {
            if (!pageContext.getBackupPerspectiveModel().isDefaultValue()) {
                if (perspectiveAxis == 2) {
                    pageContext.getBackupPerspectiveModel().setHorizontal(0);
                } else if (perspectiveAxis == 1) {
                    pageContext.getBackupPerspectiveModel().setVertical(0);
                }
                postEvent(Event.EventTypes.pause);
            }

        }
    }

    /**
     * An unchanged tab returns early, so no redraw event is posted.
     */
    public void selectTab(int newTabType) {
        if (newTabType == this.tabType) {
            return;
        }
        this.tabType = newTabType;
        postEvent(Event.EventTypes.pause);
    }

    public void setPerspectiveAxis(int newAxis) {
        if (newAxis == this.perspectiveAxis) {
            return;
        }
        this.perspectiveAxis = newAxis;
        postEvent(Event.EventTypes.pause);
    }

    public void onRotate() {
        pageContext.getTempCropModel().getCropActionList().add(1);
        applyCropChange();
        postEvent(Event.EventTypes.pause);
    }

    public void onFlipHorizontal() {
        pageContext.getTempCropModel().getCropActionList().add(2);
        applyCropChange();
        postEvent(Event.EventTypes.pause);
    }

    public void onFlipVertical() {
        pageContext.getTempCropModel().getCropActionList().add(3);
        applyCropChange();
        postEvent(Event.EventTypes.pause);
    }

    /**
     * The value is the integer ruler position in degrees. The float equality check keeps repeated
     * ruler callbacks with the same value from posting events.
     */
    public void onExtraRotateChanged(int value) {
        CropModel cropModel = pageContext.getTempCropModel();
        if (FloatCompare.isEqual(cropModel.getExtraRot(), value)) {
            return;
        }
        cropModel.setExtraRot(value);
        postEvent(Event.EventTypes.pause);
    }

    /**
     * Ruler units are divided by 250, so the view's range of -25 to 25 maps to -0.1 to 0.1. For
     * example, 10 becomes 0.04. Any axis other than 2 is written to the vertical value.
     */
    public void onPerspectiveChanged(int value) {
        PerspectiveModel perspectiveModel = pageContext.getBackupPerspectiveModel();
        if (perspectiveAxis == 2) {
            float horizontal = perspectiveModel.getHorizontal();
            float newValue = value / 250f;
            if (FloatCompare.isEqual(horizontal, newValue)) {
                return;
            }
            perspectiveModel.setHorizontal(newValue);
        } else {
            float vertical = perspectiveModel.getVertical();
            float newValue = value / 250f;
            if (FloatCompare.isEqual(vertical, newValue)) {
                return;
            }
            perspectiveModel.setVertical(newValue);

        }
        postEvent(Event.EventTypes.pause);
    }

    /**
     * Rotate and flip kinds append the same action codes as onRotate and the flip methods. A ratio
     * item that matches the current crop type returns before posting an event, so re-tapping the
     * selected ratio does nothing.
     */
    public void onItemClick(MenuItem item) {
        CropModel cropModel = pageContext.getTempCropModel();
        List<Integer> cropActionList = cropModel.getCropActionList();
        if (item.getKind() == MenuItem.KIND_ROTATE) {
            cropActionList.add(1);
            applyCropChange();
        } else if (item.getKind() == MenuItem.KIND_FLIP_HORIZONTAL) {
            cropActionList.add(2);
            applyCropChange();
        } else if (item.getKind() == MenuItem.KIND_FLIP_VERTICAL) {
            cropActionList.add(3);
            applyCropChange();
        } else if (item.getKind() == MenuItem.KIND_FREE) {
            int cropTypeId = item.getCropTypeId2();
            if (cropModel.getCropTypeId() == cropTypeId) {
                // 如果和当前比例一致，直接返回
                return;
            }
            cropModel.setCropTypeId(cropTypeId);
            applyCropType();
        }
        postEvent(Event.EventTypes.pause);
    }

    /**
     * Picks the target aspect. Original uses the media's aspect ratio, a fixed type uses its own
     * ratio, and any other type (such as free) also falls back to the media ratio. Unlike
     * applyCropChange, this rebuilds cropRect from the sized rectangle's width and height instead
     * of starting from the aligned rectangle.
     */
    public final void applyCropType() {
        MediaMetadata inputMetadata = pageContext.getCropCallback();
        CropModel cropModel = pageContext.getTempCropModel();
        TransformMatrix anoRect = pageContext.getCropHelper().getSizedRect();
        CropType cropType = CropType.findById(cropModel.getCropTypeId());
        float cropRatio;
        if (cropType.isOriginalAspect()) {
            cropRatio = inputMetadata.getAspectRatio();
        } else if (cropType.isFixedAspect()) {
            cropRatio = cropType.getFixedAspect();
        } else {
            cropRatio = inputMetadata.getAspectRatio();
        }

        cropRect.fitInside(anoRect.width(), anoRect.height(), cropRatio);
        CropMatrixUtils.syncCropRatios(cropModel, anoRect, cropRect);
    }

    /**
     * Overwrites the temp model with the committed crop model; the perspective models are not
     * touched here.
     */
    public final void restoreSavedState() {
        pageContext.getTempCropModel().copyValueFrom(pageContext.getCropModel());
    }

    /**
     * Requires items to be non-null. Sets each ratio item's flag so that exactly the items whose
     * crop type id equals the current one are selected.
     */
    public final void updateSelection() {
        CropModel cropModel = pageContext.getTempCropModel();
        for (MenuItem item : items) {
            if (item.getKind() == MenuItem.KIND_FREE) {
                item.setSelected(item.getCropTypeId2() == cropModel.getCropTypeId());
            }
        }
    }

    /**
     * Describes one menu entry. Instances are compared by value so the adapter can tell which rows
     * changed.
     */
    public static class MenuItem {

        public static final int KIND_FREE = 3;
        public static final int KIND_ROTATE = 0;
        public static final int KIND_FLIP_HORIZONTAL = 1;
        public static final int KIND_FLIP_VERTICAL = 2;

        public final int kind;
        public final int iconRes;
        public int nameRes;
        public final int cropTypeId;
        public boolean selected;

        /**
         * The selected flag always starts false; updateSelection sets it later.
         */
        public MenuItem(int kind, int iconRes, int nameRes, @CropType.ID int cropTypeId) {
            this.kind = kind;
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.cropTypeId = cropTypeId;
            this.selected = false;
        }

        /**
         * Copies every field including selected, letting the adapter keep snapshots that do not
         * change when the presenter mutates its own items.
         */
        public MenuItem(MenuItem otherItem) {
            this.kind = otherItem.kind;
            this.iconRes = otherItem.iconRes;
            this.nameRes = otherItem.nameRes;
            this.cropTypeId = otherItem.cropTypeId;
            this.selected = otherItem.selected;
        }

        public static int cropTypeIdOf(MenuItem item) {
            return item.cropTypeId;
        }

        public static int nameResOf(MenuItem item) {
            return item.nameRes;
        }

        public static int kindOf(MenuItem item) {
            return item.kind;
        }

        public int getKind() {
            return kind;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getNameRes() {
            return nameRes;
        }

        public int getCropTypeId2() {
            return cropTypeId;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        /**
         * nameRes is left out of equality and hashing, so two items that differ only in their
         * label compare equal. hashCode uses the same four fields, which keeps it consistent with
         * equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            MenuItem menuItem = (MenuItem) o;
            return kind == menuItem.kind && iconRes == menuItem.iconRes &&
                cropTypeId == menuItem.cropTypeId && selected == menuItem.selected;
        }

        @Override
        public int hashCode() {
            return Objects.hash(kind, iconRes, cropTypeId, selected);
        }
    }
}
