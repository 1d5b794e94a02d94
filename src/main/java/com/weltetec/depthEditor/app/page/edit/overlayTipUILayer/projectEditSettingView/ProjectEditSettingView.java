/*
 * Shows or removes the project edit-setting overlay according to the controller's applying state.
 * refresh is the entry point: while applying, it inflates the binding once and then syncs the
 * button states and histogram text from the listener. Otherwise it detaches the root view and
 * drops the binding. Every click is routed through onClick to one controller call, so the listener
 * must be set before the view is inflated.
 */
package com.weltetec.depthEditor.app.page.edit.overlayTipUILayer.projectEditSettingView;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.lowlevel.FeatureConfig;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.PageEditOverlayProjectEditSettingViewBinding;

import recipe.RecipeAdapter;

public class ProjectEditSettingView {
    public PageEditOverlayProjectEditSettingViewBinding binding;
    public RecipeAdapter recipeAdapter;
    public EditSettingController listener;

    /**
     * Runs during inflation, so the adapter receives whatever listener is set at that moment.
     * Calling setListener later does not update the adapter.
     */
    public final void initRecipeList(ViewGroup parent) {
        recipeAdapter = new RecipeAdapter();
        recipeAdapter.setListener(listener);
        LinearLayoutManager layoutManager = new LinearLayoutManager(parent.getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.rvRecipe.setLayoutManager(layoutManager);
        binding.rvRecipe.setAdapter(recipeAdapter);
    }

    /**
     * All seven targets share one handler. Clicking the root itself, outside the buttons, cancels
     * applying.
     */
    public final void bindClicks() {
        binding.llResetToOriginal.setOnClickListener(this::onClick);
        binding.llCopyEdit.setOnClickListener(this::onClick);
        binding.llSaveRecipe.setOnClickListener(this::onClick);
        binding.llPasteEdit.setOnClickListener(this::onClick);
        binding.llHistogram.setOnClickListener(this::onClick);
        binding.getRoot().setOnClickListener(this::onClick);
        binding.llMyRecipe.setOnClickListener(this::onClick);
    }

    /**
     * Inflating only when binding is null makes repeated refresh calls reuse the same views.
     * Because of the true argument, the inflated root is attached to parent, and refresh must
     * remove it explicitly.
     */
    public final void inflateView(ViewGroup parent) {
        if (binding != null) {
            return;
        }

        binding = PageEditOverlayProjectEditSettingViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, true);

        initRecipeList(parent);
        // In free mode the save button is hidden before clicks are bound. Its listener is still
        // attached but cannot be reached.
        if (FeatureConfig.getInstance().isFreeMode()) {
            binding.llSaveRecipe.setVisibility(View.GONE);
        }

        bindClicks();
    }

    /**
     * Buttons are told apart by reference comparison against the binding's views. The llMyRecipe
     * button is sent to toggleHistogramFlag, and that flag also drives rvRecipe visibility in
     * updateButtons.
     */
    public final void onClick(View v) {
        if (v == binding.llResetToOriginal) {
            listener.resetToOriginal();
        } else if (v == binding.llCopyEdit) {
            listener.copySettings();
        } else if (v == binding.llPasteEdit) {
            listener.pasteSettings();
        } else if (v == binding.llSaveRecipe) {
            listener.saveRecipe();
        } else if (v == binding.llHistogram) {
            listener.toggleHistogramView();
        } else if (v == binding.llMyRecipe) {
            listener.toggleHistogramFlag();
        } else if (v == binding.getRoot()) {
            listener.cancelApply();
        }
    }

    public void refresh(Event event, ViewGroup parent) {
        // This early return keeps inflateView and initRecipeList from running with a null
        // listener.
        if (listener == null) {
            return;
        }
        if (listener.getApplying()) {
            inflateView(parent);

            updateButtons();
            updateHistogramText();
        } else if (binding != null) {
            // Clearing binding after removal makes the next applying refresh inflate fresh views.
            parent.removeView(binding.getRoot());
            binding = null;
        }
    }

    public final void updateHistogramText() {
        binding.tvHistogram.setText(
                listener.isHistogramViewEnabled() ?
                        R.string.page_edit_edit_setting_rv_item_hide_histogram : R.string.page_edit_edit_setting_rv_item_show_histogram
        );
    }

    public final void updateButtons() {
        // One flag controls both the recipe list visibility and the fold arrow's selected state,
        // so the two stay in step.
        binding.rvRecipe.setVisibility(listener.getHistogramVisible() ? View.VISIBLE : View.GONE);
        binding.ivMyRecipeFold.setSelected(listener.getHistogramVisible());
        // A faded alpha of 0.5 marks an action with nothing to act on. Save and copy fade while
        // settings are default, and paste fades while the clipboard is empty. Clicks are not
        // disabled.
        binding.llSaveRecipe.setAlpha(listener.isSettingsDefault() ? 0.5f : 1f);
        binding.llCopyEdit.setAlpha(listener.isSettingsDefault() ? 0.5f : 1f);
        binding.llPasteEdit.setAlpha(listener.hasClipboardContent() ? 1.f : 0.5f);

        recipeAdapter.notifyDataSetChanged();
    }

    public void setListener(EditSettingController listener) {
        this.listener = listener;
    }
}
