/*
 * A marker bean with no fields or methods of its own; it only implements LetvBaseBean.
 */
package com.letv.core.bean;

public class SkipValidateBean implements LetvBaseBean {

}
