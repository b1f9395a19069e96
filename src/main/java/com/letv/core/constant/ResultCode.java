package com.letv.core.constant;

/**
 * Marks the classes that finish screens with result codes (LoginStateManager's 250).
 */
public interface ResultCode {
}
