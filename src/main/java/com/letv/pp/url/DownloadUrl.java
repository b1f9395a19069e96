package com.letv.pp.url;

import android.annotation.SuppressLint;
import android.util.Base64;

import java.net.URLEncoder;

@SuppressLint("DefaultLocale")
public class DownloadUrl {

  private final long cdePort;
  private final String formatString;
  private final String apptag;
  private final String type;
  private final String taskid;
  private final String filepath;
  private final String filename;
  private final String base64Url;
  private final String other;

  public DownloadUrl(long cdePort, String apptag, String url, String taskid,
      String filepath, String filename, String type, String other) {
    // Slots take port, action path, filepath, apptag, name, taskid, type, Base64 url and other in
    // that order; other is appended raw right after the url value, so it has to begin with "&" to
    // form its own parameter.
    formatString =
        "http://127.0.0.1:%d/%s?enc=base64&filepath=%s&apptag=%s"
            + "&name=%s&taskid=%s&type=%s&url=%s%s";

    this.taskid = taskid;
    this.other = other;
    // The one-argument URLEncoder.encode uses the platform default charset.
    this.filepath = URLEncoder.encode(filepath);
    this.filename = URLEncoder.encode(filename);
    this.apptag = apptag;
    this.type = type;
    this.cdePort = cdePort;
    // NO_WRAP keeps the Base64 text on one line so it can sit inside the query.
    base64Url = Base64.encodeToString(url.toString().getBytes(), Base64.NO_WRAP);
  }

  private String mergeUrl(String api) {
    // Every action except play goes under download/: "add" becomes "download/add", while "play" or
    // "PLAY" stays as given.
    if (!api.equalsIgnoreCase("play")) {
      api = "download/" + api;
    }
    return String.format(formatString, cdePort, api, filepath, apptag, filename,
        taskid, type, base64Url, other);
  }

  public String getAdd() {
    return mergeUrl("add");
  }

  /**
   * For example getAdd(true, 2048) appends "&filesize=2048&file_hold=1".
   */
  public String getAdd(boolean file_hold, int filesize) {
    return mergeUrl("add")
        + String.format("&filesize=%d&file_hold=%d", filesize,
            file_hold ? 1 : 0);
  }

  public String getDelete() {
    return mergeUrl("delete");
  }

  public String getDelete(boolean del_file) {
    return mergeUrl("delete") + String.format("&del_file=%d", del_file ? 1 : 0);
  }

  public String getDeleteall() {
    return mergeUrl("deleteall");
  }

  public String getDown() {
    return mergeUrl("down");
  }

  public String getOffline() {
    return mergeUrl("offline");
  }

  public String getOnline() {
    return mergeUrl("online");
  }

  public String getPause() {
    return mergeUrl("pause");
  }

  public String getPlay() {
    return mergeUrl("play");
  }

  public String getPrefer() {
    return mergeUrl("prefer");
  }

  public String getRemove() {
    return mergeUrl("remove");
  }

  public String getResume() {
    return mergeUrl("resume");
  }

  public String getUp() {
    return mergeUrl("up");
  }

}
