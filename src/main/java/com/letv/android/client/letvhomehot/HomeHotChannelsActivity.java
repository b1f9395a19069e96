/*
 * Hosts the channel-ordering screen, a four-column grid split by two headers into an upper and a
 * lower section and backed by HomeHotChannelsAdapter. onCreate reads the fromMine flag, wires the
 * navigation bar, then builds the grid, drag helper and adapter from the list passed in the "data"
 * extra. The right navigation button toggles edit mode through the adapter and mirrors the state
 * it returns. Back and the left button finish the screen; in edit mode they first leave editing
 * and, if the order changed, ask whether to keep it. The adapter also calls setEditMode when a
 * long press starts editing.
 */
package com.letv.android.client.letvhomehot;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.letvhomehot.adapter.HomeHotChannelsAdapter;
import com.letv.android.client.letvhomehot.bean.UpgcTypeListBean;
import com.letv.android.home.listener.ItemDragHelperCallback;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.io.Serializable;

import zenvato.HeadTypeListCache;

public class HomeHotChannelsActivity extends LetvBaseActivity implements View.OnClickListener {
    private HomeHotChannelsAdapter adapter;
    private RecyclerView channelsView;
    private boolean isEditMode;
    private UpgcTypeListBean typeList;
    private TextView navRightText;
    /**
     * Five dp of padding on the sides of grid cells; built once so initViews can remove it before
     * adding and never stack two copies.
     */
    private SpaceItemDecoration spaceDecoration = new SpaceItemDecoration(UIsUtils.dipToPx(5.0f));
    /**
     * Read in onCreate before init, which hands it to the adapter; when true the adapter ignores
     * taps that would open a channel.
     */
    private boolean fromMine;

    private void initViews() {
        ((TextView) findViewById(R.id.common_nav_title)).setText(R.string.channel);
        findViewById(R.id.common_nav_left).setOnClickListener(this);

        navRightText = findViewById(R.id.common_nav_right_text);
        navRightText.setText(R.string.my_message_edit);
        navRightText.setVisibility(View.VISIBLE);
        navRightText.setOnClickListener(this);

        channelsView = findViewById(R.id.home_hot_channels_listview);
        // Removing first keeps the spacing single even if initViews runs again on the same view.
        channelsView.removeItemDecoration(spaceDecoration);
        channelsView.addItemDecoration(spaceDecoration);
    }

    /**
     * Leaves edit mode and finishes the screen, asking the user only when hasOrderChanged sees a
     * difference from the cached list. Both dialog buttons finish with an empty channel id and
     * differ only in whether the order is written.
     */
    private void showSaveDialog() {
        if (adapter.hasOrderChanged()) {
            DialogUtil.showDialog(HomeHotChannelsActivity.this, "是否保存本次调整", "保存", "不保存", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogInfo.log("liming", "保存对编辑页的调整");
                            setEditMode(adapter.setEditing(false));
                            adapter.finishWithResult("", true);
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            LogInfo.log("liming", "不保存对编辑页的调整");
                            setEditMode(adapter.setEditing(false));
                            adapter.finishWithResult("", false);
                        }
                    });
        } else {
            // Nothing changed, so no dialog; saveAndExit still checks hasOrderChanged before
            // writing anything.
            setEditMode(adapter.setEditing(false));
            exitWithoutSaving();
        }
    }

    /**
     * Needs channelsView from initViews. Without a "data" extra typeList stays null, and the
     * adapter shows only its two headers and footer.
     */
    private void init() {
        if (getIntent() != null) {
            Serializable data = getIntent().getSerializableExtra("data");
            if (data != null) {
                // The passed list becomes the cached bean that the adapter later compares against
                // and saves into.
                HeadTypeListCache.getInstance().setBean((UpgcTypeListBean) data);
                typeList = HeadTypeListCache.getInstance().getBeanOrFallback();
            }
        }
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        channelsView.setLayoutManager(layoutManager);
        ItemDragHelperCallback callback = new ItemDragHelperCallback();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(channelsView);
        adapter = new HomeHotChannelsAdapter(this, itemTouchHelper, typeList, channelsView);
        adapter.setFromMine(fromMine);
        // Positions the adapter reports as not movable, the two section headers, take the full
        // four-column row; every other cell takes one column.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter != null) {
                    if (!adapter.isMovable(position)) {
                        return 4;
                    }
                }
                return 1;
            }
        });

        channelsView.setAdapter(adapter);
    }

    /**
     * Finishes with an empty channel id through saveAndExit, which still writes the order when
     * hasOrderChanged reports a difference.
     */
    private void exitWithoutSaving() {
        if (adapter != null) {
            adapter.saveAndExit("");
        }
    }

    /**
     * Also called by the adapter when a long press starts editing, so the button label follows the
     * adapter's state.
     */
    public void setEditMode(boolean editMode) {
        isEditMode = editMode;
        navRightText.setText(editMode ? R.string.btn_text_finish : R.string.my_message_edit);
    }

    @Override
    public void onClick(View view) {
        if (adapter == null)
            return;
        if (view.getId() == R.id.common_nav_left) {
            if (isEditMode) {
                showSaveDialog();
            } else {
                exitWithoutSaving();
            }
        } else if (view.getId() == R.id.common_nav_right_text) {
            // Flips the adapter's editing flag and mirrors the value it returns.
            adapter.checkItems();
            setEditMode(adapter.setEditing(!isEditMode));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_hot_channels);
        // Must be read before init, which passes it to the adapter.
        fromMine = getIntent().getBooleanExtra("fromMine",false);
        initViews();
        init();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and handled exactly like the left navigation button.
            case KeyEvent.KEYCODE_BACK:
                if (isEditMode) {
                    showSaveDialog();
                } else {
                    exitWithoutSaving();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return HomeHotChannelsActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }

    /**
     * Applies the same spacing on all four sides of each child except the one at layout position
     * 0, the first header, which gets no offset.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildLayoutPosition(view) != 0) {
                outRect.set(spacing, spacing, spacing, spacing);
            }
        }
    }
}
