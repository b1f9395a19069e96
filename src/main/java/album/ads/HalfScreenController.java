package album.ads;

import android.view.View;

import com.letv.android.client.album.player.AlbumPlayManager;

import app.album.controller.AlbumMediaController2;

/**
 * 上下滑动播放（首页滚动）时的半屏控制层：点击画面时显示播放控制面板。
 */
public class HalfScreenController {

    private AlbumPlayManager player;
    private AlbumMediaController2 controller;
    private View anchorView;

    public HalfScreenController(AlbumPlayManager player, AlbumMediaController2 controller, View anchorView) {
        this.player = player;
        this.controller = controller;
        this.anchorView = anchorView;
    }

    public void showHalfPanel() {
        controller.showController();
    }
}
