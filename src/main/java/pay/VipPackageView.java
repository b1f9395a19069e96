/*
 * Drives the package part of the VIP cashier page. It shows two tabs, a mobile one on the left and
 * a TV one on the right, plus a description, a focus promo picture, a looping marquee line and a
 * horizontal privilege list. bindProduct stores the product and the focus pictures of both
 * packages, feeds the privilege adapter, sets up the marquee and then calls updateTabs. updateTabs
 * can be called again to switch tabs, but it reads productBean when the privilege flag is enabled,
 * so bindProduct must run first. The isTv flag set by updateTabs chooses the statistics code for
 * the picture, b322 or b321. In this class the third statistics argument is "19" when something is
 * shown and "0" when it is clicked.
 */
package pay;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.commonlib.view.ScrollTextView;
import com.letv.android.client.vip.R;
import com.letv.android.client.vip.adapter.CashierPrivilegeAdapter;
import com.letv.core.BaseApplication;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VipProductBean;
import com.letv.core.bean.VipProductBean.FocusPicBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloadStateListener;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class VipPackageView {

    private View mobilePackageView;
    private TextView mobileTitleText;

    private View tvPackageView;
    private TextView tvTitleText;

    private TextView descText;

    private RecyclerView privilegeRecycler;
    private TextView privilegeTitle;
    private ScrollTextView horseLampText;
    private View horseLampLayout;
    private ImageView picImage;

    /**
     * Replaced only when a bound product carries a marquee, so a later product without one keeps
     * the earlier text and click target.
     */
    private HomeMetaData horseLampMeta;//跑马灯

    private FocusPicBean mobileFocusPic;
    private FocusPicBean superFocusPic;
    private HomeMetaData mobileActivityOperation;
    private HomeMetaData superActivityOperation;
    /**
     * Copied from the isNormalVip argument of updateTabs; true means the right-hand TV tab is
     * selected.
     */
    private boolean isTv;
    private CashierPrivilegeAdapter privilegeAdapter;
    private VipProductBean productBean;
    /**
     * Only a fallback: it is returned by isRightsSelected when no adapter exists, and refreshed
     * from the adapter otherwise.
     */
    private boolean privilegeChecked = false;

    private Context context;

    public VipPackageView(View root, Context context) {
        this.context = context;
        initViews(root);
    }

    private void initViews(View root) {

        // With a null root every view field stays null, so the object must be built from a real
        // root before bindProduct or updateTabs is called.
        if (root == null) {
            return;
        }
        mobilePackageView = root.findViewById(R.id.package_mobile_vip);
        tvPackageView = root.findViewById(R.id.package_tv_vip);

        mobileTitleText = (TextView) root.findViewById(R.id.package_title_mobile_vip);
        tvTitleText = (TextView) root.findViewById(R.id.package_title_tv_vip);
        descText = (TextView) root.findViewById(R.id.package_desc_tv);

        // Each tab title comes from TipUtils using a fixed key and, as the second argument, a
        // string resource.
        mobileTitleText.setText(TipUtils.getTipMessage("90067", R.string.vip_mobile_package));
        tvTitleText.setText(TipUtils.getTipMessage("90068", R.string.vip_tv_package_tab));

        picImage = (ImageView) root.findViewById(R.id.sproduct_pic);
        horseLampLayout = root.findViewById(R.id.cashier_horselamp_layout);
        horseLampText = (ScrollTextView) root.findViewById(R.id.cashier_horselamp_layout_tv);

        privilegeTitle = (TextView) root.findViewById(R.id.vip_privilege_title);
        privilegeRecycler = (RecyclerView) root.findViewById(R.id.vip_privilege);
        // The privilege adapter receives its data in bindProduct; its super-VIP mode is switched
        // in updateTabs when the privilege flag is on.
        privilegeAdapter = new CashierPrivilegeAdapter(context);
        privilegeRecycler.setAdapter(privilegeAdapter);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        privilegeRecycler.setLayoutManager(llm);

        UIsUtils.zoomView(320, 72, picImage);
    }

    private void loadPicture(final String pictureUrl) {
        if (TextUtils.isEmpty(pictureUrl)) {
            return;
        }
        // The suffix check is case-sensitive, so ".GIF" takes the bitmap path. For a GIF, Glide
        // plays the animation and the picture is shown and logged right away, without waiting for
        // the load to finish.
        if (pictureUrl.endsWith(".gif")) {
            Glide.with(context).asGif().load(pictureUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(picImage);
            showPictureAndStat();
        } else {
            // Non-GIF images load through ImageDownloader with 4dp rounded corners. Only the
            // one-argument loadSuccess shows the picture; the other success overloads and loading
            // do nothing.
            ImageDownloader.getInstance().download(pictureUrl,
                    new ImageDownloadStateListener() {
                        @Override
                        public void loadSuccess(Bitmap bitmap) {
                            picImage.setImageBitmap(bitmap);
                            showPictureAndStat();
                        }

                        @Override
                        public void loadSuccess(View view, Bitmap bmp, String imageUrl) {

                        }

                        @Override
                        public void loadSuccess(Bitmap bmp, String imageUrl) {

                        }

                        @Override
                        public void loadFailed() {
                            // A failed download hides the picture, so the promo area takes no
                            // space.
                            if (picImage != null) {
                                picImage.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void loading() {

                        }
                    }, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.CORNER, UIsUtils.dipToPx(4)));
        }
    }

    private void showPictureAndStat() {
        picImage.setVisibility(View.VISIBLE);
        // isShown is true only if this view and all its ancestors are visible and attached, so a
        // picture on a hidden page is not logged.
        if (picImage.isShown()) {
            StatisticsUtils.statisticsActionInfo(BaseApplication.getInstance(), PageIdConstant.vipPage, "19",
                    isTv ? "b322" : "b321", "运营推广", -1, null);
        }
    }

    /**
     * left picks the left or right drawable set, and checked picks the checked or default drawable
     * together with its text color. updateTabs always styles one tab as checked and the other as
     * unchecked.
     */
    private void setTabStyle(boolean left, boolean checked, View view, TextView textView) {

        if (checked) {
            if (left) {
                view.setBackgroundResource(R.drawable.left_tab_background_checked);
            } else {
                view.setBackgroundResource(R.drawable.right_tab_background_checked);
            }
            textView.setTextColor(context.getResources().getColor(R.color.letv_color_FF62380A));
        } else {
            if (left) {
                view.setBackgroundResource(R.drawable.left_tab_background_default);
            } else {
                view.setBackgroundResource(R.drawable.right_tab_background_default);
            }
            textView.setTextColor(context.getResources().getColor(R.color.letv_color_ffdab176));
        }
    }

    /**
     * Each call reads isClicked from the adapter, so the result reflects the latest tap on the
     * privilege list.
     */
    public boolean isRightsSelected() {
        if (privilegeAdapter != null) {
            privilegeChecked = privilegeAdapter.isClicked();
        }
        return privilegeChecked;
    }


    /**
     * A null product returns before anything is stored. Package fields are only overwritten when
     * that package exists, so a product without a super package keeps the earlier superFocusPic.
     */
    public void bindProduct(VipProductBean productBean, boolean isNormalVip, boolean isSuperVip) {

        if (productBean == null) {
            return;
        }

        this.productBean = productBean;

        if (productBean.mNormalVipPackageBean != null) {
            mobileFocusPic = productBean.mNormalVipPackageBean.mFocusPicBean;
            mobileActivityOperation = productBean.mNormalVipPackageBean.activityOperation;
        }

        if (productBean.mSuperVipPackageBean != null) {
            superFocusPic = productBean.mSuperVipPackageBean.mFocusPicBean;
            superActivityOperation = productBean.mSuperVipPackageBean.activityOperation;
        }

        if (productBean.mHorseLamp != null) {
            horseLampMeta = productBean.mHorseLamp;
        }

        // The privilege adapter receives the whole product; updateTabs later decides whether its
        // list is shown.
        privilegeAdapter.setPrivilegeData(productBean);

        // With a marquee present, a non-empty nameCn shows it looping and logs the show, while an
        // empty nameCn hides it. With no marquee at all, the layout keeps whatever visibility it
        // had.
        if (horseLampMeta != null) {
            if (!TextUtils.isEmpty(horseLampMeta.nameCn)) {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "19", "b323", "跑马灯", -1, null);
                horseLampLayout.setVisibility(View.VISIBLE);
                horseLampText.setText(horseLampMeta.nameCn);
                //跑马灯循环播放
                horseLampText.setIsLoop(Boolean.TRUE);
                horseLampText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener reads horseLampMeta when tapped, so a later bind changes
                        // its target. It only navigates when at is non-zero and at least one of
                        // vid, pid or webViewUrl is set; for example at=1, vid=0, pid=0 and an
                        // empty URL does nothing.
                        if (horseLampMeta.at != 0 && (horseLampMeta.vid != 0 || horseLampMeta.pid != 0 ||
                                !TextUtils.isEmpty(horseLampMeta.webViewUrl))) {
                            StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0", "b323", "跑马灯", -1, null);
                            UIControllerUtils.gotoActivity(context, horseLampMeta);
                        }
                    }
                });

            } else {
                horseLampLayout.setVisibility(View.GONE);
            }
        }

        // Tabs are refreshed last, after productBean and the focus pictures are stored, because
        // updateTabs reads them.
        updateTabs(isNormalVip, isSuperVip);
    }

    public void updateTabs(boolean isNormalVip, boolean isSuperVip) {

        isTv = isNormalVip;
        // The TV tab shows if either the stored SVIP flag or the argument is true. Otherwise it
        // becomes INVISIBLE rather than GONE, so it keeps its space and the mobile tab does not
        // shift.
        if (PreferencesManager.getInstance().isSViP() || isSuperVip) {
            tvPackageView.setVisibility(View.VISIBLE);
        } else {
            tvPackageView.setVisibility(View.INVISIBLE);
        }
        // When this stored flag is off, the privilege title and list keep their current visibility
        // and the adapter's mode is not changed.
        if (PreferencesManager.getInstance().getCashierhytqEnable()) {
            // The mobile tab shows the normal package's privileges and the TV tab shows the super
            // package's. Example: isNormalVip true with an empty super privilege list hides both
            // the privilege views, even if the normal list has entries.
            if (!isNormalVip && productBean.mNormalVipPackageBean != null && !BaseTypeUtils.isListEmpty(productBean.mNormalVipPackageBean.mVipPrivilegeList)) {
                privilegeTitle.setVisibility(View.VISIBLE);
                privilegeRecycler.setVisibility(View.VISIBLE);
            } else {
                if (isNormalVip && productBean.mSuperVipPackageBean != null && !BaseTypeUtils.isListEmpty(productBean.mSuperVipPackageBean.mVipPrivilegeList)) {
                    privilegeTitle.setVisibility(View.VISIBLE);
                    privilegeRecycler.setVisibility(View.VISIBLE);
                } else {
                    privilegeTitle.setVisibility(View.GONE);
                    privilegeRecycler.setVisibility(View.GONE);
                }
            }
            // The adapter is told whether the TV tab is selected, using the same isNormalVip value
            // that chose which list to check above.
            privilegeAdapter.setSuperVip(isNormalVip);
        }

        // The focus picture comes from the package of the selected tab.
        FocusPicBean focusPic = isNormalVip ? superFocusPic : mobileFocusPic;

        // true checks the right-hand TV tab and shows the TV description; false checks the
        // left-hand mobile tab and shows the mobile description.
        if (isNormalVip) {
            setTabStyle(false, true, tvPackageView, tvTitleText);
            setTabStyle(true, false, mobilePackageView, mobileTitleText);
            descText.setText(R.string.tv_vip_desc);
        } else {
            setTabStyle(true, true, mobilePackageView, mobileTitleText);
            setTabStyle(false, false, tvPackageView, tvTitleText);
            descText.setText(R.string.mobile_vip_desc);
        }

        // A missing picture or an empty mMobilePic hides the image. Otherwise the load starts, and
        // the click handler targets the chosen package's mFocusMetaData.
        if (focusPic == null || TextUtils.isEmpty(focusPic.mMobilePic)) {
            picImage.setVisibility(View.GONE);
        } else {

            loadPicture(focusPic.mMobilePic);
            final FocusPicBean tempFocusPic = focusPic;
            picImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isTv is read at click time, so the logged code follows the tab selected when
                    // the tap happens.
                    StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0",
                            isTv ? "b322" : "b321",
                            "运营推广", -1, null);

                    UIControllerUtils.gotoActivity(context, tempFocusPic.mFocusMetaData);
                }
            });
        }
    }
}
