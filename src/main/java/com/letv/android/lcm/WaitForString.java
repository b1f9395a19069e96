package com.letv.android.lcm;

import com.letv.android.lcm.utils.PushLogUtils;

/**
 * Like WaitForResult but also carries a string response, returned only when the result code is 0.
 */
class WaitForString {
	private final static int TIMEOUT = 1000*40;
	String response;
	String errorInfo;
	int result;
	private boolean done;
	
	private void setTimeoutInfo(){
		result = 2030;
		errorInfo = "time out";
	}

	synchronized void setResult(String s, int r, String e) {
		PushLogUtils.d("setResult:result="+r+",errorInfo="+e);
		response = s;
		result = r;
		errorInfo = e;
		done = true;
		notifyAll();
	}


	/**
	 * A setResult that lands before this lock is taken is kept and returned without
	 * waiting. An interrupt ends the wait early, leaving the timeout code unless a result
	 * arrived.
	 */
	String waitFor() throws PushException {
		synchronized (this) {
			try {
				if (!done) {
					setTimeoutInfo();
					wait(TIMEOUT);
				}
			}  catch (InterruptedException e) {
				PushLogUtils.w("The wait thread is interrupted.");
			}
			done = false;
		}
		PushLogUtils.d("result="+result);
		if (result == 0) {
			return response;
		} else {
			throw new PushException(result, errorInfo);
		}
	}

}
