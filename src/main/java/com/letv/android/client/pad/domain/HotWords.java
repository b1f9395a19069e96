/*
 * Wraps a group of hot words and a search-words string for passing through a Parcel. The group
 * goes first, as a count plus its elements, and the string follows through ParcelUtils.
 */
package com.letv.android.client.pad.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.letv.android.client.pad.utils.ParcelUtils;

public class HotWords implements BaseType,Parcelable {
	private Group<HotWord> groups;
	private String searchWords;

	public Group<HotWord> getGroups() {
		return groups;
	}

	public void setGroups(Group<HotWord> groups) {
		this.groups = groups;
	}

	public HotWords() {
	}
	private HotWords(Parcel in){
		
		groups=new Group<HotWord>();
		int numGroup=in.readInt();
		HotWord mHotWord;
		for(int i=0;i<numGroup;i++){
			mHotWord=(HotWord)in.readParcelable(HotWord.class.getClassLoader());
			groups.add(mHotWord);
		}
		
		// Read after the group so it lines up with writeToParcel, which writes this string last;
		// both sides must use the ParcelUtils pair.
		searchWords = ParcelUtils.readStringFromParcel(in);
		
	}
	@Override
	public int describeContents() {
		
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		if(groups!=null){
			out.writeInt(groups.size());
			for(int i=0;i<groups.size();i++){
				out.writeParcelable(groups.get(i), flags);
			}
		}else{
			// A null group is sent as a count of 0 and comes back as an empty group.
			out.writeInt(0);
		}
		ParcelUtils.writeStringToParcel(out, searchWords);
		
	}
	
	public static Parcelable.Creator<HotWords> CREATOR=new Parcelable.Creator<HotWords>() {

		@Override
		public HotWords createFromParcel(Parcel in) {
			
			return new HotWords(in);
		}

		@Override
		public HotWords[] newArray(int size) {
			
			return new HotWords[size];
		}
	};

	public String getSearchWords() {
		return searchWords;
	}

	public void setSearchWords(String searchWords) {
		this.searchWords = searchWords;
	}
	
}
