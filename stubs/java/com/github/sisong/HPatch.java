package com.github.sisong;

/**
 * Stand-in for HDiffPatch's Android binding (a native library no registry serves), which applies a
 * binary diff to an old package to make the new one. The native patch engine is not rebuilt: every
 * patch reports failure (a non-zero code), so the upgrade falls back to the full package.
 */
public class HPatch {
    /** The code of a patch that could not be applied. */
    public static final int PATCH_UNAVAILABLE = -1;

    public static int patch(String oldFileName, String diffFileName, String outNewFileName, long cacheMemory) {
        return PATCH_UNAVAILABLE;
    }
}
