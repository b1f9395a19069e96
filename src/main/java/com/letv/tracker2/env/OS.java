/*
 * Records operating system details: the type enum, system, kernel and UI versions, baseband
 * version, release branch, and a tri-state root flag. Only the main version object is created up
 * front.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.msg.bean.Version;

public class OS {
	
	public static enum Type {Android};

	private Type type;
	private Version version;
	private Version kernelVersion;
	private Version UIVersion;
	private volatile String baseBandVersion;
	private String releaseBranch;
	/**
	 * The value is -1 until setIsRoot is called, then 1 for rooted or 0 for not rooted.
	 */
	private int isRoot = -1;
	
	public OS() {
		// Only version is created here; kernelVersion and UIVersion stay null until their setters
		// run.
		version = new Version();
	}
	
	public String getType() {
		// Returns the enum constant's name, or null while no type has been set.
		return type!=null?type.toString():null;
	}
	
	public void setIsRoot(boolean isRoot) {
		if (isRoot) {
			this.isRoot = 1;
		} else {
			this.isRoot = 0;
		}
	}

	public String getBaseBandVersion() {
		return baseBandVersion;
	}
	public boolean getIsRoot() {
		// Returns true only for 1, so the unset state (-1) and the not-rooted state (0) both read
		// as false.
		return isRoot == 1;
	}
	public Version getKernelVersion() {
		return kernelVersion;
	}
	public String getReleaseBranch() {
		return releaseBranch;
	}
	public Version getUIVersion() {
		return UIVersion;
	}
	public Version getVersion() {
		return version;
	}

	public void setBaseBandVersion(String baseBandVersion) {
		this.baseBandVersion = baseBandVersion;
	}
	public void setKernelVersion(Version kernelVersion) {
		this.kernelVersion = kernelVersion;
	}
	public void setReleaseBranch(String releaseBranch) {
		this.releaseBranch = releaseBranch;
	}
	public void setType(Type type) {
		this.type = type;
	}
	public void setUIVersion(Version uIVersion) {
		UIVersion = uIVersion;
	}
}
