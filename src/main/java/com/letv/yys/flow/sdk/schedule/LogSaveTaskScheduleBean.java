/*
 * Timer task whose job is to post the cached client logs by calling ClientLogUtil.sendLog.
 */
package com.letv.yys.flow.sdk.schedule;

import com.letv.yys.flow.sdk.utils.ClientLogUtil;

public class LogSaveTaskScheduleBean extends ScheduleBean {
	@Override
	public void dojob() {
		ClientLogUtil.sendLog();
	}

}
