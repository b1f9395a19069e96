/*
 * Reads a page-card XML document with an XmlPullParser and fills one PageCardListBean in mResult.
 * Elements are sorted by their type attribute. Title elements define groups and row elements
 * define child items, each stored by name, while block elements define cards that refer to those
 * groups and children by name. Because the maps are filled in document order, a block can only
 * resolve groups and children declared before it. After the walk, the number of distinct group and
 * child names is copied into the result. The maps and mResult live on the instance and are not
 * reset by parse.
 */
package com.letv.core.parser;

import android.text.TextUtils;
import android.view.InflateException;

import com.letv.core.bean.PageCardListBean;
import com.letv.core.utils.BaseTypeUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class PageCardXmlParser {

    /**
     * Public so callers can read the outcome directly after parse; it holds whatever was
     * collected, even if parsing stops on an exception.
     */
    public PageCardListBean mResult = new PageCardListBean();
    /**
     * Groups from title elements, keyed by name; a later element with the same name replaces the
     * earlier one.
     */
    private Map<String, PageCardListBean.PageCardRecyclerBean> groupMap = new HashMap<String, PageCardListBean.PageCardRecyclerBean>();
    private Map<String, PageCardListBean.PageCardRecyclerBean> childMap = new HashMap<String, PageCardListBean.PageCardRecyclerBean>();


    /**
     * Skips the prolog to the first start tag and fails with InflateException if the document has
     * none. It then walks the tree from that tag and records the type counts.
     */
    private void inflate(XmlPullParser parser) throws Exception {
        int type;

        do {
            type = parser.next();
        } while (type != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT);

        if (type != XmlPullParser.START_TAG) {
            throw new InflateException(parser.getPositionDescription()
                    + ": No start tag found!");
        }
        rInflate(parser);
        // The counts are of distinct names, since duplicates overwrite each other in the maps; for
        // example, two title elements both named a give a groupTypeCount of 1.
        mResult.groupTypeCount = groupMap.size();
        mResult.childTypeCount = childMap.size();
    }

    /**
     * Builds a card from a block element: the id comes from contentStyle, the group attribute
     * names one group, and child holds a comma-separated list of child names.
     */
    private void parseBlock(XmlPullParser parser) {
        PageCardListBean.PageCardBlock block = new PageCardListBean.PageCardBlock();
        String cardStyle = BaseTypeUtils.ensureStringValidate(parser.getAttributeValue(null, "contentStyle"));
        // For contentStyle 5 the id is card_5. An empty style gives card_-1, so all style-less
        // blocks share one key and the last one wins in mResult.map.
        block.cardId = "card_" + (TextUtils.isEmpty(cardStyle) ? -1 : cardStyle);
        String groupName = BaseTypeUtils.ensureStringValidate(parser.getAttributeValue(null, "group"));
        String childName = BaseTypeUtils.ensureStringValidate(parser.getAttributeValue(null, "child"));
        block.group = BaseTypeUtils.getElementFromMap(groupMap, groupName);
        if (!TextUtils.isEmpty(childName)) {
            // Each comma-separated name is looked up separately, so "a,b" looks up a and then b,
            // keeping list order; names are not trimmed.
            String[] childs = childName.split(",");
            for (int i = 0; i < childs.length; i++) {
                block.childList.add(BaseTypeUtils.getElementFromMap(childMap, childs[i]));
            }
        }
        mResult.map.put(block.cardId, block);
        PageCardListBean.PageCardRecyclerBean rb = block.group;
        // Only blocks with a resolved group get an entry that maps the card id to the group name.
        if (rb != null)
            mResult.groupMap.put(block.cardId, rb.name);
    }

    /**
     * Records a title element as a group; count is read through stoi with 2 as its extra argument,
     * and adapterType through stoi without one.
     */
    private void parseGroup(XmlPullParser parser) {
        PageCardListBean.PageCardRecyclerBean rb = new PageCardListBean.PageCardRecyclerBean();
        rb.name = BaseTypeUtils.ensureStringValidate(parser.getAttributeValue(null, "name"));
        rb.count = BaseTypeUtils.stoi(parser.getAttributeValue(null, "count"), 2);
        rb.type = BaseTypeUtils.stoi(parser.getAttributeValue(null, "adapterType"));
        groupMap.put(rb.name, rb);
    }

    /**
     * Reads attributes the same way as parseGroup, but stores row elements among the child item
     * types.
     */
    private void parseItem(XmlPullParser parser) {
        PageCardListBean.PageCardRecyclerBean rb = new PageCardListBean.PageCardRecyclerBean();
        rb.name = BaseTypeUtils.ensureStringValidate(parser.getAttributeValue(null, "name"));
        rb.count = BaseTypeUtils.stoi(parser.getAttributeValue(null, "count"), 2);
        rb.type = BaseTypeUtils.stoi(parser.getAttributeValue(null, "adapterType"));
        childMap.put(rb.name, rb);
    }

    /**
     * Visits every descendant of the current element, not just its direct children, until the
     * matching end tag or the end of the document.
     */
    private void rInflate(XmlPullParser parser)
            throws XmlPullParserException, IOException {

        final int depth = parser.getDepth();

        int type;

        // The version is taken only when the starting element is named root.
        if (TextUtils.equals(parser.getName(), "root")) {
            mResult.pcversion = parser.getAttributeValue(null, "version");
        }

        // The loop ends at an end tag back at the starting depth; end tags of nested elements sit
        // deeper and keep the loop going.
        while (((type = parser.next()) != XmlPullParser.END_TAG ||
                parser.getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            // Text, comments and end tags carry no attributes to read, so only start tags are
            // dispatched.
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            // Card类型 title是组 row是元素 block是页面容器
            String cardType = parser.getAttributeValue(null, "type");

            // Elements whose type is missing or has any other value are passed over, but their own
            // children are still visited by the loop.
            if (TextUtils.equals(cardType, "title")) {
                parseGroup(parser);
            } else if (TextUtils.equals(cardType, "row")) {
                parseItem(parser);
            } else if (TextUtils.equals(cardType, "block")) {
                parseBlock(parser);
            }
        }
    }

    /**
     * Stores the raw XML first, so rootXML is set even when parsing fails; any parse error is
     * printed and not passed on.
     */
    public void parse(String rootXML) {
        try {
            mResult.rootXML = rootXML;
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new ByteArrayInputStream(rootXML.getBytes()), "UTF-8");
            inflate(parser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
