/*
 * Base for HTTP transports: subclasses implement performRequest to return a response body as a
 * String, and can use entityToBytes to turn the raw response stream into that String.
 * entityToBytes reads the whole stream into memory first, then picks one decoding: Base64 text
 * wins over gzip, and gzip goes through uncompress2. Both the stream and the buffer are closed
 * before it returns.
 */
package com.letv.core.network.volley.listener;

import com.letv.core.network.volley.VolleyRequest;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.external.alipay.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

/** 
 * <P> 描述: 网络请求接口 </P>
 */
public abstract class HttpStack {

	protected static final String HEADER_CONTENT_TYPE = "Content-Type";

	public abstract String performRequest(VolleyRequest<?> request, StringBuilder url) ;
	
	/**
	 * StreamToString.<br>
	 * Description: 把网络返回的字节流输入的数据转换为String<br>
	 */
	protected String entityToBytes(InputStream httpStream, boolean isbase64, boolean isCompress,String tag) {

		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try {
			byte[] perByte = new byte[4096];
			// Reads in 4096-byte chunks until read returns -1, so the whole body is held in memory
			// before any decoding.
			while (true) {
				int len = httpStream.read(perByte);
				if (len != -1) {
					bos.write(perByte, 0, len);
				} else {
					break;
				}
			}
			
			byte[] bt = bos.toByteArray();
			if (bt != null) {
				if (isbase64) {
					return Base64.encode(bt);
				}else if (isCompress) {
					return uncompress2(bt,tag);
				} else {
					// With neither flag set, the bytes become a String in the platform default
					// charset, unlike the UTF-8 used after gunzip.
					return new String(bt);
				}
			}
	
		} catch (Exception e) {
            e.printStackTrace();
		} finally {
			if (httpStream != null) {
				try {
					httpStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			
			try {
				bos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Reached only when reading or decoding threw, so callers get null rather than a partial
		// body.
		return null;
	}
	
	private String uncompress(byte[] bytes, String tag) {
		LogInfo.log("yh", "uncompress begin tag --> " + tag);
		ByteArrayOutputStream out_stream = new ByteArrayOutputStream();
		try (ByteArrayInputStream in_stream = new ByteArrayInputStream(bytes);
				GZIPInputStream zip_stream = new GZIPInputStream(in_stream);) {
			int read;
			while ((read = zip_stream.read()) != -1) {
				out_stream.write((byte) read);
			}
		} catch (Exception e) {
			return "";
		}
		LogInfo.log("yh", "uncompress return end tag --> " + tag);
		return new String(out_stream.toByteArray(), StandardCharsets.UTF_8);
	}
	
	public String uncompress2(byte[] bytes, String tag) {
		LogInfo.log("yh", "uncompress begin tag --> " + tag);
		// Null or empty input gives null. A gzip error further down still returns whatever was
		// inflated before it, possibly an empty String.
		if(bytes==null || bytes.length==0){
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(bytes);
		try {
			GZIPInputStream ungzip = new GZIPInputStream(in);
			byte[] buffer = new byte[256];
			int n;
			while ((n = ungzip.read(buffer)) >= 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			LogInfo.log("yh", "gzip IOException uncompress2 e ----> " + e);
		} catch (OutOfMemoryError e) {
			LogInfo.log("yh", "gzip OutOfMemoryError uncompress2 e ----> " + e);
		}
		LogInfo.log("yh", "uncompress return end tag --> " + tag);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
