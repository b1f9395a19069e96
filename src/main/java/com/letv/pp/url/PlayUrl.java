/*
 * Builds URLs that control one playback session on a local service at 127.0.0.1. Either
 * constructor fixes the port, the Base64 form of the given URL and the extra query text mOther;
 * each getter then fills the shared format with its own action path, stores the result in its
 * field, logs it and returns it.
 */
package com.letv.pp.url;

import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.func.LogTool;
import com.letv.pp.service.LeService;

import java.net.URLEncoder;

public class PlayUrl {

  private static final String TAG = "PlayUrl";
  private String mPlayUrl;
  private String mStatePlayUrl;
  private String mPauseUrl;
  private String mResumeUrl;
  private String mStopUrl;
  private String mPlayerStateUrl;
  private final String mServiceHost = "http://127.0.0.1:";
  private final String mFormatUrl;
  private String mOther;
  private final String mBase64Url;

  public PlayUrl(long cdePort, String base64Url, String taskId, String other) {
    // The three slots are action path, Base64 url, and mOther after a literal "&".
    mFormatUrl = mServiceHost + cdePort + "/%s?enc=base64&url=%s&%s";
    // The m3u8 check runs on the text before encoding: "m3u8" found past index 0 adds
    // "&mediatype=m3u8", and an empty argument skips the check.
    if (TextUtils.isEmpty(base64Url)) {
      mOther = other;
    } else {
      mOther =
          other + ((base64Url.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "");
    }
    if (!TextUtils.isEmpty(taskId)) {
      // The one-argument URLEncoder.encode uses the platform default charset.
      mOther += "&taskid=" + URLEncoder.encode(taskId);
    }

    // Starting from "" turns a null argument into the text "null" before encoding.
    String url = "";
    url += base64Url;
    mBase64Url = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
  }

  /**
   * Same steps as the port constructor, with the port read from leService.
   */
  public PlayUrl(LeService leService, String base64Url, String taskId,
      String other) {
    mFormatUrl =
        mServiceHost + leService.getServicePort() + "/%s?enc=base64&url=%s&%s";
    if (TextUtils.isEmpty(base64Url)) {
      mOther = other;
    } else {
      mOther =
          other + ((base64Url.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "");
    }
    if (!TextUtils.isEmpty(taskId)) {
      mOther += "&taskid=" + URLEncoder.encode(taskId);
    }

    String url = "";
    url += base64Url;
    mBase64Url = Base64.encodeToString(url.getBytes(), Base64.NO_WRAP);
  }

  public String getPause() {
    mPauseUrl = String.format(mFormatUrl, "play/pause", mBase64Url, mOther);
    LogTool.d(TAG, "getPause. pause url(%s)", mPauseUrl);
    return mPauseUrl;
  }

  public String getPlay() {
    mPlayUrl =
        String.format(mFormatUrl, "play", mBase64Url, mOther + "&tagtime="
            + (System.currentTimeMillis() / 1000));
    LogTool.d(TAG, "getPlay. paly url(%s)", mPlayUrl);
    return mPlayUrl;
  }

  public String getPlayerState() {
    mPlayerStateUrl = String.format(mFormatUrl, "frame/event", mBase64Url,
        mOther);
    LogTool.d(TAG, "getPlayerState. player state url(%s)", mPlayerStateUrl);
    return mPlayerStateUrl;
  }

  public String getResume() {
    mResumeUrl = String.format(mFormatUrl, "play/resume", mBase64Url, mOther);
    LogTool.d(TAG, "getResume. resume url(%s)", mResumeUrl);
    return mResumeUrl;
  }

  public String getStatePlay() {
    mStatePlayUrl =
        String.format(mFormatUrl, "state/play", mBase64Url, mOther);
    LogTool.d(TAG, "getStatePlay. state play url(%s)", mStatePlayUrl);
    return mStatePlayUrl;
  }

  public String getStop() {
    mStopUrl = String.format(mFormatUrl, "play/stop", mBase64Url, mOther);
    LogTool.d(TAG, "getStop. stop url(%s)", mStopUrl);
    return mStopUrl;
  }
}
