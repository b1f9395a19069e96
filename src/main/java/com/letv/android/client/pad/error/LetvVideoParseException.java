/*
 * A subtype of LetvVideoException that holds nothing beyond the message passed to its constructor.
 */
package com.letv.android.client.pad.error;

/**
 * 乐视视频解析异常
 */
public class LetvVideoParseException extends LetvVideoException {

  private static final long serialVersionUID = -5260685016328666315L;

  public LetvVideoParseException(String msg) {
    super(msg);
  }

}
