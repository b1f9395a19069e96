/*
 * Shows a fixed-width confirmation dialog with no title that asks whether to keep caching
 * downloads while playing. Both buttons share one click listener, which logs a statistics event
 * under the full-play or brate page depending on orientation. The pause button also pauses every
 * download in DownloadManager and shows a toast. The registered OnChoiceListener is then told
 * whether downloads were stopped, the activity's episode flag is cleared and the dialog dismisses
 * itself. Call setListener before the dialog is shown; a null listener is simply skipped.
 */
package album.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.letv.android.client.album.AlbumPlayActivity;
import com.letv.android.client.album.R;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.UIsUtils;
import com.letv.datastatistics.constant.PageIdConstant;
import com.letv.download.manager.DownloadManager;

/**
 * 边看边缓存确认框
 */
public class DownloadCacheDialog extends Dialog {
    private Context context;
    private OnChoiceListener listener;

    public interface OnChoiceListener {
        /**
         * isStoped is true only when the pause button was pressed and all downloads were paused
         * before the call.
         */
        public void onChoice(boolean isStoped);
    }

    public void setListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    public DownloadCacheDialog(Context context) {
        super(context, R.style.letv_custom_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(getContext(), R.layout.block_dialog_layout, null);
        // The width is fixed at 270dp converted to pixels, and the height wraps the content.
        setContentView(view, new ViewGroup.LayoutParams(UIsUtils.dipToPx(270f), ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView downContinue = (TextView) view.findViewById(R.id.download_continue);
        TextView downPause = (TextView) view.findViewById(R.id.download_pause);
        final TextView message = (TextView) view.findViewById(R.id.textView_message);
        message.setText(TipUtils.getTipMessage("100005", R.string.block_dialog_message));

        ButtonClickListener clickListener = new ButtonClickListener();
        downContinue.setOnClickListener(clickListener);
        downPause.setOnClickListener(clickListener);
    }

    class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.download_continue) {
                //暂停缓存弹出框-继续缓冲
                LogInfo.LogStatistics("暂停缓存弹出框-继续缓冲");
                // The continue and pause paths send the same c687 event and differ only in the
                // number argument, 2 here and 1 for pause.
                StatisticsUtils.statisticsActionInfo(context, UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage,
                        "0", "c687", null, 2, null);
                if (listener != null) {
                    listener.onChoice(false);
                }
            } else if (v.getId() == R.id.download_pause) {
                //暂停缓存弹出框-暂停缓冲
                LogInfo.LogStatistics("暂停缓存弹出框-暂停缓冲");
                StatisticsUtils.statisticsActionInfo(context, UIsUtils.isLandscape(context) ? PageIdConstant.fullPlayPage : PageIdConstant.brateNixPage, "0",
                        "c687", null, 1, null);
                // Pausing happens before the listener runs, so the callback sees downloads already
                // stopped.
                DownloadManager.INSTANCE.pauseAllDownload();
                UIsUtils.showToast(R.string.already_stop_all_download);
                if (listener != null) {
                    listener.onChoice(true);
                }
            }
            // This runs after either branch, so the flag is cleared and the dialog dismissed
            // whichever button was pressed.
            AlbumPlayActivity.sShowingEpisodeFlag = false;
            dismiss();
        }
    }
}
