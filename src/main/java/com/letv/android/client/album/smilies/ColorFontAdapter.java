/*
 * Renders each list row as a horizontal strip of color-font items, where one row is a list of
 * EmojiBean entries. getView rebuilds the strip on every call. Each item gets a share of the
 * screen width in proportion to its colorFontWeight, and a fixed 58dp height. Tapping an item's
 * text passes that bean to the SmileyListener given to the constructor, if there is one.
 */
package com.letv.android.client.album.smilies;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.album.R;
import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.core.bean.EmojiBean;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;

public class ColorFontAdapter extends LetvBaseAdapter<ArrayList<EmojiBean>> {

    /**
     * May be null, in which case taps do nothing.
     */
    private SmiliesFragment.SmileyListener listener;

    public ColorFontAdapter(Context context, SmiliesFragment.SmileyListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ArrayList<EmojiBean> emojis = getItem(position);
        // The row container is created only when convertView is null; its items are rebuilt for
        // every position.
        if (convertView == null) {
            LinearLayout linearLayout = new LinearLayout(mContext);
            convertView = linearLayout;
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(UIsUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER);
        }
        LinearLayout linearLayout = (LinearLayout) convertView;
        // A recycled row still holds the items of the position it last showed, so it is emptied
        // before being refilled.
        linearLayout.removeAllViews();
        // Total weight of the row; each item's width is its own weight taken as a share of this
        // total.
        int sumWeight = 0;
        for (EmojiBean emoji : emojis) {
            sumWeight += emoji.colorFontWeight;
        }
        for (int i = 0; i < emojis.size(); i++) {
            final EmojiBean emoji = emojis.get(i);
            View emojiView = UIsUtils.inflate(mContext, R.layout.color_font_item_layout, null);
            linearLayout.addView(emojiView);
            // Multiplying before dividing keeps integer precision. Take a 1080px screen where 10dp
            // is 30px and weights 1, 2, 1 (sum 4): the usable 1050px gives 262, 525 and 262px, and
            // truncation leaves a pixel unused.
            LinearLayout.LayoutParams emojiLayout = (LinearLayout.LayoutParams) emojiView.getLayoutParams();
            // split the row width among items by their weight
            emojiLayout.width = emoji.colorFontWeight * (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(10)) / sumWeight;
            emojiLayout.height = UIsUtils.dipToPx(58);

            View fakeSpaceNoColorView = emojiView.findViewById(R.id.color_font_item_text_view);
            // The plain text view of the item layout is hidden, and the target view below shows
            // the emoji text and fills the whole item.
            fakeSpaceNoColorView.setVisibility(View.GONE);
            TextView actualView = (TextView) emojiView.findViewById(R.id.color_font_item_text_view_target);
            actualView.setText(emoji.emoji);
            actualView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            actualView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Each listener captures its own final bean, so a tap reports the item it was built
            // for.
            actualView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onEmojiSelected(emoji);
                    }
                }
            });
        }
        return convertView;
    }
}
