package com.letv.core.bean;

import java.io.Serializable;

/**
 * 该基础Bean类主要用于约束所有Bean类都要实现Serializable接口
 */
public interface LetvBaseBean extends Serializable {

}
