/*
 * Holds the lite build's play switch, cloud-drive switch and a list of forbidden video ids; each
 * accessor reads or writes one field with no checks.
 */
package com.letv.core.lite;

import com.letv.core.bean.LetvBaseBean;

import java.util.List;

/**
 * 精简版
 */
public class LitePlaySwitchBean implements LetvBaseBean {
    // 播放开关
    private int mEnablePlay;
    // 网盘开关
    private int mEnableYunpan;
    // 禁用VID列表
    private List<Long> mListForbiddenVids;

    public int getmEnablePlay() {
        return mEnablePlay;
    }

    public int getmEnableYunpan() {
        return mEnableYunpan;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up here; it is null
     * until the setter runs.
     */
    public List<Long> getmListForbiddenVids() {
        return mListForbiddenVids;
    }

    public void setmEnablePlay(int enablePlay) {
        mEnablePlay = enablePlay;
    }

    public void setmEnableYunpan(int enableYunpan) {
        mEnableYunpan = enableYunpan;
    }

    public void setmListForbiddenVids(List<Long> listForbiddenVids) {
        mListForbiddenVids = listForbiddenVids;
    }

    @Override
    public String toString() {
        return "LitePlaySwitchBean{" + "mEnablePlay=" + mEnablePlay + ", mEnableYunpan=" + mEnableYunpan + ", mListForbiddenVids="
                + mListForbiddenVids + '}';
    }
}
