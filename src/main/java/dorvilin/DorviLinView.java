/*
 * Inflates a tip layout while the DorviLin state is visible, sets its text and lifts it above the
 * bottom menu. It removes the layout when the tip is hidden.
 */
package dorvilin;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.EditActivity;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.databinding.PageEditDorviLinViewBinding;

import app.shader.DensityUtil;

public class DorviLinView {

    public DorviLin tipState;
    public PageEditDorviLinViewBinding binding;

    public final void inflate(ViewGroup container) {
        if (binding != null) {
            return;
        }
        binding = PageEditDorviLinViewBinding.inflate(LayoutInflater.from(container.getContext()), container, true);
    }

    public void refresh(Event event, ViewGroup container, EditActivity editActivity) {
        if (tipState == null) {
            return;
        }

        if (tipState.isVisible()) {
            inflate(container);
            binding.tvOpContent.setText(tipState.getTipTextResId());
            adjustBottomMargin(editActivity);
        } else {
            if (binding != null) {
                container.removeView(binding.getRoot());
                binding = null;
            }
        }
    }

    public final void adjustBottomMargin(EditActivity editActivity) {
        BottomMenuContainer menuContainer = editActivity.getBottomMenuContainer();
        // The bottom margin is the menu's largest distance from a child menu's top to the screen
        // bottom, plus 15 dp in pixels. For example, 300 px plus 45 px at density 3 gives 345.
        int margin = menuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom() + DensityUtil.dp2px(15.f);
        // The cast needs the container to give its children margin layout params; otherwise it
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams def = (ViewGroup.MarginLayoutParams) binding.getRoot().getLayoutParams();
        def.bottomMargin = margin;
        binding.getRoot().requestLayout();
    }

    public void setTipState(DorviLin tipState) {
        this.tipState = tipState;
    }
}
