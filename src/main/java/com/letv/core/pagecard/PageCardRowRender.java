/*
 * Inflates one named row or group out of a page-card XML string. inflate stores the XML and names,
 * moves to the root tag, and hands off to getRow when a row name is given, else to getGroup; each
 * scans below the root for a matching tag and inflates its subtree with PageCardInflate. A row
 * inflater gets an include listener that reparses the stored XML from the start to find a
 * type=element tag by name, so it reads mXMLContent at call time and sees whatever the latest
 * inflate call stored. Misses and failures yield an inflater whose root is null.
 */
package com.letv.core.pagecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.InflateException;

import java.io.ByteArrayInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PageCardRowRender {
    /**
     * Selectors for getElement; each maps to one element name (row, star, row_notitle, row_hot,
     * row_video) used by the include listener.
     */
    private static final int ROW_ELEMENT = 1;
    private static final int ROW_HOT = 4;
    private static final int ROW_NOTITLE_ELEMENT = 3;
    private static final int ROW_VIDEO = 5;
    private static final int STAR_ELEMENT = 2;
    private Context mContext;
    private String mGroupName;
    private String mRowName;
    /**
     * Set by inflate and read later by getElement, so inflate must run first.
     */
    private String mXMLContent;

    public PageCardRowRender(Context context) {
        this.mContext = context;
    }

    /**
     * Reparses mXMLContent from the beginning, skips to the root tag, and inflates the first
     * type=element tag at any depth below the root whose name matches the selector. Example: type
     * 2 matches name star. Returns null when nothing matches or parsing throws.
     */
    private PageCardInflate getElement(int type) {
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(this.mXMLContent.getBytes()), "UTF-8");
            int token;
            do {
                token = parser.next();
                // 2 is START_TAG and 1 END_DOCUMENT: stop at the first start tag, the root
                // element.
                if (token == 2) {
                    break;
                }
            } while (token != 1);
            if (token != 2) {
                return null;
            }
            int depth = parser.getDepth();
            while (true) {
                token = parser.next();
                // Ends at the root's closing tag (3 is END_TAG) or the document's end; nested end
                // tags are passed over.
                if (token != 3 || parser.getDepth() > depth) {
                    if (token == 1) {
                        break;
                    } else if (token == 2) {
                        if (TextUtils.equals(parser.getAttributeValue(null, "type"), "element")) {
                            String nameValue = parser.getAttributeValue(null, "name");
                            if (type == 1) {
                                if (TextUtils.equals(nameValue, "row")) {
                                    return PageCardInflate.from(this.mContext).inflate(parser);
                                }
                            } else if (type == 2) {
                                if (TextUtils.equals(nameValue, "star")) {
                                    return PageCardInflate.from(this.mContext).inflate(parser);
                                }
                            } else if (type == 3) {
                                if (TextUtils.equals(nameValue, "row_notitle")) {
                                    return PageCardInflate.from(this.mContext).inflate(parser);
                                }
                            } else if (type == 4) {
                                if (TextUtils.equals(nameValue, "row_hot")) {
                                    return PageCardInflate.from(this.mContext).inflate(parser);
                                }
                            } else {
                                if (type == 5) {
                                    if (TextUtils.equals(nameValue, "row_video")) {
                                        return PageCardInflate.from(this.mContext).inflate(parser);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    break;
                }
            }
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Scans below the current tag for a type=title element named mGroupName and inflates it;
     * without a match, returns a fresh inflater with no root.
     */
    private PageCardInflate getGroup(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            if (type != 3 || parser.getDepth() > depth) {
                if (type == 1) {
                    break;
                } else if (type == 2) {
                    if (TextUtils.equals(parser.getAttributeValue(null, "type"), "title") && TextUtils.equals(parser.getAttributeValue(null, "name"), this.mGroupName)) {
                        return PageCardInflate.from(this.mContext).inflate(parser);
                    }
                }
            } else {
                break;
            }
        }
        return PageCardInflate.from(this.mContext);
    }

    /**
     * Like getGroup but matches type=row with mRowName, and sets the include listener before
     * inflating so it is in place while the row's subtree is built.
     */
    private PageCardInflate getRow(XmlPullParser parser) throws Exception {
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            if (type != 3 || parser.getDepth() > depth) {
                if (type == 1) {
                    break;
                } else if (type == 2) {
                    if (TextUtils.equals(parser.getAttributeValue(null, "type"), "row") && TextUtils.equals(parser.getAttributeValue(null, "name"), this.mRowName)) {
                        PageCardInflate inflate = PageCardInflate.from(this.mContext);
                        inflate.mIncludeListener = new PageCardInflate.NewIncludeListener() {
                            @Override
                            public PageCardInflate getIncludeInflate(String name) {
                                if (TextUtils.equals(name, "row")) {
                                    return PageCardRowRender.this.getElement(PageCardRowRender.ROW_ELEMENT);
                                }
                                if (TextUtils.equals(name, "star")) {
                                    return PageCardRowRender.this.getElement(PageCardRowRender.STAR_ELEMENT);
                                }
                                if (TextUtils.equals(name, "row_notitle")) {
                                    return PageCardRowRender.this.getElement(PageCardRowRender.ROW_NOTITLE_ELEMENT);
                                }
                                if (TextUtils.equals(name, "row_hot")) {
                                    return PageCardRowRender.this.getElement(PageCardRowRender.ROW_HOT);
                                }
                                if (TextUtils.equals(name, "row_video")) {
                                    return PageCardRowRender.this.getElement(PageCardRowRender.ROW_VIDEO);
                                }
                                return null;
                            }
                        };
                        return inflate.inflate(parser);
                    }
                }
            } else {
                break;
            }
        }
        return PageCardInflate.from(this.mContext);
    }

    /**
     * Row name takes precedence over group name; with both empty the result is an empty inflater.
     * Errors, including XML with no start tag, are printed and also give an empty inflater, so
     * this never returns null.
     */
    public PageCardInflate inflate(String xmlContent, String rowName, String groupName) {
        this.mXMLContent = xmlContent;
        this.mRowName = rowName;
        this.mGroupName = groupName;
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(xmlContent.getBytes()), "UTF-8");
            int type;
            do {
                type = parser.next();
                if (type == 2) {
                    break;
                }
            } while (type != 1);
            if (type != 2) {
                // Thrown only to reach the catch below, which turns it into an empty inflater.
                throw new InflateException(parser.getPositionDescription() + ": No start tag found!");
            } else if (!TextUtils.isEmpty(rowName)) {
                return getRow(parser);
            } else {
                if (TextUtils.isEmpty(groupName)) {
                    return PageCardInflate.from(this.mContext);
                }
                return getGroup(parser);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return PageCardInflate.from(this.mContext);
        }
    }
}
