package com.letv.android.client.videotransfer.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.letv.android.client.commonlib.activity.BaseBatchDelActivity;
import com.letv.android.client.commonlib.activity.WrapActivity;
import com.letv.android.client.videotransfer.R;

/**
 * Base of the received-videos lists: a list with an empty tip, inside a batch-delete screen that
 * drives the edit mode through WrapActivity.BatchActionCallback.
 */
public abstract class ReceivedDetailBaseFragment extends Fragment implements WrapActivity.BatchActionCallback {
    protected BaseBatchDelActivity activity;
    protected Context context;
    protected ListView listView;
    protected View nullTipLayout;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = (BaseBatchDelActivity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (ListView) view.findViewById(R.id.list);
        nullTipLayout = view.findViewById(R.id.linearlayout_null_tip_download);
    }

    /** True while the screen is in edit mode: a tap on a row selects it instead of opening it. */
    protected boolean isPageActive() {
        return activity != null && activity.isEditMode();
    }

    public abstract BaseAdapter getAdapter();

    public abstract void loadData();
}
