/*
 * Downloads one upgrade package, checks it, and reports the outcome to a listener on the main
 * thread. The subclass's download() fetches the file, usually through writeNetworkStreamToFile,
 * which resumes at the saved byte offset and keeps the DownloadRecord's size and status current.
 * run() then checks the file's MD5. A ".patch" file is first merged with an installed APK through
 * HPatch, and the merged output is checked against the full-package MD5. Every failure becomes an
 * UpgradeException, which dealWithException maps to a numeric state. For some failures it also
 * deletes the record and the file. A volatile flag, checked before each buffer read, stops the
 * transfer.
 */
package com.letv.sdk.upgrade.download;

import android.content.pm.ApplicationInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.sisong.HPatch;
import com.letv.httpcoresdk.utils.FileUtils;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.letv.sdk.upgrade.upgrade.DownloadListener;
import com.letv.sdk.upgrade.utils.ContextProvider;
import com.letv.sdk.upgrade.utils.Logger;
import com.letv.sdk.upgrade.utils.MD5Util;
import com.letv.sdk.upgrade.utils.ReportUtil;
import com.letv.sdk.upgrade.utils.SDUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Objects;

/**
 * run() does blocking network and file work, so it belongs off the main thread. Subclasses decide
 * where bytes come from by implementing download(), and cancelDownload() may be called from
 * another thread.
 */
abstract class AbstractDownloadFileThread implements Runnable {
    /**
     * One static handler on the main looper serves all instances, so listener callbacks land on
     * the main thread whichever thread runs run().
     */
    private static Handler mUiThreadHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile so that a cancelDownload() from another thread is seen by the read loop in
     * writeNetworkStreamToFile.
     */
    private volatile boolean mIsDownloadCancelled;
    protected DownloadListener mDownloadListener;
    protected Logger mLogger = new Logger("DownloadFile");
    /**
     * Shared record store keyed by UpgradeInfo id, holding total size, downloaded size, local path
     * and status between runs.
     */
    protected DownloadRecordManager mDownloadRecordManager = DownloadRecordManager.getInstance();
    @NonNull
    private final DownloadParameters mDownloadParameters;

    /**
     * The listener may be null; each notify method then returns without posting anything.
     */
    public AbstractDownloadFileThread(@NonNull DownloadParameters downloadParameters, DownloadListener downloadListener) {
        Objects.requireNonNull(downloadParameters, "Para 'downloadParameters' MUST NOT be null when new AbstractDownloadFileThread");
        mDownloadParameters = downloadParameters;
        mDownloadListener = downloadListener;
        mIsDownloadCancelled = false;
    }

    /**
     * Compares without regard to case, so upper- and lower-case hex digests match. On a mismatch
     * it logs both digests and the file length to help tell a truncated file from a wrong one.
     */
    private boolean checkFileMD5(@NonNull File downloadFile, @NonNull String expectMD5) {
        String downloadMd5 = MD5Util.getFileMD5(downloadFile);
        if (downloadMd5.equalsIgnoreCase(expectMD5)) {
            return true;
        } else {
            mLogger.i("check the downloaded file md5: " + downloadMd5 + " and expected md5: " + expectMD5);
            mLogger.i("downloaded file size is : " + downloadFile.length());
            return false;
        }
    }

    /**
     * The states listed below mean the partial file cannot be resumed, so the record and the file
     * at getFilePath are deleted and the next attempt starts from zero. Other states such as
     * NETWORK_ABSENT, PAUSED_BY_USER and NO_RECORD_ERROR keep both, so a later run can resume from
     * the saved offset.
     */
    private void dealWithException(@NonNull UpgradeException exception) {
        mLogger.i("deal exception, e: " + exception);

        UpgradeInfo upgradeInfo = mDownloadParameters.getUpgradeInfo();
        DownloadStatus errorCode = exception.getState();
        switch (errorCode) {
            case SERVER_FILE_SIZE_ERROR:
            case SDCARD_NOT_MOUNTED:
            case SPACE_NOT_ENOUGH:
            case URL_INVALID:
            case IO_ERROR:
            case COMPLETED_MD5_ERROR:
            case COMPLETED_PATCH_MD5_ERROR:
            case COMPLETED_PATCH_MERGE_ERROR:
            case COMPLETED_PATCH_MERGE_MD5_ERROR:
                mDownloadRecordManager.deleteRecord(upgradeInfo.getId());
                FileUtils.deleteFile(mDownloadParameters.getFilePath());
                break;
            default:
                break;
        }

        int downloadState = translateResultCode(errorCode);
        mLogger.i("notifyDownloadStatusChange, resultCode: " + downloadState);
        notifyDownloadStatusChange(downloadState, upgradeInfo);
        mLogger.i(errorCode + " : " + upgradeInfo);
    }

    /**
     * Picks the patch URL when the target path ends with ".patch", otherwise the full version URL,
     * and returns only its host, which is passed to fetchPackageFile. An unparsable URL yields an
     * empty string rather than an exception.
     */
    private String getHostHeader(DownloadParameters downloadParameters) {
        // adhere the url host
        mLogger.i("getHostHeader ==> " + downloadParameters.getFilePath());
        String downloadUrl = downloadParameters.getFilePath().endsWith(".patch") ? downloadParameters.getUpgradeInfo().getPatchUrl() : downloadParameters.getUpgradeInfo().getVersionUrl();
        try {
            String hostName = new URL(downloadUrl).getHost();
            mLogger.i("getHostHeader ==>" + hostName);
            return hostName;
        } catch (MalformedURLException e) {
            mLogger.e("getHostHeader error!");
            return "";
        }
    }

    /**
     * State 1 means success; any other value comes from translateResultCode.
     */
    protected void notifyDownloadStatusChange(final int downloadState, final UpgradeInfo upgradeInfo) {
        if (mDownloadListener == null) {
            return;
        }
        // must use UI thread when expose to external callback
        mUiThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                mLogger.i("downloadOver mDownloadState = " + downloadState);
                // The listener is checked again here because the task runs later on the main
                // thread, and the protected field may have changed since posting.
                if (mDownloadListener == null) {
                    return;
                }
                // For a patch download, reports carry the patch MD5 and patch flag 1; otherwise
                // they carry the package MD5 and flag 0.
                boolean isPatchDownLoad = mDownloadParameters.getFilePath().endsWith(".patch");
                String md5 = upgradeInfo.getMd5();
                if (isPatchDownLoad) {
                    md5 = upgradeInfo.getPatchmd5();
                }
                if (downloadState == 1) {
                    ReportUtil.reportDownload(0, downloadState, isPatchDownLoad ? 1 : 0, md5,
                            upgradeInfo);
                    mDownloadListener.onDownloadSuccess(upgradeInfo);
                } else {
                    // Only the codes in isDownLoadError are reported as failures. Others, such as
                    // pause (7) or MD5 mismatch (9), reach the listener without a report.
                    if (isDownLoadError(downloadState)) {
                        ReportUtil.reportDownload(1, downloadState, isPatchDownLoad ? 1 : 0, md5,
                                upgradeInfo);
                    }
                    mDownloadListener.onDownloadError(downloadState, upgradeInfo);
                }
            }
        });
    }

    /**
     * Called once per buffer read, so a 400 KiB buffer gives about one posted update per 400 KiB
     * received.
     */
    protected void onDownloadProgressChangedUI(final long alreadyDownloadedSize, final long totalSize) {
        if (mDownloadListener == null) {
            return;
        }
        // must use UI thread when expose to external callback
        mUiThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mDownloadListener != null) {
                    mDownloadListener.onProgressChanged(alreadyDownloadedSize, totalSize);
                }
            }
        });
    }

    protected void onDownloadURLChangedUI(final String url) {
        if (mDownloadListener == null) {
            return;
        }
        // must use UI thread when expose to external callback
        mUiThreadHandler.post(new Runnable() {

            @Override
            public void run() {
                if (mDownloadListener != null) {
                    mDownloadListener.onURLChanged(url);
                }
            }
        });
    }

    /**
     * Order matters: download, then verification (plus merge for patches), then the record is
     * marked COMPLETED, and only then is success (1) posted.
     */
    @Override
    public void run() {
        File downloadedFile;
        UpgradeInfo upgradeInfo = mDownloadParameters.getUpgradeInfo();
        try {
            downloadedFile = download();
            // A null file means no URL produced one. It is treated as IO_ERROR, which removes the
            // record and any partial file.
            if (downloadedFile == null) {
                dealWithException(new UpgradeException(DownloadStatus.IO_ERROR));
                return;
            }
        } catch (UpgradeException e) {
            dealWithException(e);
            return;
        }
        mLogger.i("download file path :" + downloadedFile.getAbsolutePath());
        mLogger.i("download file path :" + downloadedFile.length());

        // A path containing ".patch" takes the diff route. There, the patch is checked against
        // getPatchmd5 and the merged output against getMd5.
        if (downloadedFile.getAbsolutePath().contains(".patch")) {
            try {
                if (!checkFileMD5(downloadedFile, upgradeInfo.getPatchmd5())) {
                    dealWithException(new UpgradeException(DownloadStatus.COMPLETED_PATCH_MD5_ERROR));
                    return;
                }
                String oldFilePath = null;
                boolean patchBuildInPackage = false;
                // The id "dummyId" merges against this app's own installed APK and writes ".apk".
                // Any other id merges against the installed package named by getPckName and writes
                // ".papk". If that package is not installed, getApplicationInfo throws, and the
                // catch below turns this into a merge error.
                if (upgradeInfo.getId().equals("dummyId")) {
                    oldFilePath = ContextProvider.getApplicationContext().getPackageResourcePath();
                    patchBuildInPackage = false;
                } else {
                    if (upgradeInfo.getPckName() == null) {
                        mLogger.i("patch: packageName  is null");
                        dealWithException(new UpgradeException(DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                        return;
                    }
                    ApplicationInfo pm = ContextProvider.getApplicationContext().getPackageManager().getApplicationInfo(upgradeInfo.getPckName(), 0);
                    oldFilePath = pm.sourceDir;
                    patchBuildInPackage = true;
                }
                if (oldFilePath == null) {
                    mLogger.i("patch: old apk path is null");
                    dealWithException(new UpgradeException(DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                    return;
                }
                String downloadFilePath = downloadedFile.getAbsolutePath();
                // apk or papk
                String extension = patchBuildInPackage ? "papk" : "apk";
                // Example: "/d/aaa.patch" gives the index of the dot before "patch". substring(0,
                // index + 1) keeps "/d/aaa.", and appending the extension yields "/d/aaa.apk" or
                // "/d/aaa.papk".
                int index = downloadFilePath.lastIndexOf(".patch");
                // e.g. aaa.patch -> aaa.apk
                String newFilePath = downloadFilePath.substring(0, index + 1).concat(extension);
                int patchResult = HPatch.patch(oldFilePath, downloadedFile.getAbsolutePath(), newFilePath, 0);

                mLogger.i("patch merge file  source path  :" + oldFilePath + "， resultPath:" + newFilePath + "; mergeResult:"+ patchResult);
                // Only a result of 0 counts as a successful merge; any other value is a merge
                // error.
                if (patchResult != 0) {
                    dealWithException(new UpgradeException(DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
                    return;
                }
                // On a merged-file MD5 mismatch, the merge failure is reported and the patch file
                // is deleted before dealWithException removes the record.
                if (!checkFileMD5(new File(newFilePath), upgradeInfo.getMd5())) {
                    DownloadStatus errorState = DownloadStatus.COMPLETED_PATCH_MERGE_MD5_ERROR;
                    ReportUtil.reportMerge(1,
                            patchResult, String.valueOf(errorState), upgradeInfo);

                    FileUtils.deleteFile(downloadedFile);
                    dealWithException(new UpgradeException(errorState));
                    return;
                }
                DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(upgradeInfo.getId());
                if (downloadRecord == null) {
                    mLogger.w("Patch download record is null when upgrade package downloaded successfully!");
                } else {
                    // The record now points at the merged file instead of the patch, so later
                    // readers of the record find the installable output.
                    downloadRecord.setLocalPath(newFilePath);
                    mDownloadRecordManager.updateRecord(downloadRecord, downloadRecord.getTotalSize(), DownloadStatus.COMPLETED.name());
                }
                mLogger.i("Patch down and merge success!");
                // patchResult is necessarily 0 here, because non-zero results returned above, so
                // the merge is reported as success.
                int patchReportResult = patchResult != 0 ? 1 : 0;
                ReportUtil.reportMerge(patchReportResult, patchResult, "", upgradeInfo);
                notifyDownloadStatusChange(1, upgradeInfo);
            } catch (Exception e) {
                mLogger.e("patch handle error msg:" + e.getStackTrace());
                dealWithException(new UpgradeException(DownloadStatus.COMPLETED_PATCH_MERGE_ERROR));
            }
            return;
        }

        // Full-package download: the file itself must match getMd5.
        if (!checkFileMD5(downloadedFile, upgradeInfo.getMd5())) {
            dealWithException(new UpgradeException(DownloadStatus.COMPLETED_MD5_ERROR));
            return;
        }

        DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(upgradeInfo.getId());
        if (downloadRecord == null) {
            mLogger.w("Download record is null when upgrade package downloaded successfully!");
        } else {
            mDownloadRecordManager.updateRecord(downloadRecord, downloadRecord.getTotalSize(), DownloadStatus.COMPLETED.name());
        }
        notifyDownloadStatusChange(1, upgradeInfo);
        mLogger.i(DownloadStatus.COMPLETED + " : " + downloadRecord);
    }

    /**
     * Precondition: a record must already exist for the upgrade id, otherwise NO_RECORD_ERROR is
     * thrown. Writing resumes at getDownloadedSize. The method returns the file at getFilePath
     * once the stream ends. Cancellation throws PAUSED_BY_USER and an I/O failure throws
     * NETWORK_ABSENT; both save the offset reached.
     */
    @NonNull
    protected File writeNetworkStreamToFile() throws UpgradeException {
        mLogger.i("writeNetworkStreamToFile  start");
        DownloadParameters downloadParameters = mDownloadParameters;
        long alreadyDownloadedSize = downloadParameters.getDownloadedSize();
        IUpgradePackageProvider packageProvider = mDownloadParameters.getPackageProvider();
        Objects.requireNonNull(packageProvider, "mServerPackageFileProvider SHOULD NOT be null when enter 'writeNetworkStreamToFile()'");
        String gatewayUpgradeId = downloadParameters.getUpgradeInfo().getId();
        DownloadRecord downloadRecord = mDownloadRecordManager.queryRecord(gatewayUpgradeId);
        if (downloadRecord == null) {
            throw new UpgradeException(DownloadStatus.NO_RECORD_ERROR);
        }

        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        RandomAccessFile outputFile = null;
        File file = null;
        long totalSize = 0;
        try {
            // The request starts at the saved offset, so contentLength counts only the remaining
            // bytes.
            packageProvider.fetchPackageFile(mDownloadParameters.getUrl(), mDownloadParameters.getDownloadedSize(), getHostHeader(mDownloadParameters));
            int contentLength = packageProvider.getContentLength();
            inputStream = packageProvider.getInputStream();
            if (inputStream == null) {
                throw new UpgradeException(DownloadStatus.IO_ERROR);
            }

            String sdcardStatus = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(sdcardStatus)) {
                throw new UpgradeException(DownloadStatus.SDCARD_NOT_MOUNTED);
            }

            // contentLength is cut to whole mebibytes by integer division before being subtracted
            // from getSDFreeSize(). The download goes ahead only if at least 100 remains.
            long freeSpace = SDUtils.getSDFreeSize() - contentLength / (1024 * 1024);
            if (freeSpace < 100L) {
                throw new UpgradeException(DownloadStatus.SPACE_NOT_ENOUGH);
            }

            // Example: 3,000,000 bytes already saved plus a content length of 2,000,000 gives a
            // total of 5,000,000, which is stored in the record. A total of zero or below, such as
            // a fresh start with a negative content length, is rejected.
            totalSize = contentLength + alreadyDownloadedSize;
            if (totalSize <= 0) {
                throw new UpgradeException(DownloadStatus.SERVER_FILE_SIZE_ERROR);
            }

            downloadRecord.setTotalSize(totalSize);
            mDownloadRecordManager.updateRecord(downloadRecord);

            com.letv.sdk.upgrade.utils.FileUtils.makeFilePath(mDownloadParameters.getFilePath());
            file = new File(mDownloadParameters.getFilePath());

            // On a fresh start, any leftover file is replaced by an empty one so stale bytes
            // cannot survive.
            if (alreadyDownloadedSize == 0 && file.exists()) {
                file.delete();
                file.createNewFile();
            }

            // Offset 0 writes through a new FileOutputStream from the file's start. Otherwise a
            // RandomAccessFile in "rwd" mode seeks to the offset, and each write's content is
            // written synchronously to storage.
            boolean patchUpgrade = alreadyDownloadedSize == 0 ? true : false;
            if (patchUpgrade) {
                outputStream = new FileOutputStream(file);
            } else {
                outputFile = new RandomAccessFile(file, "rwd");
                outputFile.seek(alreadyDownloadedSize);
            }

            byte[] buffer = new byte[DownloadConstants.BUFFER_SIZE];
            mLogger.i("input size " + inputStream);
            int offset = 0;
            // The cancel flag is checked before each read, so at most the buffer already in
            // progress is written after a cancel.
            while (!isDownloadCancelled() && (offset = inputStream.read(buffer)) != -1) {
                if (patchUpgrade) {
                    outputStream.write(buffer, 0, offset);
                } else {
                    outputFile.write(buffer, 0, offset);
                }

                alreadyDownloadedSize += offset;
                onDownloadProgressChangedUI(alreadyDownloadedSize, totalSize);
            }

            // Saving the offset with PAUSED_BY_USER lets the next run resume exactly where this
            // one stopped.
            if (isDownloadCancelled()) {
                mLogger.d("Download is canceled, already downloaded(bytes): " + alreadyDownloadedSize);
                mDownloadRecordManager.updateRecord(downloadRecord, alreadyDownloadedSize, DownloadStatus.PAUSED_BY_USER.name());
                throw new UpgradeException(DownloadStatus.PAUSED_BY_USER);
            }

        } catch (FileNotFoundException e) {
            mLogger.i("writeNetworkStreamToFile  FileNotFoundException-------");
            e.printStackTrace();
            throw new UpgradeException(DownloadStatus.IO_ERROR);
        } catch (IOException e) {
            e.printStackTrace();
            mLogger.i("NetIOException: " + e.getMessage());
            mDownloadRecordManager.updateRecord(downloadRecord, alreadyDownloadedSize, DownloadStatus.NETWORK_ABSENT.name());
            throw new UpgradeException(DownloadStatus.NETWORK_ABSENT);
        } finally {
            // The output stream is opened only after inputStream was confirmed non-null, so
            // closing it inside this block still covers every case where it was opened.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {/* ignore */}
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {/* ignore */}
                }
            }
            if (outputFile != null) {
                try {
                    outputFile.close();
                } catch (IOException e) {/* ignore */}
            }
            mLogger.i("writeNetworkStreamToFile  end-------");
        }
        return file;
    }



    /**
     * These codes are the ones sent as failure reports. Code 12 comes from both an unmounted card
     * and a patch MD5 mismatch.
     */
    private boolean isDownLoadError(int downloadState) {
        return downloadState == 2
                || downloadState == 3
                || downloadState == 4
                || downloadState == 5
                || downloadState == 12;
    }

    /**
     * Maps a thrown state to the number given to the listener. NETWORK_ABSENT and
     * SERVER_FILE_SIZE_ERROR share 2, SDCARD_NOT_MOUNTED and COMPLETED_PATCH_MD5_ERROR share 12,
     * and any unlisted state gives 10. The value 1 is never returned because it signals success.
     */
    private int translateResultCode(@NonNull DownloadStatus throwState) {
        int downloadState = -1;
        switch (throwState) {
            case SDCARD_NOT_MOUNTED:
                downloadState = 12;
                break;
            case SPACE_NOT_ENOUGH:
                downloadState = 3;
                break;
            case IO_ERROR:
                downloadState = 4;
                break;
            case URL_INVALID:
                downloadState = 5;
                break;
            case NETWORK_ABSENT:
            case SERVER_FILE_SIZE_ERROR:
                downloadState = 2;
                break;
            case COMPLETED_MD5_ERROR:
                downloadState = 9;
                break;
            case PAUSED_BY_USER:
                downloadState = 7;
                break;
            case COMPLETED_PATCH_MD5_ERROR:
                downloadState = 12;
                break;
            case COMPLETED_PATCH_MERGE_ERROR:
                downloadState = 11;
                break;
            case COMPLETED_PATCH_MERGE_MD5_ERROR:
                downloadState = 13;
                break;
            default:
                downloadState = 10;
        }
        return downloadState;
    }

    /**
     * Contract: return the downloaded file, return null if none was obtained (treated as
     * IO_ERROR), or throw UpgradeException for a specific failure.
     */
    @Nullable
    protected abstract File download() throws UpgradeException;

    /**
     * Only sets the flag; the read loop notices it before its next read, and the saved offset then
     * allows a resume.
     */
    void cancelDownload() {
        mIsDownloadCancelled = true;
    }

    boolean isDownloadCancelled() {
        return mIsDownloadCancelled;
    }

    /**
     * Stores the URL in the shared parameters, where writeNetworkStreamToFile reads it through
     * getUrl().
     */
    protected final void setUrl(String url) {
        mDownloadParameters.setUrl(url);
    }
}
