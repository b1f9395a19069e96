/*
 * Builds a footer with four recommended-app slots and a "more" button, and shows it only when
 * bindRecommends gets a non-empty list while the bottom-recommend preference switch is on. The
 * constructor inflates the layout, makes every slot image square and collects the slots in order.
 * bindRecommends then fills slot i from element i of the recommends list and wires each click to
 * start an APK download and record a statistics event. Callers place getRootView in their own
 * hierarchy; it stays GONE, with a zero-height recommend area, until a bind succeeds.
 */
package app.home.banner;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.config.RecommendFragmentActivityConfig;
import com.letv.android.client.commonlib.view.LetvImageView;
import com.letv.android.home.R;
import com.letv.core.bean.HomeBottomRecommendBean;
import com.letv.core.bean.RecommendApp;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import app.download.ApkDownloadTask;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomRecommendView {

    private Context context;
    private View rootView;

    private LinearLayout recommendLayout;
    private LinearLayout child1Layout;
    private LinearLayout child2Layout;
    private LinearLayout child3Layout;
    private LinearLayout child4Layout;

    /**
     * The four slots in display order; index i here is bound to element i of the recommends list.
     */
    private List<LinearLayout> childLayouts;

    public HomeBottomRecommendView(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = UIsUtils.inflate(context, R.layout.home_bottom_item, null);
        // Starts hidden with a zero-height recommend area so nothing takes space before data
        // arrives; bindRecommends later sets the height back to WRAP_CONTENT.
        rootView.setVisibility(View.GONE);
        recommendLayout = (LinearLayout) rootView.findViewById(R.id.recommend_layout);
        recommendLayout.getLayoutParams().height = 0;
        child1Layout = (LinearLayout) rootView.findViewById(R.id.child1);
        child2Layout = (LinearLayout) rootView.findViewById(R.id.child2);
        child3Layout = (LinearLayout) rootView.findViewById(R.id.child3);
        child4Layout = (LinearLayout) rootView.findViewById(R.id.child4);

        LinearLayout moreRecommend = (LinearLayout) rootView.findViewById(R.id.recommend_more_btn);

        // One dimension serves as both width and height, so all five images, including the more
        // button's, become squares of this pixel size.
        int normalWidth = context.getResources().getDimensionPixelSize(R.dimen.recommand_home_bottom_image_view_height);

        UIsUtils.zoomView(normalWidth, normalWidth, child1Layout.findViewById(R.id.bottom_recommend_image));
        UIsUtils.zoomView(normalWidth, normalWidth, child2Layout.findViewById(R.id.bottom_recommend_image));
        UIsUtils.zoomView(normalWidth, normalWidth, child3Layout.findViewById(R.id.bottom_recommend_image));
        UIsUtils.zoomView(normalWidth, normalWidth, child4Layout.findViewById(R.id.bottom_recommend_image));
        UIsUtils.zoomView(normalWidth, normalWidth, moreRecommend.findViewById(R.id.bottom_recommend_image));

        moreRecommend.setOnClickListener(moreClickListener);

        childLayouts = new ArrayList<>();

        childLayouts.add(child1Layout);
        childLayouts.add(child2Layout);
        childLayouts.add(child3Layout);
        childLayouts.add(child4Layout);
    }

    private View.OnClickListener moreClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Opens the recommend screen by dispatching a message with id 1 that wraps the
            // activity config, then records a click event on the index page.
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1, new RecommendFragmentActivityConfig(context)));
            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "13", "首页精品推荐更多", 0, null);
        }

    };

    public void bindRecommends(HomeBottomRecommendBean recommendBean) {
        // All four conditions must hold to show anything. Otherwise the whole root view is hidden,
        // even if recommendations were shown by an earlier call.
        if (PreferencesManager.getInstance().getBottomRecommendSwitch() && recommendBean != null
                && !BaseTypeUtils.isListEmpty(recommendBean.recommends) && childLayouts != null) {
            for (int i = 0; i < childLayouts.size(); i++) {
                final RecommendApp appRecommend = (RecommendApp) BaseTypeUtils.getElementFromList(recommendBean.recommends, i);
                // A slot whose element comes back null is hidden rather than left showing data
                // from an earlier bind.
                if (appRecommend == null) {
                    childLayouts.get(i).setVisibility(View.GONE);
                    continue;
                }
                final LinearLayout linearLayout = childLayouts.get(i);
                linearLayout.setVisibility(View.VISIBLE);

                // The 1-based slot number is read back as the position argument of the click
                // statistics, so slot one reports 1.
                linearLayout.setTag(i + 1);
                LetvImageView image = (LetvImageView) linearLayout.findViewById(R.id.bottom_recommend_image);
                TextView title = (TextView) linearLayout.findViewById(R.id.bottom_recommend_title);
                title.setText(appRecommend.name);
                ImageDownloader.getInstance().download(image, appRecommend.imgUrl);
                linearLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Without a download URL the click does nothing: no download and no
                        // statistics.
                        if (appRecommend.dwonUrl == null) {
                            return;
                        }
                        String downUrl = appRecommend.dwonUrl.replaceAll(" ", "");
                        String url = downUrl.startsWith("http://") || downUrl.startsWith("https://") ?
                                downUrl : "http://" + downUrl;
                        // The app name doubles as the product id passed to the download task.
                        String productAppId = appRecommend.name;
                        ApkDownloadTask.startDownload(url, productAppId);
                        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.index, "0", "13", LetvUtils.getData(appRecommend.name), (Integer) (v.getTag()), null);
                    }

                });
                linearLayout.invalidate();
            }
            // Runs only after the loop, so the area expands and the root becomes visible once the
            // slots are bound.
            recommendLayout.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public View getRootView() {
        return rootView;
    }

}
