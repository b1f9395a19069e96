package com.letv.android.client.letvmine.fragment;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.config.PersonalInfoActivityConfig;
import com.letv.android.client.commonlib.task.RequestUserByTokenTask;
import com.letv.android.client.letvmine.R;
import com.letv.android.client.letvmine.adapter.MineListViewAdapter;
import com.letv.android.client.letvmine.utils.MineCardSortManager;
import com.letv.core.api.LetvRequest;
import com.letv.core.api.LetvUrlMaker;
import com.letv.core.api.UrlConstdata;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.MyProfileListBean;
import com.letv.core.bean.PlayRecord;
import com.letv.core.bean.UserBean;
import com.letv.core.config.LetvConfig;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.ParameterBuilder;
import com.letv.core.network.volley.toolbox.SimpleResponse;
import com.letv.core.parser.MinePageDataParser;
import com.letv.core.utils.LetvUtils;
import com.letv.download.bean.DownloadVideo;
import com.letv.download.db.DownloadProvider;
import com.letv.download.manager.DownloadManager;
import app.syrenex.LoginParams;

import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/**
 * The "mine" tab (bus task 212): the blocks of the personal centre as the server lists them
 * (MinePageDataParser), with the user's play records and running downloads in their own rows.
 * The block of ordered cards ("690") follows the order the user saved in ManagerCardActivity.
 * Above them, the user's row: 登录 while signed out, else the user's nickname.
 */
public class MineFragment extends Fragment {

    private static final String TAG = "MineFragment";
    /** The number of play records the play-record row shows. */
    private static final int PLAY_RECORD_NUM = 10;

    private int mTab;
    private RecyclerView mListView;
    private TextView mUserView;
    private MineListViewAdapter mAdapter;

    /** The bottom tab this fragment stands in. */
    public void setTab(int tab) {
        mTab = tab;
    }

    public int getTab() {
        return mTab;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mine_fragment, container, false);
        mListView = (RecyclerView) root.findViewById(R.id.mine_list_view);
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // the list gets its adapter with the first blocks: the adapter has no rows before
        mAdapter = new MineListViewAdapter(getActivity());
        mUserView = (TextView) root.findViewById(R.id.mine_personinfoview);
        mUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick();
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mAdapter.updateSlideshows(true);
        } else {
            refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mAdapter != null) {
            mAdapter.updateSlideshows(false);
        }
    }

    /** Reads the play records and downloads again, and asks the server for the blocks. */
    public void refresh() {
        if (mAdapter == null) {
            return;
        }
        PreferencesManager prefs = PreferencesManager.getInstance();
        mUserView.setText(prefs.isLogin() ? prefs.getNickName() : getString(R.string.mine_login));
        List<PlayRecord> records = new ArrayList<PlayRecord>(DBManager.getInstance().getPlayTrace().getLastPlayTrace(PLAY_RECORD_NUM));
        mAdapter.setPlayRecords(records);
        List<Object> downloads = getDownloadItems();
        mAdapter.setDownloadItems(downloads);
        requestBlocks();
    }

    /** Signed out, the sign-in (1904); signed in, the user of the token in the personal info screen. */
    private void onUserClick() {
        final Context context = getActivity();
        if (!PreferencesManager.getInstance().isLogin()) {
            LeMessageManager.getInstance().dispatchMessage(context, new LeMessage(1904, new LoginParams(16)));
            return;
        }
        RequestUserByTokenTask.getUserByTokenTask(context, PreferencesManager.getInstance().getSso_tk(), new SimpleResponse<UserBean>() {
            @Override
            public void onCacheResponse(VolleyRequest<UserBean> request, UserBean user, DataHull hull,
                    VolleyResponse.CacheResponseState state) {
                if (state == VolleyResponse.CacheResponseState.SUCCESS) {
                    LeMessageManager.getInstance().dispatchMessage(new LeMessage(1, new PersonalInfoActivityConfig(context).create(user)));
                }
            }
        });
    }

    /** The running downloads as one group, the row's first item, then the albums with finished downloads. */
    private List<Object> getDownloadItems() {
        List<Object> items = new ArrayList<Object>();
        List<DownloadVideo> running = new ArrayList<DownloadVideo>();
        for (DownloadVideo video : DownloadManager.INSTANCE.getAllDownloadVideo()) {
            if (video.getState() != 4) {
                running.add(video);
            }
        }
        if (!running.isEmpty()) {
            items.add(running);
        }
        Cursor cursor = getActivity().getContentResolver().query(DownloadManager.INSTANCE.getDOWNLOAD_ALBUM_URI(), null,
                "aid in (select aid from " + DownloadProvider.TABLE_VIDEO + " where state = ?)", new String[]{"4"}, "timestamp desc");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                items.add(DownloadManager.INSTANCE.getDownloadAlbum(cursor));
            }
            cursor.close();
        }
        return items;
    }

    private void requestBlocks() {
        new LetvRequest<MyProfileListBean>().setUrl(getMinePageUrl())
                .setRequestType(VolleyRequest.RequestManner.NETWORK_ONLY)
                .setParser(new MinePageDataParser()).setTag(TAG)
                .setCallback(new SimpleResponse<MyProfileListBean>() {
                    @Override
                    public void onNetworkResponse(VolleyRequest<MyProfileListBean> request, MyProfileListBean result,
                            DataHull hull, VolleyResponse.NetworkResponseState state) {
                        if (state == VolleyResponse.NetworkResponseState.SUCCESS && result != null && mAdapter != null) {
                            for (MyProfileListBean.MyProfileBlockBean block : result.myProfileBlockBeans) {
                                if ("690".equals(block.contentStyle)) {
                                    MineCardSortManager.getMyProfileBlockBean(block);
                                }
                            }
                            mAdapter.setBlocks(result.myProfileBlockBeans);
                            if (mListView.getAdapter() == null && !result.myProfileBlockBeans.isEmpty()) {
                                mListView.setAdapter(mAdapter);
                            }
                        }
                    }
                }).add();
    }

    /** The static interface of the "mine" page's blocks. */
    private static String getMinePageUrl() {
        List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.MOD_KEY, "mob"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.CTL_KEY, "minepage"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.ACT_KEY, "index"));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.PCODE_KEY, LetvConfig.getPcode()));
        params.add(new BasicNameValuePair(UrlConstdata.PUBLIC_PARAMETERS.VERSION_KEY, LetvUtils.getClientVersionName()));
        String head = LetvUrlMaker.isTest() ? UrlConstdata.TEST_URL.STATIC_TEST_BASE_HEAD : UrlConstdata.OFFICIAL_URL.STATIC_APP_BASE_HEAD;
        return ParameterBuilder.getPathUrl(params, head, UrlConstdata.getStaticEnd());
    }
}
