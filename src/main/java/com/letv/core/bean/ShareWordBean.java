/*
 * An empty bean that only declares a serialVersionUID and carries no data fields.
 */
package com.letv.core.bean;

public class ShareWordBean implements LetvBaseBean {

    private static final long serialVersionUID = 3061523222165275055L;

}
