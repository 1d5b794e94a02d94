/*
 * Activity shell for the sub-edit page. It owns no edit state: onCreate fetches the current
 * SubEditPageContext from PageNavigator, and resume, stop and back press are passed on to it. The
 * layout is inflated in response to events, and on every event updateLayers pushes the context's
 * state objects into each view layer and refreshes it. Getters expose the bound views to the rest
 * of the page.
 */
package com.weltetec.depthEditor.app.page.subEdit;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subBottomMenu.SubBottomMenuView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.SubCanvasAreaView;
import com.weltetec.depthEditor.app.page.subEdit.editUILayer.subTopMenu.SubTopMenuView;
import com.weltetec.depthEditor.databinding.ActivitySubEditBinding;

import editLayer.EditLayerHelper;

import ui.page.BaseActivity;

import app.core2.PageNavigator;

public class SubEditActivity extends BaseActivity {
    public SubEditPageContext pageContext;
    public ActivitySubEditBinding binding;
    public final EditLayerHelper editLayerHelper = new EditLayerHelper();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If no SubEditPageContext is current, the activity finishes at once and onActivityCreated
        // is not called.
        pageContext = PageNavigator.getInstance().getCurrentPageOf(SubEditPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onReceiveEvent(Event event) {
        int type = event.type;
        // Type 1 always inflates and sets a fresh layout. Type 2 inflates only when nothing has
        // been inflated yet, so a later type 2 keeps the existing views.
        if (type == 1) {
            binding = ActivitySubEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        } else if (type == 2 && binding == null) {
            binding = ActivitySubEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
        }
        // updateLayers dereferences binding, so it relies on one of the branches above having
        // inflated it first.
        updateLayers(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onPageResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.onPageStop();
    }

    private void updateLayers(Event event) {
        // The context's handler is set again on each event, before handleEvent runs.
        editLayerHelper.setOpHandler(pageContext.getOpHandler());
        editLayerHelper.handleEvent(event, binding.editUiLayer);

        binding.topMenu.setState(pageContext.getTopMenuState());
        binding.topMenu.refresh(event);

        binding.bottomMenuContainer.setState(pageContext.getController());
        binding.bottomMenuContainer.updateMenus(event);
        // Called after updateMenus so the bottom menu is drawn above its sibling layers.
        binding.bottomMenuContainer.bringToFront();

        binding.overlayTipUiLayer.setState(pageContext.getOverlayTipState());
        binding.overlayTipUiLayer.update(event);

        binding.canvasAreaView.setState(pageContext.getCanvasState());
        binding.canvasAreaView.updateFromState(event);
    }

    public SubTopMenuView getTopMenu() {
        return binding.topMenu;
    }

    public SubBottomMenuView getBottomMenu() {
        return binding.bottomMenuContainer;
    }

    public SubCanvasAreaView getCanvasArea() {
        return binding.canvasAreaView;
    }

    @Override
    public void onBackPressed() {
        // super is not called; handleBack decides between closing an overlay and the exit handler.
        pageContext.handleBack();
    }
}
