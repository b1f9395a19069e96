/*
 * Models a shoppable or interactive ad tied to a product: display and open settings, prices,
 * comment and like counts, image and detail lists, and per-index click-tracking URLs. Nested
 * interfaces hold the int and string codes that the plain fields take. writeToParcel and the
 * protected constructor move every field through a Parcel in one fixed order. The three
 * AdGoodsInfo lists travel as generic parcel values and the tracking map as one serialized object.
 * Besides parcelling and toString, the only logic is getClickThrough, which looks up a click URL
 * in the tracking map by a key built from an index.
 */
package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class AdGoods implements AdBaseBean {

    /**
     * The nested interfaces only carry constants; fields such as ad_transition, ad_close_button,
     * ad_open_mode, ad_platform, showType and goodsType are plain ints, so nothing checks that a
     * value is one of these codes.
     */
    public interface AdTransition {
        int AD_TRANSITION_NONE = 1;
    }

    public interface AdCloseButton {
        int AD_CLOSE_BUTTON_NO = 0;
        int AD_CLOSE_BUTTON_YES = 1;
    }

    /**
     * ad打开方式
     */
    public interface AdOpenMode {
        int AD_OPEN_MODE_WEBVIEW = 2; //使用web
        int AD_OPEN_MODE_BROWSER = 1; //使用browser
    }

    /**
     * ad平台：购买 0，互动 2
     */
    public interface AdPlatform {
        int AD_PLATFORM_WATCH_BUY = 0;  //购买
        int AD_PLATFORM_INTERACTIVE = 2;//互动
    }


    /**
     * 展示类型
     */
    public interface ShowType {
        int SHOWTYPE_LEMAIL = 1;
        int SHOWTYPE_INTERACTIVE = 9;
    }

    /**
     * 贴片跳转
     */
    public interface JumpType {
        String JUMP_TYPE_WEBVIEW_STR = "webview";//使用web
        String JUMP_TYPE_NATIVE_STR = "native";//native
        String JUMP_TYPE_DEEPLINK  = "DeepLink";
    }

    /**
     * 商品来源
     */
    public interface GoodsSource {
        String GOODS_SOURCE_LEMALL_STR = "lemail";
        String GOODS_SOURCE_WANGJIUWANG_STR = "wangjiu";
        String GOODS_SOURCE_THIRDPARTY_STR = "thirdparty";
    }


    /**
     * 商品类型：单品，套装
     */
    public interface GoodsType {
        int SINGLE_PRODUCT = 1;//单品
        int SUIT = 3;//套装
        int ADDITIONAL_PRICE = 4;//加价购
    }


    /**
     * 模板样式
     */
    public interface TemplateStyle {
        int FIRST_STYLE = 1;
        int SECOND_STYLE = 2;
    }

    /**
     * 购物方式
     */
    public interface ShoppingStyle {
        int SHOPPING_CART = 1;
        int ORDER = 2;
        int THIRDPARTY = 3;
    }

    /**
     * 商品不同的 URL
     */
    public interface GoodsUrl {
        String DETAIL_URL = "detail_url";
        String COMMENT_URL = "comment_url";
        String BUY_CART__URL = "buycart_btn";
    }


    /**
     * Name, title and data triple used as the element of goodsThumbs, goodsDetails and switchs; it
     * is Serializable so the generic list writing can store each element.
     */
    public static class AdGoodsInfo implements Serializable{

        public String name;
        public String title;
        public String data;
    }


    /**
     *  广告地址 url
     */
    public String ad_source_url;

    /**
     *  广告尺寸
     */
    public String ad_source_size;

    /**
     * ad转场方式 none = 1
     */
    public int ad_transition;

    /**
     * ad关闭按钮 是否显示关闭按钮，No = 0, Yes = 1
     */
    public int ad_close_button;

    /**
     * ad打开方式 WEBVIEW = 2, BROWSER = 1
     */
    public int ad_open_mode;

    /**
     * ad平台：购买，0 互动 2
     */
    public int ad_platform;

    /**
     * 展示类型
     */
    public int showType;

    /*
    * 商品Id
    * */
    public String goodsId;

    /*
    * 父商品Id
    * */
    public String short_id;

    /*
    * 商品类型：单品，套装
    * */
    public int goodsType;

    /*
    * 跳转类型：native、webview
    * */
    public String jumpType;


    /*
    * 商品来源
    * */
    public String googsSource;

    /*
    * 商品title、intro、跳转地址...
    * */
    public String title;
    public String intro;
    public String ad_deeplinkurl;
    public String goodsOriginalPrice;
    public String goodsGoingPrice;


    public ArrayList<AdGoodsInfo> goodsThumbs;
    public ArrayList<AdGoodsInfo> goodsDetails;
    public ArrayList<AdGoodsInfo> switchs;

    public String detail_url ;
    public String comment_url ;
    public String commentCount ;
    public String prizeCount ;
    public String focusCount ;
    public String likeCount ;
    public String markCount ;
    //模板样式
    public int tmpStyle;
    public int spStyle;
    public String spStyleText;
    public String cartEmtpyText;
    public HashMap<String, String> trackingEventMap;
    public String subtitle;


    /**
     * Must read in the exact order writeToParcel writes, since the Parcel only holds positions;
     * being protected, it is reached from outside through CREATOR.
     */
    protected AdGoods(Parcel in) {
        ad_source_url = in.readString();
        ad_source_size = in.readString();
        ad_transition = in.readInt();
        ad_close_button = in.readInt();
        ad_open_mode = in.readInt();
        ad_platform = in.readInt();
        showType = in.readInt();
        goodsId = in.readString();
        short_id = in.readString();
        goodsType = in.readInt();
        jumpType = in.readString();
        googsSource = in.readString();
        title = in.readString();
        intro = in.readString();
        ad_deeplinkurl = in.readString();
        goodsOriginalPrice = in.readString();
        goodsGoingPrice = in.readString();
        // Each list is created empty before readList fills it, so a list that was null when
        // written comes back empty, not null.
        goodsThumbs = new ArrayList<>();
        // The class loader of AdGoodsInfo lets the parcel resolve the element class when reading
        // the values back.
        in.readList(goodsThumbs ,  AdGoodsInfo.class.getClassLoader());
        goodsDetails = new ArrayList<>();
        in.readList(goodsDetails ,  AdGoodsInfo.class.getClassLoader());
        switchs = new ArrayList<>();
        in.readList(switchs ,  AdGoodsInfo.class.getClassLoader());
        detail_url = in.readString();
        comment_url = in.readString();
        commentCount = in.readString();
        prizeCount = in.readString();
        focusCount = in.readString();
        likeCount = in.readString();
        markCount = in.readString();
        tmpStyle = in.readInt();
        spStyle = in.readInt();
        spStyleText = in.readString();
        cartEmtpyText = in.readString();
        // The cast is unchecked; it matches because writeToParcel stores trackingEventMap with
        // writeSerializable, and a null map reads back as null.
        trackingEventMap = (HashMap<String, String>) (in.readSerializable());
        subtitle = in.readString();
    }

    public static final Parcelable.Creator<AdGoods> CREATOR = new Parcelable.Creator<AdGoods>() {
        @Override
        public AdGoods createFromParcel(Parcel in) {
            return new AdGoods(in);
        }

        @Override
        public AdGoods[] newArray(int size) {
            return new AdGoods[size];
        }
    };

    public AdGoods() {
    }

    /**
     * 点击跳转地址
     */
    public String getClickThrough(String index) {
        // The key is the index plus the -click suffix, so index "2" looks up "2-click". With no
        // map the result is an empty string, but a map that lacks the key gives null, so callers
        // have to handle both.
        if (trackingEventMap != null) {
            return trackingEventMap.get(index + TRACKING_EVENT_NAMESUFFIX);
        } else {
            return "";
        }
    }

    /**
     * Suffix appended by getClickThrough; as a compile-time constant, its place below the method
     * does not matter.
     */
    private static final String TRACKING_EVENT_NAMESUFFIX = "-click";


    /**
     * Returns 0, as nothing written is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Log text of the fields; ad_deeplinkurl is not among them, and ad_open_mode is printed in
        // quotes even though it is an int.
        return "AdGoods{" +
                "ad_source_url='" + ad_source_url + '\'' +
                ", ad_source_size='" + ad_source_size + '\'' +
                ", ad_transition=" + ad_transition +
                ", ad_close_button=" + ad_close_button +
                ", ad_open_mode='" + ad_open_mode + '\'' +
                ", ad_platform=" + ad_platform +
                ", showType=" + showType +
                ", goodsId='" + goodsId + '\'' +
                ", short_id='" + short_id + '\'' +
                ", goodsType=" + goodsType +
                ", jumpType='" + jumpType + '\'' +
                ", googsSource='" + googsSource + '\'' +
                ", title='" + title + '\'' +
                ", intro='" + intro + '\'' +
                ", goodsOriginalPrice='" + goodsOriginalPrice + '\'' +
                ", goodsGoingPrice='" + goodsGoingPrice + '\'' +
                ", goodsThumbs=" + goodsThumbs +
                ", goodsDetails=" + goodsDetails +
                ", switchs=" + switchs +
                ", detail_url='" + detail_url + '\'' +
                ", comment_url='" + comment_url + '\'' +
                ", commentCount='" + commentCount + '\'' +
                ", prizeCount='" + prizeCount + '\'' +
                ", focusCount='" + focusCount + '\'' +
                ", likeCount='" + likeCount + '\'' +
                ", markCount='" + markCount + '\'' +
                ", tmpStyle=" + tmpStyle +
                ", spStyle=" + spStyle +
                ", spStyleText='" + spStyleText + '\'' +
                ", cartEmtpyText='" + cartEmtpyText + '\'' +
                ", trackingEventMap=" + trackingEventMap +
                ", subtitle='" + subtitle + '\'' +
                '}';
    }

    /**
     * Defines the wire order read back by AdGoods(Parcel): any field added, removed or moved here
     * must change there at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ad_source_url);
        dest.writeString(ad_source_size);
        dest.writeInt(ad_transition);
        dest.writeInt(ad_close_button);
        dest.writeInt(ad_open_mode);
        dest.writeInt(ad_platform);
        dest.writeInt(showType);
        dest.writeString(goodsId);
        dest.writeString(short_id);
        dest.writeInt(goodsType);
        dest.writeString(jumpType );
        dest.writeString(googsSource );
        dest.writeString(title );
        dest.writeString(intro );
        dest.writeString(ad_deeplinkurl );
        dest.writeString(goodsOriginalPrice );
        dest.writeString(goodsGoingPrice );
        // writeList stores each AdGoodsInfo as a generic value; a null list writes a negative
        // count, which the reader turns into an empty list.
        dest.writeList( goodsThumbs);
        dest.writeList(goodsDetails );
        dest.writeList(switchs );
        dest.writeString(detail_url );
        dest.writeString(comment_url );
        dest.writeString(commentCount );
        dest.writeString(prizeCount );
        dest.writeString(focusCount );
        dest.writeString(likeCount );
        dest.writeString(markCount );
        dest.writeInt(tmpStyle );
        dest.writeInt(spStyle );
        dest.writeString(spStyleText );
        dest.writeString(cartEmtpyText );
        // The whole tracking map is written as one serialized object, so its keys and URLs need no
        // separate count.
        dest.writeSerializable(trackingEventMap );
        dest.writeString(subtitle );
        }
}
