/*
 * Lists past rankings; each row shows its rank text and, when tapped, opens StarRankActivity for
 * that ranking. setList passes the list to LetvBaseAdapter and keeps its own copy in rankList,
 * which getView reads by position.
 */
package app.star;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.star.R;
import com.letv.android.client.star.StarRankActivity;
import com.letv.core.bean.StarRankOldList;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

public class StarRankOldAdapter extends LetvBaseAdapter {

    private Context context;
    private ArrayList<StarRankOldList.RankingBean> rankList = new ArrayList<StarRankOldList.RankingBean>();

    public StarRankOldAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public View getView(int position, final View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.star_rank_old_item);
        // A position outside rankList hides the reused row instead of binding it.
        if (BaseTypeUtils.getElementFromList(rankList, position) == null) {
            holder.getConvertView().setVisibility(View.GONE);
        } else {
            holder.getConvertView().setVisibility(View.VISIBLE);
            final RelativeLayout oldRankLayout = (RelativeLayout) holder.getView(R.id.old_ranking_layout);
            final View layout = holder.getView(R.id.layout_content);
            final View dateBg = holder.getView(R.id.image_date_bg);
            final TextView rankingDateNum = (TextView) holder.getView(R.id.ranking_date_num);
            final StarRankOldList.RankingBean item = rankList.get(position);
            rankingDateNum.setText(item.rank);
            // Scaling runs only when no convertView was passed in, so each new row is zoomed once
            // rather than on every rebind.
            if (convertView == null) {
                UIsUtils.zoomView(320, 180, layout);
                UIsUtils.zoomView(198, 134, dateBg);
                UIsUtils.zoomView(123, 26, rankingDateNum);
            }
            // The listener holds this row's item, so it is set again on every bind to match the
            // current position.
            oldRankLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    StarRankActivity.launch(context, item.id, item.rank);
                }
            });
        }
        return holder.getConvertView();
    }


    @Override
    public void setList(List list) {
        super.setList(list);
        // A null list still reaches the base class but leaves rankList holding the previous data.
        if (list == null) {
            return;
        }
        // Clearing before addAll makes rankList match the new list exactly, and
        // notifyDataSetChanged then rebinds the visible rows.
        this.rankList.clear();
        this.rankList.addAll(list);
        notifyDataSetChanged();
    }
}
