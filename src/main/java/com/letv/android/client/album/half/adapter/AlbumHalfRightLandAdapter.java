package com.letv.android.client.album.half.adapter;

import com.letv.android.client.album.half.AlbumHalfFragment;
import com.letv.core.bean.AlbumCardList;
import com.letv.core.bean.LetvBaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The list beside the video in landscape: the operators' picks first (the items of each operate
 * card), then the related albums and recommended videos.
 */
public class AlbumHalfRightLandAdapter extends AlbumHalfRightLandItemAdapter {

    public AlbumHalfRightLandAdapter(AlbumHalfFragment fragment, List<AlbumCardList.CmsOperateCardBean> operateCards,
            AlbumCardList.RelateCardBean relate) {
        super(fragment, join(operateCards, relate));
    }

    private static List<LetvBaseBean> join(List<AlbumCardList.CmsOperateCardBean> operateCards,
            AlbumCardList.RelateCardBean relate) {
        List<LetvBaseBean> beans = new ArrayList<>();
        if (operateCards != null) {
            for (AlbumCardList.CmsOperateCardBean card : operateCards) {
                if (card != null && card.videoList != null) {
                    beans.addAll(card.videoList);
                }
            }
        }
        if (relate != null) {
            beans.addAll(relate.relateAlbumList);
            beans.addAll(relate.recList);
        }
        return beans;
    }
}
