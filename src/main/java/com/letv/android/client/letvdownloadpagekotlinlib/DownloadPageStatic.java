/*
 * Registers six message-bus tasks in a static initializer, so they exist once this class is
 * loaded. Each task checks its message's context or data, then opens a download page, album
 * detail, downloading list, path dialog, or starts or stops a media scan. Tasks 101 and 112 both
 * get a DownloadPageController for an activity, but only 112 builds and returns a view. Every
 * other task returns null.
 */
package com.letv.android.client.letvdownloadpagekotlinlib;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.letv.android.client.commonlib.messagemodel.DownloadPageLaunchConfig;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadDetailActivity;
import com.letv.android.client.letvdownloadpagekotlinlib.my.DownloadPathDialog;
import com.letv.android.client.letvdownloadpagekotlinlib.services.ScanningMediaService;
import com.letv.core.BaseApplication;
import com.letv.core.messagebus.StaticInterface;
import com.letv.core.messagebus.manager.LeMessageManager;
import com.letv.core.messagebus.message.LeMessage;
import com.letv.core.messagebus.message.LeResponseMessage;
import com.letv.core.messagebus.task.LeMessageTask;
import com.letv.download.bean.DownloadAlbum;

import j7.DebugLog2;

import listeners.ChoiceChangeListener;

import k3.DownloadPageController;

import q3.DownloadPageView;

public class DownloadPageStatic implements StaticInterface {

    static {
        // Task 101 needs data of type LaunchToDownloadPage, which carries both the activity and
        // the view to show the page on.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(101,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        LeResponseMessage result = null;
                        if (!LeMessage.checkMessageValidity(msg, DownloadPageLaunchConfig.LaunchToDownloadPage.class)) {
                            return result;
                        }
                        DownloadPageLaunchConfig.LaunchToDownloadPage data = (DownloadPageLaunchConfig.LaunchToDownloadPage) msg.getData();
                        DownloadPageController downloadPageController = DownloadPageController.DownloadPageControllerProvider.forActivity(data.activity);
                        // A missing controller is skipped without error, and the task still
                        // returns null.
                        if (downloadPageController != null) {
                            downloadPageController.showDownloadPage(data.view);
                        }
                        return result;
                    }
                }));

        // Task 1503 needs both a context and DownloadAlbum data. Otherwise it returns before
        // logging or launching anything.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(1503,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        if (msg == null || msg.getContext() == null) return null;
                        if (!LeMessage.checkMessageValidity(msg, DownloadAlbum.class)) return null;
                        DownloadAlbum data = (DownloadAlbum) msg.getData();
                        DebugLog2.Companion.v(" download video click albumVideoNum  " + data.getAlbumVideoNum() +
                                " isNewVersion  : " + data.isNewVersion() +
                                " isVideoNormal : " + data.isVideoNormal());
                        // The album id is cast to int before launch, so any bits above int range
                        // are lost.
                        DownloadDetailActivity.Companion.launch(msg.getContext(), (int) data.getAid(),
                                data.getAlbumTitle(), -1, data.isFrommRecom());
                        return null;
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(1504,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        // Only a null message is rejected here, so a null context is passed
                        // straight on to launchDownloading.
                        if (msg == null) return null;
                        DebugLog2.Companion.v(" download video click  go to downloading  ");
                        DownloadDetailActivity.Companion.launchDownloading(msg.getContext());
                        return null;
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(16001,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        LeResponseMessage result = null;
                        // Task 16001 reads a two-slot array: a boolean start flag at index 0 and a
                        // Handler at index 1. An array shorter than two, or a null flag, throws
                        // when read or unboxed. For example, {true, h} starts a scan reporting to
                        // h, while {false, null} stops it and never reads the handler.
                        if (!LeMessage.checkMessageValidity(msg, Object[].class)) {
                            return result;
                        }
                        Object[] obj = (Object[]) msg.getData();
                        boolean isStart = (boolean) obj[0];
                        Handler handler = (Handler) obj[1];
                        if (isStart) {
                            ScanningMediaService.Companion.startScan(msg.getContext(), handler);
                        } else {
                            ScanningMediaService.Companion.stopScan(msg.getContext());
                        }
                        return result;
                    }
                }));

        // 设置 → 下载路径: the stores to pick from, over the settings; its ChoiceChangeListener hears of a choice.
        LeMessageManager.getInstance().registerTask(new LeMessageTask(109,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        // The dialog needs an Activity context. Any data that is not a
                        // ChoiceChangeListener gives the dialog a null listener instead of
                        // failing.
                        if (msg == null || !(msg.getContext() instanceof Activity)) return null;
                        new DownloadPathDialog(msg.getContext(), msg.getData() instanceof ChoiceChangeListener ? (ChoiceChangeListener) msg.getData() : null).show();
                        return null;
                    }
                }));

        LeMessageManager.getInstance().registerTask(new LeMessageTask(112,
                new LeMessageTask.TaskRunnable() {
                    @Override
                    public LeResponseMessage run(LeMessage msg) {
                        // Task 112 checks only that a context exists, then casts it to Activity,
                        // so any other context throws ClassCastException.
                        if (msg == null || msg.getContext() == null) return null;
                        // The play page's more menu sends its play info here, not a view.
                        View data = msg.getData() instanceof View ? (View) msg.getData() : null;
                        DownloadPageController downloadPageController = DownloadPageController.DownloadPageControllerProvider.forActivity((Activity) msg.getContext());
                        // Unlike task 101, the controller is not null-checked here. This line
                        // stores the controller's current page video list in the application
                        // before the view is built.
                        BaseApplication.getInstance().setmVideoList(downloadPageController.getPageData().getOnePageVideoList());
                        final DownloadPageView view = new DownloadPageView((Activity) msg.getContext(), data);
                        // The new view is returned under the same id 112 so the sender can add it
                        // itself.
                        return new LeResponseMessage(112, view);
                    }
                }));
    }

}
