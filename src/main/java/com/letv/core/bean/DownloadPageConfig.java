package com.letv.core.bean;

/**
 * How the download page lists an album's episodes: the style (1 grid, 2 list, 3 by period), how
 * many pages of 50 episodes, and how many episodes in all. sConfig is the one the page shows now.
 */
public class DownloadPageConfig implements LetvBaseBean {
    public static DownloadPageConfig sConfig = new DownloadPageConfig();

    public int mCurrentStyple;
    public int pageNum;
    public int total;
}
