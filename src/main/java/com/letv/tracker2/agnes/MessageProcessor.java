/*
 * Runs the tracker's delivery pipeline on background Looper threads that each own a Handler, with
 * procMsg posting work to them and putting the MsgType ordinal in what and the MsgOpr ordinal in
 * arg1. New messages go to the send thread, which waits briefly for environment setup and queues
 * an environment report while none has been made. It then builds each message, sends it at
 * priority 1 and writes it to a local cache file when the send fails; the save thread writes
 * messages straight to that cache instead. The cache thread replays cached files while the network
 * allows and migrates records out of the Unsent and Sent folders. An optional interval thread
 * re-posts itself every send interval to upload batch files whose interval has closed, and sending
 * and saving pause between messages, 100 ms on TV_LETV hardware and one second otherwise.
 */
package com.letv.tracker2.agnes;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.letv.tracker.msg.proto.AppRequestProto;
import com.letv.tracker.msg.proto.BatchRequestProto;
import com.letv.tracker.msg.proto.CommonMsgProto;
import com.letv.tracker.msg.proto.EnvironmentRequestProto;
import com.letv.tracker.msg.proto.HeartbeatRequestProto;
import com.letv.tracker.msg.proto.EventRequestProto;
import com.letv.tracker.msg.proto.EvtMsgRequestProto;
import com.letv.tracker.msg.proto.MusicPlayRequestProto;
import com.letv.tracker.msg.proto.PlayRequestProto;
import com.letv.tracker.msg.proto.WidgetRequestProto;
import com.letv.tracker2.enums.HwType;
import com.letv.tracker2.enums.MsgOpr;
import com.letv.tracker2.enums.MsgType;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.error.TrackerServerException;
import com.letv.tracker2.msg.RequestBuilder;
import com.letv.tracker2.msg.recorder.MessageUtil;
import com.letv.tracker2.util.TrackerLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

final class MessageProcessor {
    /**
     * Same value as the pending-message limit that procMsg applies to the send thread on TV_LETV,
     * where the comparison is written with the literal 50.
     */
    private static final int MSG_SIZE_LIMIT = 50;
    private static final long SECOND_TO_MS = 1000;
    private static final String SEND_FAILED = "Send cached msg failed : ";
    private static final String SLEEP_FAILED = "Some exception occurs when try to sleep specified interval";
    private static final long SLEEP_TIME_CACHE = 100;
    private static final long SLEEP_TIME_SAVE = 100;
    private static final long SLEEP_TIME_SEND = 100;
    private static final String TAG = "MessageProcessor";
    /**
     * Created only when the send interval is positive, so it stays null otherwise and any
     * SENDITVMSG request ends in the exception that procMsg logs.
     */
    private ProcItvTr snditvtr;
    private SendMsgTr sndmsgtr;
    private SendEnvMsgTr sndenvtr;
    private ProcCacheTr procCachetr;
    private SaveMsgThread saveMsgThread;
    /**
     * Single-count latch handed to Environment.init through an INITENV request. Each SENDMSG on
     * the send thread waits on it for at most four seconds, so live messages wait for environment
     * setup but are never held indefinitely.
     */
    private CountDownLatch envlatch = new CountDownLatch(1);

    /**
     * Starts the worker threads right away. Each thread creates its Handler only inside run, so a
     * thread's mhandler is null until that thread has run, and a procMsg call made before then
     * ends in the exception that procMsg logs.
     */
    MessageProcessor() {
        if (Agnes.getSendItv() > 0) {
            this.snditvtr = new ProcItvTr();
            this.snditvtr.start();
        }
        this.sndmsgtr = new SendMsgTr();
        this.sndmsgtr.start();
        this.sndenvtr = new SendEnvMsgTr();
        this.sndenvtr.start();
        this.procCachetr = new ProcCacheTr();
        this.procCachetr.start();
        this.saveMsgThread = new SaveMsgThread();
        this.saveMsgThread.start();
    }

    /**
     * Delivers live messages one at a time in posting order. msgSize counts messages that procMsg
     * has posted and this handler has not finished; on TV_LETV procMsg reads it to divert overflow
     * to the save thread.
     */
    private class SendMsgTr extends Thread {
        private AtomicInteger msgSize = new AtomicInteger(0);
        public Handler mhandler;

        @Override
        public void run() {
            // Looper.prepare must run before the Handler is built so the Handler binds to this
            // thread's queue; loop then blocks and dispatches messages for the life of the thread.
            Looper.prepare();
            this.mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    int msgcode = msg.what;
                    // what and arg1 carry enum ordinals, so they must match what procMsg put in;
                    // an ordinal outside the enum's range throws here.
                    MsgType msgtype = MsgType.values()[msgcode];
                    MsgOpr opr = MsgOpr.values()[msg.arg1];
                    // Only SENDMSG is expected on this queue; any other operation is logged and
                    // dropped without sending.
                    if (!opr.equals(MsgOpr.SENDMSG)) {
                        TrackerLog.log(MessageProcessor.TAG, "", "message:" + msgtype + ",build message null");
                        return;
                    }
                    try {
                        // The wait ends as soon as the latch reaches zero or after 4 seconds. The
                        // timeout result is not checked, so sending goes ahead either way, and an
                        // interrupt is only logged.
                        MessageProcessor.this.envlatch.await(4L, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        TrackerLog.error(MessageProcessor.TAG, "", "envlatch err", e);
                    }
                    // While the environment does not count as reported, each message handled here
                    // queues one more environment report on the env thread.
                    if (!Agnes.getInstance().getEnv().isReported()) {
                        try {
                            MessageProcessor.this.sndenvtr.mhandler.obtainMessage(0, MsgOpr.SENDMSG.ordinal(), 0, null).sendToTarget();
                        } catch (Exception e2) {
                            TrackerLog.error(MessageProcessor.TAG, "", "SendMsgTr handleMessage report env err", e2);
                        }
                    }
                    Configuration cfginfo = Agnes.getInstance().getConfig();
                    // The state is tested and set under the config's lock. ADDDEBUGINFO is queued
                    // while the state is 0 and not again once it becomes 1; if posting throws, the
                    // state stays 0 and the next message tries again.
                    synchronized (cfginfo) {
                        if (cfginfo.getAddDebuginfoState() == 0) {
                            try {
                                MessageProcessor.this.sndenvtr.mhandler.obtainMessage(0, MsgOpr.ADDDEBUGINFO.ordinal(), 0, null).sendToTarget();
                                cfginfo.setAddDebuginfoState(1);
                            } catch (Exception e3) {
                                TrackerLog.error(MessageProcessor.TAG, "", "SendMsgTr handleMessage ADDDEBUGINFO err", e3);
                            }
                        }
                    }
                    // Sends at priority 1 or caches on failure. dealMsg also sleeps after each
                    // message, which paces this queue.
                    MessageProcessor.this.dealMsg(msg, false);
                    // Balances the increment in procMsg. The count is decremented only on TV_LETV,
                    // the only hardware type on which procMsg compares it with the limit.
                    if (Agnes.getInstance().getHwtype() == HwType.TV_LETV) {
                        SendMsgTr.this.msgSize.decrementAndGet();
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Handles environment work selected by the MsgOpr ordinal in arg1: sending the environment
     * report, running environment init with the shared latch, and adding debug info to the
     * configuration.
     */
    private class SendEnvMsgTr extends Thread {
        public Handler mhandler;

        @Override
        public void run() {
            Looper.prepare();
            this.mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    MsgOpr opr = MsgOpr.values()[msg.arg1];
                    if (opr.equals(MsgOpr.SENDMSG)) {
                        Agnes agnes = Agnes.getInstance();
                        Environment env = agnes.getEnv();
                        Configuration cfginfo = agnes.getConfig();
                        // Rewrites the incoming message in place so that dealMsg takes its
                        // Environment branch with a freshly built environment request as obj.
                        msg.what = MsgType.Environment.ordinal();
                        msg.obj = env.bldMsg();
                        MessageProcessor.this.dealMsg(msg, false);
                        // The config thread is started and the IMEI info refreshed only after the
                        // send attempt, whether the report was delivered or cached.
                        cfginfo.startConfigThread();
                        env.refreshIMEIInfo();
                    } else if (opr.equals(MsgOpr.INITENV)) {
                        // Passes the latch that SendMsgTr waits on; when it counts down is decided
                        // inside Environment.init.
                        Agnes.getInstance().getEnv().init(MessageProcessor.this.envlatch);
                    } else if (opr.equals(MsgOpr.ADDDEBUGINFO)) {
                        Agnes.getInstance().getConfig().addDebugInfo();
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Each handled message scans the interval folder once and then schedules the next scan one
     * send interval later. After the first SENDITVMSG the thread keeps itself running this way.
     */
    private class ProcItvTr extends Thread {
        public Handler mhandler;

        @Override
        public void run() {
            Looper.prepare();
            this.mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        TrackerLog.log(MessageProcessor.TAG, "", "procItvMsg");
                        super.handleMessage(msg);
                        String itvpath = MessageUtil.getItvPath();
                        // listFiles returns null for a missing folder. The loop then throws and
                        // the outer catch ends this scan, but the next scan is still scheduled
                        // below.
                        File[] fileArray = new File(itvpath).listFiles();
                        Agnes agnes = Agnes.getInstance();
                        long sendItv = Agnes.getSendItv();
                        long launchts = agnes.getLaunch_ts();
                        long elpsts = agnes.getElps_ts();
                        // start timestamp of the current send interval section
                        long section = (SystemClock.elapsedRealtime() - elpsts) / sendItv;
                        // Example: sendItv 60000 and 150000 ms since elps_ts give section 2, so
                        // secsts is launch_ts plus 120000. Batch files stamped before that value
                        // belong to an interval that has already closed.
                        long secsts = launchts + (sendItv * section);
                        for (File file : fileArray) {
                            String filename = file.getName();
                            // Names ending in temp are skipped, and a name shorter than four
                            // characters makes substring throw, which ends the scan. While
                            // canSendHigh is false, every file is passed over.
                            if (!filename.substring(filename.length() - 4, filename.length()).equals("temp") && agnes.canSendHigh()) {
                                TrackerLog.log(MessageProcessor.TAG, "", "ProcItvTr,file:" + filename + ",cur section:" + secsts);
                                // File names have the form type_priority_ext_timestamp, plus a
                                // fifth part that is read as the file id when a batch is re-saved
                                // in compressed form.
                                String[] splits = filename.split("_");
                                MsgType msgtype = MsgType.valueOf(splits[0]);
                                int pri = Integer.parseInt(splits[1]);
                                int ext = Integer.parseInt(splits[2]);
                                long tsinfo = Long.parseLong(splits[3]);
                                // Priorities 0, 1 and 2 use the high, medium and low send checks
                                // in turn; a file with any other priority is never ready.
                                boolean netReady = (agnes.canSendHigh() && pri == 0) || (agnes.canSendMedium() && pri == 1) || (agnes.canSendLow() && pri == 2);
                                if (netReady) {
                                    if (msgtype == MsgType.Batch) {
                                        // Batches stamped inside the current, still open interval
                                        // are left for a later scan and cost no pause.
                                        if (tsinfo < secsts) {
                                            String fileItvPath = itvpath + "/" + filename;
                                            FileInputStream fio = new FileInputStream(fileItvPath);
                                            BatchRequestProto.BatchRequest head;
                                            try {
                                                // On a parse failure the stream is closed and the
                                                // exception rethrown, so the outer catch ends the
                                                // scan at this file.
                                                head = BatchRequestProto.BatchRequest.parseFrom(fio);
                                            } catch (Exception e) {
                                                fio.close();
                                                throw e;
                                            }
                                            com.letv.tracker2.msg.sbean.Batch batchMsg = new com.letv.tracker2.msg.sbean.Batch(ext, head);
                                            boolean sendRet = false;
                                            try {
                                                sendRet = batchMsg.sendToServer(pri);
                                            } catch (Exception e) {
                                                TrackerLog.error(MessageProcessor.TAG, "", "ProcItvTr hdlmsg err,msg:" + fileItvPath, e);
                                            } finally {
                                                fio.close();
                                            }
                                            // A delivered file is deleted. When the send fails and
                                            // compressed bytes are available, the batch is
                                            // rewritten as a CmpsBatch file with the same
                                            // priority, ext and timestamp, and the original is
                                            // removed, so a later scan sends the compressed form.
                                            if (sendRet) {
                                                file.delete();
                                            } else if (batchMsg.getBzipmsg() != null) {
                                                try {
                                                    int fileid = Integer.parseInt(splits[4]);
                                                    String fname = MessageUtil.getSaveFileName(itvpath + "/" + MsgType.CmpsBatch + "_" + pri + "_" + ext + "_" + tsinfo, fileid);
                                                    batchMsg.saveToLocal(fname);
                                                    file.delete();
                                                } catch (Exception e2) {
                                                    TrackerLog.error(MessageProcessor.TAG, "", "save cmpsbatch file err", e2);
                                                }
                                            }
                                            if (agnes.getHwtype() == HwType.TV_LETV) {
                                                MessageProcessor.this.sleepMillion(100L);
                                            } else {
                                                MessageProcessor.this.sleepMillion(1000L);
                                            }
                                        }
                                    } else if (msgtype == MsgType.CmpsBatch) {
                                        // CmpsBatch files hold raw compressed bytes, read whole
                                        // and sent as they are, with no interval check; a failed
                                        // send leaves the file for the next scan.
                                        String fileItvPath2 = itvpath + "/" + filename;
                                        FileInputStream fio2 = null;
                                        try {
                                            File f = new File(fileItvPath2);
                                            fio2 = new FileInputStream(fileItvPath2);
                                            byte[] arr = new byte[(int) f.length()];
                                            fio2.read(arr);
                                            com.letv.tracker2.msg.sbean.Batch batchMsg2 = new com.letv.tracker2.msg.sbean.Batch(ext, arr);
                                            if (batchMsg2.sendToServer(pri)) {
                                                file.delete();
                                            }
                                        } catch (Exception e3) {
                                            TrackerLog.error(MessageProcessor.TAG, "", "ProcItr hdlmsg err,msg:" + fileItvPath2, e3);
                                        } finally {
                                            if (fio2 != null) {
                                                fio2.close();
                                            }
                                        }
                                        if (agnes.getHwtype() == HwType.TV_LETV) {
                                            MessageProcessor.this.sleepMillion(100L);
                                        } else {
                                            MessageProcessor.this.sleepMillion(1000L);
                                        }
                                    } else {
                                        // Other message types in this folder are ignored here and
                                        // cost no pause.
                                        continue;
                                    }
                                } else {
                                    TrackerLog.log(MessageProcessor.TAG, "", "ProcItvTr,network not ready");
                                    // The first file whose priority channel is closed stops the
                                    // whole scan; the files after it wait for the next interval.
                                    break;
                                }
                            }
                        }
                    } catch (Exception e4) {
                        TrackerLog.error(MessageProcessor.TAG, "", "ProcItvTr, sendItvMsg fail", e4);
                    }
                    try {
                        // Rescheduling runs even when the scan failed, which keeps the cycle
                        // alive. The interval is read again here rather than reused from the scan.
                        long sendItv2 = Agnes.getSendItv();
                        Message m = ProcItvTr.this.mhandler.obtainMessage(0, MsgOpr.SENDITVMSG.ordinal(), 0, null);
                        ProcItvTr.this.mhandler.sendMessageDelayed(m, sendItv2);
                    } catch (Exception e5) {
                        TrackerLog.error(MessageProcessor.TAG, "", "ProcItvTr, resendItvMsg fail", e5);
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Runs cache work on one thread, so cached-file replay and folder migration never overlap.
     * Exceptions are logged per message and the looper keeps running.
     */
    private class ProcCacheTr extends Thread {
        public Handler mhandler;

        @Override
        public void run() {
            Looper.prepare();
            this.mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    try {
                        super.handleMessage(msg);
                        MsgOpr opr = MsgOpr.values()[msg.arg1];
                        if (opr.equals(MsgOpr.SENDCACHE)) {
                            // SENDCACHE allows up to the sum of all three queue sizes per pass.
                            // SENDCACHE_MC, which dealMsg requests after each successful live
                            // send, allows only the low queue size.
                            MessageProcessor.this.procCached(false);
                        } else if (opr.equals(MsgOpr.MVCACHEFLD)) {
                            MessageProcessor.this.procOgnFlds();
                        } else if (opr.equals(MsgOpr.SENDCACHE_MC)) {
                            MessageProcessor.this.procCached(true);
                        } else {
                            TrackerLog.log(MessageProcessor.TAG, "", "ProcCacheTr,opr err:" + opr);
                        }
                    } catch (Exception e) {
                        TrackerLog.error(MessageProcessor.TAG, "", "ProcCacheTr,sendCacheMsg fail", e);
                    }
                }
            };
            Looper.loop();
        }
    }

    /**
     * Takes the overflow that procMsg diverts and writes each message to the cache through dealMsg
     * without attempting a send.
     */
    private class SaveMsgThread extends Thread {
        public Handler mhandler;

        @Override
        public void run() {
            Looper.prepare();
            this.mhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    MessageProcessor.this.dealMsg(msg, true);
                }
            };
            Looper.loop();
        }
    }

    /**
     * Turns a Handler message into a send bean: what picks the type, obj must be the matching
     * request proto, and addAgnesFields adds common fields before the bean is wrapped with the
     * config's ext. A null result, a null obj for Heartbeat or Environment, or a type without a
     * case leaves sbean null, and the message is dropped.
     */
    private void dealMsg(Message msg, boolean toCache) {
        Agnes agnes = Agnes.getInstance();
        Configuration cfgInfo = agnes.getConfig();
        Environment env = agnes.getEnv();
        int ext = cfgInfo.getExt();
        com.letv.tracker2.msg.sbean.Message sbean = null;
        int msgcode = msg.what;
        MsgType msgtype = MsgType.values()[msgcode];
        switch (msgtype) {
            case App:
                AppRequestProto.AppRequest appMsg = (AppRequestProto.AppRequest) msg.obj;
                AppRequestProto.AppRequest request = RequestBuilder.addAgnesFields(appMsg, false);
                if (request != null) {
                    sbean = new com.letv.tracker2.msg.sbean.App(ext, request);
                    break;
                }
                break;
            case Event:
                EventRequestProto.EventRequest eventMsg = (EventRequestProto.EventRequest) msg.obj;
                EventRequestProto.EventRequest request2 = RequestBuilder.addAgnesFields(eventMsg, false);
                if (request2 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.Event(ext, request2);
                    break;
                }
                break;
            case Widget:
                WidgetRequestProto.WidgetRequest widgetMsg = (WidgetRequestProto.WidgetRequest) msg.obj;
                WidgetRequestProto.WidgetRequest request3 = RequestBuilder.addAgnesFields(widgetMsg, false);
                if (request3 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.Widget(ext, request3);
                    break;
                }
                break;
            case MusicPlay:
                MusicPlayRequestProto.MusicPlayRequest musicmsg = (MusicPlayRequestProto.MusicPlayRequest) msg.obj;
                MusicPlayRequestProto.MusicPlayRequest request4 = RequestBuilder.addAgnesFields(musicmsg, false);
                if (request4 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.MusicPlay(ext, request4);
                    break;
                }
                break;
            case VideoPlay:
                PlayRequestProto.PlayRequest playmsg = (PlayRequestProto.PlayRequest) msg.obj;
                PlayRequestProto.PlayRequest request5 = RequestBuilder.addAgnesFields(playmsg, false);
                if (request5 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.VideoPlay(ext, request5);
                    break;
                }
                break;
            case Batch:
                BatchRequestProto.BatchRequest request6 = (BatchRequestProto.BatchRequest) msg.obj;
                // Each event inside the batch gets the common fields in place, by index, before
                // the batch-level properties are appended.
                BatchRequestProto.BatchRequest.Builder bldr = request6.toBuilder();
                int count = bldr.getEventsCount();
                for (int i = 0; i < count; i++) {
                    bldr.setEvents(i, RequestBuilder.addAgnesFields(bldr.getEvents(i), false));
                }
                Map<String, String> IMEIS = RequestBuilder.getIMEIs();
                // A missing imei_0 becomes an empty string, since generated protobuf string
                // setters reject null.
                String jnfj = IMEIS.get("imei_0");
                if (jnfj == null) {
                    jnfj = "";
                }
                bldr.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_jnfj").setValue(jnfj));
                bldr.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_fuuid").setValue(IMEIS.get("fuuid")));
                bldr.addProps(CommonMsgProto.CommonMsg.Property.newBuilder().setKey("agnes_uuid").setValue(IMEIS.get("uuid")));
                BatchRequestProto.BatchRequest batch = bldr.build();
                if (batch != null) {
                    sbean = new com.letv.tracker2.msg.sbean.Batch(ext, batch);
                    break;
                }
                break;
            case ItvEvent:
                EventRequestProto.EventRequest eventMsg2 = (EventRequestProto.EventRequest) msg.obj;
                EventRequestProto.EventRequest request8 = RequestBuilder.addAgnesFields(eventMsg2, false);
                if (request8 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.ItvEvent(ext, request8);
                    break;
                }
                break;
            case Heartbeat:
                if (msg.obj != null) {
                    sbean = new com.letv.tracker2.msg.sbean.Heartbeat(ext, (HeartbeatRequestProto.HeartbeatRequest) msg.obj);
                }
                break;
            case Environment:
                EnvironmentRequestProto.EnvironmentRequest envMsg = (EnvironmentRequestProto.EnvironmentRequest) msg.obj;
                if (envMsg != null) {
                    sbean = new com.letv.tracker2.msg.sbean.Environment(ext, envMsg);
                    break;
                }
                break;
            case EvtMsg:
                EvtMsgRequestProto.EvtMsgRequest evtmsgmsg = (EvtMsgRequestProto.EvtMsgRequest) msg.obj;
                String evttype = "";
                for (CommonMsgProto.CommonMsg.Property property : evtmsgmsg.getAgnes().getFieldList()) {
                    if (property.getKey().equals("event_type")) {
                        evttype = property.getValue();
                        break;
                    }
                }
                // EvtMsg and PlayMsg use the overload that takes the message type instead of the
                // boolean flag.
                EvtMsgRequestProto.EvtMsgRequest request9 = RequestBuilder.addAgnesFields(evtmsgmsg, MsgType.EvtMsg);
                if (request9 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.EvtMsg(ext, request9);
                    break;
                }
                break;
            case PlayMsg:
                EvtMsgRequestProto.EvtMsgRequest playermsg = (EvtMsgRequestProto.EvtMsgRequest) msg.obj;
                EvtMsgRequestProto.EvtMsgRequest request10 = RequestBuilder.addAgnesFields(playermsg, MsgType.PlayMsg);
                if (request10 != null) {
                    sbean = new com.letv.tracker2.msg.sbean.PlayMsg(ext, request10);
                    break;
                }
                break;
            default:
                TrackerLog.log(TAG, "", "msgtype err:" + msgtype);
                break;
        }
        if (sbean != null) {
            // Cache path: the bean is written at priority 1 and then paced, with no network
            // checks.
            if (toCache) {
                sbean.saveToLocal(1);
                if (agnes.getHwtype() == HwType.TV_LETV) {
                    sleepMillion(100L);
                } else {
                    sleepMillion(1000L);
                }
            } else {
                TrackerLog.log(TAG, "", "dealMsg@" + Integer.toHexString(sbean.hashCode()) + ",pri:1,sendCond:" + env.getSendCond());
                boolean sendResult = false;
                try {
                    // Only the medium check decides here. When it fails, only ItvEvent beans are
                    // still sent; the results of the high and low checks are not used.
                    agnes.canSendHigh();
                    boolean canSend = agnes.canSendMedium();
                    if (!canSend) {
                        agnes.canSendLow();
                        canSend = sbean.getClass() == com.letv.tracker2.msg.sbean.ItvEvent.class;
                    }
                    if (canSend) {
                        // Live messages always go out at priority 1, whatever their type.
                        sendResult = sbean.sendToServer(1);
                    }
                } catch (TrackerServerException e) {
                    TrackerLog.error(TAG, "", "sendfail putinque:" + sbean, e);
                } catch (TrackerException e2) {
                    TrackerLog.error(TAG, "", "sendfail save:" + sbean, e2);
                } catch (Throwable e3) {
                    TrackerLog.error(TAG, "", "Unknown Exception", e3);
                }
                // A failed or skipped send is saved for later replay. A successful send requests a
                // small cache pass, limited to the low queue size, so the backlog drains while the
                // network works.
                if (!sendResult) {
                    sbean.saveToLocal(1);
                } else {
                    procMsg(MsgOpr.SENDCACHE_MC, 0, null);
                }
                // The pause follows every built bean, whether it was sent or cached, so the
                // calling thread handles at most one message per pause.
                if (agnes.getHwtype() == HwType.TV_LETV) {
                    sleepMillion(100L);
                } else {
                    sleepMillion(1000L);
                }
            }
        }
    }

    /**
     * Sleeps for the given number of milliseconds; zero or a negative value means no pause. An
     * interrupt ends the pause early and is only logged.
     */
    private void sleepMillion(long ms) {
        if (ms > 0) {
            try {
                Thread.sleep(ms);
            } catch (InterruptedException e) {
                TrackerLog.error(TAG, "", SLEEP_FAILED, e);
            }
        }
    }

    /**
     * Routes each operation to the thread that handles it, with type as the MsgType ordinal and
     * the ordinal of opr in arg1. Any exception, such as one from a null msg under SENDMSG or from
     * a handler not yet created, is logged and the request is lost.
     */
    public void procMsg(MsgOpr opr, int type, RptMsg msg) {
        try {
            switch (opr) {
                case SENDMSG:
                    // On TV_LETV, once 50 messages are waiting on the send thread, each new one is
                    // built and sent to the save thread, which caches it instead of queuing it for
                    // sending. Example: with 50 pending, message 51 is cached.
                    if (Agnes.getInstance().getHwtype() == HwType.TV_LETV && this.sndmsgtr.msgSize.get() >= 50) {
                        this.saveMsgThread.mhandler.obtainMessage(type, opr.ordinal(), 0, msg.bldMsg()).sendToTarget();
                        TrackerLog.log("", TAG, "procMsg save msg!");
                        return;
                    }
                    Message m = this.sndmsgtr.mhandler.obtainMessage(type, opr.ordinal(), 0, msg.bldMsg());
                    // The count is raised on every hardware type, but only TV_LETV reads it or
                    // lowers it.
                    this.sndmsgtr.msgSize.incrementAndGet();
                    m.sendToTarget();
                    return;
                case SENDCACHE:
                case MVCACHEFLD:
                case SENDCACHE_MC:
                    this.procCachetr.mhandler.obtainMessage(0, opr.ordinal(), 0, null).sendToTarget();
                    return;
                case SENDITVMSG:
                    // The message is delayed by one send interval. snditvtr is null when the
                    // interval is not positive, and the resulting exception is logged.
                    long d = Agnes.getSendItv();
                    Message m2 = this.snditvtr.mhandler.obtainMessage(0, opr.ordinal(), 0, null);
                    this.snditvtr.mhandler.sendMessageDelayed(m2, d);
                    return;
                case INITENV:
                    this.sndenvtr.mhandler.obtainMessage(0, opr.ordinal(), 0, null).sendToTarget();
                    return;
                // Other operations, such as ADDDEBUGINFO, are ignored here; SendMsgTr posts that
                // one straight to the env thread.
                default:
                    return;
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "procMsg err.", e);
        }
    }

    /**
     * Migrates the Unsent and Sent folders under the message path: it first deletes TrackerLog.log
     * there, then re-saves the records of both folders as current cache files and deletes the
     * folders.
     */
    private void procOgnFlds() {
        String logpath = MessageUtil.getMsgPath() + "/TrackerLog.log";
        File file = new File(logpath);
        if (file.exists()) {
            TrackerLog.log(TAG, "", "procOgnFlds del file:" + logpath);
            file.delete();
        }
        String path = MessageUtil.getMsgPath() + "/Unsent";
        TrackerLog.log(TAG, "", "procOgnFlds move folder:" + path);
        procCachedDir(path);
        String path2 = MessageUtil.getMsgPath() + "/Sent";
        TrackerLog.log(TAG, "", "procOgnFlds move folder:" + path2);
        procCachedDir(path2);
    }

    /**
     * Walks a folder depth first. Files whose names contain Requests.log or Last.log are replayed
     * through procFile, every file is deleted afterwards whether replayed or not, and the folder
     * itself is deleted last. A missing folder makes listFiles return null and nothing happens; an
     * exception stops the walk of the folder where it happened.
     */
    private void procCachedDir(String path) {
        try {
            File file = new File(path);
            File[] files = file.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.isDirectory()) {
                        procCachedDir(f.getAbsolutePath());
                    } else {
                        String fpath = f.getAbsolutePath();
                        String fname = f.getName();
                        if (fname.indexOf("Requests.log") >= 0 || fname.indexOf("Last.log") >= 0) {
                            procFile(fpath);
                        }
                        f.delete();
                    }
                }
                TrackerLog.log(TAG, "", "procCached_0:del folder:" + path);
                file.delete();
            }
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "procCached_0 error", e);
        } catch (Throwable th) {
            TrackerLog.error(TAG, "", "procCached_0 error", th);
        }
    }

    /**
     * Reads one log file of length-prefixed records and re-saves each record as a current cache
     * file, with the message type, priority and ext taken from the file's path.
     */
    private void procFile(String path) {
        // path segment 6 names the message type, segments 7 and 8 hold priority and ext
        String[] splits = path.split("/");
        TrackerLog.log(TAG, "", "procFile:" + path + ",msgtype:" + splits[6]);
        // Example: AppRequest becomes App, and PlayRequest becomes Play and then VideoPlay to
        // match the enum name. A name with no matching constant throws before the try below, so
        // the caller's catch handles it.
        String mtype = splits[6].replaceFirst("Request", "");
        if (mtype.equals("Play")) {
            mtype = "Video" + mtype;
        }
        MsgType msgtype = MsgType.valueOf(mtype);
        InputStream fis = null;
        try {
            try {
                fis = new FileInputStream(path);
                while (true) {
                    // Each record is a size read by MessageUtil.readInt followed by that many
                    // bytes; the loop runs while the stream reports bytes available.
                    if (fis.available() <= 0) {
                        break;
                    }
                    int msgsize = MessageUtil.readInt(fis);
                    byte[] rawdata = new byte[msgsize];
                    int bytereaded = fis.read(rawdata);
                    // A result of -1 means the end of the stream. The record is skipped, and the
                    // next availability check ends the loop.
                    if (bytereaded <= -1) {
                        TrackerLog.error(TAG, "", "procFile read msg err");
                        continue;
                    }
                    // Only these six types are re-saved; records of any other type are read and
                    // dropped.
                    switch (msgtype) {
                        case App:
                            int priority = Integer.parseInt(splits[7]);
                            int ext = Integer.parseInt(splits[8]);
                            AppRequestProto.AppRequest appMsg = AppRequestProto.AppRequest.parseFrom(rawdata);
                            com.letv.tracker2.msg.sbean.App sbean = new com.letv.tracker2.msg.sbean.App(ext, appMsg);
                            sbean.saveToLocal(priority);
                            break;
                        case Event:
                            int priority2 = Integer.parseInt(splits[7]);
                            int ext2 = Integer.parseInt(splits[8]);
                            EventRequestProto.EventRequest eventMsg = EventRequestProto.EventRequest.parseFrom(rawdata);
                            com.letv.tracker2.msg.sbean.Event sbean2 = new com.letv.tracker2.msg.sbean.Event(ext2, eventMsg);
                            sbean2.saveToLocal(priority2);
                            break;
                        case Widget:
                            int priority3 = Integer.parseInt(splits[7]);
                            int ext3 = Integer.parseInt(splits[8]);
                            WidgetRequestProto.WidgetRequest widgetMsg = WidgetRequestProto.WidgetRequest.parseFrom(rawdata);
                            com.letv.tracker2.msg.sbean.Widget sbean3 = new com.letv.tracker2.msg.sbean.Widget(ext3, widgetMsg);
                            sbean3.saveToLocal(priority3);
                            break;
                        case MusicPlay:
                            int priority4 = Integer.parseInt(splits[7]);
                            int ext4 = Integer.parseInt(splits[8]);
                            MusicPlayRequestProto.MusicPlayRequest musicmsg = MusicPlayRequestProto.MusicPlayRequest.parseFrom(rawdata);
                            com.letv.tracker2.msg.sbean.MusicPlay sbean4 = new com.letv.tracker2.msg.sbean.MusicPlay(ext4, musicmsg);
                            sbean4.saveToLocal(priority4);
                            break;
                        case VideoPlay:
                            int priority5 = Integer.parseInt(splits[7]);
                            int ext5 = Integer.parseInt(splits[8]);
                            PlayRequestProto.PlayRequest playermsg = PlayRequestProto.PlayRequest.parseFrom(rawdata);
                            com.letv.tracker2.msg.sbean.VideoPlay sbean5 = new com.letv.tracker2.msg.sbean.VideoPlay(ext5, playermsg);
                            sbean5.saveToLocal(priority5);
                            break;
                        case Environment:
                            EnvironmentRequestProto.EnvironmentRequest envmsg = EnvironmentRequestProto.EnvironmentRequest.parseFrom(rawdata);
                            // Environment records are re-saved with ext 2 and priority 0, whatever
                            // the path says.
                            com.letv.tracker2.msg.sbean.Environment sbean6 = new com.letv.tracker2.msg.sbean.Environment(2, envmsg);
                            sbean6.saveToLocal(0);
                            break;
                        default:
                            break;
                    }
                }
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "close file err:" + path, ex);
                    }
                }
            } catch (Exception ex2) {
                // A parse or read error stops this file. Its remaining records are lost, because
                // procCachedDir deletes the file once this returns.
                TrackerLog.error(TAG, "", "read file err:" + path, ex2);
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ex3) {
                        TrackerLog.error(TAG, "", "close file err:" + path, ex3);
                    }
                }
            }
        } catch (Throwable th) {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ex4) {
                    TrackerLog.error(TAG, "", "close file err:" + path, ex4);
                }
            }
            // Anything the inner handlers do not catch, such as an Error, closes the stream and
            // then propagates to the caller.
            throw th;
        }
    }

    /**
     * Example: queue sizes high 10, medium 20 and low 30 give a limit of 60 files for a full pass
     * and 30 when mediumCare is set.
     */
    private void procCached(boolean mediumCare) {
        Configuration configInfo = Agnes.getInstance().getConfig();
        int maxcan = mediumCare ? configInfo.getLowQueueNum() : configInfo.getHighQueueNum() + configInfo.getMediumQueueNum() + configInfo.getLowQueueNum();
        procCached(maxcan);
    }

    /**
     * Replays files from the cache's unsent folder in listing order, at most maxcan non-temp files
     * per pass. A file is sent only when the channel for its priority is open and is deleted only
     * after a successful send; a closed channel or a false result keeps the file and moves on.
     */
    private void procCached(int maxcan) {
        Agnes agnes = null;
        String localPathU = null;
        File[] files;
        try {
            agnes = Agnes.getInstance();
            // If building the path or listing the folder fails, files becomes null and the pass
            // does nothing.
            localPathU = MessageUtil.getCachePath() + "/unsent/";
            files = new File(localPathU).listFiles();
        } catch (Exception e) {
            TrackerLog.error(TAG, "", "procCached get filelist error", e);
            files = null;
        } catch (Throwable th) {
            TrackerLog.error(TAG, "", "procCached get filelist error", th);
            files = null;
        }
        if (files != null) {
            long readcnt = 0;
            String fileName = "";
            FileInputStream fis = null;
            com.letv.tracker2.msg.sbean.Message sbean = null;
            for (File file : files) {
                try {
                    fileName = file.getName();
                    // Temp files neither count toward the limit nor get sent, but each still costs
                    // a pause at the bottom of the loop.
                    if (!fileName.substring(fileName.length() - 4, fileName.length()).equals("temp")) {
                        readcnt++;
                        // Example: with maxcan 30, the 31st non-temp file ends the pass and stays,
                        // with any later files, for the next trigger.
                        if (readcnt > maxcan) {
                            // fis still refers to the previous file's stream, already closed
                            // below; closing a FileInputStream again has no effect.
                            if (fis != null) {
                                try {
                                    fis.close();
                                } catch (Exception ex) {
                                    TrackerLog.error(TAG, "", "close file err:" + fileName, ex);
                                }
                            }
                            return;
                        }
                        // Cache file names have the form type_priority_ext, and any further parts
                        // are ignored.
                        String[] spt = fileName.split("_");
                        MsgType msgType = MsgType.valueOf(spt[0]);
                        int pri = Integer.parseInt(spt[1]);
                        sbean = null;
                        int ext = Integer.parseInt(spt[2]);
                        fileName = localPathU + fileName;
                        fis = new FileInputStream(fileName);
                        switch (msgType) {
                            case App:
                                AppRequestProto.AppRequest appMsg = AppRequestProto.AppRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.App(ext, appMsg);
                                break;
                            case Event:
                                EventRequestProto.EventRequest eventMsg = EventRequestProto.EventRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.Event(ext, eventMsg);
                                break;
                            case Widget:
                                WidgetRequestProto.WidgetRequest widgetMsg = WidgetRequestProto.WidgetRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.Widget(ext, widgetMsg);
                                break;
                            case MusicPlay:
                                MusicPlayRequestProto.MusicPlayRequest musicmsg = MusicPlayRequestProto.MusicPlayRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.MusicPlay(ext, musicmsg);
                                break;
                            case VideoPlay:
                                PlayRequestProto.PlayRequest playermsg = PlayRequestProto.PlayRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.VideoPlay(ext, playermsg);
                                break;
                            case Batch:
                                BatchRequestProto.BatchRequest bmsg = BatchRequestProto.BatchRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.Batch(ext, bmsg);
                                break;
                            // CmpsBatch files are read whole as compressed bytes instead of being
                            // parsed.
                            case CmpsBatch:
                                File f = new File(fileName);
                                byte[] fileDate = new byte[(int) f.length()];
                                fis.read(fileDate);
                                sbean = new com.letv.tracker2.msg.sbean.Batch(ext, fileDate);
                                break;
                            case Environment:
                                EnvironmentRequestProto.EnvironmentRequest envmsg = EnvironmentRequestProto.EnvironmentRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.Environment(ext, envmsg);
                                break;
                            case EvtMsg:
                                EvtMsgRequestProto.EvtMsgRequest evtmsgmsg = EvtMsgRequestProto.EvtMsgRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.EvtMsg(ext, evtmsgmsg);
                                break;
                            case PlayMsg:
                                EvtMsgRequestProto.EvtMsgRequest playermsg2 = EvtMsgRequestProto.EvtMsgRequest.parseFrom(fis);
                                sbean = new com.letv.tracker2.msg.sbean.PlayMsg(ext, playermsg2);
                                break;
                            default:
                                sbean = null;
                                break;
                        }
                        // Priorities 0, 1 and 2 need the high, medium and low channel in turn;
                        // other priorities and types without a case are never sent, and their
                        // files stay.
                        boolean sendResult = ((agnes.canSendHigh() && pri == 0) || ((agnes.canSendMedium() && pri == 1) || (agnes.canSendLow() && pri == 2))) && sbean != null ? sbean.sendToServer(pri) : false;
                        if (sendResult) {
                            file.delete();
                            TrackerLog.log(TAG, "", "procCached:" + fileName + " send success");
                        }
                    }
                } catch (TrackerServerException e) {
                    TrackerLog.error(TAG, "", "procCachedSend cached msg failed : ,read err," + sbean, e);
                    if (fis != null) {
                        try {
                            fis.close();
                            return;
                        } catch (Exception ex2) {
                            TrackerLog.error(TAG, "", "close file err:" + fileName, ex2);
                            return;
                        }
                    }
                    return;
                } catch (TrackerException e2) {
                    TrackerLog.error(TAG, "", "procCachedSend cached msg failed : ,tracker err," + sbean, e2);
                    if (fis != null) {
                        try {
                            fis.close();
                            return;
                        } catch (Exception ex3) {
                            TrackerLog.error(TAG, "", "close file err:" + fileName, ex3);
                            return;
                        }
                    }
                    return;
                } catch (Exception e3) {
                    TrackerLog.error(TAG, "", "procCachedSend cached msg failed : ,exception," + sbean, e3);
                    file.delete();
                    TrackerLog.error(TAG, "", "procCached delete:" + fileName);
                    if (fis != null) {
                        try {
                            fis.close();
                            return;
                        } catch (Exception ex4) {
                            TrackerLog.error(TAG, "", "close file err:" + fileName, ex4);
                            return;
                        }
                    }
                    return;
                } catch (Throwable th) {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (Exception ex5) {
                            TrackerLog.error(TAG, "", "close file err:" + fileName, ex5);
                        }
                    }
                    throw th;
                }
                // Closes this file's stream. The reference is kept, which is why the limit check
                // above may close it a second time.
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (Exception ex) {
                        TrackerLog.error(TAG, "", "close file err:" + fileName, ex);
                    }
                }
                // Paces replay after every listed entry, including temp files and entries that
                // were not sent.
                if (agnes.getHwtype() == HwType.TV_LETV) {
                    sleepMillion(100L);
                } else {
                    sleepMillion(1000L);
                }
            }
        }
    }
}
