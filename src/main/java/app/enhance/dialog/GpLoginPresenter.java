/*
 * Presenter for the login dialog. exit only dismisses, while purchase starts billing sign-in with
 * the callback stored by setBillingTask and then dismisses.
 */
package app.enhance.dialog;

import com.weltetec.depthEditor.app.page.BasePageContext;
import com.weltetec.depthEditor.app.serviceManager.billing.BillingConfig;

import layer.BaseLoadingTextLayer;

import ui.page.BaseActivity;

public class GpLoginPresenter extends BaseLoadingTextLayer {
    public BillingConfig.SignInCallback billingTask = null;

    public GpLoginPresenter(BasePageContext<?> pageContext) {
        super(pageContext);
    }

    public void exit() {
        dismiss();
    }

    public void purchase() {
        // The page view must be a BaseActivity or the cast throws; dismissal follows straight away
        // without waiting for the sign-in callback.
        BaseActivity context = (BaseActivity) page.getView();
        BillingConfig.INSTANCE.signIn(context, billingTask);

        dismiss();
    }

    public void setBillingTask(BillingConfig.SignInCallback billingTask) {
        this.billingTask = billingTask;
    }
}
