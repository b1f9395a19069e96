/*
 * Base class for tracker messages. Subclasses supply buildMessage, saveToLocal and sendToServer,
 * and share the log strings and two in-memory compressors defined here. gZipMsg gzips the whole
 * input as one stream. ZipMsg builds a zip archive holding a single deflated entry. Both methods
 * log compression errors and close their streams in finally blocks, and both log the input and
 * output sizes.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 消息抽象类
 */
public abstract class Message
{
	protected final static long SECOND_TO_MS = 1000L;// 转换ms(毫秒)的常量系数;
	protected final static String SEND_SUCCESSED = "Send success.";
	protected final static String SEND_FAILED = "Send failed, will try later.";
	private final static String TAG = "Message";

	/**
	 * 使用gzip压缩消息字节流
	 */
	public static byte[] gZipMsg(final byte[] msg)
	{
		byte[] result = null;
		ByteArrayOutputStream bytearrayoutputstream = null;
		GZIPOutputStream GZIPOutputStream = null;
		try
		{
			bytearrayoutputstream = new ByteArrayOutputStream();
			GZIPOutputStream = new GZIPOutputStream(bytearrayoutputstream);
			GZIPOutputStream.write(msg);
			// finish writes the remaining deflated data and the gzip trailer, so toByteArray
			// returns a complete stream without closing it first.
			GZIPOutputStream.finish();
			result = bytearrayoutputstream.toByteArray();
		}
		catch (Exception e)
		{
			TrackerLog.error(TAG, "", "gZipMsg err", e);
		}
		finally
		{
			try
			{
				if (bytearrayoutputstream != null)
					bytearrayoutputstream.close();
				if (GZIPOutputStream != null)
					GZIPOutputStream.close();
			}
			catch (Exception e)
			{
				TrackerLog.error(TAG, "", "gZipMsg close outputstream err", e);
			}
		}
		TrackerLog.log(TAG, "",
				"gZipMsg:input:" + msg.length + ",output:" + result.length);

		return result;
	}

	protected byte[] ZipMsg(final byte[] msg)
	{
		byte[] result = null;
		ByteArrayOutputStream byteOut = null;
		BufferedOutputStream outbuff = null;
		ZipOutputStream zipOut = null;
		try
		{
			byteOut = new ByteArrayOutputStream(msg.length);
			outbuff = new BufferedOutputStream(byteOut);
			zipOut = new ZipOutputStream(outbuff);
			// The entry is named after the input length in decimal, e.g. a 512-byte input is
			// stored as entry "512", and its uncompressed size is declared to match.
			final ZipEntry entry = new ZipEntry(String.valueOf(msg.length));
			entry.setMethod(ZipEntry.DEFLATED);
			entry.setSize(msg.length);
			zipOut.putNextEntry(entry);
			zipOut.write(msg, 0, msg.length);
			zipOut.flush();
			outbuff.flush();
			byteOut.flush();
			// Closing the zip stream writes the end of the entry and the central directory, which
			// must happen before toByteArray for the archive to be complete.
			zipOut.close();
			result = byteOut.toByteArray();
			byteOut.close();
			outbuff.close();
		}
		catch (Exception e)
		{
			TrackerLog.error(TAG, "", "ZipMsg err", e);
		}
		finally
		{
			try
			{
				if (byteOut != null)
					byteOut.close();
				if (outbuff != null)
					outbuff.close();
				if (zipOut != null)
					zipOut.close();
			}
			catch (Exception e)
			{
				TrackerLog.error(TAG, "", "ZipMsg close input stream err", e);
			}
		}
		TrackerLog.log(TAG, "", "ZipMsg:input:" + msg.length + ",output:"
				+ result.length);

		return result;
	}

	/**
	 * 构造消息体
	 */
	public abstract void buildMessage();

	/**
	 * 保存至本地磁盘
	 */
	public abstract void saveToLocal(int estType);

	/**
	 * 发送消息至服务器
	 */
	public abstract boolean sendToServer(int estType);
}
