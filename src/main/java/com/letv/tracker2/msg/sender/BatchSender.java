/*
 * Sends batch requests in one of two frames: a protobuf batch stamped with a send_time property,
 * or a compressed byte array written as given under the CmpsBatch type. Both frames use the same
 * header of type byte, hardware type byte, ext byte and writeInt length. The mzipmsg field picks
 * the frame, so each send overload sets or clears it before calling sendMessage. Two decompression
 * helpers sit alongside, ungZip for gzip data and unzipBytes for the first entry of a zip archive.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class BatchSender extends Server {

    private static final String TAG = "AgnesTracker_BatchSender";
    private BatchRequestProto.BatchRequest msg;
    private byte ext;
    /**
     * Non-null means the next frame is the compressed one; the protobuf send overload resets it to
     * null.
     */
    private byte[] mzipmsg = null;
    
    /**
     * Returns the whole gzip-decoded content, read in 1024-byte chunks, or null when decoding
     * fails, as with empty or non-gzip input; failures are logged rather than thrown.
     */
    public static byte[] ungZip(byte[] cmpsbuf) {
        byte[] result = null;
        ByteArrayInputStream baInputStream = null;
        GZIPInputStream gZipInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            baInputStream = new ByteArrayInputStream(cmpsbuf);
            gZipInputStream = new GZIPInputStream(baInputStream);
            byte[] buffer = new byte[1024];
            int n;
            outputStream = new ByteArrayOutputStream();
            while ((n = gZipInputStream.read(buffer, 0, buffer.length)) != -1) {
                outputStream.write(buffer, 0, n);
            }
            result = outputStream.toByteArray();
            outputStream.flush();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "ungZip msg err", e);
        } finally {
            try {
                if (null != baInputStream) {
                    baInputStream.close();
                }
                if (null != gZipInputStream) {
                    gZipInputStream.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (Exception e2) {
                TrackerLog.error(TAG, "", "ungZip close outputstream err", e2);
            }
        }
        return result;
    }

    private byte[] unzipBytes(byte[] msg) throws IOException {
        // zip解压
        ByteArrayOutputStream buffOutputStream = new ByteArrayOutputStream();
        InputStream inputStream = new ByteArrayInputStream(msg, 0, msg.length);
        BufferedInputStream bufferInputStream = new BufferedInputStream(
                inputStream);
        ZipInputStream zis = new ZipInputStream(bufferInputStream);
        ZipEntry ze = zis.getNextEntry();
        long size;
        // Only the first entry is read; an archive with no entries yields an empty array.
        if (ze != null) {
            size = ze.getCompressedSize();
            // A negative size means the entry header did not carry it, so the entry name is parsed
            // as the byte count instead; an entry named 2048 gives a 2048-byte buffer.
            if (size < 0) {
                size = Long.parseLong(ze.getName());
            }
            byte[] buf = new byte[(int) size];
            int len = 0;
            // Loops until the accumulated count reaches size, copying each chunk to the output as
            // soon as it is read.
            do {
                int c = zis.read(buf, 0, buf.length - len);
                len += c;
                buffOutputStream.write(buf, 0, c);
                buffOutputStream.flush();
            } while (len < size);
        }
        zis.close();
        byte[] logBuff = buffOutputStream.toByteArray();
        buffOutputStream.flush();
        buffOutputStream.close();
        return logBuff;
    }

    @Override
    protected String doSendMessage(OutputStream out) throws IOException {
        
        StringBuffer logs = new StringBuffer();
        // The compressed branch writes mzipmsg without touching msg, so msg may still hold an
        // earlier batch.
        if(mzipmsg != null){
            out.write(MsgType.CmpsBatch.getCode());
            out.write(getHardwareType());
            out.write(ext);
            int length = mzipmsg.length;
            writeInt(out, length);
            out.write(mzipmsg);
            // The type code is logged as unsigned hex here, so a code byte of -112 appears as 90,
            // unlike the plain append in the other branch.
            logs.append(Integer.toHexString(MsgType.CmpsBatch.getCode()&0xff)).append(getHardwareType()).append(ext).append(length);
            
        } else{
            out.write(MsgType.Batch.getCode());
            out.write(getHardwareType());
            out.write(ext);
            byte[] content = msg.toByteArray();
            int length = content.length;
            writeInt(out, length);
            msg.writeTo(out);
            
            logs.append(MsgType.Batch.getCode()).append(getHardwareType()).append(ext).append(length);
        }
        
        
        return logs.toString();
    }

    public synchronized void send(byte ext, BatchRequestProto.BatchRequest msg) {
        this.mzipmsg = null;
        this.ext = ext;
        // The caller's message is left as is; a copy gets a send_time property holding the current
        // epoch milliseconds.
        BatchRequestProto.BatchRequest.Builder builder = msg.toBuilder();
        CommonMsgProto.CommonMsg.Property.Builder pBuilder = CommonMsgProto.CommonMsg.Property.newBuilder();
        pBuilder.setKey("send_time").setValue(
                Long.toString(System.currentTimeMillis()));
        builder.addProps(pBuilder);
        this.msg = builder.build();
        sendMessage();
    }

    public synchronized void send(byte ext,byte[] zipmsg){//增加zip压缩
        this.ext = ext;
        this.mzipmsg = zipmsg;
        sendMessage();
    }

    public static BatchSender getInstance() {
        return SingletonHolder.INSTANCE;
    }

    static class SingletonHolder {
        private static final BatchSender INSTANCE = new BatchSender();
    }
}
