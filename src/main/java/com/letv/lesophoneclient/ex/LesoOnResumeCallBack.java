package com.letv.lesophoneclient.ex;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.MotionEvent;

public interface LesoOnResumeCallBack {
	/**
	 * 悬浮窗的销毁策略
	 * 
	 * @return
	 */
	public abstract boolean onHideFloat(MotionEvent event);

	/**
	 * 这个接口用于处理onResume进入时的各种操作
	 * 
	 * @param act 
	 */
	public abstract void onResumeLego(Activity act);
	/**
	 * 用于activity的返回功能
	 * 
	 * @param keyCode
	 * @param event
	 * @return true 返回事件被lego消费，不走系统back方法，false，则走系统返回事件
	 */
	public abstract boolean backEvent(int keyCode, KeyEvent event);
	/***
	 * lego模块的数据清理
	 */
	public abstract void clearFloat();

}
