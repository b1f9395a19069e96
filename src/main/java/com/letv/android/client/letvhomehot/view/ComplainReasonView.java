/*
 * Reason picker shown when a recommended item is reported. Reasons from a string array fill a
 * ListView, and the chosen row shows a check image; selectedIndex holds the choice. While nothing
 * is chosen, the send button acts as a cancel through the callback. Once a reason is chosen, it
 * submits a network feedback request for the item and passes success or failure to the callback.
 * setItem, setPageId and setCallback must be called before sending, because submitComplaint
 * returns early without an item and reports only through the callback.
 */
package com.letv.android.client.letvhomehot.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.letvhomehot.R;
import com.letv.android.client.letvhomehot.bean.FeedBackResultParser;
import com.letv.android.client.letvhomehot.bean.HomeHotBaseItemBean;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.bean.DataHull;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.network.volley.toolbox.VolleyNoCache;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

/**
 * 推荐页内容点举报页
 */
public class ComplainReasonView extends LinearLayout {
    private ListView reasonList;
    private TextView sendView;
    private String[] reasons;
    private HomeHotMoreView.HomeHotComplainCallback callback;

    private String pageId;
    private HomeHotBaseItemBean item;
    /**
     * -1 means no reason has been chosen yet; both the send button and the row click handler test
     * for it.
     */
    private int selectedIndex = -1;

    public ComplainReasonView(Context context) {
        this(context, null);
    }

    public ComplainReasonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ComplainReasonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LinearLayout.inflate(context, R.layout.home_hot_complain_list_layout, this);
        initViews();
    }

    private void initViews() {
        reasonList = (ListView) findViewById(R.id.home_hot_complain_reason_list);
        sendView = (TextView) findViewById(R.id.home_hot_complain_reason_send);
        sendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no reason chosen, the tap is passed to the callback as a cancel. If no
                // callback is set, the tap does nothing.
                if (selectedIndex != -1) {
                    submitComplaint();
                } else if (callback != null) {
                    callback.cancel();
                }
            }
        });

        reasons = getResources().getStringArray(R.array.complain_reason_list);
        // The -1 layout id is never inflated by the adapter, because getView is overridden and
        // builds every row through ViewHolder.
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), -1, reasons) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Rows are reused, so the check image's selected state is set on every call. This
                // clears the mark on recycled rows that are no longer the chosen one.
                final ViewHolder holder = ViewHolder.get(getContext(), convertView, R.layout.home_hot_complain_item);
                ((TextView) holder.getView(R.id.home_hot_complain_item_text)).setText(getItem(position));
                ((ImageView) holder.getView(R.id.home_hot_complain_item_image)).setSelected(selectedIndex == position);
                return holder.getConvertView();
            }
        };
        reasonList.setAdapter(adapter);
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the first choice switches the send button to the send text and selected
                // look. Later choices just move the check mark.
                if (selectedIndex == -1) {
                    sendView.setText(R.string.hot_send_complain_reason);
                    sendView.setSelected(true);
                }
                selectedIndex = position;
                // Redraws all rows so the check image moves from the old position to the new one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void submitComplaint() {
        if (item == null) return;
        // The confirm statistic is sent before the network check, so it is recorded even when no
        // request goes out.
        StatisticsUtils.statisticsActionInfo(getContext(), pageId, "0", "sv05", "confirm", 1, null);
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(TipUtils.getTipMessage("1201", R.string.load_data_no_net));
            return;
        }
        final VolleyRequest<String> request = new LetvRequest<>(String.class);
        // The list position is sent 1-based, so the first reason goes out as 1. The no-cache,
        // network-only setup makes each submit go to the server.
        request.setUrl(LetvUrlMaker.getUpgcFeedBack(item.mAuthorId, String.valueOf(item.mVid), selectedIndex + 1)).
                setCache(new VolleyNoCache()).setParser(new FeedBackResultParser()).
                setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY).setCallback(new SimpleResponse<String>() {
            @Override
            public void onNetworkResponse(VolleyRequest<String> request, String result, DataHull rawData, VolleyResponse.NetworkResponseState state) {
                LogInfo.log("HomeHotComplainReasonView", "feed back state=", state, ".result=", result);
                if (callback != null) {
                    // Success needs both a successful network state and a parsed result of exactly
                    // "1"; any other result is reported as failure.
                    callback.onResult(state == VolleyResponse.NetworkResponseState.SUCCESS && TextUtils.equals("1", result));
                }
            }
        }).add();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setItem(HomeHotBaseItemBean item) {
        this.item = item;
    }

    public void setCallback(HomeHotMoreView.HomeHotComplainCallback callback) {
        this.callback = callback;
    }
}
