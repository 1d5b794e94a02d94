/*
 * Supplies the wall-frame version of the frame edit presenter. Colors come from the same
 * FrameColorConfig as the color frame, and textures come from BackgroundTextureRepository. The
 * pick is stored under the frame model's "wall" key. The base class calls these hooks on attach
 * and on clicks; panel changes come back through onModelReady.
 */
package frame.edit;

import android.graphics.Color;
import android.util.Log;

import app.pageedit.secondlevel.FrameEditPage;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.editframe.WallFramePanel;

import java.util.ArrayList;
import java.util.List;

import android.util.Pair;
import di.Provider;

import app.collection.DualBufferList;

import app.frame.texture.BackgroundTextureRepository;

import qp.FrameColorConfig;

import common.ErrorReporter;

public class WallFrameEditViewState extends FrameEditViewState {

    public final Provider<WallFramePanel> wallModelProvider;

    public WallFrameEditViewState(FrameEditPage page, Provider<WallFramePanel> wallModelProvider) {
        super(page);
        this.wallModelProvider = wallModelProvider;
    }

    @Override
    public void loadColorItems(DualBufferList<Pair<Integer, Integer>, ColorListItemUIModel> colorItems, Runnable callback) {
        // The palette entry of type 0 goes first, then one type-1 entry for each config string
        // that parses as a color. A bad string is logged, reported and skipped, so five strings
        // with two bad ones give four items.
        FrameColorConfig.getInstance().getData(colorList -> {
            List<ColorListItemUIModel> items = new ArrayList<>();
            {
                ColorListItemUIModel item = new ColorListItemUIModel();
                item.setType(0);
                items.add(item);
            }

            for (String str : colorList) {
                ColorListItemUIModel item = new ColorListItemUIModel();
                item.setType(1);
                try {
                    item.setColorInt(Color.parseColor(str));
                    items.add(item);
                } catch (Exception e) {
                    Log.e("FrameBgEditViewState", "loadColorList: ", e);
                    ErrorReporter.report();
                }
            }
            // setItems runs before the callback, so onColorLoaded re-marks the selection against
            // the new items.
            colorItems.setItems(items, ColorListItemUIModel::new);
            if (callback != null) {
                callback.run();
            }
        });

    }

    @Override
    public void loadTextureItems(DualBufferList<String, TextureListItemUIModel> textureItems, Runnable callback) {
        BackgroundTextureRepository.getInstance().getData(textureList -> {
            textureItems.setItems(textureList, TextureListItemUIModel::new);
            if (callback != null) {
                callback.run();
            }
        });
    }

    @Override
    public void bindModelListener() {
        WallFramePanel wallFramePanel = wallModelProvider.get();
        // Panel changes go through onModelReady, which re-marks both lists.
        wallFramePanel.setOnChangeListener(this::onModelReady);
        wallFramePanel.activate();
    }

    @Override
    public void saveSelectedValue(String path) {
        // The "wall" key holds either a hex color or a background texture id. isColorStr in the
        // base class decides which list shows it as selected.
        frameModel.setValue("wall", path);
        page.updateToolbarState();
    }

    public boolean isWallReady() {
        // An unset value, or one that parses as a color, is ready. Any other value is treated as a
        // background texture id, and the background unlock check decides.
        if (frameModel.getValue("wall") == null || isValidColor((String) frameModel.getValue("wall"))) {
            return true;
        }

        return BillingManager.getInstance().isBackgroundItemUnlocked((String) frameModel.getValue("wall"));
    }

    public final void onModelReady() {
        refreshSelection();
    }

    @Override
    public String getSelectedValue() {
        return (String) frameModel.getValue("wall");
    }
}
