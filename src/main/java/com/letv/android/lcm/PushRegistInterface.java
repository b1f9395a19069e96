/*
 * Package-private contract for the registration engine that LetvPushManager delegates to. The
 * blocking request methods return an app id, a state or device string, or a success flag, and
 * report failures as PushException. The on...Receive methods take a result broadcast's bundle and
 * its code, which is -2 when the broadcast carries none.
 */
package com.letv.android.lcm;

import android.os.Bundle;

import java.util.List;

interface PushRegistInterface {

	public  String register(String key, String secret) throws PushException;
	
	public  String register(String appKey, String appSecretKey, String topics) throws PushException;

	public  String register(String appKey, List<String> topics) throws PushException;

	public  String register(List<String> topics) throws PushException;
	
	public  boolean unRegister(String appId, String appKey) throws PushException;
	
	public  boolean unRegister() throws PushException;

	public  boolean unRegister(String appId) throws PushException;
	
	public  void onRegistReceive(Bundle bundle, int code);

	void onGetDeviceIdReceive(Bundle bundle, int code);
	
	public  void onUnRegistReceive(Bundle bundle, int code);

	public  boolean bindUser(String userId) throws PushException;
	
	public  boolean unbindUser() throws PushException;
	
	public String getDeviceId() throws PushException;
	
	/**
	 * LetvPushManager passes an app id into this parameter and those of pause and resume.
	 */
	public  String getAppState(String msgId) throws PushException;	
	
	public  boolean pause(String msgId) throws PushException;	
	
	public  boolean resume(String msgId) throws PushException;	
	
	void onPauseReceive(Bundle bundle, int code);
	
	void onResumeReceive(Bundle bundle, int code);	
	
	void onBindReceive(Bundle bundle, int code);
	
	void onGetAppStateReceive(Bundle bundle, int code);

}
