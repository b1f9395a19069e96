/*
 * Shows recommended apps in a list with an install or open button on each row.
 * setInstalledPackages supplies the package names already on the device, and getView checks each
 * RecommenApp's package name against that set, labels the button and stores the result in the
 * button's tag. A click either launches the installed app or starts an APK download and logs a
 * statistics action whose type code comes from the constructor's type. setInstalledPackages must
 * be called before rows are drawn, because getView reads the set on every row.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.download.ApkDownloadTask;
import app.support.DialogUtils;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.view.LetvImageView;
import com.letv.android.client.pad.R;
import com.letv.core.bean.RecommenApp;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;

import java.util.List;
import java.util.Set;

public class RecommendListAdapter extends LetvBaseAdapter {

    private Context context;
    private Set<String> installedPackages;
    private boolean showAll;
    /**
     * Chooses the statistics type code logged on each download; see getStatisticsType.
     */
    private int type;

    public RecommendListAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    private void clearImage(ViewHolder holder) {
        if (holder.image != null) {
            holder.image.setImageDrawable(null);
        }
    }

    /**
     * Appends to the current list, or hands the new list to setList when none exists yet.
     */
    @Override
    public void addList(List list) {
        if (mList != null) {
            mList.addAll(list);
        } else {
            setList(list);
        }
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the RecommenApp; the items are reached
        // through getList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = DialogUtils.inflateView(context, R.layout.recommend_listview_item, null);
            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.recommend_listview_item_i1);
            // Row and icon sizes are set only when a row is first inflated, so recycled rows keep
            // them.
            DialogUtils.setViewSize(300, 61, holder.itemLayout);
            holder.image = (LetvImageView) holder.itemLayout.findViewById(R.id.recommend_listview_item_image);
            holder.mainTitle = (TextView) holder.itemLayout.findViewById(R.id.recommend_main_title);
            holder.subTitle = (TextView) holder.itemLayout.findViewById(R.id.recommend_sub_title);
            holder.installButton = (Button) holder.itemLayout.findViewById(R.id.recommend_btn_install);
            DialogUtils.setViewSize(44, 44, holder.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            clearImage(holder);
        }

        final ViewHolder itemHolder = holder;
        final RecommenApp recommend = (RecommenApp) mList.get(position);
        // The flag is reset and recomputed on every bind, so it follows the current installed set
        // rather than an earlier result.
        recommend.setFlag(false);

        if (installedPackages.contains(recommend.getApp_name())) {
            recommend.setFlag(true);
        }

        if (recommend.isFlag()) {
            holder.installButton.setText(context.getResources().getString(R.string.recommend_downitem_open));
        } else {
            holder.installButton.setText(context.getResources().getString(R.string.recommend_downitem_install));
        }

        // The button's tag captures the installed flag at bind time, and the listener reads the
        // flag back from the tag.
        holder.installButton.setTag(Boolean.valueOf(recommend.isFlag()));
        holder.mainTitle.setText(recommend.getName());
        holder.subTitle.setText(recommend.getDesc());
        ImageDownloader.getInstance().download(holder.image, recommend.getImgUrl());

        // Stores position plus one on the row layout; the listener subtracts one before logging,
        // so the logged index equals the position.
        holder.itemLayout.setTag(Integer.valueOf(position + 1));

        holder.installButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag tells whether the app is already installed
                if (((Boolean) v.getTag()).booleanValue()) {
                    // getLaunchIntentForPackage returns null when the package has no launch entry,
                    // for example after it was uninstalled, and a toast is shown instead.
                    Intent intent = context.getPackageManager()
                            .getLaunchIntentForPackage(recommend.getApp_name());
                    if (intent != null) {
                        context.startActivity(intent);
                    } else {
                        ToastUtils.showToast(context,
                                context.getString(com.letv.lepaysdk.R.string.apk_already_uninstalled));
                    }
                } else {
                    int itemPosition = ((Integer) itemHolder.itemLayout.getTag()).intValue();
                    String url = recommend.getDwonUrl() == null ? null : recommend.getDwonUrl().replaceAll(" ", "");
                    if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                        url = "http://" + url;
                    }

                    ApkDownloadTask.startDownload(url, recommend.getName());
                    StatisticsUtils.statisticsActionInfo(context, null, "0",
                            getStatisticsType(type), LetvUtils.getData(recommend.getName()),
                            itemPosition - 1, null, null, null, null, null, null, null,
                            -1, null, null, null, url, null);
                }
            }
        });

        return convertView;
    }

    /**
     * Type 1 gives '42', 2 gives '43', 3 gives '44', and any other value falls back to '42'.
     */
    private String getStatisticsType(int type) {
        switch (type) {
            case 1:
                return "42";
            case 2:
                return "43";
            case 3:
                return "44";
            default:
                return "42";
        }
    }

    public List getList() {
        return mList;
    }

    public void disableShowAll() {
        showAll = false;
    }

    public void enableShowAll() {
        showAll = true;
    }

    /**
     * Keeps the caller's set by reference, so later changes to it affect the next bind.
     */
    public void setInstalledPackages(Set<String> installed) {
        installedPackages = installed;
    }

    public final class ViewHolder {

        public LetvImageView image;
        public RelativeLayout itemLayout;
        public Button installButton;
        public TextView mainTitle;
        public TextView subTitle;
    }
}
