/*
 * Fragment that shows the full header of a video detail as a popup: name, actors, directors, year,
 * type, area and summary. obtainDetailHeadPopup must be used to create it, because it sets the
 * WrapActivity and puts the OuterDetailBean into the arguments under "data". onCreateView reads
 * both of these. onCreateView inflates the layout, binds the views, fills them through
 * fillVideoView and wires the close button. Clicking an actor or director name opens a search for
 * that name and reports the click.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.view.MultipleTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DetailHeadPopup extends Fragment implements MultipleTextView.OnMultipleTVItemClickListener {
    /**
     * Set only through setWrapActivity and not kept in the arguments. While it is null,
     * onCreateView returns no view and dismiss does nothing.
     */
    protected WrapActivity mActivity;
    LinearLayout mContentContainer;
    TextView mVideoName;
    RelativeLayout mRlDirector;

    MultipleTextView mActor;
    RelativeLayout mRlActor;
    MultipleTextView mDirector;

    TextView mYear;
    TextView mType;
    TextView mvArea;
    LinearLayout mTypeAreaContainer;

    TextView mSummary;
    private LinearLayout mLlSummaryContainer;

    private RelativeLayout mClose;

    /**
     * The bean is stored as a Serializable under the key "data", which onCreateView reads back.
     */
    public static DetailHeadPopup obtainDetailHeadPopup(WrapActivity activity, OuterDetailBean data) {
        DetailHeadPopup genderPopup = new DetailHeadPopup();
        genderPopup.setWrapActivity(activity);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        genderPopup.setArguments(bundle);
        return genderPopup;
    }

    /**
     * The cast means the host activity must be a VideoDetailActivity, which closes the dialog.
     */
    protected void dismiss() {
        if (mActivity != null) {
            ((VideoDetailActivity) mActivity).disMissDialog();
        }
    }

    /**
     * Needs the views bound by onCreateView, and uses mActivity for the dp conversion.
     */
    public void fillVideoView(OuterDetailBean mData){
        //影片名称
        if (!TextUtils.isEmpty(mData.getName())) {
            mVideoName.setText(mData.getName());
        }
        mActor.setOnMultipleTVItemClickListener(this);
        // When there are no actor names, a single empty string is set instead, so the row still
        // gets one blank entry.
        if (!ListUtil.isListEmpty(DataUtil.getActorNameArray(mData))) {
            mActor.setTextViews(DataUtil.getActorNameArray(mData));
        } else {
            List<String> l = new ArrayList<>();
            l.add("");
            mActor.setTextViews(l);
        }

        mDirector.setOnMultipleTVItemClickListener(this);
        if (!ListUtil.isListEmpty(DataUtil.getDirectorNameArray(mData))) {
            mDirector.setTextViews(DataUtil.getDirectorNameArray(mData));
        } else {
            List<String> l = new ArrayList<>();
            l.add("");
            mDirector.setTextViews(l);
        }

        // The release date string is parsed as a Long, and the formatter treats it as epoch
        // milliseconds, keeping only the four-digit year.
        SimpleDateFormat format = new SimpleDateFormat("yyyy", Locale.getDefault());
        if (TimeUtil.isValidTime(mData.getRelease_date())) {
            mYear.setVisibility(View.VISIBLE);
            UIs.showText(mYear, String.format(getResources().getString(R.string.leso_year), format.format(Long.valueOf(mData.getRelease_date()))));
        } else {
            // The year is visible in both branches; an invalid date shows the "unknown" string in
            // the year template.
            mYear.setVisibility(View.VISIBLE);
            UIs.showText(mYear, String.format(getResources().getString(R.string.leso_year), getResources().getString(R.string.leso_unknown)));
        }

        // When the actor view reports no data, the director row gets a 7dp top margin; the other
        // margins are kept.
        if ((mActor.getDataList() == null) || (mActor.getDataList().size() == 0)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mRlDirector.getLayoutParams());
            layoutParams.setMargins(layoutParams.leftMargin, UIs.dipToPx(mActivity.getContext(), 7), layoutParams.rightMargin, layoutParams.bottomMargin);
            mRlDirector.setLayoutParams(layoutParams);
        }
        // In the same way, an empty director list gives the year line a 7dp top margin.
        if ((mDirector.getDataList() == null) || (mDirector.getDataList().size() == 0)) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (mYear.getLayoutParams());
            layoutParams.setMargins(layoutParams.leftMargin, UIs.dipToPx(mActivity.getContext(), 7), layoutParams.rightMargin, layoutParams.bottomMargin);
            mYear.setLayoutParams(layoutParams);
        }

        // Type and area each fall back to the "unknown" string when the object is missing or its
        // name is empty.
        if ((mData.getCategory() != null) && (!TextUtils.isEmpty(mData.getCategory().getName()))) {
            UIs.showText(mType, String.format(getResources().getString(R.string.leso_type), mData.getCategory().getName()));
        } else {
            UIs.showText(mType, String.format(getResources().getString(R.string.leso_type), getResources().getString(R.string.leso_unknown)));
        }
        if ((mData.getArea() != null) && (!TextUtils.isEmpty(mData.getArea().getName()))) {
            UIs.showText(mvArea, String.format(getResources().getString(R.string.leso_area), mData.getArea().getName()));
        } else {
            UIs.showText(mvArea, String.format(getResources().getString(R.string.leso_area), getResources().getString(R.string.leso_unknown)));
        }
        // The summary container is shown only for a non-empty description, and the text is
        // trimmed.
        if (!TextUtils.isEmpty(mData.getDescription())) {
            mLlSummaryContainer.setVisibility(View.VISIBLE);
            UIs.showText(mSummary, mData.getDescription() != null ? mData.getDescription().trim() : "");
        }
        // The content container is made visible only after every field is filled.
        mContentContainer.setVisibility(View.VISIBLE);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = null;
        // With no activity set, null is returned and none of the view fields are bound.
        if (mActivity != null) {
            inflate = LayoutInflater.from(mActivity.getContext()).inflate(R.layout.leso_view_head_outer_video_detail_pop, null);
            mContentContainer = (LinearLayout) inflate.findViewById(R.id.ll_container);
            mVideoName = (TextView) inflate.findViewById(R.id.tv_video_name);
            mRlDirector = (RelativeLayout) inflate.findViewById(R.id.rl_director);
            mTypeAreaContainer = (LinearLayout) inflate.findViewById(R.id.ll_type_area_container);
            mRlActor = (RelativeLayout) inflate.findViewById(R.id.rl_actor);
            mActor = (MultipleTextView) inflate.findViewById(R.id.tv_actor);
            mDirector = (MultipleTextView) inflate.findViewById(R.id.tv_director);
            mYear = (TextView) inflate.findViewById(R.id.tv_year);
            mType = (TextView) inflate.findViewById(R.id.tv_type);
            mvArea = (TextView) inflate.findViewById(R.id.tv_area);
            mSummary = (TextView) inflate.findViewById(R.id.tv_summary);
            mLlSummaryContainer = (LinearLayout) inflate.findViewById(R.id.ll_summary_container);
            mClose = (RelativeLayout) inflate.findViewById(R.id.rl_close);
            Bundle bundle = getArguments();
            // A null bean leaves the layout unfilled.
            OuterDetailBean data = (OuterDetailBean) bundle.getSerializable("data");
            if (data != null) {
                fillVideoView(data);
            }
            mClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
        return inflate;
    }

    @Override
    public void onMultipleTVItemClick(View clickView, int position) {
        // The clicked item's text, an actor or director name, becomes the search query.
        String text = ((TextView) clickView).getText().toString();
        Route.openSearchResult(mActivity.getActivity(), text, false, "03000000");
        DetailReportUtil.reportClickNameEvent(mActivity, text);
    }


    protected WrapActivity getWrapActivity() {
        return mActivity;
    }

    public void setWrapActivity(WrapActivity activity) {
        this.mActivity = activity;
    }
}
