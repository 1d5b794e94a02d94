/*
 * Drives the tune-curve second-level menu panel. It inflates the panel once, wires its buttons to
 * a TuneCurvePage, and redraws the channel, region and reset state whenever a data event arrives.
 * Channels are coded 0 for RGB, 1 red, 2 green and 3 blue, both in the color type sent to the page
 * and in the CurvePointsInfo read back. The binding exists only between createView and
 * onPanelRemoved, and the helpers that touch views assume it is set.
 */
package app.page.tunecurve;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuTuneCurveBinding;
import com.prilaren.kolorofilter.entity.CurvePointsInfo;

import app.edit.tune.BaseValvoVelMenu;

import util.ViewUtils;

import projectfile.ProjectFileServiceList;

public class TuneCurveMenuPage extends ProjectFileServiceList<TuneCurvePage> {

    /**
     * Null before createView and after onPanelRemoved. onDataEvent checks it, but the public
     * channel and button helpers do not, so they must only run while the panel exists.
     */
    public PageEditSecondLevelMenuTuneCurveBinding binding;

    /* ************************************************************ */
    /* ******************************UI**************************** */
    /* ************************************************************ */

    @Override
    public void onDataEvent(@Nullable Event e, @NonNull TuneCurvePage page) {
        // Events can arrive while the panel is not shown, and every view access below would fail
        // without this check.
        if (binding == null) {
            return;
        }

        // The page is the only source of state: region tabs, change marks, the highlighted channel
        // and the reset button are all redrawn from it on every event rather than tracked here.
        refreshRegionTabs();
        // info is used below without a null check, so getCurvePointInfo must return a value
        // whenever the panel exists.
        final CurvePointsInfo info = page.getCurvePointInfo();
        updateChangeMarks(info);
        highlightChannel(info.getColorType());
        updateResetButton(info);
        updateVipIcon();
    }

    @Override
    public void onPanelRemoved(@NonNull ViewGroup parent) {
        // A second removal does nothing. After removal, the next createView inflates a fresh
        // binding.
        if (binding == null) {
            return;
        }
        parent.removeView(binding.getRoot());
        binding = null;
    }

    @NonNull
    @Override
    public View createView(@NonNull ViewGroup parent) {
        // Repeated calls return the existing root without inflating again or re-adding it to
        // parent.
        if (binding != null) {
            return binding.getRoot();
        }
        // attachToRoot is true, so the panel is added to parent here, and listeners are wired once
        // per inflation.
        binding = PageEditSecondLevelMenuTuneCurveBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
        bindListeners();
        return binding.getRoot();
    }

    /* ************************************************************ */
    /* **************************Listener************************** */
    /* ************************************************************ */


    private void bindListeners() {
        // 重置、取消、确定
        binding.tvReset.setOnClickListener(this::onControlClick);
        binding.ivCancel.setOnClickListener(this::onControlClick);
        binding.ivDone.setOnClickListener(this::onControlClick);

        // 通道选择
        binding.rlRgb.setOnClickListener(this::onRgbClick);
        binding.rlRed.setOnClickListener(this::onRedClick);
        binding.rlGreen.setOnClickListener(this::onGreenClick);
        binding.rlBlue.setOnClickListener(this::onBlueClick);

        // 区域Tab
        binding.regionTabLayout.btnTabRegionAll.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionFront.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionBack.setOnClickListener(this::onControlClick);
        binding.regionTabLayout.btnTabRegionSky.setOnClickListener(this::onControlClick);
    }

    /**
     * Dispatches by view identity against the current binding. If there is no page, the click is
     * ignored.
     */
    private void onControlClick(@NonNull View v) {
        final TuneCurvePage page = getPage();
        if (page == null) {
            return;
        }

        if (v == binding.tvReset) {
            page.resetCurve();
        } else if (v == binding.ivCancel) {
            page.onApplyClick();
        } else if (v == binding.ivDone) {
            page.renderCurrentMode();
        } else if (v == binding.rlRgb) {
            selectChannel(0);
        } else if (v == binding.rlRed) {
            selectChannel(1);
        } else if (v == binding.rlGreen) {
            selectChannel(2);
        } else if (v == binding.rlBlue) {
            selectChannel(3);
        } else if (v == binding.regionTabLayout.btnTabRegionAll) {
            // The region buttons only ask the page to switch. Their selected look is not changed
            // here; refreshRegionTabs sets it from the page's region checks.
            page.resetRegionToAll();
        } else if (v == binding.regionTabLayout.btnTabRegionFront) {
            page.switchToSubject();
        } else if (v == binding.regionTabLayout.btnTabRegionBack) {
            page.switchToBack();
        } else if (v == binding.regionTabLayout.btnTabRegionSky) {
            page.switchToSky();
        }
    }

    /* ************************************************************ */
    /* **************************region************************** */
    /* ************************************************************ */
    private void refreshRegionTabs() {
        // The tabs are shown only when the page wants the region overlay, and each tab's selected
        // state is copied from the matching region check on the page.
        final BaseValvoVelMenu page = getPage();
        if (page == null) {
            return;
        }
        if (page.shouldShowRegionOverlay()) {
            binding.regionTabLayout.getRoot().setVisibility(View.VISIBLE);
            binding.regionTabLayout.btnTabRegionAll.setSelected(page.isAllRegion());
            binding.regionTabLayout.btnTabRegionFront.setSelected(page.isSubjectRegion());
            binding.regionTabLayout.btnTabRegionBack.setSelected(page.isBackRegion());
            binding.regionTabLayout.btnTabRegionSky.setSelected(page.isSkyRegion());
        } else {
            binding.regionTabLayout.getRoot().setVisibility(View.GONE);
        }
    }

    /* ************************************************************ */
    /* **************************通道行为控制************************** */
    /* ************************************************************ */

    public final void clearChannelSelection() {
        // All four rows are cleared first, so at most one row is selected after selectChannel or
        // highlightChannel.
        binding.rlRgb.setSelected(false);
        binding.rlRed.setSelected(false);
        binding.rlGreen.setSelected(false);
        binding.rlBlue.setSelected(false);
    }

    /**
     * Each of these four handlers ignores the clicked view and passes its fixed channel code to
     * selectChannel.
     */
    public final void onRgbClick(@NonNull View v) {
        selectChannel(0);
    }

    public final void onRedClick(@NonNull View v) {
        selectChannel(1);
    }

    public final void onGreenClick(@NonNull View v) {
        selectChannel(2);
    }

    public final void onBlueClick(@NonNull View v) {
        selectChannel(3);
    }

    public final void updateChangeMarks(@NonNull CurvePointsInfo info) {
        // 根据每个通道的 isDefaultValue() 显示/隐藏变更点
        if (!info.getRgbValue().isDefaultValue()) {
            binding.vRgbChange.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the mark's space, so the channel rows keep their
            // layout when a curve returns to its default.
            binding.vRgbChange.setVisibility(View.INVISIBLE);
        }
        if (!info.getRedValue().isDefaultValue()) {
            binding.vRedChange.setVisibility(View.VISIBLE);
        } else {
            binding.vRedChange.setVisibility(View.INVISIBLE);
        }
        if (!info.getGreenValue().isDefaultValue()) {
            binding.vGreenChange.setVisibility(View.VISIBLE);
        } else {
            binding.vGreenChange.setVisibility(View.INVISIBLE);
        }
        if (!info.getBlueValue().isDefaultValue()) {
            binding.vBlueChange.setVisibility(View.VISIBLE);
        } else {
            binding.vBlueChange.setVisibility(View.INVISIBLE);
        }
    }

    /* ************************************************************ */
    /* ****************************修改************************** */
    /* ************************************************************ */
    public final void selectChannel(int colorType) {
        // Changes both the UI and the page: the matching row is selected and setColorType is sent
        // the same code. A code outside 0 to 3, for example 4, clears every row and leaves the
        // page's channel unchanged.
        final TuneCurvePage page = getPage();
        if (page == null) {
            return;
        }
        clearChannelSelection();
        if (colorType == 0) {
            binding.rlRgb.setSelected(true);
            page.setColorType(0);
        } else if (colorType == 1) {
            binding.rlRed.setSelected(true);
            page.setColorType(1);
        } else if (colorType == 2) {
            binding.rlGreen.setSelected(true);
            page.setColorType(2);
        } else if (colorType == 3) {
            binding.rlBlue.setSelected(true);
            page.setColorType(3);
        }
    }

    // 根据当前通道高亮对应按钮
    public final void highlightChannel(int colorType) {
        // Display-only counterpart of selectChannel, driven by the info read from the page. It
        // never calls setColorType, and an unknown code leaves no row selected.
        clearChannelSelection();
        if (colorType == 0) {
            binding.rlRgb.setSelected(true);
        } else if (colorType == 1) {
            binding.rlRed.setSelected(true);
        } else if (colorType == 2) {
            binding.rlGreen.setSelected(true);
        } else if (colorType == 3) {
            binding.rlBlue.setSelected(true);
        }
    }

    /* ************************************************************ */
    /* *************************按钮背景处理************************ */
    /* ************************************************************ */

    public final void updateResetButton(@NonNull CurvePointsInfo info) {
        // 根据当前选中通道是否有曲线改动，决定是否显示重置背景
        final Context ctx = binding.getRoot().getContext();
        // Only the channel currently shown decides the button. A default curve gives no background
        // and the curve title text, while any change gives the reset background and the reset
        // text. Example: if red has edits but RGB is shown, the button shows the title.
        final int colorType = info.getColorType();
        if (colorType == 0) {
            // RGB
            if (info.getRgbValue().isDefaultValue()) {
                binding.tvReset.setBackground(null);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_tune_curve_params_title));
            } else {
                binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
            }
        } else if (colorType == 1) {
            // Red
            if (info.getRedValue().isDefaultValue()) {
                binding.tvReset.setBackground(null);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_tune_curve_params_title));
            } else {
                binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
            }
        } else if (colorType == 2) {
            // Green
            if (info.getGreenValue().isDefaultValue()) {
                binding.tvReset.setBackground(null);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_tune_curve_params_title));
            } else {
                binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
            }
        } else if (colorType == 3) {
            // Blue
            if (info.getBlueValue().isDefaultValue()) {
                binding.tvReset.setBackground(null);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_tune_curve_params_title));
            } else {
                binding.tvReset.setBackgroundResource(R.drawable.shape_page_edit_bottom_lens_custom_param_reset_bg);
                binding.tvReset.setText(ctx.getString(R.string.page_edit_bottom_lens_custom_params_title_reset));
            }
        }
    }

    /* ************************************************************ */
    /* ****************************VIP*************************** */
    /* ************************************************************ */
    public final void updateVipIcon() {
        // Called on every data event with a fixed argument, so the icon's visibility does not
        // depend on the curve info.
        ViewUtils.INSTANCE.setVisibilityGone(binding.ivVipIcon, false);
    }

}
