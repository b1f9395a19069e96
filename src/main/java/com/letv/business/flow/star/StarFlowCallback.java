package com.letv.business.flow.star;

import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.PlayVoteListBean.PlayVoteResultBean;
import com.letv.core.bean.StarInfoBean;

/**
 * Answers of the star requests that StarFlow sends.
 */
public interface StarFlowCallback {

    /**
     * The request that failed on the network.
     */
    enum StarFollowType {
        FOLLOW, FOLLOW_STATUS
    }

    void onVoteSuccess(PlayVoteResultBean resultBean);

    void onStarSuccess(StarInfoBean starBean);

    /**
     * @param mapBean star id to follow state, 1 followed
     */
    void onAskFollowStatusList(FollowStatusMapBean mapBean);

    void onAskFollowStatus(boolean isFollow);

    /**
     * @param status the state asked for, 0 unfollow, 1 follow
     */
    void onStarFollow(boolean netSuccess, int status);

    void netError(StarFollowType type);
}
