package app.debug;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditPageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;

import app.enhance.dialog.GpLoginPresenter;
import edit.tuneregion.TuneRegionState;
import cynolio.CynoLioController;

/**
 * Edit page modules plus three extra presenters built from the same page context.
 */
public class EditPageState extends EditPageModules {

    public EditPageState(BaseEditPageContext context) {
        super(context);
        vipState = new CynoLioController(context);
        filterState = new TuneRegionState(context);
        billingState = new GpLoginPresenter(context);
        // Only a successful billing result dispatches loginEvent back through the page context. A
        // failed result does nothing.
        billingState.setBillingTask(new BillingConfig.BillingListener() {
            @Override
            public void onBillingResult(boolean success) {
                if (success) {
                    context.dispatchEvent(EditPageContext.loginEvent);
                }
            }
        });
    }

    @Override
    public void bindPresetShopContext(BasePageContext<?> context) {
        super.bindPresetShopContext(context);
    }

    public final CynoLioController vipState;
    public final TuneRegionState filterState;
    public final GpLoginPresenter billingState;

    /**
     * Returns the GpLoginPresenter stored in billingState.
     */
    public GpLoginPresenter getFilterState() {
        return billingState;
    }

    /**
     * Returns the CynoLioController stored in vipState.
     */
    public CynoLioController getBillingState() {
        return vipState;
    }

    /**
     * Returns the TuneRegionState stored in filterState.
     */
    public TuneRegionState getVipState() {
        return filterState;
    }


}
