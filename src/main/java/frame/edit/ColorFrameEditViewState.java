/*
 * Supplies the color-frame version of the frame edit presenter. It fills the color list from
 * FrameColorConfig and the texture list from FrameTextureRepository, and stores the user's pick
 * under the frame model's "color" key. The base class drives these hooks: onAttach calls both
 * loaders, clicks end in saveSelectedValue, and a palette click calls bindModelListener.
 */
package frame.edit;

import android.graphics.Color;
import android.util.Log;

import app.pageedit.secondlevel.FrameEditPage;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.TextureListItemUIModel;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingManager;

import app.editframe.ColorFramePanel;

import java.util.ArrayList;
import java.util.List;

import qp.FrameColorConfig;

import android.util.Pair;
import di.Provider;

import app.collection.DualBufferList;

import app.frame.texture.FrameTextureRepository;

import common.ErrorReporter;

public class ColorFrameEditViewState extends FrameEditViewState {
    public final Provider<ColorFramePanel> colorModelProvider;

    public ColorFrameEditViewState(FrameEditPage page, Provider<ColorFramePanel> colorModelProvider) {
        super(page);
        this.colorModelProvider = colorModelProvider;
    }

    @Override
    public void loadColorItems(DualBufferList<Pair<Integer, Integer>, ColorListItemUIModel> colorItems, Runnable callback) {
        // The palette entry of type 0 always comes first, followed by one type-1 entry for each
        // config string that Color.parseColor accepts. A string that fails to parse is logged,
        // reported and dropped, so three strings with one bad one give four items.
        FrameColorConfig.getInstance().getData(it -> {
            List<ColorListItemUIModel> items = new ArrayList<>();
            {
                ColorListItemUIModel item = new ColorListItemUIModel();
                item.setType(0);
                items.add(item);
            }

            for (String str : it) {
                ColorListItemUIModel item = new ColorListItemUIModel();
                item.setType(1);
                try {
                    item.setColorInt(Color.parseColor(str));
                    items.add(item);
                } catch (Exception e) {
                    Log.e("FrameFrameEditViewState", "loadColorList: ", e);
                    ErrorReporter.report();
                }
            }
            // The callback runs only after setItems, so the base class's onColorLoaded sees the
            // new list. A null callback is allowed.
            colorItems.setItems(items, ColorListItemUIModel::new);
            if (callback != null) {
                callback.run();
            }
        });
    }

    @Override
    public void loadTextureItems(DualBufferList<String, TextureListItemUIModel> textureItems, Runnable callback) {
        FrameTextureRepository.getInstance().getData(textureList -> {
            textureItems.setItems(textureList, TextureListItemUIModel::new);
            if (callback != null) {
                callback.run();
            }
        });
    }

    @Override
    public void bindModelListener() {
        ColorFramePanel colorFramePanel = colorModelProvider.get();
        // Each change the panel reports re-marks the selected color and texture items.
        colorFramePanel.setOnChangeListener(this::refreshSelection);
        colorFramePanel.activate();
    }

    @Override
    public void saveSelectedValue(String path) {
        // This one "color" key holds either a hex color string or a texture id. The base class
        // tells them apart with FrameModelHelper.isColorStr.
        frameModel.setValue("color", path);
        page.updateToolbarState();
    }

    public boolean isColorReady() {
        // An unset value, or one that parses as a color, counts as ready. Any other value is taken
        // as a texture id, and the billing unlock check decides.
        if (frameModel.getValue("color") == null || isValidColor((String) frameModel.getValue("color"))) {
            return true;
        }

        return BillingManager.getInstance().isFrameItemUnlocked((String) frameModel.getValue("color"));
    }

    @Override
    public String getSelectedValue() {
        return (String) frameModel.getValue("color");
    }

}
