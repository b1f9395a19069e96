package com.letv.android.client.letvsetting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvsetting.R;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;

/**
 * 播放/下载清晰度: the levels the settings screen names (0 speed, 1 smooth, 2 super, 3 HD); a tap
 * keeps the chosen one as the play level or as the download stream and goes back.
 */
public class PlayerAndDownloadStreamSelectActivity extends LetvBaseActivity {

    private boolean isPlay;

    public static void start(Activity activity, boolean isPlay) {
        Intent intent = new Intent(activity, PlayerAndDownloadStreamSelectActivity.class);
        intent.putExtra("is_play", isPlay);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_stream_select_layout);
        isPlay = getIntent().getBooleanExtra("is_play", true);
        ((TextView) findViewById(R.id.stream_select_title)).setText(isPlay ? R.string.setting_play_stream : R.string.setting_download_stream);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        int current = isPlay ? PreferencesManager.getInstance().getPlayLevel() : PreferencesManager.getInstance().getCurrentDownloadStream();
        String[] names = {LetvUtils.getSpeedStreamText(), LetvUtils.getSmoothStreamText(), LetvUtils.getStartStreamText(), LetvUtils.getHDstreamText()};
        LinearLayout list = (LinearLayout) findViewById(R.id.stream_select_list);
        for (int level = 0; level < names.length; level++) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.setting_stream_select_item, list, false);
            row.setText(names[level]);
            row.setSelected(level == current);
            final int chosen = level;
            row.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (isPlay) {
                        PreferencesManager.getInstance().setPlayLevel(chosen);
                    } else {
                        PreferencesManager.getInstance().setCurrentDownloadStream(chosen);
                    }
                    finish();
                }
            });
            list.addView(row);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return PlayerAndDownloadStreamSelectActivity.class.getSimpleName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return new String[0];
    }
}
