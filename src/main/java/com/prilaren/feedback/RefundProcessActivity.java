package com.prilaren.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.accordion.pro.camera.R;
import com.prilaren.feedback.http.response.ListRefundProgressResponse;
import com.prilaren.feedback.refund.model.WechatRefund;
import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

import feedback.refund.FeedbackRefundClient;
import feedback.refund.RefundProgressAdapter;
import ui.page.BaseActivity;

/**
 * The user's refund requests and how far each has got (from the feedback server). Tapping a
 * refused step opens the refund form again with that refund filled in.
 */
public class RefundProcessActivity extends BaseActivity {
    private RefundProgressAdapter adapter;
    private View emptyView;
    private boolean destroyed;

    @Override
    public void onReceiveEvent(Event event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_process);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyView = findViewById(R.id.tv_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RefundProgressAdapter();
        adapter.setRefundCallback(new ResultCallback<WechatRefund>() {
            @Override
            public void onResult(WechatRefund refund) {
                Intent intent = new Intent(RefundProcessActivity.this, RefundFormActivity.class);
                intent.putExtra("FROM_TYPE", 1);
                intent.putExtra("WX_REFUND", refund);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        FeedbackRefundClient.getInstance().fetchRefundProgress(new ResultCallback<ListRefundProgressResponse>() {
            @Override
            public void onResult(final ListRefundProgressResponse response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) return;
                        boolean empty = response == null || response.refundProgressDtos == null
                                || response.refundProgressDtos.isEmpty();
                        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                        adapter.setProgressItems(empty ? null : response.refundProgressDtos);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
