/*
 * A dialog that lists version records from DebugRecordStore, collects the names of the events the
 * user ticks, and hands that list to an OnConfirmListener when confirm is pressed. The constructor
 * registers the host activity as owner so that store results can be posted to its UI thread. Views
 * are wired only in onCreate, so setCallback can be called before the dialog is first shown.
 */
package com.prilaren.event.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import adapters.EventDialogAdapter;
import renbenor.ResultCallback;
import app.activitydialog.LayoutIds;
import ids.ThemeIds;
import ids.ViewIds;
import models.EventInfo;
import app.debug.track.DebugRecordStore;

public class EventSelectDialog extends Dialog {

    public RecyclerView recyclerView;
    public EventDialogAdapter adapter;

    public EventSelectDialog(@NonNull Context context) {
        this(context, 0);
    }

    public EventSelectDialog(@NonNull Context context, int themeResId) {
        super(context, ThemeIds.dialogTheme);
        // 绑定窗口的宿主对象
        setOwnerActivity((Activity) context);
    }

    public final void setupViews() {
        findViewById(ViewIds.confirmButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, and the listener receives
                // the live selectedIds list, which is null if nothing was ever toggled.
                dismiss();
                if (callback != null) {
                    callback.onConfirm(selectedIds);
                }
            }
        });
        adapter = new EventDialogAdapter();
        recyclerView = findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnSelectionChangedListener(new EventDialogAdapter.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(EventInfo sessionInfo, boolean isSelected) {
                // The list is created on the first toggle. Adds skip duplicates and removals go by
                // name: ticking event A twice keeps one A, and unticking removes it.
                if (selectedIds == null) {
                    selectedIds = new LinkedList<>();
                }
                if (isSelected && !selectedIds.contains(sessionInfo.name)) {
                    selectedIds.add(sessionInfo.name);
                } else if (!isSelected) {
                    selectedIds.remove(sessionInfo.name);
                }

            }
        });

        // 获取需要展示的事件
        DebugRecordStore.getInstance().queryVersionRecords(new ResultCallback<List<EventInfo>>() {
            @Override
            public void onResult(List<EventInfo> sessions) {
                // The update is skipped when there is no owner activity to post to.
                if (getOwnerActivity() == null) return;
                getOwnerActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null) return;
                        adapter.setData(sessions);
                    }
                });
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm(List<String> selectIds);
    }

    public OnConfirmListener callback;

    public void setCallback(OnConfirmListener callback) {
        this.callback = callback;
    }

    /**
     * This list is not cleared between shows, so when the activity reuses the dialog, earlier
     * selections carry over.
     */
    public List<String> selectedIds;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.dialogEventSelect);
        setupViews();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
