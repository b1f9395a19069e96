/*
 * Lets the user edit their nickname, checks it locally, and sends it through the message bus,
 * returning result 5001 to the caller on success. The current nickname arrives in the "NICKNAME"
 * extra set by start(), and any later edit marks the text as changed and enables the save button.
 * Saving registers a one-shot response task under id 1930 and then dispatches the request as
 * message 1929. That task hides the loading layer and, for a non-empty reply, reports success and
 * finishes. Leaving with unsaved edits, by the back button or the back key, first asks whether to
 * save.
 */
package com.letv.android.client.letvmine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.letvmine.R;
import com.letv.loginsdk.view.ClearEditText;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.NetworkUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.ToastUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModifyNicknameActivity extends LetvBaseActivity implements View.OnClickListener {

    /**
     * Set as the activity result after a successful change, so the caller can tell the nickname
     * was updated.
     */
    public static int resultCodeModified = 5001;

    private ImageView backButton;
    private ClearEditText nicknameEdit;
    private TextView saveButton;
    private TextView titleView;
    private boolean nicknameChanged = false;
    private PublicLoadLayout loadLayout;

    public static void start(Activity activity, String nickName) {
        Bundle bundle = new Bundle();
        bundle.putString("NICKNAME", nickName);
        Intent i = new Intent();
        i.putExtras(bundle);
        i.setClass(activity, ModifyNicknameActivity.class);
        // Uses request code 0, so the result arrives in the caller's onActivityResult.
        activity.startActivityForResult(i, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLayout = PublicLoadLayout.createPage(this, R.layout.modify_nickname_layout);
        setContentView(loadLayout);

        initView();
    }

    private void handleBackPress() {
        hideKeyboard();
        // The flag is set by any text change, so even an edit that restores the original text
        // brings up the prompt.
        if (nicknameChanged) {
            // The first listener closes without saving. The second runs saveNickname and dismisses
            // the dialog whatever the outcome, so a rejected nickname leaves the user on the
            // screen with the rule dialog.
            DialogUtil.showDialog(this, getResources().getString(R.string.pim_sava_nickname_dailogtext), null, 0, getResources().getString(R.string.pim_not_save_nickname), getResources().getString(R.string
                            .pim_save_nickname),
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int arg1) {
                            saveNickname();
                            dialog.dismiss();
                        }
                    }, 0, 0, R.color.letv_color_666666, 0);
        } else {
            finish();
        }
    }

    private void saveNickname() {
        hideKeyboard();
        // Spaces at both ends are trimmed before checking, so " abcd " is checked and sent as
        // "abcd".
        String mNickName = nicknameEdit.getText().toString().trim();
        if (isValidNickname(mNickName)) {
            if (NetworkUtils.isNetworkAvailable()) {
                loadLayout.loading(true);
                // The response task is registered before the request message is dispatched, and it
                // unregisters itself on its first run, so it handles only one reply.
                LeMessageManager.getInstance().registerTask(new LeMessageTask(1930, new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        LeMessageManager.getInstance().unRegister(1930);
                        loadLayout.finish();
                        String resultStr = (String) msg.getData();
                        // An empty or null reply only removes the loading layer; the screen stays
                        // open and shows no message.
                        if (!TextUtils.isEmpty(resultStr)) {
                            ToastUtils.showToast(mContext, getResources().getString(R.string.pim_nickname_modify_success));
                            StatisticsUtils.statisticsActionInfo(mContext, "125", "19", "pn01", null, -1, null);
                            setResult(resultCodeModified);
                            finish();
                        }
                        return null;
                    }
                }));
                LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(1929, mNickName));
            } else {
                ToastUtils.showToast(mContext, getResources().getString(R.string.pim_network_error));
            }
        } else {
            // Invalid input shows the naming rule in a dialog and sends nothing.
            DialogUtil.showDialog(this, getResources().getString(R.string.pim_nickname_modifyrule_dialogtext), getResources().getString(R.string.pim_isok), null);
        }
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(getResources().getText(R.string.pim_modify_nickname));
        saveButton = (TextView) findViewById(R.id.save_nickname);
        saveButton.setEnabled(false);
        backButton = (ImageView) findViewById(R.id.back_btn);
        nicknameEdit = (ClearEditText) findViewById(R.id.nick_name_edittext);
        Bundle b = getIntent().getExtras();
        String nickName = b.getString("NICKNAME");
        nicknameEdit.setText(nickName);
        nicknameEdit.setSelection(nickName.length());
        nicknameEdit.setFocusable(true);
        // The watcher is added after setText, so filling in the current nickname does not count as
        // a change or enable saving.
        nicknameEdit.addTextChangedListener(new NicknameTextWatcher());
        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the focused view's window token; with nothing focused, the keyboard is left
                // alone.
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    class NicknameTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        }

        @Override
        public void afterTextChanged(Editable arg0) {
            nicknameChanged = true;
            saveButton.setEnabled(true);
            // Every edit, including clearing the field, enables saving; validity is checked only
            // when saving.
            saveButton.setTextColor(getResources().getColor(R.color.letv_color_444444));
        }
    }

    // 昵称为4到32位的字母、数字、下划线或汉字
    public boolean isValidNickname(String s) {
        if (TextUtils.isEmpty(s)) {
            return false;
        }

        // matches() requires the whole string to be 4 to 32 characters, each an underscore, an
        // ASCII letter or digit, or a CJK ideograph from U+4E00 to U+9FA5: "ab_12" passes, "abc"
        // is too short, and "ab cd" fails on the space.
        Pattern p = Pattern.compile("[_0-9a-zA-Z\u4e00-\u9fa5]{4,32}$");
        Matcher b = p.matcher(s);
        if (!b.matches()) {
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            handleBackPress();
        }
        if (v.getId() == R.id.save_nickname) {
            saveNickname();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the response task if the screen closes before a reply arrives.
        LeMessageManager.getInstance().unRegister(1930);
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }

    @Override
    public String getActivityName() {
        return null;
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            // Consuming the back key stops the default finish, so unsaved edits get the save
            // prompt first.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
