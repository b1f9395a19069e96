/*
 * Sends one tracker message over a plain TCP socket and checks the one-byte reply. The host and
 * port live in static fields shared by every subclass, so each subclass constructor can re-point
 * the host for all of them. sendMessage opens the socket and hands the output stream to the
 * subclass's doSendMessage, which writes the framed request and returns a header summary. It then
 * reads the status byte. A socket, timeout or close failure raises TrackerException, and any
 * status other than zero raises TrackerServerException carrying that summary.
 */
package com.letv.tracker2.msg.sender;

import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.Area;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.error.TrackerServerException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.UUID;

abstract class Server {

  /**
   * Read at every send; each constructor overwrites it unless reportIpSet is true.
   */
  private static String serverIp = "report.tracker.example";
  private static boolean reportIpSet = false;
  private static int serverPort = 80;
  private static final String CONN_ERROR="Error occurs when connecting server";
  private static final String RESPONSE_FAILED="Get a failed response code from server, head info is : ";
  private static final String TIMEOUT="read sever timeout";
  private static final String CLOSE_FAILED = "Error occurs when closing connection";
  
  private enum Response {
    OK, ERROR
  }

  // the report address set by the app is kept; otherwise it follows the carrier if one is set, otherwise the area
  Server() {
    Agnes.getInstance().getConfig();
    final CrOpr copr = Agnes.getInstance().getCopr();
    if (reportIpSet) {
      // keep the address given to setReportIp
    } else if (copr != null) {
      serverIp = CrOpr.getUrl(copr);
    } else {
      serverIp = Area.getUrl(Agnes.getInstance().getArea());
    }
  }

  /**
   * Only a zero byte counts as success; for example 1 or -1 both map to ERROR.
   */
  private static Response parseResCode(final int code) {
    //android 接收到的是带符号 int ，ok 为 0
    if (code == 0)
      return Response.OK;
    else
      return Response.ERROR;
  }

  /**
   * Writes the value big-endian, most significant byte first: 300 goes out as 00 00 01 2C.
   */
  protected static void writeInt(final OutputStream out, final int num)
      throws IOException {
    out.write((num >>> 24) & 0xFF);
    out.write((num >>> 16) & 0xFF);
    out.write((num >>> 8) & 0xFF);
    out.write((num >>> 0) & 0xFF);
  }

  protected byte getHardwareType() {
    return (byte)Agnes.getInstance().getHwtype().getIndex();
  }

  /**
   * Concatenates the phone UUID, the current time in milliseconds and a 32-character random hex
   * string, with no separators.
   */
  protected String getMsgid() {
    final StringBuilder builder =
        new StringBuilder(Agnes.getInstance().getEnv().getPhone().getUuid());
    builder.append(Long.toString(System.currentTimeMillis()));
    builder.append(getUUID());
    return builder.toString();
  }
  
  /**
   * Removing the dashes leaves the 32 hex digits of a random UUID.
   */
  protected synchronized String getUUID(){
	  String uuid = UUID.randomUUID().toString().replace("-", "");
	  return uuid;
  }

  protected void sendMessage() {
    Agnes.getInstance().getConfig().getExt();
    InputStream resIs = null;
    String head = null;
    OutputStream reqOs = null;
    Socket socket = null;
    Response res = null;
    try {
      String ip = serverIp;
      int port = serverPort;
      // the setting "stats.server" (host:port) points the reports at the stand-in (README); it is
      // read at each send, so a stand-in started after the tracker still gets them
      final String local = System.getProperty("stats.server");
      if (local != null) {
        // Splitting at the last colon keeps any earlier colons in the host part; a value with no
        // colon makes substring(0, -1) throw, which surfaces as CONN_ERROR.
        ip = local.substring(0, local.lastIndexOf(':'));
        port = Integer.parseInt(local.substring(local.lastIndexOf(':') + 1));
      }
      socket = new Socket(ip, port);
      // A read that waits longer than 20 seconds throws SocketTimeoutException, reported as
      // TIMEOUT.
      socket.setSoTimeout(20000);
      reqOs = socket.getOutputStream();
      resIs = socket.getInputStream();
      head = doSendMessage(reqOs);
      // the server answers with a single status byte
      final byte[] resCode = new byte[1];
      final int readBytes = resIs.read(resCode);
      // A one-byte read blocks until a byte arrives, so readBytes is 1 or -1; -1 means the server
      // closed without answering.
      res = readBytes < 0 ? Response.ERROR : parseResCode(resCode[0]);
    } catch (final SocketTimeoutException e) {
        throw new TrackerException(TIMEOUT, e);
    } catch (final Exception e) {
        throw new TrackerException(CONN_ERROR, e);
    } finally {
      // An exception thrown while closing replaces any exception already leaving the try block.
      try {
        if (reqOs != null)
          reqOs.close();
        if (resIs != null)
          resIs.close();
        if (socket != null)
          socket.close();
      } catch (final Exception e) {
          throw new TrackerException(CLOSE_FAILED, e);
      }
    }

    // The status is checked only after the streams and socket are closed, so a server rejection
    // never skips cleanup.
    if (res != Response.OK) {
        throw new TrackerServerException(RESPONSE_FAILED + head);
    }
  }

  /**
   * Implementations write the whole request to out and return a short text used only in the
   * failure message.
   */
  protected abstract String doSendMessage(OutputStream out) throws IOException;
  
  /**
   * Setting the flag stops later constructors from replacing this host with the carrier or area
   * address.
   */
  public static void setReportIp(String reportIp) {
	  serverIp = reportIp;
	  reportIpSet = true;
  }
  
  /**
   * No flag is needed because the constructor never changes the port.
   */
  public static void setReportPort(int reportPort) {
	  serverPort = reportPort;
  }
}
