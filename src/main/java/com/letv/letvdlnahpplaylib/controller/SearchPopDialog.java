package com.letv.letvdlnahpplaylib.controller;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.letv.letvdlnahpplaylib.R;

/**
 * The casting search popup: the state of the search, the TVs found (HpPlayDeviceController), a
 * button that searches again and one that closes it.
 */
public class SearchPopDialog extends Dialog {

    private final View content;
    private final View searchContent;
    private final HpPlayDeviceController deviceController;

    public SearchPopDialog(Context context, int theme) {
        super(context, theme);
        content = LayoutInflater.from(context).inflate(R.layout.hp_search_pop_layout, null);
        setContentView(content);
        searchContent = content.findViewById(R.id.device_search_layout);
        deviceController = new HpPlayDeviceController(context, content);
        content.findViewById(R.id.device_search_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.findViewById(R.id.device_search_refrsh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshDevices();
            }
        });
    }

    public HpPlayDeviceController getDeviceController() {
        return deviceController;
    }

    /** Keeps the popup but folds away its search part. */
    public void hideSearchContent() {
        searchContent.setVisibility(View.GONE);
    }

    /** Shows the search part again and searches anew. */
    public void refreshDevices() {
        searchContent.setVisibility(View.VISIBLE);
        if (deviceController != null) {
            deviceController.onSearchStarted();
        }
    }

    @Override
    public void show() {
        searchContent.setVisibility(View.VISIBLE);
        super.show();
    }
}
