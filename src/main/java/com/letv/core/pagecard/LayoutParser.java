/*
 * Turns an XML layout string into a live Android view tree and resolves the attribute values
 * needed while building it. inflate(String, ViewGroup) feeds the XML to a pull parser, finds the
 * first start tag, builds each element through ViewBuilder.buildView (passing this parser along)
 * and recurses through rInflate to attach children. Helper methods convert size strings to pixels,
 * gravity strings to flags, relative-layout attributes to rules and id names to generated view
 * ids. Each instance keeps its own name-to-id and name-to-view maps, so name lookups only find
 * views registered on that same instance; nested layouts are reached through the include map or
 * the include callback.
 */
package com.letv.core.pagecard;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.letv.base.R;
import com.letv.core.BaseApplication;
import com.letv.core.rpn.Calc;
import com.letv.core.utils.BaseTypeUtils;
import com.letv.core.utils.LogInfo;
import com.letv.core.utils.UIsUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 对xml描述的布局代码进行解析
 */
public class LayoutParser {

    /**
     * 对于外界UI容器的注入
     */
    public interface IncludeCallback {
        /**
         * 当外部UI容器引用另外的容器的时候
         */
        public String getIncludeLayout(String name);
    }

    /**
     * 用于构造后缓存数据
     */
    protected Map<String, Integer> mNameIdMap;
    /**
     * Filled by parseId with the normalized id name as key; getViewByName reads it, and a
     * duplicate name keeps only the last view.
     */
    protected Map<String, View> mNameViewMap;
    /**
     * Child parsers registered through putParserByIncludeName, keyed by include name.
     */
    protected Map<String, LayoutParser> mIncludeMap;
    protected Context mContext;
    /**
     * Null when built through from(Context); getXmlByIncludeName then returns an empty string.
     */
    private IncludeCallback mIncludeCallback;
    /**
     * Set by every inflate(String, ViewGroup) call that parses, including the blank fallback view
     * after an exception.
     */
    private View mRootView;
    /**
     * Screen width and height are handed to Calc so expression sizes can refer to them.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Filled once in the constructor from the default display; its density scales dp and
     * bare-number sizes.
     */
    private final DisplayMetrics mMetrics;

    public LayoutParser(Context context) {
        this(context, null);
    }

    private LayoutParser(Context context, IncludeCallback callback) {
        this.mNameIdMap = new HashMap<String, Integer>();
        this.mNameViewMap = new HashMap<String, View>();
        this.mIncludeMap = new HashMap<String, LayoutParser>();
        this.mContext = context;
        this.mIncludeCallback = callback;
        this.mMetrics = new DisplayMetrics();
        // Display metrics come from the application-wide WindowManager, not from mContext.
        WindowManager wm = (WindowManager) BaseApplication.getInstance()
                .getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(mMetrics);

        // Both branches take the same screen size from UIsUtils; only the logged label differs.
        if (UIsUtils.isPadLandscape()) {
            mScreenWidth = UIsUtils.getScreenWidth();
            mScreenHeight = UIsUtils.getScreenHeight();
            LogInfo.log("pagecard", "LayoutParser isLandscape    ----" + ">"
                    + mScreenWidth + "---" + mScreenHeight);
        } else {
            mScreenWidth = UIsUtils.getScreenWidth();
            mScreenHeight = UIsUtils.getScreenHeight();
            LogInfo.log("pagecard", "LayoutParser  noLandscape   ----" + ">"
                    + mScreenWidth + "---" + mScreenHeight);
        }
    }

    /**
     * @return 一个容器构造器
     */
    public static LayoutParser from(Context context) {
        return new LayoutParser(context);
    }

    /**
     * @return 一个容器构造器
     */
    public static LayoutParser from(Context context, IncludeCallback callback) {
        return new LayoutParser(context, callback);
    }

    /**
     * 通过id的名字来获取id的值，不同的layoutParser可能存在名字相同的问题，需要重新构造一个
     */
    private int getIdByName(String name) {
        // Names are normalized first, so "@+id/title" and "@id/title" share one id. A name seen
        // here before its view is parsed gets an id now, and parseId later reuses it, which lets
        // relative anchors point forward. Empty names yield 0.
        name = parseIdName(name);
        if (!TextUtils.isEmpty(name)) {
            if (BaseTypeUtils.isMapContainsKey(mNameIdMap, name)) {
                return mNameIdMap.get(name);
            } else {
                int id = GenerateViewId.generateViewId();
                mNameIdMap.put(name, id);
                return id;
            }
        }
        return 0;
    }

    /**
     * 通过该容器中的include_name来获取该容器中对应的视图容器
     */
    private LayoutParser getLayoutParseByIncludeName(String include_name) {
        // An unknown include name yields a fresh, empty parser rather than null, so lookups on it
        // fall back to the supplied default view.
        if (BaseTypeUtils.isMapContainsKey(mIncludeMap, include_name)) {
            return mIncludeMap.get(include_name);
        } else {
            return new LayoutParser(mContext);
        }
    }

    /**
     * 获取XML中属性相连的layout对象
     */
    private View inflate(XmlPullParser parser, ViewGroup root) throws Exception {
        // Look for the root node.
        int type;
        // Skips text, comments and processing events until the first element or the end of input.
        while ((type = parser.next()) != XmlPullParser.START_TAG
                && type != XmlPullParser.END_DOCUMENT) {
            // Empty loop
        }
        if (type != XmlPullParser.START_TAG) {
            throw new InflateException(parser.getPositionDescription()
                    + ": No start tag found!");
        }
        String name = parser.getName();
        // The top element is built against root, which may be null, and gets all its children from
        // rInflate before it is attached.
        View temp = ViewBuilder.buildView(mContext, this, name, parser, root,
                false);
        rInflate(parser, temp);
        if (root != null && temp != null) {
            root.addView(temp);
        }
        // With a root, the built top view is added to it and the root is returned, following
        // LayoutInflater's convention.
        return root == null ? temp : root;
    }

    /**
     * 递归构造并逐级填充的
     */
    private void rInflate(XmlPullParser parser, View parent) throws XmlPullParserException,
            IOException {

        // The starting depth marks this element; the loop ends at the end tag back at this depth,
        // while end tags of deeper elements keep it running.
        final int depth = parser.getDepth();
        int type;
        while (((type = parser.next()) != XmlPullParser.END_TAG || parser
                .getDepth() > depth) && type != XmlPullParser.END_DOCUMENT) {

            // Only start tags create views; text and nested end tags are skipped.
            if (type != XmlPullParser.START_TAG) {
                continue;
            }

            final String name = parser.getName();
            final View view = ViewBuilder.buildView(mContext, this, name,
                    parser, parent, false);
            // We are supposed to traverse all sub-elements recursively.
            if (parent != null && parent instanceof ViewGroup) {
                final ViewGroup group = (ViewGroup) parent;
                // Recursion comes before addView, so each child already holds its full subtree
                // when it joins the group.
                rInflate(parser, view);
                if (view != null) {
                    group.addView(view);
                }
            }
        }
    }

    /**
     * 将dp、px、dimen或表达式类型的数据转换为像素值
     */
    public int getExpressionResult(String value) {
        // Tries forms in order: @dimen name, dp/dip, px, bare number, then an RPN expression via
        // Calc. An unknown dimen (-1) becomes WRAP_CONTENT. Examples at density 2: "12dp" gives
        // 24, "10dip" gives 20, "10px" gives 10, "8" gives 16.
        if (value.startsWith("@dimen/")) {
            int result = ViewResLoader.getSizeByDimenName(value);
            if (result == -1) {
                result = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            return result;
        } else if (value.contains("dp") || value.contains("dip")) {
            // 尝试转换dp成为px
            String result = value.replace("dp", "").replace("dip", "");
            try {
                float num2 = Float.parseFloat(result);
                final float density = mMetrics != null ? mMetrics.density : 2;

                // The cast truncates: "12.5dp" at density 1.5 is 18.75, returned as 18.
                return (int) (num2 * density);
            } catch (NumberFormatException ex) {
                // ignore here
            }
        }

        // A dp value that failed to parse also reaches this check; a fractional px such as "5.5px"
        // fails here and falls through.
        if (value.contains("px")) {
            String result = value.replace("px", "");
            try {
                return Integer.parseInt(result);
            } catch (NumberFormatException ex) {
                // ignore here.
            }
        }

        // 尝试转化为浮点
        try {
            // A bare number is scaled exactly like dp.
            float num = Float.parseFloat(value);
            final float density = mMetrics != null ? mMetrics.density : 2;
            
            return (int) (num * density);
        } catch (NumberFormatException ex) {
            // 转float失败后调用rpn表达式处理
            return new Calc(value, mMetrics, mScreenWidth, mScreenHeight)
                    .evaluate();
        }
    }

    /**
     * Layout keywords are matched ignoring case; any other value goes through getExpressionResult.
     */
    public int getSize(String value) {
        if (value.equalsIgnoreCase("match_parent")
                || value.equalsIgnoreCase("fill_parent")) {
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (value.equalsIgnoreCase("wrap_content")) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {

            return getExpressionResult(value);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewByName(String name, T view) {
        // When no view was registered under the name, the supplied fallback view is tagged true
        // under pagecard_view_default and returned, or null is returned if none was given.
        if (BaseTypeUtils.isMapContainsKey(mNameViewMap, name)) {
            return (T) mNameViewMap.get(name);
        } else {
            if (view != null) {
                view.setTag(R.id.pagecard_view_default, true);
            }
            return view;
        }
    }

    /**
     * Empty names and a missing callback both give an empty string; otherwise the callback decides
     * the XML.
     */
    public String getXmlByIncludeName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        if (mIncludeCallback != null) {
            return mIncludeCallback.getIncludeLayout(name);
        } else {
            return "";
        }
    }

    /**
     * Never throws: empty XML returns a blank View without touching mRootView, and any parse or
     * build failure is printed and replaced by a blank View stored as the root.
     */
    public View inflate(String xml, ViewGroup root) {
        if (TextUtils.isEmpty(xml)) {
            return new View(mContext);
        }

        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser parser = factory.newPullParser();
            parser.setInput(new ByteArrayInputStream(xml.getBytes()), "UTF-8");
            // With a non-null root the root itself comes back, holding the built view as a child.
            mRootView = inflate(parser, root);
            return mRootView;
        } catch (Exception ex) {
            ex.printStackTrace();
            mRootView = new View(mContext);
            return mRootView;
        }
    }

    /**
     * Each anchor attribute resolves its target through getIdByName, creating the id if the target
     * is not yet parsed; a rule is added only for a positive id, and unrecognized attribute names
     * change nothing.
     */
    public void parseAlignAnchor(final String name, final String value,
            RelativeLayout.LayoutParams params) {
        if (name.equalsIgnoreCase("layout_alignLeft")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.ALIGN_LEFT, id);
            }
        } else if (name.equalsIgnoreCase("layout_alignTop")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.ALIGN_TOP, id);
            }
        } else if (name.equalsIgnoreCase("layout_alignRight")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.ALIGN_RIGHT, id);
            }
        } else if (name.equalsIgnoreCase("layout_alignBottom")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.ALIGN_BOTTOM, id);
            }
        } else if (name.equalsIgnoreCase("layout_above")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.ABOVE, id);
            }
        } else if (name.equalsIgnoreCase("layout_below")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.BELOW, id);
            }
        } else if (name.equalsIgnoreCase("layout_toRightOf")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.RIGHT_OF, id);
            }
        } else if (name.equalsIgnoreCase("layout_toLeftOf")) {
            int id = getIdByName(value);
            if (id > 0) {
                params.addRule(RelativeLayout.LEFT_OF, id);
            }
        }
    }

    /**
     * Picks the verb rule by attribute name, ignoring case; the value string is not read.
     */
    public void parseAlignParent(final String name, final String value,
            RelativeLayout.LayoutParams params) {
        if (name.equalsIgnoreCase("layout_alignParentLeft")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        } else if (name.equalsIgnoreCase("layout_alignParentTop")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        } else if (name.equalsIgnoreCase("layout_alignParentRight")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else if (name.equalsIgnoreCase("layout_alignParentBottom")) {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else if (name.equalsIgnoreCase("layout_centerInParent")) {
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (name.equalsIgnoreCase("layout_centerHorizontal")) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else if (name.equalsIgnoreCase("layout_centerVertical")) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * 将对齐方式字符串解析为对应的Gravity值
     */
    public int parseGravity(final String value) {
        // Tokens split on "|" are ORed together and unknown tokens are ignored; for example
        // "center_vertical|left" gives CENTER_VERTICAL | LEFT, while an empty value or one with no
        // known token returns -1.
        if (TextUtils.isEmpty(value)) {
            return -1;
        }

        String[] gravity = value.split("\\|");
        if (gravity == null || gravity.length == 0) {
            return -1;
        } else {
            int index = -1;
            for (String val : gravity) {
                int i = -1;
                if (val.equalsIgnoreCase("left")) {
                    i = Gravity.LEFT;
                } else if (val.equalsIgnoreCase("top")) {
                    i = Gravity.TOP;
                } else if (val.equalsIgnoreCase("right")) {
                    i = Gravity.RIGHT;
                } else if (val.equalsIgnoreCase("bottom")) {
                    i = Gravity.BOTTOM;
                } else if (val.equalsIgnoreCase("center")) {
                    i = Gravity.CENTER;
                } else if (val.equalsIgnoreCase("center_vertical")) {
                    i = Gravity.CENTER_VERTICAL;
                } else if (val.equalsIgnoreCase("center_horizontal")) {
                    i = Gravity.CENTER_HORIZONTAL;
                } else if (val.equalsIgnoreCase("fill")) {
                    i = Gravity.FILL;
                } else if (val.equalsIgnoreCase("fill_vertical")) {
                    i = Gravity.FILL_VERTICAL;
                } else if (val.equalsIgnoreCase("fill_horizontal")) {
                    i = Gravity.FILL_HORIZONTAL;
                } else if (val.equalsIgnoreCase("clip_vertical")) {
                    i = Gravity.CLIP_VERTICAL;
                } else if (val.equalsIgnoreCase("clip_horizontal")) {
                    i = Gravity.CLIP_HORIZONTAL;
                } else if (val.equalsIgnoreCase("start")) {
                    i = Gravity.START;
                } else if (val.equalsIgnoreCase("end")) {
                    i = Gravity.END;
                }

                // -1 marks "nothing yet", so the first known token replaces it instead of being
                // ORed with all bits set.
                if (i != -1) {
                    if (index == -1) {
                        index = i;
                    } else {
                        index |= i;
                    }
                }
            }

            return index;
        }
    }

    /**
     * 解析ID 并且设置对应的ID
     */
    public void parseId(final String key, final String value, View view) {
        // Shares mNameIdMap with getIdByName, so a view gets the same id that earlier anchor rules
        // already used for its name; two views with one name both receive that id.
        String id = parseIdName(value);
        if (!TextUtils.isEmpty(id)) {
            int rId;
            if (BaseTypeUtils.isMapContainsKey(mNameIdMap, id)) {
                rId = mNameIdMap.get(id);
            } else {
                rId = GenerateViewId.generateViewId();
                mNameIdMap.put(id, rId);
            }
            view.setId(rId);
            mNameViewMap.put(id, view);
        }
    }

    public String parseIdName(final String value) {
        String id = value;
        if (!TextUtils.isEmpty(id)) {
            id = id.replace("@+id/", "@id/");
            String[] ids = id.split("@id/");
            if (ids != null && ids.length == 2) {
                id = ids[1];
            }
        }

        return id;
    }

    /**
     * Writes into the caller's array in place, index 0 to 3 as left, top, right, bottom, so it
     * needs at least four slots; attributes apply in call order, so layout_margin after
     * layout_marginLeft overwrites the left value.
     */
    public int[] parseMargin(String key, String value, int[] margin) {
        if (key.equalsIgnoreCase("layout_margin")) {
            // 四边使用同一个margin
            for (int i = 0; i < 4; i++) {
                margin[i] = getExpressionResult(value);
            }
        } else if (key.equalsIgnoreCase("layout_marginLeft")) {
            margin[0] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("layout_marginTop")) {
            margin[1] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("layout_marginRight")) {
            margin[2] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("layout_marginBottom")) {
            margin[3] = getExpressionResult(value);
        }

        return margin;
    }

    /**
     * Same in-place layout as parseMargin: left, top, right, bottom, with later keys overwriting
     * earlier ones.
     */
    public int[] parsePadding(String key, String value, int[] padding) {
        if (key.equalsIgnoreCase("padding")) {
            // 四边使用同一个padding
            for (int i = 0; i < 4; i++) {
                padding[i] = getExpressionResult(value);
            }
        } else if (key.equalsIgnoreCase("paddingLeft")) {
            padding[0] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("paddingTop")) {
            padding[1] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("paddingRight")) {
            padding[2] = getExpressionResult(value);
        } else if (key.equalsIgnoreCase("paddingBottom")) {
            padding[3] = getExpressionResult(value);
        }

        return padding;
    }

    /**
     * Values other than the three keywords leave the view's visibility as it was.
     */
    public void parseVisibility(String key, String value, View view) {
        if (value.equalsIgnoreCase("visible")) {
            view.setVisibility(View.VISIBLE);
        } else if (value.equalsIgnoreCase("invisible")) {
            view.setVisibility(View.INVISIBLE);
        } else if (value.equalsIgnoreCase("gone")) {
            view.setVisibility(View.GONE);
        }
    }

    public void parseBackground(String key, String value, View view) {

        // Background handling is left entirely to ViewResLoader.
        ViewResLoader.setBackground(view, key, value);
    }

    /**
     * 把一个容器作为一个子容器放到该容器中
     */
    public void putParserByIncludeName(String include_name, LayoutParser parser) {
        // Empty names and null parsers are ignored, so an earlier registration under that name
        // stays.
        if (!TextUtils.isEmpty(include_name) && parser != null) {
            mIncludeMap.put(include_name, parser);
        }
    }

    public IncludeCallback getIncludeCallBack() {
        return mIncludeCallback;
    }

    /**
     * 获取根容器视图
     */
    public View getRootView() {
        // Null until inflate(String, ViewGroup) has run on this instance.
        return mRootView;
    }

    public <T extends View> T getViewByName(String include_name, String name,
            T view) {
        // Without an include name the lookup stays on this parser; otherwise it goes to the
        // registered child parser or to a fresh empty one, where only the fallback view is tagged
        // and returned.
        if (TextUtils.isEmpty(include_name)) {
            return getViewByName(name, view);
        } else {
            LayoutParser parser = getLayoutParseByIncludeName(include_name);
            if (parser != null) {
                return parser.getViewByName(name, view);
            } else {
                if (view != null) {
                    view.setTag(R.id.pagecard_view_default, true);
                }
                return view;
            }
        }
    }
}
