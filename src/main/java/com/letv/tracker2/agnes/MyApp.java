/*
 * Keeps an in-memory record of failed report sends so each can be retried a bounded number of
 * times and then dropped. Heartbeats are keyed by their timestamp. Other messages are keyed by the
 * Message itself, in one of three maps chosen by priority 0, 1 or 2. A failure is first recorded
 * with count 1; later retries raise the count and remove the entry once it reaches MAX_FAILURE.
 * One shared instance is reached through getInstance.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.msg.sbean.Message;
import com.letv.tracker2.util.TrackerLog;

import java.util.HashMap;
import java.util.Map;

public final class MyApp {
    private static final String TAG = "MyApp";
    
    /**
     * Retry cap shared by heartbeats and messages; an entry whose count reaches 3 is removed.
     */
    private static final int MAX_FAILURE = 3;
    
    /*
     * Maintain failed HeartBeat in memory
     * KEY: hb msg timestamp
     * VALUE: failure count
     */
    private Map<Long, Integer> failedHB = new HashMap<Long, Integer>();
    
    /*
     * Maintain failed MSG in memory
     * KEY: msg
     * VALUE: failure count
     */
    private Map<Message, Integer> highFailedMsg = new HashMap<Message, Integer>();
    private Map<Message, Integer> mediumFailedMsg = new HashMap<Message, Integer>();
    private Map<Message, Integer> lowFailedMsg = new HashMap<Message, Integer>();
    
    public static MyApp getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public boolean isHBFailedBefore(long timestamp) {
        if(this.failedHB.get(timestamp) != null){
            return true;
        }
        return false;
    }
    
    /**
     * Counts one more attempt, and an untracked timestamp starts at 1. After putFailedHB stores 1,
     * the first call gives 2 and returns true. The second gives 3, reaches MAX_FAILURE, drops the
     * entry and returns false.
     */
    public boolean canHBResend(long timestamp){
        Integer failureCount = this.failedHB.get(timestamp)!=null?this.failedHB.get(timestamp)+1:1;
        if(failureCount < MAX_FAILURE){
            this.failedHB.put(timestamp, failureCount);
            return true;
        }
        TrackerLog.log(TAG, "", "Remove hb as been sent over 3 times!");
        this.failedHB.remove(timestamp);
        return false;
    }
    
    public void putFailedHB(long timestamp){
        this.failedHB.put(timestamp, 1);
    }
    
    /**
     * Returns the live map, so callers see later changes; any priority other than 0, 1 or 2 yields
     * null.
     */
    public Map<Message, Integer> getFailedMsgs(int priority){
        if(priority == 0){
            return this.highFailedMsg;
        }else if(priority == 1){
            return this.mediumFailedMsg;
        }else if(priority == 2){
            return this.lowFailedMsg;
        }
        return null;
    }
    
    /**
     * The message must already be in that priority's map, because the stored count is unboxed
     * before 1 is added. A stored 2 becomes 3 and the entry is removed; an unknown priority leaves
     * failure at -1 and changes nothing.
     */
    public void addFailedMsgCount(Message message, int priority){
        Integer failure = -1;
        if(priority == 0){
            failure = this.highFailedMsg.get(message) + 1;
            this.highFailedMsg.put(message, failure);
        }else if(priority == 1){
            failure = this.mediumFailedMsg.get(message) + 1;
            this.mediumFailedMsg.put(message, failure);
        }else if(priority == 2){
            failure = this.lowFailedMsg.get(message) + 1;
            this.lowFailedMsg.put(message, failure);
        }
        
        if(failure >= MAX_FAILURE){
            TrackerLog.log(TAG, "", "Remove msg as been sent over 3 times!");
            removeFailedMsg(message, priority);        
        }
    }
    
    /**
     * Inserts only when absent, so recording the same message again keeps a count already raised;
     * lookups rely on Message's equals and hashCode.
     */
    public void putFailedMsg(Message message, int priority){
        if(priority == 0){
            if(this.highFailedMsg.get(message) == null){
                this.highFailedMsg.put(message, 1);
            }
        }else if(priority == 1){
            if(this.mediumFailedMsg.get(message) == null){
                this.mediumFailedMsg.put(message, 1);
            }
        }else if(priority == 2){
            if(this.lowFailedMsg.get(message) == null){
                this.lowFailedMsg.put(message, 1);
            }
        }
    }
    
    public void removeFailedMsg(Message message, int priority){
        if(priority == 0){
            this.highFailedMsg.remove(message);
        }else if(priority == 1){
            this.mediumFailedMsg.remove(message);
        }else if(priority == 2){
            this.lowFailedMsg.remove(message);
        }
    }
    
    /**
     * The instance is built when this holder class is first initialized, on the first getInstance
     * call.
     */
    static class SingletonHolder {
        private final static MyApp INSTANCE = new MyApp();
    }
}
