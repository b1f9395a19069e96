package com.letv.core.bean;

import java.io.File;

public class UploadFileBean implements LetvBaseBean {
    public File mFile;
    public String mContentType;
    public String mParameterName;
    public String mFilname;
}
