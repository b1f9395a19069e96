/*
 * Dialog for choosing a video source. It inflates a layout that holds a VideoSourceGridView, fills
 * the grid with the bean's website list and the preselected position, and registers itself as the
 * grid's listener. On a choice it dismisses first, then forwards the position to its own listener
 * if one is set.
 */
package com.letv.lesophoneclient.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;

/**
 * 影视剧信息页里的播放源选择dialog
 */
public class VideoSourceDialog extends LeSoDialog implements VideoSourceGridView.OnVideoSourceChoiceListener {

    private VideoSourceGridView mVideoSourceGridView;
    /**
     * 播放源选择监听器
     */
    private OnVideoSourceChoiceListener mVideoSourceChoiceListener;

    public VideoSourceDialog(WrapActivity activity, VideoSourceBean bean, int position) {
        super(activity.getActivity());

        View view = LayoutInflater.from(activity.getContext()).inflate(R.layout.leso_dialog_video_source, null);
        // Minimum width is the display width, so the content spans the screen.
        view.setMinimumWidth(getWindow().getWindowManager().getDefaultDisplay().getWidth());

        mVideoSourceGridView = (VideoSourceGridView) view.findViewById(R.id.dialog_video_source_grid_view);
        // position marks the item that starts highlighted; a value outside the list highlights
        // none.
        mVideoSourceGridView.mountChild(bean.getWebsite(), position);
        mVideoSourceGridView.setVideoSourceChoiceListener(this);

        setContentView(view);
    }

    /**
     * 播放源选择监听器
     */
    public interface OnVideoSourceChoiceListener {
        /**
         * 选择了播放源
         *
         * @param position 点击位置
         */
        void onVideoSourceChoice(int position);
    }

    /**
     * 选择播放源监听
     *
     * @param position 点击位置
     */
    @Override
    public void onVideoSourceChoice(int position) {
        // Dismisses before calling out, so the listener runs with the dialog already closed.
        dismiss();
        if (mVideoSourceChoiceListener != null) {
            mVideoSourceChoiceListener.onVideoSourceChoice(position);
        }
    }

    /**
     * Choices made before a listener is set only dismiss the dialog.
     */
    public void setmVideoSourceChoiceListener(OnVideoSourceChoiceListener listener) {
        mVideoSourceChoiceListener = listener;
    }
}
