package com.letv.core.bean;

/**
 * The recommended album whose progress a related list plays.
 */
public class RecAlbumBean implements LetvBaseBean {
}
