/*
 * A checked subtype of LetvVideoException that only passes its message to the parent constructor.
 */
package com.letv.android.client.pad.error;

public class LetvVideoError extends LetvVideoException {

  private static final long serialVersionUID = -4811063090127482189L;

  public LetvVideoError(String msg) {
    super(msg);
  }

}
