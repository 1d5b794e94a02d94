/*
 * Shows stored crash logs in one RecyclerView under four mutually exclusive tabs. Each tab asks
 * CrashLogManager.queryRecords for records with its own pair of boolean flags. Tabs one and
 * one-sub share adapterCategoryOne, and tabs two and two-sub share adapterCategoryTwo. The
 * selected state of the tab views is the only record of the active tab: results are shown only if
 * their tab is still selected when they arrive, and deletes reload whichever tab of that adapter
 * is active. Tapping a row opens one reused detail dialog.
 */
package com.prilaren.crash.acitivity;

import com.accordion.pro.camera.R;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.prilaren.crash.bean.CrashLog;

import adapter.CrashLogAdapter;
import ui.page.BaseActivity;
import dialog.CrashDetailDialog;
import manager.CrashLogManager;
import renbenor.ResultCallback;
import app.activitydialog.LayoutIds;

import java.util.List;

public class CrashBrowseActivity extends BaseActivity {

    /**
     * The isSelected state of these four views decides which query result is displayed and which
     * tab is colored as active.
     */
    private TextView tabCategoryOne;
    private TextView tabCategoryTwo;

    private TextView tabCategoryOneSub;
    private TextView tabCategoryTwoSub;

    /**
     * This single list is switched between the two adapters by setAdapter each time results are
     * shown.
     */
    private RecyclerView crashList;
    private CrashLogAdapter adapterCategoryOne;
    private CrashLogAdapter adapterCategoryTwo;
    /**
     * Created on first use, reused for every later tap, and released in onDestroy.
     */
    private CrashDetailDialog detailDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_crash_browse);
        // initViews must run first, because setupAdapters starts loading tab one, and that load's
        // callback reads tabCategoryOne and crashList.
        initViews();
        setupAdapters();
    }

    private void initViews() {
        crashList = findViewById(R.id.rv_crash_list);
        crashList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        ((SimpleItemAnimator) crashList.getItemAnimator()).setSupportsChangeAnimations(false);

        findViewById(R.id.iv_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        tabCategoryOne = findViewById(R.id.tv_category_one);
        // Tab one starts selected, which matches the initial load in setupAdapters; the other
        // three start unselected.
        tabCategoryOne.setSelected(true);
        tabCategoryOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the active tab is ignored, so it does not start a repeat query.
                if (v.isSelected()) return;

                // Selection is set before the load starts, because the load's callback drops its
                // result unless this tab is selected.
                deselectAllTabs();
                v.setSelected(true);
                applyTabColors();
                loadCategoryOneLogsAsync();
            }
        });

        tabCategoryTwo = findViewById(R.id.tv_category_two);
        tabCategoryTwo.setSelected(false);
        tabCategoryTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;

                deselectAllTabs();
                v.setSelected(true);
                applyTabColors();
                loadCategoryTwoLogsAsync();
            }
        });

        tabCategoryOneSub = findViewById(R.id.tv_category_one_sub);
        tabCategoryOneSub.setSelected(false);
        tabCategoryOneSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;

                deselectAllTabs();
                v.setSelected(true);
                applyTabColors();
                loadCategoryOneSubLogsAsync();
            }
        });

        tabCategoryTwoSub = findViewById(R.id.tv_category_two_sub);
        tabCategoryTwoSub.setSelected(false);
        tabCategoryTwoSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) return;

                deselectAllTabs();
                v.setSelected(true);
                applyTabColors();
                loadCategoryTwoSubLogsAsync();
            }
        });

        // Colors the tabs once at startup so tab one appears highlighted.
        applyTabColors();
    }

    private void deselectAllTabs() {
        tabCategoryOne.setSelected(false);
        tabCategoryTwo.setSelected(false);
        tabCategoryOneSub.setSelected(false);
        tabCategoryTwoSub.setSelected(false);
    }

    /**
     * Only tab one is loaded here; the other tabs load when they are first tapped.
     */
    private void setupAdapters() {
        adapterCategoryOne = new CrashLogAdapter();
        loadCategoryOneLogsAsync();
        adapterCategoryOne.setOnLogClickListener(new CrashLogAdapter.OnLogClickListener() {
            @Override
            public void onItemDelete(int position, CrashLog item) {
                // Reloads whichever of the two tabs sharing this adapter is active. If the user is
                // on a tab-two group tab, nothing reloads, but the flush below still runs.
                if (tabCategoryOne.isSelected()) {
                    loadCategoryOneLogsAsync();
                } else if (tabCategoryOneSub.isSelected()) {
                    loadCategoryOneSubLogsAsync();
                }
                CrashLogManager.getInstance()
                        .flushAsync();
            }

            @Override
            public void onItemClick(int position, CrashLog item) {
                showDetailDialog(item);
            }
        });

        adapterCategoryTwo = new CrashLogAdapter();
        adapterCategoryTwo.setOnLogClickListener(new CrashLogAdapter.OnLogClickListener() {
            @Override
            public void onItemDelete(int position, CrashLog item) {
                if (tabCategoryTwo.isSelected()) {
                    loadCategoryTwoLogsAsync();
                } else if (tabCategoryTwoSub.isSelected()) {
                    loadCategoryTwoSubLogsAsync();
                }
                CrashLogManager.getInstance()
                        .flushAsync();
            }

            @Override
            public void onItemClick(int position, CrashLog item) {
                showDetailDialog(item);
            }
        });
    }

    /**
     * createDialog binds the clicked log to the single dialog instance before it is shown.
     */
    private void showDetailDialog(CrashLog item) {
        if (detailDialog == null) {
            detailDialog = new CrashDetailDialog(this);
        }
        detailDialog
                .createDialog(item)
                .show();
    }

    @Override
    protected void onDestroy() {
        // An open dialog is dismissed before super.onDestroy so its window is not left attached to
        // the destroyed activity; a dialog that is not showing keeps its reference.
        if (detailDialog != null
                && detailDialog.isShowing()) {
            detailDialog.dismiss();
            detailDialog = null;
        }
        super.onDestroy();
    }

    /**
     * Flag pairs by tab: one (false, true), one-sub (false, false), two (true, true), two-sub
     * (true, false). The first flag follows the adapter group and the second separates the main
     * tab from the sub tab.
     */
    private void loadCategoryTwoLogsAsync() {
        CrashLogManager.getInstance()
                .queryRecords(new ResultCallback<List<CrashLog>>() {
                    @Override
                    public void onResult(List<CrashLog> result) {
                        // Moves to the UI thread before touching the adapter and the list, since
                        // the callback's thread is not fixed here.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Drops a late result if the user has moved to another tab since
                                // this query started.
                                if (tabCategoryTwo.isSelected()) {
                                    // A null result leaves the previously shown list in place.
                                    if (result != null) {
                                        adapterCategoryTwo.setData(result);
                                        // setAdapter is called each time because the list may
                                        // still be showing the other group's adapter.
                                        crashList.setAdapter(adapterCategoryTwo);
                                    }
                                }
                            }
                        });
                    }
                }, true, true);
    }

    private void loadCategoryTwoSubLogsAsync() {
        CrashLogManager.getInstance()
                .queryRecords(new ResultCallback<List<CrashLog>>() {
                    @Override
                    public void onResult(List<CrashLog> result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The same stale-result check, keyed to two-sub; it shares
                                // adapterCategoryTwo with tab two.
                                if (tabCategoryTwoSub.isSelected()) {
                                    if (result != null) {
                                        adapterCategoryTwo.setData(result);
                                        crashList.setAdapter(adapterCategoryTwo);
                                    }
                                }
                            }
                        });
                    }
                }, true, false);
    }

    private void loadCategoryOneSubLogsAsync() {
        CrashLogManager.getInstance()
                .queryRecords(new ResultCallback<List<CrashLog>>() {
                    @Override
                    public void onResult(List<CrashLog> result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Only the one-sub tab may show this result, even though it fills
                                // the same adapter as tab one.
                                if (tabCategoryOneSub.isSelected()) {
                                    if (result != null) {
                                        adapterCategoryOne.setData(result);
                                        crashList.setAdapter(adapterCategoryOne);
                                    }
                                }
                            }
                        });
                    }
                }, false, false);
    }

    private void loadCategoryOneLogsAsync() {
        CrashLogManager.getInstance()
                .queryRecords(new ResultCallback<List<CrashLog>>() {
                    @Override
                    public void onResult(List<CrashLog> result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // This check also guards the initial load from setupAdapters in
                                // case the user switches tabs before it returns.
                                if (tabCategoryOne.isSelected()) {
                                    if (result != null) {
                                        adapterCategoryOne.setData(result);
                                        crashList.setAdapter(adapterCategoryOne);
                                    }
                                }
                            }
                        });
                    }
                }, false, true);
    }

    /**
     * The selected tab is drawn in orange #FF5722 and the rest in black. It must be called after
     * every selection change, since colors do not follow the selected state on their own.
     */
    private void applyTabColors() {
        tabCategoryTwo.setTextColor(tabCategoryTwo.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabCategoryOne.setTextColor(tabCategoryOne.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabCategoryTwoSub.setTextColor(tabCategoryTwoSub.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
        tabCategoryOneSub.setTextColor(tabCategoryOneSub.isSelected() ? Color.parseColor("#FF5722") : Color.parseColor("#000000"));
    }
}
