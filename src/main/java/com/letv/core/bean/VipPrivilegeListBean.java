/*
 * Holds a list of privileges, each an image URL and a description; the list starts empty, not
 * null, so callers can add to it right away.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员特权
 *
 */
public class VipPrivilegeListBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;
    public List<PrivilegeBean> privilegeBeanList = new ArrayList<VipPrivilegeListBean.PrivilegeBean>();

    public static class PrivilegeBean implements LetvBaseBean {

        private static final long serialVersionUID = 1L;
        public String imgUrl;
        public String description;
    }

}
