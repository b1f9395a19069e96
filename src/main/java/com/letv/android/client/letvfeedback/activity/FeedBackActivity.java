package com.letv.android.client.letvfeedback.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.FeedBackActivityConfig;
import com.letv.android.client.letvfeedback.R;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FeedBackBean;
import com.letv.core.bean.FeedBackReasonTypeListBean;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.ToastUtils;

import app.feedback.adapter.ReasonAdapter;
import s3.FeedbackSubmitter;

/**
 * 意见反馈: one kind of feedback (extra "feedback_reasontype"); the user picks a reason, writes
 * the text and a contact, and sends it with FeedbackSubmitter. Started by FeedBackActivityConfig.
 */
public class FeedBackActivity extends LetvBaseActivity implements ReasonAdapter.OnReasonCheckedListener {

    /** The album the player's complaint is about (message 102), when one is known. */
    public static String albumId;

    private FeedBackReasonTypeListBean.ReasonDetailBean checkedReason;
    private EditText contentEdit;
    private EditText contactEdit;

    /** Opens the feedback page of one reason type. */
    public static void launchReasonType(Activity activity, FeedBackReasonTypeListBean.ReasonTypeBean reasonType) {
        LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new FeedBackActivityConfig(activity).create(reasonType, 1)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        FeedBackReasonTypeListBean.ReasonTypeBean reasonType =
                (FeedBackReasonTypeListBean.ReasonTypeBean) getIntent().getSerializableExtra("feedback_reasontype");
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentEdit = (EditText) findViewById(R.id.feedback_content);
        contactEdit = (EditText) findViewById(R.id.feedback_contact);
        ReasonAdapter adapter = new ReasonAdapter(this, this);
        ((ListView) findViewById(R.id.feedback_reason_list)).setAdapter(adapter);
        if (reasonType != null) {
            ((TextView) findViewById(R.id.feedback_title)).setText(reasonType.typeName);
            adapter.setList(reasonType.reasonDetailBeans);
        }
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    public void onReasonChecked(boolean isChecked, FeedBackReasonTypeListBean.ReasonDetailBean reason) {
        checkedReason = isChecked ? reason : null;
    }

    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (checkedReason == null && TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, R.string.feedback_empty);
            return;
        }
        if (TextUtils.isEmpty(content)) {
            content = checkedReason.reasonName;
        }
        FeedbackSubmitter.submit(this, albumId, content, contactEdit.getText().toString().trim(),
                checkedReason == null ? null : checkedReason.reasonId, checkedReason == null ? null : checkedReason.reasonType,
                new SimpleResponse<FeedBackBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<FeedBackBean> request, FeedBackBean result, DataHull hull,
                                                  VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            ToastUtils.showToast(FeedBackActivity.this, R.string.feedback_sent);
                            finish();
                        } else {
                            ToastUtils.showToast(FeedBackActivity.this, R.string.net_error);
                        }
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return FeedBackActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
