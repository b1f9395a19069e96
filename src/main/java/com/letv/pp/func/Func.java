/*
 * Collects static helpers for file copying and writing, gzip compression, HTTP GET requests, asset
 * reading, process and package queries, and parsing of query-style parameter maps. The file
 * writers share one pattern: createDir prepares a sibling ".temp" file, the data is written there,
 * and renameFile then moves it onto the target name after deleting any file already there. The
 * HTTP helpers build their connections through getHttpURLConnection, which picks the proxy
 * handling and turns second-based timeouts into milliseconds, and they disconnect in finally. Most
 * helpers log failures through LogTool and return null, empty, false or zero instead of throwing,
 * and they release streams through closeSilently in finally blocks.
 */
package com.letv.pp.func;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.AssetManager;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every member is static, so callers use the class directly and share the two public non-final
 * interface-name fields below.
 */
public class Func {

    /**
     * Log tag passed to every LogTool call in this class.
     */
    private static final String TAG = "Func";
    public static final String NETWORK_IP_ADDRESS = "NETWORK_IP_ADDRESS";
    public static final String NETWORK_CARD_NAME = "NETWORK_CARD_NAME";
    /**
     * With a null delimiter, TextUtils.isEmpty is true in bytesToHexWithDelimiter, so the hex
     * pairs are joined with no separator.
     */
    public static final String DELIMITER_NULL = null;
    public static final String DELIMITER_COLON = ":";
    public static final String DELIMITER_LINE = "-";

    /**
     * These fields are public and not final, so any caller can reassign the interface names that
     * other code reads from them.
     */
    public static String WALN_MAC = "wlan0";
    public static String ETH_MAC = "eth0";

    /**
     * Suppresses the lint warning about calling toUpperCase without a Locale in the method below.
     */
    @SuppressLint("DefaultLocale")

    private static String bytesToHexWithDelimiter(byte[] bytes, String delimiter) {
        // A null array gives null rather than an empty string, while an empty array gives "".
        if (null == bytes) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // The length check places the delimiter before every byte except the first; for
            // example {0x0A, 0xFF} with ":" gives "0a" then ":ff", which is upper-cased to
            // "0A:FF".
            if (!TextUtils.isEmpty(delimiter) && sb.length() > 0) {
                sb.append(delimiter);
            }// if: have delimiter && not the first byte
            // Masking with 0xFF turns a signed byte such as -1 into 255, so toHexString gives "ff"
            // instead of "ffffffff"; values below 16 give a single letter, which the next lines
            // pad with "0".
            String hex = Integer.toHexString(bytes[i] & 0xFF);
            if (1 == hex.length()) {
                sb.append("0").append(hex);
            } else {
                sb.append(hex);
            }// if : 1 byte is 1 letter -> complement 0
        }
        return sb.toString().toUpperCase();
    }// bytesToHexWithDelimiter


    /**
     * Reports whether permissionId is granted to this app's own package; a null context, an empty
     * id or any exception from the package manager all give false.
     */
    public static boolean checkPermission(Context context, String permissionId) {
        if ((null == context) || TextUtils.isEmpty(permissionId)) {
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            return packageManager.checkPermission(permissionId, context
                    .getPackageName()) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            LogTool.e(TAG, "checkPermission. " + e.toString());
            return false;
        } // try
    }// checkPermission

    /**
     * Catches Throwable, not just IOException, so a failing close is only logged and never
     * replaces the result or exception of the finally block that calls it; a null argument is
     * ignored.
     */
    public static void closeSilently(Closeable closeable) {
        if (null != closeable) {
            try {
                closeable.close();
            } catch (Throwable t) {
                LogTool.w(TAG, "closeSilently. " + t.toString());
            } // try
        }// if
    }// closeSilently

    /**
     * Gzips the bytes of str in the platform default charset and returns them as an ISO-8859-1
     * string, which maps each byte 0..255 to one char; uncompress reverses this with
     * getBytes("ISO-8859-1") to get the same bytes back. Null or empty input gives "".
     */
    public static String compress(String str) {
        // check the string to work on
        if (null == str || str.length() == 0) {
            return "";
        } // if : nothing to do

        // initialize the streams to use
        ByteArrayOutputStream out = null;
        GZIPOutputStream gzip = null;
        try {
            // initialize the streams to use
            String outStr = "";
            out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            // compress the data
            gzip.write(str.getBytes());
            // Closing the gzip stream writes the last deflate block and the CRC and length trailer
            // into out; reading out before this would give truncated data. The later
            // closeSilently(gzip) is then a second close.
            gzip.close();

            try {
                // If this conversion throws, outStr stays "" and "" is returned.
                outStr = out.toString("ISO-8859-1");
            } catch (Exception ex) {
                LogTool.e(TAG, "compress. " + ex.toString());
            } // try

            // return the compressed data
            return outStr;
        } catch (Exception e) {
            LogTool.e(TAG, "compress. " + e.toString());
            return "";
        } finally {
            closeSilently(out);
            closeSilently(gzip);
        } // try
    }// compress


    /**
     * Existence is tested by opening the asset: AssetManager.open throws IOException for a missing
     * path, which is caught and turned into false, and the stream is closed again in finally on
     * every path.
     */
    public static boolean containAssetsFile(Context context, String assetFilePath) {
        if ((null == context) || TextUtils.isEmpty(assetFilePath)) {
            return false;
        } // if: null == context || TextUtils.isEmpty(assetFilePath)
        AssetManager am = null;
        InputStream inputStream = null;
        try {
            am = context.getAssets();
            inputStream = am.open(assetFilePath);
            if (null == inputStream) {
                return false;
            } // if: null == inputStream
        } catch (Exception e) {
            LogTool.e(TAG, "containAssetsFile. " + e.toString());
            return false;
        } finally {
            Func.closeSilently(inputStream);
        } // try

        return true;
    }// containAssetsFile


    /**
     * After a successful copy the source is renamed to from + ".test" instead of being deleted;
     * for example "/x/a.so" becomes "/x/a.so.test". Empty paths or a failed copy return false and
     * leave the source in place.
     */
    public static boolean copyAndRenameFile(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return false;
        } // if: nothing to do
        File fromFile = new File(from);
        if (copyFile(fromFile, new File(to))) {
            renameFile(fromFile, new File(from + ".test"));
            return true;
        }
        return false;
    }// copyAndRenameFile

    /**
     * Copies through toPath + ".temp" and gives the result its real name only after the read loop
     * has reached end of file, renaming over any file already at toPath. Empty paths or any
     * exception return false.
     */
    public static boolean copyFile(String fromPath, String toPath) {
        if (TextUtils.isEmpty(fromPath) || TextUtils.isEmpty(toPath)) {
            return false;
        } // if: nothing to do
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File fileTemp = new File(toPath + ".temp");
            // Makes missing parent directories and deletes a ".temp" left from an earlier run
            // before a new one is written.
            createDir(fileTemp);
            inputStream = new FileInputStream(fromPath);
            fileOutputStream = new FileOutputStream(fileTemp);

            // length first sets the buffer size and is then reused to hold the byte count of each
            // read.
            int length = 1024;
            byte[] buffer = new byte[length];
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }

            renameFile(fileTemp, new File(toPath));

            return true;
        } catch (Exception e) {
            LogTool.e(TAG, "copyFile. " + e.toString());
            return false;
        } finally {
            closeSilently(fileOutputStream);
            closeSilently(inputStream);
        } // try
    }// copyFile

    /**
     * Prepares file for a fresh write: creates its parent directories when missing, sets
     * permissions and deletes any existing file so the following FileOutputStream starts empty.
     * Returns true when the parent already existed or mkdirs succeeded. A path with no parent
     * makes getParentFile() null and this throws; every caller here does so inside a try.
     */
    private static boolean createDir(File file) {
        boolean success = false;
        if (!file.getParentFile().exists()) {
            success = file.getParentFile().mkdirs();
        } else {
            success = true;
        }// if : not exists -> create directory
        file.setReadable(true);
        file.setExecutable(true);
        file.setWritable(true);
        if (file.exists()) {
            file.delete();
        }// if : file exists -> delete
        return success;
    }// createDir

    /**
     * Sends a GET and only checks the status code; the body is never read and nothing is returned.
     * Connect and read timeouts are 10 seconds each. An empty URL gives a null connection, so the
     * next line throws and the catch logs it.
     */
    public static void dataReport(String urlString) {
        LogTool.i(TAG, "dataReport. the data report, url(%s)", urlString);
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = getHttpURLConnection(urlString, 10, 10);
            // Request properties must be set before getResponseCode, which is the call that
            // actually connects and sends the request.
            httpURLConnection.addRequestProperty("Connection", "close");
            int responseCode = httpURLConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                LogTool.w(TAG, "dataReport. abnormal response code(%s), url(%s)", responseCode,
                        urlString);
            }
        } catch (Exception e) {
            LogTool.e(TAG, "dataReport. %s, url(%s)", e.toString(), urlString);
        } finally {
            if (null != httpURLConnection) {
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable t) {
                    LogTool.e(TAG, "dataReport. " + t.toString());
                }// try
            }// if
        }// try
    }// dataReport


    /**
     * Inflates a gzip byte array in 1024-byte chunks; null gives null, a truncated stream gives
     * whatever was decoded so far, and any other IOException, such as a bad header, gives null.
     */
    public static byte[] decompressGz(byte[] data) {
        if (null == data) {
            return null;
        } else {
            ByteArrayInputStream byteArrayInputStream = null;
            GZIPInputStream gzipInputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(data);
                gzipInputStream = new GZIPInputStream(byteArrayInputStream);
                byteArrayOutputStream = new ByteArrayOutputStream();
                bufferedOutputStream = new BufferedOutputStream(byteArrayOutputStream);
                int num;
                byte[] buffer = new byte[1024];
                while ((num = gzipInputStream.read(buffer, 0, buffer.length)) != -1) {
                    bufferedOutputStream.write(buffer, 0, num);
                }// while

                // The BufferedOutputStream holds up to 8192 bytes of its own; without this flush
                // those bytes would be missing from the array returned below.
                bufferedOutputStream.flush();

                return byteArrayOutputStream.toByteArray();
            } catch (EOFException e) {
                LogTool.e(TAG, "decompressGz. " + e.toString());
                // Closing the buffered stream first flushes the bytes decoded before the stream
                // ended, so the partial result is returned instead of being lost.
                closeSilently(bufferedOutputStream);
                // the output stream is not created yet when the gzip header is truncated
                return null != byteArrayOutputStream ? byteArrayOutputStream.toByteArray() : null;
            } catch (IOException e) {
                LogTool.e(TAG, "decompressGz. " + e.toString());
                return null;
            } finally {
                closeSilently(byteArrayOutputStream);
                closeSilently(bufferedOutputStream);
                closeSilently(gzipInputStream);
                closeSilently(byteArrayInputStream);
            } // try
        }// if, else
    }// decompressGz

    /**
     * Performs a GET with no timeouts set (0 leaves the defaults) and returns only the first line
     * of the body, and only when it starts with {"errCode"; any other status, prefix or exception
     * gives null.
     */
    public static String doHttpGet(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }

        LogTool.w(TAG, "doHttpGet. url(%s)", urlString);
        HttpURLConnection httpURLConnection = null;
        InputStream inStream = null;
        BufferedReader br = null;

        try {
            httpURLConnection = getHttpURLConnection(urlString, 0, 0);

            int responseCode = httpURLConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                LogTool.w(TAG, "doHttpGet. abnormal response code(%s), url(%s)", responseCode,
                        urlString);
                return null;
            } // if : abnormal response code
            inStream = httpURLConnection.getInputStream();

            br = new BufferedReader(new InputStreamReader(inStream));
            StringBuffer temp = new StringBuffer();
            // Only one line is read. On an empty body readLine returns null and
            // StringBuffer.append(null) adds the text "null", which fails the prefix test, so the
            // method returns null.
            String line = br.readLine();
            temp.append(line);
            String responseStr = null;
            if (!temp.toString().startsWith("{\"errCode\"")) {
                return null;
            }// if: start with "{\"errCode\"" -> response ok
            responseStr = temp.toString();
            return responseStr;
        } catch (Exception e) {
            LogTool.e(TAG, "doHttpGet. %s, url(%s)", e.toString(), urlString);
            return null;
        } finally {
            closeSilently(br);
            closeSilently(inStream);
            if (null != httpURLConnection) {
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable t) {
                    LogTool.e(TAG, "doHttpGet. " + t.toString());
                }// try
            }// if
        }// try
    }// doHttpGet

    /**
     * Copies the asset named library to soFile, writing soFile + ".temp" first and renaming it
     * when the read loop ends; false means the inputs were empty or something threw.
     */
    public static boolean extractLibrary(Context context, String library, String soFile) {
        if ((null == context) || TextUtils.isEmpty(library) || TextUtils.isEmpty(soFile)) {
            return false;
        }// if: nothing to do
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            AssetManager assets = context.getAssets();
            inputStream = assets.open(library);
            if (null == inputStream) {
                return false;
            }
            File fileTemp = new File(soFile + ".temp");
            createDir(fileTemp);
            fileOutputStream = new FileOutputStream(fileTemp);

            int length = 1024;
            byte[] buffer = new byte[length];
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }

            renameFile(fileTemp, new File(soFile));

            return true;
        } catch (Exception e) {
            LogTool.e(TAG, "extractLibrary " + e.toString());
        } finally {
            closeSilently(fileOutputStream);
            closeSilently(inputStream);
        } // try
        return false;
    }// extractLibrary

    /**
     * Uses InputStream.available() on the freshly opened asset as its size; a missing asset, a
     * null context or any other exception is caught and gives 0.
     */
    public static long getAssertFileSize(Context context, String filePath) {
        InputStream is = null;
        long size = 0L;
        AssetManager am = null;
        try {
            am = context.getAssets();
            is = am.open(filePath);
            size = is.available();
        } catch (Exception e) {
            size = 0L;
            LogTool.e(TAG, "getAssertFileSize. " + e.toString());
        } finally {
            closeSilently(is);
        }
        return size;
    }// getAssertFileSize


    /**
     * Reads a whole file as text, picking the charset from a byte order mark in the first three
     * bytes; an empty path or any exception gives null.
     */
    public static String getFileContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        } // if: nothing to do
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        InputStreamReader inputStreamReader = null;
        try {
            StringBuffer buffer = new StringBuffer();
            File tmpFile = new File(path);
            fileInputStream = new FileInputStream(tmpFile);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            // mark(3) lets reset() return to the first byte after three bytes have been read for
            // the BOM check.
            bufferedInputStream.mark(3);
            byte[] btemp = new byte[3];
            // A file shorter than three bytes leaves the rest of btemp at its initial value, which
            // matches no BOM, so the stream is reset and read as UTF-8; an empty file then yields
            // "".
            bufferedInputStream.read(btemp);
            String encoding = "UTF-8";
            // A matched BOM is consumed, by the stream or by the UTF-16 decoder, so it never shows
            // up as a character in the result.
            if ((btemp[0] == (byte) 0xFF) && (btemp[1] == (byte) 0xFE)) {
                encoding = "UTF-16";
                bufferedInputStream.reset();
            } else if ((btemp[0] == (byte) 0xFE) && (btemp[1] == (byte) 0xFF)) {
                encoding = "Unicode";
                bufferedInputStream.reset();
            } else if ((btemp[0] == (byte) 0xEF) && (btemp[1] == (byte) 0xBB)
                    && (btemp[2] == (byte) 0xBF))
                encoding = "UTF-8";
            else
                bufferedInputStream.reset();

            inputStreamReader = new InputStreamReader(bufferedInputStream, encoding);
            int read = 0;
            while ((read = inputStreamReader.read()) != -1) {
                // The reader returns one UTF-16 char per call, so the buffer grows one char at a
                // time until -1 marks end of input.
                buffer.append((char)read);
            } // while
            return buffer.toString();
        } catch (Exception e) {
            LogTool.e(TAG, "getFileContent. " + e.toString());
            return null;
        } finally {
            closeSilently(inputStreamReader);
            closeSilently(bufferedInputStream);
            closeSilently(fileInputStream);
        } // try
    }// getFileContent

    /**
     * Computes the lowercase hex MD5 of the given bytes, reading them in 8192-byte chunks. Null
     * gives null, while an exception gives "" instead.
     */
    public static String getFileMD5(byte[] bytes) {
        if (null == bytes) {
            return null;
        }// if
        ByteArrayInputStream byteArrayInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(bytes);

            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len = 0;
            while ((len = byteArrayInputStream.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            } // while

            // Signum 1 makes the digest a positive number, so no minus sign appears in the hex
            // text.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String md5 = bigInt.toString(16);
            // toString(16) drops leading zeros; a digest whose first byte is 0x0A gives 31 letters
            // starting with "a", and the loop pads it to 32, "0a...".
            while (md5.length() < 32) {
                md5 = "0" + md5;
            } // while: 32 letters
            return md5;
        } catch (Exception e) {
            LogTool.e(TAG, "getFileMD5. " + e.toString());
            return "";
        } finally {
            closeSilently(byteArrayInputStream);
        } // try
    }// getFileMD5

    /**
     * Formats the gateway address from the Wi-Fi DHCP information as dotted decimal text; any
     * exception, including a null context, gives "".
     */
    public static String getGatewayIPAddress(Context context) {
        String gatewayIPAddress = "";
        try {
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            gatewayIPAddress = Formatter.formatIpAddress(dhcpInfo.gateway);
        } catch (Exception e) {
            LogTool.e(TAG, "getGatewayIPAddress. " + e.toString());
            gatewayIPAddress = "";
        } // try
        return gatewayIPAddress;
    }// getGatewayIPAddress

    public static HttpURLConnection getHttpURLConnection(String urlString, int connectTimeout,
            int readTimeout) throws MalformedURLException, IOException {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        }// if: null == urlString
        HttpURLConnection httpURLConnection = null;
        if (TextUtils.isEmpty(android.net.Proxy.getDefaultHost())) {
            httpURLConnection = (HttpURLConnection)new URL(urlString).openConnection();
        } else {
            if (urlString.startsWith("http://127.0.0.1")) {
                httpURLConnection = (HttpURLConnection)new URL(urlString)
                        .openConnection(java.net.Proxy.NO_PROXY);
            } else {
                httpURLConnection = (HttpURLConnection)new URL(urlString).openConnection();
                httpURLConnection.setRequestProperty("http.proxyHost",
                        android.net.Proxy.getDefaultHost());
                httpURLConnection.setRequestProperty("http.proxyPort",
                        String.valueOf(android.net.Proxy.getDefaultPort()));
            }// if, else: start with "http://127.0.0.1"
        }// if, else : default host, port is empty
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestMethod("GET");
        // Timeouts are given in seconds and converted to milliseconds, so 10 becomes 10000; zero
        // or negative leaves the connection's default.
        if (connectTimeout > 0) {
            httpURLConnection.setConnectTimeout(connectTimeout * 1000);
        }// if
        if (readTimeout > 0) {
            httpURLConnection.setReadTimeout(readTimeout * 1000);
        }// if
        return httpURLConnection;
    }// getHttpURLConnection

    /**
     * Returns the name of the running process with this pid, or null when the list is null or has
     * no match. Nothing here is caught, so a null context throws to the caller.
     */
    public static String getProcessNameFromPid(Context context, int pid) {
        ActivityManager manager = (ActivityManager)context
                .getSystemService(android.content.Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (null == processes) {
            return null;
        }// if

        for (RunningAppProcessInfo process : processes) {
            if (process.pid == pid) {
                return process.processName;
            }// if
        }// for

        return null;
    }// getProcessNameFromPid

    /**
     * Reads the process name declared for the service class cls; a class that is not a declared
     * service throws NameNotFoundException, which gives null.
     */
    public static String getRealProcessName(Context context, Class cls) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls);
            ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName,
                    PackageManager.GET_SERVICES);
            return serviceInfo.processName;
        } catch (Exception e) {
            LogTool.e(TAG, "getRealProcessName. " + e.toString());
            return null;
        }// try
    }// getRealProcessName

    /**
     * Returns a new random UUID on each call, so two calls never share a value in practice;
     * context is not read.
     */
    public static String getUDID(Context context) {
        String udid = UUID.randomUUID().toString();
        return udid;
    }// getUDID

    /**
     * Returns the text of the first element whose local name equals attribute in an XML asset; for
     * example <config><version>1.2.3</version></config> with "version" gives "1.2.3". No match or
     * any exception gives "".
     */
    public static String getVersionFromAssetsFile(Context context, String assetsFileName,
            String attribute) {
        if ((null == context) || TextUtils.isEmpty(assetsFileName) || TextUtils.isEmpty(attribute)) {
            return "";
        } // if : nothing to do

        InputStream inputStream = null;
        try {
            AssetManager assets = context.getAssets();
            inputStream = assets.open(assetsFileName);
            if (null == inputStream) {
                return "";
            }// if: null == inputStream

            XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
            // With namespace awareness, getName() returns the local name, so a prefixed tag still
            // matches on its name without the prefix.
            pullParserFactory.setNamespaceAware(true);
            XmlPullParser parser = pullParserFactory.newPullParser();
            parser.setInput(inputStream, "UTF-8");

            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT: {
                        break;
                    }// case: XmlPullParser.START_DOCUMENT

                    case XmlPullParser.START_TAG: {
                        if (attribute.equals(parser.getName())) {
                            // nextText() throws if the element has child elements; the catch below
                            // turns that into "".
                            return parser.nextText();
                        }// if : attribute is met
                        break;
                    }// case: XmlPullParser.START_TAG
                } // switch

                // get the next event
                eventType = parser.next();
            } // while: END_DOCUMENT
        } catch (Exception e) {
            LogTool.e(TAG, "getVersionFromAssetsFile. " + e.toString());
            return "";
        } finally {
            Func.closeSilently(inputStream);
        } // try

        // default return
        return "";
    }// getVersionFromAssetsFile

    /**
     * Weights each dotted part except the last by 10 to the power of (part count minus its index).
     * For "1.2.3", 1 * 10^3 + 2 * 10^2 + 3 = 1203. A non-numeric part throws and the sum reached
     * so far is returned, so "1.x" gives 100.
     */
    public static long getVersionNum(String versionName) {
        if (TextUtils.isEmpty(versionName)) {
            return 0;
        }// if: TextUtils.isEmpty(versionName)

        long versionNum = 0;
        try {
            String[] partStrings = versionName.split("\\.");
            int iIndex = 0;
            for (iIndex = 0; iIndex < partStrings.length; iIndex++) {
                if (iIndex == (partStrings.length - 1)) {
                    versionNum = versionNum + Long.valueOf(partStrings[iIndex]);
                } else {
                    versionNum = (long)(versionNum
                            + Long.valueOf(partStrings[iIndex]) * Math.pow(10,
                                    (partStrings.length - iIndex)));
                }// if, else : last one
            }// for, calculate the version number
        } catch (Exception e) {
            LogTool.e(TAG, "getVersionNum. " + e.toString());
        }// try
        return versionNum;
    }// getVersionNum

    /**
     * A non-empty "use_guoguang_dns" value takes priority over "use_cibn_dns", and "1" enables;
     * for example "0" and "1" give "0", so the DNS keys do not enable and the "root_domain" check
     * decides.
     */
    public static boolean isCibnEnabled(HashMap<String, String> params) {
        if (null == params) {
            return false;
        }// null == params
        String guoguang = params.get("use_guoguang_dns");
        String cibn = params.get("use_cibn_dns");
        String value = TextUtils.isEmpty(guoguang) ? cibn : guoguang;
        boolean isEnabled = "1".equals(value);
        if (isEnabled) {
            return true;
        } else {
            String cibnUID = (String)params.get("root_domain");
            isEnabled = "cibn".equals(cibnUID);
            return isEnabled;
        }// if, else: not enabled by dns -> check by the UID
    }// isCibnEnabled

    /**
     * True only when "root_domain" is exactly "1000"; a missing key gives false because
     * equals(null) is false.
     */
    public static boolean isDsjEnabled(HashMap<String, String> params) {
        if (null == params) {
            return false;
        }// null == params
        String dsjUID = (String)params.get("root_domain");
        boolean isEnabled = "1000".equals(dsjUID);
        return isEnabled;
    }// isDsjEnabled

    /**
     * True only when "root_domain" equals "vmoters"; a null map or missing key gives false.
     */
    public static boolean isVmotersEnabled(HashMap<String, String> params) {
        if (null == params) {
            return false;
        }// null == params
        String vmotersUID = (String)params.get("root_domain");
        boolean isEnabled = "vmoters".equals(vmotersUID);
        return isEnabled;
    }// isVmotersEnabled

    /**
     * True only when "root_domain" equals "wasu"; a null map or missing key gives false.
     */
    public static boolean isWasuEnabled(HashMap<String, String> params) {
        if (null == params) {
            return false;
        }// null == params
        String wasuUID = (String)params.get("root_domain");
        boolean isEnabled = "wasu".equals(wasuUID);
        return isEnabled;
    }// isWasuEnabled


    /**
     * Kills the first running process whose name equals processName and stops searching; no match,
     * a null list or an exception leaves everything running.
     */
    public static void killProcess(Context context, String processName) {
        if ((null == context) || TextUtils.isEmpty(processName)) {
            return;
        }// if: nothing to do

        try {
            ActivityManager am = (ActivityManager)context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> procList = am.getRunningAppProcesses();

            if (null != procList) {
                for (int i = 0; i < procList.size(); i++) {
                    if (processName.equals(procList.get(i).processName)) {
                        android.os.Process.killProcess(procList.get(i).pid);
                        break;
                    }// if
                }// for
            }// if
        } catch (Exception e) {
            LogTool.e(TAG, "killProcess. " + e.toString());
        } // try
    }// killProcess

    /**
     * Reads the file with FileReader in 1024-char chunks. Any exception is logged and the text
     * read so far is returned, which is "" when the file cannot be opened.
     */
    public static String loadFileAsString(String filePath) {
        final int BUFFER_SIZE = 1024;
        char[] buffer = new char[BUFFER_SIZE];
        StringBuffer sb = new StringBuffer(1000);
        BufferedReader reader = null;
        int readSize = 0;
        try {
            reader = new BufferedReader(new FileReader(filePath));
            while ((readSize = reader.read(buffer)) != -1) {
                sb.append(String.valueOf(buffer, 0, readSize));
            } // while
        } catch (Exception e) {
            LogTool.e(TAG, "loadFileAsString. " + e.toString());
        } finally {
            closeSilently(reader);
        } // try
        return sb.toString();
    }// loadFileAsString

    /**
     * Splits a query-style string on "&" then "=". For "a=1&b&c=x=y&a=2", a maps to "2" (later
     * duplicates win), b maps to null, and c is skipped because it splits into three parts. "a="
     * also maps to null, since split drops the trailing empty part. Empty input gives null.
     */
    public static HashMap<String, String> parseParams(String params) {
        if (TextUtils.isEmpty(params)) {
            return null;
        }
        HashMap<String, String> result = new HashMap<String, String>();
        String[] tempParams = params.split("&");
        for (String parmasItem: tempParams) {
            String[] tempArray = parmasItem.split("=");
            if ((null != tempArray) && (1 == tempArray.length)) {
                result.put(tempArray[0], null);
            }// if
            if ((null != tempArray) && (2 == tempArray.length)) {
                result.put(tempArray[0], tempArray[1]);
            }// if
        }// for
        return result;
    }// parseParams

    /**
     * Logs the map size, then each key with its values joined by a trailing space, so ["a", "b"]
     * is logged as "a b "; a null list is logged as null.
     */
    public static void printHeaderFields(Map<String, List<String>> headerFields, String requestUrl) {
        if (null == headerFields) {
            return;
        }// if: null == headerFields
        Iterator<Entry<String, List<String>>> iterator = headerFields.entrySet().iterator();
        LogTool.w(TAG, "printHeaderFields. headerFields map size(%s), request url(%s)",
                headerFields.size(), requestUrl);
        while (iterator.hasNext()) {
            Entry<String, List<String>> entry = iterator.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            String valueString = null;
            if (null != value) {
                valueString = "";
                Iterator<String> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    valueString = valueString + iterator2.next() + " ";
                }// while
            }// if
            LogTool.w(TAG,
                    "printHeaderFields. headerFields key(%s), "
                            + "headerFields value(%s), request url(%s)", key, valueString,
                    requestUrl);
        }// while
    }// printHeaderFields

    /**
     * Same logging as printHeaderFields, labelled for request properties instead.
     */
    public static void printRequestProperties(Map<String, List<String>> headerFields,
            String requestUrl) {
        if (null == headerFields) {
            return;
        }// if: null == headerFields
        Iterator<Entry<String, List<String>>> iterator = headerFields.entrySet().iterator();
        LogTool.w(TAG,
                "printRequestProperties. requestProperties map size(%s), request url(%s)",
                headerFields.size(), requestUrl);
        while (iterator.hasNext()) {
            Entry<String, List<String>> entry = iterator.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();
            String valueString = null;
            if (null != value) {
                valueString = "";
                Iterator<String> iterator2 = value.iterator();
                while (iterator2.hasNext()) {
                    valueString = valueString + iterator2.next() + " ";
                }// while
            }// if
            LogTool.w(TAG,
                    "printRequestProperties. requestProperties key(%s), "
                            + "requestProperties value(%s), request url(%s)", key, valueString,
                    requestUrl);
        }// while
    }// printRequestProperties

    /**
     * Empty paths are ignored; otherwise this delegates to the File overload, which replaces any
     * existing target.
     */
    public static void renameFile(String from, String to) {
        if (TextUtils.isEmpty(from) || TextUtils.isEmpty(to)) {
            return;
        }// if: null == from, to
        renameFile(new File(from), new File(to));
    }// renameFile

    /**
     * Writes data to path + ".temp" through a buffered stream, then renames it to path; null data
     * or any exception gives false.
     */
    public static boolean saveDataToLocal(byte[] data, String path) {
        if (null == data) {
            return false;
        }// if

        ByteArrayInputStream byteArrayInputStream = null;
        FileOutputStream fileOutputStream = null;
        BufferedOutputStream bufferedOutputStream = null;
        try {
            File fileTemp = new File(path + ".temp");
            createDir(fileTemp);
            byteArrayInputStream = new ByteArrayInputStream(data);
            fileOutputStream = new FileOutputStream(fileTemp);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

            int num;
            byte[] buffer = new byte[1024];

            while ((num = byteArrayInputStream.read(buffer, 0, buffer.length)) != -1) {
                bufferedOutputStream.write(buffer, 0, num);
            } // while

            // Pushes the bytes still held by the buffered stream into the file before the rename
            // gives it its final name.
            bufferedOutputStream.flush();

            renameFile(fileTemp, new File(path));

            return true;
        } catch (Exception e) {
            LogTool.e(TAG, "saveFileToLocal. " + e.toString());
        } finally {
            closeSilently(fileOutputStream);
            closeSilently(bufferedOutputStream);
            closeSilently(byteArrayInputStream);
        } // try

        return false;
    }// saveDataToLocal

    public static void setCanReadAndWrite(String path) {
        // The path is concatenated into the command without quoting, so a path with spaces splits
        // into several arguments. The command runs through sh so that "&&" chains both calls.
        String cmd = "chmod 777 " + path + " && busybox chmod 777 " + path;

        try {
            // exec returns once the shell starts; the method neither waits for it nor reads its
            // output or exit status.
            Runtime.getRuntime().exec(new String[] {"sh", "-c", cmd});
        } catch (Exception e) {
            LogTool.e(TAG, "setCanReadAndWrite. " + e.toString());
        } // try
    }// setCanReadAndWrite

    /**
     * Disables the component for class cls in the package manager; DONT_KILL_APP keeps the app
     * running. The state is stored by the package manager until something enables the component
     * again.
     */
    public static void unReceiverComponent(Context context, Class<?> cls) {
        try {
            PackageManager pm = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, cls);
            pm.setComponentEnabledSetting(componentName,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            LogTool.e(TAG, "unReceiverComponent. " + e.toString());
        } // try
    }// unReceiverComponent

    /**
     * Reverses compress: ISO-8859-1 turns each char back into one byte, the bytes are gunzipped,
     * and the result is decoded with the platform default charset. Input that is not gzip, or any
     * other exception, gives "".
     */
    public static String uncompress(String str) {
        if (null == str || str.length() == 0) {
            return "";
        } // if: nothing to do

        final int BUFFER_SIZE = 1024;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayInputStream in = null;
        GZIPInputStream gunzip = null;
        try {
            in = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
            gunzip = new GZIPInputStream(in);
            byte[] buffer = new byte[BUFFER_SIZE];
            int offset = -1;
            while ((offset = gunzip.read(buffer)) >= 0) {
                out.write(buffer, 0, offset);
            } // while

            return out.toString();
        } catch (Exception e) {
            LogTool.e(TAG, "uncompress. " + e.toString());
            return "";
        } finally {
            closeSilently(out);
            closeSilently(gunzip);
            closeSilently(in);
        } // try
    }// uncompress

    /**
     * Writes data as UTF-8 to path + ".temp" and renames it to path; empty data or path returns
     * without touching an existing file, and failures are only logged.
     */
    public static void writeFile(String data, String path) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(path)) {
            return;
        } // if : nothing to do
        BufferedOutputStream bufferedOutputStream = null;
        try {
            File file = new File(path + ".temp");
            createDir(file);
            // The stream is closed before the rename below, so the file carries its final name
            // only once all bytes are written.
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
            Charset charset = Charset.forName("UTF-8");
            bufferedOutputStream.write(data.getBytes(charset));
            bufferedOutputStream.close();
            renameFile(file, new File(path));
        } catch (Exception e) {
            LogTool.e(TAG, "writeFile. " + e.toString());
        } finally {
            closeSilently(bufferedOutputStream);
        } // try
    }// writeFile


    /**
     * Deletes an existing target first so renameTo never has to overwrite; the results of delete
     * and renameTo are not checked, and null arguments throw.
     */
    public static void renameFile(File from, File to) {
        if (to.exists()) {
            to.delete();
        }// if : exists -> delete
        from.renameTo(to);
    }// renameFile

    /**
     * Same as the String overload: after a successful copy the source gets ".test" appended to its
     * absolute path.
     */
    public static boolean copyAndRenameFile(File from, File to) {
        if (copyFile(from, to)) {
            renameFile(from, new File(from.getAbsolutePath() + ".test"));
            return true;
        }
        return false;
    }// copyAndRenameFile

    /**
     * Copies through a ".temp" file beside the target's absolute path and renames it onto to once
     * the read loop ends; any exception gives false.
     */
    public static boolean copyFile(File from, File to) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File fileTemp = new File(to.getAbsolutePath() + ".temp");
            createDir(fileTemp);
            inputStream = new FileInputStream(from);
            fileOutputStream = new FileOutputStream(fileTemp);

            int length = 1024;
            byte[] buffer = new byte[length];
            while ((length = inputStream.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, length);
            }// while

            renameFile(fileTemp, to);

            return true;
        } catch (Exception e) {
            LogTool.e(TAG, "copyFile. " + e.toString());
            return false;
        } finally {
            closeSilently(fileOutputStream);
            closeSilently(inputStream);
        } // try
    }// copyFile

    /**
     * dnsTimeOut is passed as the connect timeout and cdTimeOut as the read timeout, both in
     * seconds. Only the first body line is returned, and only when it starts with {"errCode" or
     * {"errorcode"; otherwise null.
     */
    public static String doHttpGet(String url, int dnsTimeOut, int cdTimeOut) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            httpURLConnection = getHttpURLConnection(url, dnsTimeOut, cdTimeOut);
            // start connect and read
            int responseCode = httpURLConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK != responseCode) {
                LogTool.w(TAG, "doHttpGet. abnormal response code(%s), url(%s)", responseCode, url);
                return null;
            } else {
                is = httpURLConnection.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));
                StringBuffer temp = new StringBuffer();
                String line = br.readLine();
                temp.append(line);
                String responseStr = null;
                if (temp.toString().startsWith("{\"errCode\"")
                        || temp.toString().startsWith("{\"errorcode\"")) {
                    responseStr = temp.toString();
                    return responseStr;
                }
                else {
                    return null;
                } // if, else: start with "{\"errCode\"" -> response ok
            }// if, else
        } catch (Exception e) {
            LogTool.e(TAG, "doHttpGet. %s, url(%s)", e.toString(), url);
            return null;
        } finally {
            closeSilently(br);
            closeSilently(is);
            if (null != httpURLConnection) {
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable t) {
                    LogTool.e(TAG, "doHttpGet. " + t.toString());
                }// try
            }// if
        } // try
    }// doHttpGet

    /**
     * With isContent false, a 200 response still returns null and the body is not read. With
     * isContent true, every line is read and joined with "\n"; an empty body has no lines, so
     * index is -1 and "" is returned.
     */
    public static String doHttpGet(String url, boolean isContent, int dnsTimeOut, int cdTimeOut) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            httpURLConnection = getHttpURLConnection(url, dnsTimeOut, cdTimeOut);
            // start connect and read
            int responseCode = httpURLConnection.getResponseCode();
            // Whole-body budget of 30000 ms, measured from just before the first readLine. It is
            // checked only after each line arrives, so a single slow line is limited by the read
            // timeout, not this budget.
            int requestDownLoadTime = 30000;
            if (HttpURLConnection.HTTP_OK != responseCode) {
                LogTool.w(TAG, "doHttpGet. abnormal response code(%s), url(%s)", responseCode, url);
                return null;
            }
            if (isContent) {
                is = httpURLConnection.getInputStream();
                br = new BufferedReader(new InputStreamReader(is));
                long startTimeStamp = System.currentTimeMillis();
                StringBuffer temp = new StringBuffer();
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (System.currentTimeMillis() - startTimeStamp > requestDownLoadTime) {
                        LogTool.w(TAG, "doHttpGet. download time out(%s s), url(%s)",
                                requestDownLoadTime / 1000, url);
                        return null;
                    }// if
                    temp.append(line + "\n");
                }// while
                // Every line was appended with "\n", and this removes only the trailing newline,
                // so lines stay separated and the result does not end with a newline.
                int index = temp.lastIndexOf("\n");
                if (index < 0) {
                    return temp.toString();
                } else {
                    temp = temp.deleteCharAt(temp.lastIndexOf("\n"));
                    return temp.toString();
                }// if, else
            } else {
                return null;
            }// if, else
        } catch (Exception e) {
            LogTool.e(TAG, "doHttpGet. %s, url(%s)", e.toString(), url);
            return null;
        } finally {
            closeSilently(br);
            closeSilently(is);
            if (null != httpURLConnection) {
                try {
                    httpURLConnection.disconnect();
                } catch (Throwable t) {
                    LogTool.e(TAG, "doHttpGet. " + t.toString());
                }// try
            }// if
        } // try
    }// doHttpGet

    /**
     * Available space in MiB. Dividing blockSize by 1024 * 1024 as a float first avoids int
     * overflow of availableBlocks * blockSize; for example 256000 blocks of 4096 bytes give 256000
     * * 0.00390625 = 1000.0. Null gives 0.
     */
    public static float calculateSizeInMB(StatFs statFs) {
        if (null == statFs) {
            return 0.0f;
        }// if
        int blockSize = statFs.getBlockSize();
        int availableBlocks = statFs.getAvailableBlocks();
        float result = (availableBlocks * (blockSize / (1024f * 1024f)));
        return result;
    }// calculateSizeInMB


    /**
     * Returns a fixed absolute path joined with File.separator; context is not consulted.
     */
    public static String getExternalStoragePath(Context context) {
        return File.separator + "sdcard" + File.separator + "letv";
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false; a non-null result means the package is installed.
     */
    public static boolean isInstallPackage(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            packageInfo = null;
            return false;
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

}// Func
