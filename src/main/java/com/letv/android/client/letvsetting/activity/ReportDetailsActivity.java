/*
 * Collects a free-text reason and an optional phone contact for one report type, then submits them
 * in a single network request. The type id and name arrive as intent extras set by start. onCreate
 * binds the views before readIntentExtras, which writes the name into the title. The activity
 * watches the reason field and warns when it grows long. On submit it checks the contact and the
 * network before building the request, and the page closes only when the response state is
 * success.
 */
package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.PlayRecordApi;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StringUtils;
import com.letv.core.utils.ToastUtils;

public class ReportDetailsActivity extends LetvBaseActivity implements android.view.View.OnClickListener, TextWatcher {

    /**
     * The warning threshold for countReasonChars. Reaching it only shows a toast; the text is not
     * cut and submitting is not blocked here.
     */
    public final int maxReasonLength = 600;
    /**
     * Both stay null if the activity is started without the extras, and they are then what goes to
     * getSubmitReportUrl.
     */
    private String reportTypeId;
    private String reportTypeName;
    private TextView titleView;
    private EditText reasonEdit;
    private EditText contactEdit;
    private TextView submitButton;


    /**
     * Puts the id and name under the same keys that readIntentExtras reads back.
     */
    public static void start(Context mContext, String reportTypeId, String reportTypeName) {
        Intent intent = new Intent(mContext, ReportDetailsActivity.class);
        intent.putExtra("report_typeid", reportTypeId);
        intent.putExtra("report_type", reportTypeName);
        mContext.startActivity(intent);
    }

    private void readIntentExtras() {
        reportTypeId = getIntent().getStringExtra("report_typeid");
        reportTypeName = getIntent().getStringExtra("report_type");
        titleView.setText(reportTypeName);
    }

    private void submitReport() {
        String contact = contactEdit.getText().toString();
        // An empty contact is allowed; only non-empty text that fails the mobile-number check
        // stops the submit. For example, "" passes and "abc" shows the error toast.
        if (!TextUtils.isEmpty(contact) && !StringUtils.isMobileNumber(contact)) {
            ToastUtils.showToast(R.string.phone_number_error);
            return;
        }
        // Checked after the contact, so a bad number is reported even when offline. Nothing is
        // sent when there is no network.
        if(!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getResources().getString(R.string.network_unavailable));
            return;
        }

        LetvRequest<LetvBaseBean> request = new LetvRequest<>(LetvBaseBean.class);
        // The report goes out as a GET with the reason and contact in the URL, and NETWORK_ONLY
        // skips any cache. The unused parameters are sent as empty strings. The bean class lets a
        // taken report parse, so that it alone comes back as SUCCESS.
        request.setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setHttpMethod(VolleyRequest.HttpRequestMethod.GET)
                .setUrl(PlayRecordApi.getInstance().getSubmitReportUrl(reportTypeId, reportTypeName, "", reasonEdit.getText().toString(),"", "", "", contact))
                .setCallback(new SimpleResponse<LetvBaseBean>() {
                    // Only a successful network response shows the success toast and closes the page.
                    @Override
                    public void onNetworkResponse(VolleyRequest<LetvBaseBean> request, LetvBaseBean result,
                                                  DataHull volleyNetworkResponse, VolleyResponse.NetworkResponseState state) {
                        super.onNetworkResponse(request, result, volleyNetworkResponse, state);
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS) {
                            ToastUtils.showToast(getResources().getString(R.string.report_video_reason_submit_success));
                            finish();
                        }
                    }
                }
        ).add();
    }

    /**
     * 统计字数：非 ASCII 字符计 2，换行不计
     */
    private int countReasonChars(String reason) {
        // Walks the UTF-16 units one by one. For "ab\né" the loop adds 1, 1, 0 and 2, giving 4.
        char[] chars = reason.toCharArray();
        int counter = 0;
        for (int i = 0; i < chars.length; i++) {
            // Compares single UTF-16 units, so a character stored as a surrogate pair adds 4.
            if (chars[i] >= 0x0080) {
                counter += 2;
            } else if (chars[i] != 0x000A) {
                counter++;
            }
        }
        return counter;
    }

    /**
     * Makes this activity the reason field's TextWatcher, so afterTextChanged runs after every
     * edit.
     */
    private void initViews() {
        findViewById(R.id.back_btn).setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        reasonEdit = (EditText) findViewById(R.id.report_reason_content);
        reasonEdit.addTextChangedListener(this);
        contactEdit = (EditText) findViewById(R.id.report_contact);
        submitButton = (TextView) findViewById(R.id.report_reason_submit_bt);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Runs on every change, so once the count is at or above 600, each further edit that
        // leaves it there shows the toast again. For example, 300 non-ASCII characters count as
        // 600 and trigger the toast.
        if (countReasonChars(s.toString()) >= maxReasonLength)
            ToastUtils.showToast(getResources().getString(R.string.report_video_choose_reason_limit));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_btn) {
            finish();
        } else if (id == R.id.report_reason_submit_bt) {
            // Validation and sending both take place inside submitReport.
            submitReport();
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.report_details_activity_layout);
        // initViews must run first because readIntentExtras sets text on titleView.
        initViews();
        readIntentExtras();
    }

    @Override
    public String getActivityName() {
        return ReportDetailsActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }


}
