/*
 * Builds an Android view tree from layout XML read through a pull parser, and gives view parsers
 * helpers for ids, sizes, rules, margins and padding. inflate builds the root from the current
 * tag. rInflate then walks its descendants, picks a builder tag for each, and adds each view to
 * its parent after that view's own children. parseId and parseAlignAnchor share the inherited
 * name-to-id map, so a RelativeLayout rule can name a view declared later and still get the id
 * that view receives.
 */
package com.letv.core.pagecard;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.core.utils.BaseTypeUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class PageCardInflate extends LayoutParser {
    /**
     * Null unless a caller assigns it; PageCardRowRender.getRow sets one that maps an include name
     * to a separately inflated element.
     */
    public NewIncludeListener mIncludeListener;
    /**
     * Root of the built tree; stays null on an instance that was never inflated, which
     * PageCardRowRender returns when nothing matches.
     */
    private View mRoot;

    public interface NewIncludeListener {
        public PageCardInflate getIncludeInflate(String name);
    }

    /**
     * Returns 0 for an empty name, otherwise the cached id, allocating and caching one on first
     * use so later lookups and parseId agree.
     */
    private int getIdByName(String viewName) {
        if (TextUtils.isEmpty(viewName)) {
            return 0;
        }
        if (BaseTypeUtils.isMapContainsKey(this.mNameIdMap, viewName)) {
            return this.mNameIdMap.get(viewName).intValue();
        }
        int nextId = GenerateViewId.generateViewId();
        this.mNameIdMap.put(viewName, nextId);
        return nextId;
    }

    /**
     * True only for these four style names, compared ignoring case; for them the style, not the
     * type attribute, picks the builder.
     */
    private boolean isViewGroup(String type) {
        if (TextUtils.isEmpty(type)) {
            return false;
        }
        if (type.equalsIgnoreCase("linear") || type.equalsIgnoreCase("relate") || type.equalsIgnoreCase("frame") || type.equalsIgnoreCase("CardView")) {
            return true;
        }
        return false;
    }

    /**
     * Builds every element nested under the parser's current tag and attaches it to parent,
     * recursing so children are added before their own parent is attached.
     */
    private void rInflate(XmlPullParser parser, View parent) throws XmlPullParserException, IOException {
        int depth = parser.getDepth();
        while (true) {
            int type = parser.next();
            // XmlPullParser uses 1 for END_DOCUMENT, 2 for START_TAG and 3 for END_TAG; the loop
            // ends at the end tag back at the start depth or at the document's end.
            if (type != 3 || parser.getDepth() > depth) {
                if (type == 1) {
                    return;
                }
                if (type == 2) {
                    String style = parser.getAttributeValue(null, "style");
                    String typeValue = parser.getAttributeValue(null, "type");
                    String useValue = parser.getAttributeValue(null, "use");
                    String nameValue = parser.getAttributeValue(null, "name");
                    View view;
                    // Precedence: a container style wins, then a non-empty use becomes
                    // new_include, then type stamp becomes label unless name is left_stamp, else
                    // type is used as is. Example: type stamp with name left_stamp passes stamp
                    // itself.
                    if (isViewGroup(style)) {
                        view = ViewBuilder.buildView(this.mContext, this, style, parser, parent, true);
                    } else if (!TextUtils.isEmpty(useValue)) {
                        view = ViewBuilder.buildView(this.mContext, this, "new_include", parser, parent, true);
                    } else if (TextUtils.equals(typeValue, "stamp") && !TextUtils.equals(nameValue, "left_stamp")) {
                        view = ViewBuilder.buildView(this.mContext, this, "label", parser, parent, true);
                    } else {
                        view = ViewBuilder.buildView(this.mContext, this, typeValue, parser, parent, true);
                    }
                    // The subtree is walked and the view attached only when parent is a ViewGroup;
                    // walking first means the view is already populated when addView runs.
                    if (parent != null && (parent instanceof ViewGroup)) {
                        ViewGroup p = (ViewGroup) parent;
                        rInflate(parser, view);
                        if (view != null) {
                            p.addView(view);
                        }
                    }
                } else {
                    continue;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Maps fill to -1 (MATCH_PARENT) and wrap to -2 (WRAP_CONTENT), ignoring case; other text goes
     * to getExpressionResult. s must not be null.
     */
    public int getSize(String s) {
        if (s.equalsIgnoreCase("fill")) {
            return -1;
        }
        if (s.equalsIgnoreCase("wrap")) {
            return -2;
        }
        return getExpressionResult(s);
    }

    /**
     * The parser must sit on the start tag to inflate; it becomes the root, built with no parent,
     * and the walk stops at its matching end tag. Returns this for chaining.
     */
    public PageCardInflate inflate(XmlPullParser parser) throws Exception {
        String style = parser.getAttributeValue(null, "style");
        style = BaseTypeUtils.ensureStringValidate(style);
        this.mRoot = ViewBuilder.buildView(this.mContext, this, style, parser, null, true);
        rInflate(parser, this.mRoot);
        return this;
    }

    /**
     * Adds one rule anchored to the view named value: 5-8 are ALIGN_LEFT/TOP/RIGHT/BOTTOM, 2 and 3
     * ABOVE and BELOW, 1 RIGHT_OF, 0 LEFT_OF. Unknown types are ignored.
     */
    public void parseAlignAnchor(String type, String value, RelativeLayout.LayoutParams mLayoutParamsRL) {
        int id;
        if (type.equalsIgnoreCase("alignLeft")) {
            id = getIdByName(value);
            // An empty name yields 0, so no rule is added.
            if (id > 0) {
                mLayoutParamsRL.addRule(5, id);
            }
        } else if (type.equalsIgnoreCase("alignTop")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(6, id);
            }
        } else if (type.equalsIgnoreCase("alignRight")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(7, id);
            }
        } else if (type.equalsIgnoreCase("alignBottom")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(8, id);
            }
        } else if (type.equalsIgnoreCase("above")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(2, id);
            }
        } else if (type.equalsIgnoreCase("below")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(3, id);
            }
        } else if (type.equalsIgnoreCase("toRightOf")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(1, id);
            }
        } else if (type.equalsIgnoreCase("toLeftOf")) {
            id = getIdByName(value);
            if (id > 0) {
                mLayoutParamsRL.addRule(0, id);
            }
        }
    }

    /**
     * Adds an unanchored rule: 9-12 align to parent left, top, right, bottom; 13-15 center in
     * parent, horizontally, vertically. value is not read.
     */
    public void parseAlignParent(String type, String value, RelativeLayout.LayoutParams mLayoutParamsRL) {
        if (type.equalsIgnoreCase("alignParentLeft")) {
            mLayoutParamsRL.addRule(9);
        } else if (type.equalsIgnoreCase("alignParentTop")) {
            mLayoutParamsRL.addRule(10);
        } else if (type.equalsIgnoreCase("alignParentRight")) {
            mLayoutParamsRL.addRule(11);
        } else if (type.equalsIgnoreCase("alignParentBottom")) {
            mLayoutParamsRL.addRule(12);
        } else if (type.equalsIgnoreCase("centerInParent")) {
            mLayoutParamsRL.addRule(13);
        } else if (type.equalsIgnoreCase("centerHorizontal")) {
            mLayoutParamsRL.addRule(14);
        } else if (type.equalsIgnoreCase("centerVertical")) {
            mLayoutParamsRL.addRule(15);
        }
    }

    /**
     * Gives the view the id cached for name, or a new one, and records it under that name; an
     * empty name leaves the view untouched. The shared id keeps earlier anchor rules pointing
     * here.
     */
    public void parseId(String type, String name, View view) {
        if (!TextUtils.isEmpty(name)) {
            int id;
            if (BaseTypeUtils.isMapContainsKey(this.mNameIdMap, name)) {
                id = this.mNameIdMap.get(name).intValue();
            } else {
                id = GenerateViewId.generateViewId();
                this.mNameIdMap.put(name, id);
            }
            view.setId(id);
            this.mNameViewMap.put(name, view);
        }
    }

    /**
     * outMargin needs at least four slots, ordered left, top, right, bottom; it is filled in place
     * and returned. Unknown types leave it unchanged.
     */
    public int[] parseMargin(String type, String value, int[] outMargin) {
        int i;
        // Evaluates value once per side and writes all four slots.
        if (type.equalsIgnoreCase("aMargin")) {
            i = 0;
            while (i < 4) {
                outMargin[i] = getExpressionResult(value);
                i++;
            }
        } else if (type.equalsIgnoreCase("aMarginLeft")) {
            outMargin[0] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aMarginTop")) {
            outMargin[1] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aMarginRight")) {
            outMargin[2] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aMarginBottom")) {
            outMargin[3] = getExpressionResult(value);
        }
        return outMargin;
    }

    /**
     * Same slot order and rules as parseMargin.
     */
    public int[] parsePadding(String type, String value, int[] outPadding) {
        int i;
        if (type.equalsIgnoreCase("aPadding")) {
            i = 0;
            while (i < 4) {
                outPadding[i] = getExpressionResult(value);
                i++;
            }
        } else if (type.equalsIgnoreCase("aPaddingLeft")) {
            outPadding[0] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aPaddingTop")) {
            outPadding[1] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aPaddingRight")) {
            outPadding[2] = getExpressionResult(value);
        } else if (type.equalsIgnoreCase("aPaddingBottom")) {
            outPadding[3] = getExpressionResult(value);
        }
        return outPadding;
    }

    private PageCardInflate(Context context) {
        super(context);
    }

    public static PageCardInflate from(Context context) {
        return new PageCardInflate(context);
    }

    public View getRoot() {
        return this.mRoot;
    }
}
