/*
 * Casts the current video to a receiver on the local network through the shared LelinkSourceSDK
 * instance, and keeps a search dialog and a playing panel in step with it. startSearch browses for
 * devices, and browse results go to the device controller. play() then either calls doPlay at once
 * or connects first, and onConnect posts doPlay. doPlay resolves the URL on a worker thread via
 * getVideoUrl and starts remote playback at a computed start position. SDK callbacks update shared
 * fields such as playState, isPlaying, currentPosition and seekPosition, and post UI work to a
 * main-thread Handler. Subclasses supply the URL, the player and the UI hooks, and protocolDestory
 * detaches the listeners at the end.
 */
package com.letv.letvdlnahpplaylib.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.hpplay.sdk.source.api.IConnectListener;
import com.hpplay.sdk.source.api.ILelinkPlayerListener;
import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.api.LelinkPlayerInfo;
import com.hpplay.sdk.source.api.LelinkSourceSDK;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.IBrowseListener;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.letv.android.client.commonlib.messagemodel.DLNAProtocol;
import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.VideoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.ThreadManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.letvdlnahpplaylib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import app.event.ScrollFlag;
import app.event.VideoHolder;
import dlna.playingview.DlnaPlayingView;
import statistics.StatisticsReporter;

/**
 * Subclasses implement getVideoUrl, resetPlayingUi, onStopUi, onPlayerPaused, onResumed and
 * updateProgress. The protected player field is never assigned in this class, so it must be set
 * before any SDK callback or play() runs, because those paths dereference it without a null check.
 */
public abstract class HpPlayController implements DLNAProtocol {

  protected DLNAToPlayerProtocol player;
  /**
   * currentPosition and duration hold the last values from onPositionUpdate, accepted only while
   * connectedDevice is flagged connected; currentPosition is truncated to int when shown or stored
   * in seekPosition.
   */
  protected long currentPosition;
  protected long duration;
  public VideoBean video;
  private static final String TAG = "HpPlayController";
  /**
   * seekTo does nothing while this is false; nothing in this class sets it, so subclasses decide
   * when seeking is allowed.
   */
  protected boolean seekEnabled = false;
  private Context context;
  protected boolean pendingPlay;
  private String cachedUrl = "";
  private View rootView;
  private int pendingSeek;
  private LelinkSourceSDK sdk;
  /**
   * Static, so every instance posts to the same main-thread queue; protocolDestory removes this
   * instance's playNextTask from it.
   */
  private static Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * The device last chosen in play(), connected, or disconnected. Its isConnect flag gates pause,
   * resume, seekTo and position updates, and it is kept (flag cleared) after a disconnect.
   */
  private LelinkServiceInfo connectedDevice;
  public PlayState playState = PlayState.IDLE;
  /**
   * Start position in seconds for the next doPlay. It is set by protocolStart, protocolSeek, the
   * seek buttons and onStop, cleared by the first position update after it turns positive, and
   * reset by quit.
   */
  protected int seekPosition;
  public boolean resumable;
  private DlnaPlayingView panel;
  /**
   * Set from the first Runnable given to stop(); the next onStop runs it once on the main thread
   * and then clears it.
   */
  private Runnable pendingAction;
  /**
   * The single pending 5-second check started by onStop; any older check is unsubscribed before a
   * new one is created.
   */
  private Subscription quitTimer;
  private Subscription searchTimer;
  /**
   * When true, error and disconnect callbacks also show the retry-failed toast; onStart clears it.
   */
  protected boolean isRetry;
  /**
   * Zero means no timed session. The first onStart stores the wall-clock time, and reportPlayStop
   * reports the elapsed time and resets it, so each session is reported once.
   */
  private long playStartTime = 0;
  private SearchPopDialog searchDialog;
  private HpPlayDeviceController deviceController;
  /**
   * True after onStart or resume(), false after onStop or pause(); it gates the volume keys and
   * the post-stop disconnect check.
   */
  public boolean isPlaying = false;

  /**
   * Posted one second after a completion callback; each post first removes any queued copy, so two
   * completions within a second lead to a single playNext.
   */
  private Runnable playNextTask = new Runnable() {
    @Override
    public void run() {
      playNext();
    }
  };

  public enum PlayState {
    IDLE,
    SEARCHING,
    CONNECTING,
    PLAYING,
    PAUSE,
    ERROR,
    DISCONNECT
  }

  public HpPlayController(Context context) {
    this(context, null);
  }

  /**
   * context is cast to Activity below, and the panel is looked up inside that Activity's view
   * tree, so passing a non-Activity Context throws a ClassCastException.
   */
  public HpPlayController(Context context, View root) {
    this.context = context;
    this.rootView = root;

    sdk = LelinkSourceSDK.getInstance();
    logMessage("HpPlayController use instance:" + sdk);

    logMessage("HpPlayController setOnBrowseListener");
    searchDialog = new SearchPopDialog(context, R.style.DlnaDialogTheme);
    // deviceController is obtained before any listener is registered, because browse callbacks
    // call into it.
    deviceController = searchDialog.getDeviceController();
    deviceController.setPlayController(this);

    panel = new DlnaPlayingView(((Activity) context).findViewById(R.id.dlna_playing_root), this);

    // The listener fields are instance initializers and so are already assigned when this
    // constructor body runs, even though they are declared below it.
    sdk.setBrowseResultListener(browseListener);

    logMessage("mHpplayLinkPlayer setPlayerListener");
    sdk.setConnectListener(connectListener);
    sdk.setNewPlayListener(newPlayerListener);

    // Adopts the first device the SDK already reports as connected, so pause, resume and seek work
    // without a new play() call.
    List<LelinkServiceInfo> devices = sdk.getConnectInfos();
    if (!BaseTypeUtils.isListEmpty(devices)) {
      connectedDevice = devices.get(0);
    }
  }

  //投屏搜索device监听
  public IBrowseListener browseListener = new IBrowseListener() {

    @Override
    public void onBrowse(int code, final List<LelinkServiceInfo> devices) {
      int type = NetworkUtils.getNetworkType();
      // Anything other than network type 1 shows the no-WiFi state in the controller and drops the
      // result.
      if (type != 1) {
        if (deviceController != null) {
          deviceController.showNoWifi();
        }
        return;
      }

      // Builds a comma-joined list of names for the debug log, for example "A,B," with a trailing
      // comma.
      StringBuilder sb = new StringBuilder();
      if (!BaseTypeUtils.isListEmpty(devices)) {
        for (LelinkServiceInfo info : devices) {
          sb.append(info.getName()).append(",");
        }
      }

      player.addPlayInfo("搜索投屏设备--返回码:" + code + ",设备列表:" + sb.toString());
      LogInfo.log("hpplayer", "on browse returnd with code:" + code + ",list:" + sb.toString());
      if (BaseTypeUtils.isListEmpty(devices)) {
        // An empty result only shows the no-device prompt when the controller holds no devices
        // yet, so a list shown earlier is left as it is.
        if (deviceController != null && ! deviceController.hasDevices()) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              showNoDevice();
            }
          });
        }
      } else {
        mainHandler.post(new Runnable() {

          /**
           * 删除列表里面掉线的设备
           * 1、有在线的设备 则移除掉线的设备； 有异常才会移除
           * 2、没有在线的设备  不移除掉线设备
           */
          private void removeOffline(List<LelinkServiceInfo> devices) {
            if (BaseTypeUtils.isListEmpty(devices)) {
              return;
            }
            List<LelinkServiceInfo> onlineDevcies = new ArrayList<>();
            for (LelinkServiceInfo lelinkServiceInfo : devices) {
              if (lelinkServiceInfo.isOnLine()) {
                onlineDevcies.add(lelinkServiceInfo);
              }
            }

            if (onlineDevcies.size() > 0 && onlineDevcies.size() != devices.size()) {
              devices.clear();
              devices.addAll(onlineDevcies);
            }
          }

          @Override
          public void run() {
            removeOffline(devices);
            // The controller receives the filtered list, and it is read on the main thread after
            // onBrowse has returned.
            deviceController.setDevices(devices);
            LogInfo.log("hpplayer", "mState---" + playState);
          }
        });
      }
    }
  };

  //投屏连接监听
  public IConnectListener connectListener = new IConnectListener() {

    // Marks the device connected, stores it, posts doPlay, saves the device name as the last used
    // one, and tells the controller and RxBus subscribers which video is being cast.
    @Override
    public void onConnect(LelinkServiceInfo info, int state) {
      player.addPlayInfo("投屏连接成功:onConnected:" + info.getName());
      LogInfo.log("HpPlayController", "onConnected:" + info.getName());

      StatisticsUtils.statisticsActionInfo(context,
                                           UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "71", "",
                                           "success", -1, null);

      info.setConnect(true);
      connectedDevice = info;
      // doPlay is posted to the main thread, and doPlay itself moves the URL lookup onto a worker
      // thread.
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          doPlay();
        }
      });
      LogInfo.log("hpplayer", "保存投屏--UID--∂:" + connectedDevice.getUid());
      // The name is saved, not the UID that the log line above prints.
      PreferencesManager.getInstance().setLastDlnaDevice(connectedDevice.getName());

      deviceController.setPlayingVideo(video);
      RxBus.getInstance().send(new VideoHolder(video));

    }

    @Override
    public void onDisconnect(LelinkServiceInfo info, final int disconnectType, final int extra) {
      logMessage("onDisconnect:" + info.getName() + " disConnectType:" + disconnectType + " extra:" + extra);
      StatisticsReporter.reportError("投屏播放失败","onDisconnect_"+disconnectType+"_"+extra,player.getUUId() , PreferencesManager.getInstance().getUserId(),
          "" + player.getVidOrLiveId(), "screen" , String.valueOf(TimestampBean.getTm().getCurServerTime()));
      player.addPlayInfo("投屏连接失败:--onDisconnect:" + info.getName() + "--disConnectType:" + disconnectType
                         + "--extra:" + extra);

      info.setConnect(false);
      connectedDevice = info;

      // 212000    连接中断
      // 212010    连接失败
      if (disconnectType == 212000) {
        StatisticsUtils.statisticsActionInfo(context, UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                                             "71", "", "break", -1, "reason=" + "连接中断成功");

        LogInfo.log("HpPlayController", "onDisConnect,isRetry:" + isRetry);

        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            updatePanelState(PlayState.DISCONNECT);
            if (isRetry) {
              Toast.makeText(context, R.string.dlna_retry_fail, Toast.LENGTH_SHORT).show();
            }
          }

        });
      } else if (disconnectType == 212010) {
        StatisticsUtils.statisticsActionInfo(context, UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                                             "71", "", "fail", -1, "reason=" + getConnectErrorText(extra));

        LogInfo.log("HpPlayController", "onConnectError,isRetry:" + isRetry);

        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            updatePanelState(PlayState.ERROR);
            if (isRetry) {
              Toast.makeText(context, R.string.dlna_retry_fail, Toast.LENGTH_SHORT).show();
            }
          }
        });
      }
    }
  };

  //播放回调
  public ILelinkPlayerListener playerListener = new ILelinkPlayerListener() {

    // Handles playback events with the same steps as the matching newPlayerListener handlers
    // further down.
    @Override
    public void onCompletion() {
      logMessage("ILelinkPlayerListener onCompletion");

      player.addPlayInfo("投屏播放完成");
      // Closes the timed session before the next video is queued, so the duration reported covers
      // only this one.
      reportPlayStop("oncompletion");

      if (playNextTask != null) {
        mainHandler.removeCallbacks(playNextTask);
        mainHandler.postDelayed(playNextTask, 1000);
      }

    }

    @Override
    public void onError(int what, final int extra) {
      //播放失败了
      reportPlayStop("onerror");
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onError,what:" + what + ",extra:" + extra);

      player.addPlayInfo("投屏播放错误： onError,what:" + what + ",extra:" + extra);
      StatisticsReporter.reportError("投屏播放失败","onError_"+what+"_"+extra,player.getUUId() , PreferencesManager.getInstance().getUserId(),
          "" + player.getVidOrLiveId(), "screen" , String.valueOf(TimestampBean.getTm().getCurServerTime()));

      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (isRetry) {
            Toast.makeText(context, R.string.dlna_retry_fail, Toast.LENGTH_SHORT).show();
          }
          updatePanelState(PlayState.ERROR);
        }

      });
    }

    @Override
    public void onInfo(int what, int extra) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onInfo,what:" + what + ",extra:" + extra);
      player.addPlayInfo("投屏播放信息： onInfo,what:" + what + ",extra:" + extra);
    }

    @Override
    public void onLoading() {
      logMessage("ILelinkPlayerListener onLoading");
      player.addPlayInfo("投屏开始加载");
    }

    @Override
    public void onPause() {
      //暂停投播放
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPlayPause");
      player.addPlayInfo("投屏播放暂停");
      playState = PlayState.PAUSE;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          updatePanelState(PlayState.PAUSE);
          onPlayerPaused();
        }
      });
    }

    @Override
    public void onPositionUpdate(long duration, long position) {
      //投屏播放进度回调上报
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPositionUpdate:" + duration + "," + position + "，"
                  + seekPosition);
      // Positions are stored only while connected. Progress UI is skipped while CONNECTING, and
      // the device controller receives every update whether connected or not.
      if (connectedDevice != null && connectedDevice.isConnect()) {
        currentPosition = position;
        HpPlayController.this.duration = duration;
        if (playState != PlayState.CONNECTING) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              // The field is read when the Runnable runs, so a newer position that arrived in
              // between is the one shown.
              updateProgress((int) currentPosition);
            }
          });
        }
        // A positive start position is consumed once real progress arrives, so a later doPlay
        // falls back to the local player's position.
        if (seekPosition > 0) {
          seekPosition = 0;
        }
      }

      if (deviceController != null) {
        deviceController.updatePosition(duration, position);
      }

    }

    @Override
    public void onSeekComplete(int time) {
      logMessage("ILelinkPlayerListener onSeekComplete:" + time);
      player.addPlayInfo("投屏播放进度调解 onSeekComplete:" + time);

    }

    @Override
    public void onStart() {
      logMessage("ILelinkPlayerListener onPlayStart");
      player.addPlayInfo("投屏播放开始");
      // playState changes here at once, while the panel update and the onResumed hook run later on
      // the main thread.
      playState = PlayState.PLAYING;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          updatePanelState(PlayState.PLAYING);
          onResumed();
        }
      });
      isPlaying = true;
      isRetry = false;
      // Only the first start after a reportPlayStop begins a session; a later onStart keeps the
      // original start time.
      if (playStartTime == 0) {
        playStartTime = System.currentTimeMillis();
        StatisticsUtils.statisticsActionInfo(context,
                                             UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "69", null,
                                             null, -1, null);
      }

      logMessage("ILelinkPlayerListener receive init volume from player = " + player.getVolumePercent());

    }

    @Override
    public void onStop() {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPlayStop");
      player.addPlayInfo("投屏播放结束");
      // Broadcasts ScrollFlag(false) on RxBus and drops isPlaying before the pending action runs,
      // so that action sees playback as stopped.
      RxBus.getInstance().send(new ScrollFlag(false));
      isPlaying = false;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
          }
        }
      });

      // Only a stop while PLAYING saves the position for the next doPlay; stop() sets IDLE first,
      // so a user stop does not save it.
      if (playState == PlayState.PLAYING) {
        seekPosition = (int) currentPosition;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            updateProgress((int) currentPosition);
          }
        });
      }

      logMessage(currentPosition + "==ILelinkPlayerListener onStop mseek==" + seekPosition);
      if (quitTimer != null && !quitTimer.isUnsubscribed()) {
        quitTimer.unsubscribe();
      }

      logMessage("start check video play for 5s ");
      // Observable.timer fires off the main thread; observeOn moves the check to the main thread
      // so updatePanelState runs there. After five seconds without a new onStart, the device is
      // disconnected and the panel shows DISCONNECT only when disConnect returns true.
      quitTimer = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
        @Override
        public void call(Long aLong) {
          logMessage("onstop called 5s ago,check playstate,mHpplayLinkPlayer:" + sdk + ",conectingDevice:" + getConnectedDevice() + ",isPlaying:" + isPlaying);
          if (sdk != null) {
            if (!isPlaying) {
              LogInfo.log("HpPlayController", "mHpplayLinkPlayer call disConnect");
              if (sdk.disConnect(getConnectedDevice())) {
                LogInfo.log("HpPlayController", "instant onDisConnect");
                updatePanelState(PlayState.DISCONNECT);
              }
            }
          }
        }
      }, new Action1<Throwable>() {
        // A failed timer only logs; it triggers no disconnect and no retry.
        @Override
        public void call(Throwable throwable) {
          if (throwable != null) {
            Log.e(TAG, "remove quit task error:" + throwable.getLocalizedMessage());
          }
        }
      });
      reportPlayStop("onstop");
    }

    /**
     * 音量变化 回调
     */
    @Override
    public void onVolumeChanged(float percent) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onVolumeChanged:" + percent);
      player.addPlayInfo("投屏播放音量变化：onVolumeChanged:" + percent);
    }

    @Override
    public void onInfo(int what, String s) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onInfo,what:" + what + ",s:" + s);
      player.addPlayInfo("投屏播放信息： onInfo,what:" + what + ",s:" + s);
    }
  };

  /**
   * Turns a connection-failure extra code into the reason text sent to statistics; for example
   * 212014 gives "连接超时", and any code not listed gives "未定义错误".
   */
  private String getConnectErrorText(int extra) {
    //连接失败错误原因
    //212011   IO连接失败
    //212012   等待确认
    //212013   连接拒绝
    //212014   连接超时
    //212015   连接黑名单
    if (extra == 212011) {
      return "IO连接失败";
    } else if (extra == 212012) {
      return "等待确认";
    } else if (extra == 212013) {
      return "连接拒绝";
    } else if (extra == 212014) {
      return "连接超时";
    } else if (extra == 212015) {
      return "连接黑名单";
    }
    return "未定义错误";
  }

  /**
   * 投屏回调
   */
  INewPlayerListener newPlayerListener = new INewPlayerListener() {

    @Override
    public void onCompletion(CastBean castBean, int what) {
      logMessage("ILelinkPlayerListener onCompletion");
      player.addPlayInfo("投屏播放完成");
      reportPlayStop("oncompletion");
      // Coalesces completion events so that playNext runs once, one second after the last one.
      if (playNextTask != null) {
        mainHandler.removeCallbacks(playNextTask);
        mainHandler.postDelayed(playNextTask, 1000);
      }
    }

    @Override
    public void onError(CastBean castBean, final int what, final int extra) {
      // Closes the timed session first; a following onStop then finds playStartTime at zero and
      // reports nothing more.
      reportPlayStop("onerror");
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onError,what:" + what + ",extra:" + extra);
      player.addPlayInfo("投屏播放错误： onError,what:" + what + ",extra:" + extra);
      StatisticsReporter.reportError("投屏播放失败","onError_"+what+"_"+extra,player.getUUId() , PreferencesManager.getInstance().getUserId(),
          "" + player.getVidOrLiveId(), "screen" , String.valueOf(TimestampBean.getTm().getCurServerTime()));
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (isRetry) {
            Toast.makeText(context, R.string.dlna_retry_fail, Toast.LENGTH_SHORT).show();
          }
          updatePanelState(PlayState.ERROR);
        }

      });
    }

    @Override
    public void onInfo(CastBean castBean, int what, int extra) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onInfo,what:" + what + ",extra:" + extra);
      player.addPlayInfo("投屏播放信息： onInfo,what:" + what + ",extra:" + extra);
    }

    @Override
    public void onInfo(CastBean castBean, int what, String s) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onInfo,what:" + what + ",extra:" + s);
      player.addPlayInfo("投屏播放信息： onInfo,what:" + what + ",extra:" + s);
    }

    @Override
    public void onLoading(CastBean castBean) {
      logMessage("ILelinkPlayerListener onLoading");
      player.addPlayInfo("投屏开始加载");
    }

    @Override
    public void onPause(CastBean castBean) {
      //暂停投播放
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPlayPause");
      player.addPlayInfo("投屏播放暂停");
      playState = PlayState.PAUSE;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          updatePanelState(PlayState.PAUSE);
          onPlayerPaused();
        }
      });
    }

    @Override
    public void onPositionUpdate(CastBean bean, long duration, long position) {
      //投屏播放进度回调上报
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPositionUpdate:" + duration + "," + position + "，"
                  + seekPosition);
      // Same rule as in playerListener: positions are stored only while connected, and progress UI
      // is held back while CONNECTING.
      if (connectedDevice != null && connectedDevice.isConnect()) {
        currentPosition = position;
        HpPlayController.this.duration = duration;
        if (playState != PlayState.CONNECTING) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              updateProgress((int) currentPosition);
            }
          });
        }
        // A start position taken by doPlay is used only until the first progress update arrives.
        if (seekPosition > 0) {
          seekPosition = 0;
        }
      }

      if (deviceController != null) {
        deviceController.updatePosition(duration, position);
      }
    }

    @Override
    public void onSeekComplete(CastBean castBean, int what) {
      logMessage("ILelinkPlayerListener onSeekComplete:" + what);
      player.addPlayInfo("投屏播放进度调解 onSeekComplete:" + what);
    }

    @Override
    public void onStart(CastBean castBean) {
      logMessage("ILelinkPlayerListener onPlayStart");
      player.addPlayInfo("投屏播放开始");
      playState = PlayState.PLAYING;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          updatePanelState(PlayState.PLAYING);
          onResumed();
        }
      });
      isPlaying = true;
      isRetry = false;
      // Starts the session clock only once per session, so resuming after a pause does not reset
      // it.
      if (playStartTime == 0) {
        playStartTime = System.currentTimeMillis();
        StatisticsUtils.statisticsActionInfo(context,
                                             UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "69", null,
                                             null, -1, null);
      }
      logMessage("ILelinkPlayerListener receive init volume from player = " + player.getVolumePercent());
    }

    @Override
    public void onStop(CastBean castBean) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onPlayStop");
      player.addPlayInfo("投屏播放结束");
      RxBus.getInstance().send(new ScrollFlag(false));
      isPlaying = false;
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
          }
        }
      });
      // Saves the position only when the stop interrupts PLAYING, so a later protocolStart or
      // doPlay can continue from there.
      if (playState == PlayState.PLAYING) {
        seekPosition = (int) currentPosition;
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            updateProgress((int) currentPosition);
          }
        });
      }
      logMessage(currentPosition + "==ILelinkPlayerListener onStop mseek==" + seekPosition);
      // Cancels the previous check so that only one five-second disconnect timer is pending at a
      // time.
      if (quitTimer != null && !quitTimer.isUnsubscribed()) {
        quitTimer.unsubscribe();
      }
      logMessage("start check video play for 5s ");
      // If no onStart sets isPlaying within five seconds, the connection to getConnectedDevice()
      // is released.
      quitTimer = Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
        @Override
        public void call(Long aLong) {
          logMessage("onstop called 5s ago,check playstate,mHpplayLinkPlayer:" + sdk + ",conectingDevice:" + getConnectedDevice() + ",isPlaying:" + isPlaying);
          if (sdk != null) {
            if (!isPlaying) {
              LogInfo.log("HpPlayController", "mHpplayLinkPlayer call disConnect");
              if (sdk.disConnect(getConnectedDevice())) {
                LogInfo.log("HpPlayController", "instant onDisConnect");
                updatePanelState(PlayState.DISCONNECT);
              }
            }
          }
        }
      }, new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
          if (throwable != null) {
            Log.e(TAG, "remove quit task error:" + throwable.getLocalizedMessage());
          }
        }
      });
      reportPlayStop("onstop");
    }

    @Override
    public void onVolumeChanged(CastBean castBean, float v) {
      LogInfo.log("HpPlayController", "ILelinkPlayerListener onVolumeChanged:" + v);
      player.addPlayInfo("投屏播放音量变化：onVolumeChanged:" + v);
    }
  };

  /**
   * No-op unless a session is running. The elapsed time is sent in milliseconds; for example, a
   * start at 1000 and a stop at 61000 sends "sumpt=60000". Resetting to zero stops duplicate stop
   * events from reporting twice.
   */
  private void reportPlayStop(String play_stop_reason) {
    if (playStartTime > 0) {
      StatisticsUtils.statisticsActionInfo(context,
                                           UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "70", null,
                                           play_stop_reason, -1, "sumpt=" + (System.currentTimeMillis() - playStartTime));
      playStartTime = 0;
    }
  }

  /**
   * run() fetches the URL off the main thread and onResponse consumes it. A null result shows
   * ERROR, while an empty string returns silently without changing any state.
   */
  private void doPlay() {
    LogInfo.log("HpPlayController", "call doPlay");
    ThreadManager.getInstance().add(new ThreadManager.GlobalRunnable() {

      @Override
      public void onResponse(Object response) {
        if (response == null) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              updatePanelState(PlayState.ERROR);
            }

          });
          return;
        }
        String result = response.toString();
        if (TextUtils.isEmpty(result)) {
          return;
        }
        if (sdk != null) {
          LelinkPlayerInfo info = new LelinkPlayerInfo();
          info.setType(102);
          // A result starting with "http" (which also matches "https") is sent as a URL; anything
          // else is sent as a local file path.
          if (result.startsWith("http")) {
            info.setUrl(result);
          } else {
            info.setLocalPath(result);
          }
          logMessage("mHpplayLinkPlayer setUrl:" + result);
          LogInfo.log(TAG, "do-play--mseek" + seekPosition);
          // A positive seekPosition wins; otherwise the local player's position in milliseconds is
          // converted to seconds, for example 95000 becomes 95.
          if (HpPlayController.this.seekPosition > 0) {
            LogInfo.log("HpPlayController", "sync current position from position " + seekPosition);
          } else {
            seekPosition = (int) (player.getCurrPosition() / 1000);
            LogInfo.log("HpPlayController", "sync current position from player " + seekPosition);
          }
          // For this case, videos over 1800 s resume only from 300 s onward and shorter ones only
          // beyond 60 s. For example, a 40-minute video at 200 s starts at 0 and at 400 s starts
          // at 400, while a 20-minute video at 45 s starts at 0 and at 90 s starts at 90.
          if (player.isCombile()) {
            int totalTime = 30 * 60;
            int startTime = 5 * 60;
            if (player.getVideoDuration() / 1000 > totalTime) {
              if (seekPosition >= startTime) {
                info.setStartPosition(seekPosition);
                LogInfo.log("HpPlayController", "setStartPosition111--" + seekPosition);

              } else {
                info.setStartPosition(0);
              }
            } else {
              if (seekPosition > 60) {
                info.setStartPosition(seekPosition);
                LogInfo.log("HpPlayController", "setStartPosition222--" + seekPosition);
              } else {
                info.setStartPosition(0);
              }
            }
          } else {
            info.setStartPosition(seekPosition);
          }
          sdk.startPlayMedia(info);
          logMessage("mHpplayLinkPlayer call start");
        }
      }

      @Override
      public Object run() {
        LogInfo.log("HpPlayController", "call syncGetUrl");
        String url = getVideoUrl();
        // The screen parameter is appended only to http results; local paths are returned
        // unchanged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
          url = url + "&screen=lebo";
        }
        LogInfo.log("HpPlayController", "syncGetUrl : " + url);
        return url;
      }

      @Override
      public ThreadManager.GlobalRunnable deliveryOnMainThread() {
        return super.deliveryOnMainThread();
      }
    });
  }

  protected abstract String getVideoUrl();

  /**
   * Two devices match when both UIDs are non-empty and equal, or when names and IPs are both
   * non-empty and equal. For example, different UIDs but the same name and IP still match, and a
   * null on either side never matches.
   */
  public boolean isSameDevice(LelinkServiceInfo i1, LelinkServiceInfo i2) {
    if (i1 == null || i2 == null) {
      return false;
    }

    if (!TextUtils.isEmpty(i1.getUid()) && !TextUtils.isEmpty(i2.getUid())
        && i1.getUid().equals(i2.getUid())) {
      return true;
    } else if (!TextUtils.isEmpty(i1.getName())
               && !TextUtils.isEmpty(i2.getName()) && i1.getName().equals(i2.getName())) {
      if (!TextUtils.isEmpty(i1.getIp())
          && !TextUtils.isEmpty(i2.getIp()) && i1.getIp().equals(i2.getIp())) {
        return true;
      }
    }

    return false;
  }

  /**
   * force skips the same-device check, and stopTv stops the current remote playback first.
   * Browsing keeps running because stopSearch(false) only hides the popup.
   */
  public void play(LelinkServiceInfo info, boolean force, boolean stopTv) {
    LogInfo.log("HpPlayController", "play");
    if (info == null) {
      return;
    }
    LogInfo.log("HpPlayController", "play device:" + info.getName());

    // Replaying without force on the device that is already playing only shows a toast.
    if (!force && getConnectedDevice() != null && getConnectedDevice().isConnect() && playState == PlayState.PLAYING
        && isSameDevice(getConnectedDevice(), info)) {
      UIsUtils.showToast(R.string.dlna_has_played_with_same_device);
      return;
    }

    //重置UI状态
    resetPlayingUi(false);

    stopSearch(false);
    if (stopTv) {
      sdk.stopPlay();
    }

    connectedDevice = info;
    if (deviceController != null) {
      deviceController.setConnecntDevice(info);
    }
    // The connect flag on info is trusted only while the SDK still lists a matching connection;
    // otherwise it is cleared and a fresh connect follows.
    List<LelinkServiceInfo> devices = sdk.getConnectInfos();
    if (!BaseTypeUtils.isListEmpty(devices)) {
      boolean find = false;
      for (LelinkServiceInfo tmp : devices) {
        if (isSameDevice(info, tmp)) {
          find = true;
          break;
        }
      }

      if (!find) {
        info.setConnect(false);
      }
    } else {
      info.setConnect(false);
    }

    // An existing connection plays at once, while a new one waits for onConnect, which then posts
    // doPlay.
    if (info.isConnect()) {
      LogInfo.log(TAG, "isConnected,doPlay");
      doPlay();
    } else {
      playState = PlayState.CONNECTING;
      updatePanelState(playState);
      logMessage("call connect");
      StatisticsUtils.statisticsActionInfo(context,
                                           UIsUtils.isLandscape() ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "71", "",
                                           "start", -1, null);
      sdk.connect(info);
    }
  }

  public void pause() {
    // Local state switches to PAUSE before the SDK call, and the SDK's onPause callback later
    // repeats the state change and the panel update.
    if (getConnectedDevice() != null && (playState != PlayState.PAUSE) && getConnectedDevice().isConnect()) {
      onPlayerPaused();
      onStartTracking();
      playState = PlayState.PAUSE;
      isPlaying = false;
      if (sdk != null) {
        logMessage("call pause");
        sdk.pause();
      }
    }
  }

  public void playDevice(LelinkServiceInfo connectedDevice) {
    play(connectedDevice, false, false);
  }

  public void resume() {
    // Any state other than PLAYING may resume, including IDLE, as long as the device is still
    // flagged connected.
    if (getConnectedDevice() != null && (playState != PlayState.PLAYING) && getConnectedDevice().isConnect()) {

      onResumed();
      isPlaying = true;
      playState = PlayState.PLAYING;
      if (sdk != null) {
        logMessage("call resume");
        sdk.resume();
      }
    }
  }

  /**
   * The seek reaches the SDK only when seeking is enabled and the device is flagged connected;
   * otherwise the request is dropped silently.
   */
  public void seekTo(int seekPoint) {
    if (!seekEnabled) {
      return;
    }

    if (sdk != null && getConnectedDevice() != null && getConnectedDevice().isConnect()) {
      LogInfo.log("HpPlayController", "seek: " + seekPoint);
      sdk.seekTo(seekPoint);
    }

  }

  public void onStartTracking() {
  }

  public void playNext() {
    LogInfo.log(TAG, "call playNext");
  }

  /**
   * Called from main-thread posts, from the main-thread timer and directly from play(); the panel
   * may be absent, so it is null-checked.
   */
  private void updatePanelState(PlayState state) {
    if (panel != null) {
      panel.setState(state);
    }
  }

  protected abstract void resetPlayingUi(boolean clearPlayingStatus);

  public View getPlayerView() {
    return player.getPlayerRoot();
  }

  /**
   * Only the first of the runnables is kept. IDLE is set before the local player pauses, so an
   * onStop that arrives afterwards does not save a resume position. Releasing the connection also
   * runs quit().
   */
  public void stop(boolean releaseConnection, boolean stopTv, Runnable... runnables) {
    LogInfo.log(TAG, "call stop,isActive:" + releaseConnection + " needStopTV:" + stopTv);
    playState = PlayState.IDLE;
    onStartTracking();
    if (player != null) {
      player.pause();
    }

    onStopUi(releaseConnection);
    if (runnables.length > 0) {
      pendingAction = runnables[0];
    }

    if (releaseConnection) {
      quit(stopTv);
    }
  }

  protected abstract void onStopUi(boolean releaseConnection);

  protected abstract void onPlayerPaused();

  protected abstract void onResumed();

  public void hideSearchPopup() {
    LogInfo.log(TAG, "hideSearchPop");
    if (searchDialog != null) {
      searchDialog.hideSearchContent();
    }
  }

  /**
   * 加载更多检索新的设备
   */
  public void refreshSearch() {
    LogInfo.log(TAG, "hideSearchPop");
    if (searchDialog != null) {
      startSearch(true);
      searchDialog.refreshDevices();
    }
  }

  public void dismissSearchPopup() {
    LogInfo.log(TAG, "hideSearchPop");
    if (searchDialog != null) {
      searchDialog.hide();
    }
  }

  public void showSearchPopup() {
    LogInfo.log(TAG, "showSearchPop");
    if (searchDialog != null) {
      searchDialog.show();
    }
  }


  private void showNoDevice() {
    // 当前返回None 时直接弹出无设备弹窗
    LogInfo.log(TAG, "showNoDevice");
    if (deviceController != null) {
      deviceController.showNoDevice();
    }
  }

  private void stopSearchDevice() {
    LogInfo.log(TAG, "stopSearchDevice");
    if (sdk != null) {
      sdk.stopBrowse();
    }
    if (deviceController != null) {
      deviceController.onSearchStopped();
    }
  }

  private void stopSearchTimer() {
    LogInfo.log(TAG, "stopSearchTimer");
    if (searchTimer != null && !searchTimer.isUnsubscribed()) {
      searchTimer.unsubscribe();
    }
  }

  protected abstract void updateProgress(int time);

  public boolean isLocked() {
    return player != null ? player.isLock() : false;
  }

  @Override
  public boolean isPlayingDlna() {
    return panel != null ? panel.isShowing() : false;
  }

  @Override
  public boolean isPopShowing() {
    return searchDialog != null ? searchDialog.isShowing() : false;
  }

  private void resetState() {
    seekPosition = 0;
    pendingSeek = 0;
    resumable = false;
  }

  /**
   * useTimer only decides whether playState becomes SEARCHING; the popup is shown and browsing
   * starts either way, unless the SDK is missing.
   */
  public void startSearch(boolean useTimer) {
    LogInfo.log(TAG, "startSearch");
    if (useTimer) {
      playState = PlayState.SEARCHING;
    }
    if (sdk == null) {
      return;
    }

    showSearchPopup();
    if (deviceController != null) {
      deviceController.onSearchStarted();
    }
    sdk.startBrowse();
  }

  private static void logMessage(String message) {
    if (!TextUtils.isEmpty(message)) {
      LogInfo.log(TAG, message);
    }
  }

  /**
   * true also stops SDK browsing and notifies the controller; false only cancels the search timer
   * and hides the popup content.
   */
  public void stopSearch(boolean state) {
    LogInfo.log(TAG, "stopSearch");
    stopSearchTimer();
    if (state) {
      stopSearchDevice();
    }
    hideSearchPopup();
  }

  /**
   * Clearing the seek state makes the next cast start from the local player's position. Failures
   * in stopPlay are logged, and quitTimer is cancelled only when the receiver is told to stop.
   */
  public void quit(boolean needStopTV) {
    resetState();
    LogInfo.log(TAG, "call quit , needStopTV:" + needStopTV);
    stopSearch(true);
    if (panel != null) {
      panel.hide();
    }
    if (needStopTV) {
      try {
        if (sdk != null) {
          sdk.stopPlay();
        }
      } catch (Exception e) {
        logMessage(e.getLocalizedMessage());
      } finally {
        if (quitTimer != null && !quitTimer.isUnsubscribed()) {
          quitTimer.unsubscribe();
        }
      }
    }
  }

  /**
   * seekPosition is set before seeking so that a doPlay that follows resumes from the new point.
   */
  public void seekBackward() {
    logMessage("protocolSeekDown:" + currentPosition);
    seekPosition = (int) currentPosition;

    // Steps 30 units back or forward from the last reported position. A step back is clamped at
    // 0, so near the start it cannot go negative; for example, 10 - 30 gives 0.
    int position = Math.max(seekPosition - 30, 0);
    seekPosition = position;
    seekTo(position);
  }

  public void seekForward() {
    logMessage("protocolSeekUp:" + currentPosition);
    seekPosition = (int) currentPosition;

    // Stepping forward has no upper clamp; for example, 100 becomes 130 even past the end of the
    // video.
    int position = seekPosition + 30;

    seekPosition = position;
    seekTo(position);
  }

  public LelinkServiceInfo getConnectedDevice() {
    return connectedDevice;
  }

  @Override
  public void protocolStart(int seek, boolean reset) {
    seekPosition = seek;
    logMessage("protocolStart,seek=" + seek);
    reportPlayStop("onstop");
    play(getConnectedDevice(), true, false);
  }

  @Override
  public void protocolStop(boolean re, boolean stopTv) {
    stop(re, stopTv);
  }

  @Override
  public void protocolSeek(int seek) {
    logMessage("protocolSeek:" + seek);
    seekPosition = seek;
    seekTo(seek);
  }

  @Override
  public void protocolClickPauseOrPlay() {
    // Every state other than PLAYING, including IDLE, ERROR and PAUSE, leads to resume().
    if (playState == PlayState.PLAYING) {
      pause();
    } else {
      resume();
    }
  }

  @Override
  public void protocolStartTracking() {
    onStartTracking();
  }

  @Override
  public void protocolStopTracking(int progress) {
    // The onStopTracking hook runs before the seek, and onResumed runs after it.
    onStopTracking();
    seekTo(progress);
    onResumed();
  }

  @Override
  public void protocolScreenRotation() {
    if (panel != null) {
      // In landscape the panel is shown again and an open dialog is re-shown; in portrait only the
      // panel is dismissed.
      if (UIsUtils.isLandscape()) {
        panel.onShow();
        if (searchDialog.isShowing()) {
          showSearchPopup();
        }

      } else {
        panel.onDismiss();
      }
    }
  }

  @Override
  public void protocolPlayNext() {
    playNext();
  }

  public void onStopTracking() {
  }

  @Override
  public void protocolSearch() {
    startSearch(true);
  }

  @Override
  public void protocolPlayOther() {
    stop(false, true);
  }

  @Override
  public void protocolDisconnect() {
    // Only acts while PLAYING; it releases the connection but leaves the receiver's playback
    // alone.
    if (playState == PlayState.PLAYING) {
      LogInfo.log(TAG,"DLNA正在播放中，网络WLAN断开了");
      ToastUtils.showToast(context.getString(R.string.dlna_phone_network_disconnected));
      stop(true, false);
    }
  }

  @Override
  public void protocolVolumeDown() {

    // Volume changes go to the receiver only while isPlaying is true.
    if(isPlaying && sdk != null){
      sdk.subVolume();
      logMessage("ILelinkPlayerListener protocolVolumeUp");
    }
  }

  @Override
  public void protocolVolumeUp() {
    if(isPlaying && sdk != null){
      sdk.addVolume();
      logMessage("ILelinkPlayerListener protocolVolumeUp");
    }
  }

  @Override
  public void protocolDestory() {
    // Releases the connection first, then cancels the disconnect check and any queued playNext,
    // and finally detaches the three SDK listeners so later callbacks no longer reach this
    // instance.
    stop(true, false);
    if (quitTimer != null && !quitTimer.isUnsubscribed()) {
      quitTimer.unsubscribe();
    }
    mainHandler.removeCallbacks(playNextTask);
    if (sdk != null) {
      sdk.setBrowseResultListener(null);
      sdk.setConnectListener(null);
      sdk.setNewPlayListener(null);
    }
  }

}
