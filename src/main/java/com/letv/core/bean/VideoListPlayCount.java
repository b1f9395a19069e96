/*
 * Bean that carries one public list of PlayCount entries and nothing else.
 */
package com.letv.core.bean;

import java.util.List;

public class VideoListPlayCount implements LetvBaseBean {

    private static final long serialVersionUID = 1L;

    public List<PlayCount> pListPlayCount;
}
