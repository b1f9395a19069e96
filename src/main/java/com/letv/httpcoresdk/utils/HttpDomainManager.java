/*
 * Walks an ordered list of candidate hosts for retries. getNextDomain lazily copies the array into
 * mList and returns the entry at a cursor, pointNextDomain moves the cursor past a failed host,
 * and setAvailableDomain moves a working host to the front and resets the cursor.
 */
package com.letv.httpcoresdk.utils;

import com.letv.httpcoresdk.http.LetvHttpLog;

import java.util.ArrayList;

// IP管理
public class HttpDomainManager {

	private final String[] mDomainIps;
	private int mCurrentIpPos = 0;
	private ArrayList<String> mList;
	private String mDomainIp;

	public HttpDomainManager(String[] ips) {
		this.mDomainIps = ips;
	}

	/**
	 * 获取第一个ip地址
	 */
	public String getFirstAvailableDomain() {
		if (mList != null && mList.size() > 0) {
			return mList.get(0);
		}
		return null;
	}

	public synchronized String getNextDomain() {
		if (mDomainIps == null) {
			return null;
		}
		if (mList == null) {
			synchronized (HttpDomainManager.class) {
				mList = new ArrayList<String>();
				for (String item : mDomainIps) {
					mList.add(item);
				}
			}
		}
		if (mList.size() > mCurrentIpPos) {
			return mList.get(mCurrentIpPos);
		}
		return null;
	}

	public void pointNextDomain(String domain) {
		// The cursor advances only when the given host is the current entry, so a repeated report
		// of the same failure skips only one entry.
		if (mList != null && mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domain)) {
			mCurrentIpPos++;
			LetvHttpLog.d("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = " + (mList.size() > mCurrentIpPos ? mList.get(mCurrentIpPos) : "Over array size"));
		}
	}


	public synchronized void setAvailableDomain(String domain) {
		if (mDomainIp == null || !mDomainIp.equals(domain)) {
			if (mList != null) {
				mCurrentIpPos = 0;
				mDomainIp = domain;
				// Example: [a, b, c] with "b" becomes [b, a, c]. A host not already in the list is
				// prepended, so the list grows.
				mList.remove(domain);
				mList.add(0, domain);
			}
		}
	}

	public void initCurrentIpPos() {
		this.mCurrentIpPos = 0;
	}

}
