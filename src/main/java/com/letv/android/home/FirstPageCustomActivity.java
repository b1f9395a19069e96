/*
 * Lets the user reorder the home page cards (HomeBlock items) taken from HomeBlockCache and save
 * the new order. onCreate reads the cached blocks and wires the nav bar. It then either shows an
 * error in the load layout when there are no blocks, or sets up a RecyclerView whose adapter is
 * driven by an ItemTouchHelper. The adapter tracks whether the order changed, and saving writes
 * the fragId order to preferences, refreshes the cache and finishes with result 1004. The nav icon
 * and the hardware back key both offer to save first when there are unsaved changes.
 */
package com.letv.android.home;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.commonlib.activity.LetvBaseActivity;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.home.adapter.FirstPageCustomAdapter;
import com.letv.android.home.listener.ItemDragHelperCallback;
import com.letv.core.bean.HomeBlock;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;

import java.util.List;

import home.HomeBlockCache;

public class FirstPageCustomActivity extends LetvBaseActivity implements View.OnClickListener {

    private TextView titleView;
    private TextView saveButton;
    private ImageView leftNavButton;
    private View navigationBar;
    private RecyclerView recyclerView;
    private FirstPageCustomAdapter adapter;
    /**
     * Filled from HomeBlockCache in onCreate; when it is null or empty, no adapter is ever
     * created.
     */
    private List<HomeBlock> blocks;
    private PublicLoadLayout loadLayout;

    private void initViews() {
        titleView = (TextView) findViewById(R.id.common_nav_title);
        titleView.setText(R.string.first_page_custom);
        recyclerView = (RecyclerView) findViewById(R.id.list_first_page_frig);
        leftNavButton = (ImageView) findViewById(R.id.common_nav_left);
        leftNavButton.setOnClickListener(this);
        saveButton = (TextView) findViewById(R.id.common_nav_right_text);
        saveButton.setText(R.string.save);
        saveButton.setVisibility(View.VISIBLE);
        saveButton.setOnClickListener(this);
        saveButton.setTextColor(mContext.getResources().getColor(R.color.letv_color_806a7798a));
        saveButton.setTextSize(15);
        navigationBar = findViewById(R.id.my_navigation);
        // Raises the nav bar to the top of its parent's drawing order so sibling views such as the
        // list do not cover it.
        navigationBar.bringToFront();
        loadLayout = (PublicLoadLayout) findViewById(R.id.root);

    }

    /**
     * Saves only when the adapter reports a change; an unchanged order or an empty list returns
     * without touching preferences or closing the screen. Any exception is printed and swallowed,
     * leaving the screen open. This includes the case where the list was empty at start, so no
     * adapter exists.
     */
    private void saveCards() {
        try {
            if (!adapter.isChanged()) {
                return;
            }
            String cardSort;
            StringBuilder sb = new StringBuilder();
            List<HomeBlock> list = adapter.getBlocks();
            if (BaseTypeUtils.isListEmpty(list)) {
                return;
            }
            // Builds the "_"-separated fragId order and stores it without the trailing separator
            for (HomeBlock block : list) {
                if (block != null) {
                    sb.append(block.fragId);
                    sb.append("_");
                } else {
                    // A null entry ends the save here, so the edit flag, adapter reset, cache
                    // update and finish are all skipped, although the order built so far is
                    // already stored.
                    return;
                }
                // The preference is rewritten after every block, so the stored value grows on each
                // pass; fragIds 3, 7, 1 store "3", then "3_7", then "3_7_1".
                cardSort = sb.toString();
                if (!TextUtils.isEmpty(cardSort)) {
                    PreferencesManager.getInstance().setCardSort(cardSort.substring(0, cardSort.length() - 1));
                }
            }

            // Marks that the user has customised the card order.
            PreferencesManager.getInstance().setHasEditCard(true);

            // Clearing the changed flag means a later back press no longer triggers the save
            // prompt.
            adapter.setChanged(false);
            adapter.setEditing(false);
            ToastUtils.showToast(this, TipUtils.getTipMessage("700091", R.string.videoshot_action_save_successful));
            // Stores the adapter's reordered list in the cache, so later readers of HomeBlockCache
            // get the new order.
            HomeBlockCache.setBlockCache(list);
            // Result code 1004 is returned to a caller that started this screen for a result.
            setResult(1004);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The listener that dismisses and finishes throws the edits away. The other listener calls
     * saveCards, which closes the screen only when the save gets through.
     */
    private void showSaveDialog() {
        try {
            DialogUtil.showDialog(this,
                    mContext.getResources().getString(R.string.save_current_card),
                    mContext.getResources().getString(R.string.back_un_save),
                    mContext.getResources().getString(R.string.save),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    },
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            saveCards();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With no blocks, the load layout shows its card error and adapter stays null, which
     * handleBackPress checks for. Otherwise the list gets a vertical LinearLayoutManager, and the
     * same touch helper and the save button are handed to the adapter.
     */
    private void init() {
        if(BaseTypeUtils.isListEmpty(blocks)){
            loadLayout.setVisibility(View.VISIBLE);
            loadLayout.cardError();
        }else {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(manager);
            ItemDragHelperCallback callback = new ItemDragHelperCallback();
            ItemTouchHelper helper = new ItemTouchHelper(callback);
            helper.attachToRecyclerView(recyclerView);
            adapter = new FirstPageCustomAdapter(this, helper, blocks, saveButton, recyclerView);
            recyclerView.setAdapter(adapter);
        }

    }

    /**
     * Used by both the nav icon and the back key; it prompts only when an adapter exists and
     * reports unsaved changes, and otherwise closes directly.
     */
    private void handleBackPress() {
        if (adapter != null && adapter.isChanged()) {
            showSaveDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.common_nav_left) {
            handleBackPress();
        } else if (v.getId() == R.id.common_nav_right_text) {
            saveCards();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_page_custom);
        // blocks must be read before init(), which chooses between the error view and the list
        // based on it.
        blocks = HomeBlockCache.getBlockCache();
        initViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handleBackPress();
                // Returning true consumes the back key, so the default finish does not run ahead
                // of the save prompt.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    public static void start(Context context) {
        // A null context is ignored.
        if (context != null) {
            Intent intent = new Intent(context, FirstPageCustomActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public String getActivityName() {
        return FirstPageCustomActivity.class.getName();
    }

    @Override
    public String[] getAllFragmentTags() {
        return null;
    }
}
