/*
 * Holds a two-level list of feedback reasons: each reason type has an id, a name and its own list
 * of reason details. Every list starts empty rather than null.
 */
package com.letv.core.bean;

import java.util.ArrayList;
import java.util.List;

public class FeedBackReasonTypeListBean implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public List<ReasonTypeBean> reasonBeans = new ArrayList<FeedBackReasonTypeListBean.ReasonTypeBean>();

    public static class ReasonTypeBean implements LetvBaseBean {

        public int typeId;
        public String typeName;
        public List<ReasonDetailBean> reasonDetailBeans = new ArrayList<FeedBackReasonTypeListBean.ReasonDetailBean>();
    }

    public static class ReasonDetailBean implements LetvBaseBean {

        public String reasonId;
        public String reasonName;
        public String reasonType;
    }
}
