package app.debug;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.operation.OperationManager;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditOpShowViewBinding;

import app.shader.DensityUtil;
import ui.page.BaseActivity;

/**
 * Shows the operation tip text while the operation manager reports the tip as shown, and keeps it
 * above the bottom menu.
 */
public class OpShowHelper {
    public PageEditOpShowViewBinding binding;
    public OperationManager opState;
    public BaseEditPageContext context;

    /**
     * Does nothing until setData supplies an operation manager. When the tip is not shown, any
     * existing view is removed.
     */
    public void refresh(Event event, ViewGroup container, BaseActivity activity) {
        if (opState == null) {
            return;
        }
        if (!opState.isTipShown()) {
            hideView(container);
            return;
        }
        // This must run before the setText calls, because binding is null until the view has been
        // inflated.
        showView(container);

        binding.tvOpContent.setText(opState.getText());
        binding.tvPrefix.setText(opState.getPrefix());

        updateMargin(activity);
    }

    public final void showView(ViewGroup container) {
        if (binding != null) {
            return;
        }

        binding = PageEditOpShowViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
    }

    /**
     * A null container is a no-op, and so is a missing view, so this can be called repeatedly.
     */
    public final void hideView(ViewGroup container) {
        if (container == null) {
            return;
        }
        if (binding != null) {
            container.removeView(binding.getRoot());
            binding = null;
        }
    }

    /**
     * For an activity that is not an EditActivity, the margin from the layout is left unchanged.
     * The margin is the bottom menu's largest distance to the screen bottom plus dp(15), with a
     * further dp(40) while the VIP banner shows. For example, if the distance is 300 px and dp(15) gives
     * 45 px, the margin is 345 px.
     */
    public final void updateMargin(BaseActivity activity) {
        if (!(activity instanceof EditActivity)) {
            return;
        }
        EditActivity editActivity = (EditActivity) activity;
        BottomMenuContainer bottomMenuContainer = editActivity.getBottomMenuContainer();

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        layoutParams.bottomMargin = bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + DensityUtil.dp(15.0F);
        if (context != null && context.getOverlayManager().isVisible()) {
            layoutParams.bottomMargin += DensityUtil.dp(40.0F);
        }

        binding.getRoot().requestLayout();
    }

    public void setData(OperationManager opState, BaseEditPageContext context) {
        this.opState = opState;
        this.context = context;
    }
}
