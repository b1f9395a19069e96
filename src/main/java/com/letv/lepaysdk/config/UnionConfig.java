/*
 * Shared string constants: two values named for release and debug, and three result strings.
 */
package com.letv.lepaysdk.config;

public final class UnionConfig {
  public static final String RELEASE = "00";
  public static final String DEBUG = "01";
  public static final String SUCCESS = "success";
  public static final String CANCEL = "cancel";
  public static final String FAIL = "fail";


  private UnionConfig() {
  }
}
