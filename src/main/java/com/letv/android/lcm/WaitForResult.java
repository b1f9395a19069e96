package com.letv.android.lcm;

import com.letv.android.lcm.utils.PushLogUtils;

/**
 * Single-slot rendezvous between a caller blocked in waitFor and a callback calling setResult.
 */
class WaitForResult {
	private final static int TIMEOUT = 1000*40;
	String errorInfo;
	int result;
	private boolean hasResult;

	private void setTimeoutInfo(){
		result = 2030;
		errorInfo = "time out";
	}
	
	synchronized void setResult(int r, String e) {
		result = r;
		errorInfo = e;
		hasResult = true;
		notifyAll();
	}

	/**
	 * The timeout code is set under the lock when no result has arrived, so if no setResult arrives within 40 seconds or
	 * the wait is interrupted, 2030 "time out" is thrown.
	 */
	boolean waitFor() throws PushException {
		synchronized (this) {
			long deadline = System.currentTimeMillis() + TIMEOUT;
			long remaining = TIMEOUT;
			try {
				while (!hasResult && remaining > 0) {
					wait(remaining);
					remaining = deadline - System.currentTimeMillis();
				}
			} catch (InterruptedException e) {
				PushLogUtils.w("The wait thread is interrupted.");
			}
			if (!hasResult) {
				setTimeoutInfo();
			}
			hasResult = false;
		}
		PushLogUtils.d("result="+result);
		if (result == 0) {
			return true;
		} else {
			throw new PushException(result, errorInfo);
		}
	}

}
