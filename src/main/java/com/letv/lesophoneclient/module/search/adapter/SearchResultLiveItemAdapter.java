/*
 * Fills one page of live search results as ListView rows, where each entry is a LiveGame, a
 * LiveProgram or a LivePlay. getView inflates a portrait or landscape row and sets the start time.
 * initLiveView then resets the row to the common layout and labels the play button from the state
 * id. setLiveView may switch game entries to a team-versus layout and decides whether the entry
 * can be played. setUnClickStyle stores that decision per position in isClickable and styles the
 * button, and the play button's listener checks isClickable at click time, so a row only reacts
 * after its getView has run.
 */
package com.letv.lesophoneclient.module.search.adapter;

import app.log.GlideImageLoader;
import app.log.StringUtil2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.base.ui.interfaces.OnItemClickListener;
import com.letv.lesophoneclient.module.search.model.LiveGame;
import com.letv.lesophoneclient.module.search.model.LiveInnerBean;
import com.letv.lesophoneclient.module.search.model.LivePlay;
import com.letv.lesophoneclient.module.search.model.LiveProgram;
import com.letv.lesophoneclient.utils.ParamsUtils;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.widget.EqualRatioImageView;

import java.util.List;

class SearchResultLiveItemAdapter extends BaseAdapter {
    /**
     * The is_vs value that switches a game entry to the team-versus layout.
     */
    private static final String IS_VS = "1";
    private WrapActivity mActivity;
    private OnItemClickListener mLiveCallBack;
    private List<? extends LiveInnerBean> mDataList;
    /**
     * Orientation read once at construction. The styling methods use this value, while getView
     * reads the orientation again when it inflates a row.
     */
    private boolean isLandScape;
    private int mOuterPosition;
    /**
     * Page-local position to enabled flag, written by setUnClickStyle during getView. It is
     * package-visible so the owner can check it too, and a position never bound reads false.
     */
    SparseBooleanArray isClickable;

    /**
     * The callback receives the position within this page and the entry's state id, not an index
     * across pages.
     */
    SearchResultLiveItemAdapter(WrapActivity mActivity,
                                       List<? extends LiveInnerBean> dataList, OnItemClickListener callBack, int outerPosition) {
        this.mActivity = mActivity;
        this.mDataList = dataList;
        isClickable = new SparseBooleanArray();
        isClickable.clear();
        this.isLandScape = UIs.isLandOritation(this.mActivity);
        this.mLiveCallBack = callBack;
        this.mOuterPosition = outerPosition;
    }

    /**
     * Caches the row's views so a recycled row is rebound without repeated findViewById calls.
     */
    private class LiveViewItem {
        TextView home_name;
        TextView guest_name;
        TextView game_divider;
        public TextView title;
        public TextView commentary;
        public TextView play;
        public TextView time;
        RelativeLayout vs_rel;
        RelativeLayout common_rel;
        EqualRatioImageView home_image;
        EqualRatioImageView guest_image;


        LiveViewItem(View root) {
            time = (TextView) root.findViewById(R.id.date_and_time);
            play = (TextView) root.findViewById(R.id.play);
            title = (TextView) root.findViewById(R.id.title);
            commentary = (TextView) root.findViewById(R.id.commentary);
            home_image = (EqualRatioImageView) root.findViewById(R.id.home_imgurl);
            game_divider = (TextView) root.findViewById(R.id.game_divider);
            home_name = (TextView) root.findViewById(R.id.home_team);
            guest_image = (EqualRatioImageView) root.findViewById(R.id.guest_imgurl);
            guest_name = (TextView) root.findViewById(R.id.guest_team);
            common_rel = (RelativeLayout) root.findViewById(R.id.program_content_common_rel);
            vs_rel = (RelativeLayout) root.findViewById(R.id.program_content_vs_rel);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LiveViewItem item;
        // A row is inflated only when there is no recycled view. A recycled view keeps the layout
        // chosen when it was first inflated, even after a rotation.
        if (convertView == null) {
            if (UIs.isLandOritation(mActivity)){
                convertView = UIs.inflate(mActivity.getContext(), R.layout.leso_search_live_item_land, parent, false);

            }else {
                convertView = UIs.inflate(mActivity.getContext(), R.layout.leso_search_live_item, parent, false);

            }

            item = new LiveViewItem(convertView);
            convertView.setTag(item);
        } else {
            item = (LiveViewItem) convertView.getTag();
        }
        // With a null or empty list the row is returned unbound.
        if (mDataList == null || mDataList.size() == 0)
            return convertView;
        LiveInnerBean liveInnerBean = mDataList.get(position);
        // The state id decides the label and clickability below. getState() must return a non-null
        // object here.
        final String state = liveInnerBean.getState().getId();
        // The time line is hidden when the entry has no begin timestamp, so a recycled row does
        // not keep an old time.
        if (!StringUtil2.isEmpty(liveInnerBean.getBegin_time_stamp())) {
            String time = UIs.stringForLiveStartTime(liveInnerBean.getBegin_time_stamp());
            item.time.setVisibility(View.VISIBLE);
            item.time.setText(time);
        } else {
            item.time.setVisibility(View.GONE);
        }
        // initLiveView runs first so that a recycled row that showed the versus layout goes back
        // to the common layout before setLiveView may switch it again.
        initLiveView(item, liveInnerBean, state);
        setLiveView(item, liveInnerBean, state, position);
        // The listener is replaced on every bind and captures this bind's position and state. It
        // forwards a click only if isClickable is true for that position at the moment of the
        // click.
        item.play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isClickable.get(position))
                    mLiveCallBack.onItemClick(v, position, state);
            }

        });
        return convertView;
    }

    /**
     * Shows the common block, sets the play label for states "1", "2" and "0", and sets the title
     * when a name is present. Any other state sets no label.
     */
    private void initLiveView(LiveViewItem item, LiveInnerBean data, String state) {
        item.common_rel.setVisibility(View.VISIBLE);
        item.vs_rel.setVisibility(View.GONE);
        // Only landscape rows get a background and colour here. setUnClickStyle later sets the
        // text colour again in both orientations.
        if (state.equalsIgnoreCase("1")) {
            item.play.setText(mActivity.getResources().getString(R.string.leso_program_live));
            if (isLandScape) {
                item.play.setBackgroundResource(R.drawable.leso_btn_red_selector);
                item.play.setTextColor(ContextCompat.getColor(mActivity.getContext(), R.color.white));
            }
        } else if (state.equalsIgnoreCase("2")) {
            item.play.setText(mActivity.getResources().getString(R.string.leso_program_end));
            if (isLandScape) {
                item.play.setBackgroundResource(R.drawable.leso_btn_save_selector);
                item.play.setTextColor(ContextCompat.getColor(mActivity.getContext(), R.color.color_ef534e));
            }
        } else if (state.equalsIgnoreCase("0")) {
            item.play.setText(mActivity.getResources().getString(R.string.leso_program_forcast));
            if (isLandScape) {
                item.play.setBackgroundResource(R.drawable.leso_btn_save_selector);
                item.play.setTextColor(ContextCompat.getColor(mActivity.getContext(), R.color.color_ef534e));
            }
        }
        // A null name leaves whatever title the recycled row already showed.
        if (data.getName() != null)
            item.title.setText(UIs.signRed(data.getName()));
    }

    /**
     * Hides the common block, shows the versus block, and loads both team images with the default
     * team drawable as placeholder. In state "2" the divider shows the score, so home 3 and guest
     * 1 give "3-1". In any other state it shows the vs string.
     */
    private void displayVSForm(LiveViewItem item, LiveGame _BaseEntityByType, String state) {
        item.common_rel.setVisibility(View.GONE);
        item.vs_rel.setVisibility(View.VISIBLE);
        GlideImageLoader.getInstance().loadImagePlaceholder(_BaseEntityByType.getHome_img_url(), item.home_image, ContextCompat.getDrawable(mActivity.getContext(), R.drawable.leso_default_team));
        GlideImageLoader.getInstance().loadImagePlaceholder(_BaseEntityByType.getGuest_img_url(), item.guest_image, ContextCompat.getDrawable(mActivity.getContext(), R.drawable.leso_default_team));
        item.home_name.setText(_BaseEntityByType.getHome_team());
        item.guest_name.setText(_BaseEntityByType.getGuest_team());
        if (state.equalsIgnoreCase("2")) {
            String gameScore = _BaseEntityByType.getHome_score() + "-" + _BaseEntityByType.getGuest_score();
            item.game_divider.setText(gameScore);
        } else
            item.game_divider.setText(mActivity.getResources().getString(R.string.leso_vs));
    }


    /**
     * Game and play entries are disabled in state "0", or in state "2" when ParamsUtils says the
     * review cannot play. Program entries are enabled only in state "1". Any other bean type is
     * cast to LivePlay, so the list must hold only these three types.
     */
    private void setLiveView(LiveViewItem item, LiveInnerBean _BaseEntityByType, String state, int position) {
        if (_BaseEntityByType instanceof LiveGame) {
            final LiveGame live = (LiveGame) _BaseEntityByType;
            if (StringUtil2.isEmpty(live.getCommentary()) || TextUtils.isEmpty(live.getCommentary())) {
                item.commentary.setVisibility(View.GONE);
            } else {
                item.commentary.setVisibility(View.VISIBLE);
                item.commentary.setText(live.getCommentary());
            }
            // getIs_vs() must not return null here. Any value other than "1" keeps the common
            // layout set by initLiveView.
            if ((live.getIs_vs()).equalsIgnoreCase(IS_VS))
                displayVSForm(item, live, state);

            // && binds tighter than ||, so this reads as (state "2" and the review cannot play) or
            // state "0".
            if (state.equalsIgnoreCase("2") && ParamsUtils.isLiveReviewCanNotPlay(live) || state.equalsIgnoreCase("0"))
                setUnClickStyle(position, item, true, state);
            else
                setUnClickStyle(position, item, false, state);

        } else if (_BaseEntityByType instanceof LiveProgram) {
            if (!state.equalsIgnoreCase("1"))
                setUnClickStyle(position, item, true, state);
            else
                setUnClickStyle(position, item, false, state);

        } else {
            final LivePlay play = (LivePlay) _BaseEntityByType;

            if (state.equalsIgnoreCase("2") && ParamsUtils.isLiveReviewCanNotPlay(play) || state.equalsIgnoreCase("0"))
                setUnClickStyle(position, item, true, state);
            else
                setUnClickStyle(position, item, false, state);
        }
    }

    /**
     * Stores the flag before styling. Disabled rows take the theme's leso_second_text_color and,
     * in landscape, the unclick background. Enabled rows are white only for state "1" in
     * landscape; otherwise they use color_ef534e, with the save background in landscape.
     */
    private void setUnClickStyle(int position, LiveViewItem holder, boolean isNoClickable, String state) {
        isClickable.put(position, !isNoClickable);
        if (isNoClickable) {
            TypedValue typedValue = new TypedValue();
            // With resolveRefs true, the resolved colour ends up in typedValue.data, which is then
            // used directly as the text colour.
            mActivity.getContext().getTheme().resolveAttribute(R.attr.leso_second_text_color, typedValue, true);
            holder.play.setTextColor(typedValue.data);
            if (isLandScape)
                holder.play.setBackgroundResource(R.drawable.leso_btn_save_unclick);
        } else {
            if (state.equalsIgnoreCase("1") && isLandScape)
                holder.play.setTextColor(ContextCompat.getColor(mActivity.getContext(), R.color.white));
            else {
                holder.play.setTextColor(ContextCompat.getColor(mActivity.getContext(), R.color.color_ef534e));
                if (isLandScape)
                    holder.play.setBackgroundResource(R.drawable.leso_btn_save_selector);
            }
        }
    }

    @Override
    public int getCount() {
        // One row per entry of the list given at construction.
        return mDataList.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Neither getItem nor getItemId supplies data. The click listeners look entries up by
        // position instead.
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }


}
