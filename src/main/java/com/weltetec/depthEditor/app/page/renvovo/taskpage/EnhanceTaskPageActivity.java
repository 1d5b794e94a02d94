/*
 * Renders the recent enhance-task page, driven entirely by events from EnhanceTaskPageContext.
 * onCreate fetches the current context from PageNavigator and finishes if there is none; otherwise
 * the context is handed this activity. The layout is inflated lazily on the first event of type 1
 * or 2. After that, every event goes to three panels, the loading view and the task grid, each
 * given its controller from the context first, and then the empty-state, select-all and
 * category-tab views are refreshed. Clicks are routed to context methods in handleClick.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.databinding.ActivityEnhanceTaskBinding;

import renvovo.task.ui.BottomDeletePanel;
import renvovo.task.ui.DeleteConfirmPanel;
import renvovo.task.ui.OptionPanel;

import common.ViewVisibilityUtil;

import app.tune.dialog.SizedLoadingView;

import app.core2.PageNavigator;

import ui.page.BaseActivity;

public class EnhanceTaskPageActivity extends BaseActivity {
    public EnhanceTaskPageContext pageContext;

    public ActivityEnhanceTaskBinding binding;
    public final DeleteConfirmPanel recentTaskHeader = new DeleteConfirmPanel();
    public final BottomDeletePanel bottomBar = new BottomDeletePanel();
    public final OptionPanel headerBar = new OptionPanel();
    public final SizedLoadingView deleteBar = new SizedLoadingView();

    @Override
    public void onBackPressed() {
        // The context decides whether to pop back to the ElvoLia intro page or only dismiss
        // itself.
        pageContext.closeTaskPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pageContext = PageNavigator.getInstance().getCurrentPageOf(EnhanceTaskPageContext.class);
        if (pageContext == null) {
            finish();
            return;
        }
        pageContext.onActivityCreated(this, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pageContext != null) {
            // Ties the page's lifetime to the activity: destroying the activity dismisses the page
            // context.
            pageContext.dismiss();
        }
    }

    @Override
    public void onReceiveEvent(Event event) {
        int eventType = event.type;
        // Inflation happens only once, and later events reuse the binding. Code below dereferences
        // binding for every event, so the first event must be type 1 or 2.
        if (eventType == 1 || eventType == 2) {
            if (binding == null) {
                binding = ActivityEnhanceTaskBinding.inflate(getLayoutInflater());
                setContentView(binding.getRoot());
                bindClickListeners();
                // INVISIBLE keeps the tabs' layout space while hiding them; the context also
                // forces HD category on these devices.
                if (pageContext.isOldDevice()) {
                    binding.clTaskType.setVisibility(View.INVISIBLE);
                }
            }
        }

        // Each panel receives its controller right before the dispatch, so it always works on the
        // current context's state.
        recentTaskHeader.setPresenter(pageContext.getRecentTaskHeader());
        recentTaskHeader.dispatchEvent(event, binding.getRoot());

        bottomBar.setPresenter(pageContext.getBottomBar());
        bottomBar.dispatchEvent(event, binding.getRoot());

        headerBar.setPresenter(pageContext.getHeaderBar());
        headerBar.dispatchEvent(event, binding.getRoot());

        deleteBar.setState(pageContext.getDeleteBar());
        deleteBar.onEvent(event, binding.getRoot());

        binding.rvTask.setState(pageContext.getTaskState());
        binding.rvTask.updateTaskList(event);

        // These refreshes run after the grid update and read the same task state.
        updateEmptyState();
        updateSelectAllButton();
        updateCategoryTabs();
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

    public final void updateEmptyState() {
        // The no-task label and the grid are shown exclusively of each other, depending on whether
        // the current task list has any entries.
        boolean isEmpty = pageContext.getTaskState().getCurrentTasks().size() < 1;
        ViewVisibilityUtil.setVisible(isEmpty, binding.tvNoTask);
        ViewVisibilityUtil.setVisible(!isEmpty, binding.rvTask);
    }

    public void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::handleClick);
        binding.rlRecentTaskDelete.setOnClickListener(this::handleClick);
        binding.tvEnhanceCategoryHd.setOnClickListener(this::handleClick);
        binding.tvEnhanceCategoryMagic.setOnClickListener(this::handleClick);
        binding.cvRecentTaskSelectAll.setOnClickListener(this::handleClick);
    }

    /**
     * Views are matched by identity against the bound ones; clicks from any other view are
     * ignored.
     */
    public void handleClick(View view) {
        if (view == binding.ivBack) {
            onBackPressed();
        } else if (view == binding.rlRecentTaskDelete) {
            pageContext.enterSelectionMode();
        } else if (view == binding.tvEnhanceCategoryMagic) {
            pageContext.switchToPortraitCategory();
        } else if (view == binding.tvEnhanceCategoryHd) {
            pageContext.switchToHdCategory();
        } else if (view == binding.cvRecentTaskSelectAll) {
            pageContext.toggleSelectAll();
        }
    }

    public final void updateCategoryTabs() {
        int currentMode = pageContext.getCategoryMode();
        // Any mode other than hdMode is drawn as portrait; the selected tab gets white text and
        // the other one gray.
        if (currentMode == EnhanceTaskPageContext.hdMode) {
            binding.tvEnhanceCategoryHd.setSelected(true);
            binding.tvEnhanceCategoryHd.setTextColor(Color.WHITE);
            binding.tvEnhanceCategoryMagic.setSelected(false);
            binding.tvEnhanceCategoryMagic.setTextColor(Color.parseColor("#9A9A9A"));
        } else {
            binding.tvEnhanceCategoryMagic.setSelected(true);
            binding.tvEnhanceCategoryMagic.setTextColor(Color.WHITE);
            binding.tvEnhanceCategoryHd.setSelected(false);
            binding.tvEnhanceCategoryHd.setTextColor(Color.parseColor("#9A9A9A"));
        }
    }

    public final void updateSelectAllButton() {
        // The delete entry shows outside selection mode and select-all shows inside it, each only
        // when a deletable task exists.
        ViewVisibilityUtil.setVisible(pageContext.isDeleteVisible(), binding.rlRecentTaskDelete);

        if (pageContext.isSelectAllShown()) {
            // Switching between VISIBLE and INVISIBLE keeps the button's space. The background
            // color shows whether every task is selected.
            if (binding.cvRecentTaskSelectAll.getVisibility() == View.INVISIBLE) {
                binding.cvRecentTaskSelectAll.setVisibility(View.VISIBLE);
            }

            if (pageContext.isAllSelected()) {
                binding.cvRecentTaskSelectAll.setCardBackgroundColor(Color.parseColor("#EEA135"));
            } else {
                binding.cvRecentTaskSelectAll.setCardBackgroundColor(Color.parseColor("#242425"));
            }
        } else {
            if (binding.cvRecentTaskSelectAll.getVisibility() == View.VISIBLE) {
                binding.cvRecentTaskSelectAll.setVisibility(View.INVISIBLE);
            }
        }
    }
}
