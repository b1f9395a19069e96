/*
 * Holds one music-play request and its ext code. The request can take one of two paths:
 * saveToLocal writes it under the unsent directory, and sendToServer hands it to MusicPlaySender.
 * buildMessage is empty, and both paths do nothing when the request is null.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.MusicPlaySender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public final class MusicPlay extends Message
{
	private static final String TAG = "sMP";
	private int ext = 0;
	private MusicPlayRequestProto.MusicPlayRequest toSent = null;

	public MusicPlay(final int e, final MusicPlayRequestProto.MusicPlayRequest req)
	{
		ext = e;
		toSent = req;
	}

	/**
	 * 保存至本地路径
	 */
	@Override
	public synchronized void saveToLocal(final int est)
	{
		if (null != toSent)
		{
			final String path = MessageUtil.getUnsentPath();
			// The name joins the message type, est, ext and the request's own current time, e.g.
			// type_2_5_<time>, and is passed to getSaveFileName with 0.
			final String fileName = MessageUtil.getSaveFileName(path + "/"
					+ MsgType.MusicPlay + "_" + est + "_" + ext + "_"
					+ toSent.getCurrentTime(), 0);

			// The request goes to a _temp name and is renamed only after writeTo returns, so a
			// write that throws leaves nothing under the final name.
			final String name = fileName + "_temp";
			TrackerLog.log(TAG, "", "saveToLocal:" + fileName);

			FileOutputStream of = null;
			try
			{
				of = new FileOutputStream(name);
				toSent.writeTo(of);
				new File(name).renameTo(new File(fileName));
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
			// The cast keeps only the low 8 bits of ext, e.g. 300 becomes 44; success is reported
			// as soon as send returns, without checking its outcome.
			MusicPlaySender.getInstance().send((byte) ext, toSent);
			TrackerLog.log(TAG, "", "musicplay:" + toSent.getPlayId() + ",@"
					+ Integer.toHexString(hashCode()) + "," + SEND_SUCCESSED);
			isSuccess = true;
		}

		return isSuccess;
	}

	@Override
	public void buildMessage()
	{
	}
}
