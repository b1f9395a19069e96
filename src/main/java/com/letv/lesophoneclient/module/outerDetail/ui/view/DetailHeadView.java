/*
 * Header view for a video detail screen. It inflates a layout and fills the title, the source
 * spinner, the actor and director name rows, and the year, type, area and summary from an
 * OuterDetailBean. It also toggles between a short and an expanded info layout. The host activity
 * must be set with setHost before fillVideoView, container clicks or source choices, because those
 * paths dereference mActivity. A source choice goes from a spinner tap to a lazily built
 * VideoSourceDialog, whose choice returns through onVideoSourceChoice. mCurrentSource indexes
 * mVideoSourceBean's website list and is shared by the spinner, the dialog and
 * getCurrentVideoSource.
 */
package com.letv.lesophoneclient.module.outerDetail.ui.view;

import app.log.GlideImageLoader;
import app.log.LogUtil2;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.route.Route;
import com.letv.lesophoneclient.module.outerDetail.model.OuterDetailBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceBean;
import com.letv.lesophoneclient.module.outerDetail.model.VideoSourceDataWebsite;
import com.letv.lesophoneclient.module.outerDetail.ui.activity.VideoDetailActivity;
import com.letv.lesophoneclient.module.outerDetail.util.DataUtil;
import com.letv.lesophoneclient.module.outerDetail.util.DetailReportUtil;
import com.letv.lesophoneclient.module.outerDetail.util.VideoSourceMap;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.utils.TimeUtil;
import com.letv.lesophoneclient.utils.UIs;
import com.letv.lesophoneclient.view.MultipleTextView;
import com.letv.lesophoneclient.widget.VideoSourceDialog;
import com.letv.lesophoneclient.widget.VideoSourceSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The view is its own listener for name-row taps, container clicks, dialog source choices and
 * spinner taps, so each callback reads the shared fields directly.
 */
public class DetailHeadView extends RelativeLayout implements MultipleTextView.OnMultipleTVItemClickListener, View.OnClickListener, VideoSourceDialog.OnVideoSourceChoiceListener, VideoSourceSpinner.OnFilmSourceChoiceListener {

    VideoDetailActivity mActivity;

    OuterDetailBean mOuterDetailBean;


    TextView mVideoName;

    //年份
    TextView mYear;
    //类型
    TextView mType;
    //地区
    TextView mvArea;
    //简介
    TextView mSummary;
    //演员容器
    RelativeLayout mRlActor;
    //导演容器
    RelativeLayout mRlDirector;
    //类型 地区容器
    LinearLayout mTypeAreaContainer;


    MultipleTextView mDirector;
    MultipleTextView mActor;

    //内容容器
    LinearLayout mContentContainer;
    ImageView mExpand;

    VideoSourceSpinner mVideoSourceSpinner;

    /**
     * Index into mVideoSourceBean.getWebsite(). It is public, but only setCurrentSourcePosition
     * also refreshes the spinner; writing the field directly does not.
     */
    public int mCurrentSource;

    VideoSourceBean mVideoSourceBean;

    VideoSourceDialog mVideoSourceDialog;

    /**
     * True while the expanded rows are shown. switchVideoMoreInfo flips it, and the four-argument
     * constructor seeds it without changing any view.
     */
    boolean mIsExpand;

    private OnVideoSourceChoiceListener mVideoSourceChoiceListener;

    /**
     * Pattern that reduces the release date's millisecond value to a four-digit year in
     * fillVideoView.
     */
    private static final String YEAR_FORMAT = "yyyy";

    /**
     * Implemented by the host to fetch detail data for another source. onVideoSourceChoice calls
     * it only when the chosen position differs and the list adapter already holds detail data.
     */
    public interface OnVideoSourceChoiceListener {
        void requestVideoSourceDetail(int newSourcePosition, String newSubSource);
    }

    public void setVideoSourceChoiceListener(OnVideoSourceChoiceListener videoSourceChoiceListener) {
        mVideoSourceChoiceListener = videoSourceChoiceListener;
    }

    public DetailHeadView(Context context) {
        super(context);
        initView(context);
    }

    public DetailHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    /**
     * Source state is stored before initView so that adjustVideoSourceSpinnerClickable can read
     * mVideoSourceBean as soon as the spinner exists.
     */
    public DetailHeadView(Context context, int currentSource, VideoSourceBean videoSourceBean, boolean isExpand) {
        super(context);
        mCurrentSource = currentSource;
        mVideoSourceBean = videoSourceBean;
        mIsExpand = isExpand;

        initView(context);
        adjustVideoSourceSpinnerClickable();
    }

    /**
     * Enables taps and the arrow only when there are at least two websites. A null bean, a null
     * list or a single site leaves nothing to choose, so the spinner stays inert.
     */
    private void adjustVideoSourceSpinnerClickable() {

        if (mVideoSourceBean == null || mVideoSourceBean.getWebsite() == null || mVideoSourceBean.getWebsite().size() <= 1) {
            mVideoSourceSpinner.setClickable(false);
            mVideoSourceSpinner.hideArrow();
            return;
        }
        mVideoSourceSpinner.setClickable(true);
        mVideoSourceSpinner.showArrow();
    }

    /**
     * Shows the mapped site label and the icon of the website at position. A null bean, an unset
     * host or an out-of-range position throws inside the try and is only logged.
     */
    private void adjustVideoSourceSpinnerView(int position) {

        try {
            mVideoSourceSpinner.setDescribe(VideoSourceMap.getSiteMap(mActivity.getContext()).get(mVideoSourceBean.getWebsite().get(position).getSite()));
            GlideImageLoader.getInstance().loadImage(mVideoSourceBean.getWebsite().get(position).getSource_icon(),
                    mVideoSourceSpinner.getIconView());
        } catch (Exception e) {
            LogUtil2.logError("DetailHeadView", "adjust videoSource spinner view error!");
        }

    }

    public int getCurrentSourcePosition() {
        return mCurrentSource;
    }

    public void setCurrentSourcePosition(int currentSourcePosition) {
        mCurrentSource = currentSourcePosition;
        adjustVideoSourceSpinnerView(mCurrentSource);
    }

    /**
     * Throws if mVideoSourceBean is null or mCurrentSource falls outside its website list.
     */
    public VideoSourceDataWebsite getCurrentVideoSource() {
        return mVideoSourceBean.getWebsite().get(mCurrentSource);
    }


    /**
     * Inflates the header at full width and wrapped height. The content container stays hidden
     * until fillVideoView fills it, and the spinner starts inert. The later lookups use this
     * view's findViewById, which finds ids inside the child just added.
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.leso_view_head_outer_video_detail, null);
        RelativeLayout.LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(view, lp);

        mContentContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        mContentContainer.setVisibility(View.GONE);


        mVideoName = (TextView) view.findViewById(R.id.tv_video_name);


        mVideoSourceSpinner = (VideoSourceSpinner) view.findViewById(R.id.video_source_spinner);
        mVideoSourceSpinner.setFilmSourceChoiceListener(this);
        mVideoSourceSpinner.setClickable(false);
        mVideoSourceSpinner.hideArrow();

        mExpand = (ImageView)view.findViewById(R.id.cb_expand);


        // A click anywhere on the content container opens the detail popup through onClick.
        mContentContainer.setOnClickListener(this);


        mRlDirector = (RelativeLayout)view.findViewById(R.id.rl_director);

        mTypeAreaContainer = (LinearLayout) view.findViewById(R.id.ll_type_area_container);

        mRlActor = (RelativeLayout)view.findViewById(R.id.rl_actor);

        mActor = (MultipleTextView) findViewById(R.id.tv_actor);
        mDirector = (MultipleTextView) findViewById(R.id.tv_director);

        mYear = (TextView) findViewById(R.id.tv_year);
        mType = (TextView) findViewById(R.id.tv_type);
        mvArea = (TextView) findViewById(R.id.tv_area);
        mSummary = (TextView) findViewById(R.id.tv_summary);
    }

    public void setHost(VideoDetailActivity activity) {
        mActivity = activity;
    }


    /**
     * 切换详细信息的展开与收起
     */
    public void switchVideoMoreInfo() {
        if (!mIsExpand) {
            // Expanding shows every info row and asks both name rows to lay out again now that
            // they are visible.
            mRlDirector.setVisibility(VISIBLE);
            mYear.setVisibility(VISIBLE);
            mTypeAreaContainer.setVisibility(VISIBLE);
            mSummary.setVisibility(VISIBLE);
            mRlActor.setVisibility(VISIBLE);
            mActor.invalidateLayout();
            mDirector.invalidateLayout();
            mIsExpand = true;
        } else {
            // Collapsing hides only the year, type/area and summary; the director and actor rows
            // stay as they are.
            showSimpleInfo();
            mIsExpand = false;
        }
        // The new state is reported together with the non-empty actor and director names.
        DetailReportUtil.reportVideoMoreInfoClick(mActivity, getAllNames(), mIsExpand);

    }

    //收起年份、类型地区和简介
    private void showSimpleInfo() {
        mYear.setVisibility(View.GONE);
        mTypeAreaContainer.setVisibility(View.GONE);
        mSummary.setVisibility(GONE);
    }

    /**
     * Binds one bean into the views and always ends in the collapsed layout through
     * showSimpleInfo, whatever mIsExpand holds. An empty name or a null sub-source leaves the
     * earlier text or spinner untouched.
     */
    public void fillVideoView(WrapActivity activity, OuterDetailBean outerDetailBean) {
        mOuterDetailBean = outerDetailBean;

        if (!TextUtils.isEmpty(outerDetailBean.getName())) {
            mVideoName.setText(outerDetailBean.getName());
        }

        if (outerDetailBean.getSub_src() != null) {
            // The label is set only when the sub-source maps to a known site, but the icon is
            // loaded either way.
            String site = VideoSourceMap.getSiteMap(activity.getContext()).get(outerDetailBean.getSub_src());
            if (site != null) {
                mVideoSourceSpinner.setDescribe(site);
            }
            GlideImageLoader.getInstance().loadImage(outerDetailBean.getSource_icon(), mVideoSourceSpinner.getIconView());

        }


        mActor.setOnMultipleTVItemClickListener(this);


        if (!ListUtil.isListEmpty(DataUtil.getActorNameArray(outerDetailBean))) {
            mActor.setTextViews(DataUtil.getActorNameArray(outerDetailBean));
        } else {
            // With no actors, a single empty name is set, so the row still gets one entry.
            List<String> names = new ArrayList<>();
            names.add("");
            mActor.setTextViews(names);
        }

        mDirector.setOnMultipleTVItemClickListener(this);


        if (!ListUtil.isListEmpty(DataUtil.getDirectorNameArray(outerDetailBean))) {
            mDirector.setTextViews(DataUtil.getDirectorNameArray(outerDetailBean));
        } else {
            List<String> names = new ArrayList<>();
            names.add("");
            mDirector.setTextViews(names);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(YEAR_FORMAT, Locale.getDefault());
        // A valid release date is parsed as epoch milliseconds and shown as a year. For example,
        // 1262304000000 in a UTC+8 default zone gives 2010. Otherwise the unknown string is used.
        // Both branches make the year visible, though showSimpleInfo hides it again below.
        if (TimeUtil.isValidTime(outerDetailBean.getRelease_date())) {
            mYear.setVisibility(VISIBLE);
            UIs.showText(mYear, String.format(getResources().getString(R.string.leso_year), sdf.format(Long.valueOf(outerDetailBean.getRelease_date()))));
        } else {
            mYear.setVisibility(VISIBLE);
            UIs.showText(mYear, String.format(getResources().getString(R.string.leso_year), getResources().getString(R.string.leso_unknown)));
        }


        // An empty actor list gives the director row a 7 dp top margin, and an empty director list
        // does the same for the year row. Both read mActivity, so setHost must come first.
        if (mActor.getDataList() == null || mActor.getDataList().size() == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mRlDirector.getLayoutParams();

            int px  = UIs.dipToPx(mActivity.getContext(), 7);
            lp.setMargins(lp.leftMargin, px, lp.rightMargin, lp.bottomMargin);
            mRlDirector.setLayoutParams(lp);
        }

        if (mDirector.getDataList() == null || mDirector.getDataList().size() == 0) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mYear.getLayoutParams();

            int px = UIs.dipToPx(mActivity.getContext(), 7);
            lp.setMargins(lp.leftMargin, px, lp.rightMargin, lp.bottomMargin);
            mYear.setLayoutParams(lp);
        }


        if (outerDetailBean.getCategory() != null && !TextUtils.isEmpty(outerDetailBean.getCategory().getName())) {
            UIs.showText(mType, String.format(getResources().getString(R.string.leso_type), outerDetailBean.getCategory().getName()));
        } else {
            UIs.showText(mType, String.format(getResources().getString(R.string.leso_type), getResources().getString(R.string.leso_unknown)));
        }

        if (outerDetailBean.getArea() != null && !TextUtils.isEmpty(outerDetailBean.getArea().getName())) {
            UIs.showText(mvArea, String.format(getResources().getString(R.string.leso_area), outerDetailBean.getArea().getName()));
        } else {
            UIs.showText(mvArea, String.format(getResources().getString(R.string.leso_area), getResources().getString(R.string.leso_unknown)));
        }

        // A null description becomes an empty summary; any other description is trimmed.
        UIs.showText(mSummary, String.format(getResources().getString(R.string.leso_summary), outerDetailBean.getDescription() != null ? outerDetailBean.getDescription().trim() : ""));
        mContentContainer.setVisibility(View.VISIBLE);

        showSimpleInfo();
    }

    /**
     * Stores new source data and only re-evaluates whether the spinner can be tapped. The label is
     * refreshed by setCurrentSourcePosition or restoreVideoSource.
     */
    public void addVideoSourceToUI(VideoSourceBean videoSourceBean) {
        mVideoSourceBean = videoSourceBean;
        adjustVideoSourceSpinnerClickable();
    }

    /**
     * Set when the container is clicked and cleared by onBackPress; onBackPress treats a non-null
     * value as an open popup.
     */
    private DetailHeadPopup mDetailHeadPopup;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_container:
                // Each click obtains a new popup and overwrites the stored reference.
                mDetailHeadPopup = DetailHeadPopup.obtainDetailHeadPopup(mActivity, mOuterDetailBean);

                mActivity.showDialog(mDetailHeadPopup);
                break;
            default:
                break;
        }
    }


    @Override
    public void onFilmSourceChoice() {
        // The dialog is built once, with the position current at that time, and reused on later
        // taps. restoreVideoSource discards it to force a rebuild. The tap is reported even when
        // no dialog is shown.
        if (mVideoSourceBean != null && mVideoSourceBean.getWebsite().size() != 0) {
            if (mVideoSourceDialog != null) {
                mVideoSourceDialog.show();
            } else {
                mVideoSourceDialog = new VideoSourceDialog(mActivity, mVideoSourceBean, mCurrentSource);
                mVideoSourceDialog.setmVideoSourceChoiceListener(this);
                mVideoSourceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Dismissing the dialog resets the spinner arrow.
                        mVideoSourceSpinner.showArrowDown();
                    }
                });
                mVideoSourceDialog.show();
            }
        }

        DetailReportUtil.reportChooseVideoSourceClick(mActivity);
    }


    @Override
    public void onMultipleTVItemClick(View v, int position) {
        String name = ((TextView) v).getText().toString();
        // Tapping an actor or director name opens a search for that exact text.
        Route.openSearchResult(mActivity.getActivity(), name, false, "03000000");
        DetailReportUtil.reportClickNameEvent(mActivity, name);
    }



    @Override
    public void onVideoSourceChoice(int currentPosition) {
        // If the list adapter has no detail data yet, the choice is applied here: the spinner
        // view, mCurrentSource and the activity's current site all update at once. Otherwise a
        // changed position is handed to the listener, and mCurrentSource is not changed here.
        mVideoSourceSpinner.showArrowDown();
        if (mActivity.getVideoListAdapter().getOuterDetailData() == null) {
            adjustVideoSourceSpinnerView(currentPosition);
            mCurrentSource = currentPosition;
            mActivity.setCurrentSite(mVideoSourceBean.getWebsite().get(currentPosition).getSite());
            return;
        }
        if (mCurrentSource != currentPosition) {
            if (mVideoSourceBean != null && mVideoSourceChoiceListener != null) {
                if(mVideoSourceBean.getWebsite() != null && mVideoSourceBean.getWebsite().get(currentPosition) != null)
                {
                    mVideoSourceChoiceListener.requestVideoSourceDetail(currentPosition, mVideoSourceBean.getWebsite().get(currentPosition).getSite());
                }
            }
        }
        DetailReportUtil.reportChangeVideoSourceEvent(mActivity, currentPosition);
    }

    /**
     * Discards all child views and inflates fresh ones. The data and expand fields are kept, but
     * the new views stay blank until filled again.
     */
    public void reInit(Context context) {
        removeAllViews();
        initView(context);
    }

    /**
     * 恢复选源界面和展开状态
     */
    public void restoreVideoSource() {
        // Dropping the dialog makes the next spinner tap build a new one against the current bean
        // and position.
        if (mVideoSourceDialog != null) {
            mVideoSourceDialog.dismiss();
            mVideoSourceDialog = null;
        }
        if (mVideoSourceBean != null) {
            adjustVideoSourceSpinnerClickable();
            adjustVideoSourceSpinnerView(mCurrentSource);
        }
        //是否展开信息
        if(mIsExpand)
        {
            // Clearing the flag first makes switchVideoMoreInfo take its expand branch, so the
            // rows are shown again and an expand event is reported.
            mIsExpand = false;
            switchVideoMoreInfo();
        }
    }

    public boolean isExpand() {
        return false;
    }





    /**
     * Closes the detail popup if a reference is held. It removes the fragment allowing state loss,
     * hides the activity's floating container and reports the close. Returns true when it handled
     * back, and false otherwise.
     */
    public boolean onBackPress() {
        FragmentTransaction transaction = mActivity.getSupportFragmentManager().beginTransaction();
        if (mDetailHeadPopup != null) {
            transaction.remove(mDetailHeadPopup).commitAllowingStateLoss();
            mDetailHeadPopup = null;

            mActivity.mLayoutFloatingContainer.setVisibility(View.GONE);

            DetailReportUtil.reportRecommendPopupCloseEvent(mActivity);
            return true;
        }
        return false;
    }

    /**
     * Lists actor names first, then director names, skipping null or empty entries such as the
     * placeholder fillVideoView inserts.
     */
    public ArrayList<String> getAllNames() {
        ArrayList<String> allNames = new ArrayList<>();
        List<String> directorList = mDirector.getDataList();
        List<String> actorList = mActor.getDataList();

        if (actorList != null && actorList.size() > 0) {
            for (int i = 0; i < actorList.size(); i++) {
                if (!TextUtils.isEmpty(actorList.get(i))) {
                    allNames.add(actorList.get(i));
                }
            }
        }

        if (directorList != null && directorList.size() > 0) {
            for (int i = 0; i < directorList.size(); i++) {
                if (!TextUtils.isEmpty(directorList.get(i))) {
                    allNames.add(directorList.get(i));
                }
            }
        }

        return allNames;
    }
}
