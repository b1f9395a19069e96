package app.feedback.model;

/**
 * 入口bean。
 */
public class FeedbackEntry {
    /** 标题 */
    public String title;

    /** 小标题 */
    public String subtitle;

    /** 图片地址 */
    public String imageUrl;

    /** 入口地址 */
    public String linkUrl;
}
