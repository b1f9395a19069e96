/*
 * Static file helpers for the cache: recursive deletion in two forms, recursive size summing, and
 * reading a whole file as UTF-8 text. I/O failures come back as return values or printed stack
 * traces.
 */
package com.letv.httpcoresdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
	/**
	 * Shared static state across calls and threads; the delete methods keep their own
	 * local result and file instead of using these fields.
	 */
	private static boolean flag = false;
	private static File file;

	/**
	 * Returns true only if every child and then the directory itself were deleted. It stops at the
	 * first child that fails. A path that is missing or is not a directory gives false.
	 */
	public static boolean deleteDirectory(String sPath) {
		// 如果sPath不以文件分隔符结尾，自动添加文件分隔符
		if (!sPath.endsWith(File.separator)) {
			sPath = sPath + File.separator;
		}
		File dirFile = new File(sPath);
		// 如果dir对应的文件不存在，或者不是一个目录，则退出
		if (!dirFile.exists() || !dirFile.isDirectory()) {
			return false;
		}
		boolean flag = true;
		// 删除文件夹下的所有文件(包括子目录)
		File[] files = dirFile.listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			// 删除子文件
			if (files[i].isFile()) {
				flag = deleteFile(files[i].getAbsolutePath());
				if (!flag)
					break;
			} // 删除子目录
			else {
				flag = deleteDirectory(files[i].getAbsolutePath());
				if (!flag)
					break;
			}
		}
		if (!flag)
			return false;
		// 删除当前目录
		if (dirFile.delete()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 删除文件
	 * 
	 * @param filePath
	 */
	public static boolean deleteFile(String filePath) {
		boolean flag = false;
		File file = new File(filePath);
		// The result is true whenever a regular file existed, whatever delete() returned.
		if (file.isFile() && file.exists()) {
			file.delete();
			flag = true;
		}
		return flag;
	}

	public static void deleteFile(File name) {
		if (name.exists()) { // 判断文件是否存在
			if (name.isFile()) { // 判断是否是文件
				name.delete(); // 删除文件
			} else if (name.isDirectory()) { // 否则如果它是一个目录
				File[] files = name.listFiles(); // 声明目录下所有的文件 files[];
				if (files != null) { // 如果不为空
					for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
						deleteFile(files[i]); // 把每个文件用这个方法进行迭代
					}
				}
			}
			// Runs in both branches: for a file it repeats a delete that already happened, while a
			// directory has been emptied first and can now go. All delete results are ignored.
			name.delete();
		}
	}

	public static long getFileSize(File f) throws Exception {
	    long size = 0;
		// listFiles returns null for a plain file, so passing a single file gives 0, not its
		// length.
		File flist[] = f.listFiles();
		if (flist != null) {
			for (int i = 0; i < flist.length; i++) {
				if (flist[i].isDirectory()) {
					size = size + getFileSize(flist[i]);
				} else {
					size = size + flist[i].length();
				}
			}
		} 
		return size;
	}

	public static String readFile(File file) {
		FileInputStream inputStream = null;
		InputStreamReader reader = null;
		BufferedReader bufferedReader = null;
		try {
			inputStream = new FileInputStream(file);
			reader = new InputStreamReader(inputStream, "UTF-8");
			bufferedReader = new BufferedReader(reader);
			String line = "", result = "";
			while ((line = bufferedReader.readLine()) != null)
				result += (line + "\n");
			return result;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (bufferedReader != null) {
				try {
					bufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
}
