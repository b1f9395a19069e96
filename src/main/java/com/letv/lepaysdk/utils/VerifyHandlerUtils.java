/*
 * A single shared instance runs verification retries on the main thread. Each postVerify schedules
 * one run three seconds later; run calls onVerifyAgain and counts it but does not repost itself,
 * so each retry needs another postVerify. The state and message set beforehand are passed to
 * onVerifyStop once the count passes three.
 */
package com.letv.lepaysdk.utils;

import android.os.Handler;
import android.os.Looper;

import com.letv.lepaysdk.ELePayState;

import timber.log.Timber;

/**
 * Repeats verification on the main thread after a delay until the retry count is exceeded.
 */
public class VerifyHandlerUtils implements Runnable {

	private static final String TAG = "VerifyHandlerUtils";
	
	private Handler mHandler;
	private int mHasVerifyCount;
	private ELePayState mState;
	private String mMessage;
	
	private static final int DEFAULT_COUNT = 3;
	
	private static final int DEFAULT_DELAY = 3 * 1000;
	
	private VerifyCallback mCallback ;
	
	private static volatile VerifyHandlerUtils sInstance;
	
	private VerifyHandlerUtils() {
		mHandler = new Handler(Looper.getMainLooper());
	}
	
	/**
	 * Double-checked locking on the volatile field creates the instance once; all callers share
	 * its count, callback and handler.
	 */
	public static VerifyHandlerUtils getsInstance() {
		if (sInstance == null) {
			synchronized (VerifyHandlerUtils.class) {
				if (sInstance == null) {
					sInstance = new VerifyHandlerUtils();
				}
			}
		}
		return sInstance;
	}
	
	@Override
	public void run() {
		Timber.tag(TAG).i("Has verify: %s", mHasVerifyCount);
		// Starting from zero, runs with counts 0 to 3 call onVerifyAgain, so the fifth run stops;
		// the count then resets to zero for the next cycle.
		if (mHasVerifyCount > DEFAULT_COUNT) {
			if (mCallback != null) {
				mCallback.onVerifyStop(mState, mMessage);
			}
			mHandler.removeCallbacks(this);
			mHasVerifyCount = 0;
			return;
		}
		if (mCallback != null) {
			mCallback.onVerifyAgain();
		}
		mHasVerifyCount++;
	}
	
	public void postVerify() {
		mHandler.postDelayed(this, DEFAULT_DELAY);
	}
	
	public void setCallback(VerifyCallback callback) {
		// Replacing the callback also restarts the retry count from zero.
		mCallback = callback;
		mHasVerifyCount = 0;
	}
	
	public void setMessage(String message) {
		mMessage = message;
	}
	public void setState(ELePayState state) {
		mState = state;
	}
	
	public interface VerifyCallback {
		void onVerifyAgain();
		void onVerifyStop(ELePayState state, String message);
	}
}
