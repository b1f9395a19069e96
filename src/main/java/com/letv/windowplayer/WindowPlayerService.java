package com.letv.windowplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.letv.android.client.windowlib.R;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The small-window player: a window over other apps that plays on the video the play page left
 * (the bundle of task 800: its play address "url", the position "seek" in ms and the album title
 * "albumtitle"). Its close button ends it.
 */
public class WindowPlayerService extends Service {
    private WindowManager windowManager;
    private View windowView;
    private IMediaPlayer player;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            LogInfo.log("window_player", "no play address");
            stopSelf();
            return START_NOT_STICKY;
        }
        showWindow(intent.getStringExtra("albumtitle"));
        play(url, intent.getLongExtra("seek", 0));
        return START_NOT_STICKY;
    }

    private void showWindow(String title) {
        if (windowView == null) {
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowView = LayoutInflater.from(this).inflate(R.layout.window_player_layout, null);
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    UIsUtils.dipToPx(240f), UIsUtils.dipToPx(135f),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                            : WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            params.gravity = Gravity.END | Gravity.BOTTOM;
            windowManager.addView(windowView, params);
            windowView.findViewById(R.id.window_player_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopSelf();
                }
            });
            ((SurfaceView) windowView.findViewById(R.id.window_player_surface)).getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    if (player != null) {
                        player.setDisplay(holder);
                    }
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    if (player != null) {
                        player.setDisplay(null);
                    }
                }
            });
        }
        ((TextView) windowView.findViewById(R.id.window_player_title)).setText(title);
    }

    /** Plays the address from the position the play page reached. */
    private void play(String url, final long seek) {
        releasePlayer();
        player = new IjkMediaPlayer();
        SurfaceHolder holder = ((SurfaceView) windowView.findViewById(R.id.window_player_surface)).getHolder();
        if (holder.getSurface() != null && holder.getSurface().isValid()) {
            player.setDisplay(holder);
        }
        player.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (seek > 0) {
                    mp.seekTo(seek);
                }
                mp.start();
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException e) {
            LogInfo.log("window_player", "cannot play " + url);
            stopSelf();
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        if (windowView != null) {
            windowManager.removeView(windowView);
            windowView = null;
        }
        super.onDestroy();
    }
}
