/*
 * Shows a comment guide dialog at most once per app version, and passes control along the chain
 * only when the dialog is not shown. handleRequest calls showCommentGuideDialog, which loads four
 * tip strings into fields and then checks a preference switch, the open count for the current
 * version, the time since the stored update time, and whether this version code was already
 * recorded. When all four checks pass, a dialog with two listeners is shown. Either click stores
 * the current version code, so the check fails afterwards, and the chain stops at this handler.
 */
package app.dialog;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.letv.android.client.activity.MainActivity;
import com.letv.core.BaseApplication;
import com.letv.core.db.PreferencesManager;
import com.letv.core.utils.DialogUtil;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.StatisticsUtils;
import com.letv.core.utils.TipUtils;
import com.letv.core.utils.ToastUtils;
import com.letv.datastatistics.constant.PageIdConstant;

public class CommentGuideHandler extends ChainHandler {

    private String title;
    private String message;
    private String confirmText;
    private String failureToast;
    /**
     * These codes are passed to recordGuideChoice; as final ints set to constants they can serve
     * as switch case labels.
     */
    private final int dismissCode = 0;
    private final int confirmCode = 1;
    private final String enabledValue = "1";

    public CommentGuideHandler(MainActivity activity) {
        super(activity);
    }


    /**
     * Load the Tips
     */
    private void loadTips() {
        // The tips are read again on every showCommentGuideDialog call, so the fields hold current
        // values before the listeners or openMarket use them.
        title = TipUtils.getTipMessage("100914");
        message = TipUtils.getTipMessage("100915");
        confirmText = TipUtils.getTipMessage("100916");
        failureToast = TipUtils.getTipMessage("100917");
    }

    /**
     * Whether the comment guide dialog should be shown.
     */
    private boolean shouldShowCommentGuide() {
        PreferencesManager instance = PreferencesManager.getInstance();
        // The switch counts as on only when the stored status equals "1"; any other value turns
        // the guide off.
        boolean guideCommentSwitchEnabled = instance.getGuideCommentSwitchStatus().equals(enabledValue);
        int consecutiveOpenCount = PreferencesManager.getInstance().getCurrentVersionOpenTimes();
        PreferencesManager.getInstance().getUpgradeTime();
        long elapsedTime = System.currentTimeMillis() - instance.getUpdateTime();
        // Equality with the current version code means recordGuideChoice already stored a choice
        // for this build.
        boolean hasDialogBeenShownForCurrentVersion = getClientVersionCode() == instance.getGuideCommentDialogShowed();
        // Both thresholds are read as tips with "2" passed as the default; a non-numeric tip makes
        // Integer.parseInt throw NumberFormatException.
        int openCountThreshold = Integer.parseInt(TipUtils.getTipMessage("100913", "2"));
        int daysSinceLastOpenThreshold = Integer.parseInt(TipUtils.getTipMessage("100912", "2"));
        // The 24L forces long arithmetic, so a threshold of 2 days gives 2 * 86,400,000 =
        // 172,800,000 ms without int overflow; all four conditions must hold.
        return guideCommentSwitchEnabled
                && !hasDialogBeenShownForCurrentVersion
                && elapsedTime >= daysSinceLastOpenThreshold * 24L * 60 * 60 * 1000
                && consecutiveOpenCount >= openCountThreshold;
    }


    private int getClientVersionCode() {
        return LetvUtils.getClientVersionCode();
    }

    private boolean showCommentGuideDialog() {
        if (activity == null) {
            return false;
        }
        loadTips();
        boolean shouldShowCommentGuide = shouldShowCommentGuide();
        if (shouldShowCommentGuide) {
            // This is reported once per showing, before either listener runs.
            StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.index, "19", "ev01", null, -1, null);
            DialogInterface.OnClickListener confirmListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    recordGuideChoice(confirmCode);
                    dialog.dismiss();
                    // Only this listener makes the record view visible again; the other one leaves
                    // it unchanged.
                    setFragmentRecordVisible(true);
                }
            };
            DialogInterface.OnClickListener failureToastListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    recordGuideChoice(dismissCode);
                    // The choice is recorded first, so the version is stored even when no market
                    // app can handle the intent.
                    openMarket();
                    dialog.dismiss();
                }
            };
            DialogUtil.showDialog(activity, title,
                    message, confirmText, confirmListener, failureToastListener);
        }
        return shouldShowCommentGuide;

    }

    private void openMarket() {
        try {
            Uri marketUri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().isAllowedJumpout = true;
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.notifyShort(activity, failureToast);
        }

    }

    /**
     * Storing the version code here makes shouldShowCommentGuide return false for the rest of this
     * version; the choice only changes the value that is reported.
     */
    private void recordGuideChoice(int choice) {
        int versionCode = getClientVersionCode();
        PreferencesManager.getInstance().setGuideCommentDialogShowed(versionCode);
        switch (choice) {
            case dismissCode:
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.index, "0", "ev01", null, 2, null);
                break;
            case confirmCode:
                StatisticsUtils.statisticsActionInfo(activity, PageIdConstant.index, "0", "ev01", null, 1, null);
                break;
        }
    }


    @Override
    public void handleRequest() {
        // A false result means no dialog was shown, so the record view is made visible and the
        // request moves to the next handler, if there is one.
        boolean isShow = showCommentGuideDialog();
        if (!isShow) {
            setFragmentRecordVisible(true);
            if (getNext() != null) {
                getNext().handleRequest();
            }
        }
    }
}
