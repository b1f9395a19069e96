/*
 * Abstract dialog that lists the channels of one channel list in a grid, lets the user toggle each
 * channel's saved flag and shows the saved count over the total in the title. The constructor
 * inflates the layout and then calls the subclass hooks applyStyle, setupAdapter and
 * setupDialogContent in that order, so each hook can use the views found before it. show reads the
 * list from the database on the calling thread, sorts it by number and counts saved entries. An
 * item click flips one flag, updates the count, notifies the listener and writes the channel back.
 * dismiss drops the list and resets the count.
 */
package app.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.DBManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.util.List;

public abstract class ChannelSaveDialogBase extends Dialog {
    protected Context context;
    protected ImageView closeButton;
    protected GridView gridView;
    protected List<LiveBeanLeChannel> channels;
    /**
     * Package-private; a subclass must assign it in setupAdapter, because show and the click
     * handler use it without a null check.
     */
    ChannelAdapter adapter;
    protected String channelListId;
    protected View rootView;
    protected RelativeLayout topLayout;
    protected View dashedDivider;
    protected TextView titleText;
    /**
     * Number of loaded channels whose saveFlag is 1; the click handler keeps it between 0 and the
     * list size.
     */
    private int savedCount;
    protected RelativeLayout statusLayout;
    protected TextView tipText;
    protected SaveChannelListener listener;
    /**
     * Receives a call when a channel's saved state flips and when the close button dismisses the
     * dialog.
     */
    public interface SaveChannelListener {
        void onSaveChanged(boolean isSaved,String channelId);
        void onDismissRequested();
    }

    /**
     * Hands every cell to getItemView, so the subclass decides the cell layout.
     */
    class ChannelAdapter extends LetvBaseAdapter {

        public ChannelAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(this, convertView, position);
        }
    }
    
    public ChannelSaveDialogBase(Context context, int theme, String channelListId) {
        super(context, theme);
        this.channelListId = channelListId;
        initViews(context);
    }
    
    /**
     * Hides the grid and shows the tip text; used when no channels are available.
     */
    private void showMessage(String message) {
        gridView.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(message);
    }
    
    private void initViews(Context context) {
        this.context = context;
        rootView = UIsUtils.inflate(context, R.layout.dialog_channel_save_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.full_back);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.topLayout);
        dashedDivider = (View) rootView.findViewById(R.id.toplayout_dashed);
        titleText = (TextView) rootView.findViewById(R.id.dialogTitle);
        statusLayout = (RelativeLayout) rootView.findViewById(R.id.statusRelative);
        tipText = (TextView) rootView.findViewById(R.id.tipTv);

        applyStyle();
        setupAdapter();
        gridView.setOnItemClickListener(itemClickListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is told, so the list and count are
                // already cleared when it hears.
                dismiss();
                if (listener != null) {
                    listener.onDismissRequested();
                }
            }
        });
        setupDialogContent(rootView);
    }
    
    /**
     * Colors the part of the title between the "!1" and "!2" markers and then deletes the markers;
     * the formatted text must contain "!1" before "!2". For "Saved !15!2 of 10", index1 is 5 and
     * index2 is 7, and the stripped text "Saved 5 of 10" is colored over [6, 7), which is the "5".
     */
    private void updateTitle() {
        String saveTitle = context.getString(R.string.saveTitle,savedCount,channels.size());
        int index1 = saveTitle.indexOf("!1") - 1;
        int index2 = saveTitle.indexOf("!2") - 2;
        String saveTitle2 = saveTitle.replace("!1", "");
        String saveTitle3 = saveTitle2.replace("!2", "");
        SpannableStringBuilder builder = new SpannableStringBuilder(saveTitle3);
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.letv_main_red));
        builder.setSpan(span, index1 + 1, index2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleText.setText(builder);
    }
    

    @Override
    public void dismiss() {
        super.dismiss();
        // With the list cleared, the click handler returns early until show loads the list again.
        if (channels != null) {
            channels.clear();
            channels = null;
        }
        savedCount = 0;
    }

    @Override
    public void show() {
        super.show();
        // The database read runs on the calling thread, after super.show() has put the dialog on
        // screen.
        LiveBeanLeChannelList leChannelList = DBManager.getInstance().getChannelListTrace()
                .getAllChannelList(channelListId);
        if (leChannelList != null) {
            channels = leChannelList.mLiveBeanLeChannelList;
            channels = LetvUtils.sortChannelList(channels, LetvConstant.SortType.SORT_BYNO);
        }
        if (channels == null || channels.size() == 0) {
            showMessage(context.getResources().getString(R.string.no_full_channel_data));
        } else {
            gridView.setVisibility(View.VISIBLE);
            adapter.setList(channels);
            adapter.notifyDataSetChanged();
            int size = channels.size();
            // The count is added on top of the current savedCount, which starts at zero only if
            // dismiss has run since the last show.
            for (int i = 0; i < size; i++) {
                if (channels.get(i).saveFlag == 1) {
                    savedCount++;
                }
            }
            updateTitle();
        }
        gridView.setSelection(0);
    }

    protected abstract View getItemView(ChannelAdapter adapter, View view, int index);

    protected abstract void setupDialogContent(View rootView2);

    protected abstract void setupAdapter();

    protected abstract void applyStyle();
    
    public void setListener(SaveChannelListener listener) {
        this.listener = listener;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                if (channels == null) {
                    return;
                }
                if (channels.get(position).saveFlag == 0) {
                    channels.get(position).saveFlag = 1;
                    // These checks keep savedCount in the range 0 to the list size.
                    if (savedCount == channels.size()) {
                        savedCount = channels.size();
                    } else {
                        savedCount += 1;
                    }
                } else {
                    channels.get(position).saveFlag = 0;
                    if (savedCount == 0) {
                        savedCount = 0;
                    } else {
                        savedCount -= 1;
                    }
                }
                if (listener != null) {
                    listener.onSaveChanged(channels.get(position).saveFlag == 1 ? true : false,channels.get(position).channelId);
                }
                // Writes the toggled channel back on the calling thread. Any exception in the
                // handler, such as one from a position outside the list, is caught and logged.
                DBManager.getInstance().getChannelListTrace().updateByChannelId(channels.get(position), channelListId);
                adapter.notifyDataSetChanged();
                updateTitle();
            } catch (Exception e) {
                e.printStackTrace();
                LogInfo.log("lb", "-----mGridView Exception e---");
            }
        }

    };

}
