/*
 * Holds the text, image, video, link and app-package details of one in-feed ad and flattens them
 * into a Parcel. writeToParcel writes seventeen values and the protected constructor reads them
 * back in exactly the same order, and that shared order is all that ties the two together. CREATOR
 * routes every unparcelling through that constructor.
 */
package com.letv.adlib.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A bean class includes some parameters of an in-feed advertisment.
 */
public class AdFeed implements AdBaseBean{

    /**
     * ad style
     */
    public String adStyle;
    /**
     * ad title, description of the in-feed ad
     */
    public String adTitle;
    /**
     * ad image urls.
     */
    public ArrayList<String> imageUrls;
    /**
     * ad download url.
     */
    public String downloadUrl;
    /**
     * ad deeplink of the In-feed ad.
     */
    public String deeplink;
    /**
     * Ad provider
     */
    public String advertiser;
    /**
     * ad package name
     */
    public String packageName;
    /**
     * ad versionCode
     */
    public String versionCode;
    /**
     * ad versionName
     */
    public String versionName;
    /**
     * ad button text
     */
    public String btnText;
    /**
     * ad video url.
     */
    public ArrayList<String> videoUrls;
    /**
     * ad brand icon
     */
    public String brandIcon;
    /**
     * ad brand text
     */
    public String brandText;
    /**
     * ad appId
     */
    public String appId;
    /**
     * ad creative style
     */
    public String adCreativeStyle;
    /**
     * ad sub title
     */
    public String adSubTitle;
    /**
     * ad中间页地址
     */
    public String pkgM;

    /**
     * Field order here is the wire format: adding, removing or moving a field must be mirrored in
     * AdFeed(Parcel), or every later field is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.adStyle);
        dest.writeString(this.adTitle);
        // The two URL lists go through the string-list calls, so a null list is written as a
        // marker and comes back as null rather than as an empty list.
        dest.writeStringList(this.imageUrls);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.deeplink);
        dest.writeString(this.advertiser);
        dest.writeString(this.packageName);
        dest.writeString(this.versionCode);
        dest.writeString(this.versionName);
        dest.writeString(this.btnText);
        dest.writeStringList(this.videoUrls);
        dest.writeString(this.brandIcon);
        dest.writeString(this.brandText);
        dest.writeString(this.appId);
        dest.writeString(this.adCreativeStyle);
        dest.writeString(this.adSubTitle);
        dest.writeString(this.pkgM);
    }

    public AdFeed() {
    }

    /**
     * Reads in the same sequence writeToParcel writes, since the Parcel holds only positions and
     * no field names.
     */
    protected AdFeed(Parcel in) {
        this.adStyle = in.readString();
        this.adTitle = in.readString();
        this.imageUrls = in.createStringArrayList();
        this.downloadUrl = in.readString();
        this.deeplink = in.readString();
        this.advertiser = in.readString();
        this.packageName = in.readString();
        this.versionCode = in.readString();
        this.versionName = in.readString();
        this.btnText = in.readString();
        this.videoUrls = in.createStringArrayList();
        this.brandIcon = in.readString();
        this.brandText = in.readString();
        this.appId = in.readString();
        this.adCreativeStyle = in.readString();
        this.adSubTitle = in.readString();
        this.pkgM = in.readString();
    }

    /**
     * Lets Android rebuild AdFeed objects and arrays from a Parcel; createFromParcel only
     * delegates to the protected constructor.
     */
    public static final Parcelable.Creator<AdFeed> CREATOR = new Parcelable.Creator<AdFeed>() {
        @Override
        public AdFeed createFromParcel(Parcel source) {
            return new AdFeed(source);
        }

        @Override
        public AdFeed[] newArray(int size) {
            return new AdFeed[size];
        }
    };

    @Override
    public String toString() {
        // Prints every field for logging; the order differs from the parcel order (pkgM comes
        // earlier), which has no effect on parcelling.
        return "AdFeed{" +
                "adStyle='" + adStyle + '\'' +
                ", adTitle='" + adTitle + '\'' +
                ", imageUrls=" + imageUrls +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", deeplink='" + deeplink + '\'' +
                ", advertiser='" + advertiser + '\'' +
                ", packageName='" + packageName + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", btnText='" + btnText + '\'' +
                ", videoUrls=" + videoUrls +
                ", brandIcon='" + brandIcon + '\'' +
                ", brandText='" + brandText + '\'' +
                ", pkgM='" + pkgM + '\'' +
                ", appId='" + appId + '\'' +
                ", adCreativeStyle='" + adCreativeStyle + '\'' +
                ", adSubTitle='" + adSubTitle + '\'' +
                '}';
    }

    /**
     * Returns 0 because the written values are only strings and string lists, with no file
     * descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
