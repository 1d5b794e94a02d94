/*
 * Holds the shared presenter logic for frame editing. The color and texture lists live here, while
 * each subclass supplies the data sources and the frame model key that stores the selection. Every
 * selection runs showTip, which builds an undo operation, then the subclass's save, then
 * finishOperation in a finally block, and then re-marks the items. Texture taps on items that are
 * not yet downloaded are held in pendingDownloadIds until a download event selects them. Loads and
 * undo/redo set one-shot scroll flags that the panel consumes when it next updates.
 */
package frame.edit;

import android.graphics.Color;
import android.text.TextUtils;

import app.pageedit.secondlevel.FrameEditPage;

import menu.BaseMenuPresenter;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper;
import com.weltetec.frame.res.DownloadEvent;

import app.resource.TextureResManager;

import app.collection.DualBufferList;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.undo.FrameUndoOp;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.util.Pair;

import common.ErrorReporter;

public abstract class FrameEditViewState extends BaseMenuPresenter {
    /**
     * Color items are keyed by an Integer pair. findColorPosition looks them up with the pair of 1
     * and a color int.
     */
    public final DualBufferList<Pair<Integer, Integer>, ColorListItemUIModel> colorItems = new DualBufferList<>();

    public final DualBufferList<String, TextureListItemUIModel> textureItems = new DualBufferList<>();
    /**
     * These are ids the user tapped before they were downloaded. onReceiveEvent selects and
     * removes at most one per event.
     */
    public final Set<String> pendingDownloadIds = new HashSet<>();

    /**
     * This flag is set when a load or an undo/redo leaves a color selected, and consumeColorScroll
     * clears it once it has been read.
     */
    public boolean scrollToColorPending;

    public boolean scrollToTexturePending;


    /** The edited frame, as WatermarkLinerPresenter holds it. */
    public final FrameModel frameModel;

    public FrameEditViewState(FrameEditPage page) {
        super(page);
        this.frameModel = page.getFrameModel2();
    }

    public abstract void loadTextureItems(DualBufferList<String, TextureListItemUIModel> textureItems, Runnable callback);

    public abstract void loadColorItems(DualBufferList<Pair<Integer, Integer>, ColorListItemUIModel> colorItems, Runnable callback);

    public void onColorItemClicked(ColorListItemUIModel model) {
        if (model == null) {
            ErrorReporter.report();
            return;
        }

        if (model.getType() == 0) {
            // Palette item: fall back to white when a texture is selected, then activate the color panel
            if (!FrameModelHelper.isColorStr(getSelectedValue())) {
                showTip(R.string.op_tip_frame_item_color_select);
                // showTip opens the pending undo operation. finishOperation in the finally block
                // closes it even if saving throws.
                try {
                    String colorHexStr = "#ffffff";
                    saveSelectedValue(colorHexStr);
                    refreshSelection();
                } finally {
                    finishOperation();
                }


            }
            // This runs on every palette click, whether or not white was just saved, so the
            // subclass panel is activated from the current value.
            bindModelListener();
        } else {
            showTip(R.string.op_tip_frame_item_color_select);
            try {
                String colorHexStr = FrameModelHelper.colorInt2ColorHexString(model.getColorInt());
                saveSelectedValue(colorHexStr);
            } finally {
                finishOperation();
            }
            // The refresh comes after the operation is finished, so the list marks match the saved
            // hex string.
            refreshSelection();
            notifyStateChanged();
        }
    }

    public abstract void bindModelListener();


    public abstract void saveSelectedValue(String value);

    public final void refreshSelection() {
        refreshColorSelection();
        refreshTextureSelection();
    }

    public final void refreshColorSelection() {
        // beginEdit and endEdit bracket every item change, and the finally block ends the edit
        // even if the lambda throws.
        colorItems.beginEdit();
        try {
            String selectedColorHexStr = getSelectedValue();
            colorItems.applyToAll((pos, item, otherItem) -> {
                // An item is marked only when the value is a color string whose parsed int equals
                // the item's color. A texture id clears every color mark.
                item.setSelected(FrameModelHelper.isColorStr(selectedColorHexStr) && item.getColorInt() == FrameModelHelper.colorHexStrToColorInt(selectedColorHexStr));
                return true;
            });
        } finally {
            colorItems.endEdit();
        }
    }

    public abstract String getSelectedValue();

    public void onTextureItemClicked(TextureListItemUIModel model) {
        if (model == null) {
            ErrorReporter.report();
            return;
        }

        String utilItemId = model.getUtilItemId();

        TextureResManager resManager = TextureResManager.getInstance();

        // A tap on a texture that is already downloading is only remembered. A downloaded texture
        // is selected at once. Any other texture is remembered and its download requested, to be
        // selected in onReceiveEvent.
        if (resManager.isPending(utilItemId)) {
            pendingDownloadIds.add(utilItemId);
        } else if (resManager.isDownloaded(utilItemId)) {
            selectTexture(utilItemId);
            refreshSelection();
            notifyStateChanged();
        } else {
            pendingDownloadIds.add(utilItemId);
            resManager.requestDownload(utilItemId);
        }
    }

    public final void refreshTextureSelection() {
        textureItems.beginEdit();
        try {
            String selectedTextureId = getSelectedValue();
            textureItems.applyToAll((pos, item, otherItem) -> {
                // The download flags are copied from TextureResManager on every refresh, so the
                // cell icons follow its current state.
                item.setSelected(TextUtils.equals(item.getUtilItemId(), selectedTextureId));
                item.downloading = TextureResManager.getInstance().isPending(item.getUtilItemId());
                item.downloaded = TextureResManager.getInstance().isDownloaded(item.getUtilItemId());
                return true;
            });
        } finally {
            textureItems.endEdit();
        }
    }

    @Override
    public void showTip(int tipRes) {
        // This builds the pending undo operation labelled with tipRes. Undo and redo both call
        // onUserSelect to re-mark the lists and request a scroll.
        pendingOperation = new FrameUndoOp.FrameUndoBuilder(getContext(), tipRes)
                .setOnUndo(this::onUserSelect)
                .setOnRedo(this::onUserSelect)
                .build();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This ends the listener registration made in onAttach.
        TextureResManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        TextureResManager.getInstance().registerListenerIfAbsent(this);
        // Each loader gets the list to fill and a callback that re-marks the selection once data
        // arrives and may request a scroll.
        loadColorItems(colorItems, this::onColorLoaded);

        loadTextureItems(textureItems, this::onTextureLoaded);
    }

    public final void selectTexture(String utilItemId) {
        showTip(R.string.op_tip_frame_item_texture_select);
        try {
            saveSelectedValue(utilItemId);
        } finally {
            finishOperation();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(DownloadEvent event) {
        // Select the first texture the user tapped that has finished downloading
        if (event.getEndResult() == 1 && !pendingDownloadIds.isEmpty()) {
            for (String pending : pendingDownloadIds) {
                if (TextureResManager.getInstance().isDownloaded(pending)) {
                    selectTexture(pending);
                    // Breaking right after remove stops the for-each from advancing over the
                    // changed set, which also limits selection to one texture per event.
                    pendingDownloadIds.remove(pending);
                    break;
                }
            }
        }
        refreshSelection();
        notifyStateChanged();
    }


    public final boolean consumeColorScroll() {
        // Reading and clearing in one call makes each scroll request fire once.
        boolean tmp = scrollToColorPending;
        scrollToColorPending = false;
        return tmp;
    }

    public final boolean consumeTextureScroll() {
        boolean tmp = scrollToTexturePending;
        scrollToTexturePending = false;
        return tmp;
    }

    public final void onUserSelect() {
        this.refreshSelection();
        // After undo or redo, the restored value decides which list scrolls: a color string flags
        // the color list, and any other value flags the texture list.
        if (FrameModelHelper.isColorStr(getSelectedValue())) {
            scrollToColorPending = true;
        } else {
            scrollToTexturePending = true;
        }
        // The toolbar is updated here because undo and redo change the model without going through
        // saveSelectedValue.
        page.updateToolbarState();
    }

    public final List<ColorListItemUIModel> getColorItems() {
        return colorItems.getItems();
    }

    public final int findColorPosition() {
        String selectedValue = getSelectedValue();
        if (!FrameModelHelper.isColorStr(selectedValue)) {
            return -1;
        }

        int colorInt = FrameModelHelper.colorHexStrToColorInt(selectedValue);
        // This returns -1 for a non-color selection. Otherwise the lookup key pairs the type value
        // 1 with the parsed color int.
        return colorItems.getPosition(Pair.create(1, colorInt));
    }

    public final int findTexturePosition() {
        String selectedValue = getSelectedValue();
        if (FrameModelHelper.isColorStr(selectedValue)) {
            return -1;
        }
        // The texture list is keyed by the same string that is stored as the selection.
        return textureItems.getPosition(selectedValue);
    }

    public final List<TextureListItemUIModel> getTextureItems() {
        return textureItems.getItems();
    }

    public boolean isValidColor(String value) {
        // Any exception from Color.parseColor, such as for an unknown format, makes the result
        // false.
        try {
            Color.parseColor(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final void onColorLoaded() {
        refreshColorSelection();
        // On the first load, only a color selection asks the color list to scroll.
        if (FrameModelHelper.isColorStr(getSelectedValue())) {
            scrollToColorPending = true;
        }
        notifyStateChanged();
    }

    public final void onTextureLoaded() {
        refreshTextureSelection();
        // A non-color selection is taken as a texture id, and the texture list scrolls to it.
        if (!FrameModelHelper.isColorStr(getSelectedValue())) {
            scrollToTexturePending = true;
        }
        notifyStateChanged();
    }

}
