package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.letvmine.R;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FindChildDataAreaBean;
import com.letv.core.bean.LetvBaseBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.FindChildDataAreaParser;
import com.letv.core.parser.LetvMobileParser;
import com.letv.core.utils.LetvUtils;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.jalteto.FindActivityAdapter;

/**
 * The activity centre of the "mine" page (type 23): the activities the server lists, each with
 * its dates and whether it is coming, running or over.
 */
public class FindActActivity extends LetvBaseActivity {

    private FindActivityAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FindActActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_act_layout);
        ((TextView) findViewById(R.id.top_title)).setText(R.string.find_act_title);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new FindActivityAdapter(this, new ArrayList<FindChildDataAreaBean>());
        ListView list = (ListView) findViewById(R.id.find_act_listview);
        list.setAdapter(adapter);
        // a row opens its activity's page
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FindChildDataAreaBean act = (FindChildDataAreaBean) parent.getItemAtPosition(position);
                new LetvWebViewActivityConfig(FindActActivity.this).launch(act.webViewUrl, act.nameCn);
            }
        });
        request();
    }

    private void request() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, "findact"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, "index"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        String head = LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD : UrlConstdata.OFFICIAL_URL.STATIC_APP_BASE_HEAD;
        new LetvRequest<ActList>().setUrl(ParameterBuilder.getPathUrl(params, head, UrlConstdata.getStaticEnd()))
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setParser(new ActListParser())
                .setCallback(new SimpleResponse<ActList>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<ActList> request, ActList result, DataHull hull,
                            VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null) {
                            adapter.updateData(result, new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date()));
                        }
                    }
                }).add();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }

    @Override
    public String getActivityName() {
        return FindActActivity.class.getName();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /** The activities of every area of the answer, in order. */
    public static class ActList extends ArrayList<FindChildDataAreaBean> implements LetvBaseBean {
    }

    /** data[] areas, each with its data[] of activities, read by the find list's own item parser. */
    static class ActListParser extends LetvMobileParser<ActList> {

        private final ItemParser itemParser = new ItemParser();

        @Override
        protected ActList parse(JSONObject data) throws Exception {
            ActList list = new ActList();
            JSONArray areas = data == null ? null : data.optJSONArray("data");
            for (int i = 0; areas != null && i < areas.length(); i++) {
                JSONArray items = areas.getJSONObject(i).optJSONArray("data");
                for (int j = 0; items != null && j < items.length(); j++) {
                    FindChildDataAreaBean bean = itemParser.item(items.getJSONObject(j));
                    if (bean != null) {
                        list.add(bean);
                    }
                }
            }
            return list;
        }
    }

    static class ItemParser extends FindChildDataAreaParser {
        FindChildDataAreaBean item(JSONObject object) throws Exception {
            return parse(object);
        }
    }
}
