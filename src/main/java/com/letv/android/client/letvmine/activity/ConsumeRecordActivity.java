package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvmine.R;
import com.letv.component.core.http.task.LetvHttpApi;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.SaleNoteBean;
import com.letv.core.bean.SaleNoteListBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.jalteto.ConsumeRecordAdapter;

/**
 * 消费记录: the user's orders as the passport server lists them (LetvHttpApi.SALENOTES_PARAMETERS),
 * one row each; a text says so when there is none.
 */
public class ConsumeRecordActivity extends LetvBaseActivity {

    private ConsumeRecordAdapter adapter;
    private TextView errorText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consume_record_layout);
        ((TextView) findViewById(R.id.top_title)).setText(R.string.pim_consume_record);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        errorText = (TextView) findViewById(R.id.consume_error_text);
        adapter = new ConsumeRecordAdapter(this);
        ((ListView) findViewById(R.id.consume_record_list)).setAdapter(adapter);
        request();
    }

    private void request() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, LetvHttpApi.SALENOTES_PARAMETERS.MOD_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, LetvHttpApi.SALENOTES_PARAMETERS.CTL_VALUE));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, LetvHttpApi.SALENOTES_PARAMETERS.ACT_VALUE));
        params.add(new BasicNameValuePair(LetvHttpApi.SALENOTES_PARAMETERS.UNAME_KEY, PreferencesManager.getInstance().getUserName()));
        params.add(new BasicNameValuePair(LetvHttpApi.SALENOTES_PARAMETERS.DAY_KEY, "0"));
        params.add(new BasicNameValuePair(LetvHttpApi.SALENOTES_PARAMETERS.STATUS_KEY, "0"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        new LetvRequest<SaleNoteListBean>().setUrl(ParameterBuilder.getQueryUrl(params, UrlConstdata.getDynamicUrl()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new SaleNoteListParser())
                .setCallback(new SimpleResponse<SaleNoteListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<SaleNoteListBean> request, SaleNoteListBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        boolean found = state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && !result.isEmpty();
                        if (found) {
                            adapter.setList(result);
                        }
                        errorText.setVisibility(found ? View.GONE : View.VISIBLE);
                    }
                }).add();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }

    @Override
    public String getActivityName() {
        return ConsumeRecordActivity.class.getName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** code, msg, totalCount and the orders (data[]) of the answer's body. */
    static class SaleNoteListParser extends LetvMobileParser<SaleNoteListBean> {
        @Override
        protected SaleNoteListBean parse(JSONObject data) throws Exception {
            SaleNoteListBean list = new SaleNoteListBean();
            if (data == null) {
                return list;
            }
            list.code = data.optString("code");
            list.msg = data.optString("msg");
            list.totalCount = data.optString("totalCount", list.totalCount);
            JSONArray items = data.optJSONArray("data");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                SaleNoteBean bean = new SaleNoteBean();
                bean.id = item.optString("id");
                bean.status = item.optString("status");
                bean.addTime = item.optString("addTime");
                bean.cancelTime = item.optString("cancelTime");
                bean.orderName = item.optString("orderName");
                bean.payType = item.optString("payType");
                bean.money = item.optString("money");
                bean.moneyDes = item.optString("moneyDes");
                list.add(bean);
            }
            return list;
        }
    }
}
