/*
 * Binds a flat list of EmojiBean items to square grid cells. Each cell shows the emoji's text, or
 * a delete icon for type 3 entries, and forwards taps to the SmileyListener as either a selection
 * or a delete request. Cell views are recycled through a holder stored in the view's tag, so each
 * bind resets the text, background and click handler.
 */
package com.letv.android.client.album.smilies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.letv.android.client.album.R;
import com.letv.core.bean.EmojiBean;
import com.letv.core.utils.UIsUtils;
import com.rockerhieu.emojicon.EmojiconTextView;

import java.util.ArrayList;

/**
 * 表情适配器
 *
 */
public class SmiliesAdapter extends BaseAdapter {

    private int itemSize = 0;

    private Context context;
    private ArrayList<EmojiBean> emojis;
    private SmiliesFragment.SmileyListener listener;

    public SmiliesAdapter(Context context, ArrayList<EmojiBean> emojis,
                          SmiliesFragment.SmileyListener listener) {
        this.context = context;
        this.emojis = emojis;

        // Cell side in pixels is the screen width minus six 16dp gaps and two 14dp edges, divided
        // among seven columns. If 16dp and 14dp come to 48 and 42 px on a 1080 px screen, (1080 -
        // 288 - 84) / 7 = 101 after integer division.
        this.itemSize = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(16.0F) * 6 - UIsUtils.dipToPx(14.0F) * 2) / 7;

        this.listener = listener;
    }

    @Override
    public int getCount() {
        return this.emojis.size();
    }

    @Override
    public Object getItem(int position) {
        if (this.emojis == null)
            return null;

        return this.emojis.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (this.emojis == null)
            return 0;

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final EmojiBean emojiBean;
        ViewHolder2 viewHolder2;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.emoji_grid_item, null);
            viewHolder2 = new ViewHolder2();
            viewHolder2.emojiView = (EmojiconTextView) convertView.findViewById(R.id.emojicon_icon);
            viewHolder2.itemLayout = (LinearLayout) convertView.findViewById(R.id.emoji_grid_item_linear);
            convertView.setTag(viewHolder2);
        } else {
            viewHolder2 = (ViewHolder2) convertView.getTag();
        }

        emojiBean = emojis.get(position);
        // Width and height are set on every bind, so recycled cells stay square at itemSize.
        viewHolder2.itemLayout.getLayoutParams().width = itemSize;
        viewHolder2.itemLayout.getLayoutParams().height = itemSize;

        if (emojiBean.type != 3) {
            viewHolder2.emojiView.setText(emojiBean.emoji);
            viewHolder2.emojiView.setUseSystemDefault(false);
            viewHolder2.emojiView.setBackgroundResource(0);
        } else {
            viewHolder2.emojiView.setText("");
            // The background is cleared again when a reused view shows an emoji.
            viewHolder2.emojiView.setBackgroundResource(R.drawable.emoji_delete);
        }

        // A new listener is attached on each bind, so a recycled view dispatches for the bean it
        // now shows, not the one it was inflated for.
        viewHolder2.emojiView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emojiBean.type == 3) {
                    listener.onDeleteClicked();
                } else {
                    listener.onEmojiSelected(emojiBean);
                }
            }
        });

        return convertView;
    }

    /**
     * Holds the two child views that are looked up once at inflation and stored as the cell's tag.
     */
    private static class ViewHolder2 {
        public EmojiconTextView emojiView;
        public LinearLayout itemLayout;
    }
}
