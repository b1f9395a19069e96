/*
 * Two integer result codes, named for failure and waiting states.
 */
package com.letv.lepaysdk.constants;

public final class Codes {
  public static final int FAILURE = 1029;
  public static final int WAITING = 2005;

  private Codes() {
  }
}
