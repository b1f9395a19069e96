/*
 * Shows the VIP cashier's purchasable packages as cards and reports which card the user picks.
 * setVipData takes the normal and super package lists from a VipProductBean and, where activity
 * data exists, puts an activity card at the front of each list. filterAutoRenewPackages then
 * removes auto-renew packages from a tier the logged-in user already subscribes to, and
 * setSuperVip chooses which of the two lists is displayed. These lists are the bean's own List
 * objects, so the insertions and removals change the bean's lists as well. A tap sets
 * selectedPosition, refreshes the whole list and calls the registered OnPackageSelectListener.
 */
package com.letv.android.client.vip.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.vip.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.VipProductBean;
import com.letv.core.bean.VipProductBean.ProductBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

import vip.badge.VipUtils;

@SuppressWarnings("rawtypes")
public class CashierPackageAdapter extends RecyclerView.Adapter {
    /**
     * Means nothing is selected. No adapter position is negative, so no card matches this value
     * until a tap or selectFirstPackage sets a real index.
     */
    private int selectedPosition = -1024;
    /**
     * Both tiers are kept so switching tiers needs no reload. packageList points at whichever of
     * the two setSuperVip picked last, and it is null until setSuperVip first runs.
     */
    private List<ProductBean> superPackageList;
    private List<ProductBean> normalPackageList;
    private List<ProductBean> packageList;
    private boolean isSuperVip;
    /**
     * selectFirstPackage and activity-card taps call this directly, so it must be set before
     * either can happen.
     */
    private CashierPackageAdapter.OnPackageSelectListener selectListener;

    /**
     * Activity metadata for each tier, used to build the leading activity card of that tier's
     * list.
     */
    private HomeMetaData superActivityMeta;
    private HomeMetaData normalActivityMeta;
    private Context context;

    public CashierPackageAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (!BaseTypeUtils.isListEmpty(packageList)) {
            return packageList.size();
        }
        return 0;
    }

    /**
     * Returns the product at a position, or null for position 0 when that slot holds the activity
     * card, so callers get only real packages. It reads the first element, so the shown list must
     * be non-empty. Example: with [card, A, B], position 0 gives null and position 2 gives B.
     */
    public ProductBean getPackageAt(int position) {
        if (packageList.get(0).isPackageActivity) {
            if (position > 0) {
                return packageList.get(position);
            }
        } else {
            return packageList.get(position);
        }
        return null;
    }

    /**
     * Marks index 0 as chosen and reports it to the listener. If index 0 is the activity card, the
     * listener gets that card's activity data. selectedPosition becomes 0 even when the list is
     * empty, and the refresh then redraws with the new selection.
     */
    public void selectFirstPackage() {
        selectedPosition = 0;
        if (!BaseTypeUtils.isListEmpty(packageList)) {
            ProductBean productBean = packageList.get(selectedPosition);
            selectListener.onPackageSelected(productBean.mPaymentRule, productBean.mPaymentRuleFir, productBean.isPackageActivity,
                    productBean.packageActivityData);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the shown list by reference and refreshes. selectedPosition is not reset, so the
     * same index now points into the new list.
     */
    public void setPackageList(List<ProductBean> packageList) {
        this.packageList = packageList;
        notifyDataSetChanged();
    }

    /**
     * Switches the displayed tier to whichever list setVipData last stored and
     * filterAutoRenewPackages last trimmed.
     */
    public void setSuperVip(boolean superVip) {
        isSuperVip = superVip;
        if (isSuperVip) {
            setPackageList(superPackageList);
        } else {
            setPackageList(normalPackageList);
        }
    }

    /**
     * A tier whose package bean is null keeps its previous list and metadata. isSuperVip is set
     * here and set again by setSuperVip at the end of filterAutoRenewPackages, which also performs
     * the display refresh.
     */
    public void setVipData(VipProductBean vipProductBean, boolean isSelectedSuperVip) {
        if (vipProductBean == null)
            return;
        if (vipProductBean.mNormalVipPackageBean != null) {
            normalPackageList = vipProductBean.mNormalVipPackageBean.mVipProductList;
            normalActivityMeta = vipProductBean.mNormalVipPackageBean.activityOperation;
        }
        if (vipProductBean.mSuperVipPackageBean != null) {
            superPackageList = vipProductBean.mSuperVipPackageBean.mVipProductList;
            superActivityMeta = vipProductBean.mSuperVipPackageBean.activityOperation;
        }
        isSuperVip = isSelectedSuperVip;

        // Inserts the activity card at the front only when there are real packages to show with
        // it and the list does not already start with one.
        if (!BaseTypeUtils.isListEmpty(superPackageList) && superActivityMeta != null
                && !superPackageList.get(0).isPackageActivity) {
            // The card is a synthetic ProductBean. The activity's remark, name, subtitle and short
            // description are copied into the icon, name, description and package-description
            // fields, and the full metadata is kept in packageActivityData for the click handler.
            ProductBean superActivityBean = new ProductBean();
            superActivityBean.isPackageActivity = true;
            superActivityBean.iconLong = superActivityMeta.remark;
            superActivityBean.packageName = superActivityMeta.nameCn;
            superActivityBean.description = superActivityMeta.subTitle;
            superActivityBean.packageDescription = superActivityMeta.shorDesc;
            superActivityBean.packageActivityData = superActivityMeta;
            superPackageList.add(0, superActivityBean);
            LogInfo.log("vipcashier", "mSeniorPackageList==" + superPackageList.size());
        }
        // Same insertion for the normal tier. Because of the first-element check, calling this
        // again on the same lists does not add a second card.
        if (!BaseTypeUtils.isListEmpty(normalPackageList) && normalActivityMeta != null
                && !normalPackageList.get(0).isPackageActivity) {
            ProductBean normalActivityBean = new ProductBean();
            normalActivityBean.isPackageActivity = true;
            normalActivityBean.iconLong = normalActivityMeta.remark;
            normalActivityBean.packageName = normalActivityMeta.nameCn;
            normalActivityBean.description = normalActivityMeta.subTitle;
            normalActivityBean.packageDescription = normalActivityMeta.shorDesc;
            normalActivityBean.packageActivityData = normalActivityMeta;
            normalPackageList.add(0, normalActivityBean);
            LogInfo.log("vipcashier", "mNormalPackageList==" + normalPackageList.size());
        }

        filterAutoRenewPackages(isSelectedSuperVip);
    }

    /**
     * Removes every package whose autoRenew is "1" from a tier, but only when the user is logged
     * in and already subscribed to that tier, then shows the chosen tier. It works on the stored
     * lists in place, so it can be called again after setVipData.
     */
    public void filterAutoRenewPackages(boolean isSelectedSuperVip) {
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().getNormalIsSubscribe()) {
            if (!BaseTypeUtils.isListEmpty(normalPackageList)) {
                // The index advances only when nothing is removed, because remove shifts the next
                // element into slot i. Example: [A(1), B(1), C(0)] removes A, then removes B (now
                // at index 0), keeps C, and ends as [C].
                for (int i = 0; i < normalPackageList.size();) {
                    ProductBean bean = normalPackageList.get(i);
                    if ("1".equals(bean.autoRenew)) {
                        normalPackageList.remove(i);
                    } else {
                        i++;
                    }
                }
            }

        }
        if (PreferencesManager.getInstance().isLogin() && PreferencesManager.getInstance().getSuperIsSubscribe()) {
            if (!BaseTypeUtils.isListEmpty(superPackageList)) {
                for (int i = 0; i < superPackageList.size();) {
                    ProductBean bean = superPackageList.get(i);
                    if ("1".equals(bean.autoRenew)) {
                        superPackageList.remove(i);
                    } else {
                        i++;
                    }
                }
            }
        }
        // Shows the filtered list and refreshes, even when nothing was removed.
        setSuperVip(isSelectedSuperVip);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.vip_package_itemview_layout, parent, false);
        PackageViewHolder viewHolder = new PackageViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PackageViewHolder packageViewHolder = (PackageViewHolder) holder;
        if (position < 0)
            return;
        if (packageList != null && position < packageList.size() && position >= 0) {
            ProductBean product = packageList.get(position);
            ViewGroup.LayoutParams lp = packageViewHolder.itemRoot.getLayoutParams();
            // The 120dp used at position 0 equals the 104dp used elsewhere plus the 16dp left
            // margin applied below.
            lp.width = UIsUtils.dipToPx(position == 0 ? 120 : 104);
            // 102 * 64 / 51 is exactly 128dp, but the integer division is done on pixels. For
            // example, 306px at 3x density gives 384px.
            lp.height = (UIsUtils.dipToPx(102)) * 64 / 51;
            if (product.isPackageActivity) {
                if (product.packageActivityData != null) {
                    packageViewHolder.activityLayout.setVisibility(View.VISIBLE);
                    packageViewHolder.packageLayout.setVisibility(View.GONE);
                    // The margin is 16dp at position 0 and reset to 0 elsewhere, so a recycled
                    // view does not carry it to another position.
                    {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) packageViewHolder.activityLayout
                                .getLayoutParams();
                        layoutParams.leftMargin = position == 0 ? UIsUtils.dipToPx(16) : 0;
                    }
                    bindActivityItem(packageViewHolder, product.packageActivityData, position);
                }
            } else {
                packageViewHolder.activityLayout.setVisibility(View.GONE);
                packageViewHolder.packageLayout.setVisibility(View.VISIBLE);
                {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) packageViewHolder.packageLayout.getLayoutParams();
                    layoutParams.leftMargin = position == 0 ? UIsUtils.dipToPx(16) : 0;
                }
                bindPackageItem(packageViewHolder, product, position);
            }
        }

    }

    /**
     * Fills the activity card from its metadata and writes empty text for missing fields, so a
     * recycled holder shows no stale name or subtitle. Each bind logs a statistic with code "19"
     * and each tap logs one with code "0". Both are tagged b322 for the super tier and b321 for
     * the normal one.
     */
    private void bindActivityItem(PackageViewHolder packageViewHolder, final HomeMetaData activityMeta, final int position) {
        if (!TextUtils.isEmpty(activityMeta.remark)) {
            packageViewHolder.activityIcon.setVisibility(View.VISIBLE);
            packageViewHolder.activityIcon.setText(activityMeta.remark);
        } else {
            packageViewHolder.activityIcon.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(activityMeta.nameCn)) {
            packageViewHolder.activityName.setText(activityMeta.nameCn);
        } else {
            packageViewHolder.activityName.setText("");
        }
        if (!TextUtils.isEmpty(activityMeta.subTitle)) {
            packageViewHolder.activityContent.setText(activityMeta.subTitle);
        } else {
            packageViewHolder.activityContent.setText("");
        }

        StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "19", isSuperVip ? "b322" : "b321", "运营推广文字链", -1,
                "wordname=" + activityMeta.nameCn);

        packageViewHolder.activityLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.vipPage, "0", isSuperVip ? "b322" : "b321", "运营推广文字链", -1,
                        "wordname=" + activityMeta.nameCn);
                // The tap selects the card and reports it with null payment rules, then navigates.
                // When the at field equals 5, it opens webViewUrl in the in-app web view if that
                // URL is non-empty; any other value goes through UIControllerUtils.gotoActivity.
                selectedPosition = position;
                notifyDataSetChanged();
                selectListener.onPackageSelected(null, null, true, activityMeta);
                if (activityMeta.at == 5) {
                    if (!TextUtils.isEmpty(activityMeta.webViewUrl)) {
                        new LetvWebViewActivityConfig(context).launch(LetvUtils.checkUrl(activityMeta.webViewUrl), activityMeta.nameCn, false,
                                false);
                    }
                } else {
                    UIControllerUtils.gotoActivity(context, activityMeta);
                }
            }
        });
    }

    /**
     * Draws the package card with the selected look when its index equals selectedPosition. Both
     * branches set both backgrounds, so a recycled holder always gets the state for its current
     * position.
     */
    private void bindPackageItem(PackageViewHolder packageViewHolder, final ProductBean product, final int position) {
        packageViewHolder.itemRoot.setSelected(selectedPosition == position);
        if (selectedPosition == position) {
            packageViewHolder.packageContentLayout.setBackground(context.getResources().getDrawable(R.drawable.package_selected_bg));
            packageViewHolder.packageDesc.setBackground(context.getResources().getDrawable(R.drawable.vip_package_item_desc_focus_bg));
        } else {
            packageViewHolder.packageContentLayout.setBackground(context.getResources().getDrawable(R.drawable.package_unselected_bg));
            packageViewHolder.packageDesc.setBackground(context.getResources().getDrawable(R.drawable.vip_package_item_desc_unfocus_bg));
        }

        if (!TextUtils.isEmpty(product.iconLong)) {
            packageViewHolder.packageIcon.setText(product.iconLong);
            packageViewHolder.packageIcon.setVisibility(View.VISIBLE);
        } else {
            packageViewHolder.packageIcon.setVisibility(View.GONE);
        }
        packageViewHolder.packageName.setText(product.packageName);
        packageViewHolder.packagePrice.setText(VipUtils.formatTrimmedNumber(product.price));
        // The struck-through original price shows only when it is strictly above the price. For
        // example, price 15 with original 25 shows "¥25", while equal prices hide it. INVISIBLE
        // rather than GONE keeps the view's space in the card.
        if (Float.compare(product.originalPrice, product.price) <= 0) {
            packageViewHolder.originalPrice.setVisibility(View.INVISIBLE);
        } else {
            packageViewHolder.originalPrice.setVisibility(View.VISIBLE);
            packageViewHolder.originalPrice.setText("¥" + VipUtils.formatTrimmedNumber(product.originalPrice));
        }

        if (!TextUtils.isEmpty(product.packageDescription)) {
            packageViewHolder.packageDesc.setVisibility(View.VISIBLE);
            packageViewHolder.packageDesc.setText(product.packageDescription);
        } else {
            packageViewHolder.packageDesc.setVisibility(View.INVISIBLE);
        }

        // Click handling is attached only if a listener exists at bind time, and the handler
        // captures this bind's position. The backgrounds set after the callback make the tapped
        // holder look selected at once; the rebind requested by notifyDataSetChanged applies the
        // same state.
        if (selectListener != null) {
            packageViewHolder.packageLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    selectListener.onPackageSelected(product.mPaymentRule, product.mPaymentRuleFir, product.isPackageActivity,
                            product.packageActivityData);
                    packageViewHolder.packageContentLayout.setBackground(context.getResources().getDrawable(R.drawable.package_selected_bg));
                    packageViewHolder.packageDesc.setBackground(context.getResources().getDrawable(R.drawable.vip_package_item_desc_focus_bg));

                }
            });
        }
    }

    /**
     * Receives the chosen package's two payment-rule strings (both null for an activity-card tap),
     * whether the item is an activity card, and that card's metadata.
     */
    public interface OnPackageSelectListener {
        public void onPackageSelected(String rule, String first, boolean isPackageActivity, HomeMetaData activityData);
    }

    public void setOnPackageSelectListener(CashierPackageAdapter.OnPackageSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Returns -1024 until a card has been selected.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Looks up both card variants once per inflated view; onBindViewHolder toggles which variant
     * is visible.
     */
    class PackageViewHolder extends RecyclerView.ViewHolder {

        View itemRoot;
        View activityLayout;
        View packageLayout;
        View activityContentLayout;
        View packageContentLayout;
        TextView activityIcon;
        TextView packageIcon;
        TextView activityName;
        TextView activityContent;
        TextView packageName;
        TextView packagePrice;
        TextView originalPrice;

        TextView packageDesc;

        public PackageViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            activityLayout = itemView.findViewById(R.id.vip_package_item_activity_layout);
            activityContentLayout = itemView.findViewById(R.id.vip_package_item_activity_content_layout);
            activityIcon = itemView.findViewById(R.id.vip_package_item_activity_icon);
            activityName = itemView.findViewById(R.id.vip_package_item_activity_name);
            activityContent = itemView.findViewById(R.id.vip_package_item_activity_content);
            packageLayout = itemView.findViewById(R.id.vip_package_item_layout);
            packageContentLayout = itemView.findViewById(R.id.vip_package_item_content_layout);
            packageIcon = itemView.findViewById(R.id.vip_package_item_icon);
            packageName = itemView.findViewById(R.id.vip_package_item_name);
            packagePrice = itemView.findViewById(R.id.vip_package_item_price);
            originalPrice = itemView.findViewById(R.id.vip_package_item_origin_price);
            // Set once per holder, since any later bind may show the original price on this view.
            originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            packageDesc = itemView.findViewById(R.id.vip_package_item_desc);
        }
    }
}
