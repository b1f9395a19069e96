package com.letv.android.client.commonlib.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.core.bean.PageCardListBean;

/**
 * The base of the channel pages' card lists (home cards, channel filter grid, top list, live
 * cards): each group is a block whose rows come from the page card layout of its style
 * ("card_" + the style), and each row shows as many items as its layout row holds. getChildView
 * builds or reuses a row and leaves a LineHolder with one ItemHolder per item in its tag;
 * subclasses bind the items. Images are not loaded at once while the list scrolls.
 */
public abstract class BaseChannelAdapter extends BaseExpandableListAdapter implements AbsListView.OnScrollListener {

    protected Context context;
    /** The page card layouts; cardData and pageCardListBean are the same card. */
    protected PageCardListBean cardData;
    protected PageCardListBean pageCardListBean;
    /** While the list scrolls, pictures are not loaded at once (imageOptionDisabled says the same). */
    protected boolean isScrolling;
    protected boolean imageOptionDisabled;
    /** The dark page theme (isDark says the same). */
    protected boolean isDarkTheme;
    protected boolean isDark;
    protected boolean isAllChannelStyle;

    /** What a card's row view holds: its items. */
    public static class CardTag {
        public ItemHolder[] items;
    }

    /** A row of a block. */
    public static class LineHolder extends CardTag {
        public LinearLayout line;
    }

    /** The views of one item of a row (both name sets of the subclasses point at the same views). */
    public static class ItemHolder {
        public View root;
        public View rootView;
        /** Where a playing card video is put. */
        public FrameLayout container;
        public ImageView image;
        public ImageView imageView;
        public ImageView gifView;
        public ImageView subContentIcon;
        public ImageView adLogoView;
        public View titleLayout;
        public View titleLabel;
        public TextView title;
        public TextView titleView;
        public TextView subtitle;
        public TextView subtitleView;
        public TextView leftLabel;
        public TextView rightLabel;
        public TextView extendLabel;
        public View bottomLayout;
        public View bottomContainer;
        public TextView bottomLeftLabel;
        public TextView bottomRightLabel;
    }

    /** A block title with its sub-block titles and the dividers between them. */
    public static class SubTitleHolder {
        public TextView[] titleViews;
        public View[] dividerViews;
    }

    public BaseChannelAdapter(Context context) {
        this.context = context;
    }

    /** How many items the block of this group shows. */
    protected int getItemCount(int groupPosition) {
        return getGroupChildCount(groupPosition);
    }

    /** The content style of the block of this group: its card layout is "card_" + it. */
    protected int getItemLayoutType(int groupPosition) {
        return getGroupStyle(groupPosition);
    }

    protected int getGroupStyle(int groupPosition) {
        return -1;
    }

    protected int getGroupChildCount(int groupPosition) {
        return 0;
    }

    /** Keeps the card layouts without showing them (the home's page-card tasks call it off the main thread). */
    public void setPageCardList(PageCardListBean pageCard) {
        cardData = pageCard;
        pageCardListBean = pageCard;
    }

    public void setPageCard(PageCardListBean pageCard) {
        cardData = pageCard;
        pageCardListBean = pageCard;
        notifyDataSetChanged();
    }

    public void setAllChannelStyle(boolean allChannelStyle) {
        isAllChannelStyle = allChannelStyle;
    }

    public void setDarkTheme(boolean darkTheme) {
        isDarkTheme = darkTheme;
        isDark = darkTheme;
    }

    public PageCardListBean.PageCardBlock getPageCardBlock(int groupPosition) {
        if (pageCardListBean == null) {
            return null;
        }
        return pageCardListBean.map.get("card_" + getItemLayoutType(groupPosition));
    }

    protected PageCardListBean.PageCardBlock getBlock(int groupPosition) {
        return getPageCardBlock(groupPosition);
    }

    /** The layout row of a child: past the block's last row, the last row repeats. */
    protected PageCardListBean.PageCardRecyclerBean getChildBean(int groupPosition, int childPosition) {
        PageCardListBean.PageCardBlock block = getPageCardBlock(groupPosition);
        if (block == null || block.childList.isEmpty()) {
            return null;
        }
        return block.childList.get(Math.min(childPosition, block.childList.size() - 1));
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        PageCardListBean.PageCardBlock block = getPageCardBlock(groupPosition);
        if (block == null) {
            return 0;
        }
        return block.getLine(getItemCount(groupPosition), pageCardListBean);
    }

    @Override
    public int getGroupType(int groupPosition) {
        PageCardListBean.PageCardBlock block = getPageCardBlock(groupPosition);
        if (block == null || block.group == null) {
            return 0;
        }
        return Math.min(Math.max(block.group.type, 0), getGroupTypeCount() - 1);
    }

    @Override
    public int getGroupTypeCount() {
        return pageCardListBean == null ? 1 : Math.max(pageCardListBean.groupTypeCount, 1);
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        PageCardListBean.PageCardRecyclerBean bean = getChildBean(groupPosition, childPosition);
        if (bean == null) {
            return 0;
        }
        return Math.min(Math.max(bean.type, 0), getChildTypeCount() - 1);
    }

    @Override
    public int getChildTypeCount() {
        return pageCardListBean == null ? 1 : Math.max(pageCardListBean.childTypeCount, 1);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /** The block's title row: blocks without a title group show none. */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return convertView != null ? convertView : new View(context);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        PageCardListBean.PageCardRecyclerBean bean = getChildBean(groupPosition, childPosition);
        int count = bean == null || bean.count <= 0 ? 1 : bean.count;
        if (convertView != null && convertView.getTag() instanceof LineHolder
                && ((LineHolder) convertView.getTag()).items.length == count) {
            return convertView;
        }
        LineHolder holder = new LineHolder();
        holder.line = new LinearLayout(context);
        holder.line.setOrientation(LinearLayout.HORIZONTAL);
        holder.items = new ItemHolder[count];
        for (int i = 0; i < count; i++) {
            holder.items[i] = createItem();
            holder.line.addView(holder.items[i].root,
                    new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        holder.line.setTag(holder);
        return holder.line;
    }

    /** One item: the picture with its labels over it, then the title and subtitle. */
    private ItemHolder createItem() {
        ItemHolder h = new ItemHolder();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(context);
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        container.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView gif = new ImageView(context);
        gif.setVisibility(View.GONE);
        container.addView(gif, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        h.leftLabel = label(container, Gravity.TOP | Gravity.LEFT);
        h.rightLabel = label(container, Gravity.TOP | Gravity.RIGHT);
        h.subContentIcon = new ImageView(context);
        h.subContentIcon.setVisibility(View.GONE);
        container.addView(h.subContentIcon, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));
        h.adLogoView = new ImageView(context);
        h.adLogoView.setVisibility(View.GONE);
        container.addView(h.adLogoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        FrameLayout bottom = new FrameLayout(context);
        h.bottomLeftLabel = label(bottom, Gravity.LEFT);
        h.bottomRightLabel = label(bottom, Gravity.RIGHT);
        container.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setSingleLine(true);
        TextView subtitle = new TextView(context);
        subtitle.setSingleLine(true);
        titleLayout.addView(title);
        titleLayout.addView(subtitle);
        root.addView(titleLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        h.root = h.rootView = root;
        h.container = container;
        h.image = h.imageView = image;
        h.gifView = gif;
        h.titleLayout = h.titleLabel = titleLayout;
        h.title = h.titleView = title;
        h.subtitle = h.subtitleView = subtitle;
        h.extendLabel = h.rightLabel;
        h.bottomLayout = h.bottomContainer = bottom;
        return h;
    }

    private TextView label(FrameLayout parent, int gravity) {
        TextView label = new TextView(context);
        label.setVisibility(View.GONE);
        parent.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        return label;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    /** While the list moves, pictures wait; when it stops, the rows are bound again and load them. */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        boolean scrolling = scrollState != SCROLL_STATE_IDLE;
        boolean stopped = isScrolling && !scrolling;
        isScrolling = scrolling;
        imageOptionDisabled = scrolling;
        if (stopped) {
            notifyDataSetChanged();
        }
    }

    public void release() {
        cardData = null;
        pageCardListBean = null;
    }
}
