/*
 * Runs update checks and downloads for a batch of widget packages, one Upgrade object per request,
 * and reports each step to a single listener with the request id as tag. init must run first: it
 * stores the device parameters and upgrade domain that every Upgrade is built with, and it sets up
 * the application context that the download paths are derived from. A check result of 2 or 3
 * starts that widget's download, and the download callbacks are forwarded with the tag added.
 * Finished downloads are then found or cleaned up through the shared download record store, either
 * per tag or for all records at once.
 */
package com.letv.sdk.upgrade.upgrade;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.DownloadRecord;
import com.letv.sdk.upgrade.download.DownloadRecordManager;
import com.letv.sdk.upgrade.download.DownloadStatus;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Widget upgrade process.
 */
class WidgetUpgrade implements IWidgetUpgrade {

    private final Logger mLogger = new Logger(WidgetUpgrade.class.getSimpleName());
    /**
     * Shared singleton download manager; cancelling, lookup and per-tag cleanup are delegated to
     * it.
     */
    private DownloadManager mDownloadManager = DownloadManager.getInstance();
    /**
     * Shared record store; the bulk query and cleanup methods read every record it holds, not only
     * the records created by this instance.
     */
    private DownloadRecordManager mDownloadRecordManager = DownloadRecordManager.getInstance();
    /**
     * One Upgrade per tag; a repeated id, in the same batch or a later one, replaces the earlier
     * entry.
     */
    private Map<String, Upgrade> mUpgradeMap = new HashMap<>();
    /**
     * Both stay null until an init overload runs, and are then handed to every Upgrade built
     * afterwards.
     */
    private DeviceParameters mDeviceParameters;
    private UpgradeDomain mUpgradeDomain;

    WidgetUpgrade() {
    }

    /**
     * Stops only the download registered under this tag; other widgets keep running.
     */
    @Override
    public void cancel(@NonNull String tag) {
        mDownloadManager.cancelDownload(tag);
    }

    @Override
    public void checkAndDownload(List<UpgradeRequestEntity> upgradeRequestEntityList, final WidgetUpgradeListener upgradeListener /* Non-nullable */) {

        // Every file lives under the app's external "apk" directory with an "upgrade_" prefix, so
        // a tag of "w1" gives ".../apk/upgrade_w1.papk" for the package and
        // ".../apk/upgrade_w1.patch" for the patch.
        String rootFilePath = ContextProvider.getApplicationContext().getExternalFilesDir("apk") + File.separator + "upgrade_";
        for (final UpgradeRequestEntity upgradeRequestEntity : upgradeRequestEntityList) {
            final String tag = upgradeRequestEntity.getId();
            String filePath = rootFilePath + tag + ".papk";
            String patchPath = rootFilePath + tag + ".patch";
            final Upgrade upgrade = new Upgrade(tag, mDeviceParameters, mUpgradeDomain, filePath, patchPath);
            mUpgradeMap.put(tag, upgrade);
            // The check uses the request's own name and version code; the callback may fire later,
            // so tag, request and upgrade are captured as finals for each iteration.
            upgrade.check(upgradeRequestEntity.getApplicationName(), upgradeRequestEntity.getVersionCode(), new CheckingUpgradeCallback() {
                @Override
                public void onUpgradeResult(int state, @Nullable UpgradeInfo info) {
                    // The listener hears every check result, including none and error, before any
                    // download decision is made.
                    upgradeListener.onCheckUpgradeResult(tag, state, info);
                    // 2: incremental update, 3: full or force update
                    if (state == 2 || state == 3) {
                        mLogger.i("start download widget" + upgradeRequestEntity.getId());
                        // The per-upgrade download events carry no tag, so each anonymous listener
                        // adds the tag of the widget it was created for.
                        upgrade.download(new DownloadListener() {
                            @Override
                            public void onDownloadSuccess(UpgradeInfo downloadInfo) {
                                upgradeListener.onDownloadSuccess(tag, downloadInfo);
                            }

                            @Override
                            public void onDownloadError(int error, UpgradeInfo downloadInfo) {
                                upgradeListener.onDownloadError(tag, error, downloadInfo);
                            }

                            @Override
                            public void onProgressChanged(long currentLength, long totalLength) {
                                upgradeListener.onProgressChanged(tag, currentLength, totalLength);
                            }

                            @Override
                            public void onURLChanged(String url) {
                                upgradeListener.onURLChanged(tag, url);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void checkAndDownloadForTest(List<UpgradeRequestEntity> upgradeRequestEntityList, final WidgetUpgradeListener upgradeListener /* Non-nullable */
            , @NonNull List<IUpgradeInfoProvider> upgradeInfoProviders, @NonNull IUpgradePackageProvider upgradePackageProvider, @Nullable IDownloadUrlRequest downloadUrlRequest, @NonNull IGrayUpgradeReporter reporter) {

        String rootFilePath = ContextProvider.getApplicationContext().getExternalFilesDir("apk") + File.separator + "upgrade_";
        // An index loop is used because request i is checked with upgradeInfoProviders.get(i); the
        // provider list must have at least as many entries as the request list, or the loop throws
        // an IndexOutOfBoundsException.
        for (int i = 0, size = upgradeRequestEntityList.size(); i < size; i++) {
            final UpgradeRequestEntity upgradeRequestEntity = upgradeRequestEntityList.get(i);
            final String tag = upgradeRequestEntity.getId();
            String filePath = rootFilePath + tag + ".papk";
            String patchPath = rootFilePath + tag + ".patch";
            final Upgrade upgrade = new Upgrade(tag, mDeviceParameters, mUpgradeDomain, filePath, patchPath);
            mUpgradeMap.put(tag, upgrade);
            upgrade.checkWithUpgradeInfoProvider(upgradeRequestEntity.getApplicationName(), upgradeRequestEntity.getVersionCode(),
                    new CheckingUpgradeCallback() {
                        @Override
                        public void onUpgradeResult(int state, @Nullable UpgradeInfo info) {
                            upgradeListener.onCheckUpgradeResult(tag, state, info);
                            if (state == 2 || state == 3) {
                                mLogger.i("start download widget" + upgradeRequestEntity.getId());
                                // Same flow as checkAndDownload, but the package is fetched
                                // through the given package provider and the optional URL request
                                // instead of the default download path.
                                upgrade.downloadWithUpgradePackageProvider(new DownloadListener() {
                                    @Override
                                    public void onDownloadSuccess(UpgradeInfo downloadInfo) {
                                        upgradeListener.onDownloadSuccess(tag, downloadInfo);
                                    }

                                    @Override
                                    public void onDownloadError(int error, UpgradeInfo downloadInfo) {
                                        upgradeListener.onDownloadError(tag, error, downloadInfo);
                                    }

                                    @Override
                                    public void onProgressChanged(long currentLength, long totalLength) {
                                        upgradeListener.onProgressChanged(tag, currentLength, totalLength);
                                    }

                                    @Override
                                    public void onURLChanged(String url) {
                                        upgradeListener.onURLChanged(tag, url);
                                    }
                                }, upgradePackageProvider, downloadUrlRequest);
                            }
                        }
                    }, upgradeInfoProviders.get(i), reporter);
        }
    }

    @Override
    public List<String> getAllDownloadedFiles() {
        String filePath = null;
        List<String> filePathList = new ArrayList<>();
        // Scans every stored record; a path is returned only when the record is COMPLETED, its
        // file still exists and its id is not "dummyId". For example, a completed record whose
        // file was deleted by hand is left out, and an empty store gives an empty list.
        List<DownloadRecord> downloadRecords = mDownloadRecordManager.queryRecordAll();

        for (DownloadRecord downloadRecord : downloadRecords) {
            File file = new File(downloadRecord.getLocalPath());
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name()) && file.exists() && !downloadRecord.getId().equals("dummyId")) {
                mLogger.i("getAllDownloadedFiles taskId :" + downloadRecord.getId() + ", filepath :" + downloadRecord.getLocalPath());
                filePath = downloadRecord.getLocalPath();
                filePathList.add(filePath);
            }
        }

        return filePathList;
    }

    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters, @NonNull UpgradeDomain upgradeDomain) {
        mLogger.i("Initialize WidgetUpgrade SDK, version: 2.9.3");
        // Null arguments fail fast with a NullPointerException before any state is changed.
        Objects.requireNonNull(appContext
                , "Para 'appContext' MUST NOT be null when invoke WidgetUpgrade.init()");
        Objects.requireNonNull(devParameters
                , "Para 'devParameters' MUST NOT be null when invoke WidgetUpgrade.init()");
        Objects.requireNonNull(upgradeDomain
                , "Para 'upgradeDomain' MUST NOT be null when invoke WidgetUpgrade.init()");
        // Must happen before any checkAndDownload call, which reads the application context to
        // build its file paths.
        ContextProvider.init(appContext);
        mDeviceParameters = devParameters;
        mUpgradeDomain = upgradeDomain;
    }

    @Override
    public void onAllWidgetUpgradeCompleted() {
        // Deletes the file and then the record for each COMPLETED record except "dummyId"; records
        // in any other state, such as an unfinished download, are kept.
        List<DownloadRecord> downloadRecords = mDownloadRecordManager.queryRecordAll();
        for (DownloadRecord downloadRecord : downloadRecords) {
            if (downloadRecord.getState().equals(DownloadStatus.COMPLETED.name()) && !downloadRecord.getId().equals("dummyId")) {
                FileUtils.deleteFile(downloadRecord.getLocalPath());
                mDownloadRecordManager.deleteRecord(downloadRecord.getId());
            }
        }
    }

    @Override
    public void cancel() {
        // Cancels all widget downloads at once, unlike cancel(tag).
        mDownloadManager.cancelAllWidgetsDownload();
    }

    @Override
    public void init(@NonNull Context appContext, @NonNull DeviceParameters devParameters) {
        // Maps the license plate from UrlUtils to a domain type: 1 gives 2, 2 gives 3, and any
        // other value, for example 0, gives 1. The three-argument init then runs with that domain.
        int num = UrlUtils.getLicensePlate();
        int type;
        // map the license plate to the upgrade domain type
        switch (num) {
            case 1:
                type = 2;
                break;
            case 2:
                type = 3;
                break;
            default:
                type = 1;
                break;
        }
        init(appContext, devParameters, new UpgradeDomain(type));
    }

    @Override
    public String getDownloadedFile(@NonNull String tag) {
        // Looks the tag up in the download manager; the record scan used by getAllDownloadedFiles
        // is not involved here.
        return mDownloadManager.getDownloadedFile(tag);
    }

    @Override
    public void onWidgetUpgradeCompleted(@NonNull String tag) {
        // Per-tag counterpart of onAllWidgetUpgradeCompleted: the download manager removes this
        // tag's records and file.
        mDownloadManager.removeDownloadRecordsAndFile(tag);
    }
}
