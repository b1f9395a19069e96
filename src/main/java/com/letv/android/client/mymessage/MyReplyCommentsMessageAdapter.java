package com.letv.android.client.mymessage;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.core.bean.MyReplyCommentsMessageDataBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.UIsUtils;
import com.letv.lepaysdk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 回复评论消息适配器
 * 
 */
public class MyReplyCommentsMessageAdapter extends MyMessageBaseAdapter {

    // 回复我的评论消息列表
    public List<MyReplyCommentsMessageDataBean> items;

    public MyReplyCommentsMessageAdapter(Context context) {
        super(context);
        items = new ArrayList<MyReplyCommentsMessageDataBean>();
    }

    /**
     * 设置Item的样式
     * 
     * @param isReadState
     * @param holder
     */
    private void applyItemStyle(boolean isReadState, ReplyCommentsViewHolder holder) {
        // Read styling applies only when logged in. Logged-out users always see the unread colours
        // but never the unread marker.
        if (isLogin && isReadState) {
            holder.userName.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.time.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.content.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
            holder.replyContent.setTextColor(context.getResources().getColor(com.letv.android.client.pad.R.color.letv_color_ff888888));
            holder.reply.setTextColor(context.getResources().getColor(R.color.letv_color_ffa1a1a1));
        } else {
            holder.userName.setTextColor(context.getResources().getColor(R.color.letv_color_ff5895ed));
            holder.time.setTextColor(context.getResources().getColor(com.letv.android.client.pad.R.color.letv_color_ff888888));
            holder.content.setTextColor(context.getResources().getColor(R.color.letv_color_ff5895ed));
            holder.replyContent.setTextColor(context.getResources().getColor(R.color.letv_color_ff444444));
            holder.reply.setTextColor(context.getResources().getColor(com.letv.android.client.pad.R.color.letv_color_ff535353));
        }

        if (isLogin && !isReadState) {
            holder.unread.setVisibility(View.VISIBLE);
        } else {
            holder.unread.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMessageLoaded() {
        // Collecting into a separate list first avoids modifying items while iterating over it.
        List<MyReplyCommentsMessageDataBean> selectedList = new ArrayList<MyReplyCommentsMessageDataBean>();
        for (MyReplyCommentsMessageDataBean message : items) {
            if (message.isSelected) {
                selectedList.add(message);
            }
        }

        //刷新删除后UI
        if (selectedList.size() > 0) {
            // Runs after a delete succeeds: the selected messages are removed locally, so no
            // reload is needed.
            items.removeAll(selectedList);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMessageCleared() {
        for (MyReplyCommentsMessageDataBean message : items) {
            message.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    void exitSelectMode() {
        super.exitSelectMode();
        for (MyReplyCommentsMessageDataBean message : items) {
            message.isSelected = false;
        }
        notifyDataSetChanged();
    }

    @Override
    int getSelectedCount() {
        int count = 0;
        for (MyReplyCommentsMessageDataBean message : items) {
            if (message.isSelected) {
                count++;
            }
        }
        return count;
    }

    @Override
    List<String> getSelectedIds() {
        List<String> selectedIds = new ArrayList<String>();
        for (MyReplyCommentsMessageDataBean message : items) {
            if (message.isSelected) {
                selectedIds.add(message.id);
            }
        }
        return selectedIds;
    }

    /**
     * On error, every message is selected again.
     */
    @Override
    public void onMessageError() {
        for (MyReplyCommentsMessageDataBean message : items) {
            //全选
            message.isSelected = true;
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        try {
            // The server id is a string. A non-numeric id maps to 0, so the click handler's
            // markRead would look for the id "0".
            return Long.parseLong(items.get(position).id);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ReplyCommentsViewHolder holder;
        if (view == null) {
            view = UIsUtils.inflate(context, com.letv.android.client.pad.R.layout.my_reply_comments_message_item, null);
            holder = new ReplyCommentsViewHolder();
            // The resource ids come from several R classes. Each must resolve to a view in
            // my_reply_comments_message_item, or the holder field will be null.
            holder.checkbox = (ImageView) view.findViewById(com.bun.miitmdid.R.id.checkbox);
            holder.imageUser = (ImageView) view.findViewById(com.letv.android.client.pad.R.id.image_user);
            holder.userName = (TextView) view.findViewById(com.letv.android.client.pad.R.id.user_name);
            holder.time = (TextView) view.findViewById(androidx.media.R.id.time);
            holder.unread = (ImageView) view.findViewById(com.letv.android.client.pad.R.id.unread);
            holder.reply = (TextView) view.findViewById(com.letv.android.client.pad.R.id.reply);
            holder.content = (TextView) view.findViewById(com.bun.miitmdid.R.id.content);
            holder.replyContent = (TextView) view.findViewById(com.letv.android.client.pad.R.id.reply_content);
            view.setTag(com.letv.android.client.pad.R.id.view_holder, holder);
        } else {
            holder = (ReplyCommentsViewHolder) view.getTag(com.letv.android.client.pad.R.id.view_holder);
        }

        MyReplyCommentsMessageDataBean message = (MyReplyCommentsMessageDataBean) getItem(position);
        // The fragment's click handler reads the message back from this tag.
        view.setTag(com.letv.android.client.pad.R.id.data, message);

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

        // These fields are null-checked, but getData(), getContent() and getReplyInfo() must not
        // return null.
        if (TextUtils.isEmpty(message.getData().getContent().getReplyInfo().nickname)) {
            holder.userName.setText("");
        } else {
            holder.userName.setText(message.getData().getContent().getReplyInfo().nickname);
        }
        if (TextUtils.isEmpty(message.getData().getContent().getReplyInfo().ctime)) {
            holder.time.setText("");
        } else {
            holder.time.setText(message.getData().getContent().getReplyInfo().ctime);
        }
        if (TextUtils.isEmpty(message.getData().getContent().getReplyInfo().content)) {
            holder.replyContent.setText("");
        } else {
            holder.replyContent.setText(message.getData().getContent().getReplyInfo().content);
        }
        if (TextUtils.isEmpty(message.getData().getContent().getCommentInfo().content)) {
            holder.content.setText("");
        } else {
            holder.content.setText(message.getData().getContent().getCommentInfo().content);
        }
        ImageDownloader.getInstance().download(holder.imageUser, message.getData().getContent().getReplyInfo().picture , com.letv.android.client.pad.R.drawable.bg_head_default, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND , 0));

        // Only "0" means unread. Any other value, including null, is treated as read.
        applyItemStyle("0".equals(message.is_read) ? false : true, holder);
        return view;
    }

    /**
     * 记录选中状态
     */
    @Override
    void toggleSelection(int position) {
        // Guards only the upper bound. A negative position would still throw.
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
        // Matches by string comparison, so an id like "007" never matches 7.
        String targetId = "" + id;
        boolean modified = false;
        for (MyReplyCommentsMessageDataBean message : items) {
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
        for (MyReplyCommentsMessageDataBean message : items) {
            message.is_read = "1";
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据，刷新列表
     * 
     * @param appendItems
     */
    public void appendItems(List<MyReplyCommentsMessageDataBean> appendItems) {
        // A null page is ignored. Items are appended with no de-duplication.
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
    public void setItems(List<MyReplyCommentsMessageDataBean> items) {
        // Null clears the current list in place. A non-null list is adopted by reference, not
        // copied, so later appends modify the caller's list.
        if (items == null) {
            this.items.clear();
        } else {
            this.items = items;
        }
        // Invalidated rather than changed, because the entire data set has been replaced.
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

    private static class ReplyCommentsViewHolder {

        public ImageView checkbox;
        public ImageView imageUser;
        public TextView userName;
        public ImageView unread;
        public TextView time;
        public TextView reply;
        public TextView content;
        public TextView replyContent;
    }
}
