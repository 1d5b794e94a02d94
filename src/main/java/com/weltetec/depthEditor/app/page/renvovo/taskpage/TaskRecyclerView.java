/*
 * Shows enhance tasks in a grid and rebuilds its contents from an EnhanceTaskController on each
 * page event. setState must be called before updateTaskList; until then, and until a type 1 event
 * has built the adapter, updates are ignored.
 */
package com.weltetec.depthEditor.app.page.renvovo.taskpage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

import com.weltetec.depthEditor.app.page.Event;

import app.shader.DensityUtil;

import enhance.tasklist.EnhanceTaskAdapter;
import enhance.tasklist.EnhanceTaskController;

import common.ViewVisibilityUtil;

import purchase2.GridSpaceItemDecoration;
import purchase2.NoAnimRecyclerView;

public class TaskRecyclerView extends NoAnimRecyclerView {

    public EnhanceTaskAdapter taskAdapter;
    public EnhanceTaskController taskState;


    public TaskRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TaskRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Overscroll effects are turned off through the project utility.
        ViewVisibilityUtil.setOverScrollEnabled(this, false);
    }

    public void updateTaskList(Event event) {
        if (taskState == null) {
            return;
        }

        // Each type 1 event sets up a new adapter, a two-column grid layout and a 15dp spacing
        // decoration.
        if (event.type == 1) {
            taskAdapter = new EnhanceTaskAdapter(taskState);
            setLayoutManager(new GridLayoutManager(getContext(), 2));
            addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dpToPx(15.0F), DensityUtil.dpToPx(15.0F)));
            setAdapter(taskAdapter);
        }

        if (taskAdapter == null) {
            return;
        }

        taskAdapter.setItems(taskState.getCurrentTasks());

        // A CHANGE_POSITION extra limits the refresh to that one item; without it, the whole list
        // is redrawn.
        Integer position = event.getExtraInfoAs(Integer.class, "CHANGE_POSITION");
        if (position != null) {
            taskAdapter.notifyItemChanged(position);
        } else {
            taskAdapter.notifyDataSetChanged();
        }
    }

    public void setState(EnhanceTaskController taskState) {
        this.taskState = taskState;
    }
}
