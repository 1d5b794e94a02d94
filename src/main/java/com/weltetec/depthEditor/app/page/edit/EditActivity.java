/*
 * Edit screen activity that renders whatever EditPageContext is current in the PageNavigator, and
 * finishes at once if there is none. Lifecycle calls, activity results, back presses and EventBus
 * events are all handed to that context. The layout is inflated when an event of type 1 or 2
 * arrives. Each event is then fanned out through updateViews to the overlay controller, top menu,
 * bottom menu, tip layer and canvas area, and each one is first given its part of the page state.
 * Creation loads the makeup thumbnail cache and registers with BodyModelManager; destruction
 * recycles the cache and unregisters.
 */
package com.weltetec.depthEditor.app.page.edit;

import android.content.Intent;
import android.os.Bundle;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.BottomMenuContainer;
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupThumbCache;
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.CanvasAreaView;
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView;
import com.weltetec.depthEditor.app.serviceManager.BodyModelManager;
import com.weltetec.depthEditor.databinding.ActivityEditBinding;

import ui.page.BaseActivity;
import org.greenrobot.eventbus.Subscribe;
import app.core2.PageEventReceiver;
import app.core2.PageNavigator;
import app.page.popup.VipOverlayManager;
import app.debug.EditEventView;
import toast.ToastUtil;

import org.greenrobot.eventbus.ThreadMode;

public class EditActivity extends BaseActivity implements PageEventReceiver {

    public ActivityEditBinding binding;
    public EditPageContext pageContext;
    public VipOverlayManager editUiController = new VipOverlayManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(EditPageContext.class);
        if (pageContext == null) {
            // Without a current edit page, the activity closes before any cache is loaded or any
            // registration is made.
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
        MakeupThumbCache.INSTANCE.ensureLoaded();
        BodyModelManager.INSTANCE.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MakeupThumbCache.INSTANCE.recycleAll();
        BodyModelManager.INSTANCE.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveBodyModelDownload(BodyModelManager.BodyModelEvent event) {
        // A body-model event with state 0 shows the model toast; events in any other state are
        // ignored.
        if (event.getState() == 0) {
            ToastUtil.showRes(R.string.edit_body_shaping_function_model_toast2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        pageContext.onShow();
    }

    @Override
    public void onStop() {
        super.onStop();
        pageContext.stop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        pageContext.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(Event event) {
        int eventType = event.type;
        // Type 1 always inflates a fresh layout and replaces any earlier one; type 2 inflates only
        // if no layout exists yet.
        if (eventType == 1) {
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            // Posting defers the size read until after the first layout pass, when the root's
            // height and width have been measured.
            binding.getRoot().post(this::applyViewSize);
        } else if (eventType == 4) {

        } else if (eventType == 2 && binding == null) {
            binding = ActivityEditBinding.inflate(getLayoutInflater());
            setContentView(binding.getRoot());
            binding.getRoot().post(this::applyViewSizeDeferred);
        }
        // Runs for every event type and depends on binding having been set by an earlier type 1 or
        // 2 event.
        updateViews(event);
    }

    @Override
    public void onBackPressed() {
        pageContext.handleBackPress();
    }

    private void applyViewSize() {
        // The root height is passed to setSelectedMode and the width to setSavedMode.
        pageContext.setSelectedMode(binding.getRoot().getHeight());
        pageContext.setSavedMode(binding.getRoot().getWidth());
    }

    public final void applyViewSizeDeferred() {
        pageContext.setSelectedMode(binding.getRoot().getHeight());
        pageContext.setSavedMode(binding.getRoot().getWidth());
    }

    public final void updateViews(Event event) {
        // Each component is given its state object from the page context before it handles the
        // event, so it works on the context's current objects.
        editUiController.setController(pageContext.getOverlayManager());
        editUiController.onReceiveEvent(event, binding.editUiLayer);

        binding.topMenu.setState(pageContext.getMenuContext());
        binding.topMenu.refresh(event);

        binding.bottomMenuContainer.setState(pageContext.getServiceManager());
        binding.bottomMenuContainer.updateMenus(event);
        // Calling bringToFront after the bottom menu refresh keeps that menu drawn above its
        // sibling views.
        binding.bottomMenuContainer.bringToFront();

        binding.overlayTipUiLayer.setState(pageContext.getLayerManager());
        binding.overlayTipUiLayer.dispatchEvent(event);

        binding.canvasAreaView.setState(pageContext.getEditorContext());
        binding.canvasAreaView.dispatchGestureEvent(event);
    }

    public EditEventView getOverlayTipUiLayer() {
        return binding.overlayTipUiLayer;
    }

    public CanvasAreaView getCanvasAreaView() {
        return binding.canvasAreaView;
    }

    /** The canvas area, as the canvas tool buttons call it. */
    public CanvasAreaView canvasArea() {
        return binding.canvasAreaView;
    }

    public TopMenuView getTopMenuView() {
        return binding.topMenu;
    }

    public BottomMenuContainer getBottomMenuContainer() {
        return binding.bottomMenuContainer;
    }

}
