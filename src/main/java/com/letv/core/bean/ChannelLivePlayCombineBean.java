package com.letv.core.bean;

/**
 * 直播相关api,返回Bean
 */

public class ChannelLivePlayCombineBean extends LivePlayCombineBean {
	/**
	 * Adds channel details on top of the combined live play result.
	 */
	public LiveBeanLeChannel channelInfo;
}
