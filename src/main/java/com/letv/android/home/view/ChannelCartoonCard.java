/*
 * Shows a row of day cells in a GridView above a horizontal list of cartoon items for the chosen
 * day. onFinishInflate caches the context and sizes both views from the screen's shorter side.
 * bind then takes a HomeBlock whose cartoonBlock holds one group per date index, rebuilds both
 * adapters and records which index is today. When the grid draws the today cell, that cell clicks
 * itself: selectDate marks it, and showGroup loads its group or shows the empty tip. The card and
 * the inner adapter share selectedPosition and selectedDate to track the chosen day.
 */
package com.letv.android.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.home.R;
import com.letv.android.home.adapter.ChannelCartoonAdapter;
import com.letv.core.bean.HomeBlock;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChannelCartoonCard extends RelativeLayout {
    private CartoonRecycleView messageRecycler;
    private GridView dateNav;
    private View emptyTip;
    private int groupPosition;

    private WeekDateAdapter dateAdapter;
    private ChannelCartoonAdapter cartoonAdapter;
    private TextView selectedDate;
    /**
     * -1 means no day has been chosen yet; the today cell selects itself only while this is
     * negative.
     */
    private int selectedPosition = -1;
    private LinearLayoutManager layoutManager;

    private List<String> dates;
    private List<HomeBlock> blocks;
    /**
     * Index of today's cell in the date list, copied from block.weekDate.
     */
    private int today = 0;
    private Context context;

    private int itemSize = UIsUtils.dipToPx(36f);
    /**
     * Shared height of the item list and the empty tip: four ninths of the shorter screen side
     * less 28dp, plus 64dp. With a 1080px side, 28dp as 84px and 64dp as 192px: (1080 - 84) * 4 /
     * 9 = 442, plus 192 = 634px.
     */
    private int emptyHeight = (UIsUtils.getMinScreen() - UIsUtils.dipToPx(28f)) * 4 / 9 + UIsUtils.dipToPx(64f);
    /**
     * The width left after seven 36dp cells, split into 16 units. onFinishInflate gives the grid
     * side margins and horizontal gaps of 2 * spacing, so two margins and six gaps use all 16
     * units. With 1080px and 108px cells: (1080 - 756) / 16 = 20.
     */
    private int spacing = (UIsUtils.getMinScreen() - itemSize * 7) / 16;


    /**
     * Gives the list 10dp of outer padding before the first item and after the last, and 2dp on
     * each side of every other item. It reads cartoonAdapter's current count, so the last-item
     * case follows whichever group is loaded.
     */
    public  class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

            int pos = parent.getChildLayoutPosition(view);

            // Checked first, so a lone item gets the first-item offsets.
            if (pos == 0) {
                outRect.set(UIsUtils.dipToPx(10f), 0, UIsUtils.dipToPx(2f), 0);
            } else if (pos == cartoonAdapter.getItemCount() - 1) {
                outRect.set(UIsUtils.dipToPx(2f), 0, UIsUtils.dipToPx(10f), 0);
            } else {
                outRect.set(UIsUtils.dipToPx(2f), 0, UIsUtils.dipToPx(2f), 0);
            }
        }

    }

    public ChannelCartoonCard(Context context) {
        this(context, null);
    }

    public ChannelCartoonCard(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChannelCartoonCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     *
     * @param block cartoonBlock
     * @param channelId 频道号
     * @param groupName 模块title
     */
    public void bind(HomeBlock block, int channelId, String groupName, int position) {
        // An empty or missing block hides the card and leaves the adapters and selection from the
        // previous bind in place.
        if (block == null || BaseTypeUtils.isListEmpty(block.cartoonBlock)) {
            setVisibility(GONE);
            return;
        }
        // 保存group position
        groupPosition = position;
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        messageRecycler.setLayoutManager(layoutManager);
        // The decoration is added only once, so repeated binds keep the same offsets.
        if (messageRecycler.getItemDecorationCount() == 0) {
            messageRecycler.addItemDecoration(new SpaceItemDecoration());
        }

        // Day labels come from a comma-separated string resource; their positions must line up
        // with the indexes of cartoonBlock and with weekDate, since showGroup uses the cell
        // position as the group index.
        dates = Arrays.asList(context.getString(R.string.date_list).split(","));

        // init date view
        dateAdapter = new WeekDateAdapter(context);
        dateAdapter.setDates(dates);
        dateNav.setAdapter(dateAdapter);

        cartoonAdapter = new ChannelCartoonAdapter(context, channelId, groupName, position);
        messageRecycler.setAdapter(cartoonAdapter);


        today = block.weekDate;
        // Resetting the selection lets the today cell select itself again when the new grid draws.
        selectedPosition = -1;
        blocks = block.cartoonBlock;
        setVisibility(VISIBLE);
    }

    public void showGroup(int position) {
        // A missing group, or one with an empty list, shows the empty tip and clears the adapter.
        if (BaseTypeUtils.getElementFromList(blocks, position) == null
                || BaseTypeUtils.isListEmpty(blocks.get(position).list)) {
            emptyTip.setVisibility(VISIBLE);
            cartoonAdapter.setData(null);
        } else {
            emptyTip.setVisibility(GONE);
            cartoonAdapter.setData(blocks.get(position));
            // Scrolls back to the first item so a newly chosen day does not keep the previous
            // day's scroll offset.
            if (messageRecycler.getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) messageRecycler.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        context = getContext();
        dateNav = (GridView) findViewById(R.id.date_nav);
        // The grid is 52dp tall, and the list gets a 52dp top margin so it sits just below it.
        LayoutParams dateParam = new LayoutParams(LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(52f));
        dateParam.setMargins(2 * spacing, 0, 2 * spacing, 0);
        dateNav.setLayoutParams(dateParam);
        dateNav.setHorizontalSpacing(spacing * 2);

        messageRecycler = (CartoonRecycleView) findViewById(R.id.selecter_date_message);
        emptyTip = findViewById(R.id.empty_tip);

        emptyTip.getLayoutParams().height = emptyHeight;
        LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, emptyHeight);
        messageParams.setMargins(0, UIsUtils.dipToPx(52f), 0, 0);

        messageRecycler.setLayoutParams(messageParams);
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    private class WeekDateAdapter extends ArrayAdapter<String> {

        private List<String> dates = new ArrayList<>();

        private WeekDateAdapter(Context context) {
            // No layout resource is passed because getView builds each cell itself.
            super(context, -1);
        }

        @Override
        public String getItem(int i) {
            return dates.get(i);
        }

        public void setDates(List<String> dates) {
            this.dates = dates;
        }

        @Override
        public int getCount() {
            return BaseTypeUtils.isListEmpty(dates) ? 0 : dates.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new cell is built on every call; the recycled view is not reused.
            final TextView dateView = new TextView(context);
            dateView.setTextAppearance(context, R.style.letv_text_15_ff0b0b0b);
            dateView.setGravity(Gravity.CENTER);
            dateView.setWidth(itemSize);
            dateView.setHeight(itemSize);

            dateView.setText(dates.get(position));
            dateView.setBackgroundResource(R.drawable.channel_cartoon_card_selector);
            dateView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectDate(position, dateView);
                }
            });
            // The today cell replaces its label with the today string and selects itself, which
            // calls showGroup for today; this happens only while no date has been selected yet.
            if (position == today) {
                dateView.setText(context.getString(R.string.today));
                if (selectedPosition < 0) {
                    dateView.performClick();
                }
                dateView.setBackgroundResource(R.drawable.channel_cartoon_card_today_selector);
            }
            // When the grid redraws, the chosen day's new cell takes over as selectedDate and gets
            // the selected look again.
            if (position == selectedPosition) {
                selectedDate = dateView;
                dateView.setTextColor(ContextCompat.getColor(context, R.color.letv_color_ffffffff));
                dateView.setEnabled(false);
            }
            return dateView;
        }

        /**
         * Restores the previous cell, then disables the new one so another tap on it does not
         * reload the same group.
         */
        private void selectDate(int position, TextView view) {
            if (selectedDate != null) {
                selectedDate.setEnabled(true);
                selectedDate.setTextColor(ContextCompat.getColor(context, R.color.letv_color_ff0b0b0b));
            }
            selectedDate = view;
            selectedPosition = position;
            selectedDate.setTextColor(ContextCompat.getColor(context, R.color.letv_color_ffffffff));
            view.setEnabled(false);

            showGroup(position);
        }
    }
}
