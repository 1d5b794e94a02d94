package com.weltetec.depthEditor.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

class EditorEffectsDump {
    static void dump(View v, String pad) {
        if (!v.isShown()) return;
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "-";
        String extra = v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null ? " items=" + ((RecyclerView) v).getAdapter().getItemCount() : "";
        extra += v instanceof android.widget.TextView ? " text=" + ((android.widget.TextView) v).getText() : "";
        System.out.println("EXPLORE " + pad + v.getClass().getSimpleName() + " " + name + extra + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup && !(v instanceof RecyclerView)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), pad + " ");
        }
    }
}
