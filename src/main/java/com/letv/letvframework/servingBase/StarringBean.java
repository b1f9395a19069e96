package com.letv.letvframework.servingBase;

/**
 * A star of an album, with the picture of the star.
 */
public class StarringBean extends IdAndNameBean {

    public String star_image;
}
