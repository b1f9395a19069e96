package com.letv.letvdlnahpplaylib.controller;

import android.content.Context;
import android.view.View;

import com.letv.android.client.commonlib.messagemodel.DLNAToPlayerProtocol;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;

/**
 * Casting of the album player through the Lelink SDK (message 20001): the player side is the
 * album's DLNA protocol of message 404; the cast's start, pause, progress and stop are told to it.
 */
public class AlbumHpPlayController extends HpPlayController {

  public AlbumHpPlayController(Context context, View root) {
    super(context, root);
    LeResponseMessage message = LeMessageManager.getInstance().dispatchMessage(new LeMessage(404));
    if (LeResponseMessage.checkResponseMessageValidity(message, DLNAToPlayerProtocol.class)) {
      player = (DLNAToPlayerProtocol) message.getData();
    }
  }

  @Override
  protected String getVideoUrl() {
    return player != null ? player.syncGetPlayUrl() : "";
  }

  /** A cast begins: the phone's player gives way. */
  @Override
  protected void resetPlayingUi(boolean clearPlayingStatus) {
    if (player != null) {
      player.onStart();
    }
  }

  /** The cast ends: the phone's player takes over from the position the TV reached. */
  @Override
  protected void onStopUi(boolean releaseConnection) {
    seekEnabled = false;
    if (player != null) {
      player.onStopPlay(releaseConnection, (int) currentPosition);
    }
  }

  @Override
  protected void onPlayerPaused() {
    if (player != null) {
      player.onPause();
    }
  }

  /** The TV plays: from now on it can be sought. */
  @Override
  protected void onResumed() {
    seekEnabled = true;
    if (player != null) {
      player.onStartPlay();
    }
  }

  @Override
  protected void updateProgress(int time) {
    if (player != null) {
      player.onProcess(time);
    }
  }

  @Override
  public void protocolHide() {
    dismissSearchPopup();
  }
}
