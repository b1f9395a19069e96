/*
 * Groups events into one BatchRequest protobuf message. addEvent accepts only events within the
 * RptMsg length limit. bldMsg builds each queued event's own request and adds it, together with
 * the batch's creation time and the start id, then empties the queue.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.util.TrackerLog;

import java.util.ArrayList;
import java.util.List;

public final class Batch extends RptMsg
{
    private List<Event> evts = new ArrayList<Event>();
    
    private long timestamp;
    
    private static final String TAG = Batch.class.getSimpleName();
    
    private int msglen = 0;
    
    public Batch()
    {
        timestamp = System.currentTimeMillis();
    }
    
    public void addEvent(Event event)
    {
        // An oversized event is logged and dropped instead of being queued.
        if (event.getMsglen() > RptMsg.getMAXLEN())
        {
            TrackerLog.log(TAG, "", "addEvent msg len:" + event.getMsglen() + ",maxlen:" + RptMsg.getMAXLEN());
        }
        else
        {
            evts.add(event);
        }
    }
    
    @Override
    public Object bldMsg()
    {
        BatchRequestProto.BatchRequest.Builder batReq = null;
        BatchRequestProto.BatchRequest msg = null;
        
        try
        {
            // Returns null when no events are queued. If building fails, the exception is caught
            // and null is returned; the queue is cleared only after a successful build.
            if (!evts.isEmpty())
            {
                batReq = BatchRequestProto.BatchRequest.newBuilder();
                
                batReq.setCurrentTime(timestamp);
                batReq.setStartId(RequestBuilder.getStartId());
                
                EventRequestProto.EventRequest evtReq;
                for (Event event : evts)
                {
                    // Each event builds its own message, which is cast to EventRequest before it
                    // is added.
                    evtReq = (EventRequestProto.EventRequest) event.bldMsg();
                    batReq.addEvents(evtReq);
                }
                
                msg = batReq.build();
                
                evts.clear();
            }
        }
        catch (Exception e)
        {
            TrackerLog.error(TAG, "", "failed to build batch request");
        }
        
        return msg;
    }
    
    public static int getMAXLEN()
    {
        // Sets the shared RptMsg.MAXLEN to 1 << 20, which is 1,048,576, and returns it.
        return RptMsg.MAXLEN = (1 << 20);
    }
}
