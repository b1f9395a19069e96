package com.letv.android.client.star;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.config.AlbumPlayActivityConfig;
import com.letv.business.flow.star.StarFlow;
import com.letv.business.flow.star.StarFlowCallback;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.FollowStatusMapBean;
import com.letv.core.bean.PlayVoteListBean.PlayVoteResultBean;
import com.letv.core.bean.StarBlockBean;
import com.letv.core.bean.StarInfoBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;

import app.syrenex.LoginParams;

/**
 * A star's page (StarActivityConfig: the star's id "leId" and name): the star's head (name, birthday,
 * description, fans and the follow button) over his blocks of works from the star page's answer
 * (StarParser), each a title and its albums; an album opens its play page. A signed-in user follows or
 * unfollows the star through StarFlow's follow api; others are sent to the login.
 */
public class StarActivity extends LetvBaseActivity implements StarFlowCallback {

    private StarFlow starFlow;
    private String leId;
    private boolean followed;
    private boolean requesting;
    private int fans;
    private View head;
    /** The list's rows: a block's title (String) or one of its albums (AlbumInfo). */
    private final ArrayList<Object> rows = new ArrayList<Object>();
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);
        starFlow = new StarFlow(this);
        leId = getIntent().getStringExtra("leId");
        ((TextView) findViewById(R.id.star_title)).setText(getIntent().getStringExtra("name"));
        findViewById(R.id.star_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView list = (ListView) findViewById(R.id.star_list);
        head = getLayoutInflater().inflate(R.layout.star_head_layout, list, false);
        head.findViewById(R.id.star_follow_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleFollow();
            }
        });
        list.addHeaderView(head, null, false);
        adapter = new RowAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object row = parent.getItemAtPosition(position);
                if (row instanceof AlbumInfo) {
                    AlbumInfo album = (AlbumInfo) row;
                    LeMessageManager.getInstance().dispatchMessage(StarActivity.this,
                            new LeMessage(1, new AlbumPlayActivityConfig(StarActivity.this).create(album.pid, album.vid, 0, false)));
                }
            }
        });
        starFlow.requestStarInfo(this, leId);
        if (PreferencesManager.getInstance().isLogin()) {
            starFlow.requestFollowStatus(this, Collections.singletonList(leId));
        }
    }

    private void toggleFollow() {
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(this, new LeMessage(1904, new LoginParams(16)));
            return;
        }
        if (!requesting) {
            requesting = true;
            starFlow.requestStarFollow(this, leId, followed ? 0 : 1);
        }
    }

    private void bindFollow() {
        ((TextView) head.findViewById(R.id.star_follow_btn)).setText(followed ? R.string.star_followed : R.string.star_follow);
        ((TextView) head.findViewById(R.id.star_follow_num)).setText(getString(R.string.star_fan, fans));
    }

    @Override
    public void onStarSuccess(StarInfoBean starBean) {
        findViewById(R.id.star_load).setVisibility(View.GONE);
        if (starBean == null) {
            return;
        }
        for (StarBlockBean block : starBean.actBlocks) {
            if (block.star != null) {
                ((TextView) head.findViewById(R.id.star_head_name)).setText(block.star.leName);
                ((TextView) head.findViewById(R.id.star_head_birth)).setText(block.star.birthday);
                ((TextView) head.findViewById(R.id.star_head_desc)).setText(block.star.description);
                fans = block.star.fansnum;
                bindFollow();
            }
        }
        rows.clear();
        for (StarBlockBean block : starBean.albumBlocks) {
            if (block.albumList != null && !block.albumList.isEmpty()) {
                rows.add(block.title);
                rows.addAll(block.albumList);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAskFollowStatusList(FollowStatusMapBean mapBean) {
        Integer state = mapBean.get(leId);
        followed = state != null && state == 1;
        bindFollow();
    }

    /** status: the state asked for, 1 follow, 0 unfollow; a follow counts the star's fans up by one. */
    @Override
    public void onStarFollow(boolean netSuccess, int status) {
        requesting = false;
        if (netSuccess) {
            followed = status == 1;
            fans += followed ? 1 : -1;
            bindFollow();
        }
        if (status == 1) {
            ToastUtils.showToast(this, TipUtils.getTipMessage(netSuccess ? "700064" : "700066",
                    netSuccess ? R.string.star_follow_success : R.string.star_follow_failed));
        } else {
            ToastUtils.showToast(this, TipUtils.getTipMessage(netSuccess ? "700065" : "700067",
                    netSuccess ? R.string.star_unfollow_success : R.string.star_unfollow_failed));
        }
    }

    @Override
    public void onVoteSuccess(PlayVoteResultBean resultBean) {
    }

    @Override
    public void onAskFollowStatus(boolean isFollow) {
    }

    @Override
    public void netError(StarFollowType type) {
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

    /** A block's title in bold, an album by its name. */
    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.star_list_item, parent, false);
            TextView name = (TextView) row.findViewById(R.id.star_name);
            Object item = rows.get(position);
            name.setText(item instanceof AlbumInfo ? ((AlbumInfo) item).nameCn : String.valueOf(item));
            name.setTypeface(null, item instanceof AlbumInfo ? Typeface.NORMAL : Typeface.BOLD);
            return row;
        }
    }
}
