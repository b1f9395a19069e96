/*
 * Clickable header that shows the current video source as an icon, a text and an arrow. The layout
 * is inflated into this view, and the view listens to its own clicks. With a listener set, a click
 * calls onFilmSourceChoice and then switches the arrow to its up image. Callers bring back the
 * down arrow with showArrowDown and can hide the arrow with hideArrow.
 */
package com.letv.lesophoneclient.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.lesophoneclient.R;

/**
 * 影视剧播放源选择spinner
 */
public class VideoSourceSpinner extends LinearLayout implements View.OnClickListener {

    private ImageView mIconView;
    private TextView mDescribeView;
    private ImageView mArrowView;
    private OnFilmSourceChoiceListener mFilmSourceChoiceListener;

    public VideoSourceSpinner(Context context) {
        this(context, null);
    }

    public VideoSourceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);
        // Inflated with this as root, so the layout's views become children and the lookups below
        // find them.
        View view = LayoutInflater.from(context).inflate(R.layout.leso_widget_video_detail_spinner, this);
        mIconView = (ImageView) view.findViewById(R.id.video_detail_spinner_icon);
        mDescribeView = (TextView) view.findViewById(R.id.video_detail_spinner_describe);
        mArrowView = (ImageView) view.findViewById(R.id.video_detail_spinner_arrow);
        setOnClickListener(this);
    }

    /**
     * 设置播放源
     *
     * @param icon icon
     */
    public void setIconBitmap(Drawable icon) {
        mIconView.setImageDrawable(icon);
    }

    public void setIconBitmap(Bitmap b) {
        mIconView.setImageBitmap(b);
    }

    private float dp2px(float dpVal) {
        // Multiplies by the display density and adds 0.5; 10dp at density 1.5 returns 15.5.
        return (dpVal * this.getResources().getDisplayMetrics().density + 0.5F);
    }

    public ImageView getIconView(){
        return mIconView;
    }

    public void hideArrow() {
        // INVISIBLE keeps the arrow's space, so the text does not shift.
        mArrowView.setVisibility(INVISIBLE);
    }

    public void setDescribe(String describe) {
        mDescribeView.setText(describe);
    }

    @Override
    public void onClick(View v) {
        // Without a listener a click does nothing, not even the arrow change.
        if (mFilmSourceChoiceListener != null) {
            mFilmSourceChoiceListener.onFilmSourceChoice();
            // The arrow flips to up after the callback, and nothing in this class resets it, so
            // callers call showArrowDown when the choice ends.
            showArrowUp();
        }
    }

    /**
     * Shows the arrow with whichever image it last had.
     */
    public void showArrow() {
        mArrowView.setVisibility(VISIBLE);
    }

    public void showArrowDown(){
        mArrowView.setVisibility(VISIBLE);
        mArrowView.setImageResource(R.drawable.leso_video_source_arrow_down);
    }

    public void showArrowUp(){
        mArrowView.setVisibility(VISIBLE);
        mArrowView.setImageResource(R.drawable.leso_video_source_arrow_up);
    }

    public void setFilmSourceChoiceListener(OnFilmSourceChoiceListener filmSourceChoiceListener) {
        mFilmSourceChoiceListener = filmSourceChoiceListener;
    }

    /**
     * 播放源选择监听
     */
    public interface OnFilmSourceChoiceListener {
        /**
         * 选择播放源
         */
        void onFilmSourceChoice();
    }
}
