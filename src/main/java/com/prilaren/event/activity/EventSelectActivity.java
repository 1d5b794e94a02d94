/*
 * Lets the user switch event recording and a floating window on or off, and choose which events
 * and options to track, all through the shared DebugRecordStore singleton. onCreate stops early
 * when DeviceSupportChecker rejects the device. Otherwise bindViews must run before
 * setupListeners, because every listener and the recycler setup use the views it looks up. The
 * recording switch keeps the option switch in step by simulating clicks on it, and it restarts
 * FloatViewService by sending a stop broadcast and then a start intent. Store queries answer
 * through callbacks, and their results are posted to the UI thread before the adapter is touched.
 */
package com.prilaren.event.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.prilaren.event.service.FloatViewService;

import java.util.List;

import adapters.EventSelectAdapter;
import ui.page.BaseActivity;
import renbenor.ResultCallback;
import androidx.core.app.ActivityCompat;
import app.activitydialog.LayoutIds;
import ids.ViewIds;
import models.EventInfo;
import models.EventOption;
import app.util2.PermissionUtils;
import app.debug.track.DebugRecordStore;
import devicesupport.DeviceSupportChecker;

public class EventSelectActivity extends BaseActivity {
    public TextView backButton;
    /**
     * Its selected state mirrors DebugRecordStore.isRecording, so it controls recording, while
     * optionSwitch controls the floating-window flag.
     */
    public View floatSwitch; // 悬浮开关
    public View optionSwitch;
    public TextView dialogButton;

    public RecyclerView recyclerView;
    public EventSelectAdapter adapter;

    //根据event查找
    public EditText searchInput;
    public Button searchButton;

    /**
     * Created lazily in setupSearch and reused after that; onDestroy dismisses it if it is still
     * showing.
     */
    public EventSelectDialog selectDialog;

    public final void bindViews() {
        backButton = findViewById(ViewIds.backButton);
        floatSwitch = findViewById(ViewIds.floatSwitch);
        optionSwitch = findViewById(ViewIds.optionSwitch);
        dialogButton = findViewById(ViewIds.dialogButton);
        recyclerView = findViewById(ViewIds.recyclerView);
        searchInput = findViewById(ViewIds.searchInput);
        searchButton = findViewById(ViewIds.searchButton);

        searchInput.clearFocus();
    }

    public final void updateSwitchColors() {
        // Each switch gets one of two fixed colours depending on its selected state, so this runs
        // after every toggle to keep the backgrounds matching the states.
        floatSwitch.setBackgroundColor(floatSwitch.isSelected() ? Color.parseColor("#06B106") : Color.parseColor("#838282"));
        optionSwitch.setBackgroundColor(optionSwitch.isSelected() ? Color.parseColor("#06B106") : Color.parseColor("#838282"));
    }

    private void setupListeners() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The initial state is read from the store, so reopening the screen shows the current
        // recording state.
        floatSwitch.setSelected(DebugRecordStore.getInstance().isRecording());

        // 打开或关闭了记录
        floatSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without overlay permission the toggle is abandoned: neither the store nor the UI
                // changes, and the result comes back in onRequestPermissionsResult.
                if (!PermissionUtils.hasOverlayPermission(EventSelectActivity.this)) {
                    PermissionUtils.requestPermission(EventSelectActivity.this, "android.permission.SYSTEM_ALERT_WINDOW", 0);
                    return;
                }

                boolean isSelected = floatSwitch.isSelected();
                boolean targetSelected = !isSelected;

                // Turning recording on (the switch is currently off) asks the store to
                // flushFirstVersion, and turning it off clears the flush flags. In both cases the
                // adapter is refreshed on the UI thread once the store answers.
                if (!isSelected) {
                    DebugRecordStore.getInstance().flushFirstVersion(new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.refresh();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    DebugRecordStore.getInstance().clearFlushFlags(new ResultCallback() {
                        @Override
                        public void onResult(Object data) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (adapter != null) {
                                        adapter.refresh();
                                    }
                                }
                            });
                        }
                    });
                }
                // These steps run straight after the asynchronous request is issued and do not
                // wait for its callback.
                DebugRecordStore.getInstance().setRecording(targetSelected);
                floatSwitch.setSelected(targetSelected);
                updateSwitchColors();

                // Keeps the option switch equal to the recording switch. For example, if recording
                // goes from off to on while the option switch is off, targetSelected true differs
                // from false, so callOnClick runs optionSwitch's listener and turns the
                // floating-window flag on as well.
                boolean optionSwitchDiff = targetSelected != optionSwitch.isSelected();
                if (optionSwitchDiff) {
                    optionSwitch.callOnClick();
                }
                // The service is always told to stop first. It is started again only when
                // recording was just turned on, so switching on restarts it and switching off
                // leaves it stopped.
                stopFloatService();
                if (!isSelected) {
                    startFloatService();
                }
            }
        });

        // The initial state comes from the store's floating-window flag; the recording switch's
        // listener can later flip it through callOnClick.
        optionSwitch.setSelected(DebugRecordStore.getInstance().isFloatWindowEnabled());
        optionSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = optionSwitch.isSelected();
                boolean targetSelected = !isSelected;
                DebugRecordStore.getInstance().setFloatWindowEnabled(targetSelected);
                optionSwitch.setSelected(targetSelected);
                updateSwitchColors();
            }
        });

        // 更新两个开关的颜色
        updateSwitchColors();
        // The adapter is created here, before any search or dialog result can arrive; those
        // callbacks still check it for null.
        setupRecyclerView();
        setupSearch();
    }

    public final void setupSearch() {
        // Reuses an existing dialog so only one instance exists, although the confirm callback is
        // replaced on each call.
        if (selectDialog == null) {
            selectDialog = new EventSelectDialog(this);
        }
        selectDialog.setCallback(new EventSelectDialog.OnConfirmListener() {
            @Override
            public void onConfirm(List<String> selectIds) {
                // The dialog passes the names of the events the user ticked, and the EventInfo
                // entries the store returns replace the list contents.
                DebugRecordStore.getInstance().queryVersionsByName(selectIds, new ResultCallback<List<EventInfo>>() {
                    @Override
                    public void onResult(List<EventInfo> eventInfos) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (adapter != null) {
                                    adapter.setData(eventInfos);
                                }
                            }
                        });
                    }
                });
            }
        });
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectDialog.show();
            }
        });
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read as typed; an empty string is passed straight to the store, and
                // queryEventsContaining decides how it matches.
                String substr = searchInput.getText().toString();
                DebugRecordStore.getInstance().queryEventsContaining(substr, new ResultCallback<List<EventInfo>>() {
                    @Override
                    public void onResult(List<EventInfo> sessions) {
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
        });
    }

    public final void setupRecyclerView() {
        adapter = new EventSelectAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemActionListener(new EventSelectAdapter.OnItemActionListener() {
            @Override
            public void onEventToggled(EventInfo sessionInfo) {
                //事件是否被选中
                if (sessionInfo.selected) {
                    // Selecting an event adds all of its options to the store; deselecting it
                    // removes every entry with that event's name.
                    DebugRecordStore.getInstance().addEntries(sessionInfo.getOptions());
                } else {
                    DebugRecordStore.getInstance().removeEntriesByName(sessionInfo.name);
                }
            }

            @Override
            public void onOptionToggled(EventInfo sessionInfo, EventOption sessionOption) {
                //选项是否被选中
                if (sessionInfo.selected && sessionOption.selected) {
                    // An option is kept only while both it and its parent event are selected. For
                    // example, an option ticked under an unselected event goes to removeEntry, not
                    // addEntry.
                    DebugRecordStore.getInstance().addEntry(sessionOption);
                } else {
                    DebugRecordStore.getInstance().removeEntry(sessionOption);
                }
            }
        });

        // 获取事件列表
        DebugRecordStore.getInstance().queryVersionRecords(new ResultCallback<List<EventInfo>>() {
            @Override
            public void onResult(List<EventInfo> sessions) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter == null) return;
                        adapter.setData(sessions);
                    }
                });
            }
        });
    }

    public final void startFloatService() {
        Intent intent = new Intent(this, FloatViewService.class);
        startService(intent);
    }

    public final void stopFloatService() {
        // Stopping is requested by an implicit broadcast carrying action_float_service_op and a
        // true stop extra, not by stopService.
        Intent intent = new Intent();
        intent.setAction("action_float_service_op");
        intent.putExtra("stop", true);
        sendBroadcast(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityEventSelect);
        // On an unsupported device the screen closes right after the layout is set, before any
        // views are bound or listeners installed.
        if (!DeviceSupportChecker.isSupported()) {
            this.finish();
            return;
        }
        bindViews();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        // Dismissing a showing dialog before the activity is destroyed keeps its window from
        // outliving the activity.
        if (selectDialog != null) {
            if (selectDialog.isShowing()) {
                selectDialog.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //没有获取到权限
        if (permissions != null && permissions.length > 0
                && ActivityCompat.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_DENIED) {
            // Only the first permission in the result is checked; if it is still denied, a toast
            // is shown and the user is sent to the system overlay-permission settings screen.
            Toast.makeText(this, "悬浮窗权限申请失败，请手动开启", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            startActivity(intent);
        }
    }
}
