package feature;

import android.view.ViewGroup;

import app.alvitra.VipFeatureModel;

/**
 * The purchase page's feature tracker, over the VIP features the page was opened with. The list
 * itself is shown by the page's VipFeatureCompactView, which reads the same model, so an update
 * leaves the page as it is.
 */
public class FeatureController {

    public VipFeatureModel controller;

    public void setController(VipFeatureModel controller) {
        this.controller = controller;
    }

    public void update(ViewGroup root) {
    }
}
