/*
 * Base TimerTask that runs a subclass's dojob unless a run is already active, and prints any
 * exception so it does not escape the timer thread.
 */
package com.letv.yys.flow.sdk.schedule;

import java.util.TimerTask;

public abstract class ScheduleBean extends TimerTask {

	/**
	 * Static, so one flag is shared across all subclasses.
	 */
	private static boolean isRunning = false;
	
	public abstract void dojob();

	public void run(){
		if(isRunning){
			return;
		}
		isRunning = true;
		try {
			dojob();
		} catch (Exception e) {
			e.printStackTrace();
		}
		isRunning = false;
	}
	
	
}
