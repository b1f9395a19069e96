/*
 * Shows system messages in a list, where each row has a title, content, an optional 16:9 image, a
 * checkbox in select mode and an unread marker. Selection is kept in each bean's isSelected flag
 * and read state in its is_read string. The counting, id-collecting, toggling and marking methods
 * walk the items list and then call notifyDataSetChanged. getView binds a row from its bean and
 * tags the row with that bean so a click handler can read it back. setItems replaces the list for
 * a first page and appendItems extends it for paging.
 */
package com.letv.android.client.mymessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.bean.MySystemMessageDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;
import com.letv.lepaysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息适配器
 * 
 */
public class MySystemMessageAdapter extends MyMessageBaseAdapter {

    // 系统消息列表
    public List<MySystemMessageDataBean> items;

    public MySystemMessageAdapter(Context context) {
        super(context);
        items = new ArrayList<MySystemMessageDataBean>();
    }

    /**
     * 设置Item的样式
     * 
     * @param isReadState
     * @param holder
     */
    private void applyItemStyle(boolean isReadState, SystemMessageViewHolder holder) {
        // Read styling needs both login and a read flag, so when logged out every row gets the
        // unread text colour; the marker check below also requires login, so logged-out rows show
        // no unread marker.
        if (isLogin && isReadState) {
            holder.title.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.content.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            holder.content.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));

        }
        if (isLogin && !isReadState) {
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageLoaded() {
        // Selected messages are collected first and removed afterwards, because removing from
        // items inside the for-each loop would throw ConcurrentModificationException.
        List<MySystemMessageDataBean> selectedList = new ArrayList<MySystemMessageDataBean>();
        for (MySystemMessageDataBean message : items) {
            if (message.isSelected) {
                selectedList.add(message);
            }
        }
        if (selectedList.size() > 0) {
            items.removeAll(selectedList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageCleared() {
        for (MySystemMessageDataBean message : items) {
            message.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    void exitSelectMode() {
        super.exitSelectMode();
        // Besides clearing selectMode, this drops all selections so re-entering select mode starts
        // with none checked, and it redraws so getView hides the checkboxes.
        for (MySystemMessageDataBean message : items) {
            message.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    int getSelectedCount() {
        int count = 0;
        for (MySystemMessageDataBean message : items) {
            if (message.isSelected) {
                count++;
            }
        }
        return count;
    }

    @Override
    List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<String>();
        for (MySystemMessageDataBean message : items) {
            if (message.isSelected) {
                selectedIds.add(message.id);
            }
        }
        return selectedIds;
    }

    @Override
    public void onMessageError() {
        for (MySystemMessageDataBean message : items) {
            message.isSelected = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        // The id string is parsed as a long, so "123" gives 123; a non-numeric id, a null id or
        // one outside long range throws NumberFormatException and falls through to 0.
        try {
            return Long.parseLong(items.get(position).id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SystemMessageViewHolder holder;
        // A new row is inflated and its child views looked up once; a recycled row gets its holder
        // back from the view_holder tag.
        if (view == null) {
            view = UIsUtils.inflate(context, com.letv.android.client.pad.R.layout.my_system_message_item, null);
            holder = new SystemMessageViewHolder();
            holder.checkbox = (ImageView) view.findViewById(com.bun.miitmdid.R.id.checkbox);
            holder.content = (TextView) view.findViewById(com.bun.miitmdid.R.id.content);
            holder.image = (ImageView) view.findViewById(com.bun.miitmdid.R.id.image);
            holder.title = (TextView) view.findViewById(androidx.media.R.id.title);
            holder.unread = (ImageView) view.findViewById(com.letv.android.client.pad.R.id.unread);
            view.setTag(com.letv.android.client.pad.R.id.view_holder, holder);
        } else {
            holder = (SystemMessageViewHolder) view.getTag(com.letv.android.client.pad.R.id.view_holder);
        }

        MySystemMessageDataBean message = (MySystemMessageDataBean) getItem(position);
        // The bean is stored under the data tag on every bind, recycled rows included, so a click
        // reads the message currently shown rather than an earlier one.
        view.setTag(com.letv.android.client.pad.R.id.data, message);

        // Outside select mode the checkbox is hidden; inside it, the checkbox image follows the
        // bean's isSelected flag.
        if (selectMode) {
            holder.checkbox.setVisibility(View.VISIBLE);
            if (message.isSelected) {
                holder.checkbox.setImageResource(R.drawable.check_choose);
            } else {
                holder.checkbox.setImageResource(R.drawable.check_unchoose);
            }
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }

        // Empty text is set explicitly so a recycled row never keeps the previous message's title
        // or content.
        if (TextUtils.isEmpty(message.getData().title)) {
            holder.title.setText("");
        } else {
            holder.title.setText(message.getData().title);
        }
        if (TextUtils.isEmpty(message.getData().content)) {
            holder.content.setText("");
        } else {
            holder.content.setText(message.getData().content);
        }
        if (TextUtils.isEmpty(message.getData().image_url)) {
            holder.image.setVisibility(View.GONE);
        } else {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
            // The image spans the screen width minus 60dp, and its height is 9/16 of that width;
            // if dipToPx(60) gives 180px on a 1080px screen, the width is 900px and the height is
            // 900 * 9 / 16 = 506px after integer division.
            param.width = UIsUtils.getScreenWidth() - UIsUtils.dipToPx(60.0F);
            param.height = param.width * 9 / 16;
            ImageDownloader.getInstance().download(holder.image, message.getData().image_url , com.letv.android.client.pad.R.drawable.poster_defualt_pic4);
            holder.image.setVisibility(View.VISIBLE);
        }

        // Only the string "0" counts as unread; "1", any other value and null are styled as read.
        applyItemStyle("0".equals(message.is_read) ? false : true, holder);
        return view;
    }

    /**
     * 记录选中状态
     */
    @Override
    void toggleSelection(int position) {
        // A position at or past the end leaves items untouched, though the list still refreshes.
        if (items != null && items.size() > position) {
            items.get(position).isSelected = !items.get(position).isSelected;
        }
        notifyDataSetChanged();
    }

    /**
     * 标记已读状态
     * 
     * @param id
     */
    @Override
    void markRead(int id) {
        // Ids are compared as decimal strings, so id 42 matches a message whose id is "42" but not
        // "042". Every matching message is marked, and the list refreshes only if at least one
        // changed.
        String targetId = "" + id;
        boolean modified = false;
        for (MySystemMessageDataBean message : items) {
            if (targetId.equals(message.id)) {
                message.is_read = "1";
                modified = true;
            }
        }
        if (modified) {
            notifyDataSetChanged();
        }
    }

    @Override
    void markAllRead() {
        for (MySystemMessageDataBean message : items) {
            message.is_read = "1";
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据，刷新列表
     * 
     * @param appendItems
     */
    public void appendItems(List<MySystemMessageDataBean> appendItems) {
        if (appendItems != null) {
            items.addAll(appendItems);
            notifyDataSetChanged();
        }
    }

    /**
     * 设置数据刷新列表
     * 
     * @param items
     */
    public void setItems(List<MySystemMessageDataBean> items) {
        // Null empties the current list in place. Otherwise the adapter keeps the given list
        // itself, so later removals, appends and flag changes also alter the caller's list.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        notifyDataSetInvalidated();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    private static class SystemMessageViewHolder {
        ImageView checkbox;
        TextView title;
        ImageView unread;
        ImageView image;
        TextView content;
    }

}
