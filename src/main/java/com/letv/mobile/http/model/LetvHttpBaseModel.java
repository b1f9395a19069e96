package com.letv.mobile.http.model;

import java.io.Serializable;

/**
 * @function 模型接口类，所有项目内的bean需使用该接口作为父类
 */
public interface LetvHttpBaseModel extends Serializable {

}
