package com.letv.android.client.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.LiveSubActivityConfig;
import com.letv.android.client.live.R;
import com.letv.android.client.live.fragment.LiveBaseLunboTypeFragment;
import com.letv.android.client.live.fragment.LiveBaseTypeFragment;
import com.letv.android.client.live.fragment.LiveLunboHKTypeFragment;
import com.letv.android.client.live.fragment.LiveLunboTypeFragment;
import com.letv.core.constant.LiveRoomConstant;
import com.letv.core.utils.LiveLunboUtils;

/**
 * A live type page on its own screen (LiveSubActivityConfig, the live page's sections): the carousel
 * and satellite pages show their channels with a player (LiveBaseLunboTypeFragment), the other types
 * their programmes (LiveBaseTypeFragment). The intent's extras (page index, and the channel or channel
 * id to start on) are the page's arguments.
 */
public class LiveSubTypeActivity extends LetvBaseActivity {

    private Fragment page;

    /** Opens the page of a page index (LiveRoomConstant.LIVE_INDEX_*). */
    public static void launch(Context context, int pageIndex) {
        startWithType(context, pageIndex, null);
    }

    /** Opens the page of a page index under a title. */
    public static void startWithType(Context context, int pageIndex, String title) {
        Intent intent = new Intent(context, LiveSubTypeActivity.class);
        intent.putExtra(LiveSubActivityConfig.INTENT_KEY_PAGEINDEX, pageIndex);
        intent.putExtra(LiveSubActivityConfig.KEY_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_sub_type);
        String title = getIntent().getStringExtra(LiveSubActivityConfig.KEY_TITLE);
        ((TextView) findViewById(R.id.common_nav_title)).setText(TextUtils.isEmpty(title) ? "" : title);
        ((ImageView) findViewById(R.id.common_nav_left)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        page = getSupportFragmentManager().findFragmentById(R.id.live_sub_type_container);
        if (page != null) {
            return;
        }
        int pageIndex = getIntent().getIntExtra(LiveSubActivityConfig.INTENT_KEY_PAGEINDEX, 0);
        if (pageIndex >= LiveRoomConstant.LIVE_INDEX_HK_MOVIE && pageIndex <= LiveRoomConstant.LIVE_INDEX_HK_LIFE) {
            page = new LiveLunboHKTypeFragment();
        } else if (LiveLunboUtils.isLunboIndex(pageIndex)) {
            page = new LiveLunboTypeFragment();
        } else if (LiveLunboUtils.isLunBoWeiShiType(pageIndex)) {
            page = new LiveBaseLunboTypeFragment();
        } else {
            page = new LiveBaseTypeFragment();
        }
        page.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.live_sub_type_container, page).commitNow();
    }

    @Override
    protected void onDestroy() {
        if (page instanceof LiveBaseLunboTypeFragment) {
            ((LiveBaseLunboTypeFragment) page).finish();
        } else if (page instanceof LiveBaseTypeFragment) {
            ((LiveBaseTypeFragment) page).finish();
        }
        super.onDestroy();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return getClass().getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
