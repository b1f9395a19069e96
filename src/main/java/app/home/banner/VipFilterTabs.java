/*
 * Builds a row of text tabs from a list of VIP channel filters and reports each tap to a
 * ChannelFilterCallback with the filter and its index. setFilters removes the old tabs and
 * rebuilds them in list order, with the first one highlighted. A tap, or selectTab, sets every tab
 * to the normal colour and then the chosen one to the highlight colour. getView returns the
 * container for the caller to place, and release drops the lists and the container.
 */
package app.home.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.home.R;
import com.letv.core.bean.channel.VipChannelFilterBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import home.ChannelFilterCallback;

import java.util.ArrayList;

public class VipFilterTabs {

    private ArrayList<TextView> tabViews;
    private Context context;
    private ArrayList<VipChannelFilterBean> filterList;
    private LinearLayout tabContainer;
    private ChannelFilterCallback listener;

    public VipFilterTabs(Context context, ChannelFilterCallback listener) {
        this.context = context;
        this.listener = listener;
        tabContainer = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.channel_detail_vip_filter_tabs, null);
    }

    private void addTabs() {
        // With no filters no tabs are created, so the container is left without tabs.
        if (BaseTypeUtils.isListEmpty(filterList) || filterList.size() <= 0) {
            return;
        }
        tabViews = new ArrayList<TextView>();
        for (int i = 0; i < filterList.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, UIsUtils.dipToPx(15), UIsUtils.dipToPx(20), UIsUtils.dipToPx(14));
            final TextView tab = new TextView(context);
            tab.setLayoutParams(params);
            tab.setPadding(0, UIsUtils.dipToPx(2), 0, UIsUtils.dipToPx(2));
            if (filterList.get(i) != null) {
                tab.setText(filterList.get(i).name);
            }
            tab.setTextSize(17);
            tab.setTextColor(Color.parseColor("#0B0B0B"));
            // The first tab starts in the highlight colour to match the initial selection.
            if (i == 0) {
                tab.setTextColor(Color.parseColor("#C8A06C"));
            }
            // Captured per tab so each click reports its own filter and position. A null entry
            // still yields a tab, with no text, and is passed to the listener as null.
            final VipChannelFilterBean filter = filterList.get(i);
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click resets every tab to the normal colour, highlights this one, and then
                    // notifies the listener.
                    for (TextView tempTab : tabViews) {
                        tempTab.setTextColor(Color.parseColor("#0B0B0B"));
                    }
                    tab.setTextColor(Color.parseColor("#C8A06C"));
                    listener.onChannelFilterSelected(filter, index);
                }
            });
            tabViews.add(tab);
            tabContainer.addView(tab);
        }
    }

    public void release() {
        if (filterList != null) {
            filterList.clear();
            filterList = null;
        }
        if (tabViews != null) {
            tabViews.clear();
            tabViews = null;
        }
        tabContainer = null;
    }

    public void setFilters(ArrayList<VipChannelFilterBean> filters) {
        // Only the tabs this object added are removed, so the container is not cleared wholesale.
        if (tabViews != null) {
            for (TextView oldTab : tabViews) {
                tabContainer.removeView(oldTab);
            }
            tabViews.clear();
        }
        this.filterList = filters;
        addTabs();
    }

    public void selectTab(int index) {
        if (!BaseTypeUtils.isListEmpty(filterList)) {
            for (int i = 0; i < filterList.size(); i++) {
                if (i == index) {
                    continue;
                }
                // Assumes container child i is tab i, which holds when the container contains only
                // the tabs addTabs added in order.
                TextView tab = (TextView) tabContainer.getChildAt(i);
                tab.setTextColor(Color.parseColor("#0B0B0B"));
            }
        }
        TextView tab = (TextView) tabContainer.getChildAt(index);
        tab.setTextColor(Color.parseColor("#C8A06C"));
    }

    public View getView() {
        return tabContainer;
    }
}
