/*
 * Fills one row of three fixed cells with poster and title for the items of the list given to
 * bindData. Cell width is computed once in the constructor from the activity and applied to all
 * three cells on each bind. bindData must run before binding, as bindViewHolder reads the list
 * size directly. Poster clicks go to the base binder's mCallback and to a "cover" click report,
 * both with the item's 1-based cell index.
 */
package com.letv.lesophoneclient.module.search.binder;

import app.log.GlideImageLoader;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.binder.BaseDataBinder;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.module.search.model.MainCardInfoBean;
import com.letv.lesophoneclient.module.search.model.MainCardInfoItemBean;
import com.letv.lesophoneclient.module.search.ui.view.MainComputeDimen;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.PosterUtil;
import com.letv.lesophoneclient.widget.RoundCornerScaleImageView;
import com.letv.lesophoneclient.widget.ScaleImageView;
import com.letv.letvframework.servingBase.PosterBean;
import com.malinskiy.superadapter.DataBindAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainHotRecommendGridBinder extends BaseDataBinder<MainHotRecommendGridBinder.ViewHolder> {

    private WrapActivity mActivity;
    private List<MainCardInfoItemBean> mList;
    private MainCardInfoBean mainCardInfoBean;
    /**
     * Width from MainComputeDimen for this activity, set on every cell on each bind.
     */
    private int mCellWidth;

    public MainHotRecommendGridBinder(MainCardInfoBean data, DataBindAdapter adapter, WrapActivity activity) {
        super(adapter);
        mainCardInfoBean = data;
        mActivity = activity;
        mCellWidth = MainComputeDimen.getHotRecommendGridCellWidth(activity.getActivity());
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        // Views are collected in cell order so that item i lands in cell i+1.
        List<ScaleImageView> mPoster = new ArrayList();
        mPoster.add(holder.getPoster1());
        mPoster.add(holder.getPoster2());
        mPoster.add(holder.getPoster3());
        List<TextView> mTitle = new ArrayList();
        mTitle.add(holder.getTitle1());
        mTitle.add(holder.getTitle2());
        mTitle.add(holder.getTitle3());
        // Holds at most three views per list, so a list with more than three items throws on the
        // fourth. A list with fewer hides the unused cells.
        for (int i = 0; i < mList.size(); i++) {
            final MainCardInfoItemBean item = mList.get(i);
            // 1-based cell index, e.g. the second item gives 2; used for both the callback and the
            // report.
            final int imageIdxStr = i + 1;
            final List<PosterBean> posters = item.getPoster();
            // Items without posters skip image loading and click wiring; only their title is set.
            if (posters != null && posters.size() > 0) {
                final int pictures = posters.size();
                for (int pictureCount = 0; pictureCount < pictures; pictureCount++) {
                    // The URL is chosen from the whole poster list by PosterUtil.getVPoster, and
                    // the default picture from DefaultImageUtil shows until it loads.
                    String posterString = PosterUtil.getVPoster(posters);
                    ImageView imageView = mPoster.get(i);
                    GlideImageLoader.getInstance().loadImagePlaceholder(posterString, imageView, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity.getContext()));
                    // A new listener replaces any earlier one on the reused view, so clicks refer
                    // to the item of the latest bind.
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mCallback.onItemClick(v, imageIdxStr, item);
                            MainReportUtil.reportClickHotRecommend(mActivity, imageIdxStr, mainCardInfoBean, item, "cover");
                        }
                    });
                }
            }
            mTitle.get(i).setText(mList.get(i).getName());
        }
        (holder.getCell1()).getLayoutParams().width = mCellWidth;
        (holder.getCell2()).getLayoutParams().width = mCellWidth;
        (holder.getCell3()).getLayoutParams().width = mCellWidth;
        List<RelativeLayout> mCell = new ArrayList();
        mCell.add(holder.getCell1());
        mCell.add(holder.getCell2());
        mCell.add(holder.getCell3());
        // Unused cells become INVISIBLE rather than GONE, so they keep their width and the visible
        // cells keep their places; e.g. two items leave cells 1 and 2 visible and cell 3
        // invisible.
        for (int i = 0; i < mCell.size(); i++) {
            mCell.get(i).setVisibility(i < mList.size() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup) {
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_main_hot_recommend_grid, viewGroup, false);
        return new ViewHolder(view);
    }

    public void bindData(List list) {
        mList = list;
    }

    @Override
    public int getItemCount() {
        // The binder contributes one row, whatever the list size.
        return 1;
    }

    /**
     * Looks up the three cells with their posters and titles once, so binds index them without
     * searching the view tree.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundCornerScaleImageView poster1, poster2, poster3;
        private TextView title1, title2, title3;
        private RelativeLayout cell1, cell2, cell3;

        public ViewHolder(View v) {
            super(v);
            cell1 = (RelativeLayout) v.findViewById(R.id.cell1);
            cell2 = (RelativeLayout) v.findViewById(R.id.cell2);
            cell3 = (RelativeLayout) v.findViewById(R.id.cell3);
            poster1 = (RoundCornerScaleImageView) v.findViewById(R.id.poster1);
            poster2 = (RoundCornerScaleImageView) v.findViewById(R.id.poster2);
            poster3 = (RoundCornerScaleImageView) v.findViewById(R.id.poster3);
            title1 = (TextView) v.findViewById(R.id.title1);
            title2 = (TextView) v.findViewById(R.id.title2);
            title3 = (TextView) v.findViewById(R.id.title3);
        }

        public RelativeLayout getCell1() {
            return cell1;
        }

        public RelativeLayout getCell2() {
            return cell2;
        }

        public RelativeLayout getCell3() {
            return cell3;
        }

        public TextView getTitle1() {
            return title1;
        }

        public TextView getTitle2() {
            return title2;
        }

        public TextView getTitle3() {
            return title3;
        }

        public ScaleImageView getPoster1() {
            return poster1;
        }

        public ScaleImageView getPoster2() {
            return poster2;
        }

        public ScaleImageView getPoster3() {
            return poster3;
        }
    }
}
