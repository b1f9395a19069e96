/*
 * Shows a full-screen transparent popup anchored to the bottom of a parent view, holding a
 * vertical list of text items, a cancel button and a half-transparent backdrop. Picking an item
 * reports its text and position to the listener, if one is set, and then closes the popup. Cancel
 * and the backdrop just close it. toggle shows or hides the popup, and blackMode switches the list
 * to white text on dark backgrounds.
 */
package app.bratenix;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.letv.android.client.share.R;
import com.letv.android.client.share.adapter.CustomPopupListAdapter;
import com.letv.core.utils.UIsUtils;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow {
    private Context context;
    private  List<String> items= new ArrayList<>();   //需要传递
    private View contentView;
    /**
     * The position the adapter marks as selected when the list is built.
     */
    private int initialIndex;
    private CustomPopupListAdapter adapter;
    /**
     * The listener is read at click time, so it may be set after construction; if it stays null,
     * picking an item only dismisses the popup.
     */
    private OnShareItemSelectedListener listener;
    private boolean blackMode;

    public SharePopupWindow(Context context, List<String> items, int initialIndex, boolean blackMode) {
        super();
        this.context = context;
        this.items = items;
        this.initialIndex = initialIndex;
        this.blackMode = blackMode; // blackMode == true  使用白色字体
        initView(context);
    }

    private void initView(Context context) {
        contentView = UIsUtils.inflate(context, R.layout.custom_bottom_popupview, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // The window is full size so that the backdrop view in the content can receive taps around
        // the list.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, so Back dismisses it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
        initList();
    }

    private void initList() {
        RecyclerView rvLink = (RecyclerView)contentView.findViewById(R.id.rv_item_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvLink.setLayoutManager(linearLayoutManager);

        adapter = new CustomPopupListAdapter(context);
        // Items and selection are set once here; reopening with toggle reuses this same adapter.
        adapter.setItems(items);
        adapter.setSelectedIndex(initialIndex);
        adapter.setUseWhiteText(blackMode);
        adapter.setOnItemClickListener(new CustomPopupListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String item, int position) {
                if (listener != null) {
                    listener.onItemSelected(item, position);
                }
                // The popup is dismissed after the listener is notified, so a listener that checks
                // isShowing still sees it open.
                dismiss();
            }
        });
        rvLink.setAdapter(adapter);
        TextView tvCancel = (TextView)contentView.findViewById(R.id.btn_share_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentView.findViewById(R.id.v_half_transparent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        if (blackMode) {

            // Only the black-mode path restyles the backgrounds; otherwise the layout's own
            // styling stays.
            rvLink.setBackground(context.getResources().getDrawable(R.drawable.bg_custom_bootom_popupview_blackmode));
            tvCancel.setTextColor(Color.WHITE);
            tvCancel.setBackgroundColor(Color.parseColor("#21272E"));


        }
    }

    //如果菜单成显示状态，则隐藏；如果隐藏状态，则显示
    public void toggle(View parent) {
        // The rows are refreshed before each show, so they are redrawn from the adapter's current
        // data.
        if (!isShowing()) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
           // 从底部弹出
            this.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setListener(OnShareItemSelectedListener listener) {
        this.listener = listener;
    }


    public interface OnShareItemSelectedListener {
        void onItemSelected(String name, int position);
    }
}
