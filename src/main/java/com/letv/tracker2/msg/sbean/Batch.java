/*
 * Holds one batch to upload, either as a BatchRequest protobuf or as an already compressed byte
 * array, and routes it to the batch sender or into the unsent directory. The constructor that was
 * used decides the form. Whenever the byte array is non-null it wins, in both saving and sending.
 * saveToLocal(int) only builds the file name, and saveToLocal(String) writes to a "_temp" file,
 * closes it and renames it to the given name. With neither payload set, nothing is written and
 * sendToServer returns false.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.BatchSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 批量发送业务类
 */
public final class Batch extends Message {

    private static final String TAG = "sBatch";
    private BatchRequestProto.BatchRequest toSent;
    private int ext;
    /**
     * Null unless the byte-array constructor was used; being non-null is what selects the
     * compressed path throughout this class.
     */
    private byte[] bzipmsg = null;

    public Batch(int ext, BatchRequestProto.BatchRequest toSent) {
        this.ext = ext;
        this.toSent = toSent;
    }

    public Batch(int ext, byte[] bzipmsg) {
        this.ext = ext;
        this.bzipmsg = bzipmsg;
    }

    /**
     * Returns the stored array itself, so changes made by the caller show up in what is later
     * saved or sent.
     */
    public byte[] getBzipmsg() {
        return bzipmsg;
    }

    @Override
    public void buildMessage() {

    }

    @Override
    public synchronized void saveToLocal(int widx) {

        String directory = MessageUtil.getUnsentPath();

        String fileName = null;

        // The compressed and plain forms get different type prefixes so they can be told apart by
        // file name. The plain form takes the timestamp from toSent, the compressed form from the clock.
        if (bzipmsg != null) {
            fileName = directory + '/' + MsgType.CmpsBatch + '_' + widx + '_' + ext + '_' + String.valueOf(System.currentTimeMillis());
        } else {
            fileName = directory + '/' + MsgType.Batch + '_' + widx + '_' + ext + '_' + String.valueOf(toSent.getCurrentTime());
        }
        // The composed name goes through MessageUtil.getSaveFileName before the write, so the name
        // on disk is whatever that returns.
        saveToLocal(MessageUtil.getSaveFileName(fileName, 0));
    }

    /**
     * Writes the payload to fileName as given, with "_temp" added during the write, skipping the
     * naming scheme of saveToLocal(int).
     */
    public synchronized void saveToLocal(String fileName) {
        String filetmpName = fileName + "_temp";


        FileOutputStream fileoutput = null;

        if (bzipmsg != null) {
            try {
                fileoutput = new FileOutputStream(filetmpName);
                fileoutput.write(bzipmsg);
                // Closing before the rename means the file under its final name already holds
                // every byte; the close in finally then repeats on a closed stream.
                fileoutput.close();
                File f = new File(filetmpName);
                f.renameTo(new File(fileName));
                TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "saveToLocal:" + fileName + " failed", ex);
            } finally {
                try {
                    if (fileoutput != null) {
                        fileoutput.close();
                    }
                } catch (Exception ex) {
                    TrackerLog.error(TAG, "", "close file outputstream error", ex);
                }
            }

        } else if (toSent != null) {
            try {
                fileoutput = new FileOutputStream(filetmpName);
                toSent.writeTo(fileoutput);
                fileoutput.close();
                File f = new File(filetmpName);
                f.renameTo(new File(fileName));
                TrackerLog.log(TAG, "", "saveToLocal:" + fileName);
            } catch (Exception ex) {
                TrackerLog.error(TAG, "", "saveToLocal:" + fileName + " failed", ex);
            } finally {
                try {
                    if (fileoutput != null) {
                        fileoutput.close();
                    }
                } catch (Exception ex) {
                    TrackerLog.error(TAG, "", "close file outputstream error", ex);
                }
            }
        }


    }

    @Override
    public boolean sendToServer(int widx) {
        if (bzipmsg != null) {
            // ext is narrowed to a byte for the sender, e.g. 300 becomes 44; the compressed bytes
            // go out unchanged.
            BatchSender.getInstance().send((byte) ext, bzipmsg);
            TrackerLog.log(TAG, "", "CmpsBatch:" + "@" + Integer.toHexString(this.hashCode()) + ",Send success.");
            return true;
        } else if (toSent != null) {
            Agnes.getInstance();
            BatchSender.getInstance().send((byte) ext, toSent);
            TrackerLog.log(TAG, "", "Batch:" + "@" + Integer.toHexString(this.hashCode()) + ",Send success.");
            return true;
        }
        return false;
    }
}
