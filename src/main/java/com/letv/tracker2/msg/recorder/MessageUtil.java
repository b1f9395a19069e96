/*
 * Stores outgoing messages on disk as length-prefixed byte records and reads them back. Writers
 * call writeReq, which picks a target under the message path and passes it to writeRequest. With a
 * done marker, each record goes into its own leaf directory inside numbered recN folders; without
 * one, records are appended to size-rotated files named fileName.N. Readers use getReq for a whole
 * record file or getReqWithDone for marked directories, then clearFile or deleteDir to drop what
 * was handled. The static message and cache paths are shared state that the path-building methods
 * read on each call.
 */
package com.letv.tracker2.msg.recorder;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class MessageUtil {
    protected static final String CLEAR_FILE_FAILED = "Failed to clear file.";
    protected static final String CLOSE_FILE_FAILED = "Failed to close file";
    protected static final String DELETE_FILE_FAILED = "Failed to delete file.";
    protected static final String DONE_FAILED = "Failed to write a done file";
    protected static final String MAKE_DIR_FAILED = "Failed to make directory to save message instance.";
    protected static final String PARSE_MSG_FAILED = "Failed to parse message from file.";
    protected static final String READ_INT_FAILED = "Failed to read a int value from file, reach the end of the file.";
    protected static final String READ_MSG_FAILED = "Failed to read message from file.";
    private static final String TAG = "MsgUtl";
    protected static final String WRITE_MSG_FAILED = "Failed to write message to file.";
    /**
     * Root of the unsent and itv subdirectories; it is set only by the setCachePath overloads,
     * which also derive itvPath and unsentPath from it.
     */
    private static String cachePath;
    private static String itvPath;
    /**
     * Prefix joined by plain concatenation to every relative name; it is accessed only under the
     * class monitor.
     */
    private static String msgPath;
    private static String unsentPath;

    /**
     * Moves the unsent and itv subfolders of oldPath to the same names under newPath, trying each
     * move on its own.
     */
    private static void changeFolder(String oldPath, String newPath) {
        changeFolder0(oldPath + "/unsent", newPath + "/unsent");
        changeFolder0(oldPath + "/itv", newPath + "/itv");
    }

    /**
     * A missing source is silently skipped. The target directory is created first, and a failed
     * rename is logged, never thrown.
     */
    private static void changeFolder0(String from, String to) {
        try {
            File file = new File(from);
            if (file.exists()) {
                File target = new File(to);
                if (!target.exists()) {
                    target.mkdirs();
                }
                if (file.renameTo(target)) {
                    TrackerLog.log(TAG, "", "Change folder " + from + " to " + to + " success!");
                } else {
                    TrackerLog.error(TAG, "", "Change folder " + from + " to " + to + " failed!");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Truncates a regular file to zero length by opening it for overwrite rather than append;
     * missing paths and directories are left untouched, and errors are only logged.
     */
    protected static void clearFile(String path) {
        File file = new File(path);
        if (file.exists() && !file.isDirectory()) {
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write("".getBytes("UTF-8"));
            } catch (Exception e) {
                TrackerLog.error(TAG, path, "Failed to clear file.", e);
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e) {
                        TrackerLog.error(TAG, path, "Failed to close file", e);
                    }
                }
            }
        }
    }

    /**
     * Deletes depth-first: children are removed before their parent because a directory must be
     * empty for File.delete to succeed. A failure on a child is logged and the walk goes on.
     */
    protected static void deleteDir(String path) {
        try {
            File file = new File(path);
            if (file.exists()) {
                if (file.isDirectory()) {
                    for (File child : file.listFiles()) {
                        deleteDir(child.getAbsolutePath());
                    }
                }
                if (!file.delete()) {
                    TrackerLog.error(TAG, path, "Failed to delete file.");
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, path, "Failed to delete file.", e);
        }
    }

    /**
     * Resolves name against the message path and creates any missing directories; only an
     * exception during creation is rethrown, as TrackerException with MAKE_DIR_FAILED.
     */
    protected static String getDir(String name) {
        String fullPath = getMsgPath() + name;
        File file = new File(fullPath);
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                throw new TrackerException(MAKE_DIR_FAILED, e);
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Reads every record from one file under the message path. Example: the bytes 00 00 00 03 61
     * 62 63 yield a single three-byte record. Any exception, such as a truncated length prefix,
     * discards the records already read and returns an empty list.
     */
    protected static List<byte[]> getReq(String name) {
        List<byte[]> list = new ArrayList();
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(getMsgPath() + name);
            // Each record is a 4-byte big-endian length followed by the payload
            while (inputStream.available() > 0) {
                byte[] data = new byte[readInt(inputStream)];
                // Reads are repeated until the buffer is full; reaching the end first is treated
                // as a failure.
                if (readFully(inputStream, data)) {
                    list.add(data);
                } else {
                    TrackerLog.error(TAG, name, "Failed to read message from file.");
                }
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, name, "Failed to read message from file.", e);
            list = new ArrayList();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    TrackerLog.error(TAG, name, "Failed to close file", e);
                }
            }
        }
        return list;
    }

    /**
     * Lists the entry names directly inside the directory, without recursing; a missing path or a
     * plain file gives an empty list.
     */
    protected static List<String> getReqFiles(String name) {
        List<String> list = new ArrayList();
        File file = new File(getMsgPath() + name);
        if (file.exists()) {
            if (file.isDirectory()) {
                for (File child : file.listFiles()) {
                    list.add(child.getName());
                }
            }
        }
        return list;
    }

    /**
     * Collects one record from fileName in each subdirectory of name that holds a done marker,
     * which writeRequest creates only after the record is written. Only the first length-prefixed
     * record of each file is read. A read error skips that subdirectory, and the rest are still
     * processed.
     */
    protected static List<byte[]> getReqWithDone(String name, String fileName) {
        List list = new ArrayList();
        for (File file : new File(getMsgPath() + name).listFiles()) {
            if (file.isDirectory()) {
                File reqFile = new File(file.getAbsolutePath() + "/" + fileName);
                // Only directories marked with a "done" file are complete
                if (new File(file.getAbsolutePath() + "/done").exists()) {
                    InputStream inputStream = null;
                    try {
                        inputStream = new FileInputStream(reqFile);
                        byte[] data = new byte[readInt(inputStream)];
                        if (readFully(inputStream, data)) {
                            list.add(data);
                        } else {
                            TrackerLog.error(TAG, name, "Failed to read message from file.");
                        }
                    } catch (Exception e) {
                        TrackerLog.error(TAG, name, "Failed to read message from file.", e);
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (Exception e) {
                                TrackerLog.error(TAG, name, "Failed to close file", e);
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Returns the first base_i name, counting up from i, that does not exist. Example: base "log"
     * and i = 0, with log_0 and log_1 present, gives log_2. The check uses the name as given, not
     * the message path.
     */
    public static String getSaveFileName(String base, int i) {
        String fileName = base + "_" + Integer.toString(i);
        while (true) {
            try {
                if (new File(fileName).exists()) {
                    i++;
                } else {
                    return fileName;
                }
            } catch (Exception e) {
                TrackerLog.error(TAG, "", "failed to get filename");
            }
            fileName = base + "_" + Integer.toString(i);
        }
    }

    protected static boolean isFileExsited(String name) {
        return new File(getMsgPath() + name).exists();
    }

    /**
     * Decodes a big-endian int from four bytes as the inverse of writeInt, so 00 00 01 02 gives
     * 258. read returns -1 at end of stream, so any missing byte makes the OR negative and raises
     * TrackerException with READ_INT_FAILED.
     */
    public static int readInt(InputStream inputStream) throws IOException {
        int read = inputStream.read();
        int read2 = inputStream.read();
        int read3 = inputStream.read();
        int read4 = inputStream.read();
        if ((read2 | ((read | read3) | read4)) >= 0) {
            return ((((read << 24) + (read2 << 16)) + (read3 << 8)) + (read4 << 0));
        }
        throw new TrackerException(READ_INT_FAILED);
    }

    /**
     * Loops because one read may return fewer bytes than asked for; a zero-length buffer succeeds
     * without reading.
     */
    private static boolean readFully(InputStream inputStream, byte[] data) throws IOException {
        int off = 0;
        while (off < data.length) {
            int n = inputStream.read(data, off, data.length - off);
            if (n < 0) {
                return false;
            }
            off += n;
        }
        return true;
    }

    /**
     * Sets the cache root and creates its unsent and itv subdirectories if they are absent; a
     * failed mkdirs is only logged, and msgPath is left unchanged.
     */
    public static void setCachePath(String path) {
        cachePath = path;
        unsentPath = cachePath + "/unsent";
        File file = new File(unsentPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                TrackerLog.log(TAG, "", "path:" + unsentPath + " create success");
            } else {
                TrackerLog.log(TAG, "", "path:" + unsentPath + " create fail");
            }
        }
        itvPath = cachePath + "/itv";
        file = new File(itvPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                TrackerLog.log(TAG, "", "path:" + itvPath + " create success");
            } else {
                TrackerLog.log(TAG, "", "path:" + itvPath + " create fail");
            }
        }
    }

    /**
     * Writes here and reads in getMsgPath both hold the class monitor, so a path set on one thread
     * is seen by the others.
     */
    public static synchronized void setMsgPath(String path) {
        synchronized (MessageUtil.class) {
            msgPath = path;
        }
    }

    /**
     * Writes the four bytes from high to low, matching readInt, so 258 becomes 00 00 01 02.
     */
    public static void writeInt(OutputStream outputStream, int value) throws IOException {
        outputStream.write((value >>> 24) & 255);
        outputStream.write((value >>> 16) & 255);
        outputStream.write((value >>> 8) & 255);
        outputStream.write((value >>> 0) & 255);
    }

    /**
     * Chooses where the record goes and hands the write to writeRequest. With withDone, name must
     * contain a slash or nothing is written; the part after the last slash, slash included,
     * becomes a leaf directory inside a recN folder. Without withDone, the record is appended to a
     * rotated file in name.
     */
    protected static void writeReq(String name, String fileName, byte[] data, boolean withDone) {
        int i = 0;
        if (withDone) {
            int lastIndexOf = name.lastIndexOf("/");
            if (lastIndexOf > -1) {
                String parentDir = name.substring(0, lastIndexOf);
                // Keeps the leading slash so the leaf can be appended straight after recDir.
                String leafName = name.substring(lastIndexOf);
                String dir = getDir(parentDir);
                // From here on, lastIndexOf is reused as the recN counter.
                lastIndexOf = 0;
                String recDir = String.format("/rec%d", new Object[]{Integer.valueOf(0)});
                // Pick the first "recN" directory that is missing or not yet full
                while (true) {
                    try {
                        File file = new File(dir + recDir);
                        if (!file.exists() || !file.isDirectory()) {
                            break;
                        } else if (file.listFiles().length < getRecFiles()) {
                            break;
                        } else {
                            lastIndexOf++;
                            recDir = String.format("/rec%d", new Object[]{Integer.valueOf(lastIndexOf)});
                        }
                    } catch (Exception e) {
                        TrackerLog.error(TAG, name, "Failed to get file size");
                        break;
                    }
                }
                writeRequest(parentDir + recDir + leafName, fileName, data, withDone);
                return;
            }
            return;
        }
        String dir = getDir(name);
        String targetName = fileName + ".0";
        // Pick the first "fileName.N" file that is missing or below the size limit
        while (true) {
            try {
                File file = new File(dir + "/" + targetName);
                // Size is checked before writing, so the record may push a file past the limit.
                // Example: with a 1000-byte limit, m.0 at 1200 bytes and m.1 at 400, the record is
                // appended to m.1.
                if (!file.exists() || file.length() < getRecFileSize()) {
                    break;
                }
                i++;
                targetName = fileName + "." + i;
            } catch (Exception e) {
                TrackerLog.error(TAG, name, "Failed to get file size");
                break;
            }
        }
        writeRequest(name, targetName, data, withDone);
    }

    /**
     * Appends one record, a length prefix and then the payload, to name/fileName, creating the
     * directory if needed. The done marker is created only after the data is written, so a
     * directory marked done already holds its record. If a marker already exists, createNewFile
     * returns false, which is logged. All errors, including TrackerException from getDir, are
     * logged, not thrown.
     */
    private static void writeRequest(String name, String fileName, byte[] data, boolean withDone) {
        OutputStream outputStream = null;
        try {
            String dir = getDir(name);
            outputStream = new FileOutputStream(dir + "/" + fileName, true);
            writeInt(outputStream, data.length);
            outputStream.write(data);
            if (withDone && !new File(dir + "/done").createNewFile()) {
                TrackerLog.error(TAG, name, "Failed to write a done file");
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, name, "Failed to write message to file.", e);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception e) {
                    TrackerLog.error(TAG, name, "Failed to close file", e);
                }
            }
        }
    }

    /**
     * A relative path is joined to the message path by plain concatenation, with no separator
     * added.
     */
    protected static void deleteDir(String path, boolean absolute) {
        if (absolute) {
            deleteDir(path);
        } else {
            deleteDir(getMsgPath() + path);
        }
    }

    /**
     * Uses the same path rule as deleteDir(String, boolean).
     */
    protected static void clearFile(String path, boolean absolute) {
        if (absolute) {
            clearFile(path);
        } else {
            clearFile(getMsgPath() + path);
        }
    }

    /**
     * Works like setCachePath(String), then moves the unsent and itv folders from oldPath under
     * the new root; the new folders are created before the move is tried.
     */
    public static void setCachePath(String oldPath, String path) {
        cachePath = path;
        unsentPath = cachePath + "/unsent";
        File file = new File(unsentPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                TrackerLog.log(TAG, "", "path:" + unsentPath + " create success");
            } else {
                TrackerLog.log(TAG, "", "path:" + unsentPath + " create fail");
            }
        }
        itvPath = cachePath + "/itv";
        file = new File(itvPath);
        if (!file.exists()) {
            if (file.mkdirs()) {
                TrackerLog.log(TAG, "", "path:" + itvPath + " create success");
            } else {
                TrackerLog.log(TAG, "", "path:" + itvPath + " create fail");
            }
        }
        changeFolder(oldPath, path);
    }

    MessageUtil() {
    }

    public static String getCachePath() {
        return cachePath;
    }

    public static String getItvPath() {
        return itvPath;
    }

    /**
     * Read under the class monitor; the value is null until setMsgPath has been called.
     */
    public static synchronized String getMsgPath() {
        String path;
        synchronized (MessageUtil.class) {
            path = msgPath;
        }
        return path;
    }

    /**
     * Read from the Agnes configuration on every call, so a changed limit applies to the next
     * write; writeReq uses it as a byte limit for rotated files.
     */
    private static synchronized int getRecFileSize() {
        int recFileSize;
        synchronized (MessageUtil.class) {
            recFileSize = Agnes.getInstance().getConfig().getRecFileSize();
        }
        return recFileSize;
    }

    /**
     * Also read on every call; it caps how many entries a recN folder may hold before writeReq
     * moves on to the next one.
     */
    private static synchronized int getRecFiles() {
        int recFiles;
        synchronized (MessageUtil.class) {
            recFiles = Agnes.getInstance().getConfig().getRecFiles();
        }
        return recFiles;
    }

    public static String getUnsentPath() {
        return unsentPath;
    }
}
