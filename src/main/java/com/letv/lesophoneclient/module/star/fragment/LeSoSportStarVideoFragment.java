/*
 * Fragment that shows one star's videos in a grid and loads further pages when the list reaches
 * its bottom. newIntance packs the first page, the wd query and the tab height into arguments.
 * onCreate copies them, onBindView builds the grid, and loadData attaches the adapter. A bottom
 * signal calls fetchVideo, which asks the presenter for page mNextPageNum. onRequestSuccess
 * appends the results and advances the counter. Scroll deltas are forwarded to an outside
 * listener, and backToTop smooth-scrolls the grid to its top.
 */
package com.letv.lesophoneclient.module.star.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.callback.BackToTopListener;
import com.letv.lesophoneclient.base.callback.OnRcvScrollStubListener;
import com.letv.lesophoneclient.base.decoration.SpacesItemDecoration;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.common.route.LeSoRouteParamsAdapters;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.star.adapter.SportStarVideoGridAdapter;
import com.letv.lesophoneclient.module.star.callback.OnRecyclerViewScrolledListener;
import com.letv.lesophoneclient.module.star.model.SportStarHotWork;
import com.letv.lesophoneclient.module.star.model.SportVideo;
import com.letv.lesophoneclient.module.star.presenter.LeSoSportStarVideoPresenter;
import com.letv.lesophoneclient.utils.RecyclerViewUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;

import java.util.ArrayList;

public class LeSoSportStarVideoFragment extends BaseFragment<LeSoSportStarVideoPresenter> implements OnItemClickListener<SportVideo>, NetStateViewImpl.OnReloadRequestListener, BackToTopListener {
    public static final String WD = "wd";
    public static final String SEARCH_VIDEO_LIST = "SearchVideoList";

    private static final String SPORT_STAR_DETAIL_LAYOUT_WITH_TAB_HEIGHT = "SportStarDetailLayoutWithTabHeight";
 private GridLayoutManager mGridLayoutManager;
 private ArrayList<SportVideo> mSearchVideoList;
 private SportStarVideoGridAdapter mGridAdapter;
 private RecyclerView mRecyclerView;
 private NetStateView mNetStateView;
 private String mWd;

 /**
  * The next page to request. initVideoList sets it to 1 and loadData raises it to 2, so the first
  * fetch asks for page 2. If the argument list was null, it goes from 0 to 1 instead.
  */
 private int mNextPageNum;

 private OnRecyclerViewScrolledListener mOnRecyclerViewScrolledListener;
 private int mSportStarDetailLayoutWithTabHeight;

 /**
  * Forwards each vertical delta outward and starts a fetch whenever the stub listener signals the
  * bottom.
  */
 private RecyclerView.OnScrollListener mOnScrollListener = new OnRcvScrollStubListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The listener is set from outside after construction and may still be null.
            if (mOnRecyclerViewScrolledListener != null) {
                mOnRecyclerViewScrolledListener.onScrolled(recyclerView, dy);
            }
        }

        @Override
        public void onBottom() {
            fetchVideo();
        }
    };

    /**
     * The adapter wraps mSearchVideoList itself, so appended pages land in that same list. Raising
     * the counter marks the argument page as loaded, and hiding the state view ends the progress
     * shown in onBindView.
     */
    private void loadData() {
        mGridAdapter = new SportStarVideoGridAdapter(getWrapActivity(), mSearchVideoList, this);
        mRecyclerView.setAdapter(mGridAdapter);
        mNextPageNum++;

        mNetStateView.hide();
    }

 public static LeSoSportStarVideoFragment newIntance(ArrayList<SportVideo> videoList, String wd, int layoutWithTabHeight) {
        Bundle args = new Bundle();
        // The list travels as a Serializable, so its elements must be serializable when the bundle
        // is saved.
        args.putSerializable(SEARCH_VIDEO_LIST, videoList);
        args.putString(WD, wd);
        args.putInt(SPORT_STAR_DETAIL_LAYOUT_WITH_TAB_HEIGHT, layoutWithTabHeight);
        LeSoSportStarVideoFragment f = new LeSoSportStarVideoFragment();
        f.setArguments(args);
        return f;
    }

 /**
  * A null list leaves both the list and the counter untouched. Otherwise the contents are replaced
  * and the counter is set to 1, meaning page 1 is held.
  */
 public void initVideoList(ArrayList<SportVideo> searchVideoList) {
        if (searchVideoList == null) {
            return;
        }
        // Clearing and refilling keeps the same list object, so an adapter already holding it sees
        // the change.
        mSearchVideoList.clear();
        mSearchVideoList.addAll(searchVideoList);
        mNextPageNum = 1;
    }

 @Override
    protected void onBindView() {
        mNetStateView = (NetStateView) view.findViewById(R.id.musiclist_net_state);
        // The progress view stays up until loadData hides it.
        mNetStateView.showProgress(0);
        mNetStateView.setOnReloadRequestListener(this);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.sport_star_video_list);
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        int columns = getResources().getInteger(R.integer.star_video_number_of_columns);
        mGridLayoutManager = new GridLayoutManager(getActivity(), columns, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mGridLayoutManager);

        // Adds the tab height to the layout's own top padding. For example, 8 px padding plus a
        // 300 px height gives 308 px, so the first row starts lower.
        mRecyclerView.setPadding(mRecyclerView.getPaddingLeft()
                , mRecyclerView.getPaddingTop() + mSportStarDetailLayoutWithTabHeight, mRecyclerView.getPaddingRight()
                , mRecyclerView.getPaddingBottom());

        // The spacing resource is in dp and is converted to pixels for the decoration.
        int space = (int) UIs.dp2px(getActivity(), getResources().getInteger(R.integer.star_video_colums_spacing));
         mRecyclerView.addItemDecoration(new SpacesItemDecoration(space));

        // This must come last: loadData uses the RecyclerView and state view set up above.
        loadData();
    }

 @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list must exist before initVideoList, which clears and fills it.
        mSearchVideoList = new ArrayList<>();
        // Arguments are assumed present, so the fragment must be built through newIntance.
        mWd = getArguments().getString(WD);
        mSportStarDetailLayoutWithTabHeight = getArguments().getInt(SPORT_STAR_DETAIL_LAYOUT_WITH_TAB_HEIGHT);
        initVideoList((ArrayList<SportVideo>) getArguments().getSerializable(SEARCH_VIDEO_LIST));
    }

 @Override
    public void onReloadRequest(int retryCount) {
        // A reload asks again for the page that failed: the counter rises only on success, and
        // the results are appended after the items already shown.
        fetchVideo();
    }

 /**
  * An empty or missing page returns without advancing the counter, so the next bottom signal asks
  * for the same page again. mGridAdapter must already exist, which holds only after onBindView.
  */
 public void onRequestSuccess(SportStarHotWork sportStarHotWork) {
        ArrayList<SportVideo> searchVideo = sportStarHotWork.video_list;
        if (searchVideo == null || searchVideo.size() == 0) {
            return;
        }
        mGridAdapter.addSearchVideoList(searchVideo);

        // Example: after page 2 is appended, the counter becomes 3 for the next bottom signal.
        mNextPageNum++;
    }

 @Override
    public void onItemClick(View view, int position, SportVideo video) {
        // The tapped video's metadata becomes route parameters for opening the player.
        LeSoRouteParams routeParams = LeSoRouteParamsAdapters.wrapVideoMetaData(video);
        Route.openPlayer(getActivity(), routeParams);
    }

 private void fetchVideo() {
        // The page number is sent to the presenter as a string.
        presenter.fetchSportStarHotWorkDetail(mWd, String.valueOf(mNextPageNum));
    }

 @Override
    public void backToTop() {
        RecyclerViewUtil.handleSmoothScrollToTop(mRecyclerView);
    }

 @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_sport_star_video;
    }

 @Override
    protected void initPresenter() {
        // This presenter is the one fetchVideo calls.
        presenter = new LeSoSportStarVideoPresenter(this);
    }

 public void setOnRecyclerViewScrolledListener(OnRecyclerViewScrolledListener onRecyclerViewScrolledListener) {
        mOnRecyclerViewScrolledListener = onRecyclerViewScrolledListener;
    }
}
