/*
 * Builds a listen-mode overlay once, by inflating a layout into the player's bottom frame at a
 * fixed index, then switches between its full and half variants. show makes the frame visible,
 * hands both rest layouts to player.restModeController and loads the playing GIF into both image
 * views; hide and isShowing act on the frame only. Taps are routed by view identity: the full and
 * half buttons toggle listen mode through the top controller, the frame toggles the play panel,
 * and each rest layout opens its own settings popup.
 */
package album.ads;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.letv.android.client.album.R;
import com.letv.android.client.album.player.AlbumPlayManager;
import com.letv.android.client.album.player.DrameMexView;
import com.letv.core.view.listener.TouchListenerUtil;

/**
 * 听看模式控制层
 */
public class ListenModeController implements View.OnClickListener {

    private AlbumPlayManager player;
    private RelativeLayout fullLayout;
    private RelativeLayout halfLayout;
    private View fullBtn;
    private View halfBtn;
    private ImageView fullGif;
    private ImageView halfGif;
    private View frame;
    private View restHalfLayout;
    private View restFullLayout;

    public ListenModeController(AlbumPlayManager player) {
        this.player = player;
        initViews();
    }

    private void initViews() {
        // The non-null frame guard makes repeated calls add no second copy of the layout to the
        // bottom frame.
        if (frame != null) {
            return;
        }
        View root = LayoutInflater.from(player.activity).inflate(R.layout.layout_album_listenmode, null);
        // The layout is inflated without a parent, so its layout params come from
        // DrameMexView.getLP() at the DrameMexView.listenModeIndex position.
        player.playerView.getBottomFrame().addView(root, DrameMexView.listenModeIndex, DrameMexView.getLP());
        frame = root.findViewById(R.id.album_listenmode_frame);
        fullLayout = (RelativeLayout) root.findViewById(R.id.layout_album_listenmode_layout_full);
        halfLayout = (RelativeLayout) root.findViewById(R.id.layout_album_listenmode_layout_half);
        fullBtn = root.findViewById(R.id.layout_album_listenmode_full_btn);
        halfBtn = root.findViewById(R.id.layout_album_listenmode_half_btn);
        //听看模式半屏休息/全屏休息
        restHalfLayout = root.findViewById(R.id.rest_mode_half_layout);
        restFullLayout = root.findViewById(R.id.rest_mode_full_layout);

        fullGif = (ImageView) root.findViewById(R.id.listent_mode_playing_full_gif);
        halfGif = (ImageView) root.findViewById(R.id.listent_mode_playing_half_gif);

        // These four views get the shared touch listener as well as the click listener below; the
        // frame gets only the click listener.
        TouchListenerUtil.setOnTouchListener(fullBtn);
        TouchListenerUtil.setOnTouchListener(halfBtn);
        TouchListenerUtil.setOnTouchListener(restHalfLayout);
        TouchListenerUtil.setOnTouchListener(restFullLayout);

        halfBtn.setOnClickListener(this);
        fullBtn.setOnClickListener(this);
        frame.setOnClickListener(this);
        restFullLayout.setOnClickListener(this);
        restHalfLayout.setOnClickListener(this);

    }

    public void show() {
        // Unlike hide, this assumes initViews has set frame.
        frame.setVisibility(View.VISIBLE);
        // The rest layouts are handed over on each show, so the rest mode controller always works on
        // this instance's views.
        player.restModeController.bindFromListenMode(restHalfLayout, restFullLayout);
        //加载播放gif图
        Glide.with(player.activity).asGif().load(R.drawable.listen_mode_playing).into(halfGif);
        // Both GIFs are reloaded on every show, whichever layout is currently visible.
        Glide.with(player.activity).asGif().load(R.drawable.listen_mode_playing).into(fullGif);

    }

    public void doFull() {
        // Does nothing until both layouts have been found.
        if (fullLayout == null || halfLayout == null)
            return;
        fullLayout.setVisibility(View.VISIBLE);
        halfLayout.setVisibility(View.GONE);
    }

    public void doHalf() {
        if (fullLayout == null || halfLayout == null)
            return;
        fullLayout.setVisibility(View.GONE);
        halfLayout.setVisibility(View.VISIBLE);

    }

    public void hide() {
        if (frame != null)
            frame.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by reference, so only the instances found in initViews match.
        if (v == fullBtn || v == halfBtn) {
            player.getMediaController().getTopController().toggleListenMode();
        } else if (v == frame) {
            if (player != null && player.getMediaController() != null) {
                player.getMediaController().togglePlayPanel();
            }
        } else if (v == restHalfLayout) {
            player.restModeController.showHalfSettingsPopup();
        } else if (v == restFullLayout) {
            player.restModeController.showSettingsPopup();
        }
    }

    public boolean isShowing() {
        // False before the frame exists and for any state other than VISIBLE, including INVISIBLE.
        return frame != null && frame.getVisibility() == View.VISIBLE;
    }

}
