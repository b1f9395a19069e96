/*
 * Chooses one poster URL from a list of PosterBean by looking for exact sizes. The four arrays
 * form two tables of width and height pairs, one vertical and one horizontal, matched by index.
 * getHPoster tries the horizontal table first and getVPoster tries the vertical table first. Each
 * then tries the other table, and finally falls back to the first poster in the list.
 */
package com.letv.lesophoneclient.utils;

import app.log.LogUtil2;
import app.log.StringUtil2;

import com.letv.letvframework.servingBase.PosterBean;

import java.util.List;

public class PosterUtil {
    /**
     * The width and height arrays must be the same length within each table. The lookup reads both
     * at the same index, and the array order sets the preference.
     */
    static int[] verticalWidths = new int[]{600, 300, 150, 120, 96, 90};
    static int[] verticalHeights = new int[]{800, 400, 200, 160, 128, 120};
    static int[] horizontalWidths = new int[]{400, 320, 400, 960, 1080, 1440, 180, 400,200,180,160,132,128,120,164};
    static int[] horizontalHeights = new int[]{250, 200, 225, 540, 608, 810, 101, 300, 150,135,120, 99,96,90,92};

    /**
     * For example, if the list holds 300x400 and 320x200, this returns the 320x200 URL, while
     * getVPoster returns the 300x400 one. An empty or null list returns "".
     */
    public static String getHPoster(List<PosterBean> posters) {
        String url = getPoster(horizontalWidths, horizontalHeights, posters);
        if (!StringUtil2.isEmpty(url)) {
            return url;
        }
        url = getPoster(verticalWidths, verticalHeights, posters);
        if (!StringUtil2.isEmpty(url)) {
            return url;
        }
        if (!ListUtil.isListEmpty(posters)) {
            url = posters.get(0).getUrl();
        }
        return url;
    }

    /**
     * Both dimensions must match exactly, and the first poster in list order wins. The method
     * returns "" when nothing matches or the list is empty.
     */
    public static String getPoster(List<PosterBean> posters, int widths, int heights) {
        if (!ListUtil.isListEmpty(posters)) {
            for (PosterBean poster : posters) {
                if (poster.getWidth() == widths && poster.getHeight() == heights)
                    return poster.getUrl();
            }
        }
        return "";
    }

    public static String getVPoster(List<PosterBean> posters) {
        String url = getPoster(verticalWidths, verticalHeights, posters);
        if (!StringUtil2.isEmpty(url)) {
            return url;
        }
        url = getPoster(horizontalWidths, horizontalHeights, posters);
        if (!StringUtil2.isEmpty(url)) {
            return url;
        }
        if (!ListUtil.isListEmpty(posters)) {
            url = posters.get(0).getUrl();
        }
        return url;
    }

    /**
     * The sizes are tried in array order, and the search stops at the first size any poster has.
     * The log shows the 1-based index of that size; a match on 320x200 logs "2". If nothing
     * matches, the method returns "".
     */
    private static String getPoster(int[] tempVerticalWidths, int[] tempVerticalHeights, List<PosterBean> verticalPosters) {
        String url = "";
        for (int i = 0; i < tempVerticalWidths.length; i++) {
            url = getPoster(verticalPosters, tempVerticalWidths[i], tempVerticalHeights[i]);

            if (!StringUtil2.isEmpty(url)) {
                LogUtil2.debug("imageTest",i+1+"");
                return url;
            }
        }
        return url;
    }
}
