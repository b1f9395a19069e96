package com.letv.android.client.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.navigation.ActivityNavigator;

import com.letv.android.client.commonlib.config.MainActivityConfig;
import com.letv.android.client.commonlib.config.SearchMainActivityConfig;
import com.letv.core.constant.MLetvJumpProcessVersion1;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.BaseTypeUtils;

/**
 * Opens what a letvclient://msiteAction link asks for (a push message, the home-screen widget, a web
 * page, the search): its actionType names a module of MLetvJumpProcessVersion1, and the main activity
 * goes there. An unknown or missing type opens the home page.
 */
public class JumpProcessActivity extends Activity implements MLetvJumpProcessVersion1 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            jump(uri);
        }
        finish();
    }

    private void jump(Uri uri) {
        int type = BaseTypeUtils.stoi(uri.getQueryParameter("actionType"), LT_MSITE_ACTION_TYPE_HOME);
        // the widget names the album pid, a push message aid
        String aid = TextUtils.isEmpty(uri.getQueryParameter("aid")) ? uri.getQueryParameter("pid") : uri.getQueryParameter("aid");
        switch (type) {
            case LT_MSITE_ACTION_TYPE_PLAY:
            case LT_MSITE_ACTION_TYPE_BRATENIX:
            case LT_MSITE_ACTION_TYPE_LOCALPLAY:
                ActivityNavigator.openPlay(this, BaseTypeUtils.stol(aid), BaseTypeUtils.stol(uri.getQueryParameter("vid")));
                break;
            case LT_MSITE_ACTION_TYPE_WEBVIEW:
                ActivityNavigator.openWebView(this, uri.getQueryParameter("weburl"));
                break;
            case LT_MSITE_ACTION_TYPE_CHANNEL:
            case LT_MSITE_ACTION_TYPE_HOT:
                ActivityNavigator.openHot(this, uri.getQueryParameter("cid"));
                break;
            case LT_MSITE_ACTION_TYPE_USERCENTER:
            case LT_MSITE_ACTION_TYPE_CONSUMERECORD:
            case LT_MSITE_ACTION_TYPE_PLAY_RECORD:
            case LT_MSITE_ACTION_TYPE_FAVORITE:
            case LT_MSITE_ACTION_TYPE_DOWNLOAD_PAGE:
            case LT_MSITE_ACTION_TYPE_DOWNLOAD_COMPLETE_TAB:
                LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new MainActivityConfig(this).createForJumpVer1(type, true)));
                break;
            case 32: // the search (the widget's search button), opened as the home's search bar opens it
                LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(1, new SearchMainActivityConfig(this).create("ref＝0101_channel")));
                break;
            default:
                ActivityNavigator.openPush(this);
        }
    }
}
