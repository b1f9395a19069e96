/*
 * Subscribes an app to topics, unsubscribes it and queries its topics through the push service,
 * blocking the calling thread for each reply. Each call builds an ACTION_SERVICE_PUSH intent for
 * the stored component, adds pkg, app_id, topic and an extra_push operation code, calls
 * startService, and waits on that operation's waiter. The waiter is filled by the matching
 * onXReceive callback or, after 40 seconds, set to code 2030. subscribe and unsubscribe return
 * true on code 0, querySubscribe returns the service's "topics" string, and any nonzero code is
 * thrown as PushException with its error text.
 */
package com.letv.android.lcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.letv.android.lcm.utils.PushLogUtils;
import com.letv.android.lcm.utils.PushSystemUtils;

public class SubscribeEngine implements SubscribeInterface{
	
	private final Context context;
	ComponentName component;
	LetvPushManager manager;
	
	SubscribeEngine(Context c) {
		this.context = c;
		component = PushSystemUtils.getPushComp();
	}
	
	private final WaitForResult subscribeWait = new WaitForResult();
	private final WaitForResult unSubscribeWait = new WaitForResult();
	private final WaitForString querySubWait = new WaitForString();
	
	/**
	 * The reg id is read only for the log line; subscribe's result depends on the code alone.
	 */
	public void onSubscribeReceive(Bundle b, int resultCode){
		String errorInfo = "";

		if(resultCode !=0)
		{
			errorInfo = b.getString("value_error_info");
		}
		
		String regId = b.getString("value_regid");
		subscribeWait.setResult(resultCode, errorInfo);
		PushLogUtils.d("onSubscribeReceive:regID=" + regId);
	}
	
	public void onQuerySubscribeReceive(Bundle b, int resultCode){
		String errorInfo = "";

		if(resultCode !=0)
		{
			errorInfo = b.getString("value_error_info");
		}
		
		// Topics are passed along even on failure, where the waiter throws and they are discarded.
		String topics = b.getString("topics");
		querySubWait.setResult(topics, resultCode, errorInfo);
		PushLogUtils.d("onQuerySubscribeReceive:topics=" + topics);
	}
	
	public void onUnSubscribeReceive(Bundle b, int resultCode){
		String errorInfo = "";

		if(resultCode !=0)
		{
			errorInfo = b.getString("value_error_info");
		}
		
		unSubscribeWait.setResult(resultCode, errorInfo);
		PushLogUtils.d("onUnSubscribeReceive:result=" + resultCode);
	}
	
	
	public boolean subscribe(String appId, String topic) throws PushException{
		Intent i = subscribeBefore();
		subscribeWrap(i,appId,topic);
		return subscribeAfter(i);
	}
	
	private Intent subscribeBefore() throws PushException{
		// The run check comes before the intent is built, so a failing check sends nothing.
		PushSystemUtils.checkRunBefore(context);
    	Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
    	i.setComponent(component);
		return i;
	}

    void subscribeWrap(Intent i,String appId,String topic)
	{   
    	PushLogUtils.d("subscribe:appId="+appId+"\ntopic="+topic);
		i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_SUBSCRIBE");
		i.putExtra("pkg", context.getPackageName());
		i.putExtra("app_id", appId);
		i.putExtra("topic", topic);
	}
    
    private boolean subscribeAfter(Intent i) throws PushException {
		// A reply that arrives before waitFor locks the waiter is kept by its flag and not lost.
		context.startService(i);
		boolean result = subscribeWait.waitFor();
		return result;
	}
    
	
	public boolean unsubscribe(String appId, String topic) throws PushException{
		Intent i = unSubscribeBefore();
		unsubscribeWrap(i,appId,topic);
		return unSubscribeAfter(i);
	}
	
	private Intent unSubscribeBefore() throws PushException{
		PushSystemUtils.checkRunBefore(context);
    	Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
    	i.setComponent(component);
		return i;
	}

    void unsubscribeWrap(Intent i,String appId,String topic)
	{
    	PushLogUtils.d("unsubscribe:appId="+appId+"\ntopic="+topic);
		i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_UNSUBSCRIBE");
		i.putExtra("pkg", context.getPackageName());
		i.putExtra("app_id", appId);
		i.putExtra("topic", topic);
	}
	
    private boolean unSubscribeAfter(Intent i) throws PushException {
		context.startService(i);
		boolean result = unSubscribeWait.waitFor();
		return result;
	}
	
	/**
	 * Returns the raw "topics" string as the service sent it, or null if the reply bundle had no
	 * such key.
	 */
	public String querySubscribe(String appId) throws PushException{
		Intent i = querySubscribeBefore();
		querySubscribeWrap(i,appId);
		return querySubscribeAfter(i);
	}
	
	private Intent querySubscribeBefore() throws PushException{
		PushSystemUtils.checkRunBefore(context);
    	Intent i = new Intent("com.stv.stvpush.ACTION_SERVICE_PUSH");
    	i.setComponent(component);
    	// Of the three subscribe requests, only the query carries an sdk_version extra.
    	i.putExtra("sdk_version",
                LetvPushManager.getSdkVersion());
		return i;
	}

    void querySubscribeWrap(Intent i,String appId)
	{   
    	PushLogUtils.d("unsubscribe:appId="+appId);
		i.putExtra("extra_push", "com.stv.stvpush.EXTRA_VALUE_QUERY_TOPIC");
		i.putExtra("pkg", context.getPackageName());
		i.putExtra("app_id", appId);
	}
    
	private String querySubscribeAfter(Intent i) throws PushException {
		context.startService(i);
		String result = querySubWait.waitFor();
		return result;
	}

	
}
