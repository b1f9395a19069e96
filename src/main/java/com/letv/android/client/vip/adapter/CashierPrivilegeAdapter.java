/*
 * Lays out the selected tier's VIP privileges as columns of one or two icon-and-title cells, and
 * opens a privilege's url in the in-app web view when its cell is tapped. setPrivilegeData stores
 * both tiers' lists, and setSuperVip picks the tier and refreshes. getItemCount and
 * onBindViewHolder share one mapping from columns to list indices: exactly four privileges give
 * one cell per column, and any other count pairs the privileges two per column.
 */
package com.letv.android.client.vip.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.LetvWebViewActivityConfig;
import com.letv.android.client.vip.R;
import com.letv.core.bean.PrivilegeBean;
import com.letv.core.bean.VipProductBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.List;

@SuppressWarnings("rawtypes")
public class CashierPrivilegeAdapter extends RecyclerView.Adapter {
    /**
     * Width of one column when five columns share the screen, each 66dp plus an equal share of the
     * leftover width. Example: on a 1080px screen at 3x density, 66dp is 198px and (1080 - 792) /
     * 5 = 57, so each column is 255px.
     */
    private int fiveColumnWidth = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(66) * 4) / 5 + UIsUtils.dipToPx(66);
    /**
     * Same for four columns: (1080 - 594) / 4 = 121 after integer division, plus 198 gives 319px.
     */
    private int fourColumnWidth = (UIsUtils.getScreenWidth() - UIsUtils.dipToPx(66) * 3) / 4 + UIsUtils.dipToPx(66);
    private List<PrivilegeBean> normalPrivilegeList;
    private List<PrivilegeBean> superPrivilegeList;

    /**
     * Set by any privilege tap and never reset in this class; callers read it through isClicked.
     */
    private boolean clicked = false;

    private boolean isSuperVip;
    private Context context;

    public CashierPrivilegeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Four privileges give four single-cell columns. Otherwise the count is the list size halved
     * and rounded up, so 5 or 6 items give 3 columns and 7 give 4.
     */
    @Override
    public int getItemCount() {
        if (isSuperVip && !BaseTypeUtils.isListEmpty(superPrivilegeList)) {
            return superPrivilegeList.size() == 4 ? superPrivilegeList.size() : (superPrivilegeList.size() + 1) / 2;
        }

        if (!isSuperVip && !BaseTypeUtils.isListEmpty(normalPrivilegeList)) {
            return normalPrivilegeList.size() == 4 ? normalPrivilegeList.size() : (normalPrivilegeList.size() + 1) / 2;
        }

        return 0;
    }

    /**
     * Stores references to both tiers' lists without refreshing, so the view updates on the next
     * setSuperVip call. A tier whose bean is null keeps its previous list.
     */
    public void setPrivilegeData(final VipProductBean vipProductBean) {
        if (vipProductBean == null)
            return;
        if (vipProductBean.mNormalVipPackageBean != null) {
            normalPrivilegeList = vipProductBean.mNormalVipPackageBean.mVipPrivilegeList;
        }
        if (vipProductBean.mSuperVipPackageBean != null) {
            superPrivilegeList = vipProductBean.mSuperVipPackageBean.mVipPrivilegeList;
        }

    }

    public void setSuperVip(boolean superVipSelected) {
        isSuperVip = superVipSelected;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrivilegeViewHolder privilegeViewHolder = (PrivilegeViewHolder) holder;

        if (position < 0)
            return;
        PrivilegeBean topPrivilege = null;
        PrivilegeBean bottomPrivilege = null;
        // Marks the four-item layout, in which the bottom cell is removed entirely rather than
        // left as empty space.
        boolean bottomIsValid = false;

        if (isSuperVip && !BaseTypeUtils.isListEmpty(superPrivilegeList)) {
            // Column p shows item 2p on top and item 2p + 1 below. With 5 items, column 2 gets
            // item 4 on top and no bottom cell.
            if (superPrivilegeList.size() != 4) {
                if (position * 2 < superPrivilegeList.size()) {
                    topPrivilege = superPrivilegeList.get(position * 2);
                }
                if (position * 2 + 1 < superPrivilegeList.size()) {
                    bottomPrivilege = superPrivilegeList.get(position * 2 + 1);
                }
            } else {
                topPrivilege = superPrivilegeList.get(position);
                bottomIsValid = true;
            }

        } else if (!isSuperVip && !BaseTypeUtils.isListEmpty(normalPrivilegeList)) {
            if (normalPrivilegeList.size() != 4) {
                if (position * 2 < normalPrivilegeList.size()) {
                    topPrivilege = normalPrivilegeList.get(position * 2);
                }
                if (position * 2 + 1 < normalPrivilegeList.size()) {
                    bottomPrivilege = normalPrivilegeList.get(position * 2 + 1);
                }
            } else {
                topPrivilege = normalPrivilegeList.get(position);
                bottomIsValid = true;
            }
        }
        ViewGroup.LayoutParams lp = privilegeViewHolder.itemRoot.getLayoutParams();

        //5个权益的要显示两行
        if ((isSuperVip && !BaseTypeUtils.isListEmpty(superPrivilegeList) && (superPrivilegeList.size() == 5 || superPrivilegeList.size() == 6))
                || (!isSuperVip && !BaseTypeUtils.isListEmpty(normalPrivilegeList) && (normalPrivilegeList.size() == 5 || normalPrivilegeList.size() == 6))) {
            // Five or six items make three columns, so each column takes the wider four-column
            // width. Four items make a single 80dp row of five-column cells, and every other count
            // uses 160dp two-cell columns at the five-column width.
            lp.width = fourColumnWidth;
            lp.height = UIsUtils.dipToPx(160);
        } else if ((isSuperVip && !BaseTypeUtils.isListEmpty(superPrivilegeList) && (superPrivilegeList.size() == 4))
                || (!isSuperVip && !BaseTypeUtils.isListEmpty(normalPrivilegeList) && (normalPrivilegeList.size() == 4))) {
            lp.height = UIsUtils.dipToPx(80);
            lp.width = fiveColumnWidth;

        } else {
            lp.height = UIsUtils.dipToPx(160);
            lp.width = fiveColumnWidth;
        }

        if (topPrivilege != null) {
            privilegeViewHolder.topTitle.setText(topPrivilege.title);
            if (!TextUtils.isEmpty(topPrivilege.mobilePic)) {
                ImageDownloader.getInstance().download(privilegeViewHolder.topIcon, topPrivilege.mobilePic);
            } else {
                privilegeViewHolder.topIcon.setImageDrawable(null);
            }
            final PrivilegeBean clickedBean = topPrivilege;
            privilegeViewHolder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CashierPrivilegeAdapter.this.clicked = true;
                    new LetvWebViewActivityConfig(context).launch(clickedBean.url, clickedBean.title);

                }
            });
        }

        if (bottomPrivilege != null) {
            privilegeViewHolder.bottomTitle.setText(bottomPrivilege.title);
            if (!TextUtils.isEmpty(bottomPrivilege.mobilePic)) {
                ImageDownloader.getInstance().download(privilegeViewHolder.bottomIcon, bottomPrivilege.mobilePic);

            }
            privilegeViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            final PrivilegeBean clickedBean = bottomPrivilege;
            privilegeViewHolder.bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CashierPrivilegeAdapter.this.clicked = true;
                    new LetvWebViewActivityConfig(context).launch(clickedBean.url, clickedBean.title);
                }
            });
        } else {
            // With four items, the empty bottom cell is GONE so the 80dp column holds only the top
            // cell. When the count is odd, the last column's missing bottom cell is INVISIBLE so
            // it still takes up space.
            privilegeViewHolder.bottomLayout.setVisibility(bottomIsValid ? View.GONE : View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.privilege_item_layout, parent, false);
        PrivilegeViewHolder viewHolder = new PrivilegeViewHolder(itemView);
        return viewHolder;
    }

    public boolean isClicked() {
        return clicked;
    }

    class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        View itemRoot;
        View topLayout;
        View bottomLayout;
        TextView topTitle;
        TextView bottomTitle;
        ImageView topIcon;
        ImageView bottomIcon;

        public PrivilegeViewHolder(View itemView) {
            super(itemView);
            itemRoot = itemView;
            topLayout = itemView.findViewById(R.id.top_privilege_layout);
            bottomLayout = itemView.findViewById(R.id.bottom_privilege_layout);
            topTitle = itemView.findViewById(R.id.top_privilege_title);
            bottomTitle = itemView.findViewById(R.id.bottom_privilege_title);
            topIcon = itemView.findViewById(R.id.top_privilege_icon);
            bottomIcon = itemView.findViewById(R.id.bottom_privilege_icon);
        }
    }
}
