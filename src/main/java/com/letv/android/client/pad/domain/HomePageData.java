/*
 * Bundles the home screen's three lists (pushed images, focus albums and prefectures) and ships
 * them across a Parcel. Each list is written as a count followed by its elements. The Parcel
 * constructor reads them back in the same order: focusAlbums, then prefectures, then pushImages. A
 * null list is written as a count of 0, so on the receiving side it becomes an empty Group rather
 * than null.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 首页数据源
 * 
 */
public class HomePageData implements BaseType ,Parcelable{
	private Group<PushImage> pushImages;
	private Group<Album> focusAlbums;
	private Group<Prefecture> prefectures;

	public Group<PushImage> getPushImages() {
		return pushImages;
	}

	public void setPushImages(Group<PushImage> pushImages) {
		this.pushImages = pushImages;
	}

	public Group<Album> getFocusAlbums() {
		return focusAlbums;
	}

	public void setFocusAlbums(Group<Album> focusAlbums) {
		this.focusAlbums = focusAlbums;
	}

	public Group<Prefecture> getPrefectures() {
		return prefectures;
	}

	public void setPrefectures(Group<Prefecture> prefectures) {
		this.prefectures = prefectures;
	}

	public HomePageData() {
	}
	
	/**
	 * Each element type is loaded with its own class's class loader so readParcelable can resolve
	 * the concrete Parcelable. The cast expects the sender to have written that type at that
	 * position.
	 */
	private HomePageData(Parcel in) {
	    focusAlbums=new Group<Album>();
	    int numFocusAlbums=in.readInt();
	    Album mAlbum;
	    for(int i=0;i<numFocusAlbums;i++){
	        mAlbum=(Album) in.readParcelable(Album.class.getClassLoader());
	        focusAlbums.add(mAlbum);
	    }
	    
	    prefectures=new Group<Prefecture>();
        int numPrefectures=in.readInt();
        Prefecture mPrefecture;
        for(int i=0;i<numPrefectures;i++){
            mPrefecture=(Prefecture) in.readParcelable(Prefecture.class.getClassLoader());
            prefectures.add(mPrefecture);
        }
        
        pushImages=new Group<PushImage>();
        int numPushImages=in.readInt();
        PushImage mPushImage;
        for(int i=0;i<numPushImages;i++){
            mPushImage=(PushImage) in.readParcelable(PushImage.class.getClassLoader());
            pushImages.add(mPushImage);
        }
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        
        // The count must come before the elements, because the reader has no other way to know
        // where one list ends and the next begins. For example, 2 albums, 0 prefectures and 3
        // images are written as 2, A, A, 0, 3, P, P, P.
        if(focusAlbums!=null){
            out.writeInt(focusAlbums.size());
            for(int i=0;i<focusAlbums.size();i++){
                out.writeParcelable(focusAlbums.get(i), flags);
            }
        }else{
            out.writeInt(0);
        }
        
        if(prefectures!=null){
            out.writeInt(prefectures.size());
            for(int i=0;i<prefectures.size();i++){
                out.writeParcelable(prefectures.get(i), flags);
            }
        }else{
            out.writeInt(0);
        }
        
        if(pushImages!=null){
            out.writeInt(pushImages.size());
            for(int i=0;i<pushImages.size();i++){
                out.writeParcelable(pushImages.get(i), flags);
            }
        }else{
            out.writeInt(0);
        }
        
    }
	
	public static final Creator<HomePageData> CREATOR = new Creator<HomePageData>() {

        @Override
        public HomePageData createFromParcel(Parcel in) {
            return new HomePageData(in);
        }

        @Override
        public HomePageData[] newArray(int size) {
            return new HomePageData[size];
        }
    };

}
