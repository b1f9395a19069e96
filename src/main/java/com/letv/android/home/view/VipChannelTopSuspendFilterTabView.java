/*
 * A filter bar pinned at the top of a VIP channel list. It shows either a collapsed 36 dp title
 * naming the selected filter, or an expanded 44 dp row of filter tabs. setFilterData copies the
 * filters, the selected index, the context and the callback, then shows the title. Tapping the
 * title hides it, and buildFilterTabs adds one TextView per filter, with the selectedIndex tab
 * highlighted. Tapping a tab removes all tabs from the row, highlights itself and reports the bean
 * and index to the ChannelFilterCallback. showCollapsed returns the bar to title mode, and
 * expanded records the mode for isExpanded.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.letv.android.home.R;
import com.letv.core.bean.channel.VipChannelFilterBean;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

import home.ChannelFilterCallback;

public class VipChannelTopSuspendFilterTabView extends LinearLayout {

    private LinearLayout filterRootView;
    private TextView filterBigTitle;
    private ArrayList<TextView> filterViews;
    private ArrayList<VipChannelFilterBean> filterList = new ArrayList<VipChannelFilterBean>();
    private Context context;
    private ChannelFilterCallback listener;
    private int selectedIndex = 0;
    private boolean expanded =  false;

    public VipChannelTopSuspendFilterTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated at construction, so the child views exist before any setter runs.
        initView(context);
    }




    private void initView(Context context){
       LayoutInflater.from(context).inflate(R.layout.channel_detail_vip_topsuspend_filtertab_view, this);
        filterRootView =  findViewById(R.id.filter_root_view);
        // Sets the background to 248 of 255 alpha, close to opaque.
        filterRootView.getBackground().setAlpha(248);
        filterBigTitle = findViewById(R.id.filter_big_title);
        // An empty click listener makes the root clickable, so it consumes taps instead of letting
        // them reach the list behind it.
        filterRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
        filterBigTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                filterBigTitle.setVisibility(GONE);
                buildFilterTabs();
            }
        });

    }

    /**
     * Removes children from index filterList.size() down to 1 and keeps child 0, the big title.
     * Counting down stops earlier removals from shifting later indices; for example, three filters
     * remove children 3, 2 and 1. Nothing happens when the list is empty.
     */
    public void removeFilterViews() {
        if (!BaseTypeUtils.isListEmpty(filterList)){
            for (int i = filterList.size(); i > 0 ; i--) {
                filterRootView.removeView(filterRootView.getChildAt(i));
            }

        }
    }

    private void buildFilterTabs() {

        // The expanded row is 44 dp tall; the collapsed title is 36 dp.
        expanded  =  true;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(44));
        filterRootView.setLayoutParams(linearLayoutParams);
        if (!BaseTypeUtils.isListEmpty(filterList) && filterList.size() > 0){
            // A fresh list is made on each expansion, so a tab click only clears the tabs from
            // this build.
            filterViews = new ArrayList<TextView>();
            for (int i = 0 ; i <  filterList.size() ; i++){
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first tab gets a 10 dp left margin; every tab gets a 20 dp right
                // margin.
                layoutParams.setMargins(i==0? UIsUtils.dipToPx(10) : 0,0,UIsUtils.dipToPx(20),0);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                TextView t1 = new TextView(context);
                t1.setLayoutParams(layoutParams);
                t1.setPadding(0,UIsUtils.dipToPx(2),0,UIsUtils.dipToPx(2));
                if (filterList.get(i) != null)
                    t1.setText(filterList.get(i).name);
                // The single-argument setTextSize uses scaled pixels, so this is 17 sp.
                t1.setTextSize(17);
                t1.setTextColor(Color.parseColor("#0B0B0B"));
                if (i == selectedIndex)
                    t1.setTextColor(Color.parseColor("#C8A06C"));

                // Index and bean are captured per iteration so each tab reports its own filter.
                final int tabIndex = i;
                final VipChannelFilterBean filterBean = filterList.get(i);

                t1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Iterates filterViews rather than the parent's children, so removing
                        // views from the row inside the loop is unaffected. listener must have
                        // been set through setFilterData.
                        expanded = false;
                        for (TextView tv : filterViews){
                            tv.setTextColor(Color.parseColor("#0B0B0B"));
                            filterRootView.removeView(tv);
                        }
                        t1.setTextColor(Color.parseColor("#C8A06C"));
                        listener.onChannelFilterSelected(filterBean,tabIndex);

                    }
                });
                filterViews.add(t1);
                filterRootView.addView(t1);

            }
        }





    }



    /**
     * Shrinks the bar to 36 dp. If tabs are showing, it removes them and restores the title, then
     * names the filter at selectedIndex, which must be a valid index.
     */
    public void showCollapsed(){
        expanded = false;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(36));
        filterRootView.setLayoutParams(linearLayoutParams);
        if (!BaseTypeUtils.isListEmpty(filterList)){
            if (filterBigTitle.getVisibility() == GONE){
                removeFilterViews();
                filterBigTitle.setVisibility(VISIBLE);
            }

            filterBigTitle.setText(filterList.get(selectedIndex).name);
        }
    }


    /**
     * Replaces the filter list with a copy of list's entries and makes state the selected index;
     * state must index a valid entry when the list is not empty. Tabs left over from the last
     * expansion are removed before the title is shown again.
     */
    public void setFilterData(Context context,ArrayList<VipChannelFilterBean> list, int state, ChannelFilterCallback listener) {

        expanded = false;
        if (!BaseTypeUtils.isListEmpty(filterList))
            filterList.clear();
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                UIsUtils.dipToPx(36));
        filterRootView.setLayoutParams(linearLayoutParams);
        filterList.addAll(list);
        this.selectedIndex = state;
        this.context = context;
        this.listener = listener;
        if (!BaseTypeUtils.isListEmpty(filterList)){
            if (filterBigTitle.getVisibility() == GONE) {
                if (filterViews != null) {
                    for (TextView tv : filterViews) {
                        filterRootView.removeView(tv);
                    }
                }
                filterBigTitle.setVisibility(VISIBLE);
            }
            filterBigTitle.setText(filterList.get(state).name);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Empties both lists and resets the selection to 0. Views already on screen and the expanded
     * flag are left as they are.
     */
    public void clearFilters() {
        if (filterList != null)
            filterList.clear();
        if (filterViews != null)
            filterViews.clear();
        selectedIndex = 0;
    }
}
