/*
 * Runs a search screen. On creation it wires up the input box and fetches hot words in the
 * background, which fill up to eight tappable keyword labels and the input hint. Each edit starts
 * a suggestion request, cancelling the previous one, and shows the result as the dropdown; an
 * empty box that is focused or tapped shows saved history instead, with a clear-history row
 * appended. Every search path converts the text with Utils.getURLStr and calls
 * ActivityManager.gotoSearchResult, and mAdapter with isHistory tells the item handler which list
 * is showing.
 */
package com.letv.android.client.pad.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.letv.android.client.pad.ActivityManager;
import com.letv.android.client.pad.AppSetting;
import com.letv.android.client.pad.HttpApiImpl;
import com.letv.android.client.pad.R;
import com.letv.android.client.pad.adapter.SearchAdapter;
import com.letv.android.client.pad.domain.Group;
import com.letv.android.client.pad.domain.HotWord;
import com.letv.android.client.pad.domain.HotWords;
import com.letv.android.client.pad.domain.SearchSuggets;
import com.letv.android.client.pad.provider.DBUtils;
import com.letv.android.client.pad.utils.DialogUtils;
import com.letv.android.client.pad.utils.FlurryUtil;
import com.letv.android.client.pad.utils.StatisticsUtil;
import com.letv.android.client.pad.utils.StringUtils;
import com.letv.android.client.pad.utils.Utils;
import com.letv.android.client.pad.widget.TabBarController;
import com.letv.android.client.pad.widget.Toast;

import java.util.List;

/**
 * The activity is itself the click listener for the clear, search and back buttons, and the editor
 * action listener for the input box.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private TextView titleView = null;
    private AutoCompleteTextView mAutoTextView = null;
    private Button search_btnSearch = null;

    private LinearLayout search_linear_keyword_one = null, search_linear_keyword_two = null, search_linear_keyword_three = null, search_linear_keyword_four = null,
            search_linear_keyword_five = null;
    private TextView search_txt_keywordone = null, search_txt_keywordtwo = null, search_txt_keywordthree = null, search_txt_keywordfour = null, search_txt_keywordfive = null;

    private ProgressBar loadingSearch = null;
    private ImageView back_btn, search_clear;

    /**
     * Holds the last successful hot-word response. GetHotWordsTask writes it, and the search
     * button reads it when the box is empty, so it stays null until that task succeeds.
     */
    private HotWords mHotWords = null;

    private GetHotWordsTask hotWordTask = null;
    /**
     * Holds only the latest suggestion task, because afterTextChanged cancels the previous one
     * before replacing it.
     */
    private GetSuggestWordsTask suggestWordTask = null;

    private final int KEYWORD_ONE = 1;
    private final int KEYWORD_TWO = 2;
    private final int KEYWORD_THREE = 3;
    private final int KEYWORD_FOUR = 4;
    private final int KEYWORD_FIVE = 5;

    /**
     * All eight hot-word labels share this listener. It copies the tapped label's trimmed text
     * into the box and opens results for it without saving it to history. With no network only a
     * toast appears, but the text has already been copied.
     */
    private View.OnClickListener mHotKeyListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            TextView tmp = (TextView) v;
            mAutoTextView.setText(tmp.getText().toString().trim());
            if (!Utils.netWorkAvailabe(SearchActivity.this)) {
                showToast(getString(R.string.msg_network_content));
            } else {
                if (null != mAutoTextView) {
                    // Moves the cursor to the end of the copied word before leaving the screen.
                    Editable editable = mAutoTextView.getText();
                    mAutoTextView.setSelection(editable.length());
                }
                StatisticsUtil.searchSuggest();
                ActivityManager.gotoSearchResult(SearchActivity.this, Utils.getURLStr(mAutoTextView.getText().toString()));
            }
        }
    };

    /**
     * mAdapter is rebuilt every time a list is shown. isHistory is true while it holds history and
     * false while it holds suggestions, and that decides whether its last row means clear history.
     */
    private ArrayAdapter<String> mAdapter;
    boolean isHistory = false;
    /**
     * History appears only when the box gains focus while empty, so a typed query keeps its
     * suggestions.
     */
    private View.OnFocusChangeListener mFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                if (TextUtils.isEmpty(mAutoTextView.getText().toString())) {
                    showSearchHistory();
                }
            }
        }
    };

    /**
     * Handles taps on a box that already has focus, since those raise no focus change, and shows
     * history again when the box is empty.
     */
    private View.OnClickListener mClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (TextUtils.isEmpty(mAutoTextView.getText().toString())) {
                showSearchHistory();
            }
        }
    };
    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only while history is showing is the last row the clear-history row, and clearing is
            // local, so that row skips the network check. Example: three saved entries plus the
            // clear row give a count of 4, so position 3 is the clear row.
            if (!(isHistory && position == mAdapter.getCount() - 1) && !Utils.netWorkAvailabe(SearchActivity.this)) {
                showToast(getString(R.string.msg_network_content));
                return;
            }
            // Reads the box text, which at this point holds the chosen row, and rejects it if
            // Utils.getURLStr turns it into an empty string.
            if (StringUtils.isEmpty(Utils.getURLStr(mAutoTextView.getText().toString()))) {
                showToast(getString(R.string.search_noempty));
                return;
            } else {
                if (isHistory && position == mAdapter.getCount() - 1) {
                    // Empties the box before asking for confirmation. The empty text makes
                    // afterTextChanged return without a request, and the history is deleted only
                    // on the positive button.
                    mAutoTextView.setText("");
                    // 删除历史
                    new AlertDialog.Builder(SearchActivity.this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.exit_msg_title).setMessage("确定要清空搜索记录吗？")
                            .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    DBUtils.deleteSearchHistory(SearchActivity.this);
                                }
                            }).setNegativeButton(R.string.cancle, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    dialog.dismiss();
                                }

                            }).show();
                } else {
                    // A normal row is saved to history first, then logged with a label that tells
                    // history picks apart from suggestion picks.
                    String s = mAutoTextView.getText().toString();
                    saveSearchHitory(s);
                    if (isHistory) {
                        StatisticsUtil.searchInput("搜索历史搜索");
                    } else {
                        StatisticsUtil.searchInput("关键词联想搜索");
                    }
                    ActivityManager.gotoSearchResult(SearchActivity.this, Utils.getURLStr(s));

                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // Registers the screen in ActivityManager.unFinishActivitys; both the back button and the
        // back key remove it again.
        ActivityManager.unFinishActivitys.add(this);
        fillUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Puts the cursor after any existing text each time the screen comes back.
        if (null != mAutoTextView) {
            Editable editable = mAutoTextView.getText();
            mAutoTextView.setSelection(editable.length());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.setmActiveActivity(this);
        TabBarController.updateButtonBar(this, -1);
        FlurryUtil.onStart(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryUtil.onStop(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the running tasks so that their onPostExecute, which updates views, is not run
        // after the screen is gone.
        if (null != hotWordTask && !hotWordTask.isCancelled()) {
            hotWordTask.cancel(true);
            hotWordTask = null;
        }
        if (null != suggestWordTask && !suggestWordTask.isCancelled()) {
            suggestWordTask.cancel(true);
            suggestWordTask = null;
        }
        if (null != mHotWords) {
            mHotWords = null;
        }
    }

    /**
     * Finds the views, shows the back button, and hides the logo and the title bar's history and
     * search buttons. It sets up the input box listeners before it starts the hot-word fetch.
     */
    private void fillUi() {
        // 小标题栏
        titleView = (TextView) findViewById(R.id.titlebar_title);
        mAutoTextView = (AutoCompleteTextView) findViewById(R.id.search_editInput);
        search_btnSearch = (Button) findViewById(R.id.search_btnSearch);
        search_clear = (ImageView) findViewById(R.id.search_clear);

        loadingSearch = (ProgressBar) findViewById(R.id.loadingSearch);
        back_btn = (ImageView) findViewById(R.id.channel_back_btn);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(this);

        View logo = findViewById(R.id.title_logo);
        logo.setVisibility(View.GONE);
        findViewById(R.id.btn_history).setVisibility(View.GONE);
        findViewById(R.id.btn_search).setVisibility(View.GONE);

        titleView.setText(R.string.search_title);

        search_btnSearch.setOnClickListener(this);
        search_clear.setOnClickListener(this);

        initAutoCompleteTextView();
        // 获取热点搜索词
        getHotWords();

    }

    // 初始化输入框
    private void initAutoCompleteTextView() {
        // A threshold of 1 lets the dropdown open after a single typed character.
        mAutoTextView.setThreshold(1);
        mAutoTextView.setOnEditorActionListener(this);
        mAutoTextView.setOnFocusChangeListener(mFocusChangeListener);
        mAutoTextView.setOnClickListener(mClickListener);
        mAutoTextView.setOnItemClickListener(mItemClickListener);
        mAutoTextView.addTextChangedListener(mTextWatcher);
    }

    // 获取搜索热词
    private void getHotWords() {
        // With no network a message dialog is shown instead, and nothing here retries the fetch.
        if (!Utils.netWorkAvailabe(SearchActivity.this)) {
            DialogUtils.showMessageDialog(SearchActivity.this, R.string.msg_network_content);
        } else {
            hotWordTask = new GetHotWordsTask();
            hotWordTask.execute(SearchActivity.this);
        }
    }

    /**
     * Fills the eight fixed labels in order from the first eight hot words. Labels past the list
     * size keep their layout text and get no listener, and words after the eighth are ignored.
     * Example: five words fill labels 1 to 5 only. A null group throws NullPointerException, which
     * onPostExecute catches.
     */
    private void createHotKeyList(Group<HotWord> searchWord) throws NullPointerException, IndexOutOfBoundsException {
        TextView hotKeyTv1 = (TextView) findViewById(R.id.search_txt_keyword1);
        TextView hotKeyTv2 = (TextView) findViewById(R.id.search_txt_keyword2);
        TextView hotKeyTv3 = (TextView) findViewById(R.id.search_txt_keyword3);
        TextView hotKeyTv4 = (TextView) findViewById(R.id.search_txt_keyword4);
        TextView hotKeyTv5 = (TextView) findViewById(R.id.search_txt_keyword5);
        TextView hotKeyTv6 = (TextView) findViewById(R.id.search_txt_keyword6);
        TextView hotKeyTv7 = (TextView) findViewById(R.id.search_txt_keyword7);
        TextView hotKeyTv8 = (TextView) findViewById(R.id.search_txt_keyword8);
        if (searchWord.size() > 0) {
            hotKeyTv1.setText(searchWord.get(0).getName());
            hotKeyTv1.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 1) {
            hotKeyTv2.setText(searchWord.get(1).getName());
            hotKeyTv2.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 2) {
            hotKeyTv3.setText(searchWord.get(2).getName());
            hotKeyTv3.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 3) {
            hotKeyTv4.setText(searchWord.get(3).getName());
            hotKeyTv4.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 4) {
            hotKeyTv5.setText(searchWord.get(4).getName());
            hotKeyTv5.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 5) {
            hotKeyTv6.setText(searchWord.get(5).getName());
            hotKeyTv6.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 6) {
            hotKeyTv7.setText(searchWord.get(6).getName());
            hotKeyTv7.setOnClickListener(mHotKeyListener);
        }
        if (searchWord.size() > 7) {
            hotKeyTv8.setText(searchWord.get(7).getName());
            hotKeyTv8.setOnClickListener(mHotKeyListener);
        }
    }

    /**
     * Get Hot words from net (异步)
     * 
     */
    private class GetHotWordsTask extends AsyncTask<Context, Void, HotWords> {

        @Override
        protected HotWords doInBackground(Context... arg0) {
            HotWords data = null;
            try {
                // The response is stored in mHotWords as well as returned, and onPostExecute reads
                // the field. On success both point to the same object. If the call throws, the
                // field keeps its old value and null is returned.
                mHotWords = HttpApiImpl.httpApiImpl.getSearchHotWords();
                data = mHotWords;
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner shows before the request starts, and onPostExecute hides it whether or
            // not the request succeeded.
            loadingSearch.setVisibility(View.VISIBLE);
        }

        @Override
        protected void onPostExecute(HotWords result) {
            super.onPostExecute(result);
            loadingSearch.setVisibility(View.GONE);
            if (null != result) {
                // The hint is replaced only by a non-empty value, and the search button searches
                // this same value when the box is empty.
                if (!TextUtils.isEmpty(mHotWords.getSearchWords()))
                    mAutoTextView.setHint(mHotWords.getSearchWords());
                Group<HotWord> searchWord = mHotWords.getGroups();
                try {
                    createHotKeyList(searchWord);// 创建热点
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (IndexOutOfBoundsException iobe) {
                    iobe.printStackTrace();
                }
            } else {
                // A failed or null response shows an error dialog and leaves the hot-word labels
                // unchanged.
                DialogUtils.showHintMessageDialog(SearchActivity.this, R.string.dialog_error);
            }

        }
    }

    /**
     * Get Suggest words from net (异步)
     * 
     */
    private class GetSuggestWordsTask extends AsyncTask<String, Void, SearchSuggets> {

        @Override
        protected SearchSuggets doInBackground(String... params) {
            SearchSuggets data = null;
            try {
                // Passes AppSetting.SUGGEST_NUM as the count, along with the trimmed text from
                // afterTextChanged. Any exception yields null, which onPostExecute ignores.
                data = HttpApiImpl.httpApiImpl.getSearchSuggests(params[0], AppSetting.SUGGEST_NUM);
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
            }
            return data;
        }

        @Override
        protected void onPostExecute(SearchSuggets result) {
            super.onPostExecute(result);
            // Replaces whatever list was showing and clears isHistory, so the item handler stops
            // treating the last row as clear history. A null result or null list leaves the
            // dropdown closed, because afterTextChanged already dismissed it.
            if (null != result && result.getSuggests() != null) {
                isHistory = false;
                mAdapter = new ArrayAdapter<String>(SearchActivity.this, R.layout.simple_dropdown_item_1line, result.getSuggests());
                mAutoTextView.setAdapter(mAdapter);
                mAutoTextView.showDropDown();
            }
        }
    }

    protected void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.search_clear:
            mAutoTextView.setText("");
            break;
        case R.id.search_btnSearch:
            if (!Utils.netWorkAvailabe(SearchActivity.this)) {
                showToast(getString(R.string.msg_network_content));
                break;
            }
            // Checks the converted text, not the raw text. When it is empty, the hint's hot words
            // are saved and searched instead, and a toast appears only if there are none.
            if (StringUtils.isEmpty(Utils.getURLStr(mAutoTextView.getText().toString()))) {
                // hot words may not have been loaded
                String searchWords = null != mHotWords ? mHotWords.getSearchWords() : null;
                if (!TextUtils.isEmpty(searchWords)) {
                    saveSearchHitory(searchWords);
                    StatisticsUtil.searchSuggest();
                    ActivityManager.gotoSearchResult(this, Utils.getURLStr(searchWords));
                } else {
                    showToast(getString(R.string.search_noempty));
                }
                break;
            } else {
                // Typed text is saved to history and logged as a direct-input search before the
                // results screen opens.
                String s = mAutoTextView.getText().toString();
                saveSearchHitory(s);
                StatisticsUtil.searchInput("直接输入搜索");
                ActivityManager.gotoSearchResult(this, Utils.getURLStr(s));
            }
            break;
        case R.id.channel_back_btn:
            // Removes the screen from the unfinished list before finishing, the same as the back
            // key does.
            ActivityManager.unFinishActivitys.remove(this);
            finish();
            break;
        default:
            break;
        }
    }

    /**
     * A single place for the history write, used by the button and dropdown searches but not by
     * hot-word taps.
     */
    private void saveSearchHitory(String s) {
        DBUtils.saveSearchHistory(this, s);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key also clears the active-activity record that onStart set, then unregisters
        // and finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityManager.clearActiveActivity(this);
            ActivityManager.unFinishActivitys.remove(this);
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves every editor action, including the keyboard's search key, to
        // default handling.
        return false;
    }

    private TextWatcher mTextWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Shows the clear icon only while the raw text is non-empty; afterTextChanged checks
            // it again against the trimmed text.
            if ("".equals(s.toString())) {
                search_clear.setVisibility(View.GONE);
            } else {
                search_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Any edit hides the current dropdown so stale suggestions or history are not shown
            // while new suggestions load. A request starts on each change, and the earlier one is
            // cancelled, so only the latest result is shown.
            mAutoTextView.dismissDropDown();
            // Without network no suggestion request is made, and the dropdown stays closed.
            if (!Utils.netWorkAvailabe(SearchActivity.this)) {
                return;
            }
            String text = mAutoTextView.getText().toString().trim();

            // After trimming, whitespace-only input counts as empty, so it hides the clear icon
            // and sends no request.
            if (null == text || text.length() == 0) {
                if (search_clear.getVisibility() == View.VISIBLE) {
                    search_clear.setVisibility(View.GONE);
                }
                return;
            }

            if (search_clear.getVisibility() == View.GONE) {
                search_clear.setVisibility(View.VISIBLE);
            }
            // The search button can trigger when the edit box
            // is not empty.
            search_btnSearch.setEnabled(true);
            // A new task is created each time because an AsyncTask instance can only be executed
            // once. The previous one is cancelled first, so onDestroy only needs to cancel the latest.
            if (null != suggestWordTask) {
                suggestWordTask.cancel(true);
            }
            suggestWordTask = new GetSuggestWordsTask();
            // Sends the trimmed text, so the suggestions are for the query without leading or
            // trailing spaces.
            suggestWordTask.execute(text);
        }

    };

    /**
     * Appends the clear-history label to the list that DBUtils returned, and mItemClickListener
     * relies on that label being last. A null or empty history shows nothing and leaves isHistory
     * and the current adapter as they were.
     */
    private void showSearchHistory() {
        List<String> history = DBUtils.getSearchHistory(this);
        if (null != history && history.size() != 0) {
            history.add("清空搜索记录");
            isHistory = true;
            mAdapter = new SearchAdapter(this, R.layout.search_history_item, history);
            mAutoTextView.setAdapter(mAdapter);
            mAutoTextView.showDropDown();
        }
    }
}
