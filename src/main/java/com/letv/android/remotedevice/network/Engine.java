/*
 * Manages the single TCP connection to a remote device and the threads that work with it. The host
 * comes from initURL and the port from Constants. startHartService connects if needed, then starts
 * a receive thread, a check thread and the SendUtils listener. stopHartService stops them, drops
 * the references and closes the socket, so a later start builds fresh ones. Socket open, close and
 * restart are synchronized on the Engine instance.
 */
package com.letv.android.remotedevice.network;

import android.content.Context;

import com.letv.android.remotedevice.dataSend.SendUtils;
import com.letv.android.remotedevice.socketThread.CheckThread;
import com.letv.android.remotedevice.socketThread.TCPReceiveThread;
import com.letv.android.remotedevice.tools.LetvLog;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class Engine {

    private static Engine instance = new Engine();
    public Context context;
    private Socket TCPsocket;
    private TCPReceiveThread tcpReceiveThread = null;
    private CheckThread checkThread = null;
    private long seq = 0;
    private Integer lock = 0;
    public String initURL = "";
    public String deviceId = "";

    public static synchronized Engine getInstance() {
        if (instance == null) {
            instance = new Engine();
        }
        return instance;
    }

    //check thread
    public boolean checkThreadIsRunning() {
        if (checkThread == null) {
            return false;
        }
        return checkThread.threadFlag;
    }

    /**
     * The field is cleared only when close returns normally.
     */
    public synchronized void closeTCPSocket() {
        if (TCPsocket != null) {
            try {
                TCPsocket.close();
                TCPsocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns increasing decimal strings starting at "1", so successive calls give "1", "2", "3".
     * The increment runs under the lock, so two threads never get the same value.
     */
    public String createSeq() {
        synchronized (lock) {
            seq++;
            return new StringBuilder(String.valueOf(seq)).toString();
        }
    }

    /**
     * Returns a Constants.ERRORTYPE code. A null initURL gives OTHER_ERROR. An already open socket
     * gives NET_ERROR and is left untouched. Otherwise the method connects with the 10-second
     * timeout and reports SUCCESS, TIME_OUT for IllegalArgumentException, NET_ERROR for
     * IOException, or OTHER_ERROR for anything else.
     */
    public synchronized int initTCPSocket() {
        int REQUEST_RESULT_CODE = Constants.ERRORTYPE.BASE_TYPE;
        if (initURL == null) {
            LetvLog.e("TAG", "initTCPSocket initURL =" + initURL);
            REQUEST_RESULT_CODE = Constants.ERRORTYPE.OTHER_ERROR;
            return REQUEST_RESULT_CODE;
        } else {
            if (TCPsocket == null) {
                TCPsocket = new Socket();
                LetvLog.e("TAG", "initTCPSocket initURL =" + initURL);
                InetSocketAddress isa = new InetSocketAddress(initURL, Constants.serviceTCPPort);
                try {
                    TCPsocket.connect(isa, Constants.SOCKET_TIME_OUT);
                    REQUEST_RESULT_CODE = Constants.ERRORTYPE.SUCCESS;
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    REQUEST_RESULT_CODE = Constants.ERRORTYPE.TIME_OUT;
                } catch (IOException e) {
                    e.printStackTrace();
                    REQUEST_RESULT_CODE = Constants.ERRORTYPE.NET_ERROR;
                } catch (Exception e) {
                    e.printStackTrace();
                    REQUEST_RESULT_CODE = Constants.ERRORTYPE.OTHER_ERROR;
                }
                // On any failure the half-built socket is closed and cleared, so the next call
                // tries again instead of taking the non-null branch.
                if (REQUEST_RESULT_CODE != Constants.ERRORTYPE.SUCCESS) {
                    closeTCPSocket();
                }
            } else {
                LetvLog.e("TAG", "initTCPSocket\u65b9\u6cd5\u4e2d   TCPsocket != null");
                REQUEST_RESULT_CODE = Constants.ERRORTYPE.NET_ERROR;
            }
        }
        LetvLog.e("TAG", "initTCPSocket result =" + REQUEST_RESULT_CODE);
        return REQUEST_RESULT_CODE;
    }

    /**
     * Does nothing when no socket exists. Otherwise it closes the socket and reconnects,
     * discarding the result code; if close throws, no reconnect is tried.
     */
    public synchronized void restartTCPSocket() {
        if (TCPsocket != null) {
            try {
                TCPsocket.close();
                TCPsocket = null;
                initTCPSocket();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when a socket was already open or has just connected. Each thread is created
     * only while its field is null, so repeated calls start no duplicates, but the SendUtils
     * listener is started on every successful call. The context argument goes to the receive
     * thread, not to the context field.
     */
    public boolean startHartService(Context context) {
        int initTCPSocketResult = Constants.ERRORTYPE.SUCCESS;

        if (TCPsocket == null) {
            initTCPSocketResult = initTCPSocket();
        }

        if (initTCPSocketResult == Constants.ERRORTYPE.SUCCESS) {

            if (tcpReceiveThread == null) {
                tcpReceiveThread = new TCPReceiveThread(context);
                tcpReceiveThread.start();
            }

            if (checkThread == null) {
                checkThread = new CheckThread();
                checkThread.start();
            }
            SendUtils.getInstance().startListenerThread();
        }

        return initTCPSocketResult == Constants.ERRORTYPE.SUCCESS;
    }


    public void stopHartService() {
        if (tcpReceiveThread != null) {
            tcpReceiveThread.stopTCPReceiveThread();
        }
        if (checkThread != null) {
            checkThread.stopCheckThread();
        }
        tcpReceiveThread = null;
        checkThread = null;
        closeTCPSocket();
        SendUtils.getInstance().stopBackgroundThread();
    }


    public Socket getTCPsocket() {
        return this.TCPsocket;
    }
}
