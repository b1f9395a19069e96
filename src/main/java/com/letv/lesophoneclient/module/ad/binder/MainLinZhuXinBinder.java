/*
 * Binds a list of MainLinZhuXinBean entries into a single RecyclerView row that holds three fixed
 * slots, each a clickable layout with a title and a cover image. newViewHolder inflates the banner
 * layout, and the ViewHolder looks up the three slot views once. bindViewHolder then walks the
 * list and fills slot p from entry p for p from 0 to 2. Each bind reports an exposure. A click on
 * a filled slot hands that entry's id to the global search listener from LesoInitData and reports
 * a click. getItemCount is fixed at 1, so the adapter shows one row however many entries the list
 * has.
 */
package com.letv.lesophoneclient.module.ad.binder;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.adapter.MainAdapter;
import com.letv.lesophoneclient.module.search.model.MainLinZhuXinBean;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;
import com.letv.lesophoneclient.utils.DefaultImageUtil;
import com.letv.lesophoneclient.utils.LesoInitData;
import com.malinskiy.superadapter.DataBinder;

import java.util.List;

public class MainLinZhuXinBinder extends DataBinder<MainLinZhuXinBinder.ViewHolder> {

    private static final String TAG = MainLinZhuXinBinder.class.getSimpleName();
    /**
     * Holds the caller's list reference itself, so entries the caller adds or removes show up at
     * the next bind; it must be non-null when bindViewHolder runs, since size() is called on it.
     */
    public List<MainLinZhuXinBean> linzhuxin_list;
    private MainActivity mActivity;

    public MainLinZhuXinBinder(MainAdapter mAdapter, MainActivity mActivity, List<MainLinZhuXinBean> linzhuxin_list) {
        super(mAdapter);
        this.mActivity = mActivity;
        this.linzhuxin_list = linzhuxin_list;
    }

    @Override
    public void bindViewHolder(ViewHolder holder, int position) {
        LogUtil2.log(TAG, position + "");
        // The exposure report fires on every bind, so a row that is rebound after scrolling is
        // reported again.
        MainReportUtil.reportLZXExpose();
        int pLen = linzhuxin_list.size();
        // Only the first three entries have slots in the banner layout
        for (int p = 0; p < pLen; p++) {
            // Declared final so the anonymous click listeners below can capture the entry for this
            // slot; each listener keeps its own entry.
            final MainLinZhuXinBean mainLinZhuXinBean = linzhuxin_list.get(p);
            if (p == 0) {
                holder.leso_lxz_name1.setText(mainLinZhuXinBean.getTitle());
                // The default drawable is built from the activity and shown as the placeholder
                // while the cover loads.
                GlideImageLoader.getInstance().loadImagePlaceholder(mainLinZhuXinBean.getCover_url(), holder.leso_lxz_icon1, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity));
                holder.leso_lxz_ly1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is read at click time, not at bind time; with no listener
                        // set, the click does nothing and no click is reported.
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().onJumpToLZX(mActivity, mainLinZhuXinBean.getId(), "013");
                            MainReportUtil.reportLZXClick();
                        }
                    }
                });
            } else if (p == 1) {
                holder.leso_lxz_name2.setText(mainLinZhuXinBean.getTitle());
                GlideImageLoader.getInstance().loadImagePlaceholder(mainLinZhuXinBean.getCover_url(), holder.leso_lxz_icon2, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity));
                holder.leso_lxz_ly2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().onJumpToLZX(mActivity, mainLinZhuXinBean.getId(), "013");
                            MainReportUtil.reportLZXClick();
                        }
                    }
                });
            } else if (p == 2) {
                holder.leso_lxz_name3.setText(mainLinZhuXinBean.getTitle());
                GlideImageLoader.getInstance().loadImagePlaceholder(mainLinZhuXinBean.getCover_url(), holder.leso_lxz_icon3, DefaultImageUtil.getLesoDefaultPictureRiserDrawable(mActivity));
                holder.leso_lxz_ly3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (LesoInitData.getmSearchListener() != null) {
                            LesoInitData.getmSearchListener().onJumpToLZX(mActivity, mainLinZhuXinBean.getId(), "013");
                            MainReportUtil.reportLZXClick();
                        }

                    }
                });
            }
        }


    }

    @Override
    public ViewHolder newViewHolder(ViewGroup parent) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_letv_lzx_banner_layout, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Holds three parallel sets of slot views, suffixed 1 to 3, which match p 0 to 2 in
     * bindViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout leso_lxz_ly1, leso_lxz_ly2,leso_lxz_ly3;
        TextView leso_lxz_name1, leso_lxz_name2, leso_lxz_name3;
        ImageView leso_lxz_icon1, leso_lxz_icon2, leso_lxz_icon3;

        public ViewHolder(View view) {
            super(view);
            leso_lxz_ly1 = (LinearLayout) view.findViewById(R.id.leso_lxz_ly1);
            leso_lxz_name1 = (TextView) view.findViewById(R.id.leso_lxz_name1);
            leso_lxz_icon1 = (ImageView) view.findViewById(R.id.leso_lxz_icon1);

            leso_lxz_ly2 = (LinearLayout) view.findViewById(R.id.leso_lxz_ly2);
            leso_lxz_name2 = (TextView) view.findViewById(R.id.leso_lxz_name2);
            leso_lxz_icon2 = (ImageView) view.findViewById(R.id.leso_lxz_icon2);

            leso_lxz_ly3 = (LinearLayout) view.findViewById(R.id.leso_lxz_ly3);
            leso_lxz_name3 = (TextView) view.findViewById(R.id.leso_lxz_name3);
            leso_lxz_icon3 = (ImageView) view.findViewById(R.id.leso_lxz_icon3);
        }
    }

    @Override
    public int getItemCount() {
        // One row per binder: with an empty list the row still appears, and with five entries only
        // the first three are shown.
        return 1;
    }
}
