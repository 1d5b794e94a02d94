/*
 * Activity for the RalriLio page that takes the current RalriLioPageContext from the PageNavigator
 * and finishes when none exists. The six panel objects are created together with the activity.
 * Each received event first makes sure the layout is inflated. The event is then passed to every
 * panel in a fixed order, and each panel is given its state object from the page context just
 * before. Resume, stop and back press are forwarded to the page context.
 */
package com.weltetec.depthEditor.app.page.ralriLio;

import android.os.Bundle;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2;
import com.weltetec.depthEditor.databinding.ActivityRalriLioBinding;

import ui.page.BaseActivity;
import ui.brushlosttip.BrushLostTipDialog;
import curve.CurvePanel;
import app.ralrilio.RalriLioCanvasController;
import app.page.depthtune.DepthTuneDialog;
import mask.EffectPanel;
import app.core2.PageNavigator;

public class RalriLioActivity extends BaseActivity {

    public final RalriLioCanvasController paramPanel = new RalriLioCanvasController();
    public final RalriLioBottomMenu2 colorPanel = new RalriLioBottomMenu2();
    public final CurvePanel curvePanel = new CurvePanel();
    public final BrushLostTipDialog tellaLin = new BrushLostTipDialog();
    public final DepthTuneDialog brushPanel = new DepthTuneDialog();
    public final EffectPanel effectPanel = new EffectPanel();

    public ActivityRalriLioBinding binding;
    public RalriLioPageContext pageContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(RalriLioPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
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
    public void onReceiveEvent(Event event) {
        // Inflation happens on the first event rather than in onCreate, and only once; later
        // events reuse the same root view.
        ensureBinding();

        int eventType = event.type;

        // Every panel renders into the same root view, so for a given event, panels later in this
        // sequence act after the earlier ones.
        paramPanel.setState(pageContext.getEditController());
        paramPanel.render(event, binding.getRoot());

        colorPanel.setState(pageContext.getBottomMenu());
        colorPanel.updateViews(event, binding.getRoot());

        curvePanel.setState(pageContext.getSmartRepairController());
        curvePanel.render(event, binding.getRoot());

        tellaLin.setState(pageContext.getOperationController());
        tellaLin.render(event, binding.getRoot());

        brushPanel.setState(pageContext.getContourState());
        brushPanel.refresh(event, binding.getRoot());

        effectPanel.setState(pageContext.getMaskState());
        effectPanel.render(event, binding.getRoot());
    }

    @Override
    public void onBackPressed() {
        // The back press is handled entirely by onEnterPage; the default activity back behaviour
        // is not invoked.
        pageContext.onEnterPage();
    }

    public RalriLioCanvasController getParamPanel() {
        return paramPanel;
    }

    private void ensureBinding() {
        if (binding != null) {
            return;
        }

        binding = ActivityRalriLioBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

}
