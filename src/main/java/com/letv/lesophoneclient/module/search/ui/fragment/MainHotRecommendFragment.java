/*
 * Shows one page of hot search recommendations as a two-column grid and tells MainActivity how far
 * down the page the user can see. initData reads the page index and card data from the arguments,
 * and the adapter and presenter are built from them. Each visibility change or notifyAllActivity
 * call restarts the exposure calculation, which retries every 300 ms until the list is attached
 * and then sends the adapter position of the last item on screen. Tapping an item asks the
 * presenter to open search results for that item's name.
 */
package com.letv.lesophoneclient.module.search.ui.fragment;

import app.log.LogUtil2;
import app.log.ScreenUtil;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.fragment.BaseFragment;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.adapter.MainHotRecommendPageItemAdapter;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.presenter.MainHotRecommendPresenter;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;

public class MainHotRecommendFragment extends BaseFragment<MainHotRecommendPresenter> implements OnItemClickListener, MainAdapter.IListener{
    /**
     * Page index taken from the "position" argument, -1 until initData runs. It is passed to the
     * adapter and used as the key in putRecommendLastPosition.
     */
    private int mPosition = -1;
    /**
     * Retry counter for calculateShowPosition, reset to 0 by every new trigger.
     */
    private int mCount;
    private RecyclerView mRecyclerView;
    private MainCardInfoBean mainCardInfoBean;

    @Override
    protected int getLayoutResID() {
        return R.layout.leso_fragment_main_hot_recommend;
    }

    @Override
    protected void onBindView() {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.hot_recommend_list);
        mRecyclerView.setItemAnimator(null);
        final FragmentActivity activity = getActivity();
        final int spanCount = 2;
        final GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
        // The adapter receives the layout manager, the card data and the page index, and this
        // fragment as its click listener.
        MainHotRecommendPageItemAdapter mAdapter = new MainHotRecommendPageItemAdapter(layoutManager,
                mainCardInfoBean, getWrapActivity(), this, mPosition);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initPresenter() {
        presenter = new MainHotRecommendPresenter(this, mainCardInfoBean);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Called for every page, visible or not. calculateShowPosition ignores the hidden ones.
        mCount = 0;
        calculateShowPosition();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        mPosition = getArguments().getInt("position");
        mainCardInfoBean = (MainCardInfoBean) getArguments().getSerializable("bundle");

    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The data is cast to MainCardInfoItemBean, so the adapter must pass only those. The code
        // string is passed to the presenter unchanged.
        MainCardInfoItemBean dataRec = (MainCardInfoItemBean) data;
        presenter.openSearchResult(dataRec.getName(), false, "01030101");
    }

    @Override
    public void notifyAllActivity() {
        mCount = 0;
        calculateShowPosition();
    }
    private void calculateShowPosition() {
        /**
         * 关于热门推荐的曝光计算，下面有一个需特别注意：
         * 曝光计算只针对可见的Fragment，其他的Fragment依然会调用setUserVisibleHint，
         * 但此时依然需要区分并进行忽略处理。
         */
        if (getUserVisibleHint()) {
            // Both a bound list and attachment to the activity are needed, and until then the
            // check is retried.
            if (mRecyclerView != null && isAdded()) {
                calculateShow();
            }else {
                /**
                 * 视图尚未就绪时每 300ms 重试一次
                 */
                if (mCount > 30) {
                    return;
                }
                // Each delayed run checks visibility again, so a page hidden in the meantime stops
                // retrying.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        calculateShowPosition();
                        mCount++;
                    }
                }, 300);
            }
        }
    }

    private void calculateShow() {
        // Any exception, including a failed cast when the host is not MainActivity, is logged and
        // this exposure is skipped.
        try {
            final int lastPosition = getShowInScreenLastPosition();
            final MainActivity activity = (MainActivity) getWrapActivity();
            if (activity != null) {
                activity.putRecommendLastPosition(mPosition, lastPosition);
            }
        } catch (Exception e) {
            LogUtil2.error("MainHotRecommendFragment", "calculateShowItem error !");
        }
    }


    /**
     * Returns -1 without a list. It returns the data size when at most one child is laid out or
     * when every child from the second on is on screen. Otherwise it returns the adapter position
     * of the child just before the first one off screen. For example, if children hold positions 0
     * to 5 and child 4 is below the screen, the result is 3.
     */
    public int getShowInScreenLastPosition() {
        if (mRecyclerView == null) {
            return  -1;
        }
        final int childCount = mRecyclerView.getChildCount();
        final int size = mainCardInfoBean.getData_list().size();
        if (childCount <= 1) {
            return size;
        }
        boolean isInScreen;
        View parentView = null;
        /**
         * 从第二个子 View 开始依次判断，遇到第一个不在屏幕中的就返回它前一个的位置
         */
        for (int i = 1; i < childCount; i++) {
            parentView = mRecyclerView.getChildAt(i);
            isInScreen = isViewInScreen(parentView);
            if (!isInScreen) {
                // Returns the adapter position of the previous child.
                return mRecyclerView.getChildAdapterPosition(mRecyclerView.getChildAt(i - 1));
            }
        }

        return size;
    }
    private boolean isViewInScreen(View view) {
        final int[] location = {0, 0};
        // Only the y of the top-left corner is compared, so a child whose top is on screen counts
        // as shown even when it is cut off at the bottom.
        view.getLocationOnScreen(location);

        // 只判断纵向位置是否超出屏幕高度
        if (getWrapActivity() != null) {
            // Screen metrics are refreshed from the activity before each comparison.
            ScreenUtil.getInstance().updateScreenMetrics(getWrapActivity().getActivity());
            return location[1] <= ScreenUtil.getScreenHeight();
        }

        // With no host activity, the view is treated as on screen.
        return true;
    }
}
