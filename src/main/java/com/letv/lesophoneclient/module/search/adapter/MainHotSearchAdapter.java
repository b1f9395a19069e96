/*
 * Feeds an AdapterView with hot-search names, each shown with a rank number and a colored badge.
 * The constructor trims the list to an even size. getView maps each position to an item so that
 * even positions show the first half of the list and odd positions the second half. Clicks go to
 * the listener set through setCallback and are reported through MainReportUtil. setCallback must
 * be called before any cell can be clicked.
 */
package com.letv.lesophoneclient.module.search.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;

import java.util.List;

public class MainHotSearchAdapter extends BaseAdapter {
    private List<MainCardInfoItemBean> mList;
    private WrapActivity mActivity;
    private MainCardInfoBean mMainCardInfoBean;
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener mCallback;

    public MainHotSearchAdapter(WrapActivity activity, MainCardInfoBean mainCardInfoBean, List list) {
        mActivity = activity;
        mMainCardInfoBean = mainCardInfoBean;
        mList = list;
        // Removes the last entry from the list passed in when the count is odd, so both halves are
        // the same size. For example, 7 items become 6.
        if(!ListUtil.isListEmpty(mList) && mList.size() % 2 != 0){
            mList.remove(mList.size() - 1);
        }
        mLayoutInflater = LayoutInflater.from(mActivity.getContext());
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId use the raw position, while getView shows the remapped item.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 设置编号和文字
        int number = position%2 ==0 ? position/2:(mList.size()/2+position/2);
        number += 1;
        final MainCardInfoItemBean itemBean = mList.get(number-1);

        View view = null;
        if(mLayoutInflater != null){
            view = mLayoutInflater.inflate(R.layout.leso_main_hot_search_cell, parent, false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback and the report get the raw adapter position, but the item for
                    // the remapped rank.
                    mCallback.onItemClick(v, position, itemBean);
                    MainReportUtil.reportClickHotSearch(mActivity, position, mMainCardInfoBean, itemBean);
                }
            });

            TextView numberTextview = (TextView) view.findViewById(R.id.number);
            TextView nameTextview = (TextView) view.findViewById(R.id.name);
            RelativeLayout numberBackground = (RelativeLayout) view.findViewById(R.id.number_bg);
            numberTextview.setText(String.valueOf(number));
            nameTextview.setText(itemBean.getName());

            // 数字背景颜色和颜色值
            TypedValue value = new TypedValue();
            // Even positions 0, 2 and 4 hold ranks 1, 2 and 3, so the top three ranks get the two
            // highlight colors and everything else gets a third.
            if(position == 0){
                numberBackground.setBackgroundColor(Color.rgb(239, 83, 78));
            }else if(position == 2 || position == 4){
                numberBackground.setBackgroundColor(Color.rgb(245, 166, 35));
            }else {
                numberBackground.setBackgroundColor(Color.rgb(207, 215, 220));
            }
            if(value.coerceToString() != null){
                numberTextview.setTextColor(Color.parseColor(value.coerceToString().toString()));
            }
        }
        return view;
    }

    public void setCallback(OnItemClickListener callback) {
        mCallback = callback;
    }
}
