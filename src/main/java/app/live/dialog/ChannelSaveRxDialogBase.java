/*
 * Abstract dialog that lists the channels of one channel list in a grid, lets the user toggle each
 * channel's saved flag and shows the saved count over the total in the title. The constructor
 * inflates the layout and then calls the subclass hooks applyStyle, setupAdapter and
 * setupDialogContent in that order. show subscribes to the RxBus stream, then either loads at once
 * or, when the first-load preference is set, shows a loading layout and loads only after the bus
 * delivers the value 2800. Database reads and writes run on the AsyncTask thread pool, and their
 * results are applied on the main thread in onPostExecute. dismiss drops the list, resets the
 * count and ends the bus subscription.
 */
package app.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.android.client.commonlib.adapter.LetvBaseAdapter;
import com.letv.android.client.commonlib.view.PublicLoadLayout;
import com.letv.android.client.live.R;
import com.letv.core.bean.LiveBeanLeChannel;
import com.letv.core.bean.LiveBeanLeChannelList;
import com.letv.core.constant.LetvConstant;
import com.letv.core.db.DBManager;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.RxBus;
import com.letv.core.utils.UIsUtils;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public abstract class ChannelSaveRxDialogBase extends Dialog {

    protected ChannelAdapter adapter;
    protected Context context;
    protected ImageView closeButton;
    protected GridView gridView;
    protected List<LiveBeanLeChannel> channels;
    protected String channelListId;
    protected View rootView;
    /**
     * Holds the single bus subscription. It is null after unsubscribeAll, because an unsubscribed
     * CompositeSubscription cancels anything added to it later.
     */
    private CompositeSubscription subscriptions;
    protected RelativeLayout topLayout;
    protected View dashedDivider;
    protected TextView titleText;
    /**
     * Number of loaded channels with saveFlag 1; it is recounted on each load and clamped by the
     * click handler.
     */
    private int savedCount;
    protected RelativeLayout statusLayout;
    protected TextView tipText;
    protected SaveChannelListener listener;
    /**
     * Shown while show waits for the bus signal before the first load.
     */
    private PublicLoadLayout loadingLayout;

    public interface SaveChannelListener {
        void onSaveChanged(boolean isSaved,String channelId);
        void onDismissRequested();
    }

    class ChannelAdapter extends LetvBaseAdapter {

        public ChannelAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(this, convertView, position);
        }
    }

    public ChannelSaveRxDialogBase(Context context, int theme, String channelListId) {
        super(context, theme);
        this.channelListId = channelListId;
        this.initViews(context);
    }

    private void showMessage(String message) {
        gridView.setVisibility(View.GONE);
        statusLayout.setVisibility(View.VISIBLE);
        tipText.setVisibility(View.VISIBLE);
        tipText.setText(message);
    }

    private void loadChannels() {
        // doInBackground reads from the database on a pool thread, and onPostExecute runs on the
        // main thread, so it may touch views and the adapter.
        new AsyncTask<Void, Void, LiveBeanLeChannelList>() {
            @Override
            protected void onPostExecute(LiveBeanLeChannelList leChannelList) {
                super.onPostExecute(leChannelList);
                // A null result from getAllChannelList is treated as an empty channel list.
                ChannelSaveRxDialogBase.this.channels = leChannelList != null ? leChannelList.mLiveBeanLeChannelList : null;
                ChannelSaveRxDialogBase.this.channels = LetvUtils.sortChannelList(ChannelSaveRxDialogBase.this.channels, LetvConstant.SortType.SORT_BYNO);
                if ((ChannelSaveRxDialogBase.this.channels == null) || (ChannelSaveRxDialogBase.this.channels.size() == 0)) {
                    ChannelSaveRxDialogBase.this.showMessage(context.getResources().getString(R.string.no_full_channel_data));
                } else {
                    ChannelSaveRxDialogBase.this.gridView.setVisibility(View.VISIBLE);
                    ChannelSaveRxDialogBase.this.adapter.setList(channels);
                    ChannelSaveRxDialogBase.this.adapter.notifyDataSetChanged();
                    // Recounts savedCount from the loaded list, so repeated loads do not
                    // accumulate.
                    ChannelSaveRxDialogBase.this.savedCount = 0;
                    int size = ChannelSaveRxDialogBase.this.channels.size();
                    for (int i = 0; i < size; i++) {
                        if ((ChannelSaveRxDialogBase.this.channels.get(i).saveFlag == 1)) {
                            ChannelSaveRxDialogBase.this.savedCount++;
                        }
                    }
                    ChannelSaveRxDialogBase.this.updateTitle();
                }
                // Scrolls the grid back to the first cell, whichever branch ran.
                ChannelSaveRxDialogBase.this.gridView.setSelection(0);
            }

            @Override
            protected LiveBeanLeChannelList doInBackground(Void... params) {
                return DBManager.getInstance().getChannelListTrace().getAllChannelList(channelListId);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Views are looked up before applyStyle and the other hooks run, so the hooks can use them.
     * setupAdapter must assign adapter before any load finishes.
     */
    private void initViews(Context context) {
        this.context = context;
        rootView = UIsUtils.inflate(context, R.layout.dialog_channel_save_layout, null);
        closeButton = (ImageView) rootView.findViewById(R.id.full_back);
        gridView = (GridView) rootView.findViewById(R.id.gridView);
        topLayout = (RelativeLayout) rootView.findViewById(R.id.topLayout);
        dashedDivider = rootView.findViewById(R.id.toplayout_dashed);
        titleText = (TextView) rootView.findViewById(R.id.dialogTitle);
        statusLayout = (RelativeLayout) rootView.findViewById(R.id.statusRelative);
        tipText = (TextView) rootView.findViewById(R.id.tipTv);
        loadingLayout = (PublicLoadLayout) rootView.findViewById(R.id.loading_lunbo_channel);

        applyStyle();
        this.setupAdapter();
        gridView.setOnItemClickListener(itemClickListener);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss clears the list, the count and the bus subscription before the listener
                // is told.
                dismiss();
                if (ChannelSaveRxDialogBase.this.listener != null) {
                    ChannelSaveRxDialogBase.this.listener.onDismissRequested();
                }
            }
        });
        setupDialogContent(rootView);
    }

    private void subscribeRxBus() {
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
        }
        // A subscription is created only when none exists, so calling show again does not stack
        // duplicate handlers.
        if (!subscriptions.hasSubscriptions()) {
            // Delivery moves to the main thread, so the handler can start the AsyncTask and change
            // loadingLayout.
            Subscription subscription = RxBus.getInstance().toObserverable()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object o) {
                            // equals compares against the boxed Integer 2800, so only an Integer
                            // with that value matches; a Long or a String does not.
                            if (o.equals(2800)) {
                                loadChannels();
                                loadingLayout.finish();
                                loadingLayout.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On a stream error the old subscription is discarded and a fresh one
                            // is made, so the dialog keeps listening for bus signals.
                            unsubscribeAll();
                            subscribeRxBus();
                        }
                    });
            subscriptions.add(subscription);
        }
    }

    private void updateTitle() {
        // The null check covers a title refresh that finishes after dismiss. The markers "!1" and
        // "!2" are removed without coloring the text between them.
        String saveTitle = context.getString(R.string.saveTitle, savedCount, channels != null ? channels.size() : 0);
        saveTitle = saveTitle.replace("!1", "");
        saveTitle = saveTitle.replace("!2", "");
        titleText.setText(saveTitle);
    }

    private void unsubscribeAll() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
            subscriptions = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (channels != null) {
            channels.clear();
            channels = null;
        }
        savedCount = 0;
        // Ending the subscription stops a later bus signal from loading channels into a dismissed
        // dialog; show subscribes again.
        unsubscribeAll();
    }

    @Override
    public void show() {
        super.show();
        subscribeRxBus();
        // When the preference is true the list is not read here; the bus handler reads it once the
        // signal arrives.
        if (PreferencesManager.getInstance().getFirstLoadLunboChannel()) {
            loadingLayout.setVisibility(View.VISIBLE);
            loadingLayout.loading(true);
        } else {
            loadChannels();
        }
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
                    // These checks keep savedCount between 0 and the list size.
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
                // The flag is flipped in memory and the listener is told before the database
                // write. The write runs on a pool thread, with the channel and the list id passed
                // as parameters.
                if (listener != null) {
                    listener.onSaveChanged(channels.get(position).saveFlag == 1 ? true : false,channels.get(position).channelId);
                }
                new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... obj) {
                        DBManager.getInstance().getChannelListTrace().updateByChannelId((LiveBeanLeChannel) obj[0], (String) obj[1]);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        adapter.notifyDataSetChanged();
                        updateTitle();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, channels.get(position), channelListId);
            } catch (Exception e) {
                // Exceptions thrown while toggling, such as one from an out-of-range position, are
                // printed and swallowed; exceptions from the background write are not caught here.
                e.printStackTrace();
            }
        }

    };

}
