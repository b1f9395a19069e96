/*
 * Plain holder of a star's profile: picture and backdrop URLs, birthday, id, name, profession,
 * description and fan count.
 */
package com.letv.core.bean;

public class StarBean implements LetvBaseBean {
    public String postS1_11_300_300;
    public String backPic;
    public String birthday;
    public String leId;
    public String leName;
    public String professional;
    public String description;
    public int fansnum;
}
