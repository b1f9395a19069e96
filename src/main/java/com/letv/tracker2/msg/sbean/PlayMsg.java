/*
 * Holds one play-event request and its ext code. saveToLocal writes it under the unsent directory,
 * naming the file after the request's agnes ctime field. sendToServer hands it to PlayMsgSender
 * and logs its play, app and widget fields. getAgnesFld serves both methods by reading these
 * values from the request's agnes property list. buildMessage is empty.
 */
package com.letv.tracker2.msg.sbean;

import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.msg.sender.PlayMsgSender;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileOutputStream;

public class PlayMsg extends Message
{
	private static final String TAG = "sPlayMsg";
	private int ext = 0;
	private EvtMsgRequestProto.EvtMsgRequest toSend = null;

	public PlayMsg(final int e, final EvtMsgRequestProto.EvtMsgRequest req)
	{
		ext = e;
		toSend = req;
	}

	/**
	 * Scans the agnes properties in order and returns the value of the first key that matches
	 * exactly; when no key matches it returns "", e.g. with no ctime field the saved name ends in
	 * "_".
	 */
	private String getAgnesFld(final String key)
	{
		String ret = "";
		for (CommonMsgProto.CommonMsg.Property p : toSend.getAgnes().getFieldList())
		{
			if (p.getKey().equals(key))
			{
				ret = p.getValue();
				break;
			}
		}
		return ret;
	}

	@Override
	public void buildMessage()
	{
	}

	/**
	 * 将消息呢保存至相关的路径
	 */
	@Override
	public synchronized void saveToLocal(final int est)
	{
		if (null != toSend)
		{
			final String path = MessageUtil.getUnsentPath();
			// The message's own ctime field supplies the time part of the name, where the other
			// message classes use a request timestamp.
			final String agnesTime = getAgnesFld("ctime");
			final String fileName = MessageUtil.getSaveFileName(path + "/"
					+ MsgType.PlayMsg + "_" + est + "_" + ext + "_"
					+ agnesTime, 0);

			// Writing to _temp first and renaming after writeTo means a failed write leaves no
			// file under the final name.
			final String tmp_fileName = fileName + "_temp";
			TrackerLog.log(TAG, "", "saveToLocal:" + fileName);

			FileOutputStream of = null;
			try
			{
				of = new FileOutputStream(tmp_fileName);
				toSend.writeTo(of);
				new File(tmp_fileName).renameTo(new File(fileName));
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

		if (null != toSend)
		{
			// The ext code is cast to a byte, so only its low 8 bits reach the sender; the log and
			// the true result follow whether or not the send itself worked.
			PlayMsgSender.getInstance().send((byte) ext, toSend);
			final String playid = getAgnesFld("play_id");
			final String appname = getAgnesFld("app_name");
			final String widget = getAgnesFld("widget_id");
			TrackerLog.log(TAG, "", "playmsg:" + playid + ",app:" + appname
					+ ",widget:" + widget + "," + SEND_SUCCESSED);
			isSuccess = true;
		}

		return isSuccess;
	}
}
