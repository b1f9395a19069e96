/*
 * Runs one check, download and install cycle for a single upgrade id. check records a request
 * entity with UpgradeRequestVersionManager and asks an IUpgradeInfoProvider for the server's
 * answer; the UpgradeInfo it returns is stored and every later download call depends on it.
 * download, which must follow a finished check, fetches a patch when the info carries patch md5,
 * url and size plus a package name and no earlier patch error, and otherwise the full package.
 * Download callbacks pass through DownloadListenerProxy, which moves mState, retries as a full
 * download after patch failures, rescales progress and triggers gray-upgrade reporting.
 */
package com.letv.sdk.upgrade.upgrade;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.letv.sdk.upgrade.download.DownloadManager;
import com.letv.sdk.upgrade.download.IUpgradePackageProvider;
import com.letv.sdk.upgrade.download.ServerPackageFileProvider;
import com.letv.sdk.upgrade.entity.DeviceParameters;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.entity.UpgradeRequestEntity;
import com.letv.sdk.upgrade.entity.UpgradeRequestVersionManager;
import com.letv.sdk.upgrade.httpentity.UpgradeDomain;
import com.letv.sdk.upgrade.utils.ApkInstallUtils;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.DebugUtil;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.StringUtils;
import com.letv.sdk.upgrade.utils.UrlUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.Objects;

public class Upgrade {
    /**
     * Only APP_TYPE_CIBN and APP_TYPE_MG change behaviour: the download methods rewrite the
     * version or patch URL through UrlUtils for them, while any other type downloads the URL as
     * given.
     */
    public static final int APP_TYPE_NORMAL = 1;
    public static final int APP_TYPE_MG = 3;
    public static final int APP_TYPE_CIBN = 2;
    /**
     * Error codes are handed to DownloadListener.onDownloadError; the proxy forwards most of them
     * unchanged.
     */
    public static final int DOWNLOAD_RESULT_DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_RESULT_NETWORK_ERROR = 2;
    public static final int DOWNLOAD_RESULT_NO_STORAGE_SPACE = 3;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_IO_ERROR = 4;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR = 5;
    public static final int DOWNLOAD_RESULT_SWITCH_DOWNLOAD_URL = 6;
    public static final int DOWNLOAD_RESULT_PAUSED_BY_USER = 7;
    public static final int DOWNLOAD_RESULT_CHECK_UPGRADE_ERROR = 8;
    public static final int DOWNLOAD_RESULT_DOWNLOAD_MD5_ERROR = 9;
    public static final int DOWNLOAD_RESULT_UNKNOWN_ERROR = 10;
    public static final int DOWNLOAD_RESULT_WRITE_EXTERNAL_STORAGE_NOT_GRANTED = 11;
    public static final int DOWNLOAD_RESULT_SD_NOT_MOUNTED = 12;

    /**
     * isDownloadPatchError compares by value, so during a patch download codes 11 and 12 take the
     * patch-retry path whichever constant produced them.
     */
    public static final int DOWNLOAD_PATCH_MERGE_RESULT_ERROR = 11;
    public static final int DOWNLOAD_PATCH_RESULT_MD5_ERROR = 12;
    public static final int DOWNLOAD_PATCH_MERGE_RESULT_MD5_ERROR = 13;

    /**
     * Status values passed to CheckingUpgradeCallback.onUpgradeResult; UpgradeInfoProvider maps
     * server codes onto the first five, and check substitutes ERROR_DATA whenever the result code
     * is not 1000.
     */
    public static final int UPGRADE_STATUS_INVALID_STATUS = 0;
    public static final int UPGRADE_STATUS_NOT_UPGRADE = 1;
    public static final int UPGRADE_STATUS_FORCE_UPGRADE = 2;
    public static final int UPGRADE_STATUS_RECOMMEND_UPGRADE = 3;
    public static final int UPGRADE_STATUS_STOP_SERVICE = 4;
    public static final int UPGRADE_STATUS_ERROR_DATA = 5;

    /**
     * Values held in mState and exposed through getState.
     */
    public static final int UPGRADE_STATE_IDLE = 0;
    public static final int UPGRADE_STATE_CHECKING_UPGRADE = 1;
    public static final int UPGRADE_STATE_CHECK_UPGRADE_DONE = 2;
    public static final int UPGRADE_STATE_DOWNLOADING = 3;
    public static final int UPGRADE_STATE_DOWNLOAD_SUCCESS = 4;
    public static final int UPGRADE_STATE_DOWNLOAD_ERROR = 5;
    public static final int UPGRADE_STATE_INSTALLING = 6;
    public static final int UPGRADE_STATE_PATCH_DOWNLOADING = 7;
    public static final int UPGRADE_STATE_PATCH_DOWNLOAD_SUCCESS = 8;
    public static final int UPGRADE_STATE_PATCH_DOWNLOAD_ERROR = 9;

    /**
     * Key for DownloadManager's record, file and cancel calls. When the upgrade id equals it, gray
     * reporting defaults to install-complete, and forced upgrades also save gray parameters.
     */
    public static final String DUMMY_APP_ID = "dummyId";
    /**
     * Passed by check into UpgradeInfoProvider, which forwards it in UpgradeParameter.
     */
    public static final String DIFF_METHOD = "1";
    /**
     * Substituted when download receives a null listener, so the proxy can call its inner listener
     * without null checks.
     */
    private static final DownloadListener mDummyDownloadListener = new DownloadListener() {
        @Override
        public void onProgressChanged(long finished, long total) {
            // Do nothing.
        }

        @Override
        public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
            // Do nothing.
        }

        @Override
        public void onDownloadError(int errorCode, UpgradeInfo upgradeInfo) {
            // Do nothing.
        }

        @Override
        public void onURLChanged(String newUrl) {
            // Do nothing.
        }
    };
    private final Logger mLogger = new Logger("Upgrade");
    @Nullable
    private UpgradeInfo mUpgradeInfo;
    @NonNull
    private final DownloadManager mDownloadManager = DownloadManager.getInstance();
    private String mUpgradeId;
    private int mState;
    private DeviceParameters mDeviceParameters;
    @Nullable
    private UpgradeDomain mUpgradeDomain;
    private int appType;
    /**
     * True while a patch download runs. downloadUpgradePatch sets it; the proxy clears it on
     * success or before falling back to the full package. While it is set, progress is scaled and
     * patch errors trigger a retry.
     */
    private boolean mIsPatchDownloading = false;
    //用于标记使用diff包下载是否出错
    private boolean mHasDownLoadPatchError = false;
    //是否使用patch下载升级包
    private boolean mIsUseDiff = true;
    /**
     * Captured once at construction and handed to the GrayUpgradeReporter that check creates.
     */
    private Context mContext = ContextProvider.getApplicationContext();
    private final String mApkFilePath;
    /**
     * Target of patch downloads; on success the proxy still records mApkFilePath as the downloaded
     * path.
     */
    private final String mPatchFilePath;
    /**
     * Assigned by checkWithUpgradeInfoProvider, so check must run before a download succeeds,
     * since grayUpgradeCountDownloadComplete calls it.
     */
    private IGrayUpgradeReporter mGrayUpgradeReporter;
    /**
     * One of the GRAY_UPGRADE_REPORT_* values. Only DOWNLOAD_COMPLETE makes this class call
     * reportUpgrade, and the value is also passed to saveUpgradeParameters.
     */
    private int mWhenReportGrayUpgrade;
    public static final int GRAY_UPGRADE_REPORT_NOT = 0;
    public static final int GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE = 1;
    public static final int GRAY_UPGRADE_REPORT_INSTALL_COMPLETE = 2;

    /**
     * appId and upgradeDomain are dereferenced, so either being null throws NullPointerException.
     * For example, appId "dummyId" starts reporting at INSTALL_COMPLETE, and any other id starts
     * at DOWNLOAD_COMPLETE.
     */
    public Upgrade(String appId, DeviceParameters deviceParameters, UpgradeDomain upgradeDomain, String apkFilePath, String patchFilePath) {
        mUpgradeId = appId;
        mState = UPGRADE_STATE_IDLE;
        mWhenReportGrayUpgrade = appId.equals(DUMMY_APP_ID)? GRAY_UPGRADE_REPORT_INSTALL_COMPLETE: GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE;
        mUpgradeDomain = upgradeDomain;
        mDeviceParameters = deviceParameters;
        appType = mUpgradeDomain.getAppType();
        mApkFilePath = apkFilePath;
        mPatchFilePath = patchFilePath;
    }

    private void downloadUpgradePackage(@NonNull UpgradeInfo upgradeInfo, @NonNull String localFilePath, @NonNull IUpgradePackageProvider packageProvider, IDownloadUrlRequest downloadUrlRequest, DownloadListener downloadListener) {
        // For CIBN or MG builds the version URL is rewritten in place on upgradeInfo, unless the
        // debug static URL is in use.
        if(appType == APP_TYPE_CIBN || appType ==APP_TYPE_MG){
            if(DebugUtil.isUseStaticDownloadUrl()){
                mLogger.i("static url in test server cant be revert to cibn or mg");
            } else {
                //cibn/mg升级包路径替换
                String versionUrl = null;
                if(appType == APP_TYPE_CIBN){
                    versionUrl = UrlUtils.getCibnUrl(upgradeInfo.getVersionUrl());
                } else {
                    versionUrl = UrlUtils.getMgUrl(upgradeInfo.getVersionUrl());
                }
                // A null rewrite is reported as a URL error and no download starts; mState keeps
                // its previous value.
                if(versionUrl == null){
                    downloadListener.onDownloadError(DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR, upgradeInfo);
                    mLogger.w("the version url is malformed");
                    return;
                }
                upgradeInfo.setVersionUrl(versionUrl);
            }
        }

        mDownloadManager.startDownload(upgradeInfo, localFilePath, packageProvider, downloadUrlRequest, downloadListener);
        // Set only after startDownload has been handed the task.
        mState = UPGRADE_STATE_DOWNLOADING;
    }


    private void  downloadUpgradePatch(@NonNull UpgradeInfo upgradeInfo, @NonNull String localFilePath, @NonNull IUpgradePackageProvider packageProvider, IDownloadUrlRequest downloadUrlRequest, DownloadListener downloadListener) {
        // Same URL rewriting as downloadUpgradePackage, applied to the patch URL.
        if(appType == APP_TYPE_CIBN || appType == APP_TYPE_MG){
            if(DebugUtil.isUseStaticDownloadUrl()){
                mLogger.i("static url in test server cant be revert to cibn or mg");
            } else {
                //cibn/mg升级包路径替换
                String patchUrl = null;
                if(appType == APP_TYPE_CIBN){
                    patchUrl = UrlUtils.getCibnUrl(upgradeInfo.getPatchUrl());
                } else {
                    patchUrl = UrlUtils.getMgUrl(upgradeInfo.getPatchUrl());
                }
                if(patchUrl == null){
                    // The flag is raised before the error is reported so the proxy sees a patch
                    // failure and restarts as a full-package download instead of passing the error
                    // on.
                    mIsPatchDownloading = true;
                    downloadListener.onDownloadError(DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR, upgradeInfo);
                    mLogger.w("the version url is malformed");
                    return;
                }
                upgradeInfo.setPatchUrl(patchUrl);
            }
        }
        mDownloadManager.startDownload(upgradeInfo, localFilePath, packageProvider, downloadUrlRequest, downloadListener);
        mIsPatchDownloading = true;
        mState = UPGRADE_STATE_PATCH_DOWNLOADING;
    }

    /*
    * 向服务器上报灰度升级
    * */
    private void grayUpgradeCountDownloadComplete() {
        // Other reporting modes are left to code outside this class; here the report is sent only
        // at download completion.
        if(mWhenReportGrayUpgrade == GRAY_UPGRADE_REPORT_DOWNLOAD_COMPLETE) {
            mGrayUpgradeReporter.reportUpgrade(mUpgradeInfo,mDeviceParameters, mUpgradeDomain);
        }
    }

    /**
     * Patch download needs non-blank patch md5, patch URL and patch size. For example, a URL and
     * md5 with a blank size returns false, and download falls back to the full package.
     */
    private boolean isSupprotPatchDownload(UpgradeInfo upgradeInfo){
        boolean isFailed = StringUtils.isBlank(upgradeInfo.getPatchmd5());
        isFailed = isFailed|| StringUtils.isBlank(upgradeInfo.getPatchUrl());
        isFailed = isFailed || StringUtils.isBlank(upgradeInfo.getPatchSize());

        return !isFailed;
    }

    /**
     * Records the request version before checking, then delegates with the default info provider
     * and a gray reporter built on mContext.
     */
    public void check(String appName, String appVersion, CheckingUpgradeCallback callback) {
        UpgradeRequestEntity upgradeRequestEntity = new UpgradeRequestEntity(appName, appVersion, mUpgradeId);
        UpgradeRequestVersionManager.insertVersion(upgradeRequestEntity);
        checkWithUpgradeInfoProvider(appName, appVersion, callback, new UpgradeInfoProvider(upgradeRequestEntity, mDeviceParameters, mUpgradeDomain, DIFF_METHOD), new GrayUpgradeReporter(mContext));
    }

    /**
     * Package-private entry that lets the info provider and gray reporter be supplied. The
     * callback is required; a null one throws before any request is sent.
     */
    void checkWithUpgradeInfoProvider(final String appName, final String version, final CheckingUpgradeCallback callback, IUpgradeInfoProvider upgradeInfoProvider, IGrayUpgradeReporter grayUpgradeReporter) {
        Objects.requireNonNull(callback, "Para 'callback' MUST NOT be null when invoke Upgrade.check()");
        mGrayUpgradeReporter = grayUpgradeReporter;
        upgradeInfoProvider.request(new IUpgradeInfoProvider.ResultCallback() {
            @Override
            public void onResult(int code, @NonNull UpgradeInfo upgradeInfo) {
                // The info is stored even for failed checks, so a later download has an
                // UpgradeInfo to work from whatever the result.
                mState = UPGRADE_STATE_CHECK_UPGRADE_DONE;
                mUpgradeInfo = upgradeInfo;
                // 1000 is the success code; UpgradeInfoProvider passes other HTTP codes through,
                // and 1 when data is missing.
                if (code == 1000) {
                    int statusCode = upgradeInfo.getStatus();
                    // Gray parameters are saved for recommended upgrades, and for forced upgrades
                    // only when the id is DUMMY_APP_ID. For example, status 2 with id "app1" saves
                    // nothing.
                    if ((DUMMY_APP_ID.equals(mUpgradeId) && statusCode == UPGRADE_STATUS_FORCE_UPGRADE) || statusCode == UPGRADE_STATUS_RECOMMEND_UPGRADE) {
                        mGrayUpgradeReporter.saveUpgradeParameters(appName,mDeviceParameters, appType, upgradeInfo.getVersionId(), mWhenReportGrayUpgrade);
                    }
                    callback.onUpgradeResult(statusCode, upgradeInfo);
                    // The first argument is 0 for a usable answer and 1 otherwise, alongside the
                    // raw code.
                    ReportUtil.reportCheckUpdate(0,code,appName,version);
                }
                else {
                    callback.onUpgradeResult(UPGRADE_STATUS_ERROR_DATA, upgradeInfo);
                    ReportUtil.reportCheckUpdate(1,code,appName,version);
                }
            }
        });
        // Assigned after request() returns, so a provider that answered before returning has its
        // done state replaced here.
        mState = UPGRADE_STATE_CHECKING_UPGRADE;
    }

    /**
     * Needs mUpgradeInfo from a finished check and throws IllegalStateException otherwise.
     */
    void downloadWithUpgradePackageProvider(DownloadListener downloadListener, IUpgradePackageProvider packageProvider, IDownloadUrlRequest downloadUrlRequest) {
        if (mUpgradeInfo == null) {
            throw new IllegalStateException("Should invoke checkUpgrade() before upgradeApp");
        }

        if (downloadListener == null) {
            downloadListener = mDummyDownloadListener;
        }
        // Clears any earlier downloaded path so a stale file is not reported while the new
        // download runs.
        mUpgradeInfo.setDownloadedApkPath(null);

        boolean hasPackageName = mUpgradeInfo.getPckName() != null;
        mLogger.i("mHasDownLoadPatchError = " + mHasDownLoadPatchError);
        // Example: with patch md5, URL and size set, a package name present and no earlier patch
        // error, the patch goes to mPatchFilePath; after a patch error the same call downloads the
        // full package to mApkFilePath.
        if (!mHasDownLoadPatchError  && mIsUseDiff && isSupprotPatchDownload(mUpgradeInfo) && hasPackageName) {
            mLogger.i("start download patch file path:" + mPatchFilePath);
            downloadUpgradePatch(mUpgradeInfo, mPatchFilePath, packageProvider, downloadUrlRequest, new DownloadListenerProxy(downloadListener));
        } else {
            mLogger.i("start download total file path:" + mApkFilePath);
            downloadUpgradePackage(mUpgradeInfo, mApkFilePath, packageProvider, downloadUrlRequest, new DownloadListenerProxy(downloadListener));
        }
    }

    /**
     * Returns the installer's result; the download record is removed only when it reports success.
     */
    public boolean installAppFast() {
        mState = UPGRADE_STATE_INSTALLING;
        boolean isSuccess = ApkInstallUtils.installAppFast(mApkFilePath);
        if (isSuccess) {
            mDownloadManager.deleteRecord(DUMMY_APP_ID);
        }
        return isSuccess;
    }
    /**
     * The record is removed whatever the installer does, since no result is returned.
     */
    public void installAppFastAndroidTV(String debugtag, String filePrividerPackgename) {
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppFastAndroidTV (mApkFilePath, debugtag, filePrividerPackgename);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
    }

    /**
     * Requires a downloaded file under DUMMY_APP_ID and otherwise returns without touching mState.
     * It falls back to the standard visible installer when the quiet-install receiver is not
     * initialised.
     */
    public void installAppQuiet(@NonNull String debugTag, @NonNull String filePrividerPackgename, boolean showDialog) {
        if (!isUpgradePackageDownloaded()) {
            mLogger.w("Upgrade package NOT downloaded when invoke installApp()");
            return;
        }
        if (ApkInstallUtils.hasQuietInstallReceiverInit()) {
            mState = UPGRADE_STATE_INSTALLING;
            ApkInstallUtils.installAppFileQuiet(mApkFilePath, debugTag, filePrividerPackgename);
            mDownloadManager.deleteRecord(DUMMY_APP_ID);
        } else {
            this.installAppStandard(showDialog);
        }
    }

    /**
     * 手机静默安装
     */
    public void installAppSilentForMobile(String debugTag)throws ClassNotFoundException, NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // The reflection exceptions reach the caller; mState is set to installing first, so if the
        // install throws, the state stays installing and the record is kept.
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppSilentForMobile(mApkFilePath, debugTag);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
    }

    /**
     * 标准安装：带安装器界面，用户可见
     */
    public void installAppStandard(boolean showDialog) {
        mState = UPGRADE_STATE_INSTALLING;
        ApkInstallUtils.installAppStandard(ContextProvider.getApplicationContext(), mApkFilePath, showDialog);
        mDownloadManager.deleteRecord(DUMMY_APP_ID);
    }

    private boolean hasWritePermission() {
        boolean result = ContextProvider.getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        return result;
    }

    private boolean isDownloadPatchError(int errorCode){
        boolean result = (errorCode == DOWNLOAD_PATCH_MERGE_RESULT_ERROR)
                || (errorCode == DOWNLOAD_PATCH_MERGE_RESULT_MD5_ERROR)
                || (errorCode == DOWNLOAD_PATCH_RESULT_MD5_ERROR);
        return result;
    }

    /**
     * Downloaded means DownloadManager still holds a file for DUMMY_APP_ID, not for mUpgradeId.
     */
    private boolean isUpgradePackageDownloaded() {
        return mDownloadManager.getDownloadedFile(DUMMY_APP_ID) != null;
    }

    /**
     * Cancels by DUMMY_APP_ID regardless of this instance's id.
     */
    public void cancelAPP() {
        mDownloadManager.cancelDownload(DUMMY_APP_ID);
    }


    /**
     * Also called by the proxy to retry after a patch failure; each call wraps the listener in a
     * new proxy.
     */
    public void download(DownloadListener downloadListener) {
        this.downloadWithUpgradePackageProvider(downloadListener, new ServerPackageFileProvider(), new G3DownloadUrlRequestProxy());
    }

    public int getState() {
        return mState;
    }

    @Nullable
    UpgradeInfo getUpgradeInfo() {
        return mUpgradeInfo;
    }

    /**
     * Overrides the constructor's default; it affects reporting at the next successful download
     * and the value saved by a later check.
     */
    public void setWhenReportGrayUpgrade(int when) {
        mWhenReportGrayUpgrade = when;
    }

    /**
     * Wraps the caller's listener and reads and writes the enclosing Upgrade's state, so one proxy
     * belongs to one download run.
     */
    private class DownloadListenerProxy implements DownloadListener {

        private final DownloadListener downloadListener;

        public DownloadListenerProxy(DownloadListener downloadListener) {
            this.downloadListener = downloadListener;
        }

        @Override
        public void onDownloadError(int errorCode, UpgradeInfo upgradeInfo) {
            // The finished task is removed before deciding whether to retry.
            mDownloadManager.removeDownloadTask(upgradeInfo.getId());
            mState = UPGRADE_STATE_DOWNLOAD_ERROR;
            boolean isDiff = mIsPatchDownloading && isDownloadPatchError(errorCode);
            //这里做了diff的错误处理，当下载diff出错后，继续下载整包
            if(isDiff || (mIsPatchDownloading && errorCode == DOWNLOAD_RESULT_DOWNLOAD_URL_ERROR)){
                mHasDownLoadPatchError = true;
                mIsPatchDownloading = false;
                // Passes the unwrapped listener so proxies do not nest on retry.
                download(downloadListener);
                return;
            }
            downloadListener.onDownloadError(errorCode, upgradeInfo);
        }

        @Override
        public void onDownloadSuccess(UpgradeInfo upgradeInfo) {
            mState = UPGRADE_STATE_DOWNLOAD_SUCCESS;
            if(mIsPatchDownloading){
                mLogger.i("patch download success !");
                // Emits patchSize of patchSize. mState is already DOWNLOAD_SUCCESS and the flag
                // still set, so onProgressChanged passes it unscaled and the bar reaches full.
                onProgressChanged(Long.valueOf(upgradeInfo.getPatchSize()), Long.valueOf(upgradeInfo.getPatchSize()));
                mIsPatchDownloading = false;
            }
            // The APK path is recorded after both patch and full downloads.
            upgradeInfo.setDownloadedApkPath(mApkFilePath);
            mDownloadManager.removeDownloadTask(upgradeInfo.getId());
            // The gray report goes out before the caller's success callback.
            grayUpgradeCountDownloadComplete();
            downloadListener.onDownloadSuccess(upgradeInfo);
        }

        @Override
        public void onProgressChanged(long downloaded, long total) {
            //这里做了diff的进度处理，由于diff和整包的进度无法直接计算，导致diff在下载完毕后进度条会出现倒退现象
            //1.大约估计出现diff下载完后的进度
            //2.拿到这个进度比例和剩余的比例，并且按照该比例增加进度
            if(mIsPatchDownloading){
                // Patch progress is capped at 90% of the total, except the final full report sent
                // after success. For example, 50 of 100 becomes 45.
                if(downloaded == total && mState == UPGRADE_STATE_DOWNLOAD_SUCCESS){
                    downloadListener.onProgressChanged(downloaded, total);
                } else {
                    downloadListener.onProgressChanged((long)(downloaded * 0.9), total);
                }
                return;
            }
            if(mHasDownLoadPatchError){
                // A full download that follows a patch failure starts at 90% and fills the last
                // 10%. For example, 50 of 100 becomes 90 + 5 = 95.
                downloadListener.onProgressChanged((long)(total * 0.9 + downloaded * 0.1), total);
                return;
            }
            downloadListener.onProgressChanged(downloaded, total);
        }

        @Override
        public void onURLChanged(String url) {
            downloadListener.onURLChanged(url);
        }
    }
}
