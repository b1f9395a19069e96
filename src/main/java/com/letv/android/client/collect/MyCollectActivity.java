package com.letv.android.client.collect;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.core.bean.AlbumInfo;
import com.letv.core.bean.CodeBean;
import com.letv.core.bean.DataHull;
import com.letv.core.bean.FavouriteBean;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.network.volley.VolleyResponse;
import com.letv.core.network.volley.toolbox.SimpleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: hosts {@link MyLikeFragment}; its title bar's edit button opens the bottom bar that
 * selects and deletes favourites. Started by MyCollectActivityConfig.
 */
public class MyCollectActivity extends WrapActivity {

    View bottomLoginLayout;
    View deleteLayout;
    private TextView editButton;
    private TextView pickAllButton;
    private TextView deleteButton;
    private MyLikeFragment likeFragment;
    private boolean editMode;
    private boolean allSelected;
    private boolean observing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        bottomLoginLayout = findViewById(R.id.my_collect_bottom_login);
        deleteLayout = findViewById(R.id.my_collect_delete_layout);
        editButton = (TextView) findViewById(R.id.my_collect_edit);
        pickAllButton = (TextView) findViewById(R.id.my_collect_pick_all);
        deleteButton = (TextView) findViewById(R.id.my_collect_delete);
        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (editMode) {
                    cancelEditMode();
                } else {
                    setEditMode(true);
                }
            }
        });
        pickAllButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                allSelected = !allSelected;
                likeFragment.getListAdapter().setAllSelected(allSelected);
                likeFragment.onSelectionChanged(allSelected);
                pickAllButton.setText(allSelected ? R.string.btn_text_cancel_all : R.string.btn_text_pick_all);
                updateDeleteButton(likeFragment.getListAdapter().getSelectedItems().size());
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteSelected();
            }
        });
        likeFragment = new MyLikeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content, likeFragment, MyLikeFragment.class.getName()).commitNow();
    }

    @Override
    protected void onStart() {
        super.onStart();
        bottomLoginLayout.setVisibility(PreferencesManager.getInstance().isLogin() ? View.GONE : View.VISIBLE);
        // The fragment makes its adapter when its view is made, during this start.
        if (!observing && likeFragment.getListAdapter() != null) {
            observing = true;
            likeFragment.getListAdapter().registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    updateEditButtonVisibility(likeFragment.getListAdapter().getCount() > 0);
                }
            });
        }
        updateEditButtonVisibility(likeFragment.getListAdapter() != null && likeFragment.getListAdapter().getCount() > 0);
        likeFragment.refreshContent();
    }

    /** Deletes the marked favourites: on the server for a user, from the database for a guest. */
    private void deleteSelected() {
        CollectListAdapter adapter = likeFragment.getListAdapter();
        List<FavouriteBean> selected = new ArrayList<FavouriteBean>(adapter.getSelectedItems());
        adapter.removeSelected();
        if (!PreferencesManager.getInstance().isLogin()) {
            for (FavouriteBean bean : selected) {
                AlbumInfo album = new AlbumInfo();
                album.pid = bean.pid;
                album.vid = bean.vid;
                DBManager.getInstance().getFavoriteTrace().remove(album);
            }
            likeFragment.onEditModeChanged();
            return;
        }
        // The user's list is asked for again once the server has answered every deletion.
        final int[] pending = {selected.size()};
        for (FavouriteBean bean : selected) {
            DBManager.getInstance().getFavoriteTrace().requestGetDeleteFavourite(bean.pid, bean.vid, bean.type, null,
                    new SimpleResponse<CodeBean>() {

                        @Override
                        public void onNetworkResponse(VolleyRequest<CodeBean> request, CodeBean result, DataHull hull,
                                VolleyResponse.NetworkResponseState state) {
                            if (--pending[0] == 0 && !isFinishing()) {
                                likeFragment.onEditModeChanged();
                            }
                        }
                    });
        }
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        editButton.setText(editMode ? R.string.cancel : R.string.btn_text_edit);
        deleteLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        if (likeFragment.getListAdapter() != null) {
            likeFragment.getListAdapter().setEditMode(editMode);
        }
        updateDeleteButton(0);
        likeFragment.refreshContent();
    }

    /** Leaves the edit mode with nothing marked. */
    public void cancelEditMode() {
        allSelected = false;
        pickAllButton.setText(R.string.btn_text_pick_all);
        setEditMode(false);
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /** Keeps the select-all flag and its button's word in step with rows marked by hand. */
    public void setAllSelected(boolean allSelected) {
        this.allSelected = allSelected;
        pickAllButton.setText(allSelected ? R.string.btn_text_cancel_all : R.string.btn_text_pick_all);
    }

    public void updateDeleteButton(int count) {
        deleteButton.setEnabled(count > 0);
        deleteButton.setText(count > 0 ? getString(R.string.delete_with_number, count) : getString(R.string.btn_text_delete));
    }

    public void updateEditButtonVisibility(boolean visible) {
        editButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getActivityName() {
        return MyCollectActivity.class.getName();
    }

    @Override
    public android.app.Activity getActivity() {
        return this;
    }
}
