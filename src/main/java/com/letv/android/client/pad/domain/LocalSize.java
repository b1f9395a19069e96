/*
 * Captures storage figures for display: SD card total and free space, cached video size and the
 * size of other files. Each figure is kept twice, as a String and as a long byte count. The two
 * forms are separate fields with separate setters, so nothing keeps a string in step with its
 * long, and callers must set both. The Parcel constructor and writeToParcel share one order, four
 * strings and then four longs in the same field sequence, and CREATOR rebuilds through that
 * constructor.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地空间对象
 * 
 */
public class LocalSize implements Parcelable {
	// SD卡字符串大小
	private String allSDCardBlock = null;
	// SD卡剩余容量
	private String leaveblockCount = null;
	// 已缓存视频大小
	private String letvFileLenght = null;
	// 其它类型文件大小
	private String otherSize = null;
	// SD卡字节大小
	private long intAllSDCardBlock = 0;
	// SD卡字节剩余容量
	private long intLeaveblockCount = 0;
	// 已缓存视频字节大小
	private long intLetvFileLenght = 0;
	// 其它类型文件字节大小
	private long intOtherSize = 0;

	/**
	 * Leaves the String fields null and the longs at 0 until they are set; Parcel carries those
	 * nulls unchanged.
	 */
	public LocalSize() {
	}

	public String getAllSDCardBlock() {
		return allSDCardBlock;
	}

	public void setAllSDCardBlock(String allSDCardBlock) {
		this.allSDCardBlock = allSDCardBlock;
	}

	public String getLeaveblockCount() {
		return leaveblockCount;
	}

	public void setLeaveblockCount(String leaveblockCount) {
		this.leaveblockCount = leaveblockCount;
	}

	public String getLetvFileLenght() {
		return letvFileLenght;
	}

	public void setLetvFileLenght(String letvFileLenght) {
		this.letvFileLenght = letvFileLenght;
	}

	public String getOtherSize() {
		return otherSize;
	}

	public void setOtherSize(String otherSize) {
		this.otherSize = otherSize;
	}

	public long getIntAllSDCardBlock() {
		return intAllSDCardBlock;
	}

	public void setIntAllSDCardBlock(long intAllSDCardBlock) {
		this.intAllSDCardBlock = intAllSDCardBlock;
	}

	public long getIntLeaveblockCount() {
		return intLeaveblockCount;
	}

	public void setIntLeaveblockCount(long intLeaveblockCount) {
		this.intLeaveblockCount = intLeaveblockCount;
	}

	public long getIntLetvFileLenght() {
		return intLetvFileLenght;
	}

	public void setIntLetvFileLenght(long intLetvFileLenght) {
		this.intLetvFileLenght = intLetvFileLenght;
	}

	public long getIntOtherSize() {
		return intOtherSize;
	}

	public void setIntOtherSize(long intOtherSize) {
		this.intOtherSize = intOtherSize;
	}

	/**
	 * Must read in exactly the order written below; swapping a string read with a long read would
	 * shift every later value.
	 */
	private LocalSize(Parcel in) {
		allSDCardBlock = in.readString();
		leaveblockCount = in.readString();
		letvFileLenght = in.readString();
		otherSize = in.readString();
		intAllSDCardBlock = in.readLong();
		intLeaveblockCount = in.readLong();
		intLetvFileLenght = in.readLong();
		intOtherSize = in.readLong();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(allSDCardBlock);
		out.writeString(leaveblockCount);
		out.writeString(letvFileLenght);
		out.writeString(otherSize);
		out.writeLong(intAllSDCardBlock);
		out.writeLong(intLeaveblockCount);
		out.writeLong(intLetvFileLenght);
		out.writeLong(intOtherSize);

	}

	/**
	 * Rebuilds through the private constructor; newArray returns an array of nulls for the
	 * platform to fill.
	 */
	public static Parcelable.Creator<LocalSize> CREATOR = new Parcelable.Creator<LocalSize>() {

		@Override
		public LocalSize createFromParcel(Parcel in) {

			return new LocalSize(in);
		}

		@Override
		public LocalSize[] newArray(int size) {

			return new LocalSize[size];
		}
	};
}
