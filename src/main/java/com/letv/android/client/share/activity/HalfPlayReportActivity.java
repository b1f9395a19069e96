package com.letv.android.client.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.share.R;
import com.letv.android.client.share.adapter.HalfReportReasonAdapter;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.bean.ReportTypeListBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.share3.ShareAppUtils;

/**
 * Reports the video playing in the half screen: the user picks one of the twelve reasons (type ids
 * 1 to 12), may add a text and a phone number, and the report goes to the report service with the
 * video's ids and page.
 */
public class HalfPlayReportActivity extends Activity implements View.OnClickListener {

    private static final int[] REASONS = {R.string.report_video_reason_cntent_typer1, R.string.report_video_reason_cntent_typer2,
            R.string.report_video_reason_cntent_typer3, R.string.report_video_reason_cntent_typer4,
            R.string.report_video_reason_cntent_typer5, R.string.report_video_reason_cntent_typer6,
            R.string.report_video_reason_cntent_typer7, R.string.report_video_reason_cntent_typer8,
            R.string.report_video_reason_cntent_typer9, R.string.report_video_reason_cntent_typer10,
            R.string.report_video_reason_cntent_typer11, R.string.report_video_reason_cntent_typer12};

    private VideoBean videoBean;
    private String typeId = "";
    private String typeName = "";
    private EditText reasonEdit;
    private EditText contactEdit;

    public static void launch(Context context, VideoBean videoBean) {
        Intent intent = new Intent(context, HalfPlayReportActivity.class);
        intent.putExtra("video", videoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.half_play_report_activity);
        videoBean = (VideoBean) getIntent().getSerializableExtra("video");
        if (videoBean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.report_video_name)).setText(videoBean.nameCn);
        findViewById(R.id.half_report_top).setOnClickListener(this);
        findViewById(R.id.report_reason_submit_bt).setOnClickListener(this);
        reasonEdit = (EditText) findViewById(R.id.report_reason_content);
        contactEdit = (EditText) findViewById(R.id.report_contact);

        List<ReportTypeListBean.ReportTypeBean> reasons = new ArrayList<ReportTypeListBean.ReportTypeBean>();
        for (int i = 0; i < REASONS.length; i++) {
            ReportTypeListBean.ReportTypeBean reason = new ReportTypeListBean.ReportTypeBean();
            reason.typeId = String.valueOf(i + 1);
            reason.typeName = getString(REASONS[i]);
            reasons.add(reason);
        }
        HalfReportReasonAdapter adapter = new HalfReportReasonAdapter(this, new HalfReportReasonAdapter.OnReasonSelectedListener() {
            @Override
            public void onReasonSelected(String id, String name) {
                typeId = id;
                typeName = name;
            }
        });
        adapter.setReasons(reasons);
        RecyclerView list = (RecyclerView) findViewById(R.id.report_reason_list);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.half_report_top) {
            finish();
        } else if (v.getId() == R.id.report_reason_submit_bt) {
            submit();
        }
    }

    /** A reason is needed; a phone number, when given, must be one; and the net must be there. */
    private void submit() {
        if (TextUtils.isEmpty(typeId)) {
            ToastUtils.showToast(R.string.report_video_choose_reason);
            return;
        }
        String contact = contactEdit.getText().toString();
        if (!TextUtils.isEmpty(contact) && !StringUtils.isMobileNumber(contact)) {
            ToastUtils.showToast(R.string.phone_number_error);
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(R.string.network_unavailable);
            return;
        }
        String url = PlayRecordApi.getInstance().getSubmitReportUrl(typeId, typeName, String.valueOf(videoBean.vid),
                reasonEdit.getText().toString(), String.valueOf(videoBean.pid), String.valueOf(videoBean.cid),
                ShareAppUtils.getPlayUrl((int) videoBean.pid, (int) videoBean.vid), contact);
        new LetvRequest<LetvBaseBean>(LetvBaseBean.class).setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setHttpMethod(VolleyRequest.HttpRequestMethod.GET).setUrl(url)
                .setCallback(new SimpleResponse<LetvBaseBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<LetvBaseBean> request, LetvBaseBean result,
                                                  DataHull hull, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, hull, state);
                        if (state != VolleyResponse.NetworkResponseState.SUCCESS) {
                            return;
                        }
                        ToastUtils.showToast(R.string.report_video_reason_submit_success);
                        finish();
                    }
                }).add();
    }
}
