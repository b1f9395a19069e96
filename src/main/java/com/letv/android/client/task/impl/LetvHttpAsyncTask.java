/*
 * Runs an HTTP load on the shared pool, with an optional local-data step, and routes the outcome
 * to overridable callbacks on the main thread. start calls onPreExecute and queues the task. run
 * delivers local data via loadLocalData and loadLocalDataComplete, checks connectivity, then calls
 * doInBackground and dispatches the returned LetvDataHull by its data type code. While
 * isLocalSucceed is true, error callbacks are withheld. The hull, message and error code are kept
 * for getErrorString and the getters.
 */
package com.letv.android.client.task.impl;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.letv.component.core.async.LetvBaseTaskImpl;
import com.letv.android.client.pad.http.LetvHttpAsyncTaskInterface;
import com.letv.core.utils.LetvLogApiTool;
import com.letv.core.bean.LetvBaseBean;
import com.letv.http.bean.LetvDataHull;

/**
 * 网络请求任务类
 */
public abstract class LetvHttpAsyncTask<T extends LetvBaseBean> extends LetvBaseTaskImpl implements
        LetvHttpAsyncTaskInterface<T> {

    /**
     * Set true on the worker as soon as local data is non-null, then overwritten on the main
     * thread with loadLocalDataComplete's return. Runnables reach the main handler in posting
     * order, so that value is in place before the later callbacks read it.
     */
    private boolean isLocalSucceed = false;
    /**
     * The last response from doInBackground, kept for the no-argument getErrorString and for
     * DataError on the exception path.
     */
    private LetvDataHull<T> hull = null;
    /**
     * Copied from the hull on the main thread just before the result callbacks run, so getMessage
     * and getErrCode work inside them.
     */
    private String message;
    private int errcode;
    protected Context context;
    private Handler handler;

    public LetvHttpAsyncTask(Context context) {

        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    private void postUI(Runnable r) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            handler.post(r);
        } else {
            r.run();
        }
    }

    /**
     * Builds url=..&status=..&ut=.. from a three-element array; any other length keeps dashes for
     * all three but still adds the status suffix. Empty values and the literal text null become
     * dashes, and status gets _errMsg, or _- when errMsg is -1. Example: {"u", "", "1200"} with 5
     * gives url=u&status=-_5&ut=1200; a null array gives url=-&status=-&ut=- with no suffix.
     */
    public String getErrorString(String[] errInfo, int errMsg) {
        String url = "-";
        String status = "-";
        String ut = "-";
        if (errInfo != null) {
            if (errInfo.length == 3) {
                url = errInfo[0];
                status = errInfo[1];
                ut = errInfo[2];
            }

            if (TextUtils.isEmpty(status) || status.equals("null")) {
                status = "-";
            }

            if (TextUtils.isEmpty(ut) || ut.equals("null")) {
                ut = "-";
            }
            if (errMsg != -1) {
                status += "_" + errMsg;
            } else {
                status += "_" + "-";
            }
        }
        return "url=" + url + "&status=" + status + "&ut=" + ut;
    }

    /**
     * Same format as the two-argument form, read from the stored hull; before any response, or
     * without error info, every field is a dash with no suffix.
     */
    public String getErrorString() {
        String url = "-";
        String status = "-";
        String ut = "-";
        if (hull != null && hull.getErrorInfo() != null) {
            String[] errInfo = hull.getErrorInfo();
            if (errInfo.length == 3) {
                url = errInfo[0];
                status = errInfo[1];
                ut = errInfo[2];
            }

            if (TextUtils.isEmpty(status) || status.equals("null")) {
                status = "-";
            }

            if (TextUtils.isEmpty(ut) || ut.equals("null")) {
                ut = "-";
            }
            if (hull.getErrMsg() != -1) {
                status += "_" + hull.getErrMsg();
            } else {
                status += "_" + "-";
            }
        }
        return "url=" + url + "&status=" + status + "&ut=" + ut;
    }

    /**
     * True only when an active network reports itself available; a null context, or any exception
     * while reading the connectivity service, gives false.
     */
    public boolean hasNet() {
        boolean hasNet = false;
        if (context == null) {
            hasNet = false;
        } else {

            ConnectivityManager connectivity = null;
            NetworkInfo networkInfo = null;

            try {
                connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                networkInfo = connectivity.getActiveNetworkInfo();

            } catch (Exception e) {
                e.printStackTrace();
                hasNet = false;
                return hasNet;
            }
            if (networkInfo != null && networkInfo.isAvailable()) {
                hasNet = true;
            }
        }
        return hasNet;
    }

    @Override
    public final boolean run() {
        try {
            if (!isCancel) {
                // Local data is read on the worker thread. A non-null result marks local success
                // at once, so a no-network report posted after it already sees that flag.
                final T t = loadLocalData();
                if (t != null) {
                    this.isLocalSucceed = true;
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            isLocalSucceed = loadLocalDataComplete(t);
                        }
                    });
                }
            }
            // Without a network the task cancels itself and reports netNull only if no local data
            // was shown; doInBackground never runs.
            if (!hasNet()) {
                cancel();
                postUI(new Runnable() {
                    @Override
                    public void run() {
                        if (!isLocalSucceed) {
                            netNull();
                        }
                    }
                });
                return true;
            }
            if (!isCancel) {
                final LetvDataHull<T> dataHull = doInBackground();
                this.hull = dataHull;
                // The third error-info element is parsed as an integer and compared with the
                // configured timeout times 1000. Example: a timeout of 2.5 gives 2500, so 3000
                // posts DataError and 2000 does not; a non-numeric value is printed and ignored.
                if (hull != null && hull.getErrorInfo() != null && hull.getErrorInfo().length == 3) {
                    final String errInfo = hull.getErrorInfo()[2];
                    if (!TextUtils.isEmpty(errInfo)) {
                        postUI(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int errTime = Integer.parseInt(errInfo);
                                    double timeOut = LetvLogApiTool.getInstance().getTimeOutValue();
                                    if (errTime > (int) (timeOut * 1000.00)) {
                                        DataError();
                                    }
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                    }
                }
                if (!isCancel) {
                    postUI(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Marked cancelled before dispatching, and cancel is called once
                                // the callbacks finish.
                                isCancel = true;
                                // A null hull counts as a failed load with update id 0, reported
                                // only if no local data was shown.
                                if (dataHull == null) {
                                    if (!isLocalSucceed) {
                                        netErr(0, null);
                                    }
                                } else {
                                    message = dataHull.getMessage();
                                    errcode = dataHull.getErrMsg();

                                    // 按数据类型码分发结果
                                    if (dataHull.getDataType() == 259) {
                                        // Type 259 delivers the entity and update id to
                                        // onPostExecute, whether or not local data was shown.
                                        onPostExecute(dataHull.getUpdataId(), dataHull.getDataEntity());
                                    } else if (dataHull.getDataType() == 263
                                            || dataHull.getDataType() == 257) {
                                        // Types 263 and 257 call dataNull unless local data was
                                        // shown, and call DataError in every case.
                                        if (!isLocalSucceed) {
                                            dataNull(dataHull.getUpdataId(), message);
                                        }
                                        DataError();
                                    } else if (dataHull.getDataType() == 265) {
                                        noUpdate();
                                    } else {
                                        // Any type not listed is treated as a failed load: netErr
                                        // unless local data was shown, then DataError.
                                        if (!isLocalSucceed) {
                                            netErr(dataHull.getUpdataId(), message);
                                        }
                                        DataError();
                                    }
                                }
                                cancel();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            // Any exception on the worker posts netErr(0, null) regardless of local success, plus
            // DataError when a hull was already stored.
            e.printStackTrace();
            postUI(new Runnable() {
                @Override
                public void run() {
                    try {
                        netErr(0, null);
                        if (hull != null) {
                            DataError();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        return true;
    }

    public final void start() {
        // onPreExecute runs on the calling thread; a false return marks the task cancelled and
        // posts preFail, yet the task is still queued. There run skips the local and request steps
        // but still checks connectivity.
        isCancel = !onPreExecute();

        if (isCancel) {
            postUI(new Runnable() {
                @Override
                public void run() {
                    preFail();
                }
            });
        }

        mThreadPool.addNewTask(this);
    }

    /**
     * 本地缓存读取
     */
    public T loadLocalData() {
        // By default there is no local data, so run goes straight to the connectivity check.
        return null;
    }

    /**
     * 本地数据加载完成
     */
    public boolean loadLocalDataComplete(T t) {
        // Returning false resets isLocalSucceed, so a subclass that supplies local data without
        // overriding this still gets the error callbacks.
        return false;
    }

    /**
     * 任务开始之前
     */
    @Override
    public boolean onPreExecute() {
        return true;
    }

    /**
     * 任务开始执行失败
     */
    public void preFail() {
    }

    /**
     * 无网络
     */
    public void netNull() {
    }

    /**
     * 数据错误
     */
    public void DataError() {
    }

    /**
     * 服务器端数据为空
     */
    public void dataNull(int updataId, String message) {
    }

    /**
     * 加载失败
     */
    public void netErr(int updataId, String message) {

    }

    /**
     * 数据无更新
     */
    public void noUpdate() {

    }

    /**
     * Stays 0 until a non-null hull has been dispatched.
     */
    public int getErrCode() {
        return errcode;
    }

    public String getMessage() {
        return message;
    }

    public boolean isLocalSucceed() {
        return isLocalSucceed;
    }

}
