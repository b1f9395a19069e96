package com.letv.lesophoneclient.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.letv.lesophoneclient.R;
import com.letv.lesophoneclient.module.search.ui.activity.MainActivity;
import com.letv.lesophoneclient.module.search.ui.fragment.SuggestFragment;
import com.letv.lesophoneclient.module.search.utils.MainReportUtil;

/**
 * The search box of the home screen: typing asks for suggestions, the search key or button
 * searches the typed word, or the hot word shown in the box when nothing is typed.
 */
public class SearchBoxUtil implements TextWatcher, View.OnClickListener, TextView.OnEditorActionListener {

    private final SuggestFragment mSuggestFragment;
    private final MainActivity mActivity;
    private final EditText mInputBox;
    private final View mSearchIcon;
    private final View mDeleteIcon;
    private String mHotWord;
    private String mEventId;
    private String mExperimentBucket;
    private String mTrigger;

    public SearchBoxUtil(SuggestFragment suggestFragment, MainActivity activity) {
        mSuggestFragment = suggestFragment;
        mActivity = activity;
        mInputBox = (EditText) activity.findViewById(R.id.input_box);
        mSearchIcon = activity.findViewById(R.id.search_icon);
        mDeleteIcon = activity.findViewById(R.id.delete_str_icon_img);
        mInputBox.addTextChangedListener(this);
        mInputBox.setOnEditorActionListener(this);
        mInputBox.setOnClickListener(this);
        mSearchIcon.setOnClickListener(this);
        mDeleteIcon.setOnClickListener(this);
        mDeleteIcon.setVisibility(View.GONE);
    }

    /**
     * Shows the hot word in the box; it is searched when the box is left empty.
     */
    public void setTextViewAutoScrollText(String keyWord) {
        mHotWord = keyWord;
        if (!TextUtils.isEmpty(keyWord)) {
            mInputBox.setHint(keyWord);
        }
    }

    public void setBackendReportParams(String eventId, String experimentBucket, String trigger) {
        mEventId = eventId;
        mExperimentBucket = experimentBucket;
        mTrigger = trigger;
    }

    public void onResume() {
        mInputBox.setCursorVisible(true);
    }

    public void onPause() {
        KeyBoardUtils.hideSoftkeyboard(mActivity);
    }

    public void onDestroy() {
        mInputBox.removeTextChangedListener(this);
    }

    private void search() {
        String word = mInputBox.getText().toString().trim();
        String isDefault = "0";
        if (TextUtils.isEmpty(word)) {
            word = mHotWord;
            isDefault = "1";
        }
        if (TextUtils.isEmpty(word)) {
            return;
        }
        MainReportUtil.reportSearchButtonClick(mActivity, word, mEventId, mExperimentBucket, mTrigger, isDefault);
        KeyBoardUtils.hideSoftkeyboard(mActivity);
        mActivity.getPresenter().openSearchResult(word, "01000000");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_icon) {
            search();
        } else if (v.getId() == R.id.delete_str_icon_img) {
            mInputBox.setText("");
        } else if (v.getId() == R.id.input_box) {
            MainReportUtil.reportSearchBoxClick(mActivity, mEventId, mExperimentBucket, mTrigger);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search();
            return true;
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String word = s.toString().trim();
        if (TextUtils.isEmpty(word)) {
            mDeleteIcon.setVisibility(View.GONE);
            mSuggestFragment.setRecyclerViewGone();
        } else {
            mDeleteIcon.setVisibility(View.VISIBLE);
            mSuggestFragment.searchSuggestData(word);
        }
    }
}
