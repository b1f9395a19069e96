/*
 * Shows a star ranking as one expandable group whose children are the ranked stars. updateData
 * replaces the list, clears the cached ranks and expands the group. getChildView binds each row,
 * computes a rank in which equal support counts share a number, colours the first three rows, and
 * routes taps to a star page through LeMessageManager. onScrollStateChanged tracks whether the
 * list is moving; that flag is passed to each avatar download, and going idle rebinds the rows.
 */
package app.star;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.ViewHolder;
import com.letv.android.client.commonlib.config.StarActivityConfig;
import com.letv.android.client.star.R;
import com.letv.core.bean.StarRankList.StarRankBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.download.image.ImageDownloader;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.datastatistics.constant.PageIdConstant;

import java.util.ArrayList;
import java.util.List;

public class StarRankExpandAdapter extends BaseExpandableListAdapter implements
        OnScrollListener {
    private Context context;
    /**
     * True during a touch scroll or fling; the negated value goes to every avatar download call in
     * getChildView.
     */
    private boolean scrolling = false;
    /**
     * Holds the adapter's own copy of the latest data; child positions index straight into it.
     */
    private ArrayList<StarRankBean> rankList = new ArrayList<StarRankBean>();
    /**
     * Maps child position to shown rank, filled in as rows bind; binding a row also fills in any
     * rows above it that have no rank yet.
     */
    private SparseArray<Integer> rankNumbers = new SparseArray<Integer>();
    private ImageDownloader imageDownloader;

    public StarRankExpandAdapter(Context context) {
        this.context = context;
        imageDownloader = ImageDownloader.getInstance();
    }

    /**
     * Groups characters by threes from the right and appends a space and a label from TipUtils. A
     * null or empty count gives plain "0" with no label, and a null context gives an empty string.
     */
    public String formatSupportNum(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        StringBuilder result = new StringBuilder();
        char[] numChars = num.toCharArray();
        int i = 0;
        while (i < numChars.length) {
            result.append(numChars[i]);
            i++;
            // 从右向左每三位插入一个逗号
            if ((numChars.length - i) % 3 == 0 && i != numChars.length) {
                // After character i-1 is appended, a comma follows when the count left is a
                // positive multiple of three. For "1234", i=1 leaves 3, so the result is "1,234";
                // the last character never gets a comma.
                result.append(",");
            }
        }
        return context == null ? "" : result.append(" ")
                .append(TipUtils.getTipMessage("700073",
                        context.getResources()
                                .getString(R.string.vote_support_num)))
                .toString();
    }

    public void updateData(ExpandableListView parent,
                           List<StarRankBean> rank) {
        // A null list or view leaves the current rows and cached ranks as they are.
        if (rank == null || parent == null) {
            return;
        }
        this.rankList.clear();
        // Cached ranks are keyed by position, so they are cleared along with the list to avoid
        // showing ranks from the old data.
        this.rankNumbers.clear();
        this.rankList.addAll(rank);
        notifyDataSetChanged();
        // Groups of an expandable list start collapsed, so each group is expanded here and the
        // indicator is removed; the single group header is an empty View anyway.
        int groupCount = getGroupCount();
        for (int i = 0; i < groupCount; i++) {
            parent.expandGroup(i);
        }
        parent.setGroupIndicator(null);
    }

    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // The header is a bare View, so only the child rows show any content.
        return new View(context);
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, R.layout.star_ranking_item);
        // A position outside rankList hides the reused row instead of binding it.
        if (BaseTypeUtils.getElementFromList(rankList, childPosition) == null) {
            holder.getConvertView().setVisibility(View.GONE);
        } else {
            final StarRankBean rankModel = rankList.get(childPosition);
            holder.getConvertView().setVisibility(View.VISIBLE);
            final RelativeLayout frameLayout = (RelativeLayout) holder
                    .getView(R.id.star_frame);
            final TextView rankingView = (TextView) holder
                    .getView(R.id.star_ranking);
            final TextView nameView = (TextView) holder
                    .getView(R.id.star_name);
            final TextView supportView = (TextView) holder
                    .getView(R.id.star_suport);
            ImageView hotImageView = (ImageView) holder
                    .getView(R.id.star_ranking_head);
            nameView.setText(rankModel.nickname);
            supportView.setText(formatSupportNum(rankModel.num));

            //第2名开始的名次计算
            for (int i = 1; i <= childPosition; i++) {
                // Walks from position 1 up to this row and fills only ranks not cached yet, so
                // binding a far row first still fills every row above it.
                if (rankNumbers.get(i) != null) {
                    continue;
                }
                // Counts are compared as strings; an equal count keeps the previous rank, and any
                // other count raises it by one. Example: counts 90, 90, 80 give ranks 1, 1, 2.
                boolean sourceEquals = TextUtils.equals(
                        rankList.get(i).num, rankList.get(i - 1).num
                );
                // The loop fills positions in order, so only position 0 can be missing here; it is
                // cached only when row 0 binds, and a missing rank counts as 1.
                Integer previousRank = rankNumbers.get(i - 1);
                rankNumbers.put(
                        i,
                        (previousRank == null ? 1 : previousRank) + (sourceEquals ? 0 : 1)
                );
            }

            // For rows after the first this reads the rank cached by the block above.
            if (childPosition >= 1) {
                rankingView.setText(String.valueOf(rankNumbers.get(childPosition)));
            }

            //第一名计算
            if (childPosition == 0) {
                //第一名固定位1
                rankNumbers.put(childPosition, 1);
                rankingView.setText(String.valueOf(1));
                // Styling follows position, not computed rank: the first three rows get distinct
                // backgrounds with white text.
                rankingView.setBackgroundColor(context
                        .getResources().getColor(R.color.letv_color_ffef534e));
                rankingView.setTextColor(context
                        .getResources().getColor(R.color.letv_color_ffffffff));
            } else if (childPosition == 1) {
                // A row tied for rank 1 at position 1 still shows 1 but gets this second-place
                // background.
                rankingView.setBackgroundColor(context
                        .getResources().getColor(R.color.letv_color_fff58c8c));
                rankingView.setTextColor(context
                        .getResources().getColor(R.color.letv_color_ffffffff));
            } else if (childPosition == 2) {
                rankingView.setBackgroundColor(context
                        .getResources().getColor(R.color.letv_color_fffbccca));
                rankingView.setTextColor(context
                        .getResources().getColor(R.color.letv_color_ffffffff));
            } else {
                // Every branch sets both colours, so a reused view from a top-three row loses its
                // highlight here.
                rankingView.setBackgroundColor(context
                        .getResources().getColor(R.color.transparent));
                rankingView.setTextColor(context
                        .getResources().getColor(R.color.letv_color_ffa1a1a1));
            }

            // The listener is set again on every bind so it holds this row's bean and position,
            // not those of the row the view last showed.
            frameLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // With the web-app preference off, message 1 is dispatched without a context;
                    // otherwise message 1110 is dispatched with it. Both carry a
                    // StarActivityConfig built from this star's id and nickname.
                    if (!(PreferencesManager.getInstance()).getWebAppEnable()) {
                        LeMessageManager.getInstance().dispatchMessage(
                                new LeMessage(
                                        1,
                                        new StarActivityConfig(context)
                                                .create(rankModel.id,
                                                        rankModel.nickname,
                                                        PageIdConstant.startTopPage)));
                    } else {
                        LeMessageManager.getInstance().dispatchMessage(
                                context,
                                new LeMessage(
                                        1110,
                                        new StarActivityConfig(context)
                                                .create(rankModel.id,
                                                        rankModel.nickname,
                                                        PageIdConstant.startTopPage)));
                    }
                    // The click is logged with the one-based position, childPosition + 1, not the
                    // computed rank, so tied rows log different numbers.
                    StatisticsUtils.statisticsActionInfo(context,
                            PageIdConstant.startTopPage, "0", "rl02",
                            rankModel.nickname, childPosition + 1,
                            null);
                }
            });
            // The tag asks ImageDownloader for a round bitmap; the download shows
            // placeholder_small and receives !scrolling as its fourth argument.
            hotImageView.setTag(R.id.custom_image, new ImageDownloader.CustomConfig(ImageDownloader.BitmapStyle.ROUND, 0));
            imageDownloader.download(hotImageView, rankModel.headimg, R.drawable.placeholder_small, !scrolling, true);
        }
        return holder.getConvertView();
    }

    public int getChildrenCount(int groupPosition) {
        // Whatever groupPosition is passed, the single group holds every star.
        return BaseTypeUtils.isListEmpty(rankList) ? 0 : this.rankList.size();
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Returns the position itself as an Integer, not the StarRankBean.
        return childPosition;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    public int getGroupCount() {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return null;
    }

    public long getGroupId(int groupPosition) {
        return 0;
    }

    /**
     * Every id is 0 and ids are not stable, so rows cannot be tracked by id across data changes.
     */
    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; taps reach the click listener on star_frame instead.
        return false;
    }


    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Going idle clears the flag and rebinds the visible rows, so their avatar downloads run
        // again with the flag off.
        if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
            scrolling = false;
            this.notifyDataSetChanged();
        } else if (scrollState == OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            scrolling = true;
        } else if (scrollState == OnScrollListener.SCROLL_STATE_FLING) {
            scrolling = true;
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
