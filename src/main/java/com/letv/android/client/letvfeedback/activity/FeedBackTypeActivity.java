package com.letv.android.client.letvfeedback.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvfeedback.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FeedBackReasonTypeListBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.FeedBackReasonTypeParser;
import com.letv.core.utils.ToastUtils;

import app.feedback.adapter.ReasonTypeAdapter;

/**
 * 反馈类型: the kinds of feedback the server names; a tap opens {@link FeedBackActivity} for it.
 * Started by FeedBackTypeActivityConfig.
 */
public class FeedBackTypeActivity extends LetvBaseActivity {

    private ReasonTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_type_activity);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new ReasonTypeAdapter(this);
        ((ListView) findViewById(R.id.feedback_type_list)).setAdapter(adapter);
        new LetvRequest<FeedBackReasonTypeListBean>(FeedBackReasonTypeListBean.class).setUrl(LetvUrlMaker.getFeedBackReasonTypeUrl())
                .setParser(new FeedBackReasonTypeParser()).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setCallback(new SimpleResponse<FeedBackReasonTypeListBean>() {

                    @Override
                    public void onNetworkResponse(VolleyRequest<FeedBackReasonTypeListBean> request, FeedBackReasonTypeListBean result,
                                                  DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            adapter.setList(result.reasonBeans);
                        } else {
                            ToastUtils.showToast(FeedBackTypeActivity.this, R.string.net_error);
                        }
                    }
                }).add();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return FeedBackTypeActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
