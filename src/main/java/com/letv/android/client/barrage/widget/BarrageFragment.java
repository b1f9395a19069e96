package com.letv.android.client.barrage.widget;

import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.barrage.BarrageHelper;
import com.letv.android.client.barrage.BarrageViewControl;
import com.letv.android.client.barrage.R;
import com.letv.android.client.commonlib.messagemodel.AlbumTask;
import com.letv.android.client.commonlib.messagemodel.BarrageAlbumProtocol;
import com.letv.android.client.commonlib.messagemodel.BarrageConfig;
import com.letv.core.bean.BarrageBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import app.danmaku.DanmakuEngine;
import app.syrenex.LoginParams;
import barrage.AlbumBarragePresenter;
import barrage.PlaybackCallback;
import danmakuview.IDanmakuView;
import listeners.BarrageListener;

/**
 * The barrage layer of the play page, which the barrage module hands the album player as its
 * answer to message 300. It holds the danmaku view and the album barrage presenter, which polls
 * the barrage list of the video playing and publishes what the user types in the input bar. What
 * it needs of the album page it asks by message: the play state (199) and the guide view, the
 * comment sync and the container (198).
 */
public class BarrageFragment extends Fragment implements BarrageAlbumProtocol {

    public interface RedPacketManager {
        void showRedPacket();
    }

    /** Shows and hides the barrage guide that the album page gives. */
    public class GuideController {
        private View guideView;

        public void showGuide() {
            AlbumTask.AlbumBarrageProtocol album = getAlbumBarrageProtocol();
            if (guideView == null && album != null) {
                guideView = album.getGuideView();
            }
            if (guideView != null) {
                guideView.setVisibility(View.VISIBLE);
            }
        }

        public void hideGuide() {
            if (guideView != null) {
                guideView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The album player's state as the barrage presenter reads it: getDuration is the play
     * position in seconds (the time a sent barrage is put at and the list is asked from), and
     * getCurrentTime the video's length in seconds (which the list polling splits in segments).
     */
    private class AlbumPlayback implements PlaybackCallback {
        private final AlbumTask.AlbumProtocol album;

        AlbumPlayback(AlbumTask.AlbumProtocol album) {
            this.album = album;
        }

        @Override
        public boolean isPlaying() {
            return album.isPlaying();
        }

        @Override
        public long getCurrentTime() {
            return album.getCurrVideoDuration();
        }

        @Override
        public boolean isLive() {
            return false;
        }

        @Override
        public String getPlayCid() {
            return album.getCurrCid();
        }

        @Override
        public String getVideoId() {
            return album.getCurrVid();
        }

        @Override
        public String getAlbumId() {
            return album.getCurrPid();
        }

        @Override
        public float getDuration() {
            return album.getCurrVideoPlayTime();
        }

        /** Playing goes on once a typed barrage is sent. */
        @Override
        public void onPlaybackStart() {
            album.start();
        }

        /** The sent text also goes to the comments when comment sync is on. */
        @Override
        public void onPlayUrl(String text) {
            AlbumTask.AlbumBarrageProtocol protocol = getAlbumBarrageProtocol();
            if (protocol != null) {
                protocol.sendComment(text);
            }
        }
    }

    private RedPacketManager redPacketManager;
    private BarrageConfig.InitInfo initInfo;
    private BarrageViewControl barrageView;
    private AlbumBarragePresenter presenter;
    private AlbumPlayback playback;
    private final GuideController guideController = new GuideController();
    private boolean openBarrage = PreferencesManager.getInstance().getBarrageSwitch();
    private boolean visible = true;
    private boolean needResumeBarrage;
    private boolean blackMode;
    private View rootView;
    private View inputLayout;
    private EditText inputEdit;
    private View settingView;
    private BarrageListener sendListener;

    public static BarrageFragment newInstance(BarrageConfig.InitInfo initInfo) {
        BarrageFragment fragment = new BarrageFragment();
        fragment.initInfo = initInfo;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.barrage_fragment, container, false);
        inputLayout = rootView.findViewById(R.id.barrage_input_layout);
        inputEdit = (EditText) rootView.findViewById(R.id.barrage_input_edit);
        IDanmakuView danmakuView = (IDanmakuView) rootView.findViewById(R.id.barrage_danmaku_view);
        barrageView = new BarrageViewControl(getActivity(), this, danmakuView, UIsUtils.isLandscape(getActivity()));
        presenter = new AlbumBarragePresenter(this);
        barrageView.setListener(new DanmakuEngine.OnBarrageStateListener() {
            @Override
            public void onBarrageReady() {
                presenter.onBarrageReady();
            }
        });
        rootView.findViewById(R.id.barrage_input_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInput();
            }
        });
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendInput();
                    return true;
                }
                return false;
            }
        });
        // the device's back closes the bar first, unsent
        inputEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    inputLayout.setVisibility(View.GONE);
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        applyVisibility();
        return rootView;
    }

    /** The view starts; once it runs, the album player hears that the barrage is ready. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        barrageView.startBarrage(new Runnable() {
            @Override
            public void run() {
                if (openBarrage) {
                    barrageView.showBarrage();
                    if (attachPlayback()) {
                        presenter.showAlbumBarrageContent();
                    }
                } else {
                    barrageView.hideBarrage();
                }
                if (initInfo != null && initInfo.runnable != null) {
                    initInfo.runnable.run();
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (barrageView != null) {
            barrageView.setFullScreen(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE);
            applyVisibility();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.cancelCurrentTimer();
            presenter.resetStrategy();
        }
        if (barrageView != null) {
            barrageView.stopBarrage();
        }
    }

    /**
     * Attaches the presenter to the album player's state once the album page answers and knows
     * the video's length (the polling is planned from it). True when attached.
     */
    private boolean attachPlayback() {
        if (playback != null) {
            return true;
        }
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(199));
        if (!LeResponseMessage.checkResponseMessageValidity(response, AlbumTask.AlbumProtocol.class)) {
            return false;
        }
        AlbumTask.AlbumProtocol album = (AlbumTask.AlbumProtocol) response.getData();
        if (album.getCurrVideoDuration() <= 0) {
            return false;
        }
        playback = new AlbumPlayback(album);
        presenter.attachCallback(playback);
        return true;
    }

    private AlbumTask.AlbumBarrageProtocol getAlbumBarrageProtocol() {
        LeResponseMessage response = LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(198));
        if (LeResponseMessage.checkResponseMessageValidity(response, AlbumTask.AlbumBarrageProtocol.class)) {
            return (AlbumTask.AlbumBarrageProtocol) response.getData();
        }
        return null;
    }

    /**
     * Signed out, the sign-in page opens first (the text stays). Signed in, the typed barrage goes
     * on the screen at once and, when the album player is known, to the barrage server through
     * the presenter.
     */
    private void sendInput() {
        String text = inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(getActivity(), new LeMessage(1904, new LoginParams(16)));
            return;
        }
        BarrageBean bean = BarrageHelper.createTextBarrage(!barrageView.isFullScreen(), text);
        LogInfo.log("barrage", "BarrageFragment send " + text);
        barrageView.sendBarrage(bean);
        if (sendListener != null) {
            sendListener.onBarrage(bean);
        } else if (attachPlayback()) {
            presenter.onSendBarrage(bean);
        }
        inputEdit.setText("");
        inputLayout.setVisibility(View.GONE);
    }

    /** Shown when the page shows it, and in portrait only when the barrage is not for full screen only. */
    private void applyVisibility() {
        boolean onlyFull = initInfo != null && initInfo.isOnlySupportFullScreen;
        boolean show = visible && (!onlyFull || UIsUtils.isLandscape(getActivity()));
        rootView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The live player's listener, which takes a typed barrage instead of the album presenter. */
    public void setSendListener(BarrageListener sendListener) {
        this.sendListener = sendListener;
    }

    public RedPacketManager getRedPacketManager() {
        return redPacketManager;
    }

    public void setRedPacketManager(RedPacketManager redPacketManager) {
        this.redPacketManager = redPacketManager;
    }

    public BarrageViewControl getBarrageView() {
        return barrageView;
    }

    public GuideController getGuideController() {
        return guideController;
    }

    public boolean isSyncComment() {
        return BarrageHelper.isSynCommentEnabled();
    }

    /** Open and shown. */
    public boolean isBarrageEnabled() {
        return openBarrage && visible;
    }

    public boolean isBarragePaused() {
        return barrageView != null && barrageView.isPause();
    }

    public boolean isNeedResumeBarrage() {
        return needResumeBarrage;
    }

    public void setNeedResumeBarrage(boolean needResumeBarrage) {
        this.needResumeBarrage = needResumeBarrage;
    }

    @Override
    public boolean isOpenBarrage() {
        return openBarrage;
    }

    @Override
    public void openWBarrage() {
        openBarrage = true;
        if (settingView != null) {
            settingView.setVisibility(View.VISIBLE);
        }
        if (barrageView == null) {
            return;
        }
        barrageView.showBarrage();
        barrageView.resumeBarrage();
        if (attachPlayback()) {
            presenter.showAlbumBarrageContent();
        }
    }

    @Override
    public void closeWBarrage() {
        openBarrage = false;
        if (settingView != null) {
            settingView.setVisibility(View.GONE);
        }
        if (barrageView == null) {
            return;
        }
        presenter.cancelCurrentTimer();
        barrageView.clearBarrage();
        barrageView.hideBarrage();
    }

    @Override
    public void clickBarrageBtn() {
        if (openBarrage) {
            closeWBarrage();
        } else {
            openWBarrage();
        }
    }

    @Override
    public void changeVisibity(boolean visible) {
        this.visible = visible;
        if (rootView != null) {
            applyVisibility();
            // hiding took the field's focus: shown again with the bar open, it takes it back, so back still closes the bar
            if (visible && inputLayout.getVisibility() == View.VISIBLE) {
                inputEdit.requestFocus();
            }
        }
    }

    @Override
    public void showBarrageInputView() {
        if (inputLayout == null) {
            return;
        }
        inputLayout.setBackgroundResource(blackMode ? R.color.barrage_input_bg_black : R.color.barrage_input_bg_light);
        inputEdit.setHint(BarrageHelper.getBarrageEditTextHint());
        inputLayout.setVisibility(View.VISIBLE);
        inputEdit.requestFocus();
    }

    @Override
    public void hideGuideView() {
        guideController.hideGuide();
    }

    /** The player's barrage setting button: shown while the barrage is open. */
    @Override
    public void bindSettingView(View settingView) {
        this.settingView = settingView;
        if (settingView != null) {
            settingView.setVisibility(openBarrage ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setIsBlackMode(boolean isBlackMode) {
        this.blackMode = isBlackMode;
    }

    /** The list is asked again from the new position. */
    @Override
    public void onSeekEnd() {
        if (presenter != null && playback != null) {
            presenter.onSeekTo(playback.getDuration());
        }
    }

    @Override
    public void resume() {
        if (openBarrage && barrageView != null && barrageView.isPause()) {
            barrageView.resumeBarrage();
        }
    }
}
