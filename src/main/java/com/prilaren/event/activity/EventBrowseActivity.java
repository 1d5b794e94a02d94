/*
 * Shows recorded events from the shared DebugRecordStore singleton in a vertical list, with
 * buttons to go back, open the selection screen, or clear all records. onCreate inflates the
 * layout and then runs initViews, which builds the adapter before the first loadEvents so the
 * asynchronous result has a target. flushRecords is requested only after that first query has been
 * issued.
 */
package com.prilaren.event.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import adapters.EventBrowseAdapter;
import ui.page.BaseActivity;
import renbenor.ResultCallback;
import app.activitydialog.LayoutIds;
import ids.ViewIds;
import models.EventBrief;
import app.debug.track.DebugRecordStore;

public class EventBrowseActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public EventBrowseAdapter adapter;

    private void initViews() {
        findViewById(ViewIds.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(ViewIds.selectButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EventBrowseActivity.this, EventSelectActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so pressing back on the
                // selection screen does not return to it.
                finish();
            }
        });
        adapter = new EventBrowseAdapter();
        recyclerView = findViewById(ViewIds.browseRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        loadEvents();
        findViewById(ViewIds.clearButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 清空所有事件记录
                DebugRecordStore.getInstance().clearEventRecords();
                // Queries again after clearing, so the list is rebuilt from the store instead of
                // still showing the old rows.
                loadEvents();
            }
        });
    }

    public final void loadEvents() {
        // 获取事件列表
        DebugRecordStore.getInstance().queryEventRecords(new ResultCallback<List<EventBrief>>() {
            @Override
            public void onResult(List<EventBrief> sessions) {
                // The store answers through a callback, so the list update is posted to the UI
                // thread, and it is skipped if the adapter is null.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter != null) {
                            adapter.setData(sessions);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityEventBrowse);
        initViews();
        // Runs after initViews, so the flush starts after the first loadEvents query has already
        // been sent.
        DebugRecordStore.getInstance().flushRecords();
    }
}
