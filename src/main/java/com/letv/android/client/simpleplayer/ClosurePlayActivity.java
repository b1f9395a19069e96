package com.letv.android.client.simpleplayer;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.letv.android.client.simpleplayer.controller.ClosureLoadController;
import com.letv.android.client.simpleplayer.player.ClosurePlayerView;
import com.letv.core.constant.PlayConstant;
import com.letv.core.utils.UIsUtils;

import albumplay.BasePlayer;
import albumplay.LaunchHandlerFactory;
import app.closure.next.AlbumMediaController2;
import app.closure.next.ClosureGestureController;
import app.closure.next.NextVideoFinder;
import app.player.ClosurePlayPresenter;

/**
 * The closure play page (ClosurePlayActivityConfig): plays the video or album of its extras with
 * the play flow of its launch mode, and goes on to the next video at the end of each.
 */
public class ClosurePlayActivity extends FragmentActivity {
    /** Width of the screen, and of the page's content (the short side), in px. */
    public static int screenWidth;
    public static int contentWidth;

    /** The page is in the background, so a prepared video waits paused. */
    public boolean isPlayPaused;
    public boolean isFirstFrameShown;

    private ClosurePlayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenWidth = UIsUtils.getScreenWidth();
        contentWidth = UIsUtils.getMinScreen();
        setContentView(R.layout.activity_closure_play);

        presenter = new ClosurePlayPresenter(this);
        ClosurePlayerView playerView = (ClosurePlayerView) findViewById(R.id.closure_player_view);
        playerView.setPlayer(presenter);
        presenter.setControlPanel(new ClosureLoadController(presenter));
        presenter.setPlayerController(new AlbumMediaController2(presenter));
        presenter.setControlHelper(new ClosureGestureController(presenter));
        presenter.setPlayerSupport(new NextVideoFinder(this, PlayConstant.PlayerType.MAIN, presenter));

        Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        BasePlayer session = LaunchHandlerFactory.createLaunchHandler(this, extras.getInt("launchMode"), extras, presenter);
        if (session == null) {
            finish();
            return;
        }
        presenter.setPlaybackSession(session);
        presenter.getControlPanel().loading();
        session.startPlayback();
    }

    public ClosurePlayPresenter getPresenter() {
        return presenter;
    }

    /** The first frame of the page's first video is on screen: the loading layer goes. */
    public void onFirstFrameShown(boolean shown) {
        if (shown && presenter.getControlPanel() != null) {
            presenter.getControlPanel().finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPlayPaused = false;
        if (presenter != null && presenter.playFragment != null) {
            presenter.playFragment.resumeAfterMask();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPlayPaused = true;
        if (presenter != null && presenter.playFragment != null) {
            presenter.playFragment.suspend();
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            if (presenter.getPlaybackSession() != null) {
                presenter.getPlaybackSession().releasePlayer();
            }
            if (presenter.playFragment != null) {
                presenter.playFragment.release();
            }
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (presenter == null) {
            super.onBackPressed();
            return;
        }
        if (presenter.getPlayerController() != null && presenter.getPlayerController().onBackPressed()) {
            return;
        }
        presenter.getSessionHelper().back();
    }
}
