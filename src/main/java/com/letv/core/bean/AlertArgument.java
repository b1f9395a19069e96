package com.letv.core.bean;

/**
 * A reminder that a web page asks the app to set: when (seconds), the text and image it shows,
 * and the target it opens.
 */
public class AlertArgument implements LetvBaseBean {
    private long startTime;
    private String text;
    private String image;
    private String target;

    public AlertArgument(long startTime, String text, String image, String target) {
        this.startTime = startTime;
        this.text = text;
        this.image = image;
        this.target = target;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getTarget() {
        return target;
    }
}
