/*
 * Handles taps in a hot-recommendation card. A video tap opens the player with route parameters
 * built from the item and its card, and a keyword opens the search results screen. The lifecycle
 * hooks do nothing.
 */
package com.letv.lesophoneclient.module.search.presenter;

import com.letv.lesophoneclient.base.presenter.BasePresenter;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.MainHotRecommendFragment;

public class MainHotRecommendPresenter extends BasePresenter<MainHotRecommendFragment> {

    /**
     * Supplies the event id, trigger and experiment bucket attached to every video route;
     * clickVideo dereferences it, so it must not be null.
     */
    private MainCardInfoBean mainCardInfoBean;

    public MainHotRecommendPresenter(MainHotRecommendFragment view, MainCardInfoBean mainCardInfoBean) {
        this.view = view;
        this.mainCardInfoBean = mainCardInfoBean;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    public void clickVideo(MainCardInfoItemBean mainCardInfoItemBean) { //这里要跳转视频播放
        LeSoRouteParams leSoRouteParams = LeSoRouteParamsAdapters.wrapVideoMetaData(mainCardInfoItemBean, mainCardInfoBean.getEvent_id(), mainCardInfoBean.getTrigger(), mainCardInfoBean.getExperiment_bucket());
        // When the host is MainActivity, the same params are also saved in its mParams before the
        // player opens.
        if (view.getWrapActivity() instanceof MainActivity) {
            ((MainActivity) (view.getWrapActivity())).mParams = leSoRouteParams;
        }
        Route.openPlayer(view.getActivity(), leSoRouteParams);
    }

    public void openSearchResult(String keyword, boolean isVoice, String fromCode) {
        Route.openSearchResult(view.getActivity(), keyword, isVoice, fromCode);
    }

}
