/*
 * Starburst preset page: fetchModels asks LensAsterism1Configs for data, the callback passes the
 * loaded list with the current models to updateModels, and the preset name is "Starburst1".
 */
package app.lens.preset;

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;

import app.beauty.tune.LensAsterism1Configs;

import java.util.List;

public class Starburst1Page extends LensPresetPage {
    public Starburst1Page(BaseEditPageContext pageContext) {
        super(pageContext);
    }

    @Override
    public void fetchModels() {
        LensAsterism1Configs.getInstance().getData(this::onDataLoaded);
    }

    public final void onDataLoaded(final List models) {
        this.updateModels(this.models, models);
    }

    @Override
    public String getPresetName() {
        return "Starburst1";
    }
}
