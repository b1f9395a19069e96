/*
 * Runs doInBackground on a fresh thread per execute call, turns its return value into an
 * EcoResultBean with status and record count, and posts that bean through a Handler so
 * onPostExecute and mCallBack run on the thread that built the task. Subclasses override
 * doInBackground; the default null result reports STATUS_FAIL with count 0.
 */
package com.letv.core.leprovider;

import android.os.Handler;
import android.os.Message;

import com.letv.core.leprovider.bean.EcoResultBean;
import com.letv.core.leprovider.bean.ErrorMsgBean;

import java.util.List;

public class LetvAsyTask {

    private final Handler mHandler;
    private final int MSG_CALL_POST_EXECUTE = 1;   //call the callback method
    public ProviderCallBackInf mCallBack;

    public LetvAsyTask(ProviderCallBackInf calBack) {
        this.mCallBack = calBack;

        // The no-argument Handler binds to the constructing thread's Looper, so build this task on
        // a thread that has one, such as the main thread, or this throws.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                Object whO = msg.obj;
                if (what == MSG_CALL_POST_EXECUTE && whO != null) {
                    EcoResultBean bean = (EcoResultBean) whO;
                    onPostExecute(bean.getStatus(), bean.getResultNum(), bean);
                }
            }
        };
    }

    public Object doInBackground() {
        return null;
    }

    //result for record number
    private int generalNumByResult(Object result) {
        int number = 0;
        if (result != null) {
            if (result instanceof List) {
                List list = (List) result;
                return list.size();
            } else if (result instanceof ErrorMsgBean) {
                ErrorMsgBean errorMsgBean = (ErrorMsgBean) result;
                if (errorMsgBean.isOperateOk())
                    return 1;
            }
        }

        return number;
    }

    //result for status
    private int generalStatusByResult(Object result) {
        int status = ProviderConstants.STATUS_FAIL;
        if (result != null) {
            if (result instanceof List) {
                status = ProviderConstants.STATUS_OK;
            } else if (result instanceof ErrorMsgBean) {
                ErrorMsgBean errorMsgBean = (ErrorMsgBean) result;
                if (errorMsgBean.isOperateOk())
                    status = ProviderConstants.STATUS_OK;
            }
        }

        return status;
    }

    /**
     * set the back task
     */
    public void execute() {
        new Thread() {
            @Override
            public void run() {
                super.run();

                Object result = doInBackground();

                EcoResultBean bean = new EcoResultBean();

                int status = ProviderConstants.STATUS_FAIL;
                int number = 0;
                if (result != null) {
                    // Any list, even an empty one, is STATUS_OK; an empty list just gives number
                    // 0.
                    if (result instanceof List) {
                        status = ProviderConstants.STATUS_OK;
                        List list = (List) result;
                        number = list.size();
                        bean.setResultList(list);
                    } else if (result instanceof ErrorMsgBean) {
                        ErrorMsgBean errorMsgBean = (ErrorMsgBean) result;
                        if (errorMsgBean.isOperateOk()) {
                            status = ProviderConstants.STATUS_OK;
                            number = 1;
                        }

                        // The error bean and message are kept even on success, so callers can read
                        // errmsg either way.
                        bean.setErrorMsgBean(errorMsgBean);
                        bean.setErrorMsg(errorMsgBean.getErrmsg());
                    }

                }

                bean.setStatus(status);
                bean.setResultNum(number);

                Message message = new Message();
                message.what = MSG_CALL_POST_EXECUTE;
                message.obj = bean;
                // Delivery moves to the Handler's thread; the callback never runs on this worker.
                mHandler.sendMessage(message);
            }
        }.start();
    }

    /**
     * execute over for background task
     *
     * @param result
     */
    public void onPostExecute(int status, int collectRecordNumber, EcoResultBean result) {
        if (mCallBack != null) {
            // For List results errorMsg was never set, so the callback receives null there.
            mCallBack.onProviderCallBack(status, collectRecordNumber, result.getErrorMsg(), result);
        }
    }
}
