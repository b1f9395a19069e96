package com.letv.core.bean;

import java.util.ArrayList;

public class AlbumCollectionBean implements LetvBaseBean {
    public String title;
    public String pic;
    public String showOrder;
    public ArrayList<AlbumInfo> albums;
}
