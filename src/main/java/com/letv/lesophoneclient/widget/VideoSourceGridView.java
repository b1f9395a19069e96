/*
 * Horizontal row of video-source items built from a website list. mountChild inflates one item per
 * entry, tags it with its index, loads its icon, sets its title from the site map and highlights
 * the preselected item. A click clears the highlight on every LinearLayout child, highlights the
 * clicked item and reports its index to the listener. Highlighting uses a theme colour, and
 * clearing restores the background drawable named by a theme style.
 */
package com.letv.lesophoneclient.widget;

import app.log.GlideImageLoader;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.util.VideoSourceMap;

import java.util.List;

/**
 * 影视剧播放源选择GridView
 */

public class VideoSourceGridView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private OnVideoSourceChoiceListener mVideoSourceChoiceListener;

    public VideoSourceGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        requestFocus();

        mContext = context;
    }

    /**
     * 设置选中状态
     */
    private void setSelectedStatus(View view) {
        // Resolves video_source_dialog_item_selected with reference resolution on, and uses its
        // data as the colour int.
        TypedValue bgcolor = new TypedValue();
        Resources.Theme theme = view.getContext().getTheme();
        theme.resolveAttribute(R.attr.video_source_dialog_item_selected, bgcolor, true);
        view.setBackgroundColor(bgcolor.data);
    }

    /**
     * 设置未选中状态
     */
    private void setUnSelectedStatus(View view) {
        // Clears the highlight colour, then resolves video_source_dialog_item_bg to a style and
        // reads that style's android:background to reset the item's drawable.
        view.setBackgroundColor(0);
        final TypedValue typedValue = new TypedValue();
        view.getContext().getTheme().resolveAttribute(
                R.attr.video_source_dialog_item_bg, typedValue, true);

        TypedArray attributes = view.getContext().obtainStyledAttributes(
                typedValue.resourceId, new int[]{
                        android.R.attr.background});
        attributes.getValue(0, typedValue);
        view.setBackgroundResource(typedValue.resourceId);
        attributes.recycle();
    }

    /**
     * 添加子元素
     *
     * @param datawebsites 播放源列表
     * @param selectedPos  选中的播放源
     */
    public void mountChild(final List<VideoSourceDataWebsite> datawebsites, int selectedPos) {
        View item;
        ImageView icon;
        TextView title;
        VideoSourceDataWebsite dataWebsite;
        // datawebsites must be non-null; an empty list adds no children.
        for (int i = 0; i < datawebsites.size(); i++) {
            dataWebsite = datawebsites.get(i);
            item = LayoutInflater.from(mContext).inflate(R.layout.leso_item_dialog_video_source_gridview, null);
            icon = (ImageView) item.findViewById(R.id.video_source_icon);
            title = (TextView) item.findViewById(R.id.video_source_title);
            // The tag is the list index, which onClick reads back as the reported position.
            item.setTag(i);
            item.setOnClickListener(this);
            GlideImageLoader.getInstance().loadImage(dataWebsite.getSource_icon(), icon);
            // The title is the site map's value for this entry's site, cast to CharSequence.
            title.setText((CharSequence) VideoSourceMap.getSiteMap(mContext).get(dataWebsite.getSite()));
            addView(item);
            // Items are appended after any existing children, so a second mountChild call
            // lengthens the row while its tags restart at 0.
            if (i == selectedPos) {
                setSelectedStatus(item);
            }
        }
    }

    @Override
    public void onClick(View v) {
        View view;
        // Only LinearLayout children are reset, so an item is cleared only if its inflated root is
        // a LinearLayout.
        for (int i = 0; i < getChildCount(); i++) {
            view = getChildAt(i);
            if (view instanceof LinearLayout) {
                setUnSelectedStatus(view);
            }
        }
        // The highlight is applied even without a listener; only the callback depends on one.
        setSelectedStatus(v);
        if (mVideoSourceChoiceListener != null) {
            // Unboxes the Integer index set in mountChild.
            int po = (int) v.getTag();
            mVideoSourceChoiceListener.onVideoSourceChoice(po);
        }
    }

    public void setVideoSourceChoiceListener(OnVideoSourceChoiceListener videoSourceChoiceListener) {
        this.mVideoSourceChoiceListener = videoSourceChoiceListener;
    }

    /**
     * 播放源选择监听
     */
    interface OnVideoSourceChoiceListener {
        /**
         * @param position 点击位置
         */
        void onVideoSourceChoice(int position);
    }
}
