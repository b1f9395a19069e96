/*
 * Holds seven maps from string keys to SearchAreaItems plus one string-to-string map, reached only
 * through plain getters and setters. Nothing here fills, copies or checks the maps: each setter
 * stores the given reference and each getter returns it. A caller that changes a returned map
 * therefore changes the one held here, and every map is null until set. Unlike its SearchAreaItems
 * values, this class does not implement Parcelable.
 */
package com.letv.android.client.pad.domain;

import java.util.Map;

public class SubChannels implements BaseType {
	/**
	 * All seven SearchAreaItems maps have the same shape: each string key leads to one
	 * SearchAreaItems list.
	 */
	private Map<String, SearchAreaItems> orderByCidPTV;
	private Map<String, SearchAreaItems> orderByCidVRS;
	private Map<String, SearchAreaItems> orderByCid;
	private Map<String, SearchAreaItems> videoAreaByCid;
	private Map<String, SearchAreaItems> videoTimeByCid;
	private Map<String, SearchAreaItems> videoCateByCid;
	private Map<String, SearchAreaItems> videoTypeByCid;
	/**
	 * A separate string-to-string lookup, not tied to the SearchAreaItems maps.
	 */
	private Map<String, String> channelMap;
	public Map<String, String> getChannelMap() {
		return channelMap;
	}

	public void setChannelMap(Map<String, String> channelMap) {
		this.channelMap = channelMap;
	}

	public Map<String, SearchAreaItems> getOrderByCidPTV() {
		return orderByCidPTV;
	}

	public void setOrderByCidPTV(Map<String, SearchAreaItems> orderByCidPTV) {
		this.orderByCidPTV = orderByCidPTV;
	}

	public Map<String, SearchAreaItems> getOrderByCidVRS() {
		return orderByCidVRS;
	}

	public void setOrderByCidVRS(Map<String, SearchAreaItems> orderByCidVRS) {
		this.orderByCidVRS = orderByCidVRS;
	}

	public Map<String, SearchAreaItems> getOrderByCid() {
		return orderByCid;
	}

	public void setOrderByCid(Map<String, SearchAreaItems> orderByCid) {
		this.orderByCid = orderByCid;
	}

	public Map<String, SearchAreaItems> getVideoAreaByCid() {
		return videoAreaByCid;
	}

	public void setVideoAreaByCid(Map<String, SearchAreaItems> videoAreaByCid) {
		this.videoAreaByCid = videoAreaByCid;
	}

	public Map<String, SearchAreaItems> getVideoTimeByCid() {
		return videoTimeByCid;
	}

	public void setVideoTimeByCid(Map<String, SearchAreaItems> videoTimeByCid) {
		this.videoTimeByCid = videoTimeByCid;
	}

	public Map<String, SearchAreaItems> getVideoCateByCid() {
		return videoCateByCid;
	}

	public void setVideoCateByCid(Map<String, SearchAreaItems> videoCateByCid) {
		this.videoCateByCid = videoCateByCid;
	}

	public Map<String, SearchAreaItems> getVideoTypeByCid() {
		return videoTypeByCid;
	}

	public void setVideoTypeByCid(Map<String, SearchAreaItems> videoTypeByCid) {
		this.videoTypeByCid = videoTypeByCid;
	}

}
