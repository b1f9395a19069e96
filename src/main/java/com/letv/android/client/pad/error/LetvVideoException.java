/*
 * A checked exception that carries only a message string; LetvVideoError and
 * LetvVideoParseException both extend it.
 */
package com.letv.android.client.pad.error;

/**
 * 乐视视频解析基础异常
 */
public class LetvVideoException extends Exception {

  private static final long serialVersionUID = -677796375548092286L;

  public LetvVideoException(String msg) {
    super(msg);
  }

}
