/*
 * Lays out a section of live items as a two-column grid: each list row shows items 2r and 2r+1,
 * where r is toSectionIndex of the position, with image heights derived from the screen width.
 * getCount sizes the rows from the item count, and getView fills both cells, hiding the second
 * when no element is returned for it. bindPlayClick turns a tapped cell into a HomeMetaData built
 * from the item's recording id, pid and at, then opens it through UIControllerUtils.gotoActivity.
 * Items without a recording id show a dialog instead.
 */
package live.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.utils.UIControllerUtils;
import com.letv.android.client.live.R;
import com.letv.core.bean.HomeMetaData;
import com.letv.core.bean.LiveRemenListBean;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.List;

public class LiveRemenFantasticAdapter extends LiveSectionAdapter {

    private String title;
    /**
     * Stays -1 and unhighlighted unless the five-argument constructor is used, which also sets
     * highlighted to true.
     */
    private int selectedIndex = -1;
    private boolean highlighted = false;

    public LiveRemenFantasticAdapter(Context context, List items, int sectionPosition, String title) {
        super(context, items, sectionPosition, title);
        this.title = title;
    }

    public LiveRemenFantasticAdapter(Context context, List items, int sectionPosition, String title, int selectedIndex) {
        super(context, items, sectionPosition, title);
        this.title = title;
        this.selectedIndex = selectedIndex;
        this.highlighted = true;
    }

    @Override
    public int getType() {
        return 101;
    }

    @Override
    public int getCount() {
        // (n + 1) / 2 rounds up to the number of pair rows and one more position is added; 5 items
        // give 3 + 1 = 4 positions, and an empty list gives 0.
        return BaseTypeUtils.isListEmpty(items) ? 0 : (items.size() + 1) / 2 + 1;
    }


    @Override
    public int getPageCount() {
        return selectedIndex;
    }

    @Override
    public boolean hasMoreEntry() {
        return true;
    }


    @Override
    public String getTitle() {
        if (!TextUtils.isEmpty(title)) {
            return title;
        }
        return LetvUtils.isInHongKong() ? context.getResources().getString(R.string.live_page_title_hk_fantastic) : context.getResources().getString(R.string.live_page_title_fantastic);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View sectionView = super.getView(position, convertView, parent);
        if (sectionView != null) {
            return sectionView;
        }

        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.item_live_remen_fantastic2);

        RelativeLayout layout_first = (RelativeLayout) holder.getView(R.id.item_live_remen_fantastic_layout);
        ImageView iv_icon_first = (ImageView) holder.getView(R.id.item_live_remen_fantastic_iv_icon);
        TextView tv_first = (TextView) holder.getView(R.id.item_live_remen_fantastic_tv_title);
        TextView tv_subtitle_first = (TextView) holder.getView(R.id.item_live_remen_fantastic_tv_subtitle);

        RelativeLayout layout_second = (RelativeLayout) holder.getView(R.id.item_live_remen_fantastic_layout_2);
        ImageView iv_icon_second = (ImageView) holder.getView(R.id.item_live_remen_fantastic_iv_icon_2);
        TextView tv_second = (TextView) holder.getView(R.id.item_live_remen_fantastic_tv_title_2);
        TextView tv_subtitle_second = (TextView) holder.getView(R.id.item_live_remen_fantastic_tv_subtitle_2);

        // Each image is half the screen width less 14 dp wide and keeps a 92:168 height ratio with
        // integer truncation; a width of 336 px gives 336 * 92 / 168 = 184 px.
        int width = UIsUtils.getScreenWidth() / 2 - UIsUtils.dipToPx(14.0f);
        int height = width * 92 / 168;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_icon_first.getLayoutParams();
        lp.height = height;
        iv_icon_first.setLayoutParams(lp);

        lp = (RelativeLayout.LayoutParams) iv_icon_second.getLayoutParams();
        lp.height = height;
        iv_icon_second.setLayoutParams(lp);

        // Only a non-null first element fills the first cell and gets a click handler bound with
        // its index in items.
        LiveRemenListBean.LiveRemenBaseBean item_first = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position) * 2);
        if (item_first != null) {
            ImageDownloader.getInstance().download(iv_icon_first, item_first.focusPic, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            tv_first.setText(item_first.title);
            tv_subtitle_first.setText(item_first.shortDesc);
            bindPlayClick(layout_first, item_first, toSectionIndex(position) * 2);
        }

        LiveRemenListBean.LiveRemenBaseBean item_second = (LiveRemenListBean.LiveRemenBaseBean) BaseTypeUtils.getElementFromList(items, toSectionIndex(position) * 2 + 1);
        if (item_second != null) {
            layout_second.setVisibility(View.VISIBLE);
            ImageDownloader.getInstance().download(iv_icon_second, item_second.focusPic, R.drawable.placeholder_no_corner, ImageView.ScaleType.FIT_XY);
            tv_second.setText(item_second.title);
            tv_subtitle_second.setText(item_second.shortDesc);
            bindPlayClick(layout_second, item_second, toSectionIndex(position) * 2 + 1);
        } else {
            layout_second.setVisibility(View.INVISIBLE);
        }

        if (highlighted) {
            holder.getConvertView().setBackgroundResource(R.color.letv_color_fff5f6f7);
        } else {
            holder.getConvertView().setBackgroundResource(R.color.transparent);
        }

        return holder.getConvertView();
    }

    /**
     * position is the item's index in items and is sent as the statistics position.
     */
    private void bindPlayClick(View view, final LiveRemenListBean.LiveRemenBaseBean item, final int position) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (item == null) {
                    return;
                }

                // Without a recording id there is nothing to play, so a dialog is shown and
                // neither statistics nor navigation happen.
                if (TextUtils.isEmpty(item.recordingId)) {
                    DialogUtil.showDialog((Activity) context, context.getResources().getString(R.string.live_pagecard_video_notyet), "确定", null);
                    return;
                }

                StatisticsUtils.statisticsActionInfo(context, PageIdConstant.onLiveremenCtegoryPage, "0", "l33", item == null ? null : item.title, position,
                        "fragid=10004", "-", "-", item == null ? "-" : item.recordingId, "-", "-", null, sectionPosition, null, null, null, null, null);
                HomeMetaData data = new HomeMetaData();
                data.vid = BaseTypeUtils.stol(item.recordingId);
                data.pid = BaseTypeUtils.stol(item.pid);
                data.at = BaseTypeUtils.stoi(item.at);
                // An at of 0 becomes 1; any other parsed value, such as 3, is kept.
                data.at = data.at == 0 ? 1 : data.at;

                UIControllerUtils.gotoActivity(context, data);
            }
        });
    }

    @Override
    public int getItemType(int position) {
        // Every row of this adapter has the same type, 3.
        return 3;
    }

    @Override
    public boolean isHighlighted() {
        return highlighted;
    }

}
