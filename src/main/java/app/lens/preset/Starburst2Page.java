/*
 * Starburst preset page that loads its models from LensAsterism2Configs and merges them through
 * updateModels in a private callback. Its preset name is "Starburst2".
 */
package app.lens.preset;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import java.util.List;

import app.beauty.tune.LensAsterism2Configs;

public class Starburst2Page extends LensPresetPage {
    public Starburst2Page(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    private void onDataLoaded(List models) {
        this.updateModels(this.models, models);
    }

    @Override
    public void fetchModels() {
        LensAsterism2Configs.getInstance().getData(this::onDataLoaded);
    }

    @Override
    public String getPresetName() {
        return "Starburst2";
    }
}
