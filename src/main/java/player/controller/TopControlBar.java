/*
 * Top control bar holding the video title. Of the controller callbacks, it acts only on
 * setOffsetRatio, which slides it vertically by a fraction of its height; the other callbacks do
 * nothing.
 */
package player.controller;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.album.player.lib.R;
import com.letv.album.player.lib.controller.AlbumMediaController;
import com.letv.album.player.lib.view.QuickVideoPlayer;

/**
 * 头部控制栏，放置标题
 */
public class TopControlBar extends BaseControlBar {
	private TextView titleView;

	public TopControlBar(QuickVideoPlayer player, AlbumMediaController controls, View rootView) {
		super(player.getContext(), controls, rootView);
		bindViews(rootView);
	}

	private void bindViews(View rootView) {
		// The height read here lets setOffsetRatio turn the offset into pixels.
		this.barHeight = context.getResources().getDimensionPixelSize(R.dimen.album_media_controller_top_height);
		barView = rootView.findViewById(R.id.album_media_controller_top);
		titleView = (TextView) rootView.findViewById(R.id.top_title);
	}

	/** 移动控制栏显示位置 */
	@Override
	public void setOffsetRatio(float offset) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) barView.getLayoutParams();
		// An offset of 0.5 with a height of 80 px gives a top margin of 40 px.
		lp.topMargin = (int) (barHeight * offset);
		barView.setLayoutParams(lp);
	}

	@Override
	public void setPlayEnabled(boolean enable) {

	}

	@Override
	public void refreshProgress() {

	}

	@Override
	public void updateProgress(int seconds, int percent) {

	}

	/** 设置标题 */
	public void setTitle(String title) {
		// bindViews must have found top_title in the root view before this is called.
		titleView.setText(title);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onControlsHidden(boolean hidden) {
	
	}

	@Override
	public void onPause() {
	
	}

	@Override
	public void onResume() {
	
	}
}
