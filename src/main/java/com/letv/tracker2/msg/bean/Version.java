package com.letv.tracker2.msg.bean;

import java.io.Serializable;

/**
 * A version, given either as one string ("5.8.001S") or as major.minor.patch with an optional build.
 */
public class Version implements Serializable {
    private String version;
    private int major = -1;
    private int minor = -1;
    private int patch = -1;
    private String build;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public String getBuild() {
        return build;
    }

    /** A version string, or at least major, minor and patch. */
    public boolean hasRequiredFields() {
        return (version != null && version.length() > 0) || (major >= 0 && minor >= 0 && patch >= 0);
    }

    public boolean isEmpty() {
        return !hasRequiredFields();
    }

    @Override
    public String toString() {
        if (version != null) {
            return version;
        }
        return major + "." + minor + "." + patch + (build != null ? "." + build : "");
    }
}
