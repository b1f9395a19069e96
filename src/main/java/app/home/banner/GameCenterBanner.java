/*
 * Builds a fixed-height game-center strip. The constructor inflates the layout, gives it a
 * full-width 83 dp AbsListView row height and finds the pager. setData copies a non-empty metadata
 * list and hands the copy to the pager.
 */
package app.home.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.letv.android.home.R;
import com.letv.android.home.view.GameCenterViewPager;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

public class GameCenterBanner {

    private GameCenterViewPager viewPager;
    private List<HomeMetaData> metaDataList;

    private View rootView;
    private Context context;

    public GameCenterBanner(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so the caller must add rootView to a list; it
        // gets AbsListView params for that reason.
        rootView = LayoutInflater.from(context).inflate(R.layout.game_center_layout, null);
        rootView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIsUtils.dipToPx(83)));

        viewPager = (GameCenterViewPager) rootView.findViewById(R.id.game_center_viewpager);
    }

    /**
     * A null or empty list returns early, so the pager keeps its previous data. Otherwise a fresh
     * copy is made, so later changes to the caller's list do not reach the list handed to the
     * pager.
     */
    public void setData(List<HomeMetaData> datas) {
        if (BaseTypeUtils.isListEmpty(datas)) {
            return;
        }
        metaDataList = new ArrayList<>();
        metaDataList.addAll(datas);

        viewPager.setDataForPager(metaDataList);
    }

    public View getRootView() {
        return rootView;
    }

    public GameCenterViewPager getViewPager() {
        return viewPager;
    }
}
