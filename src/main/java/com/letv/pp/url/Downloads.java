package com.letv.pp.url;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.letv.pp.func.Func;
import com.letv.pp.func.LogTool;
import com.letv.pp.service.LeService;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class Downloads {

  private static final String TAG = "Downloads";
  /**
   * Shared cache rebuilt by getItemInfoList and searched by getItemOfTaskid; add does not put its
   * item here.
   */
  private final List<ItemInfo> mItemInfoList = new ArrayList<ItemInfo>();
  private final String mServiceHost = "http://127.0.0.1:";
  private final long mServicePort;
  /**
   * Holds six slots filled by ItemInfo.getUrlString: action, taskid, filepath, file name, Base64
   * url and other.
   */
  private final String mFormatUrl;

  /**
   * Inner, non-static class, so its URLs use the port and format string of the Downloads instance
   * that created it.
   */
  public class ItemInfo {

    public String taskId = "";
    public String fileName = "";
    public String filePath = "";
    public String appTag;
    private String base64Url = "";
    public String fileExt;
    public double progress;
    public long size;
    public long finishedSize;
    public long downloadRate;
    public int errorCode;

    public int state;
    public String stateName;
    private String other = "";
    public String url;
    public String filePathTemp;
    public int priority;
    public String createTime;
    public int removedState;

    /**
     * 获取播放地址
     */
    public String getPlayUrl() {
      // Fills taskid, encoded path and name, the url field as set by getItemInfoList, and other;
      // appTag is concatenated in directly.
      return String.format(mServiceHost + mServicePort
          + "/play?&taskid=%s&enc=base64&filepath=%s&apptag=" + appTag
          + "&filename=%s&url=%s%s", taskId, Uri.encode(filePath), Uri.encode(fileName), url, other);
    }

    private String getUrlString(String api) {
      // Arguments follow mFormatUrl's slot order; path and name are URI-encoded here, so callers
      // pass them raw.
      String url = String.format(mFormatUrl, api,
          taskId, Uri.encode(filePath), Uri.encode(fileName), base64Url, other);
      return url.trim();
    }

    /**
     * 删除文件和任务
     */
    public boolean delete() {
      // Each action counts as done only on HTTP 200; a failed or interrupted request yields 0 and
      // so false.
      return cdeHttpDoGet(getUrlString("delete")) == 200;
    }

    /**
     * 删除所有任务
     */
    public boolean deleteall() {
      return cdeHttpDoGet(getUrlString("deleteall")) == 200;
    }

    /**
     * 降低优先级
     */
    public boolean down() {
      return cdeHttpDoGet(getUrlString("down")) == 200;
    }

    /**
     * 暂停任务
     */
    public boolean pause() {
      return cdeHttpDoGet(getUrlString("pause")) == 200;
    }

    /**
     * 优先下载
     */
    public boolean prefer() {
      return cdeHttpDoGet(getUrlString("prefer")) == 200;
    }

    /**
     * 删除任务
     */
    public boolean remove() {
      return cdeHttpDoGet(getUrlString("remove")) == 200;
    }

    /**
     * 开始任务
     */
    public boolean resume() {
      return cdeHttpDoGet(getUrlString("resume")) == 200;
    }

    /**
     * 上升优先级
     */
    public boolean up() {
      return cdeHttpDoGet(getUrlString("up")) == 200;
    }
  }

  /**
   * Sends a GET on a new thread and blocks on join, so the status read afterwards is the one the
   * worker wrote; the one-element array lets the anonymous Runnable store a result the outer
   * method can return.
   */
  private int cdeHttpDoGet(final String cdeUrl) {
    LogTool.d(TAG, "cdeHttpDoGet. downloads httpUrl(%s)", cdeUrl);
    // Stays 0 if the URI is invalid, the request throws, or the join is interrupted.
    final int[] mStatusCode = {0};

    Thread thread = new Thread(new Runnable() {
      public void run() {
        HttpClient httpCLient = new DefaultHttpClient();
        try {
          URI uri = new URI(cdeUrl);
          HttpGet get = new HttpGet(uri);
          HttpResponse response = null;
          response = httpCLient.execute(get);
          mStatusCode[0] = response.getStatusLine().getStatusCode();
        } catch (Exception e) {
          LogTool.e(TAG, "cdeHttpDoGet. " + e.toString());
        } finally {
          // Shutting down in finally releases the client's connections whether or not the request
          // succeeded.
          httpCLient.getConnectionManager().shutdown();
        }
      }
    });
    thread.start();
    try {
      thread.join();
      if (mStatusCode[0] != 200) {
        LogTool.d(TAG, "cdeHttpDoGet. httpGet code(%s)", mStatusCode[0]);
      }
    } catch (InterruptedException e) {
      LogTool.e(TAG, "cdeHttpDoGet. " + e.toString());
    }
    return mStatusCode[0];
  }

  public Downloads(long servicePort, String appTag, String apphead) {
    mServicePort = servicePort;
    // This constructor names the file parameter "filename", while the LeService constructor uses
    // "name".
    mFormatUrl =
        mServiceHost + servicePort
            + "/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s"
            + "&apptag=" + appTag + "&filename=%s&url=%s%s";
  }

  public Downloads(LeService leService, String appTag, String apphead) {
    mServicePort = leService.getServicePort();
    mFormatUrl =
        mServiceHost + mServicePort
            + "/download/%s?file_hold=1&taskid=%s&enc=base64&filepath=%s"
            + "&apptag=" + appTag + "&name=%s&url=%s%s";
  }

  public boolean add(String url, String filePath, String fileName, String other) {
    // An empty or null url sends nothing and returns false.
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    ItemInfo itemInfo = null;
    try {
      itemInfo = new ItemInfo();
      // The "format=1" and "expect=1" substrings are removed before encoding, e.g.
      // "a.m3u8?format=1&b=2" becomes "a.m3u8?&b=2".
      itemInfo.base64Url =
          Base64.encodeToString(
              url.replace("format=1", "").replace("expect=1", "").toString()
                  .getBytes(), Base64.NO_WRAP);
      if (TextUtils.isEmpty(other)) {
        other = "";
      } else {
        // A taskid entry in the map parsed from other replaces the empty default taskId.
        String taskId = (String) Func.parseParams(other).get("taskid");
        if (!TextUtils.isEmpty(taskId)) {
          itemInfo.taskId = taskId;
        }
      }
      // A URL containing "m3u8" past its first character adds "&mediatype=m3u8"; "&params=" always
      // ends the query.
      itemInfo.other =
          other + ((url.indexOf("m3u8") > 0) ? "&mediatype=m3u8" : "")
              + "&params=";
      itemInfo.filePath = filePath;
      itemInfo.fileName = fileName;
    } catch (Exception e) {
      LogTool.e(TAG, "add. " + e.toString());
    }
    return cdeHttpDoGet(itemInfo.getUrlString("add")) == 200;
  }

  public List<ItemInfo> getItemInfoList() {
    // One-element array so the worker thread can hand back the response body.
    final String[] jsonStrings = {null}; // 结果字符串
    // 1,查询下载任务信息
    Thread thread = new Thread(new Runnable() {
      public void run() {
        String httpUrl = mServiceHost + mServicePort + "/state/downloads?format=json";
        jsonStrings[0] = Func.doHttpGet(httpUrl, true, 5, 5);
      }
    });
    thread.start();
    try {
      thread.join();
      LogTool.d(TAG, "getItemInfoList. get cde download json data(%s)",
          jsonStrings[0]);
      // A missing response returns null and leaves the previous list untouched.
      if (jsonStrings[0] == null) {
        return null;
      }
    } catch (Exception e) {
      LogTool.e(TAG, "getItemInfoList. " + e.toString());
    }

    // 2,解析下载任务信息
    mItemInfoList.clear();
    try {
      JSONObject json = new JSONObject(jsonStrings[0]);
      // Expects {"state":{"resources":[...]}}; a missing key or wrong type in any resource throws,
      // and the method returns null with the list only partly rebuilt.
      JSONArray resources =
          json.getJSONObject("state").getJSONArray("resources");
      for (int i = 0; i <= resources.length() - 1; i++) {
        JSONObject resource = resources.getJSONObject(i);
        ItemInfo itemInfo = getItemOfTaskid(resource.getString("taskid"));
        if (itemInfo == null) {
          itemInfo = new ItemInfo();
          mItemInfoList.add(itemInfo);
        }
        itemInfo.appTag = resource.getString("app_tag");
        itemInfo.taskId = resource.getString("taskid");
        itemInfo.fileName = resource.getString("filename");
        itemInfo.fileExt = resource.getString("fileext");
        itemInfo.state = resource.getInt("state");
        itemInfo.stateName = resource.getString("state_name");
        itemInfo.url = resource.getString("url");
        itemInfo.filePathTemp = resource.getString("filepath_tmp");
        itemInfo.filePath = resource.getString("filepath");
        itemInfo.errorCode = resource.getInt("error_code");
        itemInfo.progress = resource.getDouble("progress");
        itemInfo.downloadRate = resource.getLong("download_rate");
        itemInfo.size = resource.getLong("size");
        itemInfo.finishedSize = resource.getLong("finished_size");
        itemInfo.createTime = resource.getString("create_time");
        itemInfo.removedState = resource.getInt("removed_state");
      }
      // The shared field itself is returned, so the next call clears and refills what callers
      // hold.
      return mItemInfoList;
    } catch (Exception e) {
      LogTool.e(TAG, "getItemInfoList. " + e.toString());
      return null;
    }
  }

  public ItemInfo getItemOfTaskid(String taskId) {
    if (TextUtils.isEmpty(taskId)) {
      return null;
    }
    // Linear search; the first item whose taskId matches exactly is returned.
    for (ItemInfo itemInfo : mItemInfoList) {
      if (itemInfo.taskId.equals(taskId)) {
        return itemInfo;
      }
    }
    return null;
  }
}
