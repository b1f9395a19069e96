/*
 * Builds a multipart form body from a Bundle. encodeUrl writes each entry except "pic" as a text
 * part into a byte buffer, then adds one file part whose bytes are read from the path stored under
 * "pic", followed by the closing boundary. The body is read back through getHttpBodyBytes, so
 * encodeUrl must run first; each call rebuilds the buffer from scratch.
 */
package com.letv.component.core.http.impl;

import android.os.Bundle;

import com.letv.component.utils.DebugLog;
import com.letv.component.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 
 * 自定义带图片格式参数的请求类，图片文件路径在参数集合中以name="pic"标识
 */
public class LetvHttpMultiParameter extends LetvHttpParameter {
	/**
	 * Holds the body built by the latest encodeUrl call; it stays null until encodeUrl has run.
	 */
	private ByteArrayOutputStream outStream;
	public Bundle params;
    /**
     * 请求参数对象初始化
     * 
     * @param domain
     *            网络请求域名地址
     * @param baseUrl
     *            网络请求衔接地址
     * @param type：网络请求方式
     */
	public LetvHttpMultiParameter(String domain, String baseUrl, Bundle params,
			int type) {
		super(domain, baseUrl, params, type);
		this.params = params;
	}

	@Override
	public StringBuilder encodeUrl() {
		StringBuilder sb = new StringBuilder(10);
		// A fresh buffer on every call keeps repeated encodes from appending a second copy of the
		// body.
		outStream = new ByteArrayOutputStream(50 * 1024);
		// With no params, this returns an empty builder and leaves an empty buffer, so
		// getHttpBodyBytes then gives zero bytes rather than null.
		if (params == null)
			return sb;
		String tempKey = "";
		for (String key : params.keySet()) {
			sb.setLength(0);
			// The "pic" key is matched case-insensitively and its value is kept as a file path
			// instead of being written as text; if several keys match, the last one iterated wins.
			if ("pic".equalsIgnoreCase(key)) {
				tempKey = params.getString(key);
				continue;
			}
			sb.append("--7cd4a6d158c");
			sb.append("\r\n");
			sb.append("content-disposition: form-data; name=\"");
			sb.append(key);
			sb.append("\"" + "\r\n" + "\r\n");
			sb.append(params.getString(key));
			sb.append("\r\n");
			byte[] sbTemp = sb.toString().getBytes();
			try {
				outStream.write(sbTemp);
			} catch (IOException e) {
				e.printStackTrace();
				DebugLog.log("multi", e.getMessage().toString());
			}
		}
		// the last text field is already written; start the file part fresh
		sb.setLength(0);
		sb.append("--7cd4a6d158c");
		sb.append("\r\n");
		sb.append("Content-Disposition: form-data; name=\"pic\"; filename=\"");
		String fileName = "news_image.jpg";
		sb.append(fileName);

		sb.append("\"" + "\r\n");
		sb.append("Content-Type: ");
		String fileType = "image/*";
		sb.append(fileType);
		sb.append("\r\n" + "\r\n");
		byte[] sbTemp = sb.toString().getBytes();
		try {
			outStream.write(sbTemp);
			File file = new File(tempKey);
			DebugLog.log("File length--", file.length() + "");
			// If the file is missing, the headers and closing boundary are still written, with an
			// empty file section between them.
			if (file.exists()) {
				outStream.write(FileUtils.getBytesFromFile(file));
			}
			outStream.write("\r\n".getBytes());
			
			outStream.write("--7cd4a6d158c--".getBytes());
		} catch (IOException e) {
			e.printStackTrace();
			DebugLog.log("multi", e.getMessage().toString());
		}
		// The builder holds only the file-part header, since it is cleared for each field; the
		// full body lives in outStream.
		return sb;
	}

	@Override
	public byte[] getHttpBodyBytes() {
		if (outStream != null)
			return outStream.toByteArray();
		return null;
	}

}
