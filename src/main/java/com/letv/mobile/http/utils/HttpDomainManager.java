package com.letv.mobile.http.utils;

import com.letv.mobile.http.LetvHttpLog;

import java.util.ArrayList;

/**
 * @function 接口域名处理类，实现IP轮询
 */
public class HttpDomainManager {
    /**
     * Tracks the last IP marked as good, so a repeated setAvailableDomain is a no-op.
     */
    private String mDomainIp;// 最后一次成功连接的ip地址
    private volatile ArrayList<String> mList;

    private int mCurrentIpPos = 0;
    private final String[] mDomainIps;

    /**
     * Instantiates a new Http domain manager.
     *
     * @param domainIps the domain ips
     */
    public HttpDomainManager(String[] domainIps) {
        super();
        mDomainIps = domainIps;
    }

    /**
     * Gets first available domain.
     *
     * @return the first available domain
     */
    public String getFirstAvailableDomain() {
        if (mList != null && mList.size() > 0) {
            return mList.get(0);
        }
        return null;
    }

    /**
     * Gets next domain.
     *
     * @return the next domain
     */
    public synchronized String getNextDomain() {
        if (mDomainIps == null) {
            return null;
        }
        if (mList == null) {
            synchronized (HttpDomainManager.class) {
                if (mList == null) {
                    ArrayList<String> list = new ArrayList<String>();
                    int length = mDomainIps.length;
                    for (int i = 0; i < length; i++) {
                        list.add(mDomainIps[i]);
                    }
                    mList = list;
                }
            }
        }
        if (mList.size() > mCurrentIpPos) {
            return mList.get(mCurrentIpPos);
        }
        return null;
    }

    /**
     * Point next domain.
     *
     * @param domainIp the domain ip
     */
    public void pointNextDomain(String domainIp) {
        // Advances only if domainIp is the current entry, so stale failure reports for another IP
        // do not skip candidates.
        if (mList != null && mList.size() > mCurrentIpPos && mList.get(mCurrentIpPos).equals(domainIp)) {
            mCurrentIpPos += 1;
            LetvHttpLog.Log("Http retry pointNextDomain pos = " + mCurrentIpPos + " domain = "
                    + ((mList.size() > mCurrentIpPos) ? mList.get(mCurrentIpPos) : "Over array size"));
        }
    }

    /**
     * Set the domain ip which could be used recently
     *
     * @param domainIp the domain ip
     */
    public synchronized void setAvailableDomain(String domainIp) {
        if (mDomainIp != null && mDomainIp.equals(domainIp)) {
            return;
        }
        if (mList != null) {
            mCurrentIpPos = 0;
            mDomainIp = domainIp;
            mList.remove(domainIp);
            mList.add(0, domainIp);
        }
    }

    /**
     * Init current ip pos.
     */
    public void initCurrentIpPos() {
        mCurrentIpPos = 0;
    }

}
