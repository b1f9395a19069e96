/*
 * Wraps one prebuilt widget request with an ext code and either saves it as a file in the unsent
 * directory or passes it to the WidgetSender singleton. saveToLocal names the file from the
 * message type, the caller's type, ext and the request's current time, writes it under a temporary
 * name and then renames it. sendToServer calls buildMessage, whose body is empty, and forwards the
 * stored request. Both do nothing when the request is null.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.WidgetSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public final class Widget extends Message {
    private static final String TAG = "sWdgt";
    /**
     * Kept as an int but narrowed to a byte when sent, so 300 becomes 44 on the wire while the
     * file name keeps 300.
     */
    private int ext;
    private WidgetRequestProto.WidgetRequest toSent;

    @Override
    public void saveToLocal(int type) {
        if (this.toSent != null) {
            // Name before getSaveFileName is <unsent>/<MsgType.Widget>_<type>_<ext>_<currentTime>,
            // so type 1, ext 3 and time 5000 give .../Widget_1_3_5000 when the enum prints as
            // Widget.
            String filename = MessageUtil
                    .getSaveFileName(
                            new StringBuilder(
                                    String.valueOf(MessageUtil.getUnsentPath()))
                                    .append("/").append(MsgType.Widget)
                                    .append("_").append(type).append("_")
                                    .append(this.ext).append("_")
                                    .append(this.toSent.getCurrentTime())
                                    .toString(), 0);
            String filenameTemp = new StringBuilder(String.valueOf(filename))
                    .append("_temp").toString();
            TrackerLog.log(TAG, "", new StringBuilder("saveToLocal:").append(
                    filename).toString());
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(filenameTemp);
                toSent.writeTo(fos);
                // The rename runs only after writeTo returns, so a write that throws leaves at
                // most the _temp file and never a file under the final name.
                new File(filenameTemp).renameTo(new File(filename));
            } catch (Exception e) {
                TrackerLog.error(TAG, "", new StringBuilder("saveToLocal:")
                        .append(filename).append(" failed").toString(), e);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception e2) {
                        TrackerLog.error(TAG, "",
                                "close file outputstream error", e2);
                    }
                }
            }
        }
    }

    @Override
    public boolean sendToServer(int type) {
        buildMessage();
        if (this.toSent != null) {
            WidgetSender.getInstance().send((byte) this.ext, this.toSent);
            TrackerLog.log(TAG, "", new StringBuilder("widget:")
                    .append(this.toSent.getWidgetId()).append("app:")
                    .append(this.toSent.getAppId()).append(",Send success.")
                    .toString());
            // True only means a non-null request was passed to WidgetSender; the outcome of that
            // send is not checked here.
            return true;
        }
        return false;
    }

    @Override
    public void buildMessage() {

    }

    public Widget(int ext, WidgetRequestProto.WidgetRequest toSent) {
        super();
        this.ext = ext;
        this.toSent = toSent;
    }

}
