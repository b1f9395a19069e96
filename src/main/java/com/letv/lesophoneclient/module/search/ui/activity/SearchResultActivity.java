/*
 * Runs a search screen: an input box sits over a frame holding three stacked fragments
 * (suggestions, results, no-result), and replaceFragment shows exactly one of them and records
 * which in three flags. Typing goes through SearchTextWatcher to the suggestion fragment. Pressing
 * search (icon or keyboard action) or reloading calls searchResultData, which asks the presenter
 * for results; the ISearchResultView methods implemented here, such as showResultView,
 * showNoResultView and showLoadFail, then update the screen. The last SearchMixResult, the keyword
 * and the page flags are shared state read by the many SearchReportUtil reporting calls. On finish
 * the screen hands the generalized and no-result flags back to its caller.
 */
package com.letv.lesophoneclient.module.search.ui.activity;

import app.log.LogUtil2;
import app.log.SharedPrefsUtil;
import app.log.StringUtil2;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.base.ui.activity.WrapActivity;
import com.letv.lesophoneclient.common.config.ConfigFile;
import com.letv.lesophoneclient.common.route.LeSoRouteParams;
import com.letv.lesophoneclient.module.outerDetail.model.RecommendVideoBean;
import com.letv.lesophoneclient.module.search.callback.SearchResultShownListener;
import com.letv.lesophoneclient.module.search.model.QueryInfo;
import com.letv.lesophoneclient.module.search.model.SearchMixResult;
import com.letv.lesophoneclient.module.search.model.SearchSuggestTotalData;
import com.letv.lesophoneclient.module.search.presenter.SearchResultPresenter;
import com.letv.lesophoneclient.module.search.ui.fragment.NoResultFragment;
import com.letv.lesophoneclient.module.search.ui.fragment.SearchResultFragment;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.module.search.ui.view.ISearchResultView;
import com.letv.lesophoneclient.module.search.ui.view.SearchResultFilter;
import com.letv.lesophoneclient.module.search.utils.SearchReportUtil;
import com.letv.lesophoneclient.utils.KeyBoardUtils;
import com.letv.lesophoneclient.utils.LeSoDataUtil;
import com.letv.lesophoneclient.utils.ListUtil;
import com.letv.lesophoneclient.widget.NetStateView;
import com.letv.lesophoneclient.widget.NetStateViewImpl;

import java.util.ArrayList;
import java.util.List;

public class SearchResultActivity extends WrapActivity<SearchResultPresenter> implements View.OnClickListener, ISearchResultView, NetStateViewImpl.OnReloadRequestListener {
    private static final String TAG = SearchResultActivity.class.getSimpleName();
    public static final String IS_TRANSLUCENT = "is_translucent";
    public static final String IS_GENERALIZED = "isGeneralized";

    public static final String SEARCH_FROM = "search_from";
    public static final String SEARCH_WORD = "search_word";
    public static final String AD_TIMEOUT = "ad_timeout";
    public static final String IS_NO_RESULT_SHOW = "mIsNoResultShow";
    public static final int DEF_AD_TIMEOUT = 100;
    /**
     * Compared with the result's getEc(); when it matches and a corrected key is present,
     * showResultView writes the corrected key into the input box.
     */
    public final String HIGH_EC = "2";

    public ImageView mMain_logo;

    public LinearLayout mSearch_edit;

    public RelativeLayout mEdittext_layout;

    public TextView mSearch_icon;

    public TextView mDelete_str_icon_img;

    public TextView mSearch_tip_text;

    public EditText mInput_box;

    public FrameLayout mSearch_frame;

    public NetStateView mNetStateView;

    private ImageView mResult_voice_icon;

    private SearchTextWatcher mSearchTextWatcher;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;

    private SuggestFragment mSuggestFragment;
    private SearchResultFragment mResultFragment;
    private NoResultFragment mNoResultFragment;

    //搜索词
    public String mSearchKeyWord;
    /**
     * Event id of the previous result, captured in showResultView just before mSearchMixResult is
     * replaced by the new one.
     */
    public String mSearchResultParentEid;
    /**
     * Parsed with Boolean.parseBoolean from the query info, so anything other than "true" (any
     * case) gives false.
     */
    private boolean mIsIllegal;

    /**
     * Set together with mSearchKeyWord when a search starts, but unlike mSearchKeyWord it is not
     * overwritten while the user types.
     */
    public String mSearchWordForResult;

    /**
     * Stays null until the first addResultActivityListener call, so every reader checks it with
     * ListUtil.isListEmpty first.
     */
    private List<SearchResultShownListener> searchResultShownListeners;



    /**
     * Correction mode of the latest request; searches started from the icon, the keyboard or a
     * reload reset it to "".
     */
    public String mEC = "";
    /**
     * True only while setSearchWord writes the box; afterTextChanged returns at once while it is
     * set.
     */
    public boolean mIsSetText = false;
    //是否是智库端需求
    public boolean isMix = false;
    /**
     * Latest result given to showResultView; showLoadFail sets it to null, and finish and the
     * page-view reports read it.
     */
    public SearchMixResult mSearchMixResult;
    //是否是首次搜索
    private boolean mIsFirstSearch = true;
    //判断是否在suggest 页面
    private boolean mIsSuugestShow = false;
    //判断是否在搜索结果页面
    private boolean mIsResultShow = false;
    /**
     * Set only by replaceFragment; it is also returned to the caller in finish, and while it is
     * true, emptying the box does not leave the no-result page.
     */
    private boolean mIsNoResultShow = false;
    /**
     * Time the results page became visible, or 0 when it is not showing; onPause passes it to
     * reportExitSearch.
     */
    private long mStartTime = 0;
    /**
     * Bound to the looper of mDataReportHandlerThread in initTools, so work posted to it runs off
     * the main thread; it is null before onBindUIView and after onDestroy.
     */
    private Handler mDataReportHandler;
    public String mParent_gid;
    /**
     * Taken from the suggest data's event id, either when the search box is reported while
     * suggestions show or in showResultView when it is still empty.
     */
    public String mParent_eid;
    public LeSoRouteParams mParams;
    /**
     * Read from the SEARCH_FROM extra in onBindUIView; reportDataSearchPv may replace it with a
     * fixed code, and showResultView sends source-specific reports only when it is non-empty.
     */
    public String mSearchFrom;
    public String reportKeyWords;

    /**
     * Started in initTools and quit in onDestroy; a thread can be started only once, so initTools
     * must run only once per instance.
     */
    private HandlerThread mDataReportHandlerThread = new HandlerThread("DataReportHandlerThread", 10);

    @Override /*WrapActivity*/
    protected int getLayoutResID() {
        return R.layout.leso_activity_search_result;
    }

    /**
     * bind View and control
     */
    private void bindViewControl() {
        mMain_logo = findViewById(R.id.main_logo);
        mSearch_edit = findViewById(R.id.search_edit);
        mEdittext_layout = findViewById(R.id.edittext_layout);
        mSearch_icon = findViewById(R.id.search_icon);
        mDelete_str_icon_img = findViewById(R.id.delete_str_icon_img);
        mResult_voice_icon = findViewById(R.id.result_voice_icon);
        // The voice icon is hidden here, and setCleanIconVisibile keeps it hidden in both of its
        // branches.
        mResult_voice_icon.setVisibility(View.GONE);
        mSearch_tip_text = findViewById(R.id.search_tip_text);
        mInput_box = findViewById(R.id.input_box);
        // Plain text with the no-suggestions flag, so the keyboard offers none of its own word
        // suggestions.
        mInput_box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        mSearch_frame = findViewById(R.id.search_frame);
        mNetStateView = findViewById(R.id.net_state);
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        // All three fragments are added to the same container in one transaction and stay
        // attached; replaceFragment and hideFragment only hide and show them, so this must run
        // before either is called.
        mFragmentManager = getSupportFragmentManager();
        mNoResultFragment = NoResultFragment.newInstance();
        mSuggestFragment = SuggestFragment.newInstance();
        mResultFragment = SearchResultFragment.newInstance();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.add(R.id.search_frame, mNoResultFragment);
        transaction.add(R.id.search_frame, mSuggestFragment);
        transaction.add(R.id.search_frame, mResultFragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * 获取mDataReportHandler
     * @return
     */
    public Handler getDataReportHandler() {
        // Null until initTools has run.
        return mDataReportHandler;
    }

    /**
     * 初始化工具
     */
    private void initTools() {
        mDataReportHandlerThread.start();
        // getLooper blocks until the just-started thread has prepared its looper, so the handler
        // never gets a null looper.
        mDataReportHandler = new Handler(mDataReportHandlerThread.getLooper());
    }

    @Override
    public String getQueryString() {
        // After onDestroy the box is null, and this then returns "".
        if (mInput_box != null && mInput_box.getText() != null) {
            return mInput_box.getText().toString().trim();
        }
        return "";
    }

    /**
     * 上报二级页的搜索框点击事件
     * @param event_id
     */
    private void reportSearchBox(String event_id) {
        // rank_info is overwritten in every branch below; event_id is only its starting value.
        String rank_info = event_id;
        Boolean isGeneralized = false;
        // The generalized flag comes from the results fragment's own last result, not from
        // mSearchMixResult; Boolean.valueOf gives true only for "true", ignoring case.
        if (mResultFragment != null) {
            SearchMixResult search_mix_ = mResultFragment.mSearchMix;
            if (search_mix_ != null) {
                isGeneralized = Boolean.valueOf(search_mix_.getQuery_info().getIs_generalized());
            }
        }
        // The rank code depends on the page: suggestions showing wins, then a generalized result,
        // then the results page, else the last code; for example, a results page with a
        // non-generalized result gives "07000000".
        if (mIsSuugestShow) {
            rank_info = "09000000";
            // While suggestions show and suggest data exists, the search button is also reported,
            // and its event id is kept as the parent for the result reports that follow.
            if (SearchReportUtil.searchSuggestTotalData != null) {
                SearchReportUtil.isSuggestSearch = true;
                SearchReportUtil.reportSuggestSearchBtn(this, "search_button", getQueryString(), getQueryString(), SearchReportUtil.searchSuggestTotalData);
                mParent_eid = SearchReportUtil.searchSuggestTotalData.getEvent_id();
            }
        } else {
            if (isGeneralized) {
                rank_info = "10000000";
            } else if (mIsResultShow) {
                rank_info = "07000000";
            } else {
                rank_info = "08000000";
            }
        }
        SearchReportUtil.reportSearchBox(event_id, rank_info, getQueryString());
    }

    private void setListener() {
        // The watcher is created here but attached only at the end of onBindUIView, after the
        // initial keyword has been written.
        mSearchTextWatcher = new SearchTextWatcher();
        mInput_box.setOnEditorActionListener(new SearchActionListener());
        mInput_box.setOnClickListener(this);
        mSearch_tip_text.setOnClickListener(this);
        mDelete_str_icon_img.setOnClickListener(this);
        mResult_voice_icon.setOnClickListener(this);
        mNetStateView.setOnReloadRequestListener(this);
        mSearch_icon.setOnClickListener(this);
    }

    @Override /*WrapActivity*/
    protected void initPresenter() {
        presenter = new SearchResultPresenter(this, this);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press (repeat count 0) is handled; it reports and closes through the
        // overridden finish so the result intent is set, while held-key repeats fall through to
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            reportSearchBox("02040000");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    public SearchResultPresenter getPresenter() {
        return presenter;
    }

    @Override /*WrapActivity*/
    protected void onBindUIView() {
        super.onBindUIView();
        // Order matters: views must be bound before listeners are set, and the fragments must
        // exist before replaceFragment hides all three.
        initTools();
        bindViewControl();
        setListener();
        initFragment();
        // The keyword comes from the inherited mKeyWord first, then the SEARCH_WORD extra; with
        // neither, the keyboard opens on the suggestion page.
        if(!StringUtil2.isEmpty(mKeyWord)){
            mSearchKeyWord = mKeyWord;
            mSearchWordForResult = mSearchKeyWord;
        } else if(getIntent().hasExtra(SEARCH_WORD)){
            mSearchKeyWord = getIntent().getStringExtra(SEARCH_WORD);
            mSearchWordForResult = getIntent().getStringExtra(SEARCH_WORD);
        } else {
            KeyBoardUtils.showInputSoft(mInput_box);
            replaceFragment(mSuggestFragment);
        }
        // With a keyword, the box is filled and the results fragment shown; this method itself
        // sends no request.
        if (!TextUtils.isEmpty(mSearchKeyWord)) {
            mInput_box.setText(mSearchKeyWord);
            mInput_box.setSelection(mSearchKeyWord.length());
            setCleanIconVisibile(true);
            replaceFragment(mResultFragment);
        }
        mSearchFrom = getIntent().getStringExtra(SEARCH_FROM);
        if (mInput_box != null) {
            // The watcher is attached only after the setText above, so filling in the initial
            // keyword does not switch to suggestions.
            mInput_box.addTextChangedListener(mSearchTextWatcher);
            mInput_box.setFocusable(true);
            mInput_box.setFocusableInTouchMode(true);
            mInput_box.requestFocus();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // mStartTime is 0 here unless results were showing at resume or were shown since.
        SearchReportUtil.reportExitSearch(this, mStartTime, mSearchMixResult);
    }
    /**
     * 跳转到点播或者直播页面时，让收听收看也终止播放
     */
    public void onPauseToOpenPlayer(){
        // Null entries in the list are skipped.
        if(!ListUtil.isListEmpty(searchResultShownListeners)){
            for(int i = 0;i<searchResultShownListeners.size();i++){
                if(searchResultShownListeners.get(i) != null){
                    searchResultShownListeners.get(i).onActivityPause();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // mIsFirstSearch turns false only in reportDataSearchPv, so nothing is notified or
        // reported on resume until one page view has been reported.
        if (!mIsFirstSearch) {
            Log.d("SearchDebug","SearchResultActivity onActivityResume searchResultShownListener ="+searchResultShownListeners);
            if(!ListUtil.isListEmpty(searchResultShownListeners)){
                for(int i = 0;i<searchResultShownListeners.size();i++){
                    if(searchResultShownListeners.get(i) != null){
                        searchResultShownListeners.get(i).onActivityResume();
                    }
                }
            }
            SearchReportUtil.reportServceSearchPV(this, mSearchMixResult, mSearchKeyWord);
            // The second page-view report runs on a Handler for the resuming thread after 1000 ms
            // and reads mSearchMixResult as it is then, not as it was at resume.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportDataSearchPv(mSearchMixResult);
                }
            },1000);

        }
        // The results timer restarts on every resume while results show.
        if (mIsResultShow) {
            mStartTime = System.currentTimeMillis();
        } else {
            mStartTime = 0;
        }
    }

    public void addResultActivityListener(SearchResultShownListener resultActivityListener){
        Log.d("SearchDebug","addResultActivityListener listener "+resultActivityListener);
        // The list is created lazily; duplicates are not filtered, so a listener added twice is
        // notified twice.
        if(ListUtil.isListEmpty(searchResultShownListeners)){
            searchResultShownListeners = new ArrayList<>();
        }
        searchResultShownListeners.add(resultActivityListener);
    }

    @Override /*WrapActivity*/
    protected void onDestroy() {
        super.onDestroy();
        // quitSafely lets messages that are already due run, then ends the report thread.
        mDataReportHandlerThread.quitSafely();
        WrapActivity.fixInputMethodManagerLeak(getContext());
        // References are dropped here; methods such as getQueryString and setCleanIconVisibile
        // null-check for this.
        mMain_logo = null;
        mSearch_edit = null;
        mEdittext_layout = null;
        mSearch_icon = null;
        mDelete_str_icon_img = null;
        mResult_voice_icon = null;
        mSearch_tip_text = null;
        mInput_box = null;
        mSearch_frame = null;
        mNetStateView = null;
        mSearchTextWatcher = null;
        mFragmentManager = null;
        mFragmentTransaction = null;
        mSuggestFragment = null;
        mResultFragment = null;
        mNoResultFragment = null;
        mSearchMixResult = null;
        mDataReportHandlerThread = null;
        mDataReportHandler = null;
    }



    public String getSearchKeyWord()
    {
        return mSearchKeyWord;
    }

    @Override
    public void showResultView(SearchMixResult searchMixResult) {
        KeyBoardUtils.hideSoftkeyboard(getActivity());
        // Reporting comes first, which also clears mIsFirstSearch.
        reportDataSearchPv(searchMixResult);
        if (mSearch_frame.getVisibility() == View.GONE) {
            mSearch_frame.setVisibility(View.VISIBLE);
        }
        // Requires a non-null result with query info, since both are dereferenced directly; the
        // old result's event id is kept as parent before being replaced.
        if(mSearchMixResult != null){
            mSearchResultParentEid = mSearchMixResult.getEvent_id();
        }
        mSearchMixResult = searchMixResult;
        isMix = mSearchMixResult.isUse_leso_mix_display();
        mIsIllegal = Boolean.parseBoolean(mSearchMixResult.getQuery_info().getIs_illegal());
        // For an empty result in the mainland environment, the presenter is asked for
        // recommendations with type "0"; elsewhere the no-result page opens with no
        // recommendation.
        if (isShowNoResult(searchMixResult)) {
            if (ConfigFile.isChinaMainlandEnvironment()) {
                searchCommandData("0");
            } else {
                showNoResultView(mSearchKeyWord, null);
            }
            SearchReportUtil.reportServceSearchPV(this, mSearchMixResult, mSearchKeyWord);
        } else {
            replaceFragment(mResultFragment);
            // The results fragment gets the current box text, which is also recorded as the report
            // keywords before any correction below.
            mResultFragment.showResultData(mInput_box.getText().toString(), searchMixResult);
            setReportKeyWords(mInput_box.getText().toString());
            // For example, with ec "2" and a non-empty corrected key, the corrected key is written
            // into the box through setSearchWord, with the watcher suppressed.
            if (HIGH_EC.equals(mSearchMixResult.getEc()) && !TextUtils.isEmpty(mSearchMixResult.getCorrected_key())) {
                setSearchWord(mSearchMixResult.getCorrected_key());
            }
            mStartTime = System.currentTimeMillis();
        }
        hideLoading();
        // The keyword is saved under "query" on every result, empty or not.
        SharedPrefsUtil.putString(getContext(), "query", mSearchKeyWord);

        //上报动作信息到服务区
        //01010200 点击历史记录，01020100 点击热搜，09010000 点击suggest列表

        if (!TextUtils.isEmpty(mSearchFrom)) {
            String eid = searchMixResult.getEvent_id();
            String rel = searchMixResult.getExperiment_str();
            String ssid = searchMixResult.getTrigger_str();
            // The status follows whether the result is empty, so it is "fail" for an empty result
            // and "success" when results are shown.
            String status = isShowNoResult(searchMixResult) ? "fail" : "success";
            // The suggest data's event id fills the parent id only when no earlier step set it.
            if (TextUtils.isEmpty(mParent_eid)) {
                if (SearchReportUtil.searchSuggestTotalData != null) {
                    mParent_eid = SearchReportUtil.searchSuggestTotalData.getEvent_id();
                }
            }
            // Other source codes get no source-specific report but still reach
            // reportSuggestBtnTwo.
            switch (mSearchFrom) {
                case "01010200":
                    SearchReportUtil.reportStatusSearch(this, "search_history", mSearchKeyWord, "text", "0", status, eid, rel, ssid, mEntrance);
                    break;
                case "01020100":
                    SearchReportUtil.reportStatusSearch(this, "hot_search", mSearchKeyWord, "text", "0", status, eid, rel, ssid, mEntrance);
                    break;
                case "09010000":
                    SearchReportUtil.reportStatusSuggest(this, "suggest_list", mSearchKeyWord, "text", "0", status, mSearchKeyWord, mParent_eid,mParent_gid, SearchReportUtil.suggestPosition, eid, rel, ssid, mEntrance);
                    break;
            }
            SearchReportUtil.reportSuggestBtnTwo(this,status,mSearchMixResult,mEntrance);

        }
    }


    public void reportDataSearchPv(SearchMixResult searchMixResult) {
        // Marks that a page view was reported, which turns on the resume-time reports and the
        // report in showLoadFail.
        mIsFirstSearch = false;
        if(LeSoDataUtil.isGoToDetail(mParams)){
            // The override stays in mSearchFrom, so later reports also carry this code as their
            // source.
            mSearchFrom = "03000000";
        }
        SearchReportUtil.reportDataSearchPV(this, "07000000", mSearchFrom, searchMixResult);
    }

    @Override
    public void showSuggestView(String keyWords) {
        // The suggestion page is shown before its data is requested for the given text.
        replaceFragment(mSuggestFragment);
        mSuggestFragment.searchSuggestData(keyWords);
    }

    @Override
    public void showLoading() {
        mNetStateView.showProgress(0);
    }

    @Override
    public void hideLoading() {
        mNetStateView.hide();
    }

    @Override
    public void showNetError() {
        mNetStateView.showNetError();
    }

    @Override
    public void showLoadFail() {
        mNetStateView.showLoadFail();
        // With the result cleared, finish and later reports see no result; a page view with null
        // is reported only after at least one earlier page view.
        mSearchMixResult = null;
        if (!mIsFirstSearch) {
            reportDataSearchPv(null);
        }
    }

    @Override
    public void showNoResultView(String keyWords, RecommendVideoBean recommendVideoBean) {
        // Data is handed over before the fragment is shown.
        mNoResultFragment.showNoResultData(keyWords, recommendVideoBean);
        replaceFragment(mNoResultFragment);
    }

    /**
     * 是否显示没有结果的页面
     *
     * @param searchMixResult
     * @return
     */
    public boolean isShowNoResult(SearchMixResult searchMixResult) {
        // A generalized query with no albums and no mixed display counts as empty even when other
        // lists have items; for example, generalized "true", an empty album list and five videos
        // gives true. Otherwise it is empty only when all seven lists are null or empty.
        if (Boolean.valueOf(searchMixResult.getQuery_info().getIs_generalized()) &&
                ListUtil.isListEmpty(searchMixResult.getAlbum_list()) && !searchMixResult.isUse_leso_mix_display()) {
            return true;
        } else {
            int artistSize = 0;
            int reserveMatchSize = 0;
            int albumSize = 0;
            int videoSize = 0;
            int topicSize = 0;
            int relatedSize = 0;
            int favSize = 0;
            if (!ListUtil.isListEmpty(searchMixResult.getStar_list())) {
                artistSize = searchMixResult.getStar_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getLive_list())) {
                reserveMatchSize = searchMixResult.getLive_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getAlbum_list())) {
                albumSize = searchMixResult.getAlbum_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getVideo_list())) {
                videoSize = searchMixResult.getVideo_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getSubject_list())) {
                topicSize = searchMixResult.getSubject_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getData_list())) {
                relatedSize = searchMixResult.getData_list().size();
            }
            if (!ListUtil.isListEmpty(searchMixResult.getAggregate_list())) {
                favSize = searchMixResult.getAggregate_list().size();
            }
            return artistSize == 0 && reserveMatchSize == 0 && albumSize == 0 && videoSize == 0 && topicSize == 0 && relatedSize == 0 && favSize == 0;
        }

    }


    @Override
    public void replaceFragment(Fragment fragment) {
        if (mSearch_frame.getVisibility() == View.GONE) {
            mSearch_frame.setVisibility(View.VISIBLE);
        }
        // Any fragment that is neither suggestion nor results is treated as the no-result page.
        if (fragment instanceof SuggestFragment) {
            mIsSuugestShow = true;
            mIsResultShow = false;
            mIsNoResultShow = false;
        } else if (fragment instanceof SearchResultFragment) {
            mIsResultShow = true;
            mIsSuugestShow = false;
            mIsNoResultShow = false;
        } else {
            mIsResultShow = false;
            mIsSuugestShow = false;
            mIsNoResultShow = true;
        }
        // All three are hidden and the requested one shown in the same transaction, so exactly one
        // is visible; the commit also runs after the state has been saved, at the risk of losing
        // it.
        mFragmentTransaction = mFragmentManager.beginTransaction().hide(mResultFragment).hide(mSuggestFragment).hide(mNoResultFragment);
        mFragmentTransaction.show(fragment).commitAllowingStateLoss();
    }

    public void hideFragment() {
        // The page flags are left unchanged, so they still name the last page shown.
        mFragmentManager.beginTransaction().hide(mSuggestFragment).hide(mResultFragment).hide(mNoResultFragment).commitAllowingStateLoss();
    }

    public void searchResultData(String keyword) {
        // Defaults are types "1,2,3,4,6", page 1, 22 per page, and no correction, filter or sort.
        searchResultData(keyword, "1,2,3,4,6", 1, 22, "", "", "");
    }

    public void searchResultData(String keyword, String ec) {
        // The same defaults as above, but with the caller's correction mode.
        searchResultData(keyword, "1,2,3,4,6", 1, 22, ec, "", "");
    }

    /**
     * 搜索接口
     *
     * @param keyword  搜索词
     * @param types    返回内容的类型，多个用逗号分隔
     * @param page     页码
     * @param pageSize 页码大小
     * @param ec       纠错模式
     * @param filter   智库过滤值
     * @param sort     排序字段
     */
    public void searchResultData(String keyword, String types, int page, int pageSize, String ec, String filter, String sort) {
        // Writing the keyword through setSearchWord suppresses the watcher, so starting a search
        // does not bring suggestions back.
        setSearchWord(keyword);
        mSearchKeyWord = keyword;
        mSearchWordForResult = keyword;
        mEC = ec;
        KeyBoardUtils.hideSoftkeyboard(getActivity());
        if (mSearch_frame.getVisibility() == View.GONE) {
            mSearch_frame.setVisibility(View.VISIBLE);
        }
        if (mSuggestFragment != null) {
            // Only the suggestion list is hidden; the fragment itself keeps its visibility.
            mSuggestFragment.setRecyclerViewGone();
        }
        presenter.requestSearchResultData(keyword, types, page, pageSize, ec, filter, sort, "", "", "");
    }

    /**
     * 获取推荐数据
     *
     * @param type
     */
    public void searchCommandData(String type) {
        // Uses the current mSearchKeyWord, so that must already hold the searched word.
        presenter.requestSearchRecommendData(mSearchKeyWord, type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_tip_text) {
            reportSearchBox("02040000");
            finish();
        } else if (v.getId() == R.id.main_back) {
            reportSearchBox("02040000");
            finish();
        } else if (v.getId() == R.id.input_box) {
            reportSearchBox("02010000");
        } else if (v.getId() == R.id.delete_str_icon_img) {
            reportSearchBox("02020000");
            if (mInput_box != null) {
                // Clearing the box fires the watcher, which hides the clean icon and, unless the
                // no-result page shows, clears suggestions and returns to results.
                mInput_box.setText("");
            }
            KeyBoardUtils.showInputSoft(mInput_box);
        } else if (v.getId() == R.id.result_voice_icon) {
            // the voice icon does nothing
        } else if (v.getId() == R.id.search_icon) {
            reportSearchBox("02030000");
            KeyBoardUtils.hideSoftkeyboard(getActivity());
            // The box text is trimmed; empty text leads only to the report and the hidden
            // keyboard.
            mSearchKeyWord = mInput_box.getText().toString().trim();
            if (!TextUtils.isEmpty(mSearchKeyWord)) {
                // All fragments stay hidden until a response switches one back on.
                hideFragment();
                mEC = "";
                searchResultData(mSearchKeyWord, "1,2,3,4,6", 1, 22, "", "", "");
            }
        }
    }

    public void setSearchResultFilter(SearchResultFilter searchResultFilter) {
        // The filter is only stored and returned here; other components set and read it through
        // these accessors.
        mSearchResultFilter = searchResultFilter;
    }

    public SearchResultFilter getSearchResultFilter() {
        return mSearchResultFilter;
    }

    private SearchResultFilter mSearchResultFilter;

    /**
     * 设置搜索词
     *
     * @param text
     */
    @Override
    public void setSearchWord(String text) {
        // Null or empty text is ignored; setText fires afterTextChanged synchronously, so raising
        // and lowering the flag around it suppresses just this one write.
        if (!TextUtils.isEmpty(text)) {
            mIsSetText = true;
            mInput_box.setText(text);
            mInput_box.setSelection(text.length());
            mIsSetText = false;
        }
    }

    /**
     * 网络状态的回调
     */
    @Override
    public void onReloadRequest(int requestCode) {
        // A reload repeats the current keyword with default parameters, dropping any correction
        // mode, filter or sort.
        searchResultData(mSearchKeyWord, "1,2,3,4,6", 1, 22, "", "", "");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * 细分监听输入框搜索内容的改变
     */
    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Skips text that setSearchWord is writing.
            if (mIsSetText) {
                return;
            }
            // When the box becomes empty, the suggestions are cleared and the results page
            // returns, unless the no-result page is showing.
            if (null == s || TextUtils.isEmpty(s.toString().trim())) {
                setCleanIconVisibile(false);
                if (!mIsNoResultShow) {
                    LogUtil2.debug("SearchTextWatcher", "空");
                    if (mSuggestFragment != null) {
                        mSuggestFragment.setRecyclerViewGone();
                        mSuggestFragment.clearAdapter();
                        if (mResultFragment != null) {
                            replaceFragment(mResultFragment);
                        }
                    }
                }
            } else {
                LogUtil2.debug("SearchTextWatcher", s.toString().trim());
                mSearch_tip_text.setEnabled(true);
                // Each non-empty edit stores the trimmed text as the keyword and requests fresh
                // suggestions for it.
                mSearchKeyWord = s.toString().trim();
                if (mSearch_frame.getVisibility() == View.GONE) {
                    mSearch_frame.setVisibility(View.VISIBLE);
                }
                showSuggestView(mSearchKeyWord);
                setCleanIconVisibile(true);
            }
        }
    }

    public boolean ismIsIllegal() {
        return mIsIllegal;
    }

    public void setReportKeyWords(String reportKeyWords) {
        this.reportKeyWords = reportKeyWords;
    }

    @Override
    public void clear() {
        // Not guarded by mIsSetText, so clearing goes through the watcher's empty-text path.
        mInput_box.setText("");
    }

    /**
     * 设置图标是清除图标还是语音图标
     *
     * @param isClean
     */
    @Override
    public void setCleanIconVisibile(boolean isClean) {
        // Only the delete icon changes here; the voice icon is set to GONE in both branches.
        if (mDelete_str_icon_img != null) {
            if (isClean) {
                mDelete_str_icon_img.setVisibility(View.VISIBLE);
                mResult_voice_icon.setVisibility(View.GONE);
            } else {
                mDelete_str_icon_img.setVisibility(View.GONE);
                mResult_voice_icon.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // IS_GENERALIZED is added only when the last result has query info with a non-empty flag;
        // IS_NO_RESULT_SHOW is always added.
        if (mSearchMixResult != null) {
            QueryInfo queryInfo = mSearchMixResult.getQuery_info();
            if (queryInfo != null) {
                String isGeneralized = queryInfo.getIs_generalized();
                if (!TextUtils.isEmpty(isGeneralized))
                    intent.putExtra(IS_GENERALIZED, Boolean.valueOf(isGeneralized));
            }
        }
        intent.putExtra(IS_NO_RESULT_SHOW, mIsNoResultShow);
        setResult(RESULT_OK, intent);
        super.finish();
        // Zero animation resources turn off the closing transition.
        overridePendingTransition(0, 0);
    }

    /**
     * 输入框搜搜按钮的监听
     */
    public class SearchActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the search action starts a search, but true is returned for every action, so
            // all of them are consumed.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                reportSearchBox("02030000");
                KeyBoardUtils.hideSoftkeyboard(getActivity());
                mSearchKeyWord = v.getText().toString().trim();
                if (!TextUtils.isEmpty(mSearchKeyWord)) {
                    hideFragment();
                    mEC = "";
                    searchResultData(mSearchKeyWord, "1,2,3,4,6", 1, 22, "", "", "");
                }
            }

            return true;
        }
    }

}
