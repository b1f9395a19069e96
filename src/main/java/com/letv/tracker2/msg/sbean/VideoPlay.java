/*
 * Holds one video-play request and its ext code. saveToLocal writes the request to the unsent
 * directory, and sendToServer passes it to PlaySender. Both do nothing when the request is null,
 * and buildMessage is empty.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.PlaySender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public final class VideoPlay extends Message
{
	private static final String TAG = "sVP";
	private int ext = 0;
	private PlayRequestProto.PlayRequest toSent;

	public VideoPlay(final int e, final PlayRequestProto.PlayRequest req)
	{
		ext = e;
		toSent = req;
	}

	@Override
	public void buildMessage()
	{
	}

	/**
	 * 文件本地保存操作
	 */
	@Override
	public void saveToLocal(final int est)
	{
		if (null != toSent)
		{
			final String path = MessageUtil.getUnsentPath();
			// The file name joins the message type, est, ext and the request's current time, and
			// is resolved through getSaveFileName with 0.
			final String fileName = MessageUtil.getSaveFileName(path + "/"
					+ MsgType.VideoPlay + "_" + est + "_" + ext + "_"
					+ toSent.getCurrentTime(), 0);
			// The request is written under this temporary name and renamed only after writeTo
			// returns, so a failed write leaves nothing under the final name.
			final String tempFileName = fileName + "_temp";
			TrackerLog.log(TAG, "", "saveToLocal:" + fileName);

			FileOutputStream of = null;
			try
			{
				of = new FileOutputStream(tempFileName);
				toSent.writeTo(of);
				new File(tempFileName).renameTo(new File(fileName));
			}
			catch (Exception e)
			{
				TrackerLog.error(TAG, "", "saveToLocal:" + fileName + " failed"
						, e);
			}
			finally
			{
				if (of != null)
				{
					try
					{
						of.close();
						of = null;
					}
					catch (Exception e)
					{
						TrackerLog.error(TAG, "", "close file outputstream error", e);
					}
				}
			}
		}
	}

	@Override
	public boolean sendToServer(final int estType)
	{
		boolean isSuccess = false;
		buildMessage();
		if (null != toSent)
		{
			// Only the low 8 bits of ext reach the sender, e.g. 257 becomes 1, and success is
			// reported once send returns.
			PlaySender.getInstance().send((byte) ext, toSent);
			TrackerLog.log(TAG, "", "videoplay:" + toSent.getPlayId() + ",@"
					+ Integer.toHexString(hashCode()) + "," + SEND_SUCCESSED);
			isSuccess = true;
		}

		return isSuccess;
	}
}
