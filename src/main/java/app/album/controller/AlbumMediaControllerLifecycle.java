/*
 * Declares the lifecycle callbacks a player control layer receives, on top of handling view
 * clicks.
 */
package app.album.controller;

import android.view.View;

/**
 * 拼图控制器生命周期接口 点击事件
 * 
 *
 */
public interface AlbumMediaControllerLifecycle extends View.OnClickListener {

	void onPlayerRelease();

	void finish();

	void onDestory();

	void onPause();

	void onResume();
}
