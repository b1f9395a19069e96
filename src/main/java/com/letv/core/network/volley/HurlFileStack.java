/*
 * Uploads files and string fields as multipart POST bodies and returns the response body as text,
 * or null. The public performRequest sends URLs containing "comment/add" or "ctl=uploaderpic"
 * through a hand-written multipart stream over HttpURLConnection. All other URLs go through Apache
 * HttpClient with a MultipartEntity. The HttpURLConnection path keeps its URL, connection, output
 * stream and result in instance fields that are shared between calls. The private performRequest
 * sets mUrl, then send opens the connection, writes fields, files and the closing boundary in that
 * order, and reads the reply.
 */
package com.letv.core.network.volley;

import android.text.TextUtils;

import com.letv.core.BaseApplication;
import com.letv.core.bean.TimestampBean;
import com.letv.core.bean.UploadFileBean;
import com.letv.core.db.PreferencesManager;
import com.letv.core.network.volley.listener.HttpStack;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.EncryptUtils;
import com.letv.core.utils.LetvUtils;
import com.letv.core.utils.LogInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

public class HurlFileStack extends HttpStack {

    /**
     * Separates the parts of the body. It also appears in the Content-Type header, so the header
     * and the body must use the same value.
     */
    private final String BOUNDARY = "---------------------------7da2137580612"; //数据分隔线
    /**
     * Output stream of mConn, opened in send and closed in closeConnection.
     */
    private DataOutputStream mDOS;
    private String result;
    /**
     * Set by the private performRequest before send. initConnection reads it.
     */
    private URL mUrl;
    private HttpURLConnection mConn;
    /**
     * Running total added to by calcuContentLength.
     */
    private long mFileDataTotalLength = 0;

    /**
     * Estimates the body size by adding each file part's header text, CRLF and file bytes, then
     * each field part, then the closing boundary, and finally the length of a Content-Length line
     * that holds that total. Header text is counted in chars, not encoded bytes.
     */
    private void calcuContentLength(VolleyRequest<?> request) {
        if (!BaseTypeUtils.isArrayEmpty(request.getFileBody())) {
            for (UploadFileBean fileBean : request.getFileBody()) {
                File file = fileBean.mFile;
                StringBuilder fileDataSb = new StringBuilder();
                fileDataSb.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"" + fileBean.mParameterName + "\"; filename=\""
                                + fileBean.mFilname + "\"" + "\r\n")
                        .append("Content-Type: " + fileBean.mContentType + "\r\n")
                        .append("\r\n");
                // CRLF that follows the file bytes.
                fileDataSb.append("\r\n");
                try {
                    // Reads the whole file only to learn its size. If the read throws, neither
                    // this part's header nor its bytes are added.
                    mFileDataTotalLength += fileDataSb.length() + getBytes(file).length;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (!BaseTypeUtils.isMapEmpty(request.getPostFileBody())) {
            Map<String, String> paramMap = request.getPostFileBody();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                StringBuilder stringSb = new StringBuilder();
                // For field "a" with value "b", this is the boundary line (boundary length plus 4)
                // plus 42 chars of disposition line, 2 for the blank line and 3 for "b\r\n".
                stringSb.append("--").append(BOUNDARY).append("\r\n")
                        .append("Content-Disposition: form-data; name=\"" + key + "\"" + "\r\n")
                        .append("\r\n")
                        .append(value + "\r\n");
                try {
                    mFileDataTotalLength += stringSb.length();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Closing delimiter and blank line, the same text paramsEnd writes.
        StringBuilder fileDataSb = new StringBuilder();
        fileDataSb.append("--").append(BOUNDARY).append("--\r\n");
        fileDataSb.append("\r\n");
        mFileDataTotalLength += fileDataSb.length();
        // The length of the header line carrying the total is added to the total itself.
        String contentLength = "Content-Length: " + mFileDataTotalLength + "\r\n";
        mFileDataTotalLength += contentLength.length();
    }

    private void closeConnection() {
        if (mDOS != null) {
            // Flushes before closing. If that throws, the stream field is cleared, and the
            // connection is still disconnected below.
            try {
                mDOS.flush();
                mDOS.close();
            } catch (IOException e) {
                mDOS = null;
            }
        }

        if (mConn != null) {
            mConn.disconnect();
        }
    }

    /**
     * 将文件转换成 byte[]
     */
    private byte[] getBytes(File file) throws Exception {
        FileInputStream fis = new FileInputStream(file);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 1 MiB chunks until read returns -1, so the whole file ends up in memory.
        byte[] bb = new byte[1024 * 1024];
        int n;
        while ((n = fis.read(bb)) != -1) {
            bos.write(bb, 0, n);
        }
        fis.close();
        return bos.toByteArray();
    }

    private void initConnection(VolleyRequest<?> request) throws Exception {
        // Requires mUrl to be set. Only a 10-second connect timeout is set here.
        mConn = (HttpURLConnection) mUrl.openConnection();
        mConn.setDoOutput(true);
        mConn.setUseCaches(false);
        mConn.setConnectTimeout(10000); // 10 秒连接超时
        mConn.setRequestMethod("POST");
        //设置文件上传格式
        mConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
        mConn.setRequestProperty("SSOTK", PreferencesManager.getInstance().getSso_tk());
        // TK is computed by EncryptUtils.letvEncrypt from the current server time, widened to
        // long, and the full URL string.
        mConn.setRequestProperty("TK", EncryptUtils.letvEncrypt(TimestampBean.getTm().getCurServerTime()*1L, mUrl.toString()));

    }

    private void paramsEnd() throws Exception {
        // Multipart closing delimiter: the boundary with a trailing "--", which ends the last
        // part.
        mDOS.writeBytes("--" + BOUNDARY + "--\r\n");
        mDOS.writeBytes("\r\n");
    }

    /**
     * 对包含中文的字符串进行转码，此为UTF-8
     */
    private String encode(String value) throws Exception {

        // DataOutputStream.writeBytes keeps only the low byte of each char, so the file name is
        // URL-encoded first to plain ASCII. For example, a space becomes "+".
        return URLEncoder.encode(value, "UTF-8");
    }

    private void writeFileParams(VolleyRequest<?> request) throws Exception {
        for (UploadFileBean uploadFile : request.getFileBody()) {
            File file = uploadFile.mFile;
            mDOS.writeBytes("--" + BOUNDARY + "\r\n");
            // Parameter name and content type go through writeBytes unencoded, so they must be
            // ASCII to arrive intact.
            mDOS.writeBytes("Content-Disposition: form-data; name=\"" + uploadFile.mParameterName + "\"; filename=\""
                    + encode(uploadFile.mFilname) + "\"\r\n");
            mDOS.writeBytes("Content-Type: " + uploadFile.mContentType + "\r\n");
            mDOS.writeBytes("\r\n");
            // Raw file bytes, written in full from memory.
            mDOS.write(getBytes(file));
            mDOS.writeBytes("\r\n");
        }
    }

    private void writeStringParams(VolleyRequest<?> request) throws Exception {
        if (!BaseTypeUtils.isMapEmpty(request.getPostFileBody())) {
            Map<String, String> paramMap = request.getPostFileBody();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                mDOS.writeBytes("--" + BOUNDARY + "\r\n");
                mDOS.writeBytes("Content-Disposition: form-data; name=\"" + key + "\"\r\n");
                mDOS.writeBytes("\r\n");
                // The value is written as UTF-8 bytes, because writeBytes would drop the high byte
                // of non-ASCII chars. The key still goes through writeBytes.
                mDOS.write(value.getBytes("UTF-8"));
                mDOS.writeBytes("\r\n");
            }
        }
    }

    @Override
    public String performRequest(VolleyRequest<?> request,
                                 StringBuilder mXEError) {
        // An empty URL returns null before anything is sent.
        if (TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        if (request.getUrl().contains("comment/add") || request.getUrl().contains("ctl=uploaderpic")) {
            // The int argument only selects the private overload; its value is not read.
            return performRequest(request, 2);//评论及上传图片的接口用HttpURLConnection传值
        }
        String strResult = null;
        HttpClient httpClient = null;
        HttpPost httpPost = null;

        try {
            httpPost = new HttpPost(Volley.toServerUrl(request.getUrl()));
            Map<String, String> headMap = request.mHeadMap;
            // Caller headers are added first. SSOTK, devid and mac follow, and addHeader appends
            // rather than replaces.
            if (headMap != null && headMap.size() > 0) {
                Iterator<String> iterator = headMap.keySet().iterator();
                for (; iterator.hasNext(); ) {
                    String key = iterator.next();
                    httpPost.addHeader(key, headMap.get(key));
                }
            }
            httpPost.addHeader("SSOTK", PreferencesManager.getInstance().getSso_tk());
            httpPost.addHeader("devid", LetvUtils.generateDeviceId(BaseApplication.getInstance()));
            httpPost.addHeader("mac", LetvUtils.getMacAddressForLogin());


            MultipartEntity entity = new MultipartEntity();
            if (!BaseTypeUtils.isArrayEmpty(request.getFileBody())) {
                for (UploadFileBean fileBean : request.getFileBody()) {
                    // Null beans are skipped. Image content types pass their mime type to
                    // FileBody, and other files use FileBody's default.
                    if (fileBean != null)
                        if (!TextUtils.isEmpty(fileBean.mContentType) && fileBean.mContentType.contains("image")) {
                            FileBody fileBody = new FileBody(fileBean.mFile, fileBean.mContentType);// 直接设置fileBody类型
                            entity.addPart(fileBean.mParameterName, fileBody);

                        } else {
                            FileBody fileBody = new FileBody(fileBean.mFile);
                            entity.addPart(fileBean.mParameterName, fileBody);
                        }
                }
            }

            Map<String, String> fileBody = request.getPostFileBody();

            if (!BaseTypeUtils.isMapEmpty(fileBody)) {
                Set<String> keys = fileBody.keySet();
                for (String key : keys) {
                    String value = fileBody.get(key);
                    // Empty or null field values are left out of the entity here.
                    if (!TextUtils.isEmpty(value)) {
                        StringBody stringBody = new StringBody(value, Charset.forName("UTF-8"));
                        entity.addPart(key, stringBody);
                    }
                }
            }
            httpPost.setEntity(entity);
            httpClient = new DefaultHttpClient();

            // Connect and socket-read timeouts are taken from the request, in milliseconds.
            httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, request.mConnectTimeOut);
            httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, request.mReadTimeOut);
            HttpResponse response = httpClient.execute(httpPost);
            int responseCode = response.getStatusLine().getStatusCode();
            LogInfo.log("zhuqiao", "upload file responseCode:" + responseCode);
            // Only status 200 yields a body. Any other status, or any exception, returns null.
            if (responseCode == 200) {

                HttpEntity resEntity = response.getEntity();
                if (resEntity != null) {
                    strResult = EntityUtils.toString(resEntity, "UTF-8");
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the body has been read into a string. abort releases the request's
            // connection, and shutdown releases the client's pool.
            if (httpPost != null) {
                httpPost.abort();
            }
            if (null != httpClient) httpClient.getConnectionManager().shutdown();
        }
        return strResult;
    }

    /**
     * Fields are written before files, and the closing boundary comes last. The stream and
     * connection are closed on every path, an exception included.
     */
    public String send(VolleyRequest<?> request) throws Exception {
        // Headers are set before getOutputStream, since HttpURLConnection does not accept new
        // request properties once it is connected.
        initConnection(request);

        LogInfo.log("fornia", "volley 把所有文件类型的实体数据发送出来 send:");
        try {
            mDOS = new DataOutputStream(mConn.getOutputStream());
            writeStringParams(request);
            writeFileParams(request);
            paramsEnd();


            //得到响应流
            InputStream inputStream = mConn.getInputStream();
            //将响应流转换成字符串
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            StringBuilder resultBuffer = new StringBuilder();
            // readLine strips line terminators, so the lines of a multi-line reply are joined with
            // no separator.
            while ((line = reader.readLine()) != null) {
                resultBuffer.append(line);
            }
            result = resultBuffer.toString();

            reader.close();
        } finally {
            closeConnection();
        }

        return result;
    }

    /**
     * Builds mUrl from the server form of the request URL. A malformed URL or any exception from
     * send yields null.
     */
    private String performRequest(VolleyRequest<?> request, int aNoo) {
        if (TextUtils.isEmpty(request.getUrl())) {
            return null;
        }
        try {
            mUrl = new URL(Volley.toServerUrl(request.getUrl()));
        } catch (MalformedURLException e1) {
            return null;
        }
        String strResult = null;
        try {
            strResult = send(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strResult;
    }
}
