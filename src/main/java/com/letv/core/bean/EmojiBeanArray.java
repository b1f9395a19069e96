/*
 * A list of EmojiBean items that is also typed as LetvBaseBean.
 */
package com.letv.core.bean;

import java.util.ArrayList;

public class EmojiBeanArray extends ArrayList<EmojiBean> implements LetvBaseBean {

}
