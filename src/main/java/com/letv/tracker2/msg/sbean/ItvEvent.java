/*
 * Adds one event request to a batch file on disk instead of transmitting it. sendToServer builds a
 * file name from the message type, estType, ext and a time slot aligned to the launch time. If
 * that file is new, it starts a batch request with header properties; otherwise it parses the file
 * and adds the event to the stored batch. The result goes to Batch.saveToLocal under the same
 * name. All of this runs under the instance lock, and buildMessage and saveToLocal are empty, so
 * sendToServer is the only method here that stores the event.
 */
package com.letv.tracker2.msg.sbean;

import android.os.SystemClock;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.util.Map;

public class ItvEvent extends Message
{
	private static final String TAG = "sItvEvt";

	private int ext = 0;
	private EventRequestProto.EventRequest toSent = null;
	private long timestamp = 0l;

	public ItvEvent(final int e, final EventRequestProto.EventRequest req)
	{
		ext = e;
		toSent = req;
		// Wall-clock creation time, used as the batch's current time only when this event opens a
		// new file.
		timestamp = System.currentTimeMillis();
	}

	@Override
	public void buildMessage()
	{
	}

	@Override
	public boolean sendToServer(final int estType)
	{
		boolean result = false;
		synchronized (this)
		{
			if (null != toSent)
			{
				final String path = MessageUtil.getItvPath();
				final long crrTs = SystemClock.elapsedRealtime();
				final Agnes agnes = Agnes.getInstance();
				final long launchTs = agnes.getLaunch_ts();
				final long sendItv = Agnes.getSendItv();
				// Integer division rounds elapsed time down to whole send intervals, so events in
				// the same interval share a file, e.g. launchTs 1000, elapsed 2500, sendItv 1000
				// gives 1000 + 2*1000 = 3000.
				final long actual = launchTs
						+ (crrTs - agnes.getElps_ts()) / sendItv * sendItv;

				String fileName = path + "/" + MsgType.Batch + "_" + estType
						+ "_" + ext + "_" + actual;
				int seq = 0;
				FileInputStream input = null;
				// Picks the first sequence suffix whose file is absent or can still take this
				// event within the agnes Batch size cap; if _0 is full, _1 is tried next.
				while (true)
				{
					try
					{
						final File file = new File(fileName + "_" + seq);
						if (!file.exists()
								|| file.length() + toSent.getSerializedSize() <= com.letv.tracker2.agnes.Batch
										.getMAXLEN())
						{
							fileName += "_" + seq;
							break;
						}
					}
					catch (Exception e)
					{
						TrackerLog.error(TAG, "", "failed to get filename");
						// retry the same sequence number
						continue;
					}
					seq += 1;
				}
				final File tmp_file = new File(fileName);
				try
				{
					final BatchRequestProto.BatchRequest.Builder builder;
					// A new file gets the header fields once: start ID, the event's creation time
					// and three identity properties.
					if (!tmp_file.exists())// 目前使用的文件不存在
					{
						builder = BatchRequestProto.BatchRequest.newBuilder();
						builder.setCurrentTime(timestamp);
						final String startID = RequestBuilder.getStartId();
						builder.setStartId(startID);
						final Map<String, String> IMEIs = RequestBuilder
								.getIMEIs();
						// A missing imei_0 becomes an empty string, while fuuid and uuid are
						// passed on exactly as the map returns them.
						String imei = IMEIs.get("imei_0");
						if (null == imei)
						{
							imei = "";
						}
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
								.setKey("agnes_jnfj").setValue(imei));
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
								.setKey("agnes_fuuid")
								.setValue(IMEIs.get("fuuid")));
						builder.addProps(CommonMsgProto.CommonMsg.Property.newBuilder()
								.setKey("agnes_uuid")
								.setValue(IMEIs.get("uuid")));
					}
					else
					// 文件存在
					{
						// Parsing the existing batch keeps the events already stored, so this
						// event is appended rather than replacing them.
						input = new FileInputStream(fileName);
						builder = BatchRequestProto.BatchRequest.parseFrom(input).toBuilder();
						// Closing before the save means the file is not held open while it is
						// rewritten; nulling stops the finally block from closing it again.
						input.close();
						input = null;
					}
					builder.addEvents(toSent);
					new Batch(ext, builder.build()).saveToLocal(fileName);
					// True only when the parse or build and the save all returned without
					// throwing.
					result = true;
				}
				catch (Exception e)
				{
					TrackerLog.error(TAG, "", "add event to batch err", e);
				}
				finally
				{
					// Covers the case where parseFrom throws while the stream is still open.
					if (input != null)
					{
						try
						{
							input.close();
							input = null;
						}
						catch (Exception e)
						{
							TrackerLog.log(TAG, "", "close input file err");
						}
					}
				}
			}
		}
		return result;
	}

	@Override
	public synchronized void saveToLocal(int estType)
	{

	}
}
