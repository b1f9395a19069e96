/*
 * Builds a filter panel in which every row lists options (SiftKVP tags on TextViews) and one
 * option per row stays selected; getChannelSiftKVPs returns the selected options. setData makes
 * the first type current and calls buildFilterRows. For channel 1000 with types, buildFilterRows
 * also adds a row of tabs, one per type with rows, and a tab click switches currentType.
 * prepareRow has to run before buildFilterItems, because it fetches or creates the per-key
 * selectedViews and selectedFilterKeys arrays that buildFilterItems fills; this keeps each type's
 * choices across tab switches until reset. Option and tab clicks also click filterButton, which
 * fires the listener given to setSureClickListener.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.home.R;
import com.letv.core.bean.SiftKVP;
import com.letv.core.bean.channel.ChannelFilterTypes;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.mobile.core.utils.Utils;

import java.util.ArrayList;

public class ChannelFilterView extends RelativeLayout {
    private final int columns = 4;

    private TextView filterButton;
    private LinearLayout filterBody;

    /**
     * Key of the last option chosen in any row; selectFilter compares a clicked option against it
     * as well as against the row's saved filterKey.
     */
    private String selectedKey;
    private String[] selectedFilterKeys = null;
    private TextView[] selectedViews = null;
    /**
     * Selection state kept per key passed to prepareRow, either channelId or a type's cid, with
     * one slot per filter row.
     */
    private SparseArray<String[]> savedKeys = new SparseArray<>();
    private SparseArray<TextView[]> savedViews = new SparseArray<>();
    private ArrayList<SiftKVP> siftList = new ArrayList<>(); // 筛选项

    private int channelId;

    private Context context;
    private LinearLayout rowsLayout;
    private SparseArray<ChannelFilterTypes.ChannelFilterItemType> filterTypes;
    private ChannelFilterTypes.ChannelFilterItemType currentType; // 当前的筛选类型
    private TextView selectedTab;

    /**
     * Static, so it is shared by every instance: it holds the key most recently given to
     * prepareRow, or -1 after reset.
     */
    public static int selectedChannel = -1;

    public ChannelFilterView(Context context, int channelId) {
        this(context, channelId, null);
    }

    public ChannelFilterView(Context context, int channelId, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.channelId = channelId;
        LayoutInflater.from(context).inflate(R.layout.channel_detail_filter_layout, this, true);
        // Channel 1000 gets a dark background here and the black item layout in createItemView,
        // and it is the only channel that shows type tabs.
        if (channelId == 1000) {
            this.findViewById(R.id.filter_layout).setBackgroundColor(this.context.getResources().getColor(R.color.letv_color_FF181C21));
        }
        initViews();
    }

    /**
     * 筛选视图被点击
     *
     * @param clickedVIew
     * @param position    当前的行
     */
    private void selectFilter(View clickedVIew, int position) {
        SiftKVP siftKVP = (SiftKVP) clickedVIew.getTag();
        // The row changes unless both the row's filterKey and the last chosen key match the
        // clicked option. Tapping row 0's selected option again, when it was also the last one
        // chosen, changes nothing. Tapping it after choosing in another row reselects it and
        // rebuilds the list.
        if (!siftKVP.filterKey.equals(selectedFilterKeys[position]) || !siftKVP.key.equalsIgnoreCase(selectedKey)) {
            selectedViews[position].setSelected(false);
            selectedViews[position] = (TextView) clickedVIew;
            selectedViews[position].setSelected(true);
            selectedFilterKeys[position] = siftKVP.filterKey;
            selectedKey = siftKVP.key;
            collectSelected(selectedViews);
        }
    }

    /**
     * Rebuilds siftList from the selected view of every row; rows with no view are skipped.
     */
    private void collectSelected(TextView[] desViews) {
        if (desViews != null && desViews.length > 0) {
            if (siftList == null) {
                siftList = new ArrayList<>();
            }
            siftList.clear();
            for (int i = 0; i < desViews.length; i++) {
                // Rows whose slot is empty add nothing, so the list can hold fewer entries than
                // there are rows.
                SiftKVP kvp = desViews[i] == null ? null : (SiftKVP) desViews[i].getTag();
                if (kvp != null) {
                    siftList.add(kvp);
                }
            }
        }
    }

    private TextView createItemView(String text) {
        TextView mText;
        if (channelId == 1000) {
            mText = (TextView) View.inflate(getContext(), R.layout.item_filter_text_black, null);
        } else {
            mText = (TextView) View.inflate(getContext(), R.layout.item_filter_text, null);
        }
        // An empty label leaves the inflated view with no text set.
        if (TextUtils.isEmpty(text)) {
            return mText;
        }
        mText.setText(text);
        return mText;
    }

    private void prepareRow(int row) {
        // With no current type or no filter rows, nothing is prepared and the previous arrays stay
        // active.
        if (currentType == null || BaseTypeUtils.isListEmpty(currentType.channelFilterList)) {
            return;
        }
        selectedChannel = row;
        // Arrays made here have one slot per row of the current type; an array already saved under
        // the key is reused as it is.
        int rows = currentType.getCount();
        if (savedViews.get(row) != null) {
            selectedViews = savedViews.get(row);
        } else {
            selectedViews = new TextView[rows];
            savedViews.put(row, selectedViews);
        }

        if (savedKeys.get(row) != null) {
            selectedFilterKeys = savedKeys.get(row);
        } else {
            selectedFilterKeys = new String[rows];
            savedKeys.put(row, selectedFilterKeys);
        }
    }

    private void initViews() {
        filterButton = (TextView) findViewById(R.id.filter_button);
        filterBody = (LinearLayout) findViewById(R.id.filter_body);
        // Slides the panel down over 300 ms, starting half its own height above its place.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, -0.5f,
                TranslateAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        this.setAnimation(animation);
        // Returning true consumes touches that reach the panel itself, so they do not pass to
        // views behind it.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 构造筛选具体内容
     */
    private void buildFilterRows() {
        // Without tabs, channelId serves as the key for saved selections.
        if (channelId != 1000 || BaseTypeUtils.isSparseArrayEmpty(filterTypes)) {
            prepareRow(channelId);
            buildFilterItems();
            return;
        }
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 44));
        LinearLayout.LayoutParams items = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(getContext(), 30));

        ViewGroup filterRowsView = (ViewGroup) View.inflate(getContext(), R.layout.item_filter_row, null);
        LinearLayout rowContainer = (LinearLayout) filterRowsView.findViewById(R.id.filter_row_content_container);
        filterBody.addView(filterRowsView, rowParams);
        for (int i = 0; i < filterTypes.size(); i++) {
            // A tab is only added for a type that has filter rows.
            if (filterTypes.valueAt(i).getCount() > 0) {
                String typeName = filterTypes.valueAt(i).name;
                final int cid = filterTypes.valueAt(i).cid;
                final TextView tab = createItemView(typeName);
                // Only the type at index 0 starts with its tab selected; if that type has no rows,
                // no tab is marked.
                if (i == 0) {
                    selectTab(tab);
                }
                rowContainer.addView(tab, items);
                tab.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectTab(tab);
                        // Switching types loads or creates that type's saved selections before its
                        // rows are rebuilt.
                        currentType = filterTypes.get(cid);
                        prepareRow(cid);
                        buildFilterItems();
                        filterButton.performClick();
                    }
                });

            }
        }
        // The first type's rows are built to match the initially selected tab.
        prepareRow(filterTypes.valueAt(0).cid);
        buildFilterItems();
    }

    private void selectTab(TextView tab) {
        if (tab == null) {
            return;
        }
        if (selectedTab != null) {
            selectedTab.setSelected(false);
        }
        selectedTab = tab;
        tab.setSelected(true);
    }

    /**
     * 重置FILTER
     */
    public void reset() {
        // savedViews is cleared too, so views from before a reset are not reused by prepareRow.
        selectedFilterKeys = null;
        // After a reset the selection arrays are null, so prepareRow has to run again before
        // buildFilterItems; filterTypes and currentType are kept.
        selectedViews = null;
        siftList.clear();
        filterBody.removeAllViews();

        // 清理保存的Type与内容
        if (savedKeys != null) {
            savedKeys.clear();
        }
        savedViews.clear();
        selectedChannel = -1;
    }

    public void buildFilterItems() {
        if (currentType == null || BaseTypeUtils.isListEmpty(currentType.channelFilterList)) {
            return;
        }
        int rows = currentType.getCount();
        // Only the previous options block is replaced; the tab row added by buildFilterRows stays.
        if (rowsLayout != null) {
            filterBody.removeView(rowsLayout);
        }

        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        filterBody.addView(rowsLayout);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(getContext(), 44));
        LinearLayout.LayoutParams items = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.dip2px(getContext(), 30));
        for (int i = 0; i < rows; i++) { // 遍历每行，为每行增加itemViews
            // Missing or empty rows get no views and keep whatever their slots already hold.
            if (BaseTypeUtils.getElementFromList(currentType.channelFilterList, i) == null) {
                continue;
            }
            ArrayList<SiftKVP> kvpList = currentType.channelFilterList.get(i).arrayList;
            if (BaseTypeUtils.isListEmpty(kvpList)) {
                continue;
            }
            int count = kvpList.size();
            final int position = i;
            ViewGroup sv = (ViewGroup) View.inflate(getContext(), R.layout.item_filter_row, null);
            LinearLayout rowContainer = (LinearLayout) sv.findViewById(R.id.filter_row_content_container);
            rowsLayout.addView(sv, rowParams);
            for (int j = 0; j < kvpList.size() && j < count; j++) {
                SiftKVP kvp = kvpList.get(j);
                TextView itemView = createItemView(kvp.key);
                itemView.setTag(kvp);
                rowContainer.addView(itemView, items);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectFilter(v, position);
                        filterButton.performClick();
                    }
                });
                // The first option is the default: it fills the row's key and view only when none
                // is saved, and the row's current view is marked selected.
                if (j == 0) {
                    if (selectedFilterKeys[i] == null) {
                        selectedFilterKeys[i] = kvp.filterKey;
                    }
                    if (selectedViews[i] == null) {
                        selectedViews[i] = itemView;
                    }
                    selectedViews[i].setSelected(true);
                }
                // The option matching the saved key then takes the selection. With options a, b, c
                // on a first build, a becomes the saved key and view at j = 0, then matches
                // itself, so it is cleared and selected again; had b been saved, b would match at
                // j = 1, clearing a.
                if (kvp.filterKey.equals(selectedFilterKeys[i])) {
                    if (selectedViews[i] != null) {
                        selectedViews[i].setSelected(false);
                    }
                    selectedViews[i] = itemView;
                    selectedViews[i].setSelected(true);
                }
            }
        }
        // siftList is rebuilt from the rows just drawn.
        collectSelected(selectedViews);
    }

    public void setData(SparseArray<ChannelFilterTypes.ChannelFilterItemType> typeValues) {
        filterTypes = typeValues;
        // Empty input is stored but builds nothing and leaves currentType as it was.
        if (BaseTypeUtils.isSparseArrayEmpty(typeValues)) {
            return;
        }
        currentType = filterTypes.valueAt(0);
        buildFilterRows();
    }

    public int getChannelId() {
        return channelId;
    }

    public ArrayList<SiftKVP> getChannelSiftKVPs() {
        // Returns the live list, which later selections clear and refill in place.
        return siftList;
    }

    public ChannelFilterTypes.ChannelFilterItemType getCurrentFilterItemType() {
        return currentType;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public void setSureClickListener(OnClickListener sureClickListener) {
        // A null listener is ignored, keeping the one already set.
        if (sureClickListener != null) {
            filterButton.setOnClickListener(sureClickListener);
        }
    }
}
